package com.lorverel.dmw;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps callback, the engine function that the back key then calls with BACK_BUTTON_PRESSED.
 */
public class BasePlatformToolSetBackButtonCallback implements BasePlatformToolActionListener {
    @Override
    public String run(JSONObject object) throws JSONException {
        dmw.getSharedAres().backButtonCallback = object.getString("callback");
        return "";
    }
}
