/*
 * Callback for a tap on a single music item, passing a tab type and the tapped set.
 */
package com.solrino.radio.play.music;

import com.solrino.data.radio.DataRadioDramaSet;

/**
 * 声音条目点击
 *
 */

public interface MusicItemClickListener {

    void onSingleMusicClick(int tabType, DataRadioDramaSet item);
}
