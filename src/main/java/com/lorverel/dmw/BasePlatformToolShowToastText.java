package com.lorverel.dmw;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows text in a short toast and returns "" at once.
 */
public class BasePlatformToolShowToastText implements BasePlatformToolActionListener {
    @Override
    public String run(JSONObject object) throws JSONException {
        // Read on the calling thread so a missing text key throws to the caller. Only the toast is
        // posted to the UI thread, and the return never carries its outcome.
        final String text = object.getString("text");
        dmw.getSharedAres().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(dmw.getSharedAres(), text, Toast.LENGTH_SHORT).show();
            }
        });
        return "";
    }
}
