/*
 * Serializable model of one live-room chat message: an int type, the sender's identity fields, and
 * many optional payload objects, each of which may be null. The helper methods turn the nested
 * payloads into yes/no display checks or a single URL. Each of them returns false (or null) when
 * the object it reads is missing, so callers never need to null-check first. toString prints only
 * part of the fields.
 */
package com.solrino.room.network.data;

import com.solrino.data.gift.DataGoodsCollectStyle;
import com.solrino.data.gift.DataGroupGiftMsgBean;
import com.solrino.data.guard.FansGroupInfo;
import com.solrino.data.im.DataIMAvatarDecorFrame;
import com.solrino.data.im.DataIMDecor;
import com.solrino.data.im.DataIMDramaMaster;
import com.solrino.data.im.DataIMLiveRoomCar;
import com.solrino.data.im.DataIMMusician;
import com.solrino.data.im.DataIMNoble;
import com.solrino.data.im.DataIMUserMedal;
import com.solrino.data.live.DataCommonMsgBean;
import com.solrino.data.live.DataEnterRoomInfo;
import com.solrino.data.live.DataGlobalBroadcast;
import com.solrino.data.live.DataLivingStatistics;
import com.solrino.data.live.bubble.Bubble;
import com.solrino.data.rank.DataHourlyRankPopMsgBean;
import com.solrino.data.user.DataEntertainmentMark;
import com.solrino.room.core.bean.DataHourlyRankMsgBean;
import com.solrino.room.core.data.DataVCOppositeInfo;
import com.solrino.room.core.engine.base.bean.DataVoiceConnectStartInfo;
import com.solrino.room.crown.data.DataWinCrownTask;
import com.solrino.room.gift.level.data.DataGiftUpgradeInfo;
import com.solrino.room.panel.cart.data.DataShoppingCartRecommend;
import com.solrino.room.panel.cart.data.DataShoppingCartSwitch;
import com.solrino.room.pk.data.DataPKDoubleBonusTask;
import com.solrino.room.pk.data.DataPKProp;
import com.solrino.room.pk.data.DataPkBattlesResp;
import com.solrino.room.pk.data.DataPkEndIMBean;
import com.solrino.room.pk.data.DataPkPlayerUserInfo;
import com.solrino.room.wish.data.DataWishGiftTask;

import java.io.Serializable;
import java.util.List;

public class LiveChatBean implements Serializable {

    public static final int CHAT_TYPE_FOLLOW_GUIDE = 52;
    public static final int CHAT_TYPE_SHARE_GUIDE = 53;
    public static final int CHAT_TYPE_QUESTION_GUIDE = 54;

    /**
     * Values for danmuExtendType; isDmHotCardType tests for 2. The field defaults to 0, which
     * matches neither value.
     */
    public static final int DANMU_EXTEND_TYPE_PET = 1;
    public static final int DM_EXTEND_TYPE_HOT_CAT = 2;

    public int type;
    public String content;
    public long uid;
    public String pic;
    public String name;
    public int level;
    public boolean isManager;
    public String sign;
    public int gender;
    public int isUpgrade;
    public String fromRoomId;
    public DataPkEndIMBean pkEndIMBean;
    /**
     * isNobleUser needs exactly 2 here and also a positive noble id in userNoble.
     */
    public int vip;
    public int vt;
    /**
     * isV returns true only when this is exactly 1.
     */
    public int wbv;
    public DataIMDramaMaster dramaMaster;
    public DataIMMusician musician;
    public DataEntertainmentMark entertainmentMark;
    public DataIMNoble userNoble;
    public DataIMDecor userDecor;
    public DataIMLiveRoomCar liveRoomCar;
    public DataLiveActionCorridor dataLiveActionCorridor;
    public List<DataIMUserMedal> userMedalInfoList;
    public int pkBizType;
    public List<DataPkBattlesResp> pkBattlesResp;
    public boolean isBuyFansGroup;
    public String fansGroupName;
    public FansGroupInfo fansGroupInfo;
    public DataPkPlayerUserInfo dataPkPlayerUserInfo;
    public DataGlobalBroadcast dataGlobalBroadcast;
    public DataWinCrownTask dataWinCrownTask;
    public int up;
    public DataGroupGiftMsgBean dataGroupGiftMsgBean;
    public DataBackpackCompoundGift backpackCompoundGift;
    public DataGoodsCollectStyle currentSelectStyle;
    public BigGiftBannerBean bigGiftBannerBean;
    public DataPKDoubleBonusTask pkDoubleBonusTaskBean;
    public DataHourlyRankMsgBean hourlyRankMsgBean;
    public DataPKProp pkPropBean;
    public DataVoiceConnectStartInfo voiceConnectStartInfo;
    public DataCommonMsgBean dataCommonMsgBean;
    public int danmuExtendType;
    public DataVCOppositeInfo vcOppositeInfo;
    public DataWishGiftTask dataWishGiftTask;
    /**
     * Only the first element is read, by getAvatarDecorUrl.
     */
    public List<DataIMAvatarDecorFrame> avatarDecorList;
    public DataHourlyRankPopMsgBean hourlyRankPopMsgBean;
    public DataEnterRoomInfo enterRoomInfo;
    public DataShoppingCartSwitch shoppingCartSwitch;
    public DataShoppingCartRecommend shoppingCartRecommend;

    public long bubbleId;
    public Bubble bubble;
    public DataLivingStatistics livingStatistics;
    public DataGiftUpgradeInfo giftUpgrade;

    /**
     * Returns the URL of the first frame in avatarDecorList. A null list, an empty list or a null
     * first entry gives null. For example, with [frameA, frameB] the result is frameA's URL and
     * frameB is ignored.
     */
    public String getAvatarDecorUrl() {
        if (avatarDecorList != null && avatarDecorList.size() > 0) {
            DataIMAvatarDecorFrame avatarDecor = avatarDecorList.get(0);
            if (avatarDecor != null) {
                return avatarDecor.getUrl();
            }
        }
        return null;
    }

    /**
     * A lottie id of 0 or below counts as no decor, the same as a null userDecor.
     */
    public boolean hasDecor() {
        return userDecor != null && userDecor.getDecorLottieId() > 0;
    }

    public boolean isMusician() {
        // Only an imc value of exactly 1 counts; 0, 2 or a null musician all give false.
        return musician != null && musician.getImc() == 1;
    }

    public boolean isDmHotCardType() {
        // danmuExtendType is an int, so this cannot fail on missing data; the default 0 gives
        // false.
        return this.danmuExtendType == DM_EXTEND_TYPE_HOT_CAT;
    }

    public boolean isDramaMaster() {
        // Same pattern as isMusician: ims must be exactly 1 and dramaMaster must not be null.
        return dramaMaster != null && dramaMaster.getIms() == 1;
    }

    public boolean isEntertainmentMark() {
        // iet must be exactly 1; a null entertainmentMark gives false.
        return entertainmentMark != null && entertainmentMark.getIet() == 1;
    }
    /**
     * 普通聊天消息 是否是贵族用户
     */
    public boolean isNobleUser() {
        // Both parts must hold. vip 2 with a null userNoble, or with a noble id of 0, gives false.
        // The null check runs before getId, so a missing noble cannot throw.
        return (vip == 2) && (userNoble != null && userNoble.getId() > 0);
    }

    public boolean isV() {
        return wbv == 1;
    }

    @Override
    public String toString() {
        // Leaves out gender, the badge, medal, PK payload and most other payload fields. Nested
        // objects that are included are shown through their own toString.
        return "LiveChatBean{" + "type=" + type + ", content='" + content + '\'' + ", uid=" + uid + ", pic='" + pic + '\'' + ", name='" + name + '\'' + ", level=" + level + ", isManager=" + isManager + ", sign='" + sign + '\'' + ", isUpgrade=" + isUpgrade + ", fromRoomId='" + fromRoomId + '\'' + ", pkEndIMBean=" + pkEndIMBean + ", vip=" + vip + ", vt=" + vt + ", isBuyFansGroup=" + isBuyFansGroup + ", fansGroupName='" + fansGroupName + '\'' + ", fansGroupInfo=" + fansGroupInfo + ", up=" + up + '}';
    }
}
