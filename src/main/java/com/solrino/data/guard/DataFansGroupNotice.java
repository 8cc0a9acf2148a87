/*
 * Holds a notice with a title, copyWriter text and an int frequency; all three are read-only, and
 * frequency reads 0 when unset.
 */
package com.solrino.data.guard;

import com.solrino.base.network.BaseData;

public class DataFansGroupNotice implements BaseData {
    private String copyWriter;
    private int frequency;
    private String title;

    public String getCopyWriter() {
        return copyWriter;
    }

    public int getFrequency() {
        return frequency;
    }

    public String getTitle() {
        return title;
    }
}
