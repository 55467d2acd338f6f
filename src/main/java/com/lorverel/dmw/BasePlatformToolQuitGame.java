package com.lorverel.dmw;

import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;

/**
 * Opens the url kept by BasePlatformToolSetOpenURLBeforeQuit, if any, then finishes the activity
 * and ends the process. Returns "" at once.
 */
public class BasePlatformToolQuitGame implements BasePlatformToolActionListener {
    @Override
    public String run(JSONObject object) {
        dmw.getSharedAres().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String url = dmw.getSharedAres().openURLBeforeQuit;
                if (url != null) {
                    dmw.getSharedAres().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                dmw.getSharedAres().finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        return "";
    }
}
