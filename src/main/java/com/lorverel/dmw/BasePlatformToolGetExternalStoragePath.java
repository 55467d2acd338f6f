/*
 * Returns the absolute path of the external storage directory, read on each call. The request's
 * fields are unused.
 */
package com.lorverel.dmw;

import android.os.Environment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Returns the external storage directory's absolute path.
 */
public class BasePlatformToolGetExternalStoragePath implements BasePlatformToolActionListener {
    @Override
    public String run(JSONObject object) throws JSONException {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
