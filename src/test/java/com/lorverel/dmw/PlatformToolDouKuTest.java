/*
 * Exercises the platform actions of BasePlatformTool.doAction against DkPlatform, whose next login
 * and payment answers a test sets through setNextLogin and setPaid. Successes reach the engine as
 * one PlatformToolCallback call recorded in ShadowDmw.calls. A cancelled login, an unpaid charge
 * and a charge missing a key record none. DkPlatform is one static instance, so what a test leaves
 * in it, such as the paid flag, can carry into the next.
 */
package com.lorverel.dmw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import com.duoku.platform.DkPlatform;
import com.duoku.platform.DkPlatformSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/** The platform's init, login, coin payment and logout, through the platform stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlatformToolDouKuTest {
    /**
     * CHARGE has no closing brace so a test can append description or just close it. price is a
     * JSON number, not a string.
     */
    private static final String CHARGE = "{\"action\":\"PlatformToolCombCharge\",\"product_name\":\"coins\","
            + "\"transaction_id\":\"T1\",\"price\":6";
    private dmw game;

    @Before
    public void startGame() {
        ShadowDmw.calls.clear();
        game = Robolectric.buildActivity(dmw.class).setup().get();
    }

    @Test
    public void initHandsTheConfigToThePlatformAndLogoutEndsTheProcess() {
        // Init hands a settings object to DkPlatform, which keeps it, so the app id, key and
        // category can be read back. The orientation is kept separately.
        assertEquals("", new BasePlatformTool().doAction("{\"action\":\"PlatformToolDouKuInit\"}"));
        DkPlatformSettings settings = DkPlatform.getInstance().getSettings();
        assertEquals(PlatformToolDouKuConfig.appId, settings.getmAppid());
        assertEquals(PlatformToolDouKuConfig.appKey, settings.getmAppkey());
        assertEquals(DkPlatformSettings.GameCategory.ONLINE_Game, settings.getGameCategory());
        assertEquals(DkPlatformSettings.SCREEN_ORIENTATION_PORTRAIT, DkPlatform.getInstance().getScreenOrientation());

        // dkLogout calls only a listener set through dkSetOnUserLogoutListener, so the killed pid
        // shows init registered one that ends the process.
        DkPlatform.getInstance().dkLogout(game);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void loginReportsTheUidAndCancelSendsNothing() {
        // 1021 is DkPlatform's login success code, so u42 becomes the logged-in uid and comes back
        // as username in the callback.
        DkPlatform.getInstance().setNextLogin(1021, "u42");
        assertEquals("", new BasePlatformTool().doAction("{\"action\":\"PlatformToolComLogin\"}"));
        assertArrayEquals(new String[] {"PlatformToolCallback",
                "{\"action\":\"PlatformToolComLogin\",\"event\":\"COM_LOGIN_SUCCESS\",\"username\":\"u42\"}"},
                ShadowDmw.calls.remove(0));

        // With any code but 1021 no user is set, and for this one the test expects no engine call.
        DkPlatform.getInstance().setNextLogin(1106, null);
        new BasePlatformTool().doAction("{\"action\":\"PlatformToolComLogin\"}");
        assertTrue(ShadowDmw.calls.isEmpty());
    }

    @Test
    public void paidChargeEchoesTheCallersTransaction() {
        DkPlatform.getInstance().setPaid(true);
        // The callback echoes the caller's transaction_id, T1, not the order id DkPlatform numbers
        // itself.
        assertEquals("", new BasePlatformTool().doAction(CHARGE + ",\"description\":\"d\"}"));
        assertArrayEquals(new String[] {"PlatformToolCallback",
                "{\"action\":\"PlatformToolCombCharge\",\"event\":\"ND_COM_PLATFORM_SUCCESS\",\"transaction_id\":\"T1\"}"},
                ShadowDmw.calls.remove(0));

        // A missing key stops the payment before it starts, so even a paid platform sends nothing.
        new BasePlatformTool().doAction(CHARGE + "}");
        assertTrue(ShadowDmw.calls.isEmpty());
    }

    @Test
    public void unpaidChargeSendsNothing() {
        DkPlatform.getInstance().setPaid(false);
        new BasePlatformTool().doAction(CHARGE + ",\"description\":\"d\"}");
        assertTrue(ShadowDmw.calls.isEmpty());
    }

    @Test
    public void logoutLogsThePlayerOut() {
        // With no answer set, the login succeeds with a new numbered player, so there is a user to
        // log out.
        new BasePlatformTool().doAction("{\"action\":\"PlatformToolComLogin\"}");
        assertNotNull(DkPlatform.getInstance().dkGetMyBaseInfo(game));
        assertEquals("", new BasePlatformTool().doAction("{\"action\":\"PlatformToolDouKuLogout\"}"));
        // dkLogout clears the kept user, so dkGetMyBaseInfo returns null afterwards.
        assertNull(DkPlatform.getInstance().dkGetMyBaseInfo(game));
    }
}
