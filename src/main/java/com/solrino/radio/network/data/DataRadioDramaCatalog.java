package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;

import java.util.List;

/**
 * A drama's catalog: the drama, a page of its sets, the total count, the set to start at and
 * whether it may be played or downloaded.
 */
public class DataRadioDramaCatalog implements BaseData {

    private DataRadioDrama radioDramaResponse;
    private List<DataRadioDramaSet> radioDramaSetList;
    private long totalCount;
    private long playSetId;
    private int canPlay;
    private String notAllowedDownloadText;
    private boolean isSupportSort;
    private String sortErrorMsg;

    public DataRadioDrama getRadioDramaResponse() {
        return radioDramaResponse;
    }

    public List<DataRadioDramaSet> getRadioDramaSetList() {
        return radioDramaSetList;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public long getPlaySetId() {
        return playSetId;
    }

    public boolean isCanPlay() {
        return canPlay == 1;
    }

    public String getNotAllowedDownloadText() {
        return notAllowedDownloadText;
    }

    /**
     * Whether the listen list's owner may reorder these sets; when not, sortErrorMsg says why.
     */
    public boolean isSupportSort() {
        return isSupportSort;
    }

    public String getSortErrorMsg() {
        return sortErrorMsg;
    }
}
