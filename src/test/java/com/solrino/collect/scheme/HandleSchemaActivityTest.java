package com.solrino.collect.scheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import account.ServiceHub;
import com.solrino.collect.webview.YxWebviewActivity;
import com.solrino.common.utils.RouteUtils;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** Job 25: an app link opens through the scheme page, which opens the web page it names with that address. */
@RunWith(RobolectricTestRunner.class)
public class HandleSchemaActivityTest {

    private static final String LINK = "kilaaudio://webpage?url=http%3A%2F%2F127.0.0.1%3A1%2Fhelp%3Fa%3D1";

    @Test
    public void webLinkOpensTheWebPageWithItsAddress() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RouteUtils.openUrl(host, LINK);
        Intent link = shadowOf(host).getNextStartedActivity();
        ResolveInfo target = host.getPackageManager().resolveActivity(link, 0);
        assertEquals(HandleSchemaActivity.class.getName(), target.activityInfo.name);

        // With no main screen running (the app started from the link) the link goes on to the splash, which opens it
        // once the app is up; with the main screen running it is opened at once.
        boolean running = ServiceHub.getInstance().getCommonService().isActive();
        link.setClassName(host, target.activityInfo.name);
        HandleSchemaActivity scheme = Robolectric.buildActivity(HandleSchemaActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scheme.isFinishing());
        Intent next = shadowOf(scheme).getNextStartedActivity();
        if (!running) {
            assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(LINK, next.getStringExtra("key_scheme"));
            return;
        }
        assertEquals(YxWebviewActivity.class.getName(), next.getComponent().getClassName());
        // A phone has a WebView installed (without one the page shows no web view).
        PackageInfo webViewPackage = new PackageInfo();
        webViewPackage.packageName = "com.google.android.webview";
        ShadowWebView.setCurrentWebViewPackage(webViewPackage);
        YxWebviewActivity page = Robolectric.buildActivity(YxWebviewActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://127.0.0.1:1/help?a=1", next.getStringExtra(YxWebviewActivity.URL_EXTRA_KEY));
        assertTrue(((ViewGroup) page.findViewById(R.id.fl_container)).getChildAt(0) instanceof WebView);
    }
}
