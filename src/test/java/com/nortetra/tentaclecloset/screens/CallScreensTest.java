/*
 * Robolectric tests for the incoming call and video screens, the accepted call and the video call.
 * They check what each screen shows, how the ringtone MediaPlayer loops and is released, and which
 * screen comes next. Every activity is built with setup, so onCreate, onStart and onResume have
 * run before any click. The statically imported Screens helpers, such as network, offline, prefs,
 * banner and nextScreen, handle setup and checks.
 */
package com.nortetra.tentaclecloset.screens;

import static com.nortetra.tentaclecloset.screens.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.media.MediaPlayer;

import com.ironsource.mediationsdk.IronSourceBannerLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import bora.toma.uma.call.R;

@RunWith(RobolectricTestRunner.class)
public class CallScreensTest {

    @Before
    public void ringtonesHaveMedia() {
        // Gives every data source a 1000 ms duration, so the shadow players can prepare and start
        // like real ones.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void waitingCallShowsTheHeroLoopsTheRingAndAcceptOpensTheCall() {
        ScreenWaitingCall call = Robolectric.buildActivity(ScreenWaitingCall.class).setup().get();
        assertEquals(call.getString(R.string.Chat_name), call.heroName.getText().toString());
        assertEquals(call.getString(R.string.NumberPhone), call.heroNumber.getText().toString());
        assertNotNull(call.heroImage.getBackground());

        MediaPlayer first = call.ringtonePlayer;
        assertEquals(State.STARTED, shadowOf(first).getState());
        // When the first playback ends, the test expects that player to be released and a new one
        // started, so the ring loops by replacing the player.
        shadowOf(first).invokeCompletionListener();
        assertEquals(State.END, shadowOf(first).getState());
        assertNotSame(first, call.ringtonePlayer);
        assertEquals(State.STARTED, shadowOf(call.ringtonePlayer).getState());

        MediaPlayer ring = call.ringtonePlayer;
        // A single accept click must open ScreenAcceptCall, finish the waiting screen and end the
        // current ring.
        call.acceptButton.performClick();
        assertEquals(ScreenAcceptCall.class.getName(), nextScreen());
        assertTrue(call.isFinishing());
        assertEquals(State.END, shadowOf(ring).getState());
    }

    @Test
    public void waitingCallRefuseStopsTheRingThenClosesAfterTheAd() {
        network("facebook", false);
        ScreenWaitingCall call = Robolectric.buildActivity(ScreenWaitingCall.class).setup().get();
        MediaPlayer ring = call.ringtonePlayer;

        // With the facebook network, refusing ends the ring and closes the screen without opening
        // any other screen.
        call.refuseButton.performClick();

        assertEquals(State.END, shadowOf(ring).getState());
        assertTrue(call.isFinishing());
        assertNull(nextScreen());
    }

    @Test
    public void offlineEndTapsKeepTheScreenOpenAndCanBeTappedAgain() {
        // While offline, the end buttons must keep their screen open, and a second tap must not
        // finish it either. Refusing the video still goes home.
        offline();
        ScreenWaitingCall call = Robolectric.buildActivity(ScreenWaitingCall.class).setup().get();
        call.refuseButton.performClick();
        call.refuseButton.performClick();
        assertFalse(call.isFinishing());

        ScreenWaitingVideo video = Robolectric.buildActivity(ScreenWaitingVideo.class).setup().get();
        video.acceptButton.performClick();
        video.acceptButton.performClick();
        assertFalse(video.isFinishing());
        video.refuseButton.performClick();
        assertEquals(ScreenMain.class.getName(), nextScreen());

        ScreenAcceptVideo videoCall = Robolectric.buildActivity(ScreenAcceptVideo.class).setup().get();
        videoCall.finishVideoCall.performClick();
        videoCall.finishVideoCall.performClick();
        assertFalse(videoCall.isFinishing());
    }

    @Test
    public void acceptedCallShowsTheHeroAndEndingItCloses() {
        ScreenAcceptCall call = Robolectric.buildActivity(ScreenAcceptCall.class).setup().get();
        assertEquals(call.getString(R.string.Chat_name), call.heroName.getText().toString());
        assertEquals(call.getString(R.string.NumberPhone), call.heroNumber.getText().toString());

        call.endCallButton.performClick();
        assertTrue(call.isFinishing());
    }

    @Test
    public void waitingVideoAcceptStopsTheRingThenOpensTheVideoCall() {
        // With applovin, accept must end the replacement ring, not only the first player, before
        // the video call opens.
        network("applovin", false);
        ScreenWaitingVideo video = Robolectric.buildActivity(ScreenWaitingVideo.class).setup().get();
        MediaPlayer first = video.ringtonePlayer;
        shadowOf(first).invokeCompletionListener();
        assertEquals(State.END, shadowOf(first).getState());
        MediaPlayer ring = video.ringtonePlayer;
        assertEquals(State.STARTED, shadowOf(ring).getState());

        video.acceptButton.performClick();

        assertEquals(State.END, shadowOf(ring).getState());
        assertEquals(ScreenAcceptVideo.class.getName(), nextScreen());
        assertTrue(video.isFinishing());
    }

    @Test
    public void waitingVideoRefuseOpensHome() {
        ScreenWaitingVideo video = Robolectric.buildActivity(ScreenWaitingVideo.class).setup().get();
        video.refuseButton.performClick();

        assertEquals(ScreenMain.class.getName(), nextScreen());
        assertTrue(video.isFinishing());
    }

    @Test
    public void videoCallLoopsTheHeroVideoWithTheFrontCamera() {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // A front-facing camera registered at index 0 gives the video call a camera to open, so
        // its camera field is not null.
        ShadowCamera.addCameraInfo(0, front);
        ScreenAcceptVideo video = Robolectric.buildActivity(ScreenAcceptVideo.class).setup().get();

        assertNotNull(video.camera);
        assertTrue(shadowOf(video.videoView).getVideoURIString().endsWith("/" + R.raw.hero_video));
        MediaPlayer player = new MediaPlayer();
        // The prepared listener is fired by hand with a new player to check that it turns looping
        // on.
        shadowOf(video.videoView).getOnPreparedListener().onPrepared(player);
        assertTrue(player.isLooping());

        // Setting "show test video" and building a fresh screen switches the played resource from
        // hero_video to other.
        prefs().putBoolean("show test video", true);
        video = Robolectric.buildActivity(ScreenAcceptVideo.class).setup().get();
        assertTrue(shadowOf(video.videoView).getVideoURIString().endsWith("/" + R.raw.other));
    }

    @Test
    public void endingTheVideoCallClosesItWithEveryNetwork() {
        // "00" matches no network, and ending the call must still close the screen.
        for (String ads : new String[]{"admob", "facebook", "applovin", "ironsource", "00"}) {
            network(ads, false);
            ScreenAcceptVideo video = Robolectric.buildActivity(ScreenAcceptVideo.class).setup().get();
            video.finishVideoCall.performClick();
            assertTrue(ads, video.isFinishing());
        }
    }

    @Test
    public void videoCallBuildsTheIronSourceBannerOnResume() {
        network("ironsource", false);
        ScreenAcceptVideo video = Robolectric.buildActivity(ScreenAcceptVideo.class).setup().get();
        // setup has already run onResume, so the ironsource banner is already the first child of
        // the container.
        assertTrue(banner(video).getChildAt(0) instanceof IronSourceBannerLayout);
    }
}
