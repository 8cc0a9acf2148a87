package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * A page of the traffic order list (ResponseTrafficOrderList's data): the orders, and on the first
 * page the filters, the official aide and the banners.
 */
public class DataTrafficOrderList implements BaseData {

    private List<DataTrafficOrderFilter> advOptionTypeRespList;
    private String warmCardExplainUrl;
    private String explainText;
    private DataWarmCardOfficialAideResp warmCardOfficialAideResp;
    private List<WarmCardBannerResp> warmCardBannerRespList;
    private OrderPage advWarmOrderRespList;

    public List<DataTrafficOrderFilter> getAdvOptionTypeRespList() {
        return advOptionTypeRespList;
    }

    public String getWarmCardExplainUrl() {
        return warmCardExplainUrl;
    }

    public String getExplainText() {
        return explainText;
    }

    public DataWarmCardOfficialAideResp getWarmCardOfficialAideResp() {
        return warmCardOfficialAideResp;
    }

    public List<WarmCardBannerResp> getWarmCardBannerRespList() {
        return warmCardBannerRespList;
    }

    public OrderPage getAdvWarmOrderRespList() {
        return advWarmOrderRespList;
    }

    /** The orders of this page. */
    public static class OrderPage implements BaseData {

        private List<DataTrafficOrderRespData> data;

        public List<DataTrafficOrderRespData> getData() {
            return data;
        }
    }
}
