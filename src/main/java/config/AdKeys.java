/*
 * Constant key names shared by AdConfig's saveConfig and by whatever reads the saved SDK ids back.
 */
package config;

/**
 * Names of the remote config keys that hold the SDK ids. Each value is saved under the same name.
 */
public final class AdKeys {
    public static final String admobAppId = "admob app id";
    public static final String applovinSdkKey = "applovin sdk key";
    public static final String facebookPlacementId = "facebook placement id";
}
