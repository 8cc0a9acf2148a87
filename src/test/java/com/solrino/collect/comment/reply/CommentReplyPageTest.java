/*
 * Opens CommentReplyActivity through startWithBizType from a bare host activity and serves one
 * canned reply-list answer from a MockWebServer. It checks that the launch arguments arrive as the
 * list request's query parameters and that the reply count, a replier's name and both replies
 * appear. The last row is reached by scrolling. A reader is then signed in and a tap on the edit
 * bar must bring up the comment input dialog with its Send text.
 */
package com.solrino.collect.comment.reply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.shown;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.collect.R;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Screen;

/**
 * The replies page of a comment, opened as the dynamic feed opens it, asks the server for the replies and lists them;
 * a signed-in reader's tap on the edit bar opens the comment input with its send button.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentReplyPageTest {

    /**
     * Serves one queued answer per request, in order; only the reply list is queued.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // Points the app's network layer at the mock server before any page is built.
        Screen.startBackend(server);
    }

    @After
    public void tearDown() throws Exception {
        // Shut down after each test so the port and any queued answers are freed.
        server.shutdown();
    }

    @Test
    public void repliesOfACommentAreFetchedAndListed() throws Exception {
        // Root comment 11 with two replies, 31 and 32, both rooted at 11. With commentCount 2 the
        // page should read "2 replies", and hasNextPage false means no further page is expected.
        server.enqueue(new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{"
                + "\"commentCount\":2,\"hasNextPage\":false,"
                + "\"firstLevelCommentInfoResp\":{\"commentId\":11,\"content\":\"Root words\",\"userInfo\":{\"uid\":4,\"nickname\":\"Cy\"}},"
                + "\"data\":{\"data\":["
                + "{\"commentId\":31,\"rootId\":11,\"content\":\"First reply\",\"userInfo\":{\"uid\":5,\"nickname\":\"Ann\"}},"
                + "{\"commentId\":32,\"rootId\":11,\"content\":\"Second reply\",\"userInfo\":{\"uid\":6,\"nickname\":\"Bo\"}}]}}}"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The arguments map to the query as asserted below: 11L is rootId, 22L is parentId and 3
        // is bizType. The trailing 0 is not checked.
        CommentReplyActivity.startWithBizType(host, 11L, 22L, 3, 0);
        // The intent the host fired is taken from its shadow, and setup() then runs the page
        // through create, start and resume.
        Intent intent = shadowOf(host).getNextStartedActivity();
        CommentReplyActivity page = Robolectric.buildActivity(CommentReplyActivity.class, intent).setup().get();

        // Waits up to 5 s. A null result makes the next line throw, which fails the test.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        HttpUrl url = request.getRequestUrl();
        assertEquals("/api/comment/list", url.encodedPath());
        assertEquals("11", url.queryParameter("rootId"));
        assertEquals("22", url.queryParameter("parentId"));
        assertEquals("3", url.queryParameter("bizType"));
        View decor = page.getWindow().getDecorView();
        // The wait's result is ignored; the assertions that follow do the checking.
        waitFor(() -> shows(decor, laidOut("First reply")));
        // Checked with shown rather than laidOut.
        assertTrue(shows(decor, shown("2 replies")));
        assertTrue(shows(decor, laidOut("Ann")));
        assertTrue(shows(decor, laidOut("First reply")));
        // The second reply may be off screen at first. Scrolling to the last adapter position and
        // idling the main looper lets it be bound and laid out.
        RecyclerView list = page.findViewById(R.id.swipe_target);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(decor, laidOut("Second reply")));

        // A signed-in reader taps the edit bar: the comment input opens with its send button.
        DataLogin reader = new DataLogin();
        // Sign-in happens only after the list checks, so the page loaded signed out and only the
        // tap sees a signed-in reader.
        reader.setId(8L);
        LoginFactory.getInstance().getLoginUtil().initUserInfo(reader, "token-8");
        page.findViewById(R.id.fl_comment_edit_container).performClick();
        // The dialog appears asynchronously, so getLatestDialog may still be null, or another
        // dialog, until it shows.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), laidOut("Send"))));
    }
}
