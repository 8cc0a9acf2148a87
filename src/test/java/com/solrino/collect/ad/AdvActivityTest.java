package com.solrino.collect.ad;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.waitFor;

import android.app.Activity;

import com.google.gson.Gson;
import com.solrino.data.adv.DataAdvertInfo;
import com.solrino.data.adv.DataAdvertPlan;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ad page takes the code's no-ad path when the ad's picture is not there: it leaves without showing anything. */
@RunWith(RobolectricTestRunner.class)
public class AdvActivityTest {

    private static AdvActivity open(Activity host, String picture) {
        // The ad as the server sends it (type 1: a picture), with the picture already downloaded.
        DataAdvertInfo info = new Gson().fromJson("{\"id\":51,\"type\":1}", DataAdvertInfo.class);
        info.setLocalUrl(picture);
        DataAdvertPlan plan = new DataAdvertPlan();
        plan.setId(5);
        plan.setName("Spring sale");
        plan.setLocalDataAdvertInfo(info);
        AdvActivity.Companion.start(host, plan);
        return Robolectric.buildActivity(AdvActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void adWhosePictureIsMissingIsSkipped() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdvActivity page = open(host, new File(host.getCacheDir(), "gone.png").getAbsolutePath());
        waitFor(() -> page.isFinishing());
        assertTrue(page.isFinishing());
    }
}
