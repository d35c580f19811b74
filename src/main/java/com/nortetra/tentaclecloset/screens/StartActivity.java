/*
 * Optional intro screen, opened from the splash when "show activities" is true. It loads an
 * interstitial and a banner in the same pattern as ScreenMain: non-"ironsource" banners load in
 * onCreate, and an "ironsource" banner loads on each resume. Its start button shows the
 * interstitial when online and opens InfoActivity after it closes, then destroys an "ironsource"
 * banner.
 */
package com.nortetra.tentaclecloset.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import ads.BannerAds;
import ads.InterstitialAds;
import bora.toma.uma.call.R;
import utils.AdConfig;
import utils.NetworkHelper;

public class StartActivity extends AppCompatActivity {

    public InterstitialAds interstitialAds;
    public BannerAds bannerAds;
    public AdConfig prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        prefs = new AdConfig(this);

        initAds();

        findViewById(R.id.start).setOnClickListener(this::onStartClick);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // For "facebook", initBannerAds created bannerAds, so its facebookBanner exists here.
        if (prefs.getString("ads", "00").equals("facebook"))
            bannerAds.facebookBanner.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloaded on every resume because openInfoActivity destroys the "ironsource" banner when
        // leaving.
        if (prefs.getString("ads", "00").equals("ironsource")) {
            bannerAds = new BannerAds(this, this);
            bannerAds.load(prefs.getString("ads", "00"));
        }
    }

    public final void initAds() {
        initInterstitialAds();
        initBannerAds();
    }

    public final void initBannerAds() {
        if (!prefs.getString("ads", "00").equals("ironsource")) {
            bannerAds = new BannerAds(this, this);
            bannerAds.load(prefs.getString("ads", "00"));
        }
    }

    public final void initInterstitialAds() {
        interstitialAds = new InterstitialAds(this, this);
        interstitialAds.load(prefs.getString("ads", "00"));
    }

    private void onStartClick(View view) {
        startInfoWithAd();
    }

    public final void startInfoWithAd() {
        NetworkHelper networkHelper = new NetworkHelper(this);

        if (networkHelper.isConnected()) {
            // Set before show so that closing the ad opens InfoActivity; offline, only a message
            // appears.
            interstitialAds.setOnAdClosedListener(() -> openInfoActivity());
            interstitialAds.show(prefs.getString("ads", "00"));
        } else
            networkHelper.showNoConnectionMessage();
    }

    private void openInfoActivity() {
        // This screen is not finished, so back from InfoActivity returns here and onResume runs
        // again.
        startActivity(new Intent(StartActivity.this, InfoActivity.class));

        destroyIronSourceBanner();
    }

    public final void destroyIronSourceBanner() {
        if (prefs.getString("ads", "00").equals("ironsource")) {
            bannerAds.ironSourceBanner.destroy();
        }
    }
}
