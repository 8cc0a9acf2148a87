package com.solrino.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The permission page, opened as a page asking for the camera opens it (PermissionManager): the tip above the system
 * prompt says what the camera is for, and a denial opens the dialog that says how to turn it on, with its two buttons;
 * Cancel closes the page and answers the caller no.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionPageTest {

    @Test
    public void aCameraRequestIsExplainedAndADenialPointsToTheSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Boolean> answers = new CopyOnWriteArrayList<>();
        PermissionManager.getInstance().requestPermission(Constant.REQUESTCODE_CAMERA, answers::add);
        Intent ask = shadowOf(app).getNextStartedActivity();
        PermissionActivity page = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        String tip = app.getString(R.string.permission_camera_permission);
        assertTrue(waitFor(() -> shows(page.getWindow().getDecorView(), laidOut(tip))));

        page.onRequestPermissionsResult(Constant.REQUESTCODE_CAMERA, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        View box = dialog.getWindow().getDecorView();
        String message = app.getString(R.string.permission_camera_tip);
        String cancel = app.getString(R.string.common_cancel);
        String settings = app.getString(R.string.permission_goto_setting);
        assertTrue(waitFor(() -> shows(box, laidOut(message)) && shows(box, laidOut(cancel)) && shows(box, laidOut(settings))));

        box.findViewById(R.id.tv_dialog_cancel).performClick();
        assertTrue(page.isFinishing());
        assertEquals(List.of(false), answers);
    }
}
