/*
 * Carries a public list of DataGiftOrderResp, read and written directly.
 */
package com.solrino.gift.manager.data;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataMultiGiftOrderResp implements BaseData {
    public List<DataGiftOrderResp> payRespList;
}
