/*
 * Drives each base platform tool through BasePlatformTool.doAction against a live activity and
 * checks its visible effect: toasts, dialogs, started intents, the task moved back, the finish and
 * the killed process. The doAction helper idles the main looper, so posted work has run before
 * each assertion. pressBack sends a full key press so onBackPressed runs, and quit requires both
 * finishing and a killed pid.
 */
package com.lorverel.dmw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.KeyEvent;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/** The base platform tools registered in BasePlatformTool's static block. */
@RunWith(RobolectricTestRunner.class)
public class BasePlatformToolsTest {
    /**
     * The controller is kept so a configuration change can be applied to this same activity.
     */
    private ActivityController<dmw> controller;
    private dmw game;

    @Before
    public void startGame() {
        ShadowDmw.calls.clear();
        controller = Robolectric.buildActivity(dmw.class).setup();
        game = controller.get();
    }

    /**
     * Idling the main looper runs anything the tool left queued, so the toasts, dialogs and
     * intents it posted are there when the test asserts.
     */
    private static String doAction(String json) {
        String ret = new BasePlatformTool().doAction(json);
        shadowOf(Looper.getMainLooper()).idle();
        return ret;
    }

    /**
     * The down event starts tracking the back key and the up event calls onBackPressed, so one
     * alone would not reach it.
     */
    private void pressBack() {
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Quitting counts only when finish() was called and killProcess was asked for this process's
     * own pid.
     */
    private boolean quit() {
        return game.isFinishing() && ShadowProcess.wasKilled(Process.myPid());
    }

    @Test
    public void addActionListenerRegistersTheNamedClass() {
        // Registering Say with BasePlatformToolShowToastText makes that new name route to a fresh
        // instance of the class, shown by the toast it then raises.
        assertEquals("", doAction("{\"action\":\"BasePlatformToolAddActionListener\",\"action_name\":\"Say\","
                + "\"class_name\":\"BasePlatformToolShowToastText\"}"));
        doAction("{\"action\":\"Say\",\"text\":\"hi\"}");
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addActionListenerRegistersNothingForAMissingOrNonListenerClass() {
        // Nope can't be loaded, and PlatformToolDouKuConfig loads but fails the cast to the
        // listener type. Both errors are caught and printed, so neither name gets a listener.
        doAction("{\"action\":\"BasePlatformToolAddActionListener\",\"action_name\":\"Missing\",\"class_name\":\"Nope\"}");
        doAction("{\"action\":\"BasePlatformToolAddActionListener\",\"action_name\":\"Config\","
                + "\"class_name\":\"PlatformToolDouKuConfig\"}");
        assertNull(BasePlatformTool.getActionListener("Missing"));
        assertNull(BasePlatformTool.getActionListener("Config"));
    }

    @Test
    public void openURLStartsTheBrowser() {
        assertEquals("", doAction("{\"action\":\"BasePlatformToolOpenURL\",\"url\":\"http://localhost/news\"}"));
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://localhost/news", intent.getDataString());
    }

    @Test
    public void getExternalStoragePathReturnsTheDirectory() {
        // Compared against the same Environment call, so this pins the routing, not any particular
        // path.
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(),
                doAction("{\"action\":\"BasePlatformToolGetExternalStoragePath\"}"));
    }

    @Test
    public void quitGameFinishesAndEndsTheProcess() {
        assertEquals("", doAction("{\"action\":\"BasePlatformToolQuitGame\"}"));
        assertTrue(quit());
        // With no url kept, quitting starts no activity.
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void quitGameOpensTheURLSetBeforeQuit() {
        assertEquals("", doAction("{\"action\":\"BasePlatformToolSetOpenURLBeforeQuit\",\"url\":\"http://localhost/bye\"}"));
        doAction("{\"action\":\"BasePlatformToolQuitGame\"}");
        // The kept url is opened in the same Runnable, before finish and killProcess.
        assertEquals("http://localhost/bye", shadowOf(game).getNextStartedActivity().getDataString());
        assertTrue(quit());
    }

    @Test
    public void backButtonActionRunsTheKeptRequest() {
        assertEquals("", doAction("{\"action\":\"BasePlatformToolSetBackButtonAction\",\"back_button_action\":"
                + "{\"action\":\"BasePlatformToolShowToastText\",\"text\":\"back\"}}"));
        // The kept request goes to doAction when back is pressed, so its toast appears. Because a
        // field is set, super.onBackPressed is skipped and the activity keeps running.
        pressBack();
        assertEquals("back", ShadowToast.getTextOfLatestToast());
        assertFalse(game.isFinishing());
    }

    @Test
    public void backButtonCallbackCallsTheEngine() {
        assertEquals("", doAction("{\"action\":\"BasePlatformToolSetBackButtonCallback\",\"callback\":\"onBack\"}"));
        // Turning the device keeps the running game and what it was given.
        Configuration landscape = new Configuration(game.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        landscape.screenWidthDp = 640;
        landscape.screenHeightDp = 360;
        // If this recreated the activity, onCreate would point sharedAres at the new instance and
        // the assertSame below would fail. Passing shows the same instance, with its
        // backButtonCallback, is kept.
        controller.configurationChange(landscape);
        assertSame(game, dmw.getSharedAres());
        pressBack();
        // onBackPressed calls the engine with the kept function name and the fixed
        // BACK_BUTTON_PRESSED event.
        assertArrayEquals(new String[] {"onBack", "{\"event\":\"BACK_BUTTON_PRESSED\"}"}, ShadowDmw.calls.get(0));
        assertFalse(game.isFinishing());
    }

    @Test
    public void backWithNothingSetDoesTheDefault() {
        // With neither back field set, onBackPressed falls through to super, which finishes the
        // activity, and no engine call is made.
        pressBack();
        assertTrue(ShadowDmw.calls.isEmpty());
        assertTrue(game.isFinishing());
    }

    @Test
    public void showLoadingShowsAndHidesTheDialog() {
        // Hiding works only because both requests reach the same registered listener instance,
        // whose loadingDialog field holds the dialog the first one showed.
        assertEquals("", doAction("{\"action\":\"BasePlatformToolShowLoading\",\"show\":true,\"text\":\"Loading\"}"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // ProgressDialog is an AlertDialog, so the shadow can read the text passed as its message.
        assertEquals("Loading", shadowOf((AlertDialog) dialog).getMessage().toString());
        doAction("{\"action\":\"BasePlatformToolShowLoading\",\"show\":false}");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void showToastTextShowsAShortToast() {
        assertEquals("", doAction("{\"action\":\"BasePlatformToolShowToastText\",\"text\":\"saved\"}"));
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        assertEquals(android.widget.Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void switchToBackgroundMovesTheTaskBack() {
        assertEquals("", doAction("{\"action\":\"BasePlatformToolSwitchToBackground\"}"));
        // Only the flag Robolectric sets on moveTaskToBack is checked here.
        assertTrue(shadowOf(game).isTaskMovedToBack());
    }

    @Test
    public void getEquipInfoReturnsModelVersionAndDeviceId() throws Exception {
        // ANDROID_ID is set first so device_id has a known value to compare.
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        // The tool returns a JSON object string, parsed back here to check each key.
        JSONObject info = new JSONObject(doAction("{\"action\":\"BasePlatformToolGetEquipInfo\"}"));
        assertEquals(Build.MODEL, info.getString("model"));
        assertEquals(Build.VERSION.RELEASE, info.getString("system_version"));
        assertEquals("a1b2", info.getString("device_id"));
    }

    @Test
    public void getMacReturnsTheWifiMacAddress() {
        WifiManager wifiManager = (WifiManager) game.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setMacAddress("12:34:56:78:9a:bc");
        // The shadow WifiManager is given a connection info carrying a set MAC, which the tool
        // reads back through getConnectionInfo.
        shadowOf(wifiManager).setConnectionInfo(info);
        // The action name PlatformTool_GetMac differs from the class name, so this checks the
        // registered name routes correctly.
        assertEquals("12:34:56:78:9a:bc", doAction("{\"action\":\"PlatformTool_GetMac\"}"));
    }

    @Test
    public void exitGameConfirmQuits() {
        // ExitGame returns "" before any answer. The message is compared with the text the
        // listener builds the dialog with.
        assertEquals("", doAction("{\"action\":\"PlatformToolExitGame\"}"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要退出游戏吗？", shadowOf(dialog).getMessage().toString());
        // Clicking confirm posts QuitGame's Runnable, so the looper is idled before checking that
        // the game quit.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(quit());
    }

    @Test
    public void exitGameCancelKeepsTheGameRunning() {
        doAction("{\"action\":\"PlatformToolExitGame\"}");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The cancel button has no listener, so it only dismisses the dialog, leaving the activity
        // and process alive.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }
}
