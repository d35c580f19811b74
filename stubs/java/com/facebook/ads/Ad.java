// Stand-in for the Facebook Audience Network SDK (a service that can't be had here): only the members this app calls.
package com.facebook.ads;

public interface Ad {
}
