package com.lorverel.dmw;

import android.app.Activity;
import android.os.Bundle;

import org.json.JSONObject;

/**
 * The game's activity, started as the launcher. The running instance is the one the platform tools
 * work on; answers reach the engine through nativeExecuteGlobalFunctionWithString.
 */
public class dmw extends Activity {
    private static dmw sharedAres;

    // Set from PlatformToolShowQuickDialog in BasePlatformTool.doAction.
    public String username;
    public String password;
    // Kept by BasePlatformToolSetOpenURLBeforeQuit and opened by BasePlatformToolQuitGame.
    public String openURLBeforeQuit;
    // Kept by BasePlatformToolSetBackButtonAction and BasePlatformToolSetBackButtonCallback.
    public JSONObject backButtonAction;
    public String backButtonCallback;

    public static dmw getSharedAres() {
        return sharedAres;
    }

    /** The engine's entry point: calls the global script function with the JSON string. */
    public static native void nativeExecuteGlobalFunctionWithString(String function, String json);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedAres = this;
    }

    @Override
    public void onBackPressed() {
        if (backButtonCallback == null && backButtonAction == null) {
            super.onBackPressed();
            return;
        }
        if (backButtonCallback != null) {
            nativeExecuteGlobalFunctionWithString(backButtonCallback, "{\"event\":\"BACK_BUTTON_PRESSED\"}");
        }
        if (backButtonAction != null) {
            new BasePlatformTool().doAction(backButtonAction.toString());
        }
    }
}
