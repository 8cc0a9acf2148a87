package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;

/**
 * The agora template info data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataAgoraTemplateInfo implements BaseData {

    private int templateId;

    public int getTemplateId() {
        return templateId;
    }
}
