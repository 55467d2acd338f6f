/*
 * Requests the DkPlatform login on the UI thread. run itself returns "", and the outcome arrives
 * later through the login listener. On the success code, it reads the user's uid and sends a
 * COM_LOGIN_SUCCESS event with the request's action and the uid as username to the native
 * PlatformToolCallback function.
 */
package com.lorverel.dmw;

import android.util.Log;

import com.duoku.platform.DkPlatform;
import com.duoku.platform.DkProCallbackListener;
import com.duoku.platform.entry.DkBaseUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformToolDouKuLogin implements BasePlatformToolActionListener{
    @Override
    public String run(final JSONObject object) throws JSONException {
        dmw.getSharedAres().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 调用多酷登录
                DkPlatform.getInstance().dkLogin(dmw.getSharedAres(),new DkProCallbackListener.OnLoginProcessListener() {

                    @Override
                    public void onLoginProcess(int code) {
                        // Codes other than 1106 and 1021 fall to default and are ignored, so
                        // native code gets no event for them.
                        switch (code) {
                            case 1106:
                                // 用户取消登录
                                Log.d("debug", "uiduiduiduid 用户取消登录 = ");
                                break;
                            case 1021: // 用户登录成功
                                DkBaseUserInfo user = DkPlatform.getInstance().dkGetMyBaseInfo(dmw.getSharedAres());
                                String uid = user.getUid();
                                Log.d("debug", "uiduiduiduid = " + uid);

                                JSONObject json = new JSONObject();
                                // Sent unchanged if reading "action" throws, so native code still
                                // gets a callback. For action "PlatformToolComLogin" and uid "42",
                                // the normal result holds action "PlatformToolComLogin", event
                                // "COM_LOGIN_SUCCESS" and username "42".
                                String result = "{\"event\":\"JSONException\"}";
                                try {
                                    json.put("action", object.getString("action"));
                                    json.put("event", "COM_LOGIN_SUCCESS");
                                    json.put("username", uid);
                                    result = json.toString();
                                } catch (JSONException e) {
                                }
                                dmw.nativeExecuteGlobalFunctionWithString("PlatformToolCallback", result);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        });
        return "";
    }
}
