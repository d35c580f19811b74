// Stand-in for the Google Mobile Ads SDK (a service that can't be had here): only the members this app calls.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
