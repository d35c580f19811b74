// Stand-in for the ironSource SDK (a service that can't be had here): only the members this app calls.
package com.ironsource.mediationsdk;

import android.app.Activity;

public class IronSource {
    private IronSource() {
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    /**
     * Loads nothing in this stub; ironSource requests a banner into the layout.
     */
    public static void loadBanner(IronSourceBannerLayout banner) {
    }
}
