// Stand-in for the StartApp SDK's entry point (an ad service, not rebuilt here): there is
// nothing to start.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }
}
