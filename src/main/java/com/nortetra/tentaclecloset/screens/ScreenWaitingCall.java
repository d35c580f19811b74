/*
 * Fake incoming-call screen that plays a looping ringtone and shows a name, number and picture
 * from resources. Accept opens ScreenAcceptCall and closes this screen through onBackPressed.
 * Refuse stops the ringtone and, if online, shows the interstitial loaded in onCreate, finishing
 * once it closes. The single MediaPlayer in ringtonePlayer is shared by all paths and is nulled
 * after each release.
 */
package com.nortetra.tentaclecloset.screens;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ads.InterstitialAds;
import bora.toma.uma.call.R;
import utils.AdConfig;
import utils.NetworkHelper;

public class ScreenWaitingCall extends AppCompatActivity {

    public ImageView heroImage;
    public TextView heroName;
    public TextView heroNumber;
    public ImageView acceptButton, refuseButton;
    public MediaPlayer ringtonePlayer;
    public InterstitialAds interstitialAds;
    public AdConfig prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_waiting_call);

        prefs = new AdConfig(this);

        // Loaded at creation so an ad is ready by the time refuse is tapped.
        initInterstitialAds();

        heroImage = findViewById(R.id.img_hero_1);
        heroName = findViewById(R.id.name_hero_1);
        heroNumber = findViewById(R.id.num_hero_1);

        heroImage.setBackgroundResource(R.drawable.icon2);
        heroName.setText(getString(R.string.Chat_name));
        heroNumber.setText(getString(R.string.NumberPhone));

        playRingtone();

        acceptButton = findViewById(R.id.accept_call);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(getApplicationContext(), ScreenAcceptCall.class));
                // onBackPressed finishes this screen and releases the ringtone after the accept
                // screen has been started.
                onBackPressed();
            }
        });

        refuseButton = findViewById(R.id.video_refus);
        refuseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Nulling after release lets the null checks here and in onBackPressed skip a
                // second release when offline keeps the screen open.
                if (ringtonePlayer != null) {
                    ringtonePlayer.stop();
                    ringtonePlayer.release();
                    ringtonePlayer = null;
                }

                endCall();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();

        // The null check skips a release already done by refuse.
        if (ringtonePlayer != null) {
            ringtonePlayer.stop();
            ringtonePlayer.release();
            ringtonePlayer = null;
        }
    }

    /**
     * Loops by replacement: on completion the finished player is released and playRingtone creates
     * a new one into ringtonePlayer. The ring restarts until a handler stops the current player
     * and sets the field to null.
     */
    public void playRingtone() {
        ringtonePlayer = MediaPlayer.create(this.getBaseContext(), R.raw.ring);
        ringtonePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                playRingtone();
            }
        });
        // Any exception from prepare is printed, and start still runs afterwards.
        try {
            ringtonePlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ringtonePlayer.start();
    }

    /**
     * loadInterstitialAd assigns a new instance over this one, so the loaded instance is the one
     * endCallWithAd shows.
     */
    public final void initInterstitialAds() {
        interstitialAds = new InterstitialAds(this, this);

        loadInterstitialAd();
    }

    public final void loadInterstitialAd() {
        interstitialAds = new InterstitialAds(this, this);
        interstitialAds.load(prefs.getString("ads", "00"));
    }

    public void endCall() {
        endCallWithAd();
    }

    /**
     * Shows an interstitial, then closes this screen. */

    public final void endCallWithAd() {
        NetworkHelper networkHelper = new NetworkHelper(this);

        // When offline, the ringtone is already stopped but the screen stays open, so tapping
        // refuse again retries.
        if (networkHelper.isConnected()) {
            interstitialAds.setOnAdClosedListener(new InterstitialAds.OnAdClosed() {
                @Override
                public void onAdClosed() {
                    finish();
                }
            });
            interstitialAds.show(prefs.getString("ads", "00"));
        } else
            networkHelper.showNoConnectionMessage();
    }
}
