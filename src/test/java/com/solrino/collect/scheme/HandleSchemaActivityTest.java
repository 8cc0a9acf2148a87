package com.solrino.collect.scheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import account.ServiceHub;
import chat.JumpServiceLocator;
import com.solrino.collect.webview.YxWebviewActivity;
import com.solrino.common.utils.RouteUtils;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.home.column.ColumnDetailActivity;
import com.solrino.kilaaudio.home.column.ColumnListActivity;
import com.solrino.kilaaudio.splash.SplashActivity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

import testsupport.Screen;

/**
 * An app link opens through the scheme page, which opens the web page it names with that address; the fine
 * columns link opens the column list with the columns the server answers.
 */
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

    @Test
    public void webLinkWithAPercentSignInItsSourcePageStillOpensTheWebPage() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(LINK));
        link.setClassName(RuntimeEnvironment.getApplication(), HandleSchemaActivity.class.getName());
        HandleSchemaActivity scheme = Robolectric.buildActivity(HandleSchemaActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(scheme).getNextStartedActivity() != null) {
        }
        // The source page "100%" comes in as 100%25, already decoded by the Uri
        scheme.handleUri(Uri.parse(LINK + "&fromPage=100%25"), "webpage");
        Intent next = shadowOf(scheme).getNextStartedActivity();
        assertEquals(YxWebviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/help?a=1", next.getStringExtra(YxWebviewActivity.URL_EXTRA_KEY));
    }

    @Test
    public void webLinkToAnAddressWithAPlusInItsQueryOpensItUnchanged() {
        String address = "http://127.0.0.1:1/search?q=a+b%2Bc";
        String link = "kilaaudio://webpage?url=" + Uri.encode(address);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.setClassName(RuntimeEnvironment.getApplication(), HandleSchemaActivity.class.getName());
        HandleSchemaActivity scheme = Robolectric.buildActivity(HandleSchemaActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(scheme).getNextStartedActivity() != null) {
        }
        // The Uri already decodes the url once; the page gets the address as it was written
        scheme.handleUri(Uri.parse(link), "webpage");
        Intent next = shadowOf(scheme).getNextStartedActivity();
        assertEquals(YxWebviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(address, next.getStringExtra(YxWebviewActivity.URL_EXTRA_KEY));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fineColumnsLinkShowsAPaidAndAFreeColumnWithTheirEpisodes() throws Exception {
        Map<String, RecordedRequest> asked = new ConcurrentHashMap<>();
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                asked.put(request.getRequestUrl().encodedPath(), request);
                String path = request.getPath();
                String data = path.startsWith("/api/category/list?")
                        ? "{\"cursor\":2,\"data\":[{\"categoryId\":31,\"title\":\"Voice Lessons\",\"price\":30,\"expectedShowCount\":12},"
                        + "{\"categoryId\":32,\"title\":\"Open Mic Nights\",\"price\":0,\"roomCount\":7},"
                        + "{\"categoryId\":33,\"title\":\"Song Craft\",\"price\":30,\"expectedShowCount\":8}]}"
                        // Each paid column sold to 5 people for 30 red beans; Song Craft is 20 for VIPs.
                        : path.startsWith("/api/category/queryById?categoryId=31") ? "{\"categoryId\":31,\"price\":30,\"payCount\":5,\"expectedShowCount\":12}"
                        : path.startsWith("/api/category/queryById?categoryId=33")
                        ? "{\"categoryId\":33,\"price\":30,\"payCount\":5,\"expectedShowCount\":8,\"categoryVip\":true,\"vipPrice\":20}" : "null";
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"\"},\"data\":" + data + "}");
            }
        });
        Screen.startBackend(server);
        try {
            // The scheme page hands a link no other module claims to the app's own handler
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            JumpServiceLocator.getInstance().getAppJumpService()
                    .handleScheme(Uri.parse("kilaaudio://finecolumn"), "finecolumn", host, null);
            Intent next = shadowOf(host).getNextStartedActivity();
            assertEquals(ColumnListActivity.class.getName(), next.getComponent().getClassName());
            ColumnListActivity page = Robolectric.buildActivity(ColumnListActivity.class, next).setup().get();
            View list = page.getWindow().getDecorView();
            assertTrue(Screen.waitFor(() -> Screen.shows(list, Screen.laidOut("Voice Lessons"))
                    && Screen.shows(list, Screen.laidOut("Open Mic Nights"))));
            assertEquals("1", asked.get("/api/category/list").getRequestUrl().queryParameter("pageNo"));
            // The paid column counts the episodes it will show, the free one those it holds
            assertTrue(Screen.shows(list, Screen.laidOut("12 episodes")));
            assertTrue(Screen.shows(list, Screen.laidOut("7 episodes")));

            // A paid column's row opens its detail, where the buyers and the price read apart, with or without a VIP price
            for (String column : new String[] {"Voice Lessons", "Song Craft"}) {
                Screen.tap(Screen.find(list, Screen.laidOut(column)));
                Intent detail = shadowOf(page).getNextStartedActivity();
                assertEquals(ColumnDetailActivity.class.getName(), detail.getComponent().getClassName());
                ColumnDetailActivity columnPage = Robolectric.buildActivity(ColumnDetailActivity.class, detail).setup().get();
                View header = columnPage.findViewById(R.id.rl_pay_num_head);
                // the unscrolled top bar's back and share read their words from the start
                assertTrue(Screen.worded(columnPage.findViewById(R.id.iv_back_title_bar_white))
                        && Screen.worded(columnPage.findViewById(R.id.iv_share_title_bar_white)));
                assertTrue(Screen.waitFor(() -> Screen.shows(header, Screen.laidOut("30 red beans"))));
                View buyers = Screen.find(header, Screen.laidOut("5 people"));
                assertTrue(Screen.apart(buyers, Screen.find(header, Screen.laidOut("30 red beans"))));
                if (column.equals("Song Craft")) {
                    View vipPrice = Screen.find(header, Screen.laidOut("20 red beans"));
                    assertTrue(Screen.apart(buyers, vipPrice) && Screen.apart(vipPrice, Screen.find(header, Screen.laidOut("30 red beans"))));
                }
            }
        } finally {
            server.shutdown();
        }
    }
}
