/*
 * Stand-in for the game's native engine, which is not in this project: launches dmw as Android
 * starts the launcher, then sends each line of the file named by -Dactions to
 * BasePlatformTool.doAction, as the engine's JNI does, and prints it with what it returned. Then it
 * prints what the request showed: an opened intent, a toast, a dialog, the task moved back, the
 * activity finishing, the process ended (which ends the run). A line "back" presses the back key;
 * "confirm" and "cancel" press the shown dialog's buttons.
 *
 *     mvn -q test -Dtest=RunGame -Dactions=stubs/engine/actions.txt
 */
package com.lorverel.dmw;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RunGame {
    @Test
    public void run() throws Exception {
        dmw game = Robolectric.buildActivity(dmw.class).setup().get();
        System.out.println("started " + (dmw.getSharedAres() == game ? "dmw" : "nothing"));
        int toasts = 0;
        Dialog dialog = null;
        boolean background = false;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("actions")), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty()) {
                continue;
            }
            System.out.println("> " + line);
            if (line.equals("back")) {
                game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else if (line.equals("confirm") || line.equals("cancel")) {
                AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
                alert.getButton(line.equals("confirm") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
            } else {
                System.out.println("< \"" + new BasePlatformTool().doAction(line) + "\"");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent;
            while ((intent = shadowOf(game).getNextStartedActivity()) != null) {
                System.out.println("  opened " + intent.getAction() + " " + intent.getData());
            }
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            }
            Dialog latest = ShadowDialog.getLatestDialog();
            if (dialog != null && !dialog.isShowing()) {
                System.out.println("  dialog closed");
                dialog = null;
            }
            if (latest != null && latest != dialog && latest.isShowing()) {
                dialog = latest;
                System.out.println("  dialog: " + shadowOf((AlertDialog) latest).getMessage());
            }
            if (!background && shadowOf(game).isTaskMovedToBack()) {
                background = true;
                System.out.println("  moved to background");
            }
            if (game.isFinishing()) {
                System.out.println("  activity finishing");
            }
            if (ShadowProcess.wasKilled(android.os.Process.myPid())) {
                System.out.println("  process ended");
                return;
            }
        }
    }
}
