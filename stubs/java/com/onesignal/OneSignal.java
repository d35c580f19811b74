// Stand-in for the OneSignal push SDK, whose real library needs Firebase and OneSignal's servers,
// which can't be had here: only the members this app calls, under the library's names.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public enum LOG_LEVEL {
        VERBOSE, NONE
    }

    private static LOG_LEVEL logLevel;
    private static LOG_LEVEL visualLevel;
    private static Context appContext;
    private static String appId;
    private static boolean promptMade;

    private OneSignal() {
    }

    public static void setLogLevel(LOG_LEVEL logLevel, LOG_LEVEL visualLevel) {
        OneSignal.logLevel = logLevel;
        OneSignal.visualLevel = visualLevel;
    }

    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setAppId(String appId) {
        OneSignal.appId = appId;
    }

    public static void promptForPushNotifications() {
        // Only sets a flag, and no prompt appears; OneSignal asks the user to allow notifications.
        promptMade = true;
    }
}
