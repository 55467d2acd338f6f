package com.lorverel.dmw;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers a new instance of com.lorverel.dmw.CLASS_NAME under ACTION_NAME. A class that can't be
 * loaded or is no listener is only printed, and nothing is registered.
 */
public class BasePlatformToolAddActionListener implements BasePlatformToolActionListener {
    @Override
    public String run(JSONObject object) throws JSONException {
        String actionName = object.getString("action_name");
        try {
            Class<?> listenerClass = Class.forName("com.lorverel.dmw." + object.getString("class_name"));
            BasePlatformTool.addActionListener(actionName, (BasePlatformToolActionListener) listenerClass.newInstance());
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException | ClassCastException e) {
            e.printStackTrace();
        }
        return "";
    }
}
