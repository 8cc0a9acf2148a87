package com.solrino.collect.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.apart;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.R;
import com.solrino.collect.rank.guard.GuardRankingActivity;
import com.solrino.collect.rank.party.PartyRankActivity;
import com.solrino.ui.tablayout.KilaTabLayout;

import java.util.concurrent.TimeUnit;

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
import org.robolectric.annotation.GraphicsMode;

import testsupport.Screen;

/**
 * The party rank, opened as the rank center opens it: its hour and day tabs show, the hour list is asked of the
 * server (rank 104, sub rank 1) and the anchors it answers are listed, each laid out on screen (native graphics: the
 * tab labels are measured with a real font). A room's guard rank, opened as a room link opens it, starts on the tab the
 * link asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class PartyRankPageTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.endsWith("/rank/common/detail")) {
                    return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"entertainmentRankResp\":{\"historyDate\":\"\",\"resp\":{\"data\":[{\"uid\":7,\"nickName\":\"Alice\",\"rankScore\":900},{\"uid\":8,\"nickName\":\"Bob\",\"rankScore\":500}]}}}}");
                }
                if (path.endsWith("/user/privilege/rankSwitchForUser/query")) {
                    return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"data\":{\"fansSwitchState\":true}}}");
                }
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"}}");
            }
        });
        Screen.startBackend(server);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void hourRankShowsTheAnchorsTheServerAnswers() throws Exception {
        Activity center = Robolectric.buildActivity(Activity.class).setup().get();
        PartyRankActivity.launch(center);
        PartyRankActivity page = Robolectric.buildActivity(PartyRankActivity.class,
                shadowOf(center).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(shows(root, page.getString(R.string.rank_hour_list)));
        assertTrue(shows(root, page.getString(R.string.rank_base_day_rank)));
        // The title bar's title and its rules entry (the page's rule link) both show, side by side.
        assertTrue(shows(root, laidOut(page.getString(R.string.rank_rules))));
        TitleBar bar = page.findViewById(R.id.title_bar);
        assertTrue(apart(bar.centerTextView, bar.rightTextView));
        // Each tab's label stays whole in its tab, apart from the other tab and the history entry.
        KilaTabLayout tabs = page.findViewById(R.id.rank_tabLayout);
        assertTrue(Screen.labelWhole(tabs.getTabAt(0).getView(), android.R.id.text1, page.findViewById(R.id.tv_rank_history)));
        assertTrue(Screen.labelWhole(tabs.getTabAt(1).getView(), android.R.id.text1, page.findViewById(R.id.tv_rank_history)));

        RecordedRequest request = taken("/rank/common/detail");
        assertEquals("/api/rank/common/detail", request.getRequestUrl().encodedPath());
        assertEquals("104", request.getRequestUrl().queryParameter("rankId"));
        assertEquals("1", request.getRequestUrl().queryParameter("subRankId"));
        assertTrue(waitFor(() -> shows(root, laidOut("Bob"))));
        assertTrue(shows(root, laidOut("Alice")));
    }

    /**
     * A room's guard rank opened on its last tab (index 3, the intimacy tab) for a viewer while the host's fans
     * total switch is on: the total tab is left out, and the intimacy tab is the one selected.
     */
    @Test
    public void guardRankOpensOnTheAskedTabWithTheTotalTabHidden() throws Exception {
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        GuardRankingActivity.start(room, 1, new long[]{100L, 7L}, 3, false);
        GuardRankingActivity page = Robolectric.buildActivity(GuardRankingActivity.class,
                shadowOf(room).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> page.findViewById(R.id.tab_layout) != null
                && ((KilaTabLayout) page.findViewById(R.id.tab_layout)).getTabCount() == 3));
        KilaTabLayout tabs = page.findViewById(R.id.tab_layout);
        assertFalse(shows(tabs, page.getString(R.string.guard_ranking_tab_2)));
        assertEquals(page.getString(R.string.guard_ranking_tab_4), tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
    }

    /** The next request the page sent to path (the app's other requests answered and passed over). */
    private RecordedRequest taken(String path) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            RecordedRequest request = server.takeRequest(50, TimeUnit.MILLISECONDS);
            if (request != null && request.getRequestUrl().encodedPath().endsWith(path)) {
                return request;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }
}
