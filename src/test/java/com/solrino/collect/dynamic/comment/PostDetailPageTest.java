package com.solrino.collect.dynamic.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.shown;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;
import static testsupport.Screen.withText;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.FeedPageType;
import chat.JumpServiceLocator;

import com.google.gson.Gson;
import com.solrino.collect.R;
import com.solrino.collect.dynamic.card.GroupDynamicCardView;
import com.solrino.collect.login.account.AccountBean;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.unitydata.TimelineItemResp;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Screen;

/**
 * A post's detail page, opened as a post row of the feed opens it (the group jump service's openTimelineWithView with
 * the row's item): it asks the server for the post and its comments and lists the two comments it answers under their
 * sort control, the first with its two replies, above a blank last row; the comments reminder brings up the author's
 * follow card, which its close takes away; a signed-in reader's comment, written in the comment input and sent
 * (comment/write), shows in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class PostDetailPageTest {

    private static final String POST = "{\"itemType\":38,\"imgTxtResp\":{\"id\":77,\"title\":\"Post title words\","
            + "\"dynamicTitle\":\"Post body words\",\"commentCount\":2,\"likeCount\":3,"
            + "\"userResp\":{\"id\":5,\"nickname\":\"Poster Five\"}}}";

    private final MockWebServer server = new MockWebServer();
    private final Map<String, RecordedRequest> asked = new ConcurrentHashMap<>();
    /** The first comment's two replies, as the comment list answers them. */
    private volatile String replies =
            "{\"commentId\":33,\"rootId\":77,\"content\":\"First reply\",\"userInfo\":{\"id\":8,\"nickname\":\"Di\"}},"
            + "{\"commentId\":34,\"rootId\":77,\"content\":\"Second reply\",\"userInfo\":{\"id\":9,\"nickname\":\"Eve\"}}";

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                asked.put(path, request);
                String data = "null";
                if (path.equals("/api/dynamic/info/query")) {
                    data = POST;
                } else if (path.equals("/api/comment/list")) {
                    data = "{\"commentCount\":2,\"hasNextPage\":false,\"data\":{\"data\":["
                            + "{\"commentId\":31,\"rootId\":77,\"content\":\"First comment words\",\"userInfo\":{\"id\":6,\"nickname\":\"Ann\"},"
                            + "\"commentCount\":2,\"childCommentRespList\":[" + replies + "]},"
                            + "{\"commentId\":32,\"rootId\":77,\"content\":\"Second comment words\",\"userInfo\":{\"id\":7,\"nickname\":\"Bo\"}}]}}";
                } else if (path.equals("/api/comment/write")) {
                    data = "{\"commentId\":41,\"rootId\":77,\"content\":\"My sent words\",\"userInfo\":{\"id\":42,\"nickname\":\"Reader\"}}";
                }
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":" + data + "}");
            }
        });
        Screen.startBackend(server);
        DataLogin reader = new DataLogin();
        reader.setId(42L);
        reader.setNickname("Reader");
        reader.setIsHasBind(1);
        AccountBean account = new AccountBean();
        account.setUserBean(reader);
        account.setToken("token-42");
        LoginInfoManager.getInstance().saveAccountInfo(account);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        LoginInfoManager.getInstance().clearAccount();
    }

    /** Whether text is laid out, after the reader scrolls the list down by half its height if it is not yet. */
    private static boolean scrolledTo(RecyclerView list, View page, String text) {
        if (!shows(page, laidOut(text))) {
            list.scrollBy(0, list.getHeight() / 2);
        }
        return shows(page, laidOut(text));
    }

    /**
     * Whether the post's card, its author row and its title span most of the list's width, and the first comment is laid
     * out right under the card (below it only the comments' sort row and count).
     */
    private static boolean readsAcrossAboveItsComments(RecyclerView list) {
        View card = Screen.find(list, GroupDynamicCardView.class);
        TextView comment = Screen.find(list, laidOut("First comment words"));
        int wide = list.getWidth() * 3 / 4;
        return card != null && comment != null && card.findViewById(R.id.avatar_view).getWidth() > wide
                && Screen.find(card, withText("Post title words")).getWidth() > wide
                && Screen.onScreen(comment).top - Screen.onScreen(card).bottom < list.getHeight() / 3;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the back button as drawn
    public void aPostsCommentsShowAndASentCommentJoinsThem() throws Exception {
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        TimelineItemResp row = new Gson().fromJson(POST, TimelineItemResp.class);
        JumpServiceLocator.getInstance().getGroupJumpService()
                .openTimelineWithView(feed, row, 18001L, FeedPageType.DYNAMIC, 0, 0, 140, false, null);
        Activity page = Robolectric.buildActivity(CommentActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        View decor = page.getWindow().getDecorView();

        // the two comments the server answers are laid out in the page's list, below the post
        RecyclerView list = page.findViewById(R.id.swipe_target);
        assertTrue(waitFor(() -> asked.containsKey("/api/comment/list")));
        HttpUrl comments = asked.get("/api/comment/list").getRequestUrl();
        assertEquals("77", comments.queryParameter("rootId"));
        assertEquals("38", comments.queryParameter("bizType"));
        assertNotNull(asked.get("/api/dynamic/info/query"));
        // the post reads across the page above its comments: the first shows right under it, with no scroll
        assertTrue(waitFor(() -> readsAcrossAboveItsComments(list)));
        assertTrue(waitFor(() -> scrolledTo(list, decor, "First comment words")));
        // its two replies read under it, each one short row of name and words, and the second comment follows on the
        // same screen
        for (String reply : new String[] {"Di: First reply", "Eve: Second reply"}) {
            TextView words = Screen.find(list, laidOut(reply));
            assertTrue(reply, words != null && ((View) words.getParent()).getHeight() < 2 * words.getHeight());
        }
        TextView second = Screen.find(list, laidOut("Second comment words"));
        assertTrue(second != null && Screen.onScreen(second).top < Screen.onScreen(list).bottom);
        // the comments' sort control above them reads its two words
        assertTrue(shows(list, laidOut(page.getString(R.string.base_comment_sort_hot))));
        assertTrue(shows(list, laidOut(page.getString(R.string.base_comment_sort_time))));
        assertTrue(waitFor(() -> scrolledTo(list, decor, "Second comment words")));
        // the back at the top left shows its word, not a plain square
        assertTrue(Screen.worded(page.findViewById(R.id.ll_title).findViewById(R.id.iv_back)));
        // the blank row that closes the list shows no avatar under the last comment
        int end = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(end);
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(end) != null));
        View blank = list.findViewHolderForAdapterPosition(end).itemView;
        assertNotNull(blank.findViewById(R.id.ll_blank_layout));
        assertNull(Screen.find(blank, AvatarImageView.class));

        // the reader taps the comments reminder: the follow card of the post's author comes up over the list, on its
        // own background, and its close takes it away
        View remind = page.findViewById(R.id.ll_layout_comment_remind);
        assertTrue(remind.isShown());
        remind.performClick();
        View card = page.findViewById(R.id.float_view);
        View close = card.findViewById(R.id.iv_close);
        assertTrue(waitFor(() -> shows(card, laidOut("Poster Five")) && close.isShown() && close.getWidth() > 0));
        assertTrue(card.findViewById(R.id.v_bg).getHeight() > 0);
        close.performClick();
        assertTrue(waitFor(() -> card.getVisibility() == View.GONE));

        // the reader writes a comment in the input and sends it: it joins the list
        page.findViewById(R.id.tv_new_comment).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), laidOut("Send"))));
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screen.find(input, EditText.class).setText("My sent words");
        Screen.find(input, shown("Send")).performClick();
        assertTrue(waitFor(() -> shows(decor, laidOut("My sent words"))));
        String sent = asked.get("/api/comment/write").getBody().readUtf8();
        assertTrue(sent, sent.contains("rootId=77") && sent.contains("content=My%20sent%20words"));
    }

    /** A reply the server answers without its writer gets no row, and the comment's other reply still reads under it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the page's gif view needs the native graphics
    public void aReplyWithoutItsWriterLeavesTheOtherReplyShown() throws Exception {
        replies = "{\"commentId\":33,\"rootId\":77,\"content\":\"First reply\"},"
                + "{\"commentId\":34,\"rootId\":77,\"content\":\"Second reply\",\"userInfo\":{\"id\":9,\"nickname\":\"Eve\"}}";
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        TimelineItemResp row = new Gson().fromJson(POST, TimelineItemResp.class);
        JumpServiceLocator.getInstance().getGroupJumpService()
                .openTimelineWithView(feed, row, 18001L, FeedPageType.DYNAMIC, 0, 0, 140, false, null);
        Activity page = Robolectric.buildActivity(CommentActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        View decor = page.getWindow().getDecorView();

        RecyclerView list = page.findViewById(R.id.swipe_target);
        assertTrue(waitFor(() -> asked.containsKey("/api/comment/list")));
        assertTrue(waitFor(() -> scrolledTo(list, decor, "First comment words")));
        assertTrue(waitFor(() -> shows(list, laidOut("Eve: Second reply"))));
        assertTrue(waitFor(() -> scrolledTo(list, decor, "Second comment words")));
    }
}
