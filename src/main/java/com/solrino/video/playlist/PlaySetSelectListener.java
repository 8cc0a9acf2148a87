package com.solrino.video.playlist;

import com.solrino.data.video.DataHomeVideoContent;

/**
 * Told which episode of a play set the user picked in the play list.
 */
public interface PlaySetSelectListener {
    void onSelectedPlaySetItem(DataHomeVideoContent dataHomeVideoContent);
}
