/*
 * Splash screen that loads the remote ad configuration before the app proper starts. It first
 * clears the app cache, then, if online, fetches a JSON config with Volley, initialises OneSignal,
 * stores ad ids and flags through AdConfig.saveConfig, and initialises the Audience Network,
 * Mobile Ads and AppLovin SDKs. It then opens StartActivity or ScreenMain according to "show
 * activities" and finishes. Being offline, a request error or a JSON error shows the try-again
 * button, which reruns loadConfigOrRetry.
 */
package com.nortetra.tentaclecloset.screens;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import bora.toma.uma.call.R;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.onesignal.OneSignal;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import config.AdKeys;
import utils.AdConfig;
import utils.NetworkHelper;

public class ScreenSplash extends AppCompatActivity {
    public NetworkHelper networkHelper;
    public AdConfig prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_splash);

        // Runs before the config fetch; any failure inside is swallowed, so it never stops the
        // splash.
        ScreenSplash.clearCache(this);

        networkHelper = new NetworkHelper(this);
        prefs = new AdConfig(this);

        loadConfigOrRetry();
        findViewById(R.id.try_again).setOnClickListener(this::onRetryClick);
    }

    private void showRetryError(VolleyError error) {
        // Shows the no-connection dialog for any Volley error, not just a lost connection, then
        // swaps the loading text for the retry button.
        networkHelper.showNoConnectionDialog(this);

        findViewById(R.id.try_again).setVisibility(View.VISIBLE);
        findViewById(R.id.loadingText).setVisibility(View.GONE);
    }

    private void onRetryClick(View view) {
        loadConfigOrRetry();
    }

    public static void clearCache(Context context) {
        try {
            File cacheDir = context.getCacheDir();
            if (cacheDir != null && cacheDir.isDirectory()) {
                // deleteRecursively also deletes the cache directory itself, after its contents.
                ScreenSplash.deleteRecursively(cacheDir);
            }
        } catch (Exception e) {
        }
    }

    public final void loadConfigOrRetry() {
        // Offline skips the request entirely; the retry button calls this method again.
        if (networkHelper.isConnected()) {
            findViewById(R.id.try_again).setVisibility(View.GONE);
            findViewById(R.id.loadingText).setVisibility(View.VISIBLE);
            fetchRemoteConfig();
        } else {
            findViewById(R.id.try_again).setVisibility(View.VISIBLE);
            findViewById(R.id.loadingText).setVisibility(View.GONE);
            networkHelper.showNoConnectionDialog(this);
        }
    }

    /**
     * The init callbacks are empty and openNextScreen runs right away, so the next screen can
     * start before the SDKs finish initialising.
     */
    public final void initAdSdks() {
        AudienceNetworkAds.initialize(this);

        MobileAds.initialize(this, ScreenSplash::onAdmobInitialized);

        // The mediation provider is set before initializeSdk runs.
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, ScreenSplash::onAppLovinInitialized);

        openNextScreen();
    }

    private static void onAdmobInitialized(InitializationStatus initializationStatus) { }

    private static void onAppLovinInitialized(AppLovinSdkConfiguration configuration) { }

    /**
     * Every key read below must exist in "AdsController". A missing key throws JSONException,
     * skips everything after it and shows the retry button.
     */
    public final void fetchRemoteConfig() {
        // A stored "config url" pref takes priority over the default literal.
        String url = prefs.getString("config url", "https://drive.google.com/uc?export=download&id=YOUR_CONFIG_FILE_ID");
        JsonObjectRequest configRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject obj = response.getJSONObject("AdsController");

                    //  for OneSignal notification
                    OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
                    // OneSignal is set up before any ad key is read, so a later missing key leaves
                    // OneSignal initialised but the config unsaved.
                    OneSignal.initWithContext(ScreenSplash.this);
                    OneSignal.setAppId(obj.getString("onesignal_id"));
                    OneSignal.promptForPushNotifications();

                    // Ads unit id's
                    String admob_banner_id = obj.getString("admob banner");
                    String admob_interstitial_id = obj.getString("admob interstitial");
                    String applovin_banner_unitId = obj.getString("applovin banner");
                    String applovin_interstitial_unitId = obj.getString("applovin interstitial");
                    boolean is_max = obj.getBoolean("is MAX");
                    String facebook_banner_placementId = obj.getString("facebook banner");
                    String facebook_interstitial_placementId = obj.getString("facebook interstitial");
                    String mainAdNetwork               = obj.getString("ads");
                    boolean showRate                   = obj.getBoolean("show rate");
                    boolean showActivities             = obj.getBoolean("show activities");
                    boolean showTestVideo              = obj.getBoolean("show test video");
                    String admob_app_id                = obj.getString(AdKeys.admobAppId);
                    String applovin_sdk_key            = obj.getString(AdKeys.applovinSdkKey);
                    String facebook_placement_id       = obj.getString(AdKeys.facebookPlacementId);

                    // Saved before initAdSdks so that openNextScreen, and the screens after it,
                    // read the fresh "show activities" and "ads" values.
                    prefs.saveConfig(applovin_sdk_key, facebook_placement_id, admob_app_id,
                            admob_banner_id, admob_interstitial_id, applovin_banner_unitId,
                            applovin_interstitial_unitId, is_max, facebook_banner_placementId,
                            facebook_interstitial_placementId, mainAdNetwork, showTestVideo, showRate, showActivities);

                    initAdSdks();

                } catch (JSONException e) {
                    // Saving and SDK init are skipped, and the retry button is shown.
                    e.printStackTrace();
                    findViewById(R.id.try_again).setVisibility(View.VISIBLE);
                    findViewById(R.id.loadingText).setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showRetryError(error);
            }
        });

        // Each attempt builds a new request queue, so every retry gets its own queue.
        Volley.newRequestQueue(this).add(configRequest);
    }

    public final void openNextScreen() {
        if (prefs.getBoolean("show activities", false))
            startActivity(new Intent(getApplicationContext(), StartActivity.class));
        else
            startActivity(new Intent(getApplicationContext(), ScreenMain.class));

        // Finishing means back from the next screen does not return to the splash.
        finish();
    }

    /**
     * Depth-first delete: children go first, then the file or directory itself. The first failed
     * child stops the walk and returns false. For a directory holding one file, the file is
     * deleted, then the directory, and the result of that last delete is returned.
     */
    public static boolean deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(file, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return file.delete();
    }
}
