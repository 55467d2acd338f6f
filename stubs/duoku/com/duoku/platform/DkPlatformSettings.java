/*
 * Stand-in for the game platform's SDK, which no registry serves: see DkPlatform.
 */
package com.duoku.platform;

/** What the game tells the platform at init. */
public class DkPlatformSettings {
    public static final int SCREEN_ORIENTATION_PORTRAIT = 1;

    public enum GameCategory {
        ONLINE_Game
    }

    private GameCategory gameCategory;
    private String mAppid;
    private String mAppkey;

    public void setGameCategory(GameCategory gameCategory) {
        this.gameCategory = gameCategory;
    }

    public void setmAppid(String mAppid) {
        this.mAppid = mAppid;
    }

    public void setmAppkey(String mAppkey) {
        this.mAppkey = mAppkey;
    }

    public GameCategory getGameCategory() {
        return gameCategory;
    }

    public String getmAppid() {
        return mAppid;
    }

    public String getmAppkey() {
        return mAppkey;
    }
}
