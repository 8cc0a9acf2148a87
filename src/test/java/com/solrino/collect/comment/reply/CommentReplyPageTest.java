package com.solrino.collect.comment.reply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.shown;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.collect.R;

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

import testsupport.Screen;

/** The replies page of a comment, opened as the dynamic feed opens it, asks the server for the replies and lists them. */
@RunWith(RobolectricTestRunner.class)
public class CommentReplyPageTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        Screen.startBackend(server);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void repliesOfACommentAreFetchedAndListed() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{"
                + "\"commentCount\":2,\"hasNextPage\":false,\"data\":{\"data\":["
                + "{\"commentId\":31,\"rootId\":11,\"content\":\"First reply\",\"userInfo\":{\"uid\":5,\"nickname\":\"Ann\"}},"
                + "{\"commentId\":32,\"rootId\":11,\"content\":\"Second reply\",\"userInfo\":{\"uid\":6,\"nickname\":\"Bo\"}}]}}}"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommentReplyActivity.startWithBizType(host, 11L, 22L, 3, 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        CommentReplyActivity page = Robolectric.buildActivity(CommentReplyActivity.class, intent).setup().get();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        HttpUrl url = request.getRequestUrl();
        assertEquals("/api/comment/list", url.encodedPath());
        assertEquals("11", url.queryParameter("rootId"));
        assertEquals("22", url.queryParameter("parentId"));
        assertEquals("3", url.queryParameter("bizType"));
        View decor = page.getWindow().getDecorView();
        waitFor(() -> shows(decor, shown("First reply")));
        assertTrue(shows(decor, shown("Comment reply title: 2")));
        assertTrue(shows(decor, shown("Ann")));
        assertTrue(shows(decor, shown("First reply")));
        RecyclerView list = page.findViewById(R.id.swipe_target);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(decor, shown("Second reply")));
    }
}
