/*
 * Asks for the awaken style chooser twice in a row for one card on a bare fragment activity, then
 * lets the main looper run the pending work. It expects exactly one dialog to have been shown.
 */
package com.solrino.collect.prinolia.awake;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.appinit.AppResources;
import com.solrino.data.gift.awake.DataGoodsAwakeResp;
import com.solrino.data.gift.wall.DataPrinoLiaBigCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The gift wall's big card opens the awaken style chooser when its awaken area is tapped; a double tap opens one chooser. */
@RunWith(RobolectricTestRunner.class)
public class AwakeStyleChooseDialogTest {

    @Test
    public void aDoubleTapOnTheAwakenAreaShowsOneChooser() {
        // App resources are initialised with the test application before any dialog is requested.
        AppResources.getInstance().init(RuntimeEnvironment.getApplication());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DataPrinoLiaBigCard card = new DataPrinoLiaBigCard();
        card.setGoodsId(7);
        // The card is given an empty awake response rather than none.
        card.setGoodsAwakeResp(new DataGoodsAwakeResp());

        AwakeStyleChooseDialog.showDialog(host.getSupportFragmentManager(), card);
        AwakeStyleChooseDialog.showDialog(host.getSupportFragmentManager(), card);
        // Fragment transactions run only when the main looper runs. Without idling, no dialog
        // would be shown and the count would say nothing about duplicates.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
