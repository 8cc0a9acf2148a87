/*
 * Opens the drama detail page through the app's jump helper against a MockWebServer with canned
 * detail, set-list and comment answers, then checks what the page lays out: the title, the
 * introduction's contrast with its background, the tab bar clear of the download entry, the
 * geometry of a comment row and the download layer's episodes. The dispatcher reads the mutable
 * desc field on each detail request, so a test that sets it before building the page changes the
 * introduction the server sends. Two static helpers measure the result on screen: one finds the
 * opaque colour behind a view, the other compares horizontal screen positions.
 */
package com.solrino.radio.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.apart;
import static testsupport.Screen.find;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.shownHolding;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;
import static testsupport.Screen.layOut;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.solrino.data.radio.DataRadioDetailJump;
import com.solrino.radio.R;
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

import testsupport.Screen;

/**
 * A drama opened from a list (RadioDramaJumper) asks the server for its detail and shows its title and introduction;
 * the tabs and the download entry stand side by side, each comment row has its avatar at the start, the words beside
 * it and the like and reply icons apart; its download button opens the download layer with the drama's episodes.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioDramaDetailPageTest {

    /**
     * A fresh server and map for each test, as JUnit makes a new instance per test.
     */
    private final MockWebServer server = new MockWebServer();
    private final Map<String, HttpUrl> seen = new ConcurrentHashMap<>();
    /**
     * Spliced raw into the detail JSON, so it must already be JSON-escaped: a Java "\\n" reaches
     * the server as backslash-n and becomes a newline only when the app parses the answer.
     */
    private String desc = "A ferry story in six parts";

    @Before
    public void setUp() throws Exception {
        // Paths not matched below answer "data":{} in the success envelope.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = request.getRequestUrl();
                seen.put(url.encodedPath(), url);
                String data = "{}";
                if (url.encodedPath().equals("/api/radio/drama/detail")) {
                    // The introduction is taken from desc as it stands when the request arrives,
                    // not when setUp ran.
                    data = "{\"radioDramaId\":11,\"bizType\":105,\"title\":\"Night Harbour\",\"desc\":\"" + desc + "\",\"isDownload\":1}";
                } else if (url.encodedPath().equals("/api/radio/drama/set/simple/list")) {
                    data = "{\"radioDramaResponse\":{\"radioDramaId\":11,\"bizType\":105,\"title\":\"Night Harbour\"},\"radioDramaSetList\":["
                            + "{\"setId\":101,\"radioDramaId\":11,\"setTitle\":\"Harbour Lights\"},{\"setId\":102,\"radioDramaId\":11,\"setTitle\":\"Low Tide\"}]}";
                } else if (url.encodedPath().equals("/api/comment/list")) {
                    // Two comments; rows are later found by their content text, and the first
                    // one's nickname "Ann" is checked in its row.
                    data = "{\"commentCount\":2,\"hasNextPage\":false,\"data\":{\"data\":["
                            + "{\"commentId\":31,\"rootId\":11,\"content\":\"First comment words\",\"likeCount\":3,\"userInfo\":{\"id\":6,\"nickname\":\"Ann\"}},"
                            + "{\"commentId\":32,\"rootId\":11,\"content\":\"Second comment words\",\"userInfo\":{\"id\":7,\"nickname\":\"Bo\"}}]}}";
                }
                // Every answer is wrapped in a baseHeader with code 200 around the path's data.
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":" + data + "}");
            }
        });
        Screen.startBackend(server);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void showsTheDramaTheServerAnswers() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RadioDramaJumper.INSTANCE.jumpToRadioDetail(caller, new DataRadioDetailJump.Builder().radioDramaId(11L).bizType(105).build());
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // Drama id 11 with bizType 105 is expected to route to NewRadioDramaDetailActivity.
        assertEquals(NewRadioDramaDetailActivity.class.getName(), intent.getComponent().getClassName());
        NewRadioDramaDetailActivity page = Robolectric.buildActivity(NewRadioDramaDetailActivity.class, intent).setup().get();

        View decor = page.getWindow().getDecorView();
        // The wait's result is not asserted here; the shows check after the request checks fails
        // instead if the title never appears.
        waitFor(() -> {
            layOut(decor);
            return shows(decor, laidOut("Night Harbour"));
        });
        HttpUrl detail = seen.get("/api/radio/drama/detail");
        assertNotNull(detail);
        // The detail request carried the id from the jump, 11, as radioDramaId.
        assertEquals("11", detail.queryParameter("radioDramaId"));
        assertTrue(shows(decor, laidOut("Night Harbour")));
        // the introduction's words stand out from the page behind them, and no tab lies under "Download"
        TextView intro = find(decor, laidOut("A ferry story in six parts"));
        assertNotNull(intro);
        // The luminance gap must exceed 0.5: black text (0) on white (1) gives 1 and passes, while
        // mid-grey text on white gives about 0.5 and does not.
        assertTrue(Math.abs(Color.luminance(intro.getCurrentTextColor()) - Color.luminance(backdrop(intro))) > 0.5f);
        View download = page.findViewById(R.id.tv_radio_download);
        assertTrue(shows(decor, laidOut(page.getString(R.string.radio_download))));
        // The tab bar and the download entry must not overlap on screen.
        assertTrue(apart(page.findViewById(R.id.tab_layout), download));

        // a comment row: the avatar at the start, the name and words beside it, the like and reply icons clear of them
        assertTrue(waitFor(() -> {
            layOut(decor);
            return shows(decor, laidOut("First comment words"));
        }));
        // Rows are read through the content text's direct parent, so avatar, content and nickname
        // must all sit under that one view for the lookups to find them.
        View row = (View) find(decor, laidOut("First comment words")).getParent();
        View avatar = row.findViewById(R.id.iv_comment_user_avatar);
        View content = row.findViewById(R.id.tv_comment_content);
        View nickname = row.findViewById(R.id.tv_comment_user_nickname);
        assertTrue(shows(row, laidOut("Ann")));
        assertTrue(leftOf(avatar, content) && leftOf(avatar, nickname));
        // Each of the two icons must overlap none of the avatar, the nickname or the content.
        for (int icon : new int[] {R.id.iv_comment_like_icon, R.id.iv_comment_response}) {
            assertTrue(apart(row.findViewById(icon), content) && apart(row.findViewById(icon), nickname)
                    && apart(row.findViewById(icon), avatar));
        }

        // The download button opens the download layer, which lists the drama's episodes to pick.
        page.findViewById(R.id.tv_radio_download).performClick();
        // The layer is a DialogFragment added under the tag "DownLayerPageFragment", looked up
        // until it exists.
        assertTrue(waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("DownLayerPageFragment") != null));
        // The dialog draws in its own window, so its decor view is laid out and searched apart
        // from the page's.
        View layer = ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("DownLayerPageFragment"))
                .getDialog().getWindow().getDecorView();
        assertTrue(waitFor(() -> {
            layOut(layer);
            return shows(layer, laidOut("Harbour Lights"));
        }));
        // The layer's episode list was asked for with the same drama id, 11.
        assertEquals("11", seen.get("/api/radio/drama/set/simple/list").queryParameter("radioDramaId"));
        assertTrue(shows(layer, laidOut(page.getString(R.string.radio_down_all_txt))));
    }

    @Test
    public void anIntroductionThatFitsOnceItsBlankLinesFoldShowsItsLastWord() throws Exception {
        // Four escaped newlines between the two words; the check after the wait expects the page
        // to fold them into one line break, "Night ferry" then "Harbour".
        desc = "Night ferry\\n\\n\\n\\nHarbour";
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RadioDramaJumper.INSTANCE.jumpToRadioDetail(caller, new DataRadioDetailJump.Builder().radioDramaId(11L).bizType(105).build());
        NewRadioDramaDetailActivity page = Robolectric.buildActivity(NewRadioDramaDetailActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        View decor = page.getWindow().getDecorView();
        assertTrue(waitFor(() -> {
            layOut(decor);
            return shows(decor, shownHolding("Night ferry"));
        }));
        assertTrue(shows(decor, shownHolding("Night ferry\nHarbour")));
    }

    /** The colour drawn behind view: the solid background of the nearest view holding it that has one (white: none). */
    private static int backdrop(View view) {
        // Walks from the view up its parents and stops where a parent is not a View, at the top of
        // the window.
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            // Only a fully opaque solid colour counts: a ColorDrawable with alpha below 255, such
            // as 0x80FFFFFF, or any other kind of drawable is passed over.
            if (at.getBackground() instanceof ColorDrawable && Color.alpha(((ColorDrawable) at.getBackground()).getColor()) == 255) {
                return ((ColorDrawable) at.getBackground()).getColor();
            }
        }
        // With no opaque solid background on the way up, white is assumed.
        return Color.WHITE;
    }

    /** Whether one ends, on the screen, where other starts or before. */
    private static boolean leftOf(View one, View other) {
        int[] a = new int[2];
        int[] b = new int[2];
        one.getLocationOnScreen(a);
        other.getLocationOnScreen(b);
        // A view of zero width, not laid out, never counts; e.g. one at x=10 with width 40 ends at
        // 50, so it is left of another starting at 56 but not of one at 45.
        return one.getWidth() > 0 && a[0] + one.getWidth() <= b[0];
    }
}
