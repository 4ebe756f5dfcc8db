// Stand-in for Umeng share's PlatformConfig: the platform keys the app sets would be used to
// reach the platforms, which can't be had here, so they are accepted and not kept.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String id, String secret) {
    }

    public static void setQQZone(String id, String key) {
    }
}
