package com.solrino.gift.network.data;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * One page of a group gift's ships (ResponseGroupBargainShipList): the number of ships now under
 * way, shown as the count on the group gift page, and the ships of this page.
 */
public class DataGroupBargainShipList implements BaseData {

    private int currentShipNum;

    private List<DataGroupBargainShipResp> groupBargainShipList;

    public int getCurrentShipNum() {
        return currentShipNum;
    }

    public List<DataGroupBargainShipResp> getGroupBargainShipList() {
        return groupBargainShipList;
    }
}
