/*
 * Asks DkPlatform on the UI thread to log the user out and returns "". It is absent from
 * BasePlatformTool's registry, so doAction reaches it by class-name lookup.
 */
package com.lorverel.dmw;

import com.duoku.platform.DkPlatform;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformToolDouKuLogout implements BasePlatformToolActionListener {
    @Override
    public String run(JSONObject object) throws JSONException {
        dmw.getSharedAres().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DkPlatform.getInstance().dkLogout(dmw.getSharedAres());
            }
        });
        return "";
    }
}
