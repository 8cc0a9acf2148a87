package com.solrino.room.core;
import android.text.TextUtils;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.GsonUtil;
import com.solrino.data.gift.DataCombinGiftProgress;
import com.solrino.data.gift.DataComboInfo;
import com.solrino.data.gift.awake.DataGoodsAwakeResp;
import com.solrino.data.gift.awake.DataGoodsLevelResp;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.im.IMExtrasData;
import com.solrino.data.live.DataEnterRoomInfo;
import com.solrino.data.live.bubble.DataLiveBubble;
import com.solrino.data.user.DataPrivilegeResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.network.data.DataActivePropInfo;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.room.network.data.DataQuestionBean;
import com.solrino.room.network.data.DataUIContent;
import com.solrino.room.pk.data.DataPkBattlesResp;
import com.solrino.room.pk.data.DataPkUserInfo;
import com.solrino.sharedbox.lottie.download.logic.GoodsAnimUtil;
import account.ServiceHub;
import app.appinit.AppResources;
import app.log.AppLogger;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static builders for live room IM messages, encoded as JSON text with short keys. Every public
 * builder returns "{}" when currentAccount() gives null. Most return null when building throws
 * JSONException; the mic list and status builders return null on any exception.
 */
public class LiveChatFactory {
    public static final String LOG_TAG =  "LiveRoomFactory";
    /**
     * Computed once, when the class is first loaded, from the app's version code. AppResources
     * must already hold a context by then. It is sent as "vc".
     */
    public static final String CLIENT_VERSION = getAppVersion();

    // 礼物消息
    public static final int MSG_TYPE_220 = 220;
    // 提问消息
    public static final int MSG_TYPE_240 = 240;

    public static final int MSG_TYPE_302 = 302;
    public static final int MSG_TYPE_101 = 101;
    public static final int MSG_TYPE_102 = 102;
    public static final int MSG_TYPE_103 = 103;
    public static final int MSG_TYPE_513 = 513;
    public static final int MSG_TYPE_597 = 597;
    public static final int MSG_TYPE_600 = 600;
    public static final int MSG_TYPE_603 = 603;
    public static final int MSG_TYPE_604 = 604;
    public static final int MSG_TYPE_605 = 605;
    public static final int MSG_TYPE_606 = 606;
    public static final int MSG_TYPE_608 = 608;
    public static final int MSG_TYPE_609 = 609;
    public static final int MSG_TYPE_612 = 612;
    public static final int MSG_TYPE_613 = 613;
    public static final int MSG_TYPE_614 = 614;
    public static final int MSG_TYPE_615 = 615;
    public static final int MSG_TYPE_616 = 616;
    public static final int MSG_TYPE_632 = 632;
    public static final int MSG_TYPE_633 = 633;
    public static final int MSG_TYPE_634 = 634;
    public static final int MSG_TYPE_681 = 681;
    public static final int MSG_TYPE_712 = 712;
    // 连击礼物消息
    public static final int MSG_TYPE_10004 = 10004;

    /**
     * Plain text message of type 200. The sender's profile, room id, version, VIP type and
     * level-up flag are sent alongside the text.
     */
    public static String buildTextMessage(String text, long roomID) {

        try {
            DataLogin user = currentAccount();

            JSONObject jsonObject = new JSONObject();
            if (user != null) {
                //t
                jsonObject.put("t", 200);
                //u
                jsonObject.put("u", user.getId());
                //c
                jsonObject.put("c", text);
                //g
                jsonObject.put("g", user.getGender());
                //n
                jsonObject.put("n", user.getNickname());
                //l
                jsonObject.put("l", user.getLevel());
                //m
                jsonObject.put("m", user.getIsManager());
                //a
                jsonObject.put("a", user.getAvatar());
                //f
                jsonObject.put("f", String.valueOf(roomID));

                jsonObject.put("v", getClientVersion());
                jsonObject.put("vc", CLIENT_VERSION);
                //vt
                putVipType(jsonObject, user);
                DataPrivilegeResp privilegeResp = user.getPrivilegeResp();
                if (privilegeResp != null) {
                    // This runs after putVipType. When a privilege response exists, its member
                    // type is therefore the final "vt" value, because put replaces an existing
                    // key.
                    jsonObject.put("vt", privilegeResp.getMemberType());
                }
                IMExtrasData imExtrasData = null;
                long receiveLevelUpgradeTime = user.getReceiveLevelUpgradeTime();
                if (receiveLevelUpgradeTime > 0) {
                    long currentTime = System.currentTimeMillis();
                    // 300000 ms is five minutes. An upgrade at 1,000,000 ms checked at 1,250,000
                    // ms gives 250,000 and flags 1; checked at 1,400,000 ms it flags 0. A recorded
                    // time later than the current clock gives a negative difference and also flags
                    // 1.
                    boolean recentLevelUp = currentTime - receiveLevelUpgradeTime <= 300000;
                    imExtrasData = new IMExtrasData(recentLevelUp ? 1 : 0);
                }

                // "uc" is sent only when an upgrade time is recorded. With a time of zero or less
                // the message has no "uc" key at all.
                if (imExtrasData != null) {
                    String userText = GsonUtil.toJson(imExtrasData);
                    JSONObject ucObject = new JSONObject(userText);
                    jsonObject.put("uc", ucObject);
                }
                putBaseExtras(roomID, user, jsonObject);
            }
            return jsonObject.toString();
        } catch (JSONException e) {
        }
        return null;
    }

    public static String buildBubbleTextMessage(String text, long roomID, DataLiveBubble bubble) {
        // Bubble text message with no mst, pid or emid.
        return buildBubbleTextMessageWithMst(text, roomID, bubble, null);
    }

    public static String buildBubbleTextMessageWithMst(String text, long roomID, DataLiveBubble bubble, Integer mst) {
        // Passes null pid and emid, so only mst can be added to "uc".
        return buildBubbleTextMessageWithExtras(text, roomID, bubble, mst, null, null);
    }

    /**
     * 文字消息，uc 中可附带气泡及 mst、pid、emid
     */
    public static String buildBubbleTextMessageWithExtras(String text, long roomID, DataLiveBubble bubble, Integer mst, Long pid, Long emid) {

        try {
            DataLogin user = currentAccount();

            JSONObject jsonObject = new JSONObject();
            if (user != null) {
                //t
                jsonObject.put("t", 200);
                //u
                jsonObject.put("u", user.getId());
                //c
                jsonObject.put("c", text);
                //g
                jsonObject.put("g", user.getGender());
                //n
                jsonObject.put("n", user.getNickname());
                //l
                jsonObject.put("l", user.getLevel());
                //m
                jsonObject.put("m", user.getIsManager());
                //a
                jsonObject.put("a", user.getAvatar());
                //f
                jsonObject.put("f", String.valueOf(roomID));

                jsonObject.put("v", getClientVersion());
                jsonObject.put("vc", CLIENT_VERSION);
                //vt
                putVipType(jsonObject, user);
                DataPrivilegeResp privilegeResp = user.getPrivilegeResp();
                if (privilegeResp != null) {
                    jsonObject.put("vt", privilegeResp.getMemberType());
                }
                IMExtrasData imExtrasData = null;
                long receiveLevelUpgradeTime = user.getReceiveLevelUpgradeTime();
                if (receiveLevelUpgradeTime > 0) {
                    long currentTime = System.currentTimeMillis();
                    boolean recentLevelUp = currentTime - receiveLevelUpgradeTime <= 300000;
                    imExtrasData = new IMExtrasData(recentLevelUp ? 1 : 0);
                }

                // Unlike buildTextMessage, "uc" is always present here, possibly holding only the
                // default extras, so the bubble and the optional keys below always have a place to
                // go.
                if (imExtrasData == null) {
                    imExtrasData = new IMExtrasData();
                }
                // A bubble is attached only when its pendant id is positive. A null bubble or a
                // pendant id of zero sends no bubble.
                if (bubble != null && bubble.getPendantId() > 0) {
                    imExtrasData.setBubble(toBubble(bubble));
                }
                String userText = GsonUtil.toJson(imExtrasData);
                JSONObject ucObject = new JSONObject(userText);
                // These keys are added to the parsed uc object after Gson serialization, and each
                // appears only when its argument is non-null.
                if (mst != null) {
                    ucObject.put("mst", mst);
                }
                if (pid != null) {
                    ucObject.put("pid", pid);
                }
                if (emid != null) {
                    ucObject.put("emid", emid);
                }
                jsonObject.put("uc", ucObject);
                putBaseExtras(roomID, user, jsonObject);
            }
            return jsonObject.toString();
        } catch (JSONException e) {
        }
        return null;
    }

    public static String buildImageMessage(String imageUrl, long roomID, DataUIContent dataLiveContent) {
        try {
            DataLogin user = currentAccount();
            JSONObject jsonObject = new JSONObject();

            if (user != null) {

                jsonObject.put("t", 300);

                // "u" takes getUid here, while the two text builders put getId.
                jsonObject.put("u", user.getUid());

                JSONObject obj = new JSONObject();
                obj.put("imageUrl", imageUrl);
                //c
                jsonObject.put("c", obj);
                //l
                jsonObject.put("l", user.getLevel());
                //m
                jsonObject.put("m", user.getIsManager());
                //f
                jsonObject.put("f", String.valueOf(roomID));
                //uc
                if (dataLiveContent != null) {
                    String userText = GsonUtil.toJson(dataLiveContent);
                    JSONObject ucObject = new JSONObject(userText);
                    jsonObject.put("uc", ucObject);
                    // In the image, question and content messages, "v" is sent only together with
                    // "uc". A null content object therefore also drops the client version name,
                    // while "vc" is always sent.
                    jsonObject.put("v", getClientVersion());
                }

                jsonObject.put("vc", CLIENT_VERSION);
                //vt
                putVipType(jsonObject, user);
                DataPrivilegeResp privilegeResp = user.getPrivilegeResp();
                if (privilegeResp != null) {
                    jsonObject.put("vt", privilegeResp.getMemberType());
                }
            }
            return jsonObject.toString();
        } catch (JSONException e) {
        }
        return null;
    }

    public static String buildQuestionMessage(DataQuestionBean dataQuestionBean, long roomID, DataUIContent dataLiveContent) {

        try {
            DataLogin user = currentAccount();

            JSONObject jsonObject = new JSONObject();
            if (user != null) {
                //t
                jsonObject.put("t", MSG_TYPE_240);
                jsonObject.put("u", user.getUid());

                // This writes the sender's nickname into the caller's bean before serializing it,
                // so the argument is changed. A null bean throws a NullPointerException, which is
                // not caught here and reaches the caller.
                dataQuestionBean.setAnswerNickname(user.getNickname());
                String json = GsonUtil.toJson(dataQuestionBean);
                //c
                jsonObject.put("c", new JSONObject(json));
                //l
                jsonObject.put("l", user.getLevel());
                //m
                jsonObject.put("m", user.getIsManager());
                //f
                jsonObject.put("f", String.valueOf(roomID));
                //uc
                if (dataLiveContent != null) {
                    String userText = GsonUtil.toJson(dataLiveContent);
                    JSONObject ucObject = new JSONObject(userText);
                    jsonObject.put("uc", ucObject);
                    jsonObject.put("v", getClientVersion());
                }

                jsonObject.put("vc", CLIENT_VERSION);
                //vt
                putVipType(jsonObject, user);
                DataPrivilegeResp privilegeResp = user.getPrivilegeResp();
                if (privilegeResp != null) {
                    jsonObject.put("vt", privilegeResp.getMemberType());
                }
            }
            return jsonObject.toString();
        } catch (JSONException e) {
        }
        return null;
    }

    public static String buildEnterRoomMessage(long roomID, DataEnterRoomInfo enterRoomInfo, DataActivePropInfo propInfo) {
        try {
            DataLogin user = currentAccount();
            JSONObject jsonObject = new JSONObject();
            if (user != null) {
                jsonObject.put("t", MSG_TYPE_101);
                jsonObject.put("u", user.getUid());
                jsonObject.put("n", user.getNickname());
                jsonObject.put("l", user.getLevel());
                jsonObject.put("m", user.getIsManager());
                jsonObject.put("f", String.valueOf(roomID));

                jsonObject.put("v", getClientVersion());
                jsonObject.put("vc", CLIENT_VERSION);
                //vt
                putVipType(jsonObject, user);
                DataPrivilegeResp privilegeResp = user.getPrivilegeResp();
                if (privilegeResp != null) {
                    jsonObject.put("vt", privilegeResp.getMemberType());
                }

                IMExtrasData imExtrasData = new IMExtrasData();
                imExtrasData.setEnterRoomInfo(enterRoomInfo);
                String userText = GsonUtil.toJson(imExtrasData);
                // Round-tripping the Gson text through JSONObject nests "uc" as an object instead
                // of an escaped string. Gson output that is not a JSON object would throw
                // JSONException and make the method return null.
                JSONObject ucObject = new JSONObject(userText);
                jsonObject.put("uc", ucObject);

                putBaseExtras(roomID, user, jsonObject);

                if (propInfo != null) {
                    // This lookup must stay after putBaseExtras, which is expected to have added
                    // "ui". getJSONObject throws JSONException when the key is missing or is not
                    // an object, and then the whole method returns null instead of a message
                    // without the pendant.
                    JSONObject ui = jsonObject.getJSONObject("ui");
                    if (ui != null) {
                        JSONObject ri = new JSONObject();
                        // The prop's pendant id travels as "ri.li" inside the "ui" object.
                        ri.put("li", propInfo.getPendantId());
                        ui.put("ri", ri);
                    }
                }
            }
            return jsonObject.toString();
        } catch (JSONException e) {
        }
        return null;
    }

    public static String buildContentMessage(long roomID,DataUIContent dataUIContent) {
        try {
            DataLogin user = currentAccount();
            JSONObject jsonObject = new JSONObject();
            if (user != null) {

                jsonObject.put("t", 301);

                jsonObject.put("u", user.getUid());

                //l
                jsonObject.put("l", user.getLevel());
                //m
                jsonObject.put("m", user.getIsManager());
                //f
                jsonObject.put("f", String.valueOf(roomID));
                //uc
                if (dataUIContent != null) {

                    String userText = GsonUtil.toJson(dataUIContent);
                    JSONObject ucObject = new JSONObject(userText);
                    jsonObject.put("uc", ucObject);
                    jsonObject.put("v", getClientVersion());
                }

                jsonObject.put("vc", CLIENT_VERSION);
                //vt
                putVipType(jsonObject, user);
                DataPrivilegeResp privilegeResp = user.getPrivilegeResp();
                if (privilegeResp != null) {
                    jsonObject.put("vt", privilegeResp.getMemberType());
                }
             }
            return jsonObject.toString();
        } catch (JSONException e) {
        }
        return null;
    }

    public static String buildGiftMessage(DataGoods dataGoods, int totalCount, int giftCount, boolean doubleHit, boolean isCombo, long roomID, String receiverImageUrl, boolean isBomb, DataLiveBubble bubble) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Combo sends are typed 10004 and single gifts 220.
            int msgType = isCombo ? MSG_TYPE_10004 : MSG_TYPE_220;
            DataLogin user = currentAccount();
            if (user != null) {

                jsonObject.put("t", msgType);

                jsonObject.put("u", user.getUid());

                jsonObject.put("a", user.getAvatar());

                jsonObject.put("n", user.getNickname());

                jsonObject.put("g", user.getGender());

                JSONObject g = new JSONObject();
                g.put("name", dataGoods.getName());
                g.put("pic", dataGoods.getPic());
                g.put("dynamicPic", dataGoods.getDynamicPic());
                g.put("id", dataGoods.getId());
                g.put("lottieId", dataGoods.getLottieId());
                g.put("mr", dataGoods.getMp4ResourceId());
                g.put("totalIntimacy", dataGoods.getTotalIntimacy());
                g.put("needBomb", isBomb);
                // 是否是组合礼物
                g.put("isCombinationGoods", dataGoods.getIsCombinationGoods());
                // 组合礼物进度
                if (dataGoods.isCombinationGoods() && dataGoods.getGiftProgressResp() != null) {
                    DataCombinGiftProgress giftProgressResp = dataGoods.getGiftProgressResp();
                    JSONObject giftProgressRespJson = new JSONObject();
                    giftProgressRespJson.put("currentProgress", giftProgressResp.getCurrentProgress());
                    g.put("giftProgressResp", giftProgressRespJson);
                }

                // With the custom combo switch on, combo entries whose number is 1 are dropped, so
                // numbers 1, 10, 66 send [10, 66]. If the switch is on but the info list is null,
                // the plain combo list is sent unchanged instead. If both lists are null,
                // "comboList" is left out.
                if (ServiceHub.getInstance().getGiftModuleService().isCustomComboSwitcher() && dataGoods.getComboInfoList() != null) {
                    JSONArray jsonArray = new JSONArray();
                    for (DataComboInfo info : dataGoods.getComboInfoList()) {
                        if (info.getNumber() != 1) {
                            jsonArray.put(info.getNumber());
                        }
                    }
                    // The list is sent even when every entry was dropped, in which case it is an
                    // empty array.
                    g.put("comboList", jsonArray);
                } else if (dataGoods.getComboList() != null) {
                    JSONArray jsonArray = new JSONArray();
                    for (Integer num : dataGoods.getComboList()) {
                        jsonArray.put(num);
                    }
                    g.put("comboList", jsonArray);
                }

                // doubleCount and price depend on the custom combo switch and on whether the goods
                // animation is displayable. A batch (giftCount above 1) always multiplies the unit
                // price. Example: unit price 10, giftCount 5, totalCount 3 gives price 50 in every
                // branch. doubleCount is 5, except for displayable goods with the switch on, where
                // it is 3. With giftCount 1 the price is 10 and doubleCount is totalCount.
                if (ServiceHub.getInstance().getGiftModuleService().isCustomComboSwitcher()) {
                    if (!GoodsAnimUtil.isDisplayable(dataGoods)) {
                        if (giftCount > 1) {
                            g.put("doubleCount", giftCount);
                            g.put("price", dataGoods.getPrice() * giftCount);
                        } else {
                            g.put("doubleCount", totalCount);
                            g.put("price", dataGoods.getPrice());
                        }
                    }else {
                        g.put("doubleCount", totalCount);
                        if (giftCount > 1) {
                            g.put("price", dataGoods.getPrice() * giftCount);
                        } else {
                            g.put("price", dataGoods.getPrice());
                        }
                    }
                } else {
                    if (giftCount > 1) {
                        g.put("doubleCount", giftCount);
                        g.put("price", dataGoods.getPrice() * giftCount);
                    } else {
                        g.put("doubleCount", totalCount);
                        g.put("price", dataGoods.getPrice());
                    }
                }

                g.put("isDoubleHit", doubleHit);

                g.put("lun", dataGoods.getLun());

                // sendVersion is the constant 1 on every gift message.
                g.put("sendVersion", 1);

                g.put("giftReceiverID", dataGoods.getGiftReceiverID());

                g.put("giftReceiverName", dataGoods.getGiftReceiverName());

                g.put("sizeType", dataGoods.getSizeType());

                g.put("receiverHeadImageUrl", receiverImageUrl);

                g.put("no", dataGoods.getOrderNo());

                g.put("isInReceiverFansType", dataGoods.getIsInReceiverFansType());

                DataGoodsLevelResp goodsLevelResp = dataGoods.getGoodsLevelResp();
                if (goodsLevelResp != null) {
                    JSONObject gl = new JSONObject();
                    gl.put("c", goodsLevelResp.getCount());
                    gl.put("nc", goodsLevelResp.getNextCount());
                    gl.put("l", goodsLevelResp.getLevel());
                    gl.put("ml", goodsLevelResp.getMaxLevel());
                    g.put("gl", gl);
                }

                DataGoodsAwakeResp goodsAwakeResp = dataGoods.getGoodsAwakeResp();
                if (goodsAwakeResp != null) {
                    JSONObject ga = new JSONObject();
                    ga.put("d", goodsAwakeResp.getDisplay());
                    ga.put("f", goodsAwakeResp.getFlag());
                    ga.put("iu", goodsAwakeResp.getIconUrl());
                    ga.put("li", goodsAwakeResp.getLottieId());
                    ga.put("mr", goodsAwakeResp.getMp4ResourceId());
                    ga.put("pu", goodsAwakeResp.getPicUrl());
                    g.put("ga", ga);
                }

                jsonObject.put("c", g);

                jsonObject.put("l", user.getLevel());

                jsonObject.put("m", user.getIsManager());

                jsonObject.put("f", String.valueOf(roomID));

                jsonObject.put("v", getClientVersion());

                jsonObject.put("vc", CLIENT_VERSION);

                putVipType(jsonObject, user);
                DataPrivilegeResp privilegeResp = user.getPrivilegeResp();
                if (privilegeResp != null) {
                    jsonObject.put("vt", privilegeResp.getMemberType());
                }

                IMExtrasData imExtrasData = new IMExtrasData();
                if (bubble != null && bubble.getPendantId() > 0){
                    imExtrasData.setBubble(toBubble(bubble));
                }
                String userText = GsonUtil.toJson(imExtrasData);
                JSONObject ucObject = new JSONObject(userText);
                jsonObject.put("uc", ucObject);
                // Gift messages call putUserExtras with the goods instead of putBaseExtras.
                putUserExtras(roomID, user, jsonObject, dataGoods);

            }
            return jsonObject.toString();
        } catch (JSONException e) {
        }
        return null;
    }

    /**
     * 连麦
     */
    public static String buildMicListMessage(long roomID, List<DataMicBean> micSeatsList, DataUIContent dataUIContent, boolean isHostEnter) {
        try {
            DataLogin user = currentAccount();
            JSONObject jsonObject = new JSONObject();
            if (user != null) {
                //t
                jsonObject.put("t", 250);
                jsonObject.put("u", user.getUid());
                jsonObject.put("n", user.getNickname());
                //c
                JSONObject micMster = new JSONObject();
                JSONArray array = new JSONArray();
                // A null micSeatsList throws inside this loop. Because this method catches every
                // Exception, the result is then null rather than a crash.
                for (DataMicBean seat:micSeatsList){
                    JSONObject object = new JSONObject();
                    object.put("id",seat.getId());
                    object.put("micStatus",seat.getMicStatus());
                    array.put(object);
                }
                // Each seat contributes only its id and mic status to micList.
                micMster.put("micList",array);
                // handleId is set to the sender only when the host is entering. Otherwise
                // receivers get no handleId.
                if (isHostEnter){
                    micMster.put("handleId", user.getUid());
                }
                jsonObject.put("c",micMster);
                //l
                jsonObject.put("l", user.getLevel());
                //m
                jsonObject.put("m", user.getIsManager());
                //f
                jsonObject.put("f", String.valueOf(roomID));
                //uc
                if (dataUIContent != null) {
                    String userText = GsonUtil.toJson(dataUIContent);
                    JSONObject ucObject = new JSONObject(userText);
                    jsonObject.put("uc", ucObject);
                }

                jsonObject.put("v", getClientVersion());
                jsonObject.put("vc", CLIENT_VERSION);
                //vt
                putVipType(jsonObject, user);
                DataPrivilegeResp privilegeResp = user.getPrivilegeResp();
                if (privilegeResp != null) {
                    jsonObject.put("vt", privilegeResp.getMemberType());
                }
            }
            return jsonObject.toString();
        } catch (Exception e) {
        }
        return null;
    }

    public static String buildNumberMessage(int giftCount, long roomID) {
        try {
            DataLogin user = currentAccount();

            JSONObject jsonObject = new JSONObject();
            if (user != null) {
                //t
                jsonObject.put("t", 210);
                //u
                jsonObject.put("u", user.getUid());
                //n
                jsonObject.put("n", giftCount);

                //l
                jsonObject.put("l", user.getLevel());
                //m
                jsonObject.put("m", user.getIsManager());
                //f
                jsonObject.put("f", String.valueOf(roomID));

                jsonObject.put("v", getClientVersion());
                jsonObject.put("vc", CLIENT_VERSION);
                //vt
                putVipType(jsonObject, user);
                DataPrivilegeResp privilegeResp = user.getPrivilegeResp();
                if (privilegeResp != null) {
                    jsonObject.put("vt", privilegeResp.getMemberType());
                }
            }
            return jsonObject.toString();
        } catch (JSONException e) {
        }
        return null;
    }

    /**
     * PK 邀请
     */
    public static String buildPkInvitation(long roomID, long pkId, String pkSetting) {
        try {
            DataLogin user = currentAccount();

            JSONObject jsonObject = new JSONObject();
            if (user != null) {
                // "n" carries the localized invitation label, not the user's nickname.
                jsonObject.put("n", AppResources.getInstance().getContext().getResources().getString(R.string.pk_invitation));
                //u
                jsonObject.put("u", user.getUid());
                //t
                jsonObject.put("t", 540);
                //f
                jsonObject.put("f", roomID);
                JSONObject json = new JSONObject();
                json.put("roomId", roomID);
                json.put("pkSetting", pkSetting);
                json.put("pkId", pkId);
                json.put("sponorUid", user.getUid());
                // The payload goes into "c" as a string holding JSON, not as a nested object, so
                // receivers must parse it a second time. Unlike most builders, "f" here is the
                // numeric room id, not its string form.
                jsonObject.put("c", json.toString());

                jsonObject.put("v", getClientVersion());
                jsonObject.put("vc", CLIENT_VERSION);
                //vt
                putVipType(jsonObject, user);
                DataPrivilegeResp privilegeResp = user.getPrivilegeResp();
                if (privilegeResp != null) {
                    jsonObject.put("vt", privilegeResp.getMemberType());
                }
            }
            return jsonObject.toString();
        } catch (JSONException e) {
        }
        return null;
    }

    /**
     * 直播间输入文本
     */
    public static String buildTextInputMessage(String inputText, long roomId) {
        try {
            DataLogin user = currentAccount();

            JSONObject jsonObject = new JSONObject();
            // This message has no "u" and no explicit "vt" override. The account check only
            // decides whether anything other than "{}" is produced.
            if (user != null) {
                JSONObject juc = new JSONObject();
                juc.put("text", inputText);
                juc.put("roomId", roomId);

                //t
                jsonObject.put("t", 659);

                jsonObject.put("f", String.valueOf(roomId));

                jsonObject.put("v", getClientVersion());

                jsonObject.put("c", juc);

                jsonObject.put("vc", CLIENT_VERSION);
                //vt
                putVipType(jsonObject, user);
            }
            return jsonObject.toString();
        } catch (JSONException e) {
        }
        return null;
    }

    /**
     * 状态消息，c 中携带 status
     */
    public static String buildStatusMessage(int status, long roomID) {
        try {
            DataLogin user = currentAccount();

            JSONObject jsonObject = new JSONObject();
            if (user != null) {
                //t
                jsonObject.put("t", 704);
                //u
                jsonObject.put("u", user.getUid());
                //n
                jsonObject.put("n", user.getNickname());
                //l
                jsonObject.put("l", user.getLevel());
                //m
                jsonObject.put("m", 0);
                //f
                jsonObject.put("f", String.valueOf(roomID));
                //c
                JSONObject json = new JSONObject();
                json.put("status", status);
                jsonObject.put("c", json);

                jsonObject.put("v", getClientVersion());
                jsonObject.put("vc", CLIENT_VERSION);
                //vt
                putVipType(jsonObject, user);
                DataPrivilegeResp privilegeResp = user.getPrivilegeResp();
                if (privilegeResp != null) {
                    jsonObject.put("vt", privilegeResp.getMemberType());
                }
            }
            return jsonObject.toString();
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 语音连麦邀请
     */
    public static String buildVoiceConnectInvitation(long roomID, long pkId, String pkSetting, List<DataPkBattlesResp> joinUserInfoResp) {
        try {
            DataLogin user = currentAccount();

            JSONObject jsonObject = new JSONObject();
            if (user != null) {
                jsonObject.put("n", AppResources.getInstance().getContext().getResources().getString(R.string.voice_connect_invitation));
                //u
                jsonObject.put("u", user.getUid());
                //t
                jsonObject.put("t", 541);
                //f
                jsonObject.put("f", roomID);
                JSONObject json = new JSONObject();
                json.put("roomId", roomID);
                json.put("pkSetting", pkSetting);
                json.put("pkId", pkId);
                json.put("sponorUid", user.getUid());
                json.put("currentUsers", buildJoinUserArray(user.getUid(), joinUserInfoResp));
                // As in the PK invitation, "c" carries serialized JSON text, including the
                // currentUsers array, so the payload is double-encoded.
                jsonObject.put("c", json.toString());

                jsonObject.put("v", getClientVersion());
                jsonObject.put("vc", CLIENT_VERSION);
                //vt
                putVipType(jsonObject, user);
                DataPrivilegeResp privilegeResp = user.getPrivilegeResp();
                if (privilegeResp != null) {
                    jsonObject.put("vt", privilegeResp.getMemberType());
                }
            }
            return jsonObject.toString();
        } catch (JSONException e) {
        }
        return null;
    }

    /**
     * 根据当前在麦列表，生成 join user 的json array，跳过自己
     */
    private static JSONArray buildJoinUserArray(long userId, List<DataPkBattlesResp> joinUserInfoResp) throws JSONException {
        JSONArray result = new JSONArray();
        if (joinUserInfoResp == null || joinUserInfoResp.isEmpty()) {
            return result;
        }

        // Null entries, the sender's own uid and entries without user info are skipped, so the
        // array lists only the other users. A null or empty list gives an empty array.
        for (DataPkBattlesResp resp : joinUserInfoResp) {
            if (resp == null) {
                continue;
            }
            if (resp.getUid() == userId) {
                continue;
            }

            if (resp.getUserResp() == null) {
                continue;
            }

            try {
                DataPkUserInfo dataPkUserInfo = resp.getUserResp();

                JSONObject object = new JSONObject();
                object.put("uid", resp.getUid());
                String nickname = dataPkUserInfo.getNickname();
                if (!TextUtils.isEmpty(nickname)) {
                    // Nicknames are URL-encoded as UTF-8 form data, so a space becomes "+". An
                    // empty nickname is sent as is. A null nickname leaves the "nickname" key out,
                    // because put with a null value removes the key.
                    nickname = URLEncoder.encode(nickname, "UTF-8");
                }
                object.put("nickname", nickname);
                object.put("headPortraitUrl", dataPkUserInfo.getHeadPortraitUrl());
                result.put(object);
            } catch (Exception e) {
                AppLogger.common(LOG_TAG, "generateJoinUserJsonArray() nickname encode failure");
            }
        }
        return result;
    }

    public static String buildBubbleMessage(long roomID, DataLiveBubble bubble) {
        try {
            JSONObject jsonObject = new JSONObject();
            DataLogin user = currentAccount();
            if (user != null) {

                jsonObject.put("t", 701);

                jsonObject.put("u", user.getUid());

                jsonObject.put("a", user.getAvatar());

                jsonObject.put("n", user.getNickname());

                jsonObject.put("l", user.getLevel());

                jsonObject.put("m", user.getIsManager());

                jsonObject.put("f", String.valueOf(roomID));

                jsonObject.put("v", getClientVersion());

                jsonObject.put("vc", CLIENT_VERSION);

                putVipType(jsonObject, user);

                jsonObject.put("g", user.getGender());

                DataPrivilegeResp privilegeResp = user.getPrivilegeResp();
                if (privilegeResp != null) {
                    jsonObject.put("vt", privilegeResp.getMemberType());
                }

                IMExtrasData imExtrasData = new IMExtrasData();
                if (bubble != null && bubble.getPendantId() > 0) {
                    imExtrasData.setBubble(toBubble(bubble));
                }
                String userText = GsonUtil.toJson(imExtrasData);
                JSONObject ucObject = new JSONObject(userText);
                jsonObject.put("uc", ucObject);
                putBaseExtras(roomID, user, jsonObject);
            }
            return jsonObject.toString();
        } catch (JSONException e) {
        }
        return null;
    }


    /**
     * The version code becomes its decimal string, so 512 becomes "512".
     */
    private static String getAppVersion() {
        return String.valueOf(DensityUtils.getVersionCode(AppResources.getInstance().getContext()));
    }
}
