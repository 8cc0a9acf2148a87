package com.solrino.room.core;
import android.text.TextUtils;
import com.solrino.data.gift.DataGoodsCollectStyle;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.goods.DataGoodsExtraBean;
import com.solrino.data.guard.FansGroupInfo;
import com.solrino.data.guard.FansGroupResp;
import com.solrino.data.home.DataFeedIndex;
import com.solrino.data.im.DataIMAvatarDecorFrame;
import com.solrino.data.im.DataIMDecor;
import com.solrino.data.im.GiftWinnerInfo;
import com.solrino.data.live.GiftAchieveWishInfo;
import com.solrino.data.unuse.DataMcTopicSingleItem;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.core.bean.DataLiveIMUserInfo;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.room.network.data.DataWaitingMicListChangeInfo;
import com.solrino.room.network.data.DataWriteMicInfo;
import app.log.AppLogger;
import com.solrino.base.utils.GsonUtil;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Message type codes, plus the parser for one live room chat message.
 */
public class PriceStatusHolder {

    public static final String LOG_TAG = "LiveRoomFactory";

    public static final int MSG_TYPE_211 = 211;
    public static final int MESSAGE_TYPE_261 = 261;
    public static final int MESSAGE_TYPE_532 = 532;

    public static final int MESSAGE_TYPE_251 = 251;

    public static final int MSG_TYPE_101 = 101;
    public static final int MSG_TYPE_210 = 210;
    public static final int MSG_TYPE_220 = 220;
    public static final int MSG_TYPE_230 = 230;
    public static final int MSG_TYPE_240 = 240;
    public static final int MSG_TYPE_241 = 241;
    public static final int MSG_TYPE_250 = 250;

    public static final int MESSAGE_TYPE_300 = 300;
    public static final int MESSAGE_TYPE_303 = 303;
    public static final int MSG_TYPE_302 = 302;
    public static final int MESSAGE_TYPE_504 = 504;
    public static final int MESSAGE_TYPE_582 = 582;
    public static final int MSG_TYPE_262 = 262;
    public static final int MSG_TYPE_672 = 672;

    /**
     * Wraps one message's type code and JSON body. Most getters return null when the message type
     * is not one they handle.
     */
    public static class ChatMessageParser {

        private int type;
        private JSONObject message;

        public int getMessageType() {
            return type;
        }

        /**
         * A missing key gives an empty string instead of throwing.
         */
        public String getString(String key) {
            return message.optString(key);
        }

        /**
         * A missing or non-numeric key gives 0 instead of throwing.
         */
        public long getLong(String key) {
            return message.optLong(key);
        }

        public JSONObject getJson() {
            return message;
        }

        public DataFeedIndex getFeedIndex() {
            String sign = message.optString("s");
            // Returns null whenever the signature check fails or "c" is absent.
            if (verifySign(message, sign)) {
                JSONObject cJson = message.optJSONObject("c");
                if (null == cJson) {
                    return null;
                }

                DataFeedIndex tmp = new DataFeedIndex();
                try {
                    // getLong and getInt throw when a key is missing or not numeric, so one
                    // missing field gives null rather than a partly filled index.
                    tmp.setRoomId(cJson.getLong("roomId"));
                    tmp.setType(cJson.getInt("type"));
                    tmp.setRank(cJson.getInt("rank"));
                    return tmp;
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppLogger.crash(LOG_TAG, e);
                    return null;
                }
            }
            return null;
        }

        public DataMcTopicSingleItem getTopicItem() {
            // Only type 534 carries a topic. It is a JSON string nested under "c", and a parse
            // failure gives null.
            if (type == 534) {
                try {
                    JSONObject jsonObject = message.optJSONObject("c");
                    if (jsonObject != null) {
                        return GsonUtil.fromJson(jsonObject.optString("topic"), DataMcTopicSingleItem.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        public List<DataWriteMicInfo> getWriteMicList() {
            List<DataWriteMicInfo> writeMicList = null;
            // Every entry gets the same handleId taken from "c". Returns null for other types or
            // when "c" is absent, and an empty list when "micList" is empty.
            if (type == MSG_TYPE_250) {
                try {
                    JSONObject jsonObject = message.optJSONObject("c");
                    if (null != jsonObject) {
                        writeMicList = new ArrayList<>();
                        JSONArray micArray = jsonObject.optJSONArray("micList");
                        long handleId = jsonObject.optLong("handleId");
                        for (int i = 0; i < micArray.length(); i++) {
                            JSONObject object = micArray.getJSONObject(i);
                            DataWriteMicInfo tmp = new DataWriteMicInfo();
                            tmp.setId(object.optLong("id"));
                            tmp.setMicStatus(object.optInt("micStatus"));
                            tmp.setHandleId(handleId);
                            writeMicList.add(tmp);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return writeMicList;
        }

        public DataGoods getReceiveDataGoods() {
            DataGoods dataGoods = null;
            // Types 220, 615, 712 and 10004 are all built the same way. Any other type gives null.
            if (type == MSG_TYPE_220 || type == 615) {
                dataGoods = getDataGoods(type);
            } else if (type == 712 || type == 10004) {
                dataGoods = getDataGoods(type);
            }
            return dataGoods;
        }

        /**
         * Builds a gift event from the message. Sender fields come from the top-level keys, gift
         * fields from "c", and winner, decor and fan group data from "ui", or from "uc" when "ui"
         * is absent. Any exception inside is swallowed and the partly filled object is returned,
         * so this never returns null.
         */
        private DataGoods getDataGoods(int messageType) {
            DataGoods dataGoods;
            dataGoods = new DataGoods();
            dataGoods.setMessageType(messageType);
            dataGoods.setOid(message.optLong("u"));
            dataGoods.setOname(message.optString("n"));
            dataGoods.setoAvatar(message.optString("a"));
            dataGoods.setLevel(message.optInt("l"));
            int manager = message.optInt("m");
            // Manager only when "m" is exactly 1.
            dataGoods.setManager(manager == 1);
            try {
                // Fields are copied one by one onto the object created above instead of using the
                // parsed one, so the message type and sender fields already set are kept.
                DataGoods goods = GsonUtil.fromJson(message.optString("c"), DataGoods.class);
                if (goods != null) {
                    dataGoods.setPic(goods.getPic());
                    dataGoods.setDynamicPic(goods.getDynamicPic());
                    dataGoods.setName(goods.getName());
                    dataGoods.setPrice(goods.getPrice());
                    dataGoods.setCount(goods.getCount());
                    dataGoods.setId(goods.getId());
                    dataGoods.setDoubleCount(goods.getDoubleCount());
                    dataGoods.setDoubleHit(goods.isDoubleHit());
                    dataGoods.setLun(goods.getLun());
                    dataGoods.setLottieId(goods.getLottieId());
                    dataGoods.setMp4ResourceId(goods.getMp4ResourceId());
                    dataGoods.setGiftReceiverID(goods.getGiftReceiverID());
                    dataGoods.setGiftReceiverName(goods.getGiftReceiverName());
                    dataGoods.setSizeType(goods.getSizeType());
                    dataGoods.setReceiverHeadImageUrl(goods.getReceiverHeadImageUrl());
                    dataGoods.setComboList(goods.getComboList());
                    dataGoods.setSendVersion(goods.getSendVersion());

                    double totalIntimacy = goods.getTotalIntimacy();
                    // Only one of the two is set: a positive total wins, and the single intimacy
                    // is then left at its default.
                    if (totalIntimacy > 0) {
                        dataGoods.setTotalIntimacy(totalIntimacy);
                    } else {
                        dataGoods.setIntimacy(goods.getIntimacy());
                    }

                    dataGoods.setNeedBomb(goods.isNeedBomb());
                    dataGoods.setIsInReceiverFansType(goods.getIsInReceiverFansType());
                    dataGoods.setGiftProgressResp(goods.getGiftProgressResp());
                    dataGoods.setIsCombinationGoods(goods.getIsCombinationGoods());
                    dataGoods.setHiddenLottieGoods(goods.getHiddenLottieGoods());
                    dataGoods.setHiddenLottieGiftResp(goods.getHiddenLottieGiftResp());
                    dataGoods.setNobleBuyOpenFlag(goods.getNobleBuyOpenFlag());
                    dataGoods.setGoodsLevelResp(goods.getGoodsLevelResp());
                    dataGoods.setGoodsAwakeResp(goods.getGoodsAwakeResp());
                    dataGoods.setContentInfo(goods.getContentInfo());
                }

                DataLogin dataLogin;

                JSONObject uiJson = message.optJSONObject("ui");

                dataLogin = new DataLogin();
                // "ui" takes precedence. "uc" is read only for the GiftWinner flag, and the sender
                // then attached is an empty DataLogin.
                if (uiJson == null) {
                    AppLogger.liveInfo(LOG_TAG, "getReceiveDataGoods ui is null, need  json for uc");
                    JSONObject ucJson = message.optJSONObject("uc");

                    if (ucJson == null) {
                        AppLogger.liveInfo(LOG_TAG, "getReceiveDataGoods uc is null");
                        // Returns before setGiftSender, so no sender object is attached.
                        return dataGoods;
                    }
                    JSONObject jsonObjectGiftWinner = ucJson.optJSONObject("GiftWinner");
                    if (jsonObjectGiftWinner != null) {
                        dataGoods.setWinner(jsonObjectGiftWinner.optInt("isWinner") == 1);
                    }
                } else {
                    DataLiveIMUserInfo dataLiveIMUserInfo = GsonUtil.fromJson(uiJson.toString(), DataLiveIMUserInfo.class);

                    if (dataLiveIMUserInfo == null) {
                        AppLogger.liveInfo(LOG_TAG, "getReceiveDataGoods dataLiveIMUserInfo is null");
                        // No sender is attached and none of the "ui" fields below are applied.
                        return dataGoods;
                    }
                    GiftWinnerInfo giftWinnerInfo = dataLiveIMUserInfo.getGiftWinnerInfo();
                    if (giftWinnerInfo != null) {
                        dataGoods.setWinner(giftWinnerInfo.isWinner());
                    }
                    DataIMDecor dataIMDecor = dataLiveIMUserInfo.getDataIMDecor();
                    if (dataIMDecor != null) {
                        DataGoodsExtraBean extraBean = dataGoods.getGoodsExtraResp();
                        // Reuses an existing extra bean, so only gid and lottieId are overwritten.
                        if (null == extraBean) {
                            extraBean = new DataGoodsExtraBean();
                        }
                        extraBean.setGid(dataIMDecor.getGoodsId());
                        extraBean.setLottieId(dataIMDecor.getDecorLottieId());
                        dataGoods.setGoodsExtraResp(extraBean);
                    }
                    GiftAchieveWishInfo giftAchieveWishInfo = dataLiveIMUserInfo.getGiftAchieveWishInfo();
                    if (giftAchieveWishInfo != null) {
                        dataGoods.setAchieveWish(giftAchieveWishInfo.isAchieveWish());
                    }
                    DataGoodsCollectStyle collectStyle = dataLiveIMUserInfo.getCs();
                    if (collectStyle != null) {
                        dataGoods.setCurrentSelectStyle(collectStyle);
                    }
                    FansGroupInfo fansGroupInfo = dataLiveIMUserInfo.getFansGroupInfo();

                    if (fansGroupInfo == null) {
                        AppLogger.liveInfo(LOG_TAG, "getReceiveDataGoods ui, fansGroupInfo is null");
                        // Winner, decor, wish and style set above are kept, but no sender is
                        // attached.
                        return dataGoods;
                    }
                    dataLogin.setBuyFansGroup(fansGroupInfo.isBuyGroup());
                    dataLogin.setStyleId(fansGroupInfo.getStyleId());
                    dataLogin.setFansGroupName(fansGroupInfo.getFansGroupName());
                    dataLogin.setGuardLevel(fansGroupInfo.getLevel());
                    // The medal is gray only when its status is 0, and the weekly badge is done
                    // only when its status is 1. Other values map to false.
                    dataLogin.setFansGroupMedalGray(fansGroupInfo.getFansGroupMedalStatus() == 0);
                    dataLogin.setFansGroupMedalWeeklyDone(fansGroupInfo.getFansGroupWeekMedalStatus() == 1);
                    dataLogin.setFansGroupUpgrade(fansGroupInfo.isFanLoveUpgrade());

                }
                dataGoods.setGiftSender(dataLogin);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return dataGoods;
        }

        public DataMicBean getMicBean() {
            DataMicBean micBean = null;
            // Types 534 to 536, 716 and 717 carry the whole bean in "c". Types 513 and 530 give
            // only the id and nickname, from the top-level "u" and "n". Other types give null.
            switch (type) {
                case 534:
                case 535:
                case 536:
                case 716:
                case 717:
                    micBean = GsonUtil.fromJson(message.optString("c"), DataMicBean.class);
                    break;
                case 513:
                    micBean = new DataMicBean();
                    micBean.setId(message.optLong("u"));
                    micBean.setNickname(message.optString("n"));
                    break;
                case 530:
                    micBean = new DataMicBean();
                    micBean.setId(message.optLong("u"));
                    micBean.setNickname(message.optString("n"));
                    break;
                default:
                    break;
            }
            return micBean;
        }

        public List<DataMicBean> getMicBeanList() {
            DataMicBean micBean = null;
            List<DataMicBean> micBeanList = new ArrayList<>();
            switch (type) {
                case 534:
                case 535:
                case 536:
                    try {
                        JSONObject cObject = message.optJSONObject("c");

                        if (cObject != null) {
                            JSONArray mlArray = cObject.optJSONArray("ml");
                            for (int i = 0; i < mlArray.length(); i++) {
                                JSONObject object1 = mlArray.getJSONObject(i);
                                if (object1 != null) {
                                    DataMicBean micBean1 = GsonUtil.fromJson(object1.toString(), DataMicBean.class);
                                    micBeanList.add(micBean1);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // "ml" takes precedence. When it is absent, empty or fails on its first
                    // element, "c" is read as a single bean instead. If parsing fails midway, the
                    // beans already added are still returned.
                    if (micBeanList.size() > 0) {
                        return micBeanList;
                    } else {
                        micBean = GsonUtil.fromJson(message.optString("c"), DataMicBean.class);
                    }
                    break;
                case 513:
                    micBean = new DataMicBean();
                    micBean.setId(message.optLong("u"));
                    micBean.setNickname(message.optString("n"));

                    break;
                case 530:
                    micBean = new DataMicBean();
                    micBean.setId(message.optLong("u"));
                    micBean.setNickname(message.optString("n"));
                    break;
                default:
                    break;
            }
            micBeanList.add(micBean);
            return micBeanList;
        }

        public DataMicBean getConnectMicResult2() {
            DataMicBean micBean = null;
            // Only type 709 is parsed. Any other type gives null.
            switch (type) {
                case 709:
                    try {
                        JSONObject jsonObject = message.optJSONObject("c");

                        if (jsonObject != null) {
                            // Created before the nested fields are read, so an exception while
                            // reading frames still returns the bean with the fields set so far.
                            micBean = new DataMicBean();
                            micBean.setType(jsonObject.optInt("type"));
                            micBean.setHandleId(jsonObject.optLong("handleId"));
                            micBean.setId(jsonObject.optLong("id"));
                            micBean.setNickname(jsonObject.optString("nickname"));
                            micBean.setHeadPortraitUrl(jsonObject.optString("headPortraitUrl"));
                            micBean.setCommunicateId(jsonObject.optLong("communicateId"));
                            // Wire names differ here: "amount" becomes the mic price and "source"
                            // the platform.
                            micBean.setMicPrice(jsonObject.optInt("amount"));
                            micBean.setStatus(jsonObject.optInt("status"));
                            micBean.setMicReason(jsonObject.optString("reason"));
                            micBean.setPlatform(jsonObject.optInt("source"));
                            micBean.setClientType(jsonObject.optInt("clientType"));
                            micBean.setMicIntimacy(jsonObject.optInt("intimacy"));

                            // 用户守护信息
                            JSONObject object = jsonObject.optJSONObject("fansGroupResp");
                            if (object != null) {
                                FansGroupResp groupResp = new FansGroupResp();
                                // Only ifJoin is copied from the fan group data.
                                groupResp.setIfJoin(object.optBoolean("ifJoin"));
                                micBean.setFansGroupResp(groupResp);
                            }
                            // 处理头像挂件
                            JSONArray avatarArray = jsonObject.optJSONArray("avatarFrameList");
                            if (avatarArray != null) {
                                List<DataIMAvatarDecorFrame> frameDataList = new ArrayList<>();
                                // Frames keep array order, and only the picture URL is kept.
                                for (int i = 0; i < avatarArray.length(); i++) {
                                    JSONObject object1 = avatarArray.getJSONObject(i);
                                    DataIMAvatarDecorFrame frame = new DataIMAvatarDecorFrame();
                                    frame.setUrl(object1.optString("picUrl"));
                                    frameDataList.add(frame);
                                }
                                micBean.setAvatarFrame(frameDataList);
                            }
                        }
                    } catch (Exception e) {
                        AppLogger.crash("getConnectMicResult", e);
                    }
                    break;
            }
            return micBean;
        }

        public DataWaitingMicListChangeInfo getWaitingMicListChangeInfo() {
            DataWaitingMicListChangeInfo changeInfo = null;
            try {
                String sTemp = message.optString("c");
                if (!TextUtils.isEmpty(sTemp)) {
                    // "c" arrives URL-encoded as UTF-8 and must be decoded before JSON parsing. A
                    // malformed escape throws and is caught, giving null.
                    sTemp = URLDecoder.decode(sTemp, "UTF-8");
                }
                if (!TextUtils.isEmpty(sTemp)) {
                    changeInfo = GsonUtil.fromJson(sTemp, DataWaitingMicListChangeInfo.class);
                }
            } catch (Exception e) {
                AppLogger.crash("getNotifyWaitingMicListChangeData", e);
            }
            return changeInfo;
        }

        @Override
        public String toString() {
            return "LiveBeanBuilder{" + message + "}";
        }
    }

}
