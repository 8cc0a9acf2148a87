package com.solrino.login.weibo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.solrino.collect.login.BaseLoginActivity;
import com.solrino.collect.login.LoginDialogActivity;
import com.solrino.common.analytics.db.AnalyticsDBHelper;
import com.solrino.kilaaudio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Weibo sign-in on the log-in page runs on the Weibo stand-in: the attempt is answered "not available", the page
 * stays open and records the failed third-party sign-in with that answer.
 */
@RunWith(RobolectricTestRunner.class)
public class WeiboSignInTest {

    @Test
    public void aWeiboSignInIsAnsweredNotAvailable() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        BaseLoginActivity.launch(home, true);
        Intent intent = shadowOf(home).getNextStartedActivity();
        LoginDialogActivity page = Robolectric.buildActivity(LoginDialogActivity.class, intent).setup().get();
        ((CheckBox) page.findViewById(R.id.cb_protocol)).setChecked(true);

        page.findViewById(R.id.ll_weibo_login).performClick();

        assertTrue(waitFor(() -> AnalyticsDBHelper.queryAnalyticsData(1000).stream()
                .anyMatch(row -> String.valueOf(row.getJsonData()).contains("Weibo not available"))));
        assertFalse(page.isFinishing());
    }
}
