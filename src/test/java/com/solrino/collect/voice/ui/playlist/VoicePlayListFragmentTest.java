/*
 * Seeds the shared voice data model singleton with two sets and hosts the play list fragment in an
 * activity. Once both rows are laid out, the test clicks the first row's delete button. It then
 * checks that the model loses one set at once and that the adapter drops to one item soon after.
 */
package com.solrino.collect.voice.ui.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Screen.layOut;
import static testsupport.Screen.waitFor;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.collect.R;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.voice.VoiceDataModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A tap on a row's delete button takes the set out of the voice list and the row off the list.
 */
@RunWith(RobolectricTestRunner.class)
public class VoicePlayListFragmentTest {

    private static DataRadioDramaSet set(long id) {
        DataRadioDramaSet set = new DataRadioDramaSet();
        set.setSetId(id);
        // The drama id is ten times the set id, so set 81 gets 810 and each set keeps its own
        // drama id.
        set.setRadioDramaId(id * 10);
        return set;
    }

    @Test
    public void deleteTakesTheRowOffTheList() throws Exception {
        List<DataRadioDramaSet> sets = new ArrayList<>();
        sets.add(set(81));
        sets.add(set(82));
        // The sets are saved before the fragment is added so its first load reads both of them.
        VoiceDataModel.getInstance().saveVoiceList(sets, false, false);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VoicePlayListFragment fragment = new VoicePlayListFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        View root = activity.getWindow().getDecorView();
        // The rows get no children until a layout pass runs, so getChildAt would find nothing
        // without it.
        layOut(root);
        RecyclerView list = fragment.getView().findViewById(R.id.swipe_target);
        assertTrue(waitFor(() -> list.getChildCount() == 2));

        list.getChildAt(0).findViewById(R.id.iv_delete).performClick();

        // The model is checked right after the click. The adapter count is polled because the list
        // may refresh later.
        assertEquals(1, VoiceDataModel.getInstance().getVoiceList().size());
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));
    }
}
