/*
 * Checks that the launcher starts dmw and makes it the shared activity. It then checks how
 * BasePlatformTool.doAction treats unknown actions, malformed requests and the quick dialog
 * request. ShadowDmw.calls records each engine call as a function name and its JSON string, and it
 * is cleared before each fresh activity.
 */
package com.lorverel.dmw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Start and routing. */
@RunWith(RobolectricTestRunner.class)
public class BasePlatformToolTest {
    private dmw game;

    @Before
    public void startGame() {
        ShadowDmw.calls.clear();
        game = Robolectric.buildActivity(dmw.class).setup().get();
    }

    /**
     * An unknown action still returns "" and reports ACTION_LISTENER_NOT_FOUND with its name
     * through PlatformToolCallback. remove(0) consumes that call so the next check starts from an
     * empty list.
     */
    private static void assertNotFound(String action) {
        assertEquals("", new BasePlatformTool().doAction("{\"action\":\"" + action + "\"}"));
        assertArrayEquals(new String[] {"PlatformToolCallback", "{\"event\":\"ACTION_LISTENER_NOT_FOUND\",\"action\":\"" + action + "\"}"},
                ShadowDmw.calls.remove(0));
    }

    @Test
    public void launcherStartsTheSharedActivity() {
        Intent launch = game.getPackageManager().getLaunchIntentForPackage(game.getPackageName());
        assertEquals("com.lorverel.dmw.dmw", launch.getComponent().getClassName());
        assertSame(game, dmw.getSharedAres());
    }

    @Test
    public void unknownActionIsReportedThroughTheCallback() {
        assertNotFound("NoSuchAction");
        // A class of that name that is no listener counts as unknown too.
        assertNotFound("PlatformToolDouKuConfig");
    }

    @Test
    public void badRequestReturnsEmptyAndSendsNothing() {
        // Text that isn't JSON, a JSON array and an object without action all return "" and reach
        // the engine not at all.
        assertEquals("", new BasePlatformTool().doAction("not json"));
        assertEquals("", new BasePlatformTool().doAction("[1,2]"));
        assertEquals("", new BasePlatformTool().doAction("{\"text\":\"no action\"}"));
        assertTrue(ShadowDmw.calls.isEmpty());
    }

    @Test
    public void quickDialogKeepsCredentialsAndBlanksThemInTheLog() {
        new BasePlatformTool().doAction("{\"action\":\"PlatformToolShowQuickDialog\",\"quick_dialog\":{\"sections\":[{\"elements\":"
                + "[{\"textValue\":\"bob\"},{\"textValue\":\"s3\\\"cr\\\"et\"}]}]}}");
        assertEquals("bob", game.username);
        assertEquals("s3\"cr\"et", game.password);
        // Splitting on quotes puts the event value at index 3 ({, event, :,
        // ACTION_LISTENER_NOT_FOUND). So the quick dialog request stores the credentials and is
        // also reported as not found.
        assertEquals("ACTION_LISTENER_NOT_FOUND", ShadowDmw.calls.get(0)[1].split("\"")[3]);

        new BasePlatformTool().doAction("{\"action\":\"NoSuchAction\",\"app_key\":\"k123\",\"textValue\":\"t456\"}");
        // No log line under the ares tag may hold the username, any piece of the password, app_key
        // or textValue.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ares")) {
            assertFalse(item.msg, item.msg.matches("(?s).*(bob|s3|cr|k123|t456).*"));
        }
    }
}
