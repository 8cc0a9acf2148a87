/*
 * Carries the gift atlas list response, filled by Gson from the server's JSON. There are no
 * setters, so the fields change only during deserialization. A field missing from the JSON stays
 * null, so callers must check any value before using it.
 */
package com.solrino.room.gift.atlas.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.DataGiftPanelEventResp;
import com.solrino.data.gift.wall.DataAlbumAchievementInfo;
import com.solrino.data.gift.wall.DataGlobalRaceTierInfo;
import com.solrino.data.gift.wall.DataPrinoLiaTab;
import com.solrino.gift.bean.data.DataGiftAtlas;
import java.util.List;

/**
 * The gift atlas list data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataGiftAtlasList implements BaseData {

    /**
     * Holds the counts shown for lit gift cards. It is null when the response has no such object.
     */
    private DataUserGiftCardResp lightUserGiftCardResp;
    private String lightTipText;
    private String h5Url;
    /**
     * The getters return this list and greyList as the same objects, not copies. A caller that
     * changes either list changes the data this object holds.
     */
    private List<DataGiftAtlas> lightList;
    private List<DataGiftAtlas> greyList;
    private List<DataPrinoLiaTab> classificationList;
    private DataGiftPanelEventResp giftPanelEventResp;
    private DataAlbumAchievementInfo achievement;
    private DataGlobalRaceTierInfo globalRaceTierInfo;

    public DataUserGiftCardResp getLightUserGiftCardResp() {
        return lightUserGiftCardResp;
    }

    public String getLightTipText() {
        return lightTipText;
    }

    public String getH5Url() {
        return h5Url;
    }

    public List<DataGiftAtlas> getLightList() {
        return lightList;
    }

    public List<DataGiftAtlas> getGreyList() {
        return greyList;
    }

    public List<DataPrinoLiaTab> getClassificationList() {
        return classificationList;
    }

    public DataGiftPanelEventResp getGiftPanelEventResp() {
        return giftPanelEventResp;
    }

    public DataAlbumAchievementInfo getAchievement() {
        return achievement;
    }

    public DataGlobalRaceTierInfo getGlobalRaceTierInfo() {
        return globalRaceTierInfo;
    }
}
