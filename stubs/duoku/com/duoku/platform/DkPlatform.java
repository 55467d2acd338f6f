/*
 * Stand-in for the game platform's SDK, a sign-in and billing service that no registry serves.
 * It holds only the members the game calls, keeps what it is given and prints each call. A login
 * succeeds (code 1021) with a new player; a payment answers unpaid. Only a test's own call, through
 * setNextLogin or setPaid, changes either answer.
 */
package com.duoku.platform;

import android.app.Activity;

import com.duoku.platform.entry.DkBaseUserInfo;

public class DkPlatform {
    private static final int LOGIN_SUCCESS = 1021;

    private static final DkPlatform instance = new DkPlatform();

    private DkPlatformSettings settings;
    private int screenOrientation;
    private DkProCallbackListener.OnUserLogoutLister logoutListener;
    private DkBaseUserInfo user;
    private int nextLoginCode = LOGIN_SUCCESS;
    private String nextUid;
    private int players;
    private boolean paid;
    private int orders;

    public static DkPlatform getInstance() {
        return instance;
    }

    public void init(Activity activity, DkPlatformSettings settings) {
        this.settings = settings;
        System.out.println("DkPlatform.init appid=" + settings.getmAppid() + " appkey=" + settings.getmAppkey()
                + " category=" + settings.getGameCategory());
    }

    public void dkSetScreenOrientation(int orientation) {
        screenOrientation = orientation;
        System.out.println("DkPlatform.dkSetScreenOrientation " + orientation);
    }

    public void dkSetOnUserLogoutListener(DkProCallbackListener.OnUserLogoutLister listener) {
        logoutListener = listener;
        System.out.println("DkPlatform.dkSetOnUserLogoutListener");
    }

    public void dkLogin(Activity activity, DkProCallbackListener.OnLoginProcessListener listener) {
        int code = nextLoginCode;
        nextLoginCode = LOGIN_SUCCESS;
        if (code == LOGIN_SUCCESS) {
            user = new DkBaseUserInfo(nextUid != null ? nextUid : String.valueOf(++players));
        }
        nextUid = null;
        System.out.println("DkPlatform.dkLogin -> " + code);
        listener.onLoginProcess(code);
    }

    public DkBaseUserInfo dkGetMyBaseInfo(Activity activity) {
        System.out.println("DkPlatform.dkGetMyBaseInfo -> " + (user != null ? user.getUid() : null));
        return user;
    }

    public void dkLogout(Activity activity) {
        user = null;
        System.out.println("DkPlatform.dkLogout");
        if (logoutListener != null) {
            logoutListener.onUserLogout();
        }
    }

    public void dkUniPayForCoin(Activity activity, int exchangeRatio, String productName, String cpOrderId,
            int price, String description, DkProCallbackListener.OnExitChargeCenterListener listener) {
        String orderId = String.valueOf(++orders);
        System.out.println("DkPlatform.dkUniPayForCoin ratio=" + exchangeRatio + " product=" + productName
                + " cpOrderId=" + cpOrderId + " price=" + price + " description=" + description
                + " -> order " + orderId + (paid ? " paid" : " unpaid"));
        listener.doOrderCheck(paid, orderId);
    }

    /** For tests: the next login answers code and, on success, logs in the player uid. */
    public void setNextLogin(int code, String uid) {
        nextLoginCode = code;
        nextUid = uid;
    }

    /** For tests: whether payments from now on are paid. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public DkPlatformSettings getSettings() {
        return settings;
    }

    public int getScreenOrientation() {
        return screenOrientation;
    }
}
