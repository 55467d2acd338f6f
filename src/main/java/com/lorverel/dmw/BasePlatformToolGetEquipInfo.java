package com.lorverel.dmw;

import android.os.Build;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Returns the device's model, Android version and ANDROID_ID as a JSON object string.
 */
public class BasePlatformToolGetEquipInfo implements BasePlatformToolActionListener {
    @Override
    public String run(JSONObject object) throws JSONException {
        JSONObject info = new JSONObject();
        info.put("model", Build.MODEL);
        info.put("system_version", Build.VERSION.RELEASE);
        info.put("device_id", Settings.Secure.getString(dmw.getSharedAres().getContentResolver(), Settings.Secure.ANDROID_ID));
        return info.toString();
    }
}
