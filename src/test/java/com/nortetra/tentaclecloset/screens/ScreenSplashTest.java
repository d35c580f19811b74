/*
 * Runs the splash screen against a local ConfigServer that serves a JSON document with an
 * "AdsController" object, then checks what the splash does with the answer. On success it clears
 * the cache, saves every value to AdConfig and opens ScreenMain or StartActivity. When offline,
 * when the fetch fails or when a key is missing, it shows the retry button and a dialog instead.
 * The reply arrives asynchronously, so the tests poll the main looper rather than idling it once.
 */
package com.nortetra.tentaclecloset.screens;

import static com.nortetra.tentaclecloset.screens.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import configserver.ConfigServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import bora.toma.uma.call.R;
import config.AdKeys;
import utils.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class ScreenSplashTest {

    /**
     * Kept in a field so the After method can stop whichever server the test started.
     */
    private ConfigServer server;

    @After
    public void stopServer() {
        if (server != null)
            server.stop();
    }

    private static JSONObject config() throws Exception {
        // The config document's path comes from the "config.document" system property, and only
        // its AdsController object is used.
        String document = Files.readString(Path.of(System.getProperty("config.document")));
        return new JSONObject(document).getJSONObject("AdsController");
    }

    private ScreenSplash launch(JSONObject controller) throws Exception {
        Path file = Files.createTempFile("config", ".json");
        // The controller is wrapped again under "AdsController", so a test can edit it before it
        // is served.
        Files.writeString(file, new JSONObject().put("AdsController", controller).toString());
        server = new ConfigServer(file);
        // commit writes synchronously, so the URL is saved before the activity is built and reads
        // it.
        prefs().prefs.edit().putString("config url", server.url()).commit();
        return Robolectric.buildActivity(ScreenSplash.class).setup().get();
    }

    private static void idleFor(int millis, BooleanSupplier done) throws InterruptedException {
        // Polls every 50 ms for at most millis / 50 rounds (100 rounds for 5000 ms) and stops
        // early once done is true. The sleep gives the request time to complete between idles.
        for (int i = 0; i < millis / 50 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Volley answers on the main looper: idles it until the splash moves on, or 5 s pass. */
    private static String awaitNextScreen() throws InterruptedException {
        String[] next = {null};
        idleFor(5000, () -> (next[0] = nextScreen()) != null);
        return next[0];
    }

    @Test
    public void onlineClearsCacheSavesConfigAndOpensHome() throws Exception {
        File stale = new File(app().getCacheDir(), "stale");
        assertTrue(stale.createNewFile());

        ScreenSplash splash = launch(config());

        assertEquals(ScreenMain.class.getName(), awaitNextScreen());
        assertTrue(splash.isFinishing());
        // The stale file no longer existing shows that the cache directory was emptied.
        assertFalse(stale.exists());
        AdConfig prefs = prefs();
        assertEquals("admob", prefs.getString("ads", "00"));
        assertEquals("admob-interstitial-unit", prefs.getString("admob interstitial", "00"));
        assertEquals("facebook-banner-placement", prefs.getString("facebook banner", "00"));
        assertEquals("applovin-sdk-key", prefs.getString(AdKeys.applovinSdkKey, "00"));
        assertTrue(prefs.getBoolean("show rate", false));
        // Reading with a true default shows that false was actually saved.
        assertFalse(prefs.getBoolean("is MAX", true));
    }

    @Test
    public void showActivitiesOpensStartActivity() throws Exception {
        // With "show activities" set, the splash must go to StartActivity instead of home.
        launch(config().put("show activities", true));

        assertEquals(StartActivity.class.getName(), awaitNextScreen());
    }

    @Test
    public void offlineShowsRetryAndRetryFetchesOnceOnline() throws Exception {
        ConnectivityManager manager = app().getSystemService(ConnectivityManager.class);
        NetworkInfo connected = manager.getActiveNetworkInfo();
        offline();
        ScreenSplash splash = launch(config());

        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.try_again).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.loadingText).getVisibility());
        assertNull(nextScreen());

        // The network info saved before going offline is restored, so the retry tap finds a
        // connection.
        shadowOf(manager).setActiveNetworkInfo(connected);
        splash.findViewById(R.id.try_again).performClick();

        assertEquals(ScreenMain.class.getName(), awaitNextScreen());
    }

    @Test
    public void fetchErrorShowsRetry() throws Exception {
        // A server stopped straight away gives a URL that refuses connections, so the fetch fails.
        ConfigServer closed = new ConfigServer(Path.of(System.getProperty("config.document")));
        closed.stop();
        prefs().prefs.edit().putString("config url", closed.url()).commit();
        ScreenSplash splash = Robolectric.buildActivity(ScreenSplash.class).setup().get();
        View retry = splash.findViewById(R.id.try_again);

        idleFor(5000, () -> retry.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.loadingText).getVisibility());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void configMissingAKeyShowsRetry() throws Exception {
        JSONObject controller = config();
        // With one key removed, nothing may be saved: "ads" must still read its default "00", and
        // no screen opens.
        controller.remove("show test video");
        ScreenSplash splash = launch(controller);
        View retry = splash.findViewById(R.id.try_again);

        idleFor(5000, () -> retry.getVisibility() == View.VISIBLE);

        assertNull(nextScreen());
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.loadingText).getVisibility());
        assertEquals("00", prefs().getString("ads", "00"));
    }
}
