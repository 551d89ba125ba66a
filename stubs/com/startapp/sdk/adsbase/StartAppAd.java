// Stand-in for StartApp's full-screen ads (an ad service, not rebuilt here): it has no splash ad
// to turn off.
package com.startapp.sdk.adsbase;

public class StartAppAd {

    public static void disableSplash() {
    }
}
