/*
 * Reads the Wi-Fi MAC address from the current connection info and returns it directly on the
 * calling thread, with no UI-thread hop.
 */
package com.lorverel.dmw;

import android.content.Context;
import android.net.wifi.WifiManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as PlatformTool_GetMac. Returns the Wi-Fi MAC address.
 */
public class BasePlatformToolGetMac implements BasePlatformToolActionListener {
    @Override
    public String run(JSONObject object) throws JSONException {
        // The Wi-Fi service is taken from the application context.
        WifiManager wifiManager = (WifiManager) dmw.getSharedAres().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo().getMacAddress();
    }
}
