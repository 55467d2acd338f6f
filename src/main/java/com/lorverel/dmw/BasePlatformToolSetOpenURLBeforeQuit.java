package com.lorverel.dmw;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the url that BasePlatformToolQuitGame opens before the game ends.
 */
public class BasePlatformToolSetOpenURLBeforeQuit implements BasePlatformToolActionListener {
    @Override
    public String run(JSONObject object) throws JSONException {
        dmw.getSharedAres().openURLBeforeQuit = object.getString("url");
        return "";
    }
}
