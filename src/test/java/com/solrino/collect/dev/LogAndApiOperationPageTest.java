package com.solrino.collect.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.solrino.kilaaudio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        LogAndApiOperationActivity page = Robolectric.buildActivity(LogAndApiOperationActivity.class,
                shadowOf(about).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        String info = ((TextView) page.findViewById(R.id.tv_package_info)).getText().toString();
        assertEquals("UGO version: null", info.split("\n")[4]);
        assertFalse(page.isFinishing());
    }
}
