package com.solrino.room.core;

import android.text.TextUtils;

import com.solrino.base.utils.GsonUtil;
import com.solrino.data.gift.DataBackpackItem;
import com.solrino.data.gift.DataGoodsCollectStyle;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.guard.DataUserGuardGroupInfo;
import com.solrino.data.im.IMExtrasData;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataRoomPicAndVideo;
import com.solrino.data.live.HostChangeMicStatus;
import com.solrino.data.live.bubble.DataLiveBubble;
import com.solrino.data.music.DataMusician;
import com.solrino.data.noble.DataNoble;
import com.solrino.data.user.DataBaseMarkLevel;
import com.solrino.data.user.DataEntertainmentMarkLevel;
import com.solrino.data.user.DataPrivilegeResp;
import com.solrino.data.user.DataUserMedal;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.room.network.data.DataUIContent;
import com.solrino.room.network.data.DataWriteMicInfo;
import com.solrino.sharedbox.guard.utils.GuardInfoHelper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import account.ServiceHub;
import app.log.AppLogger;

/**
 * Builds outgoing chat-room messages as JSON strings with short keys. Each builder returns "{}"
 * when no account is logged in, and null when building fails, so callers can tell no login apart
 * from a failure.
 */
public class LiveChatFactory {

    // 消息类型 t
    public static final int MSG_TYPE_105 = 105;
    /**
     * These values are written to the "t" key. Some builders and the type check in putUserExtras
     * write the number directly instead of using a constant.
     */
    public static final int MSG_TYPE_200 = 200;
    public static final int MSG_TYPE_210 = 210;
    public static final int MSG_TYPE_211 = 211;
    public static final int MSG_TYPE_220 = 220;
    public static final int MSG_TYPE_230 = 230;
    public static final int MSG_TYPE_240 = 240;
    public static final int MSG_TYPE_513 = 513;
    public static final int MSG_TYPE_241 = 241;
    public static final int MSG_TYPE_250 = 250;
    public static final int MSG_TYPE_262 = 262;
    public static final int MSG_TYPE_600 = 600;
    public static final int MSG_TYPE_666 = 666;
    public static final int MSG_TYPE_302 = 302;
    public static final int MSG_TYPE_617 = 617;
    public static final int MSG_TYPE_620 = 620;
    public static final int MSG_TYPE_621 = 621;
    public static final int MSG_TYPE_622 = 622;
    public static final int MSG_TYPE_630 = 630;
    public static final int MSG_TYPE_631 = 631;
    public static final int MSG_TYPE_632 = 632;
    public static final int MSG_TYPE_633 = 633;
    public static final int MSG_TYPE_634 = 634;
    public static final int MSG_TYPE_672 = 672;
    public static final int MSG_TYPE_681 = 681;

    // 消息中的 vc 字段
    public static final String CLIENT_VERSION = getAppVersion();

    /**
     * Type 534 carries the first mic entry's fields at the top level of "c", plus the whole list
     * under "ml". A null or empty list leaves out "c" entirely.
     */
    public static String buildType534Message(List<DataMicBean> micList, DataUIContent content, long roomId) {
        try {
            DataLogin user = getCurrentLogin();
            JSONObject jsonObject = new JSONObject();
            if (user != null) {
                jsonObject.put("t", 534);
                jsonObject.put("u", user.getUid());
                jsonObject.put("n", user.getNickname());
                if (micList != null && !micList.isEmpty()) {
                    JSONObject micJsonObject = new JSONObject();
                    DataMicBean firstMic = micList.get(0);
                    // If the first entry is null, "c" still gets "ml" but none of the top-level
                    // mic fields.
                    if (firstMic != null) {
                        micJsonObject.put("id", firstMic.getId());
                        micJsonObject.put("nickname", firstMic.getNickname());
                        micJsonObject.put("micReason", firstMic.getMicReason());
                        micJsonObject.put("micPrice", firstMic.getMicPrice());
                        micJsonObject.put("headPortraitUrl", firstMic.getHeadPortraitUrl());
                    }
                    JSONArray micJsonArray = new JSONArray();
                    // Null entries are skipped, so "ml" can be shorter than micList. For example,
                    // [A, null, B] gives two items.
                    for (DataMicBean dataMicBean : micList) {
                        if (dataMicBean != null) {
                            JSONObject itemJsonObject = new JSONObject();
                            itemJsonObject.put("id", dataMicBean.getId());
                            itemJsonObject.put("nickname", dataMicBean.getNickname());
                            itemJsonObject.put("micReason", dataMicBean.getMicReason());
                            itemJsonObject.put("micPrice", dataMicBean.getMicPrice());
                            itemJsonObject.put("headPortraitUrl", dataMicBean.getHeadPortraitUrl());
                            micJsonArray.put(itemJsonObject);
                        }
                    }
                    micJsonObject.put("ml", micJsonArray);
                    jsonObject.put("c", micJsonObject);
                }
                jsonObject.put("l", user.getLevel());
                jsonObject.put("m", user.getIsManager());
                // "f" holds the room id as a string. Receivers expecting a string here would break
                // if this changed to a number.
                jsonObject.put("f", String.valueOf(roomId));
                if (content != null) {
                    // The content is serialized with Gson and parsed back, so "uc" nests as a JSON
                    // object rather than an escaped string. A parse failure drops the whole
                    // message and returns null.
                    String contentJson = GsonUtil.toJson(content);
                    jsonObject.put("uc", new JSONObject(contentJson));
                }
                jsonObject.put("v", getVersionCode());
                jsonObject.put("vc", CLIENT_VERSION);
                putVipType(jsonObject, user);
                // "vt" is written only when privilege data exists, so receivers must accept it
                // being absent.
                DataPrivilegeResp privilegeResp = user.getPrivilegeResp();
                if (privilegeResp != null) {
                    jsonObject.put("vt", privilegeResp.getMemberType());
                }
            }
            // With no logged-in user, nothing was put and this returns "{}".
            return jsonObject.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The room id appears twice: as a number in c.roomId and as a string in "f".
     */
    public static String buildType598Message(long roomId) {
        try {
            DataLogin user = getCurrentLogin();
            JSONObject jsonObject = new JSONObject();
            if (user != null) {
                jsonObject.put("t", 598);
                jsonObject.put("u", user.getUid());
                jsonObject.put("n", user.getNickname());
                jsonObject.put("c", new JSONObject().put("roomId", roomId));
                jsonObject.put("l", user.getLevel());
                jsonObject.put("m", user.getIsManager());
                jsonObject.put("f", String.valueOf(roomId));
                jsonObject.put("v", getVersionCode());
                jsonObject.put("vc", CLIENT_VERSION);
                putVipType(jsonObject, user);
                DataPrivilegeResp privilegeResp = user.getPrivilegeResp();
                if (privilegeResp != null) {
                    jsonObject.put("vt", privilegeResp.getMemberType());
                }
            }
            return jsonObject.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * "c" carries the room's actual time, with 0 used when roomInfo is null.
     */
    public static String buildType105Message(DataLiveRoomInfo roomInfo) {
        try {
            DataLogin user = getCurrentLogin();
            JSONObject jsonObject = new JSONObject();
            if (user != null) {
                jsonObject.put("t", 105);
                jsonObject.put("u", user.getUid());
                jsonObject.put("n", user.getNickname());
                jsonObject.put("l", user.getLevel());
                jsonObject.put("m", user.getIsManager());
                jsonObject.put("c", roomInfo == null ? 0L : roomInfo.getActualTime());
                jsonObject.put("f", String.valueOf(roomInfo.getRoomId()));
                jsonObject.put("v", getVersionCode());
                jsonObject.put("vc", CLIENT_VERSION);
                putVipType(jsonObject, user);
                DataPrivilegeResp privilegeResp = user.getPrivilegeResp();
                if (privilegeResp != null) {
                    jsonObject.put("vt", privilegeResp.getMemberType());
                }
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    public static String buildType599Message(long roomId) {
        try {
            DataLogin user = getCurrentLogin();
            JSONObject jsonObject = new JSONObject();
            if (user != null) {
                jsonObject.put("t", 599);
                jsonObject.put("u", user.getUid());
                jsonObject.put("n", user.getNickname());
                jsonObject.put("c", new JSONObject().put("roomId", roomId));
                jsonObject.put("l", user.getLevel());
                jsonObject.put("m", user.getIsManager());
                jsonObject.put("f", String.valueOf(roomId));
                jsonObject.put("v", getVersionCode());
                jsonObject.put("vc", CLIENT_VERSION);
                putVipType(jsonObject, user);
                DataPrivilegeResp privilegeResp = user.getPrivilegeResp();
                if (privilegeResp != null) {
                    jsonObject.put("vt", privilegeResp.getMemberType());
                }
            }
            return jsonObject.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The "c" object is the Gson form of picAndVideo, reparsed so it nests as an object. Type 700
     * below has the same layout.
     */
    public static String buildType705Message(long roomId, DataRoomPicAndVideo picAndVideo) {
        try {
            DataLogin user = getCurrentLogin();
            JSONObject jsonObject = new JSONObject();
            if (user != null) {
                jsonObject.put("t", 705);
                jsonObject.put("u", user.getUid());
                jsonObject.put("l", user.getLevel());
                jsonObject.put("n", user.getNickname());
                jsonObject.put("m", user.getIsManager());
                jsonObject.put("f", String.valueOf(roomId));
                String picAndVideoJson = GsonUtil.toJson(picAndVideo);
                jsonObject.put("c", new JSONObject(picAndVideoJson));
                jsonObject.put("v", getVersionCode());
                jsonObject.put("vc", CLIENT_VERSION);
                putVipType(jsonObject, user);
                DataPrivilegeResp privilegeResp = user.getPrivilegeResp();
                if (privilegeResp != null) {
                    jsonObject.put("vt", privilegeResp.getMemberType());
                }
            }
            return jsonObject.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null both for an empty string and for malformed JSON. Only the malformed case is
     * logged, with the raw text.
     */
    public static ChatMessageParser parseRoomBuilder(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            return new ChatMessageParser(jsonObject);
        } catch (JSONException e) {
            AppLogger.crash("LiveRoomFactory getBuilderFromJson() JSONException, json :" + json, e);
            return null;
        }
    }

    public static String buildType700Message(long roomId, DataRoomPicAndVideo picAndVideo) {
        try {
            DataLogin user = getCurrentLogin();
            JSONObject jsonObject = new JSONObject();
            if (user != null) {
                jsonObject.put("t", 700);
                jsonObject.put("u", user.getUid());
                jsonObject.put("l", user.getLevel());
                jsonObject.put("n", user.getNickname());
                jsonObject.put("m", user.getIsManager());
                jsonObject.put("f", String.valueOf(roomId));
                String picAndVideoJson = GsonUtil.toJson(picAndVideo);
                jsonObject.put("c", new JSONObject(picAndVideoJson));
                jsonObject.put("v", getVersionCode());
                jsonObject.put("vc", CLIENT_VERSION);
                putVipType(jsonObject, user);
                DataPrivilegeResp privilegeResp = user.getPrivilegeResp();
                if (privilegeResp != null) {
                    jsonObject.put("vt", privilegeResp.getMemberType());
                }
            }
            return jsonObject.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Type 251 carries only the common envelope, with no "c", "uc" or "ui". Type 103 below is the
     * same.
     */
    public static String buildType251Message(long roomId) {
        try {
            DataLogin user = getCurrentLogin();
            JSONObject jsonObject = new JSONObject();
            if (user != null) {
                jsonObject.put("t", 251);
                jsonObject.put("u", user.getUid());
                jsonObject.put("n", user.getNickname());
                jsonObject.put("l", user.getLevel());
                jsonObject.put("m", user.getIsManager());
                jsonObject.put("f", String.valueOf(roomId));
                jsonObject.put("v", getVersionCode());
                jsonObject.put("vc", CLIENT_VERSION);
                putVipType(jsonObject, user);
                DataPrivilegeResp privilegeResp = user.getPrivilegeResp();
                if (privilegeResp != null) {
                    jsonObject.put("vt", privilegeResp.getMemberType());
                }
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Unlike 534, the list items here come from DataWriteMicInfo's Gson form, not the five
     * hand-picked fields. The top-level fields come from micBean, not from the list.
     */
    public static String buildType535Message(List<DataMicBean> micList, DataMicBean micBean, long roomId) {
        try {
            DataLogin user = getCurrentLogin();
            JSONObject jsonObject = new JSONObject();
            if (user != null) {
                jsonObject.put("t", 535);
                jsonObject.put("u", user.getUid());
                jsonObject.put("n", user.getNickname());
                JSONObject micJsonObject = new JSONObject();
                micJsonObject.put("id", micBean.getId());
                micJsonObject.put("nickname", micBean.getNickname());
                micJsonObject.put("micReason", micBean.getMicReason());
                micJsonObject.put("micPrice", micBean.getMicPrice());
                micJsonObject.put("headPortraitUrl", micBean.getHeadPortraitUrl());
                JSONArray micJsonArray = new JSONArray();
                // Null list entries are skipped, so "ml" may be shorter than micList.
                for (DataMicBean dataMicBean : micList) {
                    if (dataMicBean == null) {
                        continue;
                    }
                    String micJson = GsonUtil.toJson(new DataWriteMicInfo(dataMicBean));
                    micJsonArray.put(new JSONObject(micJson));
                }
                micJsonObject.put("ml", micJsonArray);
                jsonObject.put("c", micJsonObject);
                jsonObject.put("l", user.getLevel());
                jsonObject.put("m", user.getIsManager());
                jsonObject.put("f", String.valueOf(roomId));
                jsonObject.put("v", getVersionCode());
                jsonObject.put("vc", CLIENT_VERSION);
                putVipType(jsonObject, user);
                DataPrivilegeResp privilegeResp = user.getPrivilegeResp();
                if (privilegeResp != null) {
                    jsonObject.put("vt", privilegeResp.getMemberType());
                }
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Returns the current account. Every builder treats a null result as no login and emits an
     * empty object.
     */
    private static DataLogin getCurrentLogin() {
        return ServiceHub.getInstance().getCommonService().getAccount();
    }

    public static String buildType536Message(List<DataMicBean> micList, DataMicBean micBean, boolean isAutoHangup, long roomId) {
        try {
            DataLogin user = getCurrentLogin();
            JSONObject jsonObject = new JSONObject();
            if (user != null) {
                jsonObject.put("t", 536);
                jsonObject.put("u", user.getUid());
                jsonObject.put("n", user.getNickname());
                JSONObject micJsonObject = new JSONObject();
                micJsonObject.put("id", micBean.getId());
                micJsonObject.put("nickname", micBean.getNickname());
                micJsonObject.put("micReason", micBean.getMicReason());
                micJsonObject.put("micPrice", micBean.getMicPrice());
                micJsonObject.put("headPortraitUrl", micBean.getHeadPortraitUrl());
                // "is_auto_hangup" is the only field type 536 adds on top of the 535 layout.
                micJsonObject.put("is_auto_hangup", isAutoHangup);
                JSONArray micJsonArray = new JSONArray();
                for (DataMicBean dataMicBean : micList) {
                    if (dataMicBean == null) {
                        continue;
                    }
                    String micJson = GsonUtil.toJson(new DataWriteMicInfo(dataMicBean));
                    micJsonArray.put(new JSONObject(micJson));
                }
                micJsonObject.put("ml", micJsonArray);
                jsonObject.put("c", micJsonObject);
                jsonObject.put("l", user.getLevel());
                jsonObject.put("m", user.getIsManager());
                jsonObject.put("f", String.valueOf(roomId));
                jsonObject.put("v", getVersionCode());
                jsonObject.put("vc", CLIENT_VERSION);
                putVipType(jsonObject, user);
                DataPrivilegeResp privilegeResp = user.getPrivilegeResp();
                if (privilegeResp != null) {
                    jsonObject.put("vt", privilegeResp.getMemberType());
                }
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    public static String buildType103Message(long roomId) {
        try {
            DataLogin user = getCurrentLogin();
            JSONObject jsonObject = new JSONObject();
            if (user != null) {
                jsonObject.put("t", 103);
                jsonObject.put("u", user.getUid());
                jsonObject.put("n", user.getNickname());
                jsonObject.put("l", user.getLevel());
                jsonObject.put("m", user.getIsManager());
                jsonObject.put("f", String.valueOf(roomId));
                jsonObject.put("v", getVersionCode());
                jsonObject.put("vc", CLIENT_VERSION);
                putVipType(jsonObject, user);
                DataPrivilegeResp privilegeResp = user.getPrivilegeResp();
                if (privilegeResp != null) {
                    jsonObject.put("vt", privilegeResp.getMemberType());
                }
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Type 513 is the 103 envelope plus the "ui" user extras.
     */
    public static String buildType513Message(long roomId) {
        try {
            DataLogin user = getCurrentLogin();
            JSONObject jsonObject = new JSONObject();
            if (user != null) {
                jsonObject.put("t", 513);
                jsonObject.put("u", user.getUid());
                jsonObject.put("n", user.getNickname());
                jsonObject.put("l", user.getLevel());
                jsonObject.put("m", user.getIsManager());
                jsonObject.put("f", String.valueOf(roomId));
                jsonObject.put("v", getVersionCode());
                jsonObject.put("vc", CLIENT_VERSION);
                putVipType(jsonObject, user);
                DataPrivilegeResp privilegeResp = user.getPrivilegeResp();
                if (privilegeResp != null) {
                    jsonObject.put("vt", privilegeResp.getMemberType());
                }
                // Must run after "t" is put, because putUserExtras reads "t" to decide whether to
                // add the avatar decoration.
                putBaseExtras(roomId, user, jsonObject);
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    public static String buildType230Message(long roomId, DataLiveBubble bubble) {
        try {
            DataLogin user = getCurrentLogin();
            JSONObject jsonObject = new JSONObject();
            if (user != null) {
                jsonObject.put("t", 230);
                jsonObject.put("u", user.getUid());
                jsonObject.put("n", user.getNickname());
                jsonObject.put("l", user.getLevel());
                jsonObject.put("m", user.getIsManager());
                jsonObject.put("l", user.getLevel());
                jsonObject.put("m", user.getIsManager());
                jsonObject.put("f", String.valueOf(roomId));
                jsonObject.put("v", getVersionCode());
                jsonObject.put("vc", CLIENT_VERSION);
                putVipType(jsonObject, user);
                // "g" (gender) is written only by this builder.
                jsonObject.put("g", user.getGender());
                DataPrivilegeResp privilegeResp = user.getPrivilegeResp();
                if (privilegeResp != null) {
                    jsonObject.put("vt", privilegeResp.getMemberType());
                }
                // "uc" is always written for type 230. It holds the bubble only when the pendant
                // id is positive, and otherwise holds an extras object without one.
                IMExtrasData extrasData = new IMExtrasData();
                if (bubble != null && bubble.getPendantId() > 0L) {
                    extrasData.setBubble(createBubble(bubble));
                }
                String extrasJson = GsonUtil.toJson(extrasData);
                jsonObject.put("uc", new JSONObject(extrasJson));
                // Runs last so that "t" is already present when putUserExtras reads it.
                putBaseExtras(roomId, user, jsonObject);
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * "vip" comes from the new user type. "vt", written separately, holds the privilege member
     * type.
     */
    private static void putVipType(JSONObject jsonObject, DataLogin user) throws JSONException {
        jsonObject.put("vip", user.getNewUserType());
    }

    public static String buildType600Message(long roomId) {
        try {
            DataLogin user = getCurrentLogin();
            JSONObject jsonObject = new JSONObject();
            if (user != null) {
                jsonObject.put("t", 600);
                jsonObject.put("u", user.getUid());
                jsonObject.put("n", user.getNickname());
                jsonObject.put("c", new JSONObject().put("roomId", roomId));
                jsonObject.put("l", user.getLevel());
                jsonObject.put("m", user.getIsManager());
                jsonObject.put("f", String.valueOf(roomId));
                jsonObject.put("v", getVersionCode());
                jsonObject.put("vc", CLIENT_VERSION);
                putVipType(jsonObject, user);
                DataPrivilegeResp privilegeResp = user.getPrivilegeResp();
                if (privilegeResp != null) {
                    jsonObject.put("vt", privilegeResp.getMemberType());
                }
            }
            return jsonObject.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Type 504 sends only t, u, f, v and vc, with no nickname, level, manager or VIP fields. "uc"
     * is added only when status is non-null.
     */
    public static String buildHostChangeMicStatusMessage(long roomId, HostChangeMicStatus status) {
        try {
            DataLogin user = getCurrentLogin();
            JSONObject jsonObject = new JSONObject();
            if (user != null) {
                jsonObject.put("t", 504);
                jsonObject.put("u", user.getUid());
                jsonObject.put("f", String.valueOf(roomId));
                jsonObject.put("v", getVersionCode());
                jsonObject.put("vc", CLIENT_VERSION);
                if (status != null) {
                    IMExtrasData extrasData = new IMExtrasData();
                    extrasData.setHostChangeMicStatus(status);
                    String extrasJson = GsonUtil.toJson(extrasData);
                    jsonObject.put("uc", new JSONObject(extrasJson));
                }
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Passes no goods, so the winner, decoration, wish, collect-style and dewdrop entries are
     * never written through this path.
     */
    private static void putBaseExtras(long roomId, DataLogin user, JSONObject jsonObject) {
        putUserExtras(roomId, user, jsonObject, null);
    }

    /**
     * 向消息中写入用户相关的ui扩展数据
     */
    private static void putUserExtras(long roomId, DataLogin user, JSONObject jsonObject, DataGoods dataGoods) {
        // With no target object or user, nothing is written and the message has no "ui" key.
        if (jsonObject == null || user == null) {
            return;
        }
        // Entries collect into a separate object and are attached as "ui" only at the end. A
        // JSONException part-way through leaves "ui" out entirely while the rest of the message
        // still goes out.
        JSONObject extras = new JSONObject();
        try {
            // 守护数据
            DataUserGuardGroupInfo guardGroupInfo = GuardInfoHelper.getInstance().getGuardGroupInfo(roomId);
            boolean isGuard = GuardInfoHelper.getInstance().isGuard(guardGroupInfo);
            // The host gets a "gi" block even when not a guard, in which case "ibg" is false.
            if (isGuard || LiveSdkDelegate.getInstance().isHost()) {
                JSONObject giJsonObject = new JSONObject();
                giJsonObject.put("sd", GuardInfoHelper.getInstance().getGuardSd(guardGroupInfo));
                giJsonObject.put("ibg", isGuard);// 是否是守护
                giJsonObject.put("gn", GuardInfoHelper.getInstance().getGuardName(guardGroupInfo));// 守护名字
                giJsonObject.put("lv", GuardInfoHelper.getInstance().getGuardLevel(guardGroupInfo));// 守护等级
                // "iuf" is 1 only for a positive time within the last 300000 ms (5 minutes). For
                // example, becoming a guard 200000 ms ago gives 1, and 300001 ms ago or a time of
                // 0 gives 0.
                long becomeGuardTime = GuardInfoHelper.getInstance().getBecomeGuardTime(guardGroupInfo);
                // 5分钟内成为守护视为新守护
                giJsonObject.put("iuf", becomeGuardTime > 0L && System.currentTimeMillis() - becomeGuardTime <= 300000L ? 1 : 0);// 是否新守护
                // The flag encodings differ. "gms" is 1 when group messages are allowed, "wgms" is
                // 1 when they are disabled, and "aums" is 1 when all users are muted and 2
                // otherwise, never 0.
                giJsonObject.put("gms", GuardInfoHelper.getInstance().isGroupMsgDisabled(guardGroupInfo) ? 0 : 1);// 守护是否可以发送群消息
                giJsonObject.put("wgms", GuardInfoHelper.getInstance().isWholeGroupMsgDisabled(guardGroupInfo) ? 1 : 0);// 守护是否全体禁言
                giJsonObject.put("aums", GuardInfoHelper.getInstance().isAllUserMsgDisabled(guardGroupInfo) ? 1 : 2);// 聊天是否全体禁言
                extras.put("gi", giJsonObject);
            }

             // 勋章信息数据
            List<DataUserMedal> userMedalInfoResp = user.getUserMedalInfoResp();
            if (userMedalInfoResp != null && userMedalInfoResp.size() > 0) {
                JSONArray emJsonArray = new JSONArray();
                // At most the first three medals are sent. With five medals, only indexes 0 to 2
                // are read.
                int itemCount =Math.min(3, userMedalInfoResp.size());
                for (int i = 0; i < itemCount; i++) {
                    DataUserMedal dataUserMedal = userMedalInfoResp.get(i);
                    if (dataUserMedal != null) {
                        JSONObject userMedalJsonObject = new JSONObject();
                        userMedalJsonObject.put("sp", dataUserMedal.getSmallPicUrl());
                        userMedalJsonObject.put("spw", dataUserMedal.getSmallPicWeight());
                        userMedalJsonObject.put("sph", dataUserMedal.getSmallPicHeight());
                        // Writing by index keeps each medal at its original position. [A, null, B]
                        // leaves index 1 as a null slot instead of shifting B down, while a
                        // trailing null just makes the array shorter.
                        emJsonArray.put(i, userMedalJsonObject);
                    }
                }
                extras.put("uml", emJsonArray);
            }

            // 随机头像挂件数据
            int realType = jsonObject.optInt("t");
            // Only these message types carry the avatar decoration. All others leave out "af" even
            // when the user has one.
            if (realType == LiveChatFactory.MSG_TYPE_200
                    || realType == LiveChatFactory.MSG_TYPE_220
                    || realType == LiveChatFactory.MSG_TYPE_230
                    || realType == LiveChatFactory.MSG_TYPE_211
                    || realType == 10004
                    || realType == 701
                    || realType == 530
                    || realType == LiveChatFactory.MSG_TYPE_241
                    || realType == 706) {
                String randomAvatarDecor = user.getRandomAvatarDecor();
                // An empty or null decoration value adds no "af" key, rather than an empty array.
                if (!TextUtils.isEmpty(randomAvatarDecor)) {
                    JSONArray afJsonArray = new JSONArray();// 头像挂件
                    JSONObject afSJsonObject = new JSONObject();
                    afSJsonObject.put("url", randomAvatarDecor);
                    afJsonArray.put(afSJsonObject);
                    extras.put("af", afJsonArray);
                }
            }

            // 用户贵族数据
            if (user.isNobleUser()) {
                DataNoble dataNoble = user.getUserNobleResp();
                JSONObject unJsonObject = new JSONObject();// 用户贵族信息
                unJsonObject.put("i", dataNoble.getNobleId());// 贵族ID
                unJsonObject.put("n", dataNoble.getName());// 贵族名字
                unJsonObject.put("l", dataNoble.getLevel());// 贵族等级
                unJsonObject.put("ic", dataNoble.getIconUrl());// 贵族Icon
                unJsonObject.put("w", dataNoble.getIconWidth());// 贵族Icon宽
                unJsonObject.put("h", dataNoble.getIconHeight());// 贵族Icon高
                unJsonObject.put("el", dataNoble.getEnterLottieId());// 贵族动效
                unJsonObject.put("tc", dataNoble.getColor());// 贵族名字颜色
                extras.put("un", unJsonObject);
            }
            // 用户是否是短剧红人
            if (user.isDramaMaster()) {
                JSONObject dmJsonObject = new JSONObject();// 短剧红人
                dmJsonObject.put("ims", user.getIsDramaMaster());
                extras.put("dm", dmJsonObject);
            }
            // 用户中奖
            if (dataGoods != null && dataGoods.isWinner()) {
                JSONObject gwJsonObject = new JSONObject();// 抽奖中奖身份
                gwJsonObject.put("iw", 1);
                extras.put("gw", gwJsonObject);
            }
            // 用户是否装备动画
            if (dataGoods != null && dataGoods.hasDecor()) {
                JSONObject dJsonObject = new JSONObject();
                dJsonObject.put("l", dataGoods.getGoodsExtraResp().getLottieId());
                dJsonObject.put("g", dataGoods.getGoodsExtraResp().getGid());
                extras.put("d", dJsonObject);
            }
            // 用户达成愿望
            if (dataGoods != null && dataGoods.isAchieveWish()) {
                JSONObject wiJsonObject = new JSONObject();
                wiJsonObject.put("iw", 1);
                extras.put("wi", wiJsonObject);
            }
            // 用户黄v或音乐人标识
            DataBaseMarkLevel userMark = user.getUserMarkOrMusician();
            if(userMark != null){
                // A mark that is neither a musician nor an entertainment mark adds nothing.
                if(userMark instanceof DataMusician){//音乐人
                    JSONObject musicianObject = new JSONObject();
                    musicianObject.put("imc",1);
                    extras.put("mcm", musicianObject);
                }else if(userMark instanceof  DataEntertainmentMarkLevel){//娱乐人
                    JSONObject entertainmentObject = new JSONObject();
                    entertainmentObject.put("iet",1);
                    extras.put("etm", entertainmentObject);
                }
            }
            //用户付费收集展示
            DataGoodsCollectStyle dataGoodsCollectStyle = dataGoods == null ? null : dataGoods.getCurrentSelectStyle();
            if(dataGoodsCollectStyle != null){
                JSONObject csJsonObject = new JSONObject();
                csJsonObject.put("si", dataGoodsCollectStyle.getStyleId());
                // This "t" is the collect style type inside "cs" and is separate from the
                // message-type "t".
                csJsonObject.put("t", dataGoodsCollectStyle.getType());
                csJsonObject.put("rt", dataGoodsCollectStyle.getRandomType());
                csJsonObject.put("sn", dataGoodsCollectStyle.getStyleName());
                extras.put("cs", csJsonObject);
            }
            // 用户送出露珠礼物
            if(realType == 10004 && dataGoods instanceof DataBackpackItem){
                DataBackpackItem dataBackpackItem = (DataBackpackItem)dataGoods;
                if(dataBackpackItem.isDewdropGiftType()
                        && LiveSdkDelegate.getInstance().isInPetActivity()
                        && LiveSdkDelegate.getInstance().isHostId(dataBackpackItem.getGiftReceiverID())) {
                    extras.put("dmt", 1);
                }
            }
            jsonObject.put("ui", extras);
        } catch (JSONException e) {
            // Failures are only printed, and the message is still sent without "ui".
            e.printStackTrace();
        }
    }
}
