/*
 * Checks two play settings of AudioFocusSpHelper against their starting values and after writes:
 * the coexist-play switch reads off until it is set and then follows each set, and the focus-loss
 * dialog reads allowed until it is set to false.
 */
package com.solrino.sharedbox.audiofocus;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.appinit.AppResources;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The play settings are kept by the manifest's shared-preferences provider and read back through it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioFocusSpHelperTest {

    @Before
    public void setUp() {
        // AppResources is given the test's Application before any helper call, since setUp runs
        // ahead of each test.
        AppResources.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void coexistPlaySwitchIsOffUntilSetAndKeepsWhatWasSet() {
        assertFalse(AudioFocusSpHelper.isCoexistPlaySwitchOn());

        AudioFocusSpHelper.setCoexistPlaySwitch(true);
        assertTrue(AudioFocusSpHelper.isCoexistPlaySwitchOn());

        // Setting false after true shows that the switch is read back on each call rather than
        // fixed at its first value.
        AudioFocusSpHelper.setCoexistPlaySwitch(false);
        assertFalse(AudioFocusSpHelper.isCoexistPlaySwitchOn());
    }

    @Test
    public void focusLossDialogIsAllowedUntilTheUserOptsOut() {
        assertTrue(AudioFocusSpHelper.canShowFocusLossDialog());

        AudioFocusSpHelper.setCanShowFocusLossDialog(false);
        assertFalse(AudioFocusSpHelper.canShowFocusLossDialog());
    }
}
