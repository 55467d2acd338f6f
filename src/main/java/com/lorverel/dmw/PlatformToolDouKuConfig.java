/*
 * Constants read by PlatformToolDouKuInit for the platform app id and key.
 */
package com.lorverel.dmw;

public class PlatformToolDouKuConfig {
    public static final String appId = "YOUR_APP_ID";
    public static final String appKey = "YOUR_APP_KEY";
    public static final String appName = "动漫王";
}
