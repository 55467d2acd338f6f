package com.lorverel.dmw;

import android.app.ProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * show true shows a loading dialog with the optional text, show false hides the one shown. Returns
 * "" at once.
 */
public class BasePlatformToolShowLoading implements BasePlatformToolActionListener {
    private ProgressDialog loadingDialog;

    @Override
    public String run(JSONObject object) throws JSONException {
        final boolean show = object.getBoolean("show");
        final String text = object.optString("text");
        dmw.getSharedAres().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                if (show) {
                    loadingDialog = ProgressDialog.show(dmw.getSharedAres(), "", text);
                }
            }
        });
        return "";
    }
}
