package com.solrino.radio.play.forground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Creating the radio player starts the play service, which goes to the foreground with the play notification. */
@RunWith(RobolectricTestRunner.class)
public class RadioPlayServiceTest {

    @Test
    public void playerStartsTheForegroundPlayService() {
        Application app = RuntimeEnvironment.getApplication();
        RadioPlayServiceManager.getInstance().ensurePlayService();

        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(RadioPlayService.class.getName(), started.getComponent().getClassName());

        RadioPlayService service = Robolectric.buildService(RadioPlayService.class, started).create().get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
    }
}
