/*
 * Loads and shows AppLovin banners and interstitials, picking between the MAX mediation classes
 * and the plain SDK classes. Banners branch on a stored "is MAX" flag. Interstitials run in pairs:
 * loadMaxInterstitial then showMaxInterstitial, or preloadInterstitial then showInterstitial. Both
 * interstitial paths report the end of an ad through closeListener, so setCloseListener must run
 * before any ad is shown. The preloaded ad and its dialog are static, so all instances share them.
 */
package ads.applovin;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import bora.toma.uma.call.R;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;

import utils.AdConfig;

/**
 * All AppLovin ad types are handled here
 */
public class AdManager {

    public interface AdCloseListener {
        void onAdClosed();
    }

    /**
     * Called on hide, and on MAX display failure, without a null check.
     */
    public AdCloseListener closeListener;
    public MaxInterstitialAd maxInterstitial;
    /**
     * Stays null until adReceived runs, so showInterstitial returns false before then.
     */
    public static AppLovinAd preloadedAd;
    public static AppLovinInterstitialAdDialog interstitialDialog;

    public void setCloseListener(AdCloseListener listener) {
        closeListener = listener;
    }

    public void loadBanner(Activity activity, RelativeLayout bannerContainer, Context context) {
        AdConfig prefs = new AdConfig(context);

        // The flag defaults to false, so with nothing stored the plain AppLovinAdView branch is
        // used.
        if (prefs.getBoolean("is MAX", false)) {
            MaxAdView adView = new MaxAdView(prefs.getString("applovin banner", "00"), activity);
            // Full width, with the fixed height taken from the banner_height dimension.
            int height = activity.getResources().getDimensionPixelSize(R.dimen.banner_height);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    height
            );

            adView.setLayoutParams(params);
            bannerContainer.addView(adView);
            adView.loadAd();
        } else {
            AppLovinAdSize size;
            // Tablets get the wider LEADER size; every other device gets BANNER.
            if (AppLovinSdkUtils.isTablet(activity)) {
                size = AppLovinAdSize.LEADER;
            } else {
                size = AppLovinAdSize.BANNER;
            }

            AppLovinAdView adView = new AppLovinAdView(size, activity);
            bannerContainer.addView(adView);
            adView.loadNextAd();
        }
    }

    public void loadMaxInterstitial(Activity activity, Context context) {
        AdConfig prefs = new AdConfig(context);
        // Each call builds a new ad object, so showMaxInterstitial always acts on the latest load.
        maxInterstitial = new MaxInterstitialAd(prefs.getString("applovin interstitial", "00"), activity);
        maxInterstitial.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // Hide and display failure both notify the caller, so the flow resumes either way.
                closeListener.onAdClosed();
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                closeListener.onAdClosed();
            }

            // A failed load is ignored here; the caller sees it only when showMaxInterstitial
            // returns false.
            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
            }
        });
        maxInterstitial.loadAd();
    }

    /**
     * Needs loadMaxInterstitial first, because maxInterstitial is null until then; false means
     * nothing was shown.
     */
    public boolean showMaxInterstitial() {
        if (maxInterstitial.isReady()) {
            maxInterstitial.showAd();
            return true;
        }

        return false;
    }

    public void preloadInterstitial(Activity activity) {
        // The load is asynchronous, so preloadedAd is filled later, or never if failedToReceiveAd
        // runs.
        AppLovinSdk.getInstance(activity).getAdService().loadNextAd(
                AppLovinAdSize.INTERSTITIAL,
                new AppLovinAdLoadListener() {
                    @Override
                    public void adReceived(AppLovinAd ad) {
                        preloadedAd = ad;
                    }

                    @Override
                    public void failedToReceiveAd(int errorCode) {
                    }
                }
        );

        // The dialog is created at once, whatever the load result, so it can exist while
        // preloadedAd is still null.
        interstitialDialog = AppLovinInterstitialAd.create(
                AppLovinSdk.getInstance(activity),
                activity
        );

        interstitialDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd ad) {}

            @Override
            public void adHidden(AppLovinAd ad) {
                closeListener.onAdClosed();
            }
        });
    }

    /**
     * Returns false until preloadInterstitial has run and adReceived has filled preloadedAd, so
     * the caller can go on without it.
     */
    public boolean showInterstitial() {
        if (interstitialDialog != null && preloadedAd != null) {
            AppLovinAdDisplayListener listener = new AppLovinAdDisplayListener() {
                @Override
                public void adDisplayed(AppLovinAd ad) {}

                @Override
                public void adHidden(AppLovinAd ad) {
                    closeListener.onAdClosed();
                }
            };

            // Replaces the listener set in preloadInterstitial with one that behaves the same.
            interstitialDialog.setAdDisplayListener(listener);
            // preloadedAd is not cleared, so later calls keep showing this same ad until
            // preloadInterstitial stores a new one.
            interstitialDialog.showAndRender(preloadedAd);

            return true;
        }

        return false;
    }
}
