/*
 * Read-only BaseData holding a progress value as a String and a hasFinish flag.
 */
package com.solrino.novel.network.data;

import com.solrino.base.network.BaseData;

public class ChaptersPageProgressBean implements BaseData {
    private String progress;
    private boolean hasFinish;

    public String getProgress() {
        return progress;
    }

    public boolean isHasFinish() {
        return hasFinish;
    }
}
