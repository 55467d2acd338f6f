/*
 * Starts a DkPlatform coin payment on the UI thread for the request's product_name,
 * transaction_id, price and description. run returns "", and the outcome arrives later through the
 * charge-center exit callback. When that callback reports that an order check is needed, an
 * ND_COM_PLATFORM_SUCCESS event carrying the request's action and transaction_id goes to the
 * native PlatformToolCallback function.
 */
package com.lorverel.dmw;

import android.util.Log;

import com.duoku.platform.DkPlatform;
import com.duoku.platform.DkProCallbackListener;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformToolDouKuCharge implements BasePlatformToolActionListener {
    @Override
    public String run(final JSONObject object) throws JSONException {
        dmw.getSharedAres().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d("test","orderid111 == "+object.getString("transaction_id"));
                    // A missing key or a non-integer price throws JSONException here, which the
                    // catch below only prints, so no payment starts and no event is sent.
                    DkPlatform.getInstance().dkUniPayForCoin(dmw.getSharedAres(), 10, object.getString("product_name")
                            , object.getString("transaction_id"), object.getInt("price"),object.getString("description"), new DkProCallbackListener.OnExitChargeCenterListener() {
                        @Override
                        public void doOrderCheck(boolean needOrderCheck, String orderId) {
                            Log.d("test","orderid == "+orderId);
                            JSONObject json = new JSONObject();
                            // When needOrderCheck is false, nothing is sent. The event carries the
                            // request's transaction_id, not the orderId passed to this callback.
                            if (needOrderCheck) {
                                try {
                                    json.put("action", object.getString("action"));
                                    json.put("event", "ND_COM_PLATFORM_SUCCESS");
                                    json.put("transaction_id",object.getString("transaction_id"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                dmw.nativeExecuteGlobalFunctionWithString("PlatformToolCallback", json.toString());
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        return "";
    }
}
