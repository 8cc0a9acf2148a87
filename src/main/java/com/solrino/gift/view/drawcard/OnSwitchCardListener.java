package com.solrino.gift.view.drawcard;

import com.solrino.data.live.DataDrawCardPicture;

/**
 * Told when another draw count (card picture) is chosen on the draw-card page.
 */
public interface OnSwitchCardListener {
    void onSwitchCard(DataDrawCardPicture data);
}
