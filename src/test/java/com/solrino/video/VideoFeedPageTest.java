/*
 * Opens MainActivity at the home tab's grass-video page against a MockWebServer whose dispatcher
 * fails the first feed request with 500. Later feed requests get two items, and the comment list
 * gets two comments. Each test therefore passes through the retry word before any item appears,
 * since JUnit makes a new instance per test and the feed counter starts at zero again. The first
 * test checks the retried request's paging, each item's layout, the sub-tab strip over the dark
 * feed and the comment sheet. The second saves a logged-in account first and opens the sheet from
 * the playing item's say-something bar.
 */
package com.solrino.video;

import static testsupport.Screen.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.shown;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solrino.collect.login.account.AccountBean;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.kilaaudio.main.MainActivity;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.ui.tablayout.KilaTabLayout;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Screen;

/**
 * The short video feed, opened as the home link with subtab main_grass_video opens it (MainActivity at the
 * home tab's video page), shows the server's feed items, a plain video and an anime episode, each with its author
 * and title, laid out apart; a failed first load shows the retry word, and a tap on it loads the feed. The feed lies
 * under the home tab's sub-tab strip, whose labels turn white over it. The playing
 * item's comment button opens the comment sheet with the server's comments on that video, under the sheet's count.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoFeedPageTest {

    /**
     * Item 11 is a plain video. Item 12 is marked animeVideo, with an anime of four episodes and a
     * rank of 1. Each item's title and introduction are joined in the feed's content string.
     */
    private static final String FEED = "{\"baseHeader\":{\"code\":200,\"msg\":\"\"},\"data\":{\"hasNextPage\":false,\"data\":["
            + "{\"itemType\":4,\"videoResp\":{\"id\":11,\"title\":\"Rain on the roof\",\"introduce\":\"Short take\","
            + "\"userResp\":{\"id\":5,\"uid\":5,\"nickname\":\"Ann Lee\"}}},"
            + "{\"itemType\":4,\"videoResp\":{\"id\":12,\"title\":\"Moon cartoon\",\"introduce\":\"Episode one\",\"animeVideo\":true,"
            + "\"videoRankInt\":1,\"animeResp\":{\"id\":3,\"videoCount\":4},\"userResp\":{\"id\":6,\"uid\":6,\"nickname\":\"Bo Chan\"}}}]}}";

    /**
     * commentCount 2 feeds the sheet's count line, and the two comments sit under data.data.
     */
    private static final String COMMENTS = "{\"baseHeader\":{\"code\":200,\"msg\":\"\"},\"data\":{\"commentCount\":2,"
            + "\"hasNextPage\":false,\"data\":{\"data\":[{\"commentId\":101,\"content\":\"Lovely rain sound\","
            + "\"userInfo\":{\"id\":7,\"uid\":7,\"nickname\":\"Cy Park\"}},{\"commentId\":102,\"content\":\"Where was this\","
            + "\"userInfo\":{\"id\":8,\"uid\":8,\"nickname\":\"Di Moss\"}}]}}}";

    private final MockWebServer server = new MockWebServer();
    /**
     * Holds the latest request per encoded path. It is a ConcurrentHashMap because the server's
     * thread writes while the test thread reads.
     */
    private final Map<String, RecordedRequest> seen = new ConcurrentHashMap<>();
    /**
     * Counts feed requests within one test, so that the dispatcher can fail only the first.
     */
    private final AtomicInteger feedRequests = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                seen.put(request.getRequestUrl().encodedPath(), request);
                // Matched by path prefix, so any query string still counts as a feed request.
                boolean feed = request.getPath().startsWith("/api/small/video/plant/grass/timeline");
                // The feed's first answer fails
                if (feed && feedRequests.incrementAndGet() == 1) {
                    return new MockResponse().setResponseCode(500);
                }
                if (request.getPath().startsWith("/api/comment/list")) {
                    return new MockResponse().setBody(COMMENTS);
                }
                // The second and later feed requests get FEED, and every other path gets code 200
                // with null data.
                return new MockResponse().setBody(feed ? FEED : "{\"baseHeader\":{\"code\":200,\"msg\":\"\"},\"data\":null}");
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
    public void theFeedShowsEachItemsAuthorAndTitle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity.launchWithSubTab(app, false, MainActivity.TAB_HOME, MainActivity.MAIN_GRASS_VIDEO);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ViewPager tabs = main.findViewById(com.solrino.kilaaudio.R.id.main_view_pager);
        // getItem on the main pager's adapter gives the home tab's fragment, whose child fragments
        // hold the video page.
        Fragment home = ((FragmentPagerAdapter) tabs.getAdapter()).getItem(MainActivity.TAB_HOME);
        // The wait ends once a VideoBlackFragment among home's children is the one visible to the
        // user, and only then is its view read.
        assertTrue(waitFor(() -> home.getChildFragmentManager().getFragments().stream()
                .anyMatch(page -> page instanceof VideoBlackFragment && page.getUserVisibleHint())));
        View feed = home.getChildFragmentManager().getFragments().stream()
                .filter(page -> page instanceof VideoBlackFragment).findFirst().get().getView();

        // The failed load shows the retry word; a tap on it asks for the feed again
        String retry = app.getString(R.string.voice_voice_list_error_retry);
        assertTrue(waitFor(() -> shows(feed, laidOut(retry))));
        ((View) find(feed, laidOut(retry)).getParent()).performClick();
        // Two feed requests are expected: the failed first one and the retry.
        assertTrue(waitFor(() -> feedRequests.get() == 2));

        assertTrue(waitFor(() -> shows(feed, laidOut("Ann Lee"))));
        assertFalse(shows(feed, shown(retry)));
        // seen holds the latest feed request, the retry, which must ask for page 1 with a page
        // size of 10.
        RecordedRequest request = seen.get("/api/small/video/plant/grass/timeline");
        assertEquals("1", request.getRequestUrl().queryParameter("pageNo"));
        assertEquals("10", request.getRequestUrl().queryParameter("pageSize"));
        // The expected text is video_black_feed_content formatted with the item's title and its
        // introduction.
        assertTrue(shows(feed, laidOut(app.getString(R.string.video_black_feed_content, "Rain on the roof", "Short take"))));
        // Each item's author and title stand apart.
        assertTrue(Screen.apart(find(feed, laidOut("Ann Lee")),
                find(feed, laidOut(app.getString(R.string.video_black_feed_content, "Rain on the roof", "Short take")))));

        // Over the video the home tab's sub-tab labels turn white once the pager settles on the video page (as frames
        // are drawn): the dark feed lies under the strip, which is drawn above it
        View window = main.getWindow().getDecorView();
        // One frame the size of the window, redrawn on each poll below so that the pager and strip
        // advance as frames are drawn.
        Bitmap frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        KilaTabLayout strip = home.getView().findViewById(com.solrino.kilaaudio.R.id.tab_layout);
        // Tab index 2 of the strip holds the video label, which is checked against video_txt next.
        TextView label = strip.getTabAt(2).getCustomView().findViewById(android.R.id.text1);
        assertEquals(app.getString(com.solrino.kilaaudio.R.string.video_txt), label.getText().toString());
        // The selected video label, drawn enlarged, stays whole in its tab, apart from the other labels.
        assertTrue(Screen.labelWhole(strip.getTabAt(2).getView(), android.R.id.text1));
        assertTrue(waitFor(() -> {
            window.draw(new Canvas(frame));
            return label.getCurrentTextColor() == Color.WHITE;
        }));
        // Screen.within checks that the strip lies in the feed. The feed's background must be a
        // ColorDrawable for the cast, with a luminance under 0.1.
        assertTrue(Screen.within(strip, feed));
        assertTrue(Color.luminance(((ColorDrawable) feed.getBackground()).getColor()) < 0.1f);
        ViewGroup header = (ViewGroup) strip.getParent();
        // Later children of a ViewGroup are drawn on top by default, so the strip coming after
        // view_pager in the header places it above the feed.
        assertTrue(header.indexOfChild(strip) > header.indexOfChild(header.findViewById(com.solrino.kilaaudio.R.id.view_pager)));

        RecyclerView list = find(feed, RecyclerView.class);
        assertNotNull(list);

        // The playing item's comment button opens the comment sheet with the server's comments on that video.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_video_feed_comment).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), laidOut("Lovely rain sound"))));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The count line is common_comment_txt formatted with "2", the server's commentCount, and
        // it must not overlap the first comment.
        assertTrue(Screen.apart(find(sheet, laidOut(app.getString(R.string.common_comment_txt, "2"))),
                find(sheet, laidOut("Lovely rain sound"))));
        RecordedRequest comments = seen.get("/api/comment/list");
        // The comment list must ask for the first item's id 11, with bizType 4 and page 1.
        assertEquals("11", comments.getRequestUrl().queryParameter("rootId"));
        assertEquals("4", comments.getRequestUrl().queryParameter("bizType"));
        assertEquals("1", comments.getRequestUrl().queryParameter("pageNo"));
        ShadowDialog.getLatestDialog().dismiss();

        // Scrolling to position 1 brings up the anime item, whose author and formatted title must
        // also stand apart.
        list.scrollToPosition(1);
        assertTrue(waitFor(() -> shows(feed, laidOut("Bo Chan"))));
        assertTrue(shows(feed, laidOut(app.getString(R.string.video_black_feed_content, "Moon cartoon", "Episode one"))));
        assertTrue(Screen.apart(find(feed, laidOut("Bo Chan")),
                find(feed, laidOut(app.getString(R.string.video_black_feed_content, "Moon cartoon", "Episode one")))));
    }

    @Test
    public void theSaySomethingBarOpensTheCommentSheet() throws Exception {
        // An account with id 42 and a token is saved through LoginInfoManager before MainActivity
        // starts.
        DataLogin me = new DataLogin();
        me.setId(42L);
        AccountBean account = new AccountBean();
        account.setUserBean(me);
        account.setToken("token-42");
        LoginInfoManager.getInstance().saveAccountInfo(account);
        Application app = RuntimeEnvironment.getApplication();
        MainActivity.launchWithSubTab(app, false, MainActivity.TAB_HOME, MainActivity.MAIN_GRASS_VIDEO);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ViewPager tabs = main.findViewById(com.solrino.kilaaudio.R.id.main_view_pager);
        Fragment home = ((FragmentPagerAdapter) tabs.getAdapter()).getItem(MainActivity.TAB_HOME);
        assertTrue(waitFor(() -> home.getChildFragmentManager().getFragments().stream()
                .anyMatch(page -> page instanceof VideoBlackFragment && page.getUserVisibleHint())));
        View feed = home.getChildFragmentManager().getFragments().stream()
                .filter(page -> page instanceof VideoBlackFragment).findFirst().get().getView();
        // This test's counter also starts at zero, so the first feed request fails here too and
        // the retry tap is needed.
        String retry = app.getString(R.string.voice_voice_list_error_retry);
        assertTrue(waitFor(() -> shows(feed, laidOut(retry))));
        ((View) find(feed, laidOut(retry)).getParent()).performClick();
        assertTrue(waitFor(() -> shows(feed, laidOut("Ann Lee"))));

        // A tap on the playing item's "say something" bar, before any comment list was opened, opens the sheet.
        RecyclerView list = find(feed, RecyclerView.class);
        // tv_comment is tapped in the first row while no comment list has been opened yet, and the
        // sheet must still show the server's comments.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_comment).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), laidOut("Lovely rain sound"))));
    }
}
