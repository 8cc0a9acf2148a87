/*
 * Checks that each discover voice card view becomes visible again when a one-item card is set
 * after an empty one. The big view is emptied with null and the small view with a card that has no
 * items, so the two tests cover different empty cases.
 */
package com.solrino.collect.voice.ui.discover.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.solrino.collect.voice.ui.discover.adapter.DataVoiceCard;
import com.solrino.unitydata.TimelineItemResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A card view that was hidden for an empty card shows again when its earlier card comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverVoiceCardViewTest {

    /**
     * One default timeline item is enough for the card to count as having data. Each test sets the
     * same instance before and after the empty step.
     */
    private static DataVoiceCard card() {
        DataVoiceCard card = new DataVoiceCard();
        card.getDataList().add(new TimelineItemResp());
        return card;
    }

    @Test
    public void bigCardShowsAgainAfterEmptyData() {
        // Robolectric builds and resumes a plain activity so the view has a real context to
        // inflate against.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DiscoverBigVoiceCardView view = new DiscoverBigVoiceCardView(activity);
        DataVoiceCard card = card();
        view.setData(card);
        view.setData(null);
        view.setData(card);
        // Only the final visibility is asserted; the hidden state in between is not checked.
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void smallCardShowsAgainAfterEmptyList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DiscoverSmallVoiceCardView view = new DiscoverSmallVoiceCardView(activity);
        DataVoiceCard card = card();
        view.setData(card);
        view.setData(new DataVoiceCard());
        view.setData(card);
        assertEquals(View.VISIBLE, view.getVisibility());
    }
}
