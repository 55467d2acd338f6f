package com.lorverel.dmw;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Moves the game's task to the back and returns "" at once.
 */
public class BasePlatformToolSwitchToBackground implements BasePlatformToolActionListener {
    @Override
    public String run(JSONObject object) throws JSONException {
        dmw.getSharedAres().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dmw.getSharedAres().moveTaskToBack(true);
            }
        });
        return "";
    }
}
