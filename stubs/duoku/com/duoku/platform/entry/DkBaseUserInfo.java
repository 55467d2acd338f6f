/*
 * Stand-in for the game platform's SDK, which no registry serves: see DkPlatform.
 */
package com.duoku.platform.entry;

/** The logged-in player. */
public class DkBaseUserInfo {
    private final String uid;

    public DkBaseUserInfo(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
