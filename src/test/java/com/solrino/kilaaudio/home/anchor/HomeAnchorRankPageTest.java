/*
 * Opens the home anchor rank page and its history page from a plain host activity, building each
 * page from the intent its start method records. It checks the layout on screen: the title bar's
 * title against its rules entry, the selected tab's label, the guide banner above the rank tabs,
 * and the tab the history page selects. Each test sets its own dispatcher and hands the server to
 * Screen.startBackend itself. tearDown shuts down the server, which JUnit creates anew for each
 * test instance.
 */
package com.solrino.kilaaudio.home.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.apart;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.shows;

import android.app.Activity;
import android.view.View;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.rank.anchorrank.HomeHistoryAnchorRankActivity;
import com.solrino.kilaaudio.R;
import com.solrino.ui.tablayout.KilaTabLayout;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testsupport.Screen;

/**
 * The anchor rank, opened as the home page opens it: its title bar shows the title and the rules entry side
 * by side, neither drawn over the other (native graphics: the texts are measured with a real font).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeAnchorRankPageTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void theTitleAndTheRulesEntryStandApart() throws Exception {
        // Whatever the path, the body carries only a baseHeader with code 200 and no data.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"}}");
            }
        });
        Screen.startBackend(server);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // This only records an intent on home. The next statement builds the page from it with
        // setup, which takes the activity through create, start and resume.
        HomeAnchorRankActivity.start(home, 0);
        HomeAnchorRankActivity page = Robolectric.buildActivity(HomeAnchorRankActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        View root = page.getWindow().getDecorView();
        assertTrue(shows(root, laidOut(page.getString(R.string.home_anchor_rank_rules))));
        TitleBar bar = page.findViewById(R.id.title_bar_gr);
        // The title's width must be above zero in addition to standing apart from the rules entry.
        assertTrue(bar.centerTextView.getWidth() > 0 && apart(bar.centerTextView, bar.rightTextView));
        // The selected tab's label, drawn enlarged, stays whole in its tab, apart from the next tab and the history entry.
        KilaTabLayout tabs = page.findViewById(R.id.fragment_anchor_rank_tabLayout);
        assertTrue(Screen.labelWhole(tabs.getTabAt(0).getView(), android.R.id.text1, page.findViewById(R.id.tv_tab_right)));
    }

    @Test
    public void theGuideBannerShowsAboveTheRankTabs() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"}}");
            }
        });
        Screen.startBackend(server);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HomeAnchorRankActivity.start(home, 0);
        HomeAnchorRankActivity page = Robolectric.buildActivity(HomeAnchorRankActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        // The banner, with its title and its jump link, stands above the rank tabs, which stay shown below it.
        View root = page.getWindow().getDecorView();
        View banner = page.findViewById(R.id.home_rank_top_guide_view);
        // A null banner fails here instead of throwing in the checks below. It must also be shown
        // and have a height above zero.
        assertTrue(banner != null && banner.isShown() && banner.getHeight() > 0);
        assertTrue(shows(banner, laidOut(page.getString(R.string.tv_home_rank_top_guide_title))));
        assertTrue(shows(banner, laidOut(page.getString(R.string.tv_home_rank_top_guide_btn))));
        KilaTabLayout tabs = page.findViewById(R.id.fragment_anchor_rank_tabLayout);
        assertTrue(tabs.isShown() && tabs.getHeight() > 0 && apart(banner, tabs));
        // In screen coordinates, the banner ends at or above the top of the tabs, and the tabs end
        // within the window's bottom, so the banner does not cover the tabs and the tabs do not
        // run off the window.
        assertTrue(Screen.onScreen(banner).bottom <= Screen.onScreen(tabs).top
                && Screen.onScreen(tabs).bottom <= Screen.onScreen(root).bottom);
    }

    @Test
    public void theHistoryOpensOnTheTabItIsAskedFor() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"}}");
            }
        });
        Screen.startBackend(server);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // As the link historyanchorrank?tab_index=2 opens it: the history of the day rank (hour, day, week tabs).
        HomeHistoryAnchorRankActivity.startActivity(home, 1);
        HomeHistoryAnchorRankActivity page = Robolectric.buildActivity(HomeHistoryAnchorRankActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        KilaTabLayout tabs = page.findViewById(R.id.fragment_anchor_rank_tabLayout);
        // Both the position and the label are checked, so a page that selects index 1 in a tab
        // list whose second tab is not the day rank still fails.
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(page.getString(R.string.rank_anchor_rank_day), String.valueOf(tabs.getTabAt(1).getText()));
    }
}
