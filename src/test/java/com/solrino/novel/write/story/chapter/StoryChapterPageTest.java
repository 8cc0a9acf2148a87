/*
 * Drives the author's novel list and chapter manager against a MockWebServer. Its dispatcher
 * answers each API path with fixed JSON and records every path together with its novelId query.
 * The first test makes the list answer fail and checks that the pull-to-refresh spinner still
 * stops. The second taps a novel, builds the chapter page from the started intent, checks that the
 * requests carried novel 42 and that the rows are shown, then reverses the order and taps add. The
 * recorded list is shared by the server thread and the test thread, so both use it under its own
 * lock.
 */
package com.solrino.novel.write.story.chapter;

import static testsupport.Screen.shown;
import static testsupport.Screen.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.shownHolding;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;
import static testsupport.Screen.layOut;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.novel.R;
import com.solrino.novel.write.story.create.StoryCreateActivity;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testsupport.Screen;

/**
 * Writing novels: the author's novel list (novel/list) shows the novels; the chapter manager, opened by tapping one, asks the server for
 * the novel and its chapters and lists them; an untitled chapter shows the "no title" hint, and the
 * order button turns the list round; adding a chapter opens no editor, as writing is closed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoryChapterPageTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Written from the server's thread and read in the test's waits, always while holding its
     * monitor.
     */
    private final List<String> paths = new ArrayList<>();
    /** When set, the server answers the novel list with code 1025: delivered to the page, but not a success (200). */
    private volatile boolean listFails;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                synchronized (paths) {
                    // HttpUrl.queryParameter gives null for an absent parameter, so a request
                    // without novelId is kept as /api/novel/list?novelId=null, the form the first
                    // test waits for.
                    paths.add(path + "?novelId=" + request.getRequestUrl().queryParameter("novelId"));
                }
                // Paths matched below get their JSON; any other path gets a 200 envelope with data
                // null.
                String data = "null";
                // Checked before the normal list reply, so with the flag on the list is the only
                // path answered with the failing code.
                if (listFails && path.equals("/api/novel/list")) {
                    return new MockResponse().setBody("{\"baseHeader\":{\"code\":1025,\"msg\":\"busy\"},\"data\":null}");
                }
                if (path.equals("/api/novel/list")) {
                    data = "{\"novels\":[{\"novelId\":42,\"title\":\"Night Train\",\"chapterCount\":3},"
                            + "{\"novelId\":43,\"title\":\"Morning Ferry\",\"chapterCount\":1}]}";
                } else if (path.equals("/api/novel/query")) {
                    data = "{\"novelId\":42,\"title\":\"Night Train\",\"isSerialized\":1,\"chapterCount\":3}";
                } else if (path.equals("/api/novel/chapter/list")) {
                    // The third chapter's title is empty, which the chapter page is expected to
                    // show as the no-title hint.
                    data = "{\"total\":3,\"chapters\":["
                            + "{\"chapterId\":1,\"chapterRank\":1,\"novelId\":42,\"title\":\"Opening night\",\"wordCount\":120},"
                            + "{\"chapterId\":2,\"chapterRank\":2,\"novelId\":42,\"title\":\"The second act\",\"wordCount\":80},"
                            + "{\"chapterId\":3,\"chapterRank\":3,\"novelId\":42,\"title\":\"\"}]}";
                }
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":" + data + "}");
            }
        });
        Screen.startBackend(server);
    }

    @After
    public void tearDown() throws Exception {
        // JUnit builds a new test instance, and so a new server, for each test; shutting it down
        // frees its port and thread.
        server.shutdown();
    }

    @Test
    public void novelListStopsItsSpinnerWhenTheServerAnswersWithANonSuccessCode() throws Exception {
        listFails = true;
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        StoryCreateActivity.launch(caller);
        // Built from the intent that launch actually sent, so the page sees the extras launch put
        // on it.
        StoryCreateActivity list = Robolectric.buildActivity(StoryCreateActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        View decor = list.getWindow().getDecorView();
        layOut(decor);
        SwipeToLoadLayout pull = find(decor, SwipeToLoadLayout.class);
        // the page's own refresh asks for the list; the server's non-success answer ends it
        assertTrue(waitFor(() -> {
            // Polls under the list's lock until the server thread has logged the list request;
            // only after that is the spinner's state worth checking.
            synchronized (paths) {
                return paths.contains("/api/novel/list?novelId=null");
            }
        }));
        assertTrue("the refresh spinner keeps spinning", waitFor(() -> !pull.isRefreshing()));
    }

    @Test
    public void chapterManagerListsTheNovelsChaptersFromTheServer() throws Exception {
        // the author's novel list (novel/list) opens the chapter manager of the novel tapped
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        StoryCreateActivity.launch(caller);
        StoryCreateActivity list = Robolectric.buildActivity(StoryCreateActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        View listDecor = list.getWindow().getDecorView();
        // The rows arrive after the server replies, so the tree is laid out again on every poll
        // before the title is looked for.
        assertTrue(waitFor(() -> {
            layOut(listDecor);
            return shows(listDecor, laidOut("Night Train"));
        }));
        View novelRow = find(listDecor, shown("Night Train"));
        // The title text itself may have no listener, so climbing the parents reaches the row view
        // that carries the click.
        while (!novelRow.hasOnClickListeners()) {
            novelRow = (View) novelRow.getParent();
        }
        novelRow.performClick();
        // The chapter page is built from the intent the list started, so it asks for the novelId
        // the tap put there; the checks below expect 42.
        Intent intent = shadowOf(list).getNextStartedActivity();
        StoryChapterActivity page = Robolectric.buildActivity(StoryChapterActivity.class, intent).setup().get();
        View decor = page.getWindow().getDecorView();
        waitFor(() -> {
            layOut(decor);
            return shows(decor, shownHolding("The second act"));
        });
        synchronized (paths) {
            assertTrue(paths.toString(), paths.contains("/api/novel/query?novelId=42"));
            assertTrue(paths.toString(), paths.contains("/api/novel/chapter/list?novelId=42"));
        }
        assertTrue(shows(decor, shownHolding("Night Train")));
        assertTrue(shows(decor, shownHolding("Opening night")));
        assertTrue(shows(decor, shownHolding("The second act")));
        assertTrue(shows(decor, shownHolding(page.getString(R.string.chapter_title_null_hint))));
        // The count string is formatted with 3, the total given in the chapter list reply.
        assertTrue(shows(decor, shownHolding(page.getString(R.string.novel_chapter_total_count, 3))));

        // Tapping order turns ranks 1, 2, 3 into 3, 2, 1. Idling runs the posted updates, and a
        // fixed 1080x1920 layout gives the list its children. The first row should then be chapter
        // 3, whose empty title shows the hint.
        page.findViewById(R.id.tv_order).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        decor.layout(0, 0, 1080, 1920);
        ViewGroup rows = page.findViewById(R.id.swipe_target);
        View firstRow = null;
        // Stops at the first child that holds a chapter title view, skipping any child without
        // one.
        for (int i = 0; i < rows.getChildCount() && firstRow == null; i++) {
            View row = rows.getChildAt(i).findViewById(R.id.tv_chapter_title);
            firstRow = row;
        }
        assertEquals(page.getString(R.string.chapter_title_null_hint), ((TextView) firstRow).getText().toString());
        // the row's title edit button carries its word (a plain square before)
        assertTrue(Screen.worded(((View) firstRow.getParent()).findViewById(R.id.iv_chapter_title_edit)));

        // Writing is closed on this app (checkCanEdit): adding a chapter opens no editor.
        page.findViewById(R.id.iv_story_chapter_add).performClick();
        // Idling lets any posted start run first, so a null next activity means nothing was
        // opened.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
