/*
 * Loads one full-screen ad of the named network and later shows it, reporting its end through a
 * single OnAdClosed listener. A caller sets the listener, calls load early, and calls show with
 * the same name when it leaves a screen. show either displays a ready ad or calls the listener at
 * once. The loaded ads are kept in fields between the two calls, and each network's close or
 * failure callback goes through adClosed.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ads.applovin.AdManager;
import utils.AdConfig;

/**
 * Interstitial of the network named by "ads". The listener hears when the shown ad closes, and at
 * once when there is no ad to show, so the screen's navigation always goes on.
 */
public class InterstitialAds {

    public interface OnAdClosed {
        void onAdClosed();
    }

    public Activity activity;
    public Context context;
    public AdConfig prefs;
    /**
     * This stays null until setOnAdClosedListener runs, and adClosed does nothing while it is
     * null, so a close that comes earlier is dropped.
     */
    public OnAdClosed onAdClosed;

    public InterstitialAd admobInterstitial;
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    public AdManager appLovin;

    public InterstitialAds(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
        prefs = new AdConfig(context);
    }

    public void setOnAdClosedListener(OnAdClosed listener) {
        onAdClosed = listener;
    }

    public void load(String network) {
        if (network.equals("admob")) {
            // The load is asynchronous, so the field stays null until onAdLoaded runs. A show
            // before that, or after a failed load, takes the final branch and closes at once.
            InterstitialAd.load(context, prefs.getString("admob interstitial", "00"), new AdRequest.Builder().build(),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            admobInterstitial = interstitialAd;
                        }
                    });
        } else if (network.equals("facebook")) {
            facebookInterstitial = new com.facebook.ads.InterstitialAd(context, prefs.getString("facebook interstitial", "00"));
            facebookInterstitial.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) { }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    adClosed();
                }

                @Override
                public void onError(Ad ad, AdError adError) { }

                @Override
                public void onAdLoaded(Ad ad) { }
            });
            facebookInterstitial.loadAd();
        } else if (network.equals("applovin")) {
            appLovin = new AdManager();
            // The AdManager is kept in a field so show can use it. Its close listener is bound
            // here, before any ad can close.
            appLovin.setCloseListener(this::adClosed);

            // show reads the same "is MAX" setting to choose between the two AppLovin paths, so
            // the setting must not change between load and show.
            if (prefs.getBoolean("is MAX", false))
                appLovin.loadMaxInterstitial(activity, context);
            else
                appLovin.preloadInterstitial(activity);
        }
    }

    public void show(String network) {
        if (network.equals("admob") && admobInterstitial != null) {
            // The callback is attached just before showing, so both a dismissal and a failure to
            // show reach the listener.
            admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    adClosed();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                    adClosed();
                }
            });
            admobInterstitial.show(activity);
        } else if (network.equals("facebook") && facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
            facebookInterstitial.show();
        } else if (network.equals("applovin") && appLovin != null) {
            boolean shown = prefs.getBoolean("is MAX", false) ? appLovin.showMaxInterstitial() : appLovin.showInterstitial();

            // A shown ad's close comes through AdManager's close listener.
            if (!shown)
                adClosed();
        } else {
            // This branch catches any network name with no load path, such as "ironsource" or the
            // "00" default, and any ad that is not ready. In each case the listener fires straight
            // away, so the caller is not left waiting.
            adClosed();
        }
    }

    private void adClosed() {
        if (onAdClosed != null)
            onAdClosed.onAdClosed();
    }
}
