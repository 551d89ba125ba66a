/*
 * Pages through a fixed list of remote images in a ViewPager and lets the user set the current one
 * as the wallpaper or save it to external storage. initComponents wires the pager and the two
 * buttons; onPageSelected keeps pos in step with the visible page, and both buttons read pos when
 * clicked. setWallpaper and downloadImage fetch the image through Picasso into a Target whose
 * callbacks show and hide the one shared progress bar. Banners are set up as on the web page
 * screen: the AdMob view is always attached, and Pengaturan.PENGATURAN_IKLAN picks which banner is
 * actually loaded.
 */
package com.teltezo.transparan;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdView;
import com.github.clans.fab.FloatingActionButton;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.teltezo.transparan.adapter.ViewPagerAdapter;
import com.teltezo.transparan.config.Pengaturan;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public class WallActivity extends AppCompatActivity {
    /**
     * Index into imageUrls of the selected page. It starts at 0 because onPageSelected is not
     * called for the initial page, which is page 0.
     */
    private int pos = 0;

    /**
     * Sets the page order and the download names; a file is named by the text after the last '/',
     * so an entry ending in "/s1600/1.png" is saved as "1.png".
     */
    private final String[] imageUrls = {
            "https://1.bp.blogspot.com/-nlLsBDADCWI/XeLQFZ5da4I/AAAAAAAAAzc/uY5tuaVh__8wT67mj_CqG2Xrj1T1TAjzgCNcBGAsYHQ/s1600/1.png",
            "https://4.bp.blogspot.com/-jod03QXZt8E/XeLRCLcJOoI/AAAAAAAAA1Q/jQkj7xNejPE7542VriWpGyY9q6pogt9EACNcBGAsYHQ/s1600/4.png",
            "https://2.bp.blogspot.com/-M9LdSrw0iPc/XeLREEkJioI/AAAAAAAAA1U/bcuQ2hscA3EQHbgclh2qDXAw2gse1N2vgCNcBGAsYHQ/s1600/5.png",
            "https://4.bp.blogspot.com/-2svmw74VZyk/XeLRHcw1rMI/AAAAAAAAA1c/YKvoh6YBZlokrW1LD73Acnq_RHE_qkeoACNcBGAsYHQ/s1600/6.png",
            "https://2.bp.blogspot.com/-jg4aDJiYyn4/XeLRJlG-_3I/AAAAAAAAA1g/rhCPKiCDJegZwSiCJn4DkNWUdSW0MaL7QCNcBGAsYHQ/s1600/7.png",
            "https://2.bp.blogspot.com/-Lst2Vp6vF3o/XeLRMI5zWXI/AAAAAAAAA1o/kIRgIYDogk0xvYoSXoSEeUCQr5cqMpqpgCNcBGAsYHQ/s1600/8.png",
            "https://3.bp.blogspot.com/-LWg2LQaUl-k/XeLRORqPzaI/AAAAAAAAA1s/mkAhBLRZtnsCUIGJlGrWsVa18bTkTIZuwCNcBGAsYHQ/s1600/9.png",
            "https://2.bp.blogspot.com/-9fuJeFLWqg0/XeLQFINh7MI/AAAAAAAAAzY/vVn5OVX-RUUmoE2ZJ-7oFXeLf3cxoBIbgCNcBGAsYHQ/s1600/10.png",
            "https://1.bp.blogspot.com/-REuKKysWckg/XeLQGXzk-xI/AAAAAAAAAzg/hJELsnqiNPAHejRN-M6MY8sjHt6Bb_YMwCNcBGAsYHQ/s1600/11.png",
            "https://1.bp.blogspot.com/-80w7ex9BeLU/XeLQLXIkdOI/AAAAAAAAAzo/TpW_CbOOvA8NilDlnPtSBJqfingY_KxuwCNcBGAsYHQ/s1600/12.png",
            "https://3.bp.blogspot.com/-cHSjBBcsJWE/XeLQK4Vt7UI/AAAAAAAAAzk/9KC4CwF8hEIRqhmHIfY00Ft1cdq0AaeigCNcBGAsYHQ/s1600/13.png",
            "https://4.bp.blogspot.com/-vmkywUAJm7M/XeLQMdzjSKI/AAAAAAAAAzs/bLYApA7SRqUAdofYdpb0otCyTcOL6i0ygCNcBGAsYHQ/s1600/14.png",
            "https://3.bp.blogspot.com/-SpcpPOoajwk/XeLQNyNUf0I/AAAAAAAAAzw/9UflH1_sJR8nBpdt82DknuUHpdkyfD8_gCNcBGAsYHQ/s1600/16.png",
            "https://4.bp.blogspot.com/-9JFSZv1pers/XeLQScckt_I/AAAAAAAAAz4/DYUZ85zfpO0P9mHUc0_YWQikG2fXNe3bACNcBGAsYHQ/s1600/19.png",
            "https://4.bp.blogspot.com/-cqe6UVU3QFE/XeLQVEPBq6I/AAAAAAAAAz8/U-RX_Jw0oBY9vA-PkIQbC4--bjq454-sgCNcBGAsYHQ/s1600/20.png",
            "https://3.bp.blogspot.com/-awpIMMemE4k/XeLQblU8l0I/AAAAAAAAA0I/-1ASLGp63jEK-TGg9xN2KVA3Wh-cl7CDQCNcBGAsYHQ/s1600/21.png",
            "https://4.bp.blogspot.com/-9_Ci7BPXjtI/XeLQf3_aDcI/AAAAAAAAA0Q/4ceLfVNStKsXcnW_8C-REVSY_Ksh1xw6QCNcBGAsYHQ/s1600/22.png",
            "https://1.bp.blogspot.com/-9lv-60G0zMc/XeLQ_kRGxII/AAAAAAAAA1M/fF8M4SFn5z0ArjI-U7CkchxXMJLovM9BACNcBGAsYHQ/s1600/31.png",
            "https://2.bp.blogspot.com/-Fi_oHMzknFw/XeLQ9RDjUfI/AAAAAAAAA1I/hujcYvj33pQTiSxsUKhCKC-LyBxdJAmvwCNcBGAsYHQ/s1600/30.png",
            "https://4.bp.blogspot.com/-q2W_Hk3U-AA/XeLQ51vM1HI/AAAAAAAAA1A/2LsFCy_kWMobomb03LwABNT1_Lt6qTAZQCNcBGAsYHQ/s1600/29.png",
            "https://1.bp.blogspot.com/-AI051NAnjLw/XeLQ2QnLAmI/AAAAAAAAA08/JJCixzTIbqQHjSNB5pcHUCVDIsdf75jYQCNcBGAsYHQ/s1600/28.png",
            "https://3.bp.blogspot.com/-FRA9EBooHwU/XeLQzmV-wqI/AAAAAAAAA04/vcwpC-T4Rw0oyQy31X9qbdFL801HGuuigCNcBGAsYHQ/s1600/27.png",
            "https://3.bp.blogspot.com/-9oHs_zbu9N4/XeLQt8Z9-2I/AAAAAAAAA0s/luzT9SzrjiE9aLFgLULt5Edxc4bxKy4uQCNcBGAsYHQ/s1600/26.png",
            "https://1.bp.blogspot.com/-SIrT_IgN2co/XeLQqQPBiDI/AAAAAAAAA0k/DUskdS48_yIH6BMo4IBhur6qmeuyC_tfwCNcBGAsYHQ/s1600/25.png",
            "https://3.bp.blogspot.com/-qvPHUPn-N04/XeLQoPIkLdI/AAAAAAAAA0g/YqU0MMmWYV4y-LzVdlhJR-2fa9FfP-PYQCNcBGAsYHQ/s1600/24.png",
            "https://1.bp.blogspot.com/-Arl93F_5hnM/XeLQkLwKb0I/AAAAAAAAA0Y/nf1U5zOZ3Uc8-hHGsF1ANrFXn4Eq7X99gCNcBGAsYHQ/s1600/23.png"
    };
    /**
     * Shared by setWallpaper and downloadImage; whichever of their callbacks runs hides it,
     * whatever load started it.
     */
    private ProgressBar progressBar;

    FloatingActionButton fab;
    FloatingActionButton fab2;
    ViewPager viewPager;

    FrameLayout adContainerView;
    com.google.android.gms.ads.AdView mAdView;
    AdView adViewfb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall);

        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Called right after setContentView so the views it looks up exist; it does not depend on
        // the ad setup that follows.
        initComponents();

        StartAppSDK.init(this, Pengaturan.STARAPPID, false);
        StartAppAd.disableSplash();

        adContainerView = findViewById(R.id.ad_view_container);

        // Create an ad.
        mAdView = new com.google.android.gms.ads.AdView(WallActivity.this);
        // mAdView only gets a size and an ad in loadBanner; in the other modes it stays attached
        // without a request.
        mAdView.setAdUnitId(Pengaturan.ADMOB_BANNER);
        adContainerView.addView(mAdView);

        // Same three-way choice as the web page screen; values other than "1" to "3" load no
        // banner.
        if (Pengaturan.PENGATURAN_IKLAN.equals("1")) {
            loadBanner();
        } else if (Pengaturan.PENGATURAN_IKLAN.equals("2")) {
            bannerstartapp();
        } else if (Pengaturan.PENGATURAN_IKLAN.equals("3")) {
            bannerfan();
        }
    }

    /**
     * Requests an AdMob banner sized for the screen. The keywords go into the request as listed,
     * repeats included, and because setLocation replaces its value, the request ends with the last
     * location set.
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
        // The size has to be on the view before loadAd is called below.
        mAdView.setAdSize(adSize);

        mAdView.loadAd(adRequest);
    }

    /**
     * Width in dp is pixels divided by density, truncated: 720 px at density 2.0 gives 360. The
     * SDK returns an anchored adaptive size with a height chosen for that width in the current
     * orientation.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(WallActivity.this, adWidth);
    }

    /**
     * Adds a StartApp banner to mainLayout, centred horizontally and, with no vertical rule, at
     * the top.
     */
    private void bannerstartapp() {
        // mainLayout must be a RelativeLayout in activity_wall.
        RelativeLayout mainLayout = findViewById(R.id.mainLayout);

        Banner startAppBanner = new Banner(this);
        RelativeLayout.LayoutParams bannerParameters =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mainLayout.addView(startAppBanner, bannerParameters);
    }

    /**
     * Places a 50 dp high Audience Network banner in banner_container, which must be a
     * LinearLayout, then starts the request.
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
     * Looks up the buttons, bar and pager, gives the pager an adapter over imageUrls and wires the
     * listeners; the buttons pass pos, so they act on the page selected at click time.
     */
    private void initComponents() {
        fab = findViewById(R.id.fab_setwall);
        fab2 = findViewById(R.id.fab_download);
        progressBar = findViewById(R.id.progressbar);

        //      adapter
        viewPager = findViewById(R.id.vpager_wall);

        ViewPagerAdapter adapterViewPager = new ViewPagerAdapter(this, imageUrls);
        viewPager.setAdapter(adapterViewPager);

        // Only onPageSelected matters; the two scroll callbacks are required by the interface and
        // left empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Runs once a page becomes selected, so swiping from the first image to the second
                // sets pos to 1.
                pos = position;
            }
        });


        //      fab click
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWallpaper(pos);
            }
        });
        fab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadImage(pos);
            }
        });

    }

    /**
     * Picasso fetches the image at position, or takes it from its cache, and hands the Bitmap to
     * the Target on the main thread, where setBitmap replaces the system wallpaper. On a
     * memory-cache hit onBitmapLoaded runs without onPrepareLoad, so the bar never appears.
     */
    private void setWallpaper(int position) {

        Picasso.get().load(imageUrls[position]).into(new Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(WallActivity.this);
                try {
                    // May throw IOException; either way a toast reports the outcome and the bar is
                    // hidden afterwards.
                    wallpaperManager.setBitmap(bitmap);
                    Toast.makeText(WallActivity.this, "Wallpaper Changed", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(WallActivity.this, "Setting wallpaper failed", Toast.LENGTH_SHORT).show();
                }
                Log.d("TAG", "onBitmapLoaded: ");
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                Log.d("TAG", "FAILED");
                progressBar.setVisibility(View.GONE);
                Toast.makeText(WallActivity.this, "Loading image failed", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                Log.d("TAG", "Prepare Load");
                // Shown here and hidden in onBitmapLoaded or onBitmapFailed.
                progressBar.setVisibility(View.VISIBLE);
            }
        });


    }

    /**
     * Loads the bitmap the same way as setWallpaper, then writes it out on a new thread so the
     * file I/O stays off the main thread. position can be used inside run because the parameter is
     * effectively final.
     */
    private void downloadImage(int position) {
        Picasso.get().load(imageUrls[position]).into(new Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Save under the last path segment of the image URL
                        String url = imageUrls[position];
                        // The path is the external storage root plus the name after the last '/',
                        // so an entry ending in "/s1600/12.png" becomes "<root>/12.png".
                        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/"
                                + url.substring(url.lastIndexOf('/') + 1));
                        try {
                            // Returns false without error when the file already exists; the
                            // FileOutputStream below then truncates it, so downloading the same
                            // image twice overwrites the first copy.
                            file.createNewFile();
                            // try-with-resources closes the stream even when compress or flush
                            // fails; an IOException still reaches the catch below.
                            try (FileOutputStream ostream = new FileOutputStream(file)) {
                                // Quality 80 on the 0 to 100 scale.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, ostream);
                                ostream.flush();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            Log.e("IOException", e.getLocalizedMessage());
                            // Toasts must be shown from the main thread, so the failure message is
                            // posted back with runOnUiThread.
                            runOnUiThread(() -> Toast.makeText(WallActivity.this, "Download image failed",
                                    Toast.LENGTH_SHORT).show());
                        }
                    }
                });
                thread.start();
                // Runs as soon as the thread starts, so the bar disappears before the file is
                // written. Success shows no message; a failed write shows "Download image failed".
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                Log.d("TAG", "FAILED");
                progressBar.setVisibility(View.GONE);
                // A failed fetch means nothing is written and no thread is started.
                Toast.makeText(WallActivity.this, "Download image failed", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                // As in setWallpaper, not called on a memory-cache hit, so in that case the bar
                // stays hidden.
                progressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menu) {
        // Home starts a new MainActivity and finishes this screen, returning false even for the
        // handled item; every other item goes to super.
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
