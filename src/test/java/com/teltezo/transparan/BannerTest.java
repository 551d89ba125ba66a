/*
 * Checks that PENGATURAN_IKLAN decides which banner WaWarna builds: "1" gives a sized, loading
 * AdView in ad_view_container, "2" a horizontally centred Banner in mainLayout, "3" an Audience
 * Network AdView in banner_container, and "0" none of these. Each case opens a fresh activity
 * after setting the shared static setting.
 */
package com.teltezo.transparan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.startapp.sdk.ads.banner.Banner;
import com.teltezo.transparan.config.Pengaturan;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @After
    public void restoreSetting() {
        // The setting is static and outlives a test, so later tests would otherwise see the last
        // value set here.
        Pengaturan.PENGATURAN_IKLAN = "1";
    }

    private static WaWarna open(String network) {
        // Set before setup(), so the screen already sees it while it is being created.
        Pengaturan.PENGATURAN_IKLAN = network;
        return Robolectric.buildActivity(WaWarna.class).setup().get();
    }

    private static AdView adMob(WaWarna activity) {
        return (AdView) ((FrameLayout) activity.findViewById(R.id.ad_view_container)).getChildAt(0);
    }

    private static View startApp(WaWarna activity) {
        ViewGroup mainLayout = activity.findViewById(R.id.mainLayout);
        // Scans every child, because the test does not pin where the Banner sits in mainLayout.
        for (int i = 0; i < mainLayout.getChildCount(); i++) {
            if (mainLayout.getChildAt(i) instanceof Banner) {
                return mainLayout.getChildAt(i);
            }
        }
        return null;
    }

    private static View audienceNetwork(WaWarna activity) {
        return ((LinearLayout) activity.findViewById(R.id.banner_container)).getChildAt(0);
    }

    @Test
    public void settingChoosesBanner() {
        WaWarna admob = open("1");
        DisplayMetrics metrics = admob.getResources().getDisplayMetrics();
        // The banner width is the screen width in dp, truncated: for example 720 px at density 2.0
        // gives 360.
        assertEquals((int) (metrics.widthPixels / metrics.density), adMob(admob).getAdSize().getWidth());
        // True only once loadAd accepted a request, which needs both ad size and unit id.
        assertTrue(adMob(admob).isLoading());

        View banner = startApp(open("2"));
        int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);

        assertTrue(audienceNetwork(open("3")) instanceof com.facebook.ads.AdView);

        WaWarna none = open("0");
        // The AdView is still there but never got a size, and neither other banner was added.
        assertNull(adMob(none).getAdSize());
        assertNull(startApp(none));
        assertNull(audienceNetwork(none));
    }
}
