package com.solrino.collect.comment.reply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.network.NetConfigHolder;
import com.solrino.collect.R;

import java.net.InetAddress;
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

/** The replies page of a comment, opened as the dynamic feed opens it, asks the server for the replies and lists them. */
@RunWith(RobolectricTestRunner.class)
public class CommentReplyPageTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // the app took its backend address when it started (the test JVM's solrino.api.base_url): answer there
        HttpUrl api = HttpUrl.get(NetConfigHolder.getNetConfig().getBaseUrl());
        server.start(InetAddress.getByName(api.host()), api.port());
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
        for (int i = 0; i < 100 && !shows(decor, "First reply"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shows(decor, "Comment reply title: 2"));
        assertTrue(shows(decor, "Ann"));
        assertTrue(shows(decor, "First reply"));
        RecyclerView list = page.findViewById(R.id.swipe_target);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(decor, "Second reply"));
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown()) {
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
