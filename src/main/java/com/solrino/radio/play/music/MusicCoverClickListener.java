/*
 * Callback for a tap on a music cover, passing the pressed set and the list item data it belongs
 * to.
 */
package com.solrino.radio.play.music;

import com.solrino.data.radio.DataRadioDramaSet;

/**
 * 封面点击
 *
 */

public interface MusicCoverClickListener {

    void onMusicCoverClick(DataRadioDramaSet pressItem, MusicUIData playListData);
}
