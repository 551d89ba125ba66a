package com.teltezo.transparan.ui;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

/**
 * Initialises the Audience Network SDK before a screen asks it for a banner.
 */
public class AudienceNetworkInitializeHelper {

    public static void initialize(Context context) {
        AudienceNetworkAds.initialize(context);
    }
}
