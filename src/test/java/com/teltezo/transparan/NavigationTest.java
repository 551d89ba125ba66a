/*
 * Checks navigation both ways: each launcher button starts its screen, and Up on WallActivity or
 * WaWarna starts MainActivity and finishes that screen.
 */
package com.teltezo.transparan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Test
    public void launcherButtonsStartBothScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.btn_wallpapers).performClick();
        // getNextStartedActivity removes the intent it returns, so each check sees only the one
        // its own click started.
        assertEquals(WallActivity.class.getName(), startedBy(main).getComponent().getClassName());

        main.findViewById(R.id.btn_web_page).performClick();
        assertEquals(WaWarna.class.getName(), startedBy(main).getComponent().getClassName());
    }

    @Test
    public void upFromEitherScreenStartsLauncherAndFinishes() throws Exception {
        // WallActivity starts Picasso loads as it is set up, so the test image handler is
        // installed first.
        FakeImages.install();
        for (Class<? extends Activity> screen : List.of(WallActivity.class, WaWarna.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();

            // Delivers the home item as a tap on the Up button would.
            shadowOf(activity).clickMenuItem(android.R.id.home);

            assertEquals(MainActivity.class.getName(), startedBy(activity).getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }

    private static Intent startedBy(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
