/*
 * Drives the radio detail, play and category pages under Robolectric against a local MockWebServer
 * whose dispatcher answers each API path with a canned JSON body inside a success envelope and
 * records the last URL asked for per path. Each test starts a bare Activity as the caller, lets
 * the app's own launcher start an Intent from it, then builds the target page from that Intent, so
 * pages are reached the way the app reaches them. Assertions wait through Screen.waitFor while
 * relaying out the decor view, because the text checked comes from the server's answers. setUp
 * hands the server to Screen.startBackend before any page is built, and tearDown shuts it down
 * after each test.
 */
package com.solrino.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.find;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.layOut;
import static testsupport.Screen.shown;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.solrino.data.radio.DataRadioDetailJump;
import com.solrino.radio.category.RadioCategoryTabActivity;
import com.solrino.radio.detail.NewRadioDramaDetailActivity;
import com.solrino.radio.play.RadioStreamActivity;
import com.solrino.radio.play.forground.RadioPlayServiceManager;
import com.solrino.radio.play.jump.RadioDramaJumper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testsupport.Screen;

/**
 * Radio pages: the play page's danmaku style menu opens with the styles the server lists and closes on a second tap;
 * the category page's tabs read their categories and each opens its list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class RadioPagesTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own server and its own seen
     * map.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Written on the server's dispatcher thread and read on the test thread, hence the concurrent
     * map; a later request to the same key replaces the earlier URL.
     */
    private final Map<String, HttpUrl> seen = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        // Every path gets an answer: paths not matched below get "data":null inside the same
        // success envelope.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = request.getRequestUrl();
                String path = url.encodedPath();
                // Aggregation-content requests are keyed with their categoryId appended, e.g.
                // categoryId=2 gives "/api/radio/drama/aggregation/content2", so each tab's list
                // request can be told apart; a missing categoryId would append "null".
                seen.put(path.equals("/api/radio/drama/aggregation/content") ? path + url.queryParameter("categoryId") : path, url);
                String drama = "\"radioDramaId\":11,\"bizType\":105,\"title\":\"Night Harbour\"";
                // The episode's audio URL is resolved against the request's own URL, so it points
                // back at this server's /set101.wav whatever port the server bound.
                String sets = "[{\"setId\":101,\"radioDramaId\":11,\"bizType\":105,\"type\":1,\"setTitle\":\"Harbour Lights\","
                        + "\"setAudioResp\":{\"normalQualityResp\":{\"type\":1,\"audioUrl\":\"" + url.resolve("/set101.wav") + "\"}}}]";
                String data = "null";
                if (path.equals("/api/radio/drama/detail")) {
                    data = "{" + drama + ",\"setRespList\":" + sets + "}";
                } else if (path.equals("/api/radio/drama/check")) {
                    data = "{\"status\":0}";
                } else if (path.equals("/api/radio/drama/set/simple/list")) {
                    // The set list repeats the same drama and its single set, the one the detail
                    // page shows as "Harbour Lights".
                    data = "{\"radioDramaResponse\":{" + drama + "},\"canPlay\":1,\"radioDramaSetList\":" + sets + "}";
                } else if (path.equals("/api/radio/drama/set/danmaku/style/menu/list")) {
                    // Two styles, so the opened menu's list is expected to hold exactly two
                    // children; data and allData carry the same pair.
                    String styles = "[{\"id\":1,\"menuWidth\":90,\"menuHeight\":27},{\"id\":2,\"menuWidth\":90,\"menuHeight\":27}]";
                    data = "{\"menuText\":\"Pick a danmaku style\",\"data\":" + styles + ",\"allData\":" + styles + "}";
                } else if (path.equals("/api/radio/drama/aggregation/category/list")) {
                    // Two categories become the two tabs "Suspense" and "Romance"; their ids 1 and
                    // 2 key the content requests the tabs make.
                    data = "{\"data\":[{\"categoryId\":1,\"name\":\"Suspense\"},{\"categoryId\":2,\"name\":\"Romance\"}]}";
                }
                // Every answer is wrapped the same way: a baseHeader with code 200 and the path's
                // data.
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":" + data + "}");
            }
        });
        Screen.startBackend(server);
    }

    @After
    public void tearDown() throws Exception {
        // Releases the port so the next test's server can start.
        server.shutdown();
    }

    /**
     * The style button of the play page's danmaku input opens the style menu, which asks the server for the drama's styles
     * and shows them under its title; a second tap closes it (it threw, the menu's stub being inflated again).
     */
    @Test
    public void danmakuStyleMenuOpensWithItsStylesAndClosesOnASecondTap() throws Exception {
        // Robolectric does not launch a started activity, so the test reads the Intent back from
        // the caller's shadow and builds the detail page from it itself.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RadioDramaJumper.INSTANCE.jumpToRadioDetail(caller, new DataRadioDetailJump.Builder().radioDramaId(11L).bizType(105).build());
        NewRadioDramaDetailActivity detail = Robolectric.buildActivity(NewRadioDramaDetailActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        View detailDecor = detail.getWindow().getDecorView();
        assertTrue(waitFor(() -> {
            layOut(detailDecor);
            return shows(detailDecor, laidOut("Harbour Lights"));
        }));
        // The text view itself may not be clickable: the loop climbs its parents to the first one
        // with a click listener, the episode row, and relies on some ancestor having one.
        View row = find(detailDecor, shown("Harbour Lights"));
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        // Once the row's click starts the play page, the wait ends and that Intent is taken from
        // the detail page's shadow.
        row.performClick();
        assertTrue(waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null));
        RadioStreamActivity play = Robolectric.buildActivity(RadioStreamActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        View decor = play.getWindow().getDecorView();
        // The set playing first: its start closes the input (RadioPlayPresenter3.resetPlayerState), so a tap before it is undone.
        assertTrue(waitFor(() -> {
            layOut(decor);
            // fl_comment is null-checked before isShown because the play layout may not be in
            // place on the first polls.
            return play.findViewById(R.id.fl_comment) != null && play.findViewById(R.id.fl_comment).isShown()
                    && RadioPlayServiceManager.getInstance().isPlaying();
        }));
        // Tapping the comment area opens the danmaku input, whose style button iv_menu is then
        // waited for.
        Screen.tap(play.findViewById(R.id.fl_comment));
        assertTrue(waitFor(() -> {
            layOut(decor);
            return play.findViewById(R.id.iv_menu).isShown();
        }));
        Screen.tap(play.findViewById(R.id.iv_menu));
        assertTrue(waitFor(() -> {
            layOut(decor);
            // The menu view may not exist until the style button is tapped, hence the null check;
            // two rows match the two styles the server sent.
            View menu = play.findViewById(R.id.view_danma_style_menu);
            return menu != null && shows(menu, laidOut("Pick a danmaku style"))
                    && ((ViewGroup) menu.findViewById(R.id.rv_content)).getChildCount() == 2;
        }));
        // The style list was asked for with the drama id the jump carried, 11.
        assertEquals("11", seen.get("/api/radio/drama/set/danmaku/style/menu/list").queryParameter("dramaId"));
        // The menu button drops taps within 1 s of its last (DebouncedClickListener), read on the wall clock: Robolectric
        // fakes System.currentTimeMillis in the classes it instruments (android.*), not in the app's.
        Thread.sleep(1000);
        Screen.tap(play.findViewById(R.id.iv_menu));
        // The menu already exists at this point, so no null check is needed; the test passes once
        // it is hidden.
        assertTrue(waitFor(() -> !play.findViewById(R.id.view_danma_style_menu).isShown()));
    }

    /** The category page's two tabs read their categories, laid out apart, and a tap on the second opens its list. */
    @Test
    public void categoryTabsReadAndOpenTheirLists() throws Exception {
        // launch only starts an Intent from the caller; the page is built from that Intent as in
        // the test above.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RadioCategoryTabActivity.launch(caller);
        RadioCategoryTabActivity page = Robolectric.buildActivity(RadioCategoryTabActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        View decor = page.getWindow().getDecorView();
        View tabs = page.findViewById(R.id.tab_layout);
        assertTrue(waitFor(() -> {
            layOut(decor);
            return shows(tabs, laidOut("Suspense")) && shows(tabs, laidOut("Romance"));
        }));
        View first = find(tabs, laidOut("Suspense"));
        View second = find(tabs, laidOut("Romance"));
        // Both titles must lie inside the tab bar and not overlap each other.
        assertTrue(Screen.within(first, tabs) && Screen.within(second, tabs) && Screen.apart(first, second));
        // Waiting for the first category's list before tapping makes sure the "content2" key can
        // only come from the tap on the second tab.
        assertTrue(waitFor(() -> seen.containsKey("/api/radio/drama/aggregation/content1")));
        Screen.tap(second);
        ViewPager pager = page.findViewById(R.id.view_pager);
        // Page index 1 is the second tab; both the pager's move and the second category's request
        // must be seen.
        assertTrue(waitFor(() -> pager.getCurrentItem() == 1 && seen.containsKey("/api/radio/drama/aggregation/content2")));
    }
}
