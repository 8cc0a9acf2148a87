/*
 * Holds two lists of DataLiveBubble, one for gift bubbles and one for barrage bubbles.
 */
package com.solrino.gift.manager.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.live.bubble.DataLiveBubble;
import java.util.List;

public class DataLiveBubbleAndGiftList implements BaseData {
    private List<DataLiveBubble> activeGiftBubble;
    private List<DataLiveBubble> activeBarrageBubble;

    /**
     * Returns the stored list itself, not a copy; null when absent.
     */
    public List<DataLiveBubble> getActiveGiftBubble() {
        return activeGiftBubble;
    }

    public List<DataLiveBubble> getActiveBarrageBubble() {
        return activeBarrageBubble;
    }
}
