/*
 * Checks that PasswordTipHelper shows its password tip dialog only while the saved switch is on,
 * and that the agree button reaches the callback's onConfirm. saveTipSwitch stores the switch from
 * a DataConfiguration and checkAndShowPasswordTip reads it back. ShadowDialog shows which dialog,
 * if any, was opened.
 */
package com.solrino.person.helper;

import static testsupport.Screen.withText;
import static testsupport.Screen.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;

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
    /**
     * Each callback appends its own word, so the string records which answers arrived and in what
     * order.
     */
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
        // The resources helper is set up with the test application before each test, ahead of any
        // helper call.
        AppResources.getInstance().init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void theTipShowsOnlyWhileTheServerSwitchIsOnAndReportsTheAnswer() {
        // No switch has been saved yet, so no dialog opens.
        PasswordTipHelper.checkAndShowPasswordTip(activity, callback);
        assertNull(ShadowDialog.getLatestDialog());

        DataConfiguration configuration = new DataConfiguration();
        configuration.setUpdPwdTipSwitcher(true);
        PasswordTipHelper.saveTipSwitch(activity, configuration);
        // Saving null after true leaves the stored switch on, as the dialog that follows shows.
        PasswordTipHelper.saveTipSwitch(activity, null);
        PasswordTipHelper.checkAndShowPasswordTip(activity, callback);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View content = dialog.getWindow().getDecorView();
        assertTrue(find(content, withText(activity.getString(R.string.person_password_tip_title))) != null);
        // Tapping agree must call onConfirm alone, with no cancel recorded.
        find(content, withText(activity.getString(R.string.person_password_tip_agree))).performClick();
        assertEquals("confirm;", answers.toString());

        configuration.setUpdPwdTipSwitcher(false);
        PasswordTipHelper.saveTipSwitch(activity, configuration);
        // Resetting drops the earlier dialog, so any dialog found afterwards can only come from
        // the check below.
        ShadowDialog.reset();
        PasswordTipHelper.checkAndShowPasswordTip(activity, callback);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
