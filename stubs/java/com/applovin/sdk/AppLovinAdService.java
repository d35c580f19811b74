// Stand-in for the AppLovin SDK (a service that can't be had here): only the members this app calls.
package com.applovin.sdk;

public class AppLovinAdService {
    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        // Always reports an ad at once and never calls failedToReceiveAd, unlike the SDK's network
        // load.
        if (listener != null) {
            listener.adReceived(new AppLovinAd() {
            });
        }
    }
}
