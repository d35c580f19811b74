/*
 * Plays a bundled video on a loop while a front camera preview is drawn in a SurfaceView, and
 * leaves the screen through an interstitial ad. onCreate picks a layout, builds AdConfig, starts
 * the ads, opens the camera and starts the video. The SurfaceHolder callbacks then attach the
 * camera to the surface and start the preview. onPause stops the preview and onDestroy releases
 * the camera. The ad provider comes from the "ads" setting, with "00" as its default.
 */
package com.nortetra.tentaclecloset.screens;

import android.app.Activity;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import bora.toma.uma.call.R;

import ads.BannerAds;
import ads.InterstitialAds;
import utils.AdConfig;
import utils.NetworkHelper;

public class ScreenAcceptVideo extends Activity implements SurfaceHolder.Callback{

    public InterstitialAds interstitialAdModule;
    public BannerAds bannerAdModule;
    public AdConfig adConfig;

    public ImageView finishVideoCall;
    public VideoView videoView;
    public SurfaceView cameraView;
    public Camera camera;
    public int countCam;

    public final void initAds()
    {
        // initInterstitialAds creates and loads a new interstitial that replaces the one made
        // here.
        interstitialAdModule = new InterstitialAds(this,this) ;
        initInterstitialAds();
        initBannerAds();
    }
    public final void initBannerAds()
    {
        // The banner is built here for every provider except "ironsource". If no provider is
        // stored, the "00" default passes this check.
        if (!adConfig.getString("ads","00").equals("ironsource"))
        {
            bannerAdModule = new BannerAds(this,this);
            // ironSource is loaded in onResume instead.
            bannerAdModule.load(adConfig.getString("ads","00"));
        }

    }
    public final void initInterstitialAds()
    {
        interstitialAdModule = new InterstitialAds(this,this);
        // The ad is loaded now so that closeScreenWithAd can show it right away.
        interstitialAdModule.load(adConfig.getString("ads","00"));
    }
    public final void closeScreenWithAd()
    {
        NetworkHelper networkHelper = new NetworkHelper(this);
        // Only a connected device shows the ad, and closing the ad runs onBackPressed, which
        // finishes the screen. When offline, only the message appears and the screen stays open.
        if(networkHelper.isConnected())
        {
            interstitialAdModule.setOnAdClosedListener(new InterstitialAds.OnAdClosed() {
                @Override
                public void onAdClosed() {
                    onBackPressed();
                }
            });
            interstitialAdModule.show(adConfig.getString("ads","00"));
        }
        else
        {
            networkHelper.showNoConnectionMessage();
        }
    }


    /**
     * This is called from the prepared listener, so looping is set on the player that VideoView
     * has just prepared.
     */
    public static void loopVideo(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(true);
    }
    public void closeScreen()
    {
        closeScreenWithAd();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (bannerAdModule.adView != null) bannerAdModule.adView.destroy();

        this.finish();

    }


    public void openFrontCamera()
    {
        // The same CameraInfo is reused, and getCameraInfo overwrites it for each index.
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        countCam = Camera.getNumberOfCameras();
        // Every front camera is tried, so camera ends up with the last one that opened and the
        // earlier one is released; a failed open leaves it unchanged, possibly null.
        for ( int camIdx = 0; camIdx<countCam; camIdx++) {
            Camera.getCameraInfo( camIdx, cameraInfo);
            if ( cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    Camera opened = Camera.open( camIdx);
                    if (camera != null) camera.release();
                    camera = opened;
                } catch (RuntimeException e) {
                }
            }
        }

    }
    public void playIntroVideo()
    {
        if(adConfig.getBoolean("show test video",false)) {
            videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.other));
        }
        else
        {
            videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.hero_video));
        }

        videoView.setOnPreparedListener(mediaPlayer -> {
            ScreenAcceptVideo.loopVideo(mediaPlayer);
        });
        videoView.start();
    }

    public void setupCameraPreview()
    {
        cameraView = findViewById(R.id.surfaceCam);
        cameraView.getHolder().addCallback(this);
        // Older Android versions needed the push-buffer type for a camera preview surface.
        cameraView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // The camera is opened in onCreate, before the surface exists, so surfaceCreated and
        // surfaceChanged find the camera field already set.
        openFrontCamera();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Devices below API 26 (O) get screen_video_chat, and newer ones get
        // screen_video_chat_two.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setContentView(R.layout.screen_video_chat);
        } else {
            setContentView(R.layout.screen_video_chat_two);
        }
        // AdConfig must exist before initAds and every other read of the "ads" setting.
        adConfig = new AdConfig(this);
        initAds();

        finishVideoCall = findViewById(R.id.finish_video);
        videoView = findViewById(R.id.video_play);

        setupCameraPreview();
        playIntroVideo();

        finishVideoCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (videoView != null) videoView.pause();
                videoView = null;
                closeScreen();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the "facebook" provider has its banner destroyed here.
        if (adConfig.getString("ads", "00").equals("facebook")) {
            bannerAdModule.facebookBanner.destroy();
        }
        if (camera != null) {
            camera.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (camera != null) {
            // Nothing in onResume restarts the preview. It starts again only through
            // surfaceChanged.
            camera.stopPreview();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new ironSource banner is built and loaded on every resume.
        if (adConfig.getString("ads", "00").equals("ironsource")) {
            bannerAdModule = new BannerAds(this, this);
            bannerAdModule.load(adConfig.getString("ads", "00"));
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            camera.setPreviewDisplay(cameraView.getHolder());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        try {
            Camera.Parameters parameters = camera.getParameters();
            // The first supported size is taken whatever the surface's width and height are. For
            // example, a list that begins with 1920x1080 gives that size even on a 720-wide
            // surface.
            Camera.Size size = parameters.getSupportedPreviewSizes().get(0);
            parameters.setPreviewSize(size.width, size.height);
            camera.setParameters(parameters);
            // The 90-degree rotation lines the preview up with a portrait screen.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            // The preview starts only after the size, orientation and display are set. Any
            // exception is swallowed, which leaves the surface empty.
            camera.startPreview();
        } catch (Exception e) {
        }
    }

    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // This callback only logs. The camera stays open until onDestroy releases it.
        Log.i("PREVIEW","surfaceDestroyed");

    }



}
