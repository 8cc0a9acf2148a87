/*
 * Marks an advertisement entry in a timeline. Its content id comes from advInfoResp's advId, or is
 * 0 when advInfoResp is null, and both its business type and its item type are fixed at -1, the
 * same value as ITEM_TYPE_ADV_CARD.
 */
package com.solrino.data.adv;

import com.solrino.unitydata.TimelineItemResp;

import org.json.JSONObject;

public class AdvTimelineItemResp extends TimelineItemResp {
    public static final int ITEM_TYPE_ADV_CARD = -1;

    @Override
    public long getContentId() {
        return null != advInfoResp ? advInfoResp.getAdvId() : 0;
    }

    @Override
    public int getBizType() {
        return -1;
    }

    @Override
    public int getItemType() {
        return -1;
    }

    @Override
    public JSONObject getExtraExpData() {
        return super.getExtraExpData();
    }
}
