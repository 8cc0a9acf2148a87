/*
 * Runs the set-password page through its whole flow against one mock server shared by the class.
 * The dispatcher logs each request as its path, a space and its body. It fails the first code
 * check with 1003, passes later checks with a token and uid, and answers everything else with a
 * bare 200. The test types, clicks and polls through each step, then reads the log to check what
 * was sent. Server, log and check count all persist across tests in the class.
 */
package com.solrino.collect.login.settingpassword;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.waitFor;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.solrino.collect.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import testsupport.Screen;

/**
 * Setting a password, as the login page's "forgot password" opens it: a code is sent to the phone, a
 * wrong code shows the server's message, the right one leads to the password form, two different
 * passwords are refused, and matching ones are sent with the server's token and close the page.
 */
@RunWith(RobolectricTestRunner.class)
public class SetPasswordTest {

    /**
     * Static because the class-level start and stop methods must be static.
     */
    private static final MockWebServer server = new MockWebServer();
    /**
     * Each entry is "path body", so one string answers both which endpoint was hit and with what
     * form fields.
     */
    private static final List<String> seen = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            // Counts checkCode requests. With post-increment, the first check sees 0 and fails,
            // while the second sees 1 and falls through to the success answer.
            private int checks;

            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Reading the body consumes it, so the log keeps the only copy.
                seen.add(path + " " + request.getBody().readUtf8());
                if (path.startsWith("/api/user/checkCode") && checks++ == 0) {
                    // The message "wrong code" is what the page is expected to put in its error
                    // view.
                    return new MockResponse().setBody("{\"baseHeader\":{\"code\":1003,\"msg\":\"wrong code\"}}");
                }
                if (path.startsWith("/api/user/checkCode")) {
                    // The token verify-7 and uid 42 are the values the final password request must
                    // carry back.
                    return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"\"},\"data\":{\"token\":\"verify-7\",\"uid\":42}}");
                }
                // This answer covers sendValidateCode and set/password alike: success with no
                // data.
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"\"}}");
            }
        });
        Screen.startBackend(server);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void codeThenMatchingPasswordsAreSent() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SettingPasswordActivity.startFromLauncher(host, "Set password", false);
        SettingPasswordActivity page = Robolectric.buildActivity(SettingPasswordActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        ((TextView) page.findViewById(R.id.cet_login_phone)).setText("13800000000");
        page.findViewById(R.id.tv_get_sms).performClick();
        // The whole log is the failure message. Only the latest entry is tested, so earlier
        // requests do not matter.
        assertTrue(seen.toString(), waitFor(() -> !seen.isEmpty()
                && seen.get(seen.size() - 1).startsWith("/api/user/sendValidateCode")));

        ((TextView) page.findViewById(R.id.peet_check_phone)).setText("1111");
        page.findViewById(R.id.tv_next_check_phone).performClick();
        TextView error = page.findViewById(R.id.tv_ems_input_error);
        // Compared with contentEquals because getText returns a CharSequence, not a String.
        assertTrue(waitFor(() -> "wrong code".contentEquals(error.getText())));

        ((TextView) page.findViewById(R.id.peet_check_phone)).setText("1234");
        page.findViewById(R.id.tv_next_check_phone).performClick();
        // Only an accepted code reveals the password layout.
        assertTrue(waitFor(() -> page.findViewById(R.id.layout_setting_password).getVisibility() == View.VISIBLE));

        ((TextView) page.findViewById(R.id.et_input_password)).setText("secret12");
        ((TextView) page.findViewById(R.id.et_input_password_temp)).setText("secret13");
        page.findViewById(R.id.tv_confirm_setting_password).performClick();
        String mismatch = page.getString(R.string.toast_password_not_match);
        assertTrue(waitFor(() -> mismatch.equals(ShadowToast.getTextOfLatestToast())));

        // Marks where the log ends, so the first request after the matching confirm can be picked
        // out.
        int before = seen.size();
        ((TextView) page.findViewById(R.id.et_input_password_temp)).setText("secret12");
        page.findViewById(R.id.tv_confirm_setting_password).performClick();
        // Forgot-password asks for no re-login: the page closes once the password is set.
        assertTrue(waitFor(page::isFinishing));
        String sent = seen.get(before);
        assertTrue(sent, sent.startsWith("/api/user/set/password "));
        // The body is form-encoded, so each value appears as name=value.
        assertTrue(sent, sent.contains("token=verify-7") && sent.contains("uid=42"));
    }

}
