package com.solrino.base.bean.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.guard.FansGroupResp;

import java.util.List;

/**
 * An anchor's fans group with the rules of its guard ranking (one line each), as the guard
 * ranking screens show them.
 */
public class DataFansHostWithRule implements BaseData {
    private FansGroupResp fansGroupResp;
    private List<String> rule;

    public FansGroupResp getFansGroupResp() {
        return fansGroupResp;
    }

    public List<String> getRule() {
        return rule;
    }
}
