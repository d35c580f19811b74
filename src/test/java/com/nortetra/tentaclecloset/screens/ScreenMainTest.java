/*
 * Robolectric tests for the home screen. They cover camera-permission gating of the call, video
 * and chat cards, the ad step before each card opens its screen, the rate and share actions, the
 * promo cards, and the banner of each network. Every launch is fully set up, so onCreate and
 * onResume have run and the interstitial for the chosen network has already been requested.
 */
package com.nortetra.tentaclecloset.screens;

import static com.nortetra.tentaclecloset.screens.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import com.applovin.adview.AppLovinAdView;
import com.applovin.mediation.ads.MaxAdView;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bora.toma.uma.call.R;

@RunWith(RobolectricTestRunner.class)
public class ScreenMainTest {

    /**
     * A fresh activity is built each time, so a test can change saved settings and launch again to
     * see their effect.
     */
    private static ScreenMain launch() {
        return Robolectric.buildActivity(ScreenMain.class).setup().get();
    }

    @Test
    public void cardsOpenTheirScreensAfterTheAdWhenCameraGranted() {
        grantCamera();
        network("admob", false);
        ScreenMain main = launch();
        // The admob load is expected to have finished when setup returns, so the cards go through
        // a real show and its dismissal callback.
        assertNotNull(main.interstitialAds.admobInterstitial);

        main.startCallCard.performClick();
        assertEquals(ScreenWaitingCall.class.getName(), nextScreen());
        main.startVideoCallCard.performClick();
        assertEquals(ScreenWaitingVideo.class.getName(), nextScreen());
        main.startChatCard.performClick();
        assertEquals(ScreenChat.class.getName(), nextScreen());
    }

    @Test
    public void everyNetworksInterstitialLetsTheCallCardGoOn() {
        grantCamera();
        // Each pair is a network name and the "is MAX" flag. applovin appears twice to cover both
        // AppLovin paths, and "00" matches no network.
        String[][] networks = {{"admob", "false"}, {"facebook", "false"}, {"applovin", "true"},
                {"applovin", "false"}, {"ironsource", "false"}, {"00", "false"}};
        for (String[] ads : networks) {
            network(ads[0], Boolean.parseBoolean(ads[1]));
            launch().startCallCard.performClick();
            assertEquals(ads[0], ScreenWaitingCall.class.getName(), nextScreen());
        }
    }

    @Test
    public void cameraPromptThenGrantOpensTheScreenOfItsRequestCode() {
        // The cards and screens arrays line up by index. The request code of each card's
        // permission prompt is its index plus one: 1 for call, 2 for chat and 3 for video.
        int[] cards = {R.id.StartCall, R.id.StartChat, R.id.start_call_video};
        Class<?>[] screens = {ScreenWaitingCall.class, ScreenChat.class, ScreenWaitingVideo.class};
        for (int i = 0; i < cards.length; i++) {
            ScreenMain main = launch();
            main.findViewById(cards[i]).performClick();
            int requestCode = shadowOf(main).getLastRequestedPermission().requestCode;
            assertEquals(i + 1, requestCode);
            // Without the camera permission, a click only asks for it, so no screen starts yet.
            assertNull(nextScreen());

            grantCamera();
            main.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.CAMERA},
                    new int[]{PackageManager.PERMISSION_GRANTED});
            assertEquals(screens[i].getName(), nextScreen());
            // The permission is denied again so that the next card also has to prompt.
            shadowOf(app()).denyPermissions(Manifest.permission.CAMERA);
        }
    }

    @Test
    public void cameraPromptCancelledKeepsHomeAndDeniedToastsAndFinishes() {
        ScreenMain main = launch();
        main.startCallCard.performClick();
        // Empty arrays mean the prompt was cancelled, and the home screen must stay open.
        main.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertFalse(main.isFinishing());

        // An actual denial must show the toast and finish the home screen, with no screen opened.
        main.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals("Opps..Permission Denied", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
        assertNull(nextScreen());
    }

    @Test
    public void offlineCardShowsOnlyANoConnectionMessage() {
        grantCamera();
        offline();
        // While offline, the card shows only the no-connection toast, and no ad step or screen
        // follows.
        launch().startChatCard.performClick();

        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen());
    }

    @Test
    public void promoCardsShowOnlyWhenShowRateAndNotRated() {
        // With "show rate" unset, the promo cards stay hidden. Setting it shows them, and a saved
        // "rated" hides them again on the next launch.
        assertEquals(View.GONE, launch().startCall2Card.getVisibility());

        prefs().putBoolean("show rate", true);
        ScreenMain main = launch();
        assertEquals(View.VISIBLE, main.startCall2Card.getVisibility());
        assertEquals(View.VISIBLE, main.startVideo2Card.getVisibility());

        prefs().putBoolean("rated", true);
        assertEquals(View.GONE, launch().startChat2Card.getVisibility());
    }

    @Test
    public void rateDialogSavesRatedOpensStoreHidesCardsAndDismisses() {
        prefs().putBoolean("show rate", true);
        ScreenMain main = launch();
        main.startVideo2Card.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Tapping rate saves "rated", opens the market link and hides the promo cards at once. The
        // dialog, though, stays open until the main looper has run for a second.
        dialog.findViewById(R.id.rateBTN).performClick();

        assertTrue(prefs().getBoolean("rated", false));
        assertEquals("market://details?id=" + main.getPackageName(), nextStarted().getDataString());
        assertEquals(View.GONE, main.startChat2Card.getVisibility());
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateIconOpensTheMarketElseTheWebStore() {
        ScreenMain main = launch();
        main.rateImage.performClick();
        assertEquals("market://details?id=" + main.getPackageName(), nextStarted().getDataString());

        // checkActivities makes a start fail when no app resolves the intent. The market link has
        // no resolver, so the click falls back to the web store address, which is given one here.
        shadowOf(app()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(
                "http://play.google.com/store/apps/details?id=" + main.getPackageName()));
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        main.rateImage.performClick();
        assertEquals(web.getDataString(), nextStarted().getDataString());
    }

    @Test
    public void shareSendsPlainTextOrToastsWhenNothingTakesIt() {
        ScreenMain main = launch();
        // No app is registered for plain-text sends, so the click shows a toast and starts
        // nothing.
        main.shareImage.performClick();
        assertEquals("There is no app availalbe for this task", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(send, new ResolveInfo());
        main.shareImage.performClick();
        Intent shared = nextStarted();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        // The shared text must contain the package name, so the message points at this app.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains(main.getPackageName()));
    }

    @Test
    public void bannerOfEachNetworkGoesIntoTheContainer() {
        network("admob", false);
        assertTrue(banner(launch()).getChildAt(0) instanceof com.google.android.gms.ads.AdView);

        network("applovin", true);
        View max = banner(launch()).getChildAt(0);
        assertTrue(max instanceof MaxAdView);
        // The MAX banner gets an explicit height taken from the banner_height dimension.
        assertEquals(app().getResources().getDimensionPixelSize(R.dimen.banner_height), max.getLayoutParams().height);

        network("applovin", false);
        assertTrue(banner(launch()).getChildAt(0) instanceof AppLovinAdView);

        // "00" adds no banner, so the container stays empty.
        network("00", false);
        assertEquals(0, banner(launch()).getChildCount());

        network("facebook", false);
        ActivityController<ScreenMain> facebook = Robolectric.buildActivity(ScreenMain.class).setup();
        assertTrue(banner(facebook.get()).getChildAt(0) instanceof com.facebook.ads.AdView);
        // Destroying the activity must take the facebook banner out of the container.
        facebook.destroy();
        assertEquals(0, banner(facebook.get()).getChildCount());
    }

    @Test
    public void ironSourceBannerIsBuiltOnResumeAndDestroyedOnLeaving() {
        grantCamera();
        network("ironsource", false);
        ScreenMain main = launch();
        assertTrue(banner(main).getChildAt(0) instanceof IronSourceBannerLayout);

        // Opening another screen must remove the ironsource banner from home's container.
        main.startVideoCallCard.performClick();
        assertEquals(ScreenWaitingVideo.class.getName(), nextScreen());
        assertEquals(0, banner(main).getChildCount());
    }
}
