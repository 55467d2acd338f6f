/*
 * Routes JSON action requests to listener objects by the text of their "action" key and returns
 * the listener's string result. doAction parses the request and logs it with textValue and app_key
 * values blanked. It stores quick-dialog credentials on the shared dmw instance, then looks the
 * action up in a static name-to-listener map filled by the static block. Names not in the map are
 * tried as class names in this package through reflection; if that fails, a not-found event goes
 * to the native PlatformToolCallback function and "" is returned.
 */
package com.lorverel.dmw;

import android.util.Log;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BasePlatformTool {

	/**
	 * Shared by every instance. A second addActionListener call with the same name replaces the
	 * earlier listener. Keys need not match class names: "PlatformToolComLogin" maps to
	 * PlatformToolDouKuLogin.
	 */
	private static HashMap<String, BasePlatformToolActionListener> eventMap = new HashMap<String, BasePlatformToolActionListener>();

	public dmw sharedAres;
	
	static {
		// Runs once when the class is first initialized, so these entries exist before any
		// doAction lookup.
		addActionListener("BasePlatformToolAddActionListener", new BasePlatformToolAddActionListener());
		addActionListener("BasePlatformToolOpenURL", new BasePlatformToolOpenURL());
		addActionListener("BasePlatformToolGetExternalStoragePath", new BasePlatformToolGetExternalStoragePath());
		addActionListener("BasePlatformToolQuitGame", new BasePlatformToolQuitGame());
		addActionListener("BasePlatformToolSetBackButtonAction", new BasePlatformToolSetBackButtonAction());
		addActionListener("BasePlatformToolSetBackButtonCallback", new BasePlatformToolSetBackButtonCallback());
        addActionListener("BasePlatformToolSetOpenURLBeforeQuit", new BasePlatformToolSetOpenURLBeforeQuit());
        addActionListener("BasePlatformToolShowLoading", new BasePlatformToolShowLoading());
        addActionListener("BasePlatformToolShowToastText", new BasePlatformToolShowToastText());
        addActionListener("BasePlatformToolSwitchToBackground", new BasePlatformToolSwitchToBackground());
        addActionListener("BasePlatformToolGetEquipInfo", new BasePlatformToolGetEquipInfo());
        addActionListener("PlatformTool_GetMac", new BasePlatformToolGetMac());  //抓取mac地址
        addActionListener("PlatformToolExitGame",new BasePlatformToolExitGame());
        addActionListener("PlatformToolComLogin",new PlatformToolDouKuLogin());            //登录
        addActionListener("PlatformToolCombCharge",new PlatformToolDouKuCharge());
	}
	
	public String doAction(String actionJsonString) 
	{
		
		try {
			String actionName;
			// If "app_key" occurs anywhere in the text, both app_key and textValue values are
			// emptied before logging; otherwise only textValue is. The pattern steps over escaped
			// quotes, so {"textValue":"a\"b"} logs as {"textValue":""}.
			if(actionJsonString.indexOf("app_key") == -1)
				Log.d("ares", "PlatformTool.doAction1: " + actionJsonString.replaceAll("\"textValue\":\"(?:\\\\.|[^\"\\\\])*\"","\"textValue\":\"\""));
			else
				Log.d("ares", "PlatformTool.doAction2: " + actionJsonString.replaceAll("\"app_key\":\"(?:\\\\.|[^\"\\\\])*\"","\"app_key\":\"\"").replaceAll("\"textValue\":\"(?:\\\\.|[^\"\\\\])*\"","\"textValue\":\"\""));
			// Text that is not a JSON object, or a missing "action" key, throws JSONException and
			// the method returns "".
			JSONObject actionJsonObject = new JSONObject(actionJsonString);
			actionName = actionJsonObject.getString("action");
			//情景对话框的用户名密码
			if(actionName.equals("PlatformToolShowQuickDialog")) {
				Log.d("dmw","sssss1");
				try {
				// Expects quick_dialog.sections[0].elements with the username at index 0 and the
				// password at index 1. Any missing piece is only logged, and dispatch still
				// continues to the listener lookup below.
				JSONObject quickDialogJsonObject = actionJsonObject.getJSONObject("quick_dialog");
				JSONArray sectionsJsonArray = quickDialogJsonObject.getJSONArray("sections");
				JSONObject firstSectionJsonObject = sectionsJsonArray.getJSONObject(0);
				JSONArray elements = firstSectionJsonObject.getJSONArray("elements");
				JSONObject usernameJsonObject = elements.getJSONObject(0);
				JSONObject passwordJsonObject = elements.getJSONObject(1);
				String userNameString = usernameJsonObject.getString("textValue");
				String passwordString = passwordJsonObject.getString("textValue");
                    dmw.getSharedAres().username = userNameString;
                    dmw.getSharedAres().password = passwordString;}
				catch (Exception e) {
					Log.d("dmw","login get userinfo json error");
				}
			}
			
			Log.d("ares", "acionname1111: " + actionName);
			BasePlatformToolActionListener listener = BasePlatformTool.getActionListener(actionName);
			
			if(null != listener)
			{
				Log.d("dmw", "acionnameccc2: " + actionName);
				// A JSONException thrown by the listener is caught by the outer handler, and "" is
				// returned.
				return listener.run(actionJsonObject);
			}else {
				try {
					// Fallback for names not in the map: action "PlatformToolDouKuLogout" loads
					// com.lorverel.dmw.PlatformToolDouKuLogout and runs a new instance, which
					// needs a public no-argument constructor. A class that exists but does not
					// implement the interface falls through to the not-found event.
					Class<?> listenerClass = Class.forName("com.lorverel.dmw."+ actionName);//加载类
					if (BasePlatformToolActionListener.class.isAssignableFrom(listenerClass)) {//判断类是否实现了接口
						BasePlatformToolActionListener obj = (BasePlatformToolActionListener) listenerClass.newInstance();//创建实例
						return obj.run(actionJsonObject);
						
					}
					
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InstantiationException e) {
					e.printStackTrace();
				}
				// Reached for a missing class, a class not implementing the interface, or a failed
				// instantiation. For example, action "Foo" sends
				// {"event":"ACTION_LISTENER_NOT_FOUND","action":"Foo"}.
				String result = "{\"event\":\"ACTION_LISTENER_NOT_FOUND\",\"action\":\"" + actionName + "\"}";
				Log.d("ares", "PlatformTool.doAction: \n" + result);
				dmw.nativeExecuteGlobalFunctionWithString("PlatformToolCallback", result);
				
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "";
	}
	
	
	public static void addActionListener(String actionName, BasePlatformToolActionListener listener) 
	{
		eventMap.put(actionName, listener);
	}
	public static BasePlatformToolActionListener getActionListener(String actionName) 
	{
		return eventMap.get(actionName);
	}
	
}
