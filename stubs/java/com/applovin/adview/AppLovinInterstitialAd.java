// Stand-in for the AppLovin SDK (a service that can't be had here): only the members this app calls.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    private AppLovinInterstitialAd() {
    }

    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new Dialog();
    }

    private static final class Dialog implements AppLovinInterstitialAdDialog {
        private AppLovinAdDisplayListener listener;

        @Override
        public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
            this.listener = listener;
        }

        @Override
        public void showAndRender(AppLovinAd ad) {
            // Calls adDisplayed and then adHidden at once with nothing on screen; the real SDK
            // calls adHidden only when the shown ad closes.
            if (listener != null) {
                listener.adDisplayed(ad);
                listener.adHidden(ad);
            }
        }
    }
}
