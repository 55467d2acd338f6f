/*
 * Reads url before posting, so a missing key throws JSONException to the caller instead of on the
 * UI thread. The VIEW intent for that url is then started from the UI thread.
 */
package com.lorverel.dmw;

import android.content.Intent;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the request's url in the browser and returns "" at once.
 */
public class BasePlatformToolOpenURL implements BasePlatformToolActionListener {
    @Override
    public String run(JSONObject object) throws JSONException {
        final String url = object.getString("url");
        dmw.getSharedAres().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dmw.getSharedAres().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
        return "";
    }
}
