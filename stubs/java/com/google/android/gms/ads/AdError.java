// Stand-in for the Google Mobile Ads SDK (a service that can't be had here): only the members this app calls.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
