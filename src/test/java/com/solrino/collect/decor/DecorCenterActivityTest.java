package com.solrino.collect.decor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;

import android.app.Activity;
import android.view.View;

import com.solrino.collect.shell.ShellMallContainerActivity;
import com.solrino.collect.suit.SuitMallContainerActivity;
import com.solrino.kilaaudio.R;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Screen;

/**
 * Job 22: the decor center asks the server for its tabs and shows one tab for each; the shell mall and the suit mall,
 * opened by their links' launch methods, show the server's tabs and goods.
 */
@RunWith(RobolectricTestRunner.class)
public class DecorCenterActivityTest {

    private static final String TABS = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"tabList\":["
            + "{\"tabId\":1,\"name\":\"Frames\"},{\"tabId\":2,\"name\":\"Bubbles\"}]}}";

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void decorCenterShowsTheTabsTheServerSends() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(request.getPath().startsWith("/api/dress/center/tab/list")
                        ? TABS : "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"}}");
            }
        });
        Screen.startBackend(server);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DecorCenterActivity.start(host, 0);
        DecorCenterActivity page = Robolectric.buildActivity(DecorCenterActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        while (request != null && !request.getPath().startsWith("/api/dress/center/tab/list")) {
            request = server.takeRequest(5, TimeUnit.SECONDS);
        }
        assertNotNull(request);
        assertEquals("GET", request.getMethod());
        View tabs = page.findViewById(R.id.tab_layout);
        waitFor(() -> shows(tabs, laidOut("Bubbles")));
        assertTrue(shows(tabs, laidOut("Frames")));
        assertTrue(shows(tabs, laidOut("Bubbles")));
    }

    @Test
    public void shellMallAndSuitMallShowTheServersGoods() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String data = path.startsWith("/api/shell/goods/tab/list")
                        ? "{\"tabs\":[{\"id\":1,\"name\":\"Frames\"},{\"id\":2,\"name\":\"Cards\"}]}"
                        : path.startsWith("/api/shell/goods/list?tabId=1")
                        ? "{\"data\":[{\"id\":11,\"name\":\"Gold frame\",\"price\":30},{\"id\":12,\"name\":\"Silver frame\",\"price\":20}]}"
                        : path.startsWith("/api/goods/package/tab")
                        ? "{\"tabList\":[{\"id\":1,\"name\":\"Spring\"},{\"id\":2,\"name\":\"Summer\"}]}"
                        : path.startsWith("/api/goods/package/info/query?packageId=1")
                        ? "{\"id\":1,\"price\":10,\"stock\":5,\"goodsPackEffectRespList\":[{\"name\":\"Glow\"},{\"name\":\"Rain\"}]}"
                        : "null";
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":" + data + "}");
            }
        });
        Screen.startBackend(server);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        ShellMallContainerActivity.start(host, 0);
        ShellMallContainerActivity shell = Robolectric.buildActivity(ShellMallContainerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View shellPage = shell.getWindow().getDecorView();
        assertTrue(waitFor(() -> shows(shellPage, laidOut("Silver frame"))));
        assertTrue(shows(shellPage, laidOut("Gold frame")));
        assertTrue(shows(shellPage, laidOut("Frames")));
        assertTrue(shows(shellPage, laidOut("Cards")));

        SuitMallContainerActivity.Companion.start(host, 0);
        SuitMallContainerActivity suit = Robolectric.buildActivity(SuitMallContainerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View suitPage = suit.getWindow().getDecorView();
        String stock = suit.getString(R.string.suit_mall_goods_stock, "5");
        assertTrue(waitFor(() -> shows(suitPage, laidOut(stock))));
        assertTrue(shows(suitPage, laidOut("Spring")));
        View preview = suit.findViewById(R.id.vp2_effect);
        assertTrue(preview.getHeight() > 0 && preview.getHeight() <= suitPage.getHeight());
    }
}
