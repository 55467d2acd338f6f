/*
 * Initializes DkPlatform on the UI thread as an online game with the app id and key from
 * PlatformToolDouKuConfig, sets its screens to portrait, and registers a logout listener. run
 * returns "" and reports nothing to native code. The class is not in BasePlatformTool's registry,
 * so doAction reaches it through the class-name lookup with action "PlatformToolDouKuInit".
 */
package com.lorverel.dmw;

import android.util.Log;

import com.duoku.platform.DkPlatform;
import com.duoku.platform.DkPlatformSettings;
import com.duoku.platform.DkProCallbackListener;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformToolDouKuInit implements BasePlatformToolActionListener {
    @Override
    public String run(JSONObject actionJson) throws JSONException {
        dmw.getSharedAres().runOnUiThread( new Runnable() {
            @Override
            public void run() {
                // 单机游戏："SINGLE_GAME",网络游戏："ONLINE_GAME"
                final DkPlatformSettings appInfo = new DkPlatformSettings();
                appInfo.setGameCategory(DkPlatformSettings.GameCategory.ONLINE_Game);
                appInfo.setmAppid(PlatformToolDouKuConfig.appId);
                appInfo.setmAppkey(PlatformToolDouKuConfig.appKey);
                DkPlatform.getInstance().init(dmw.getSharedAres(), appInfo);
                DkPlatform.getInstance().dkSetScreenOrientation(DkPlatformSettings.SCREEN_ORIENTATION_PORTRAIT);
                Log.d("debug", "doukuinit");

                DkPlatform.getInstance().dkSetOnUserLogoutListener(new DkProCallbackListener.OnUserLogoutLister() {
                    @Override
                    public void onUserLogout() {
                        // A logout reported by the SDK ends the whole app process, so no logout
                        // event reaches native code.
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                });

            }
        });
        return "";
    }
}
