/*
 * Opens LogAndApiOperationActivity through its static start from a plain activity, then builds the
 * page from the intent that start fired, so the page runs with the extras its callers pass. Each
 * test idles the main looper before reading the page, then checks the package info text or the log
 * chooser dialog, and that the page has not finished.
 */
package com.solrino.collect.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.solrino.kilaaudio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import testsupport.Screen;

/**
 * The developer page opens from About as its callers open it and shows the package info, whose engine version comes
 * from the UGo engine's native library: on this host its stand-in answers none.
 */
@RunWith(RobolectricTestRunner.class)
public class LogAndApiOperationPageTest {

    @Test
    public void showsThePackageInfoWithNoEngineVersion() {
        Activity about = Robolectric.buildActivity(Activity.class).setup().get();
        LogAndApiOperationActivity.start(about);
        // getNextStartedActivity returns the intent start fired from about.
        LogAndApiOperationActivity page = Robolectric.buildActivity(LogAndApiOperationActivity.class,
                shadowOf(about).getNextStartedActivity()).setup().get();
        // Runs the work the page posted to the main looper, so the package info is filled before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();

        String info = ((TextView) page.findViewById(R.id.tv_package_info)).getText().toString();
        // The fifth line of the package info is the engine version line, which prints null when no
        // version is given.
        assertEquals("UGO version: null", info.split("\n")[4]);
        assertFalse(page.isFinishing());
    }

    @Test
    public void confirmingTheLogChooserWithNoLogFilesClosesIt() {
        Activity about = Robolectric.buildActivity(Activity.class).setup().get();
        LogAndApiOperationActivity.start(about);
        LogAndApiOperationActivity page = Robolectric.buildActivity(LogAndApiOperationActivity.class,
                shadowOf(about).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Screen.tap(page.findViewById(R.id.bt_open_log));
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(chooser.isShowing());
        // With no log files to pick, confirming only dismisses the dialog and leaves the page
        // open.
        Screen.tap(chooser.getButton(DialogInterface.BUTTON_POSITIVE));

        assertFalse(chooser.isShowing());
        assertFalse(page.isFinishing());
    }
}
