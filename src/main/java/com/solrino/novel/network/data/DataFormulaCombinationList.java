/*
 * Used in both directions. getFormulaCombinationResps reads the received combinations, while the
 * request list and novelId can only be set, not read back through this class.
 */
package com.solrino.novel.network.data;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataFormulaCombinationList implements BaseData {
    private List<DataFormulaCombinationReceive> formulaCombinationResps;
    private List<DataFormulaCombinationRequest> formulaCombinationReqs;
    /**
     * Stays 0 until setNovelId is called.
     */
    private long novelId;

    public List<DataFormulaCombinationReceive> getFormulaCombinationResps() {
        return formulaCombinationResps;
    }

    public void setFormulaCombinationReqs(List<DataFormulaCombinationRequest> formulaCombinationReqs) {
        this.formulaCombinationReqs = formulaCombinationReqs;
    }

    public void setNovelId(long novelId) {
        this.novelId = novelId;
    }
}
