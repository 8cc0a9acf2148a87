/*
 * Opens a topic's page through TopicDetailActivity.start with theme id 7 and reads its first pager
 * page. The MockWebServer dispatcher answers the video list with two videos and every other path
 * with an empty success, and it records each request so the test can check what the page sent. The
 * test waits for both authors to be laid out and checks the list request's themeId. It then checks
 * the first row's four controls for their words, counts and pairwise separation. Finally it taps
 * like and expects the count to rise and a POST of the like.
 */
package com.solrino.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.find;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;

import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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

import testsupport.Screen;

/**
 * A topic's page, opened as a topic link opens it (TopicDetailActivity.start), lists the topic's videos the
 * server answers; each row's share, join, comment and like controls stand laid out apart with their words and counts,
 * and a tap on like sends the like of that video and counts it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TopicDetailPageTest {

    /**
     * Two video rows nested under data.data.data: id 11 with 5 likes and 3 comments, and id 12
     * with none. Each row has an author nickname that the test waits for.
     */
    private static final String VIDEOS = "{\"baseHeader\":{\"code\":200,\"msg\":\"\"},\"data\":{\"data\":{\"hasNextPage\":false,\"data\":["
            + "{\"itemType\":4,\"videoResp\":{\"id\":11,\"bizType\":4,\"introduce\":\"Rain on the roof\",\"likeCount\":5,"
            + "\"commentCount\":3,\"playCount\":120,\"userResp\":{\"id\":5,\"uid\":5,\"nickname\":\"Ann Lee\"}}},"
            + "{\"itemType\":4,\"videoResp\":{\"id\":12,\"bizType\":4,\"introduce\":\"Moon cartoon\",\"likeCount\":0,"
            + "\"commentCount\":0,\"playCount\":8,\"userResp\":{\"id\":6,\"uid\":6,\"nickname\":\"Bo Chan\"}}}]}}}";

    private final MockWebServer server = new MockWebServer();
    /**
     * Keyed by encoded path, so each path keeps only its latest request. It is concurrent because
     * the server's thread writes while the test thread reads.
     */
    private final Map<String, RecordedRequest> seen = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                seen.put(request.getRequestUrl().encodedPath(), request);
                if (request.getPath().startsWith("/api/small/video/content/list")) {
                    return new MockResponse().setBody(VIDEOS);
                }
                // Any path but the video list gets code 200 with null data.
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"\"},\"data\":null}");
            }
        });
        Screen.startBackend(server);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void eachVideosControlsStandApartAndALikeIsSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Theme id 7 must come back as the list request's themeId query parameter.
        TopicDetailActivity.start(app, 7, "Rainy days", true);
        TopicDetailActivity page = Robolectric.buildActivity(TopicDetailActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        ViewPager pager = page.findViewById(R.id.vp_topic_detail_viewpager);
        // The video list is the view of the pager adapter's first page.
        View list = ((TopicProductionPagerAdapter) pager.getAdapter()).getPages().get(0).getView();
        assertTrue(waitFor(() -> shows(list, laidOut("Ann Lee")) && shows(list, laidOut("Bo Chan"))));
        assertEquals("7", seen.get("/api/small/video/content/list").getRequestUrl().queryParameter("themeId"));

        // The first video's share, join, comment (3) and like (5) controls, each laid out with its word, apart
        View row = find(list, RecyclerView.class).findViewHolderForAdapterPosition(0).itemView;
        View share = row.findViewById(R.id.ll_topic_production_share);
        View join = row.findViewById(R.id.ll_topic_production_join);
        View comment = row.findViewById(R.id.ll_topic_production_comment);
        View like = row.findViewById(R.id.ll_topic_production_likenum);
        // the like picture carries its word (a plain square before)
        assertTrue(Screen.worded(row.findViewById(R.id.iv_topic_production_like_num)));
        assertTrue(shows(share, laidOut(app.getString(R.string.common_share))));
        assertTrue(shows(join, laidOut(app.getString(R.string.common_join))));
        assertTrue(shows(comment, laidOut("3")));
        assertTrue(shows(like, laidOut("5")));
        List<View> controls = List.of(share, join, comment, like);
        // Each pair is checked once, i before j, so the four controls make six checks.
        for (int i = 0; i < controls.size(); i++) {
            for (int j = i + 1; j < controls.size(); j++) {
                assertTrue(Screen.apart(controls.get(i), controls.get(j)));
            }
        }

        // A tap on like sends the like of that video, and the row counts it
        like.performClick();
        // The row at position 0 is looked up again on each poll, so the check reads whatever view
        // holds the first video once the like is counted and 5 becomes 6.
        assertTrue(waitFor(() -> shows(find(list, RecyclerView.class).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.ll_topic_production_likenum), laidOut("6"))));
        RecordedRequest sent = seen.get("/api/theme/content/like");
        assertEquals("POST", sent.getMethod());
        // The form body names the first video, id 11, with opt=1. Whatever follows the last
        // ampersand is not checked.
        assertTrue(sent.getBody().readUtf8().startsWith("contentId=11&opt=1&"));
    }
}
