/*
 * Holds a single audio count, read-only and 0 until filled.
 */
package com.solrino.data.novel;

import com.solrino.base.network.BaseData;

public class DataNovelExtension implements BaseData {
    private int audioCount;

    public int getAudioCount() {
        return audioCount;
    }
}
