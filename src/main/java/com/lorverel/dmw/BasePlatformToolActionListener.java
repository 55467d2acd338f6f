package com.lorverel.dmw;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One action that BasePlatformTool.doAction routes to by name. run returns the string handed back
 * to the caller.
 */
public interface BasePlatformToolActionListener {
    String run(JSONObject object) throws JSONException;
}
