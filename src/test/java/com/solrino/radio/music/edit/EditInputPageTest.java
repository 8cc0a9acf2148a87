/*
 * Checks under Robolectric that the listening-list name editor, started through its Launcher with
 * a list whose id is 44, shows its complete text and a visible, nonzero-width back button, and
 * that typing a name and clicking the right button sends that title to the menu update endpoint.
 * The MockWebServer dispatcher answers every request with one success envelope and keeps only the
 * update request's body in a volatile field, which the test polls. The backend is started in
 * setUp, before any page is built.
 */
package com.solrino.radio.music.edit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.layOut;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.solrino.data.radio.DataRadioDrama;
import com.solrino.radio.R;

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

/** The listening list's name editor, opened as the list editor opens it, shows its back and complete buttons; complete saves the new name. */
@RunWith(RobolectricTestRunner.class)
public class EditInputPageTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Written on the server's dispatch thread and read by the test thread's polling lambda, hence
     * volatile; it stays null until an update request arrives.
     */
    private volatile String update;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the update path's body is kept; any other request the page makes gets the
                // same answer and leaves update untouched.
                if (request.getRequestUrl().encodedPath().equals("/api/music/menu/update")) {
                    update = request.getBody().readUtf8();
                }
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{}}");
            }
        });
        Screen.startBackend(server);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void completeSavesTheNewName() throws Exception {
        DataRadioDrama list = new DataRadioDrama();
        list.setRadioDramaId(44L);
        list.setTitle("Harbour Songs");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The Launcher starts the editor through the caller; the intent it started is taken back
        // from the caller's shadow and used to build the page, so the page gets the extras the
        // list editor would pass.
        EditInputActivity.Launcher.start(caller, EditInputActivity.TYPE_NAME, list);
        EditInputActivity page = Robolectric.buildActivity(EditInputActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        View decor = page.getWindow().getDecorView();
        String complete = page.getString(R.string.radio_edit_text_complete);
        // Layout is retried until the complete text is laid out, since the page may show it only
        // after work that runs after setup.
        assertTrue(waitFor(() -> {
            layOut(decor);
            return shows(decor, laidOut(complete));
        }));
        View back = page.findViewById(R.id.tv_back);
        assertTrue(back.isShown() && back.getWidth() > 0);

        ((EditText) page.findViewById(R.id.edt_input)).setText("Pier Songs");
        page.findViewById(R.id.tv_right).performClick();
        // The request is sent off the test thread, so the test waits until the dispatcher has
        // recorded its body.
        assertTrue(waitFor(() -> update != null));
        // The body itself is the failure message; it must hold the new title as a JSON field and
        // the list id 44.
        assertTrue(update, update.contains("\"title\":\"Pier Songs\"") && update.contains("44"));
    }
}
