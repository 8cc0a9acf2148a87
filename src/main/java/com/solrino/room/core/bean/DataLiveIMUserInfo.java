/*
 * Read-only bundle of what a user carries in a live IM message: statistics, gift winner and wish
 * info, fans group, medal and avatar-frame lists, noble, car, and several short-named parts. Only
 * getters exist, so nothing in this class writes a field, and values come from deserialization
 * alone.
 */
package com.solrino.room.core.bean;

import com.solrino.base.network.BaseData;
import com.solrino.data.gift.DataGoodsCollectStyle;
import com.solrino.data.guard.FansGroupInfo;
import com.solrino.data.im.DataIMAvatarDecorFrame;
import com.solrino.data.im.DataIMDecor;
import com.solrino.data.im.DataIMDramaMaster;
import com.solrino.data.im.DataIMLiveRoomCar;
import com.solrino.data.im.DataIMMusician;
import com.solrino.data.im.DataIMNoble;
import com.solrino.data.im.DataIMUserMedal;
import com.solrino.data.im.GiftWinnerInfo;
import com.solrino.data.live.DataLivingStatistics;
import com.solrino.data.live.GiftAchieveWishInfo;
import com.solrino.data.user.DataEntertainmentMark;
import java.util.List;

/**
 * The live IM user info data as the server returns it (read with Gson); members are the ones its callers use.
 */
public class DataLiveIMUserInfo implements BaseData {

    /**
     * No field has a serialized-name annotation, so under Gson's default naming each field name is
     * also its JSON key; renaming a field, the short ones included, stops it from being filled.
     */
    private DataLivingStatistics ls;
    private GiftWinnerInfo giftWinnerInfo;
    private DataIMDecor dataIMDecor;
    private GiftAchieveWishInfo giftAchieveWishInfo;
    private DataGoodsCollectStyle cs;
    private FansGroupInfo fansGroupInfo;
    /**
     * Both lists stay null, not empty, when their key is absent, so callers iterating them need a
     * null check first.
     */
    private List<DataIMUserMedal> userMedalInfoList;
    private List<DataIMAvatarDecorFrame> avatarDecorList;
    private DataIMNoble userNoble;
    private DataIMLiveRoomCar liveRoomCar;
    private DataIMDramaMaster dm;
    private DataIMMusician mcm;
    private DataEntertainmentMark etm;
    /**
     * dmt is the only primitive member and reads as 0 when missing; every other member reads as
     * null.
     */
    private int dmt;

    public DataLivingStatistics getLs() {
        return ls;
    }

    public GiftWinnerInfo getGiftWinnerInfo() {
        return giftWinnerInfo;
    }

    public DataIMDecor getDataIMDecor() {
        return dataIMDecor;
    }

    public GiftAchieveWishInfo getGiftAchieveWishInfo() {
        return giftAchieveWishInfo;
    }

    public DataGoodsCollectStyle getCs() {
        return cs;
    }

    public FansGroupInfo getFansGroupInfo() {
        return fansGroupInfo;
    }

    public List<DataIMUserMedal> getUserMedalInfoList() {
        return userMedalInfoList;
    }

    public List<DataIMAvatarDecorFrame> getAvatarDecorList() {
        return avatarDecorList;
    }

    public DataIMNoble getUserNoble() {
        return userNoble;
    }

    public DataIMLiveRoomCar getLiveRoomCar() {
        return liveRoomCar;
    }

    public DataIMDramaMaster getDm() {
        return dm;
    }

    public DataIMMusician getMcm() {
        return mcm;
    }

    public DataEntertainmentMark getEtm() {
        return etm;
    }

    public int getDmt() {
        return dmt;
    }
}
