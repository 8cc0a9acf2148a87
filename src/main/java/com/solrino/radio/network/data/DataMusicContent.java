package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.unitydata.TimelineItemResp;

/**
 * One item of a music block: the block it belongs to, the block's type, and the timeline item
 * (drama, set, ...) it shows.
 */
public class DataMusicContent implements BaseData {
    private long blockId;
    private int blockType;
    private TimelineItemResp itemResp;
    private String iconUrl;

    public long getBlockId() {
        return blockId;
    }

    public void setBlockId(long blockId) {
        this.blockId = blockId;
    }

    public int getBlockType() {
        return blockType;
    }

    public void setBlockType(int blockType) {
        this.blockType = blockType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public TimelineItemResp getItemResp() {
        return itemResp;
    }
}
