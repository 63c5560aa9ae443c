// Stand-in for PlatformConfig of the umeng share SDK (com.umeng.socialize), which no registry serves:
// the share stand-in needs no platform keys.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }
}
