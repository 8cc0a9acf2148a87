package com.solrino.kilaaudio.splash;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.shows;

import android.app.Dialog;
import android.os.Looper;

import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.app.UxinLiveApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app starts as the manifest says (UxinLiveApplication, then SplashActivity). A build that is not
 * signed with the release certificate stops at the splash's signing check: its dialog shows and no
 * other screen starts.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void startStopsAtTheSigningCheckForAnUnsignedBuild() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof UxinLiveApplication);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertTrue(shows(dialog.getWindow().getDecorView(), splash.getString(R.string.invalid_sign_tips)));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
