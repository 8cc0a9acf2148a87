/*
 * Drives the level-up page under Robolectric against a local mock server. The server answers the
 * privilege list request with level 5 and one privilege, and every other request with null data.
 * The test launches the page from a bare activity and builds it from the intent that launch leaves
 * behind. It waits for the server's text to be laid out, then draws the window into a bitmap to
 * compare the countdown button's text colour with the pixel behind it.
 */
package com.solrino.collect.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.solrino.collect.R;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testsupport.Screen;

/**
 * The level-up page, opened by its launch method over the page in front: it asks the server for the new level and its
 * privileges and shows them, with the button that counts down to closing the page.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelUpgradePageTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own server.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        // Runs after each test, including a failed one, so the server never outlives its test.
        server.shutdown();
    }

    /**
     * Native graphics makes draw() paint real pixels, which the bitmap sampling below depends on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theNewLevelAndItsPrivilegesShowAndTheButtonReads() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // A prefix match still matches when the path carries a query string. Any other
                // path gets the literal null as its data.
                String data = request.getPath().startsWith("/api/user/privilege/list")
                        ? "{\"level\":5,\"privilegeList\":[{\"privilegeText\":\"A gold name in chat\"}]}" : "null";
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":" + data + "}");
            }
        });
        Screen.startBackend(server);
        Activity front = Robolectric.buildActivity(Activity.class).setup().get();
        // Launch only records an intent on the front activity's shadow; the page does not exist
        // until it is built from that intent.
        LevelUpgradeActivity.launch(front);
        Intent intent = shadowOf(front).getNextStartedActivity();
        assertEquals(LevelUpgradeActivity.class.getName(), intent.getComponent().getClassName());
        LevelUpgradeActivity page = Robolectric.buildActivity(LevelUpgradeActivity.class, intent).setup().get();
        View decor = page.getWindow().getDecorView();
        // The privilege text appears only after the network answer, so it is polled for. The level
        // is checked afterwards because it comes from the same response.
        assertTrue(waitFor(() -> shows(decor, laidOut("A gold name in chat"))));
        assertTrue(shows(decor, laidOut("Lv. 5")));

        // the countdown button's word reads (a contrast of 4.5:1 at least) on the button as drawn
        TextView button = page.findViewById(R.id.tv_get);
        // The button first reads the format filled with 3, the countdown's starting value.
        assertTrue(shows(button, laidOut(String.format(page.getString(R.string.format_known), 3))));
        Bitmap drawn = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(drawn));
        int[] at = new int[2];
        // Window coordinates match the bitmap's because the bitmap is drawn from the decor view,
        // whose origin is the window's.
        button.getLocationInWindow(at);
        // Samples 2 px inside the left edge at half height, where the background shows. For
        // example, a button at (40, 600) that is 100 px high is sampled at (42, 650).
        int ground = drawn.getPixel(at[0] + 2, at[1] + button.getHeight() / 2);
        assertTrue(ColorUtils.calculateContrast(button.getCurrentTextColor(), ground) >= 4.5);
    }
}
