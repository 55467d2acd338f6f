/*
 * Shows a confirm dialog on the UI thread. Its positive button reuses BasePlatformToolQuitGame
 * with the same request, so a url kept by BasePlatformToolSetOpenURLBeforeQuit still opens before
 * the game ends.
 */
package com.lorverel.dmw;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as PlatformToolExitGame. Asks the player to confirm leaving: confirm quits through
 * BasePlatformToolQuitGame, cancel leaves the game running. Returns "" at once.
 */
public class BasePlatformToolExitGame implements BasePlatformToolActionListener {
    @Override
    public String run(final JSONObject object) throws JSONException {
        // The dialog is built on the UI thread, and run returns before the player answers.
        dmw.getSharedAres().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(dmw.getSharedAres())
                        .setMessage("确定要退出游戏吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // object is final only so the listener can capture it. QuitGame's
                                // run never reads it.
                                new BasePlatformToolQuitGame().run(object);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
        });
        return "";
    }
}
