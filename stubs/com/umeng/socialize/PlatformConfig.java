// Stand-in for UMeng share (com.umeng.socialize): platform app keys (the stand-in needs none).
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
