package com.solrino.data.radio;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * Holds default role support data: a count, a list of role entries, an explain URL and a support
 * flag. The count is stored rather than taken from the list's size, so the two may differ.
 */
public class DataDefaultRoleSupportInfo implements BaseData {
    private int defaultRoleSupportCount;
    private List<DramaDefaultRoleInfo> dramaDefaultRoleInfoList;
    private String explainUrl;
    private boolean support;

    public int getDefaultRoleSupportCount() {
        return defaultRoleSupportCount;
    }

    public List<DramaDefaultRoleInfo> getDramaDefaultRoleInfoList() {
        return dramaDefaultRoleInfoList;
    }

    public String getExplainUrl() {
        return explainUrl;
    }

    public boolean isSupport() {
        return support;
    }
}
