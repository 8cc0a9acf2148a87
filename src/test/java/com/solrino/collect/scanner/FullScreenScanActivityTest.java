package com.solrino.collect.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import app.appinit.AppResources;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.solrino.kilaaudio.R;
import com.solrino.permission.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import testsupport.Screen;

/**
 * The scan page asks for the camera, puts the scan kit's camera view under its scanning frame once it is
 * granted (the kit's stand-in finds no code), and closes on back. Of the codes the kit reads, only one that carries the
 * app's marker as a parameter is opened.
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

    @Test
    public void onlyACodeWithTheMarkerAsItsParameterIsOpened() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppResources.getInstance().init(app);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FullScreenScanActivity.launch(host);
        FullScreenScanActivity page = Robolectric.buildActivity(FullScreenScanActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent ask = shadowOf(app).getNextStartedActivity();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Robolectric.buildActivity(PermissionActivity.class, ask).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The scan kit hands the page what it read
        RemoteView camera = (RemoteView) ((ViewGroup) page.findViewById(R.id.fl_holder)).getChildAt(0);
        Field callback = RemoteView.class.getDeclaredField("callback");
        callback.setAccessible(true);
        HmsScan scan = new HmsScan();

        // A web address that holds the app's marker in its path, not as a parameter, is another site's code: the page says
        // so and opens nothing
        scan.originalValue = "http://127.0.0.1:1/uxin=80570b";
        ((OnResultCallback) callback.get(camera)).onResult(new HmsScan[]{scan});
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());
        assertTrue(Screen.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                page.getString(R.string.scan_not_our_own_tip_msg)));

        // A link with the marker as its parameter is the app's own and opens
        scan.originalValue = "kilaaudio://finecolumn?uxin=80570b";
        ((OnResultCallback) callback.get(camera)).onResult(new HmsScan[]{scan});
        assertEquals(scan.originalValue, shadowOf(page).getNextStartedActivity().getDataString());
        assertTrue(page.isFinishing());
    }
}
