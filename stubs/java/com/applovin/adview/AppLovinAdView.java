// Stand-in for the AppLovin SDK (a service that can't be had here): only the members this app calls.
package com.applovin.adview;

import android.content.Context;
import android.view.View;

import com.applovin.sdk.AppLovinAdSize;

public class AppLovinAdView extends View {
    private final AppLovinAdSize size;

    public AppLovinAdView(AppLovinAdSize size, Context context) {
        super(context);
        this.size = size;
    }

    /**
     * Loads nothing in this stub; the AppLovin SDK requests a banner ad.
     */
    public void loadNextAd() {
    }
}
