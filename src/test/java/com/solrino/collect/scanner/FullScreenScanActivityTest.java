package com.solrino.collect.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import app.appinit.AppResources;
import com.solrino.kilaaudio.R;
import com.solrino.permission.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The scan page asks for the camera, puts the scan kit's camera view under its scanning frame once it is
 * granted (the kit's stand-in finds no code), and closes on back.
 */
@RunWith(RobolectricTestRunner.class)
public class FullScreenScanActivityTest {

    @Test
    public void scanPageShowsTheCameraViewOnceTheCameraIsAllowed() {
        Application app = RuntimeEnvironment.getApplication();
        // The app's helpers keep the Application the process started with; this test's is that one on a phone.
        AppResources.getInstance().init(app);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FullScreenScanActivity.launch(host);
        FullScreenScanActivity page = Robolectric.buildActivity(FullScreenScanActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup holder = page.findViewById(R.id.fl_holder);
        assertEquals(0, holder.getChildCount());

        // The page asks for the camera through the permission page; the user allows it.
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertNotNull(ask);
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Robolectric.buildActivity(PermissionActivity.class, ask).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, holder.getChildCount());

        page.findViewById(R.id.scan_iv_back).performClick();
        assertTrue(page.isFinishing());
    }
}
