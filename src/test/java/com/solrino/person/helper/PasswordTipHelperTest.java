package com.solrino.person.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.appinit.AppResources;

import com.solrino.data.config.DataConfiguration;
import com.solrino.person.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The server's password-update switch is kept on the device; while it is on, the mine page asks the user to update the password. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PasswordTipHelperTest {

    private Activity activity;
    private final StringBuilder answers = new StringBuilder();
    private final PasswordTipHelper.PasswordTipCallback callback = new PasswordTipHelper.PasswordTipCallback() {
        @Override
        public void onConfirm() {
            answers.append("confirm;");
        }

        @Override
        public void onCancel() {
            answers.append("cancel;");
        }
    };

    @Before
    public void setUp() {
        AppResources.getInstance().init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theTipShowsOnlyWhileTheServerSwitchIsOnAndReportsTheAnswer() {
        PasswordTipHelper.checkAndShowPasswordTip(activity, callback);
        assertNull(ShadowDialog.getLatestDialog());

        DataConfiguration configuration = new DataConfiguration();
        configuration.setUpdPwdTipSwitcher(true);
        PasswordTipHelper.saveTipSwitch(activity, configuration);
        PasswordTipHelper.saveTipSwitch(activity, null);
        PasswordTipHelper.checkAndShowPasswordTip(activity, callback);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View content = dialog.getWindow().getDecorView();
        assertTrue(findText(content, activity.getString(R.string.person_password_tip_title)) != null);
        findText(content, activity.getString(R.string.person_password_tip_agree)).performClick();
        assertEquals("confirm;", answers.toString());

        configuration.setUpdPwdTipSwitcher(false);
        PasswordTipHelper.saveTipSwitch(activity, configuration);
        ShadowDialog.reset();
        PasswordTipHelper.checkAndShowPasswordTip(activity, callback);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
