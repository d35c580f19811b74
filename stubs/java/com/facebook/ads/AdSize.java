// Stand-in for the Facebook Audience Network SDK (a service that can't be had here): only the members this app calls.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
