/*
 * Shows a web page, loaded from the blogurl string resource, inside an in-app WebView, together
 * with a card that opens a plain-text email to contactMail and a banner ad. onCreate initialises
 * the ad SDKs, sets up the WebView and the card's click handler, then lets
 * Pengaturan.PENGATURAN_IKLAN pick which of loadBanner, bannerstartapp or bannerfan runs. The
 * AdMob view is created and attached before that choice, so it sits in its container in every mode
 * but only requests an ad when the mode is "1". The Up button replaces this screen with
 * MainActivity.
 */
package com.teltezo.transparan;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.teltezo.transparan.config.Pengaturan;
import com.teltezo.transparan.ui.AudienceNetworkInitializeHelper;

import java.util.List;
import java.util.Objects;

public class WaWarna extends AppCompatActivity {
    /**
     * Recipient put in EXTRA_EMAIL by the card's click handler; static, so every instance of this
     * activity shares it.
     */
    static String contactMail = "support@mail.example";

    CardView sendo;

    FrameLayout adContainerView;
    com.google.android.gms.ads.AdView mAdView;
    AdView adViewfb;
    /**
     * Settings of the page's WebView; the later webview.getSettings() calls change this same
     * configuration.
     */
    WebSettings mWebSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The listener is empty and nothing waits for it, so the banner request further down can
        // be issued while initialisation is still running.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AudienceNetworkInitializeHelper.initialize(this);
        AdSettings.setTestMode(Pengaturan.TESTMODE_FAN);
        // Integration errors reported by the Audience Network SDK crash the app in debug builds
        // instead of only being logged.
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);

        // Must come before the findViewById calls below, which return null for any id the layout
        // lacks.
        setContentView(R.layout.activity_wa_warna);

        ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws NullPointerException when the theme gives no action bar, so the
        // activity fails here at start-up.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        StartAppSDK.init(this, Pengaturan.STARAPPID, false);
        StartAppAd.disableSplash();

        adContainerView = findViewById(R.id.ad_view_container);

        // Create an ad.
        mAdView = new com.google.android.gms.ads.AdView(WaWarna.this);
        // The view has no size yet; loadBanner sets one before calling loadAd, since an AdMob
        // request needs a size.
        mAdView.setAdUnitId(Pengaturan.ADMOB_BANNER);
        adContainerView.addView(mAdView);

        WebView webview = findViewById(R.id.webview);
        webview.loadUrl(getString(R.string.blogurl));
        webview.setWebViewClient(new MyWebLaunch());
        mWebSettings = webview.getSettings();
        mWebSettings.setSupportZoom(false);
        mWebSettings.setDomStorageEnabled(true);
        // JavaScript and DOM storage are both on so scripted pages work, while the two file-URL
        // settings below keep file pages from reading other files or origins.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDisplayZoomControls(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webview.getSettings().setAllowFileAccessFromFileURLs(false);
        webview.getSettings().setAllowUniversalAccessFromFileURLs(false);

        sendo = findViewById(R.id.sendo);
        sendo.setOnClickListener(v -> {

            // ACTION_SEND with text/plain matches any app that accepts shared text, not only mail
            // apps, which is why a mail client is searched for below.
            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{contactMail});
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Please Give Us Happy: " + getPackageName());

            emailIntent.setType("text/plain");

            // Prefer a Gmail client when one is installed
            final PackageManager pm = getPackageManager();
            ResolveInfo best = null;
            // Lists every activity that can take this intent; flag 0 adds no extra filtering.
            final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
            // The loop keeps the last match, not the first: with matches at list positions 1 and
            // 4, best ends at position 4. With no match best stays null and the intent stays
            // implicit, so the system resolves it, possibly with a chooser.
            for (final ResolveInfo info : matches) {
                // A package name ending in ".gm" or an activity class name containing "gmail" in
                // any letter case counts as a match; toLowerCase uses the default locale.
                if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail")) {
                    best = info;
                }
            }

            if (best != null) {
                // setClassName makes the intent explicit, so only that activity is started.
                emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
            }

            // If no activity can handle the intent, startActivity throws
            // ActivityNotFoundException.
            startActivity(emailIntent);
        });

        // Only "1", "2" and "3" show a banner; any other value leaves just the unloaded AdMob view
        // added above.
        if (Pengaturan.PENGATURAN_IKLAN.equals("1")) {
            loadBanner();
        } else if (Pengaturan.PENGATURAN_IKLAN.equals("2")) {
            bannerstartapp();
        } else if (Pengaturan.PENGATURAN_IKLAN.equals("3")) {
            bannerfan();
        }

    }

    /**
     * Builds an AdMob request with the keywords and locations listed, sizes mAdView with getAdSize
     * and loads the ad into it. Repeated keywords are passed as given; setLocation is a setter, so
     * the six calls leave only the last value, dubai, in the request.
     */
    private void loadBanner() {
        Location sanFrancisco = new Location("");
        sanFrancisco.setLatitude(47.6229749);
        sanFrancisco.setLongitude(-122.3366694);

        Location newYork = new Location("");
        newYork.setLatitude(40.75889);
        newYork.setLongitude(-73.985131);

        Location london = new Location("");
        london.setLatitude(51.50732);
        london.setLongitude(-0.12765);

        Location ottawa = new Location("");
        ottawa.setLatitude(45.42111);
        ottawa.setLongitude(-75.69031);

        Location frankfurt = new Location("");
        frankfurt.setLatitude(50.11064);
        frankfurt.setLongitude(8.68209);

        Location dubai = new Location("");
        dubai.setLatitude(25.20474);
        dubai.setLongitude(55.27071);

        AdRequest adRequest = new AdRequest.Builder()
                .setLocation(sanFrancisco)
                .addKeyword("Car Insurance")
                .addKeyword("Donate Car to Charity California")
                .addKeyword("Donate Your Car Sacramento")
                .addKeyword("Royalty Free Images Stock")
                .addKeyword("Cheap Car Insurance in Virginia")
                .addKeyword("Cheap Car Insurance in Virginia")
                .addKeyword("Futuristic Architecture")
                .addKeyword("Structures Annuity Settlement ")
                .addKeyword("Donate Cars in MA")
                .addKeyword("Hard drive Data Recovery Services")
                .addKeyword("Cheap Car Insurance in Virginia")
                .addKeyword("Cheap Car Insurance in Virginia")
                .addKeyword("Low Credit Line Credit Cards")
                .addKeyword("Online Colleges")
                .addKeyword("Paperport Promotional Code")
                .addKeyword("PHD on Counseling Educationk")
                .addKeyword("Neuson")
                .addKeyword("Dedicated Hosting, Dedicated Server Hosting")
                .addKeyword("Psychic for Free")
                .addKeyword("Cheap Car Insurance in Virginia")
                .addKeyword("Cheap Car Insurance in Virginia")
                .setLocation(newYork)
                .setLocation(london)
                .setLocation(ottawa)
                .setLocation(frankfurt)
                .setLocation(dubai)
                .build();

        AdSize adSize = getAdSize();
        mAdView.setAdSize(adSize);

        mAdView.loadAd(adRequest);
    }

    /**
     * Converts the screen width from pixels to dp, the unit the adaptive banner API takes: 1080 px
     * at density 2.75 gives 392.7, which the cast truncates to 392. The SDK then picks the banner
     * height for that width in the current orientation.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(WaWarna.this, adWidth);
    }

    /**
     * Adds a StartApp banner to mainLayout, centred horizontally; with no vertical rule,
     * RelativeLayout places it at the top.
     */
    private void bannerstartapp() {
        // mainLayout must be a RelativeLayout in activity_wa_warna.
        RelativeLayout mainLayout = findViewById(R.id.mainLayout);

        Banner startAppBanner = new Banner(this);
        RelativeLayout.LayoutParams bannerParameters =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mainLayout.addView(startAppBanner, bannerParameters);
    }

    /**
     * Places a fixed 50 dp high Audience Network banner in banner_container, which must be a
     * LinearLayout for the assignment to succeed.
     */
    private void bannerfan() {
        // Instantiate an AdView object.
        adViewfb = new AdView(this, Pengaturan.FAN_BANNER, com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adViewfb);

        // Request an ad
        adViewfb.loadAd();
    }

    /**
     * Static, so it holds no reference to the activity; every link the page follows loads in the
     * same WebView instead of being handed to another app.
     */
    private static class MyWebLaunch extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Loads the URL in the same view and returns true, so the view doesn't load it again.
            view.loadUrl(url);
            return true;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menu) {
        // Home starts a new MainActivity and finishes this one, so Back from there will not return
        // here; a MainActivity already lower in the back stack stays there. It returns false even
        // for the handled item; other items go to super.
        switch (menu.getItemId()) {

            case android.R.id.home:

                Intent intent = new Intent(this.getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();
                return false;
        }
        return super.onOptionsItemSelected(menu);
    }

}
