/*
 * Read-only pair of a condition description and a list of DataChapterDetail.BranchJumpBean
 * entries. Only getters exist, and either value is null if never filled.
 */
package com.solrino.data.novel;

import com.solrino.base.network.BaseData;
import com.solrino.data.chapter.DataChapterDetail;
import java.util.List;

public class DataNovelDialogCondition implements BaseData {
    private String conditionDesc;
    private List<DataChapterDetail.BranchJumpBean> conditionList;

    public String getConditionDesc() {
        return conditionDesc;
    }

    public List<DataChapterDetail.BranchJumpBean> getConditionList() {
        return conditionList;
    }
}
