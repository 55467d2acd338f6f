package com.lorverel.dmw;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps back_button_action, a request that the back key then runs through doAction.
 */
public class BasePlatformToolSetBackButtonAction implements BasePlatformToolActionListener {
    @Override
    public String run(JSONObject object) throws JSONException {
        dmw.getSharedAres().backButtonAction = object.getJSONObject("back_button_action");
        return "";
    }
}
