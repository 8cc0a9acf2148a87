package com.solrino.person.personal.homepage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import com.solrino.kilaaudio.R;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Screen;

/**
 * Another user's profile, opened as its callers open it (UserProfileActivity.startWithUserId), shows on its data
 * tab what the server answers for the user (personal/homepage/queryUserInfo), each item as its label and its value on
 * one row.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileDataTabTest {

    @Test
    public void theDataTabShowsEachItemBesideItsLabel() throws Exception {
        String user = "{\"id\":7,\"nickname\":\"Ann\",\"introduction\":\"I sing\",\"constellationDesc\":\"Leo\","
                + "\"guildName\":\"Star Guild\",\"ipLocation\":\"Paris\",\"userDescribeResp\":{\"soundRay\":\"Warm\"}}";
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                boolean asked = request.getPath().startsWith("/api/personal/homepage/getUserBaseInfo")
                        || request.getPath().startsWith("/api/personal/homepage/queryUserInfo");
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":"
                        + (asked ? "{\"userResp\":" + user + "}" : "null") + "}");
            }
        });
        Screen.startBackend(server);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserProfileActivity.startWithUserId(host, 7L);
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View tab = profile.getWindow().getDecorView();
        assertTrue(waitFor(() -> shows(tab, laidOut("Paris"))));
        // the city, the bio, the guild and the voice each stand at the end of their label's line (they lay alone under
        // labels without words)
        String[][] rows = {{profile.getString(R.string.person_data_ip_location), "Paris"},
                {profile.getString(R.string.user_info_sign), "I sing"}, {"Guild", "Star Guild"},
                {profile.getString(R.string.user_info_sound), "Warm"}};
        for (String[] row : rows) {
            View label = Screen.find(tab, laidOut(row[0]));
            assertTrue(row[0], label != null);
            Rect name = Screen.onScreen(label);
            Rect value = Screen.onScreen(Screen.find(tab, laidOut(row[1])));
            assertTrue(row[1], value.left > name.right && value.top < name.bottom && name.top < value.bottom);
        }
        server.shutdown();
    }
}
