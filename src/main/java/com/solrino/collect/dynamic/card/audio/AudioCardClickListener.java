package com.solrino.collect.dynamic.card.audio;

import android.view.View;

import com.solrino.unitydata.TimelineItemResp;

/**
 * Click handler of an audio card: a card click is handed to the subclass's handleClick.
 */
public abstract class AudioCardClickListener {

    public void onCardClick(View view, TimelineItemResp item) {
        handleClick(view, item);
    }

    abstract void handleClick(View view, TimelineItemResp item);

    public abstract String getRequestPage();
}
