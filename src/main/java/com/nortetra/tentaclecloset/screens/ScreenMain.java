/*
 * Main menu screen with three cards for a call, a video call and a chat. On Android 6 and later
 * each card first checks the camera permission, then shows an interstitial and opens the matching
 * screen once the ad closes. A second row of promo cards opens a rate dialog instead. The string
 * pref "ads", read through AdConfig, picks the ad network for every load, show and destroy.
 * Non-"ironsource" banners load once in onCreate, while an "ironsource" banner loads on every
 * onResume and is destroyed when another screen opens. Permission requests use code 1 for call, 2
 * for chat and 3 for video, and onRequestPermissionsResult maps those codes back to screens.
 */
package com.nortetra.tentaclecloset.screens;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import ads.BannerAds;
import ads.InterstitialAds;
import bora.toma.uma.call.R;
import utils.AdConfig;
import utils.NetworkHelper;

import java.util.ArrayList;
import java.util.List;

public class ScreenMain extends AppCompatActivity {

    public CardView startChatCard, startCallCard, startVideoCallCard;
    public CardView startChat2Card, startCall2Card, startVideo2Card;
    public ImageView rateImage;
    public ImageView shareImage;
    public ImageView moreAppsImage;
    /**
     * Replaced by a new Dialog on each showRateDialog call, so dismissRateDialog always acts on
     * the most recently shown one.
     */
    public Dialog rateDialog;

    /**
     * Assigned twice during initAds; the instance from initInterstitialAds is the one loaded and
     * later shown.
     */
    public InterstitialAds interstitialAds;
    /**
     * Set by initBannerAds for every network except "ironsource", and by onResume for
     * "ironsource".
     */
    public BannerAds bannerAds;
    public AdConfig prefs;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_main);

        // Must be created before initAds, because every ad load reads "ads" from it.
        prefs = new AdConfig(this);

        initAds();

        startChatCard = findViewById(R.id.StartChat);
        startCallCard = findViewById(R.id.StartCall);
        startVideoCallCard = findViewById(R.id.start_call_video);

        startChat2Card = findViewById(R.id.StartChat2);
        startCall2Card = findViewById(R.id.StartCall2);
        startVideo2Card = findViewById(R.id.start_call_video2);

        // Either this check or the "rated" check below is enough to hide the promo row; both flags
        // are read from stored prefs.
        if (!prefs.getBoolean("show rate", false)) {
            startCall2Card.setVisibility(View.GONE);
            startChat2Card.setVisibility(View.GONE);
            startVideo2Card.setVisibility(View.GONE);
        }

        rateImage = findViewById(R.id.rate);
        moreAppsImage = findViewById(R.id.more_app);
        shareImage = findViewById(R.id.iShare_App);

        Log.d("TAGRATE", "onCreate : " + prefs.getBoolean("rated", false));

        // "rated" is written by onRateButtonClick, so once the user taps rate the promo row stays
        // hidden on later launches.
        if (prefs.getBoolean("rated", false)) {
            startCall2Card.setVisibility(View.GONE);
            startChat2Card.setVisibility(View.GONE);
            startVideo2Card.setVisibility(View.GONE);
        }

        startChat2Card.setOnClickListener(this::onPromoChatClick);
        startCall2Card.setOnClickListener(this::onPromoCallClick);
        startVideo2Card.setOnClickListener(this::onPromoVideoClick);

        // If the camera permission is missing, requestCallPermission starts the request and
        // returns false, so this click ends here. The grant then opens the screen from
        // onRequestPermissionsResult, with no ad shown.
        startCallCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!requestCallPermission())
                        return;
                }

                // adType 0 selects the waiting-call screen in showAdThenOpen.
                showAdThenOpen(0);
            }
        });
        startChatCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!requestChatPermission())
                        return;
                }

                // adType 2 reaches the final else branch of showAdThenOpen, which opens the chat.
                // Its permission request code is 2 as well.
                showAdThenOpen(2);
            }
        });
        startVideoCallCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!requestVideoPermission())
                        return;
                }

                // For video, adType is 1 but the permission request code is 3; the two numbering
                // schemes are separate.
                showAdThenOpen(1);
            }
        });

        moreAppsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        rateImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The market scheme targets the Play Store app. If no activity handles it,
                    // ActivityNotFoundException falls through to the web URL.
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(goToMarket);
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });
        shareImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intentShareFile = new Intent();
                intentShareFile.setAction(Intent.ACTION_SEND);
                intentShareFile.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) +
                        " ** Install from this link : " + "https://play.google.com/store/apps/details?id=" + getPackageName());
                intentShareFile.setType("text/plain");

                // Checking for a matching activity first means a device with no share target gets
                // a toast rather than an ActivityNotFoundException.
                if (canResolveIntent(intentShareFile)) {
                    startActivity(intentShareFile);
                } else {
                    Toast.makeText(ScreenMain.this, "There is no app availalbe for this task", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // For "facebook", bannerAds was created in initBannerAds, so facebookBanner is reachable
        // here.
        if (prefs.getString("ads", "00").equals("facebook"))
            bannerAds.facebookBanner.destroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An interrupted request delivers empty arrays: it is cancelled, neither granted nor denied.
        if (permissions.length == 0) return;

        // Each request in this class asks only for CAMERA, so the single entry is checked, and
        // through checkSelfPermission rather than grantResults.
        if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            Intent intent;

            // A code other than 1, 2 or 3 opens no screen, but the "granted" toast below still
            // shows.
            switch (requestCode) {
                case 1:
                    intent = new Intent(getApplicationContext(), ScreenWaitingCall.class);
                    startActivity(intent);
                    break;

                case 2:
                    intent = new Intent(getApplicationContext(), ScreenChat.class);
                    startActivity(intent);
                    break;

                case 3:
                    intent = new Intent(getApplicationContext(), ScreenWaitingVideo.class);
                    startActivity(intent);
                    break;
            }

            Toast.makeText(this, "Permission granted", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Opps..Permission Denied", Toast.LENGTH_SHORT).show();
            // A denial closes the main menu itself, not just the request.
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The banner is rebuilt on each resume because the open* methods destroy it when leaving
        // for another screen.
        if (prefs.getString("ads", "00").equals("ironsource")) {
            bannerAds = new BannerAds(this, this);
            bannerAds.load(prefs.getString("ads", "00"));
        }
    }

    public final void destroyIronSourceBanner() {
        if (prefs.getString("ads", "00").equals("ironsource")) {
            bannerAds.ironSourceBanner.destroy();
        }
    }


    public final void initAds() {
        interstitialAds = new InterstitialAds(this, this);
        initInterstitialAds();

        initBannerAds();
    }
    /**
     * Matches activities with MATCH_DEFAULT_ONLY, which are the ones startActivity with an
     * implicit intent can reach; true for one or more matches.
     */
    public boolean canResolveIntent(Intent intent) {

        List<ResolveInfo> resolveInfo =
                getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo.size() > 0) {
            return true;
        }
        return false;
    }
    public final void initBannerAds() {
        // Every value other than "ironsource" takes this path, including the "00" default used
        // when the pref is unset.
        if (!prefs.getString("ads", "00").equals("ironsource")) {
            bannerAds = new BannerAds(this, this);
            bannerAds.load(prefs.getString("ads", "00"));
        }
    }

    public final void initInterstitialAds() {
        interstitialAds = new InterstitialAds(this, this);
        interstitialAds.load(prefs.getString("ads", "00"));
    }

    /**
     * Shows an interstitial, then opens the screen for the given type (0 call, 1 video, otherwise chat). */

    public final void showAdThenOpen(final int adType) {
        NetworkHelper networkHelper = new NetworkHelper(this);

        // When offline, only a message is shown and no screen opens. When online, the screen opens
        // only from the ad-closed callback, which is set before show and replaces any earlier
        // listener.
        if (networkHelper.isConnected()) {
            interstitialAds.setOnAdClosedListener(new InterstitialAds.OnAdClosed() {
                @Override
                public void onAdClosed() {
                    if (adType == 0)
                        openWaitingCall();
                    else if (adType == 1)
                        openWaitingVideo();
                    else
                        openChat();
                }
            });
            interstitialAds.show(prefs.getString("ads", "00"));
        } else
            networkHelper.showNoConnectionMessage();
    }


    /**
     * The three promo cards all lead to the same rate dialog.
     */
    private void onPromoChatClick(View view) {
        showRateDialog();
    }

    private void onPromoCallClick(View view) {
        showRateDialog();
    }

    private void onPromoVideoClick(View view) {
        showRateDialog();
    }


    /**
     * Same app-then-web fallback as the rate icon, but it goes through buildStoreIntent so both
     * intents carry its flags.
     */
    public final void openStoreRating() {
        try {
            Intent i = buildStoreIntent("market://details");
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            Intent intent = buildStoreIntent("https://play.google.com/store/apps/details");
            startActivity(intent);
        }
    }

    @NonNull
    public final Intent buildStoreIntent(String baseUrl) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", baseUrl, getPackageName())));
        // NO_HISTORY keeps the store activity out of the back stack, and MULTIPLE_TASK with
        // NEW_DOCUMENT opens it in its own task.
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        return i;
    }

    /**
     * Identical to the chat and video variants except for the request code. Returns true when
     * CAMERA is already granted; otherwise it starts a request and returns false so the caller
     * stops.
     */
    public final boolean requestCallPermission() {
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        List<String> permissionNeeded = new ArrayList<>();

        if (permissionCheck != PackageManager.PERMISSION_GRANTED)
            permissionNeeded.add(Manifest.permission.CAMERA);

        if (!permissionNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this,
                    permissionNeeded.toArray(new String[permissionNeeded.size()]), 1);

            return false;
        }

        return true;
    }

    public final boolean requestChatPermission() {
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        List<String> permissionNeeded = new ArrayList<>();

        if (permissionCheck != PackageManager.PERMISSION_GRANTED)
            permissionNeeded.add(Manifest.permission.CAMERA);

        if (!permissionNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this,
                    permissionNeeded.toArray(new String[permissionNeeded.size()]), 2);

            return false;
        }

        return true;
    }

    public final boolean requestVideoPermission() {
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        List<String> permissionNeeded = new ArrayList<>();

        if (permissionCheck != PackageManager.PERMISSION_GRANTED)
            permissionNeeded.add(Manifest.permission.CAMERA);

        if (!permissionNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this,
                    permissionNeeded.toArray(new String[permissionNeeded.size()]), 3);

            return false;
        }

        return true;
    }

    /**
     * Saves "rated" before anything else so the next onCreate hides the promo row. The row is also
     * hidden here for the current screen.
     */
    private void onRateButtonClick(View view) {
        //save pref
        prefs.putBoolean("rated", true);

        // The no-argument Handler binds to the calling thread's looper, which is the main thread
        // for a click. The dialog therefore closes 1000 ms later, after the store intent has been
        // started.
        new Handler().postDelayed(this::dismissRateDialog, 1000);

        openStoreRating();

        startCall2Card.setVisibility(View.GONE);
        startChat2Card.setVisibility(View.GONE);
        startVideo2Card.setVisibility(View.GONE);
    }

    private void dismissRateDialog() {
        rateDialog.dismiss();
    }

    public final void showRateDialog() {
        rateDialog = new Dialog(this);
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateDialog.setCancelable(true);

        rateDialog.setContentView(R.layout.rate);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copies the dialog's current window attributes so only width, height and gravity are
        // overridden below.
        lp.copyFrom(rateDialog.getWindow().getAttributes());

        lp.width  = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        rateDialog.getWindow().setAttributes(lp);
        rateDialog.show();

        // The button is looked up after setContentView with R.layout.rate, which supplies rateBTN.
        rateDialog.findViewById(R.id.rateBTN).setOnClickListener(this::onRateButtonClick);
    }


    /**
     * Each open* method destroys an "ironsource" banner after starting the next screen; onResume
     * reloads it on return.
     */
    public final void openWaitingVideo() {
        Intent intent = new Intent(getApplicationContext(), ScreenWaitingVideo.class);
        startActivity(intent);

        destroyIronSourceBanner();
    }


    public final void openWaitingCall() {
        Intent intent = new Intent(getApplicationContext(), ScreenWaitingCall.class);
        startActivity(intent);

        destroyIronSourceBanner();
    }


    public final void openChat() {
        Intent intent = new Intent(getApplicationContext(), ScreenChat.class);
        startActivity(intent);

        destroyIronSourceBanner();
    }
}
