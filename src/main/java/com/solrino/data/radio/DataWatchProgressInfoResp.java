/*
 * Describes where viewing last stopped: an explanation text, a progress value, the id of the set
 * last watched and that set's title, all read-only.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;

public class DataWatchProgressInfoResp implements BaseData {
    private String lastWatchExplain;
    /**
     * The progress is an int with no unit or range enforced here, and it reads 0 when unset.
     */
    private int lastWatchProgress;
    private int lastWatchSetId;
    private String setTitle;

    public String getLastWatchExplain() {
        return lastWatchExplain;
    }

    public int getLastWatchProgress() {
        return lastWatchProgress;
    }

    public int getLastWatchSetId() {
        return lastWatchSetId;
    }

    public String getSetTitle() {
        return setTitle;
    }
}
