// Stand-in for the AppLovin SDK (a service that can't be had here): only the members this app calls.
package com.applovin.mediation;

public interface MaxAd {
}
