// Stand-in for the Audience Network SDK's entry point (an ad service, not rebuilt here): there
// is nothing to start.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
