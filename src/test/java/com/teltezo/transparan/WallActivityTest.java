/*
 * Drives WallActivity against FakeImages, which answers each URL's file name with a solid-colour 8
 * x 6 bitmap and fails the names passed to open. The tests check the pager's page count and the
 * images it shows, that setting the wallpaper and downloading both act on the page on screen, and
 * the toast each outcome shows. Native graphics mode makes bitmaps hold real pixels, so sameAs
 * compares colours and the saved file is real JPEG data. Image loading and saving finish later, so
 * each check first waits with FakeImages.await.
 */
package com.teltezo.transparan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

/** Page 0 of WallActivity's images is ".../1.png", page 3 ".../6.png" and page 6 ".../9.png". */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallActivityTest {

    /**
     * Installing before build means the activity's first Picasso calls already reach the fresh
     * singleton and its list of failing names.
     */
    private WallActivity open(String... failingNames) throws Exception {
        FakeImages.install(failingNames);
        return Robolectric.buildActivity(WallActivity.class).setup().get();
    }

    @Test
    public void pagerShowsEachUrlsImage() throws Exception {
        WallActivity activity = open();
        ViewPager pager = activity.findViewById(R.id.vpager_wall);
        // One page for each of the 26 image URLs.
        assertEquals(26, pager.getAdapter().getCount());

        // The pager holds the page on screen, then the next one.
        FakeImages.await(() -> pager.getChildCount() == 2 && shown(pager, 1) != null);
        // imageFor rebuilds the same colour for the same name, so sameAs confirms which URL each
        // page loaded.
        assertTrue(shown(pager, 0).sameAs(FakeImages.imageFor("1.png")));
        assertTrue(shown(pager, 1).sameAs(FakeImages.imageFor("4.png")));
    }

    private static Bitmap shown(ViewPager pager, int child) {
        // The drawable stays null until Picasso delivers the image, which is what the wait above
        // polls for.
        BitmapDrawable image = (BitmapDrawable) ((ImageView) pager.getChildAt(child)).getDrawable();
        return image == null ? null : image.getBitmap();
    }

    @Test
    public void setWallpaperUsesPageOnScreen() throws Exception {
        // "9.png" fails, and by the class comment that is page 6, used for the error case below.
        WallActivity activity = open("9.png");
        ViewPager pager = activity.findViewById(R.id.vpager_wall);
        // false skips the scroll animation, so page 3 is current at once.
        pager.setCurrentItem(3, false);

        activity.findViewById(R.id.fab_setwall).performClick();
        // The first toast only appears once the image has loaded and been applied.
        FakeImages.await(() -> ShadowToast.getTextOfLatestToast() != null);

        // Reads the bitmap that WallpaperManager received for the home screen.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertTrue(wallpaper.sameAs(FakeImages.imageFor("6.png")));
        assertEquals("Wallpaper Changed", ShadowToast.getTextOfLatestToast());

        pager.setCurrentItem(6, false);
        activity.findViewById(R.id.fab_setwall).performClick();
        // One toast per click, so the second one is the page-6 failure.
        FakeImages.await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Loading image failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadSavesPageOnScreenAsJpeg() throws Exception {
        WallActivity activity = open("9.png");
        ViewPager pager = activity.findViewById(R.id.vpager_wall);
        pager.setCurrentItem(3, false);
        // The file is named after the URL's last path segment and lies in the external storage
        // root.
        File file = new File(Environment.getExternalStorageDirectory(), "6.png");

        activity.findViewById(R.id.fab_download).performClick();
        // Polls until the whole file decodes, since it is written on another thread.
        FakeImages.await(() -> decoded(file) != null);

        // Every JPEG file starts with the bytes FF D8, whatever its name says.
        byte[] jpegStart = {(byte) 0xFF, (byte) 0xD8};
        assertArrayEquals(jpegStart, Arrays.copyOf(Files.readAllBytes(file.toPath()), 2));
        // 8 px is imageFor's width, so the saved image is the loaded one at full size.
        assertEquals(8, decoded(file).getWidth());

        pager.setCurrentItem(6, false);
        activity.findViewById(R.id.fab_download).performClick();
        FakeImages.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Download image failed", ShadowToast.getTextOfLatestToast());

        // A folder of that name stands where page 4's file goes, so writing it fails.
        pager.setCurrentItem(4, false);
        // mkdir returns true only if it created the folder, so the failure below comes from that
        // folder.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "7.png").mkdir());
        activity.findViewById(R.id.fab_download).performClick();
        FakeImages.await(() -> ShadowToast.shownToastCount() == 2);
        // Two toasts, both failures, show that the earlier successful save raised none.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Download image failed", ShadowToast.getTextOfLatestToast());
    }

    /** The saved image, or null while the writing thread hasn't finished it. */
    private static Bitmap decoded(File file) {
        try {
            byte[] data = Files.readAllBytes(file.toPath());
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (IOException e) {
            // The file is not there yet, so the wait keeps polling.
            return null;
        }
    }
}
