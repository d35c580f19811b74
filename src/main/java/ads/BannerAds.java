/*
 * Looks up the banner container in the activity's current layout and, depending on the network
 * string, creates one banner view, adds it to that container and starts its load. The admob and
 * facebook views take their unit ids from AdConfig and fall back to "00" when nothing is saved.
 * For applovin the container is handed to AdManager, and for ironsource the layout is built
 * through the IronSource SDK.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import ads.applovin.AdManager;
import bora.toma.uma.call.R;
import utils.AdConfig;

/**
 * Banner of the network named by "ads", put into the screen's banner container.
 */
public class BannerAds {

    public Activity activity;
    public Context context;
    public AdConfig prefs;

    public AdView adView;
    public com.facebook.ads.AdView facebookBanner;
    public IronSourceBannerLayout ironSourceBanner;

    public BannerAds(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
        prefs = new AdConfig(context);
    }

    public void load(String network) {
        // The container is looked up in whatever layout the activity has set, so load must run
        // after setContentView. A network name that matches no branch adds nothing and leaves the
        // container empty.
        RelativeLayout bannerContainer = activity.findViewById(R.id.banner_container);

        if (network.equals("admob")) {
            adView = new AdView(context);
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adView.setAdUnitId(prefs.getString("admob banner", "00"));
            bannerContainer.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        } else if (network.equals("facebook")) {
            facebookBanner = new com.facebook.ads.AdView(context, prefs.getString("facebook banner", "00"), AdSize.BANNER_HEIGHT_50);
            bannerContainer.addView(facebookBanner);
            facebookBanner.loadAd();
        } else if (network.equals("applovin")) {
            new AdManager().loadBanner(activity, bannerContainer, context);
        } else if (network.equals("ironsource")) {
            // The IronSource layout is created with the activity, not the plain context, and it
            // goes into the container before IronSource.loadBanner is called.
            ironSourceBanner = IronSource.createBanner(activity, ISBannerSize.BANNER);
            bannerContainer.addView(ironSourceBanner);
            IronSource.loadBanner(ironSourceBanner);
        }
    }
}
