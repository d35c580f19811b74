/*
 * Fake incoming video-call screen with a looping ring. Accept stops the ring and, if online, shows
 * an interstitial, then opens ScreenAcceptVideo and finishes once the ad closes. Refuse opens
 * ScreenMain with no ad and finishes. The ring player field is released and nulled by every path
 * that stops it.
 */
package com.nortetra.tentaclecloset.screens;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import ads.InterstitialAds;
import bora.toma.uma.call.R;
import utils.AdConfig;
import utils.NetworkHelper;

public class ScreenWaitingVideo extends AppCompatActivity {

    public ImageView acceptButton;
    public ImageView refuseButton;

    public InterstitialAds interstitialAds;
    public AdConfig prefs;


    public MediaPlayer ringtonePlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_video_call);

        prefs = new AdConfig(this);
        // Loaded before the ring starts so the ad is ready by the time accept is tapped.
        initInterstitialAds();

        playRingtone();

        acceptButton = findViewById(R.id.video_accpt);
        refuseButton = findViewById(R.id.video_refus);

        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Stopped before the ad so the ring does not play over it. Nulling lets the
                // checks here, in refuse and in onBackPressed skip a second release.
                if (ringtonePlayer != null) {
                    ringtonePlayer.stop();
                    ringtonePlayer.release();
                    ringtonePlayer = null;
                }

                acceptCall();
            }
        });

        refuseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Starts a fresh ScreenMain rather than only returning to the previous screen.
                startActivity(new Intent(getApplicationContext(), ScreenMain.class));

                if (ringtonePlayer != null) {
                    ringtonePlayer.stop();
                    ringtonePlayer.release();
                    ringtonePlayer = null;
                }

                finish();
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();

        if (ringtonePlayer != null) {
            ringtonePlayer.stop();
            ringtonePlayer.release();
            ringtonePlayer = null;
        }
    }

    public void playRingtone() {
        // Same restart loop as the call screen: each completion releases the old player and
        // creates a new one into the field.
        ringtonePlayer = MediaPlayer.create(this.getBaseContext(), R.raw.ring_video);
        ringtonePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                playRingtone();
            }
        });
        // A failed prepare is only printed; start is still called.
        try {
            ringtonePlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ringtonePlayer.start();
    }


    public final void initInterstitialAds() {
        interstitialAds = new InterstitialAds(this, this);

        loadInterstitialAd();
    }


    /**
     * Replaces the instance made in initInterstitialAds; this loaded one is the one shown on
     * accept.
     */
    public final void loadInterstitialAd() {
        interstitialAds = new InterstitialAds(this, this);
        interstitialAds.load(prefs.getString("ads", "00"));
    }


    public void acceptCall() {
        acceptCallWithAd();
    }

    /**
     * Shows an interstitial, then opens the accepted video screen. */

    public final void acceptCallWithAd() {
        NetworkHelper networkHelper = new NetworkHelper(this);

        // Offline accept shows only a message and leaves the screen open and silent; tapping
        // accept again retries.
        if (networkHelper.isConnected()) {
            interstitialAds.setOnAdClosedListener(new InterstitialAds.OnAdClosed() {
                @Override
                public void onAdClosed() {
                    startActivity(new Intent(getApplicationContext(), ScreenAcceptVideo.class));

                    finish();
                }
            });
            interstitialAds.show(prefs.getString("ads", "00"));
        } else
            networkHelper.showNoConnectionMessage();
    }
}
