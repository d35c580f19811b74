// Stand-in for the OneSignal push SDK (a service that can't be had here), as this app calls it:
// only the members this app calls, under the (obfuscated) names it uses.
package com.onesignal;

import android.content.Context;

public class v2_2 {
    public enum z_2 {
        VERBOSE, NONE
    }

    private static z_2 logLevel;
    private static z_2 visualLevel;
    private static Context appContext;
    private static String appId;
    private static boolean promptMade;

    private v2_2() {
    }

    public static void G1(z_2 logLevel, z_2 visualLevel) {
        v2_2.logLevel = logLevel;
        v2_2.visualLevel = visualLevel;
    }

    public static void L0(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void D1(String appId) {
        v2_2.appId = appId;
    }

    public static void f1() {
        promptMade = true;
    }
}
