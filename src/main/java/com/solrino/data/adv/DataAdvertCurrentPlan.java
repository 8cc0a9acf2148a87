/*
 * Holds one ad plan: its id, idea ids, a nested DataAdResp and two flags on which ad kinds to
 * show. Nothing here assigns the fields, so they keep their defaults unless set by reflection.
 */
package com.solrino.data.adv;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataAdvertCurrentPlan implements BaseData {
    private long advPlanId;
    private List<Long> ideaIdList;
    private DataAdResp thirdAdvBeanAssembleResp;
    private boolean showBrandAd;
    private boolean showThirdAd;

    public long getAdvPlanId() {
        return advPlanId;
    }

    public List<Long> getIdeaIdList() {
        return ideaIdList;
    }

    public DataAdResp getThirdAdvBeanAssembleResp() {
        return thirdAdvBeanAssembleResp;
    }

    public boolean isShowBrandAd() {
        return showBrandAd;
    }

    public boolean isShowThirdAd() {
        return showThirdAd;
    }
}
