/*
 * Stand-in for the game platform's SDK, which no registry serves: see DkPlatform.
 */
package com.duoku.platform;

/** The listeners through which the platform answers the game. */
public class DkProCallbackListener {
    public interface OnUserLogoutLister {
        void onUserLogout();
    }

    public interface OnLoginProcessListener {
        void onLoginProcess(int code);
    }

    public interface OnExitChargeCenterListener {
        void doOrderCheck(boolean needOrderCheck, String orderId);
    }
}
