/*
 * Opens a listening list through the app's jump helper against a MockWebServer with canned
 * record-detail and set-list answers, checks the routing, the request parameters and the text
 * shown, then checks that each share, comment and favorite word fits in its box and contrasts with
 * the box's image. The dispatcher keeps both the last URL and the last request body per path, so
 * the final check can read the form the favorite request posted. Native graphics mode is what lets
 * the box images be sampled for a real pixel colour.
 */
package com.solrino.radio.music.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.layOut;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import com.solrino.collect.share.ui.RadioShareActivity;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import testsupport.Screen;

/**
 * A listening list opened from a list (RadioDramaJumper) shows the tracks the server answers, and its share, comment
 * and favorite words each fit inside their box and read on it. Laid out at a phone's density (360 dp wide), where the
 * words take the room they take on a phone; native graphics, so the boxes' images hold their real colour.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListeningListDetailPageTest {

    /**
     * A fresh server and fresh maps for each test, as JUnit makes a new instance per test.
     */
    private final MockWebServer server = new MockWebServer();
    private final Map<String, HttpUrl> seen = new ConcurrentHashMap<>();
    /**
     * Last request body per path as UTF-8; a request without a body stores an empty string.
     */
    private final Map<String, String> bodies = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = request.getRequestUrl();
                seen.put(url.encodedPath(), url);
                // Reading the body consumes it, so each request's body is stored at this one point
                // only.
                bodies.put(url.encodedPath(), request.getBody().readUtf8());
                // The list's owner is uid 5; the same list object feeds both the detail and the
                // track-list answers.
                String list = "{\"radioDramaId\":45,\"bizType\":6,\"title\":\"Rainy Day Picks\","
                        + "\"desc\":\"Songs for grey afternoons\",\"ownerResp\":{\"uid\":5,\"nickname\":\"Mia\"}}";
                // Paths not matched below, such as the favorite request, answer "data":{} in the
                // success envelope.
                String data = "{}";
                if (url.encodedPath().equals("/api/radio/drama/record/detail")) {
                    data = "{\"radioDramaResp\":" + list + "}";
                } else if (url.encodedPath().equals("/api/radio/drama/set/simple/list/v2")) {
                    data = "{\"radioDramaResponse\":" + list + ",\"totalCount\":2,\"radioDramaSetList\":["
                            + "{\"setId\":1,\"setTitle\":\"Drizzle\"},{\"setId\":2,\"setTitle\":\"Puddles\"}]}";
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
    public void showsTheTracksAndItsShareCommentFavoriteWordsInTheirBoxes() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RadioDramaJumper.INSTANCE.jumpToRadioDetail(caller, new DataRadioDetailJump.Builder().radioDramaId(45L).bizType(6).build());
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // bizType 6 is expected to route to ListeningListDetailActivity.
        assertEquals(ListeningListDetailActivity.class.getName(), intent.getComponent().getClassName());
        ListeningListDetailActivity page = Robolectric.buildActivity(ListeningListDetailActivity.class, intent).setup().get();

        View decor = page.getWindow().getDecorView();
        assertTrue(waitFor(() -> {
            layOut(decor);
            return shows(decor, laidOut("Puddles"));
        }));
        HttpUrl detail = seen.get("/api/radio/drama/record/detail");
        assertNotNull(detail);
        assertEquals("45", detail.queryParameter("radioDramaId"));
        // The id and the bizType from the jump both travel as query parameters of the detail
        // request.
        assertEquals("6", detail.queryParameter("bizType"));
        assertTrue(shows(decor, laidOut("Drizzle")));
        assertTrue(shows(decor, laidOut("Rainy Day Picks")));
        assertTrue(shows(decor, laidOut("Songs for grey afternoons")));

        // Each row holds the word's view id, the id of the box behind it and the string the word
        // must read.
        int[][] bar = {{R.id.tv_share, R.id.v_share, R.string.common_share},
                {R.id.tv_comment, R.id.v_comment, R.string.radio_common_comment},
                {R.id.tv_favorite, R.id.v_favorite, R.string.noval_detail_txt_collect}};
        for (int[] part : bar) {
            TextView word = page.findViewById(part[0]);
            View box = page.findViewById(part[1]);
            // laidOut gives a check on a view; here it is applied directly to each word.
            assertTrue(laidOut(page.getString(part[2])).test(word));
            assertTrue(Screen.within(word, box));
            // The cast expects each box's background to be a bitmap drawable; native graphics
            // makes its pixels hold the image's real colours.
            Bitmap boxImage = ((BitmapDrawable) box.getBackground()).getBitmap();
            // Samples the image's centre pixel, e.g. (45, 15) for a 90 by 30 image.
            int boxColor = boxImage.getPixel(boxImage.getWidth() / 2, boxImage.getHeight() / 2);
            // The word's luminance must differ from the box's by more than 0.5, as for the
            // introduction on the drama page.
            assertTrue(Math.abs(Color.luminance(word.getCurrentTextColor()) - Color.luminance(boxColor)) > 0.5f);
        }

        // share opens the share panel, comment is taken, favorite sends the favorite request
        page.findViewById(R.id.v_share).performClick();
        assertTrue(waitFor(() -> shadowOf(page).peekNextStartedActivity() != null));
        // The share panel comes up as RadioShareActivity, started from the page.
        assertEquals(RadioShareActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // The comment click is made but its effect is not checked here.
        page.findViewById(R.id.v_comment).performClick();
        page.findViewById(R.id.v_favorite).performClick();
        assertTrue(waitFor(() -> bodies.containsKey("/api/collect/add")));
        // The favorite request is form-encoded with the list's id and bizType and opt=1 first; the
        // trailing "&" shows more fields follow, which are not checked.
        assertTrue(bodies.get("/api/collect/add").startsWith("contentId=45&bizType=6&opt=1&"));
    }
}
