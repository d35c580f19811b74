/*
 * Static helpers for Robolectric screen tests: the setters write ad settings or change the
 * device's state before a screen is built, and the readers drain the main looper to see which
 * activity a screen started.
 */
package com.nortetra.tentaclecloset.screens;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.RelativeLayout;

import org.robolectric.RuntimeEnvironment;

import bora.toma.uma.call.R;
import utils.AdConfig;

/** What the screen tests share: the saved settings, the device's state and the started screens. */
final class Screens {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static AdConfig prefs() {
        return new AdConfig(app());
    }

    static void network(String ads, boolean isMax) {
        // commit() writes synchronously, so the values are in place before the test starts a
        // screen.
        prefs().prefs.edit().putString("ads", ads).putBoolean("is MAX", isMax).commit();
    }

    static void grantCamera() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
    }

    static void offline() {
        // Clears the active network so getActiveNetworkInfo() returns null.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static Intent nextStarted() {
        // Runs the queued main-looper tasks first, so activities started from posted work are
        // recorded; each call then takes one intent off the list.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The next screen of this app that was started, passing over the permission prompt's intent. */
    static String nextScreen() {
        Intent intent = nextStarted();
        // An intent with no component, such as the permission request, is skipped; null means none
        // is left.
        while (intent != null && intent.getComponent() == null)
            intent = nextStarted();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static RelativeLayout banner(Activity activity) {
        return activity.findViewById(R.id.banner_container);
    }
}
