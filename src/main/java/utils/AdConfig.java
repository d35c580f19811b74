/*
 * Wraps the private "ad_config" SharedPreferences file. It offers typed getters that take the
 * caller's default, one boolean setter, and saveConfig, which writes every remote value in one
 * batch. Each user creates its own AdConfig, but all of them read the same file, so a value is
 * found only under the exact key string it was written with.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

import config.AdKeys;

/**
 * The app's settings. Every remote config value is saved under the key the config gives it, which
 * is the key its readers use.
 */
public class AdConfig {

    /**
     * Public, so callers can write keys that have no helper here, such as string settings.
     */
    public SharedPreferences prefs;

    public AdConfig(Context context) {
        prefs = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void saveConfig(String applovinSdkKey, String facebookPlacementId, String admobAppId,
                           String admobBanner, String admobInterstitial, String applovinBanner,
                           String applovinInterstitial, boolean isMax, String facebookBanner,
                           String facebookInterstitial, String ads, boolean showTestVideo,
                           boolean showRate, boolean showActivities) {
        // All fourteen values go through one editor and one apply, so they change together. The
        // in-memory values update at once while the disk write happens in the background, so
        // readers in the same process see the new values immediately.
        prefs.edit()
                .putString(AdKeys.applovinSdkKey, applovinSdkKey)
                .putString(AdKeys.facebookPlacementId, facebookPlacementId)
                .putString(AdKeys.admobAppId, admobAppId)
                .putString("admob banner", admobBanner)
                .putString("admob interstitial", admobInterstitial)
                .putString("applovin banner", applovinBanner)
                .putString("applovin interstitial", applovinInterstitial)
                .putBoolean("is MAX", isMax)
                .putString("facebook banner", facebookBanner)
                .putString("facebook interstitial", facebookInterstitial)
                .putString("ads", ads)
                .putBoolean("show test video", showTestVideo)
                .putBoolean("show rate", showRate)
                .putBoolean("show activities", showActivities)
                .apply();
    }
}
