/*
 * Checks WaWarna's two features: the web view opens the blogurl string with JavaScript on and
 * loads tapped links itself, and the sendo card starts a plain-text ACTION_SEND email draft. With
 * no handlers known the draft names no component; once two handlers are registered it targets one
 * particular mail app's compose activity rather than the other.
 */
package com.teltezo.transparan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WaWarnaTest {

    @Test
    public void showsBlogUrlAndKeepsLinksInWebView() {
        WaWarna activity = Robolectric.buildActivity(WaWarna.class).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(webView);

        // The first page loaded is the blogurl string resource.
        assertEquals(activity.getString(R.string.blogurl), shadow.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        // Calls the client as a link tap would; the last loaded URL changing shows the link was
        // loaded in this same WebView.
        shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "https://blog.example/post");
        assertEquals("https://blog.example/post", shadow.getLastLoadedUrl());
    }

    @Test
    public void contactCardOpensEmailDraftPreferringGmail() {
        WaWarna activity = Robolectric.buildActivity(WaWarna.class).setup().get();

        Intent draft = clickSendo(activity);
        assertEquals(Intent.ACTION_SEND, draft.getAction());
        assertEquals("text/plain", draft.getType());
        assertArrayEquals(new String[]{"support@mail.example"}, draft.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Please Give Us Happy: com.teltezo.transparan", draft.getStringExtra(Intent.EXTRA_SUBJECT));
        // With nothing registered to handle the intent, no explicit target is set.
        assertNull(draft.getComponent());

        // Registered for the same action and type as the draft, so the screen's lookup finds both.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"),
                List.of(handler("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail"),
                        handler("org.example.mail", "org.example.mail.Compose")));
        // The preferred package wins even though another handler is listed too.
        assertEquals(new ComponentName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail"),
                clickSendo(activity).getComponent());
    }

    private static Intent clickSendo(WaWarna activity) {
        activity.findViewById(R.id.sendo).performClick();
        // The intent the click started, or null if it started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static ResolveInfo handler(String packageName, String name) {
        // Only the package and class names are filled in, which is what the expected ComponentName
        // is built from.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = name;
        return info;
    }
}
