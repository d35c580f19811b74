// Stand-in for the AppLovin SDK (a service that can't be had here): only the members this app calls.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.widget.FrameLayout;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    /**
     * Loads nothing in this stub; the MAX SDK requests a banner ad.
     */
    public void loadAd() {
    }
}
