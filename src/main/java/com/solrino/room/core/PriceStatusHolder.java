package com.solrino.room.core;
import android.util.Log;

import androidx.annotation.NonNull;
import com.solrino.base.utils.GsonUtil;
import com.solrino.data.guard.FansGroupInfo;
import com.solrino.data.guard.FansGroupResp;
import com.solrino.data.im.DataIMAvatarDecorFrame;
import com.solrino.data.im.DataIMDecor;
import com.solrino.data.im.DataIMLiveRoomCar;
import com.solrino.data.live.DataRoomPicAndVideo;
import com.solrino.data.unuse.DataMusicEncounter;
import com.solrino.data.user.DataPrivilegeResp;
import com.solrino.data.user.DataUserPermission;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.core.bean.DataLiveIMUserInfo;
import com.solrino.room.network.data.DataConnectMicResultInfo;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.room.network.data.DataUIContent;
import com.solrino.room.network.data.LiveChatBean;
import app.crypto.SignGenerator;
import app.log.AppLogger;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import account.ServiceHub;
import android.text.TextUtils;
import com.solrino.data.gift.DataGoodsCollectStyle;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.goods.DataGoodsExtraBean;
import com.solrino.data.home.DataFeedIndex;
import com.solrino.data.im.GiftWinnerInfo;
import com.solrino.data.live.GiftAchieveWishInfo;
import com.solrino.data.unuse.DataMcTopicSingleItem;
import com.solrino.room.network.data.DataWaitingMicListChangeInfo;
import com.solrino.room.network.data.DataWriteMicInfo;

/**
 * Static builders for outgoing room IM messages, plus a reader for incoming ones. Every builder
 * returns the JSON text, or null when building throws. If there is no logged-in account, nothing
 * is put and the result is the empty object "{}", not null, so callers must handle both.
 */
public class PriceStatusHolder {
    public static final String LOG_TAG = "LiveRoomFactory";

    /**
     * Computed once at class initialisation and sent as "vc". "v" comes from getClientVersion on
     * every build instead.
     */
    public static final String CLIENT_VERSION = getAppVersion();

    /**
     * Queried on each message, so "v" follows the IM service's current value.
     */
    private static  int getClientVersion() {
        return ServiceHub.getInstance().getIMService().version();
    }

    public static final int MSG_TYPE_101 = 101;
    public static final int MSG_TYPE_102 = 102;
    public static final int MSG_TYPE_103 = 103;
    public static final int MSG_TYPE_105 = 105;
    public static final int MSG_TYPE_672 = 672;
    public static final int MSG_TYPE_200 = 200;
    public static final int MSG_TYPE_220 = 220;
    public static final int MESSAGE_TYPE_251 = 251;
    public static final int MESSAGE_TYPE_261 = 261;
    public static final int MSG_TYPE_262 = 262;
    public static final int MESSAGE_TYPE_300 = 300;
    public static final int MESSAGE_TYPE_303 = 303;
    public static final int MSG_TYPE_302 = 302;
    public static final int MSG_TYPE_712 = 712;
    public static final int MESSAGE_TYPE_301 = 301;
    public static final int MESSAGE_TYPE_503 = 503;
    public static final int MESSAGE_TYPE_504 = 504;
    public static final int MSG_TYPE_513 = 513;
    public static final int MESSAGE_TYPE_530 = 530;
    public static final int MESSAGE_TYPE_533 = 533;
    public static final int MESSAGE_TYPE_532 = 532;

    public static final int MSG_TYPE_632 = 632;
    public static final int MSG_TYPE_633 = 633;
    public static final int MESSAGE_TYPE_676 = 676;

    public static final int MESSAGE_TYPE_582 = 582;

    /**
     * Announces a seat role change as type 530. For example, newRole 2, seatId 3, oldRole 1 and
     * roomId 1001 give "t":530, "c":1, "k":2, "p":3, "f":"1001". "vt" is omitted when the account
     * has no privilege response.
     */
    public static String buildSeatRoleMessage(int newRole, int seatId, int oldRole, long roomId) {
        DataLogin dataLogin = currentAccount();
        JSONObject root = new JSONObject();
        try {
            if (dataLogin != null) {
                root.put("t", MESSAGE_TYPE_530);
                root.put("u", dataLogin.getUid());
                root.put("a", dataLogin.getAvatar());
                root.put("n", dataLogin.getNickname());
                root.put("c", oldRole);
                root.put("l", dataLogin.getLevel());
                root.put("m", dataLogin.getIsManager());
                // The room id goes out as a string in "f" on every message. Nested payloads such
                // as "roomId" in the video and permission messages keep it as a number.
                root.put("f", String.valueOf(roomId));
                root.put("k", newRole);
                root.put("p", seatId);
                root.put("v", getClientVersion());
                root.put("vc", CLIENT_VERSION);
                putVipType(root, dataLogin);
                root.put("g", dataLogin.getGender());

                DataPrivilegeResp privilegeResp = dataLogin.getPrivilegeResp();
                if (privilegeResp != null) {
                    root.put("vt", privilegeResp.getMemberType());
                }
                putBaseExtras(roomId, dataLogin, root);
            }

        } catch (JSONException e) {
            return null;
        }

        return root.toString();
    }

    /**
     * Uses the same type 530 as buildSeatRoleMessage. This one carries "ct" (operate) and no "k",
     * and "c" holds the seat status instead of the old role, so receivers must look past "t" to
     * tell the two apart.
     */
    public static String buildSeatStateMessage(int seatStatus, long roomId, int seatId, int operate) {
        DataLogin dataLogin = currentAccount();
        JSONObject root = new JSONObject();
        try {
            if (dataLogin != null) {
                root.put("t", MESSAGE_TYPE_530);
                root.put("u", dataLogin.getUid());
                root.put("a", dataLogin.getAvatar());
                root.put("n", dataLogin.getNickname());
                root.put("c", seatStatus);
                root.put("l", dataLogin.getLevel());
                root.put("m", dataLogin.getIsManager());
                root.put("f", String.valueOf(roomId));
                root.put("p", seatId);
                root.put("ct", operate);
                root.put("v", getClientVersion());
                root.put("vc", CLIENT_VERSION);
                putVipType(root, dataLogin);
                root.put("g", dataLogin.getGender());
                DataPrivilegeResp privilegeResp = dataLogin.getPrivilegeResp();
                if (privilegeResp != null) {
                    root.put("vt", privilegeResp.getMemberType());
                }
                putBaseExtras(roomId, dataLogin, root);
            }

        } catch (JSONException e) {
            return null;
        }

        return root.toString();
    }

    /**
     * Type 584. "v" is written only when content is non-null, while "vc" and the VIP fields are
     * always written. The Gson output is parsed back into a JSONObject so "uc" nests as an object,
     * not a quoted string.
     */
    public static String buildUserContentMessage(long roomId, DataUIContent content) {
        DataLogin dataLogin = currentAccount();
        JSONObject root = new JSONObject();
        try {
            if (dataLogin != null) {
                root.put("t", 584);
                root.put("u", dataLogin.getUid());
                root.put("l", dataLogin.getLevel());
                root.put("m", dataLogin.getIsManager());
                root.put("f", String.valueOf(roomId));
                if (null != content) {
                    String json = GsonUtil.toJson(content);
                    // Output that is not a JSON object throws JSONException, and the method
                    // returns null.
                    JSONObject jsonObject = new JSONObject(json);
                    root.put("uc", jsonObject);
                    root.put("v", getClientVersion());
                }
                root.put("vc", CLIENT_VERSION);
                putVipType(root, dataLogin);
                DataPrivilegeResp privilegeResp = dataLogin.getPrivilegeResp();
                if (privilegeResp != null) {
                    root.put("vt", privilegeResp.getMemberType());
                }
            }
        } catch (JSONException e) {
            return null;
        }

        return root.toString();
    }

    /**
     * The heartbeat carries only type, sender, room and versions: no nickname, level or VIP
     * fields.
     */
    public static String buildHeartbeatMessage(long roomId) {
        JSONObject root = new JSONObject();
        DataLogin dataLogin = currentAccount();
        try {
            if (dataLogin != null) {
                root.put("t", MESSAGE_TYPE_503);
                root.put("u", dataLogin.getUid());
                root.put("f", String.valueOf(roomId));
                root.put("v", getClientVersion());
                root.put("vc", CLIENT_VERSION);
            }
        } catch (JSONException e) {
            return null;
        }

        return root.toString();
    }

    /**
     * open selects 262 and closed selects 261. Catching Exception means any runtime failure also
     * yields null.
     */
    public static String buildRoomStateMessage(boolean open, long roomId) {
        JSONObject root = new JSONObject();
        try {
            DataLogin dataLogin = currentAccount();
            if (dataLogin != null) {
                root.put("t", open ? MSG_TYPE_262 : MESSAGE_TYPE_261);
                root.put("u", dataLogin.getUid());
                root.put("n", dataLogin.getNickname());
                root.put("l", dataLogin.getLevel());
                // The manager flag is fixed at 0 here, not read from the account.
                root.put("m", 0);
                root.put("f", String.valueOf(roomId));
                root.put("v", getClientVersion());
                root.put("vc", CLIENT_VERSION);
                putVipType(root, dataLogin);
                DataPrivilegeResp privilegeResp = dataLogin.getPrivilegeResp();
                if (privilegeResp != null) {
                    root.put("vt", privilegeResp.getMemberType());
                }
            }
        } catch (Exception e) {
            return null;
        }

        return root.toString();
    }

    /**
     * Type 711 is the same type getConnectMicResult reads back.
     */
    public static String buildConnectMicResultMessage(long id, long roomId, boolean isAccept, String desc, int type) {
        try {
            DataLogin dataLogin = currentAccount();
            JSONObject root = new JSONObject();
            if (dataLogin != null) {
                root.put("t", 711);
                root.put("u", dataLogin.getUid());
                root.put("n", dataLogin.getNickname());

                JSONObject c = new JSONObject();
                // Accept is sent as 1 and reject as 2.
                c.put("result",  isAccept ? 1 : 2);
                c.put("msg", desc);
                c.put("id", id);
                c.put("type", type);

                root.put("c", c);
                root.put("l", dataLogin.getLevel());
                root.put("m", dataLogin.getIsManager());
                root.put("f", String.valueOf(roomId));
                root.put("v", getClientVersion());
                root.put("vc", CLIENT_VERSION);
                putVipType(root, dataLogin);
                DataPrivilegeResp privilegeResp = dataLogin.getPrivilegeResp();
                if (privilegeResp != null) {
                    root.put("vt", privilegeResp.getMemberType());
                }
            }

            return root.toString();
        } catch (JSONException e) {
            return null;
        }
    }


    /**
     * Type 710 with the invite type and request id nested in "c".
     */
    public static String buildConnectMicRequestMessage(long requestId, long roomId, int inviteType) {
        try {
            DataLogin dataLogin = currentAccount();
            JSONObject root = new JSONObject();
            if (dataLogin != null) {
                root.put("t", 710);
                root.put("u", dataLogin.getUid());
                root.put("n", dataLogin.getNickname());

                JSONObject c = new JSONObject();
                c.put("type", inviteType);
                c.put("id", requestId);
                root.put("c", c);
                root.put("l", dataLogin.getLevel());
                root.put("m", dataLogin.getIsManager());
                root.put("f", String.valueOf(roomId));
                root.put("v", getClientVersion());
                root.put("vc", CLIENT_VERSION);
                putVipType(root, dataLogin);
                DataPrivilegeResp privilegeResp = dataLogin.getPrivilegeResp();
                if (privilegeResp != null) {
                    root.put("vt", privilegeResp.getMemberType());
                }
            }

            return root.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Type 702. A null video throws inside the try and, because Exception is caught, the method
     * returns null instead of crashing.
     */
    public static String buildVideoMessage(long roomId, DataRoomPicAndVideo video) {
        try {
            DataLogin dataLogin = currentAccount();
            JSONObject root = new JSONObject();
            if (dataLogin != null) {
                root.put("t", 702);
                root.put("u", dataLogin.getUid());
                root.put("n", dataLogin.getNickname());
                root.put("l", dataLogin.getLevel());
                root.put("m", 0);
                root.put("f", String.valueOf(roomId));

                JSONObject c = new JSONObject();
                c.put("id", video.getId());
                c.put("mediaType", video.getMediaType());
                c.put("roomId", roomId);
                // "videoUrl" is filled from the file name.
                c.put("videoUrl", video.getFileName());
                c.put("coverPic", video.getCoverPic());

                root.put("c", c);
                root.put("v", getClientVersion());
                root.put("vc", CLIENT_VERSION);
                putVipType(root, dataLogin);
                DataPrivilegeResp privilegeResp = dataLogin.getPrivilegeResp();
                if (privilegeResp != null) {
                    root.put("vt", privilegeResp.getMemberType());
                }
            }

            return root.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Type 703 with "c" set to an empty string.
     */
    public static String buildEmptyMessage(long roomId) {
        JSONObject root = new JSONObject();
        try {
            DataLogin dataLogin = currentAccount();
            if (dataLogin != null) {
                root.put("t", 703);
                root.put("u", dataLogin.getUid());
                root.put("n", dataLogin.getNickname());
                root.put("l", dataLogin.getLevel());
                root.put("m", 0);
                root.put("f", String.valueOf(roomId));
                root.put("c", "");
                root.put("v", getClientVersion());
                root.put("vc", CLIENT_VERSION);
                putVipType(root, dataLogin);
                DataPrivilegeResp privilegeResp = dataLogin.getPrivilegeResp();
                if (privilegeResp != null) {
                    root.put("vt", privilegeResp.getMemberType());
                }
            }

        } catch (Exception e) {
            return null;
        }

        return root.toString();
    }

    /**
     * Type 709 with c.type 1. buildMicInviteMessage uses the same 709 with c.type 2. A null
     * dataMicBean, like a missing account, gives "{}".
     */
    public static String buildMicApplyMessage(DataMicBean dataMicBean, long roomId) {
        DataLogin dataLogin = currentAccount();
        JSONObject root = new JSONObject();
        try {
            if (dataLogin != null && dataMicBean != null) {
                root.put("t", 709);
                root.put("u", dataLogin.getUid());
                root.put("n", dataLogin.getNickname());

                JSONObject c = new JSONObject();
                c.put("type", 1);
                c.put("handleId", dataMicBean.getHandleId());
                c.put("id", dataMicBean.getId());
                c.put("nickname", dataMicBean.getNickname());
                c.put("headPortraitUrl", dataMicBean.getHeadPortraitUrl());
                c.put("communicateId", dataMicBean.getCommunicateId());
                c.put("amount", dataMicBean.getAmount());
                c.put("reason", dataMicBean.getMicReason());
                c.put("clientType", dataMicBean.getClientType());
                c.put("intimacy", dataMicBean.getIntimacy());
                c.put("source", dataMicBean.getPlatform());

                List<DataIMAvatarDecorFrame> avatarFrames = dataMicBean.avatarFrame;

                // "avatarFrameList" is left out entirely when there are no frames, so receivers
                // must treat it as optional. Each frame carries only its picUrl.
                if (avatarFrames != null && avatarFrames.size() > 0) {
                    JSONArray strArray = new JSONArray();
                    for (DataIMAvatarDecorFrame frame : avatarFrames) {
                        JSONObject json = new JSONObject();
                        json.put("picUrl", frame.getUrl());
                        strArray.put(json);
                    }
                    c.put("avatarFrameList", strArray);
                }

                FansGroupResp fansGroupResp = dataMicBean.getFansGroupResp();

                if (fansGroupResp != null) {
                    // Only the join flag of the fans group is forwarded.
                    JSONObject fansGroupRespJson = new JSONObject();
                    fansGroupRespJson.put("ifJoin", fansGroupResp.isIfJoin());
                    c.put("fansGroupResp", fansGroupRespJson);
                }
                root.put("c", c);
                root.put("l", dataLogin.getLevel());
                root.put("m", dataLogin.getIsManager());
                root.put("f", String.valueOf(roomId));
                root.put("v", getClientVersion());
                root.put("vc", CLIENT_VERSION);
                putVipType(root, dataLogin);
                DataPrivilegeResp privilegeResp = dataLogin.getPrivilegeResp();
                if (privilegeResp != null) {
                    root.put("vt", privilegeResp.getMemberType());
                }
            }

        } catch (JSONException e) {
            return null;
        }

        return root.toString();
    }


    /**
     * Type 709 with c.type 2. handleId is the sender's own uid, and "id" is the invited user.
     */
    public static String buildMicInviteMessage(long id, long roomId) {
        DataLogin dataLogin = currentAccount();
        JSONObject root = new JSONObject();
        try {
            if (dataLogin != null) {
                root.put("t", 709);
                root.put("u", dataLogin.getUid());
                root.put("n", dataLogin.getNickname());

                JSONObject c = new JSONObject();
                c.put("type", 2);
                c.put("handleId", dataLogin.getUid());
                c.put("id", id);
                root.put("c", c);
                root.put("l", dataLogin.getLevel());
                root.put("m", dataLogin.getIsManager());
                root.put("f", String.valueOf(roomId));

                root.put("v", getClientVersion());
                root.put("vc", CLIENT_VERSION);
                putVipType(root, dataLogin);
                DataPrivilegeResp privilegeResp = dataLogin.getPrivilegeResp();
                if (privilegeResp != null) {
                    root.put("vt", privilegeResp.getMemberType());
                }
            }

        } catch (JSONException e) {
            return null;
        }

        return root.toString();
    }

    /**
     * Type 597. A null dataUserPermission throws inside the try, and the method returns null.
     */
    public static String buildPermissionMessage(long roomId, DataUserPermission dataUserPermission) {
        JSONObject root = new JSONObject();
        try {
            DataLogin dataLogin = currentAccount();
            if (dataLogin != null) {
                root.put("t", 597);
                root.put("u", dataLogin.getUid());
                root.put("n", dataLogin.getNickname());

                JSONObject c = new JSONObject();
                c.put("roomId", roomId);

                JSONObject data = new JSONObject();
                data.put("typeId", dataUserPermission.getTypeId());
                data.put("isOpen", dataUserPermission.isOpen());
                c.put("data", data);

                root.put("c", c);


                root.put("l", dataLogin.getLevel());
                root.put("m", dataLogin.getIsManager());
                root.put("f", String.valueOf(roomId));

                root.put("v", getClientVersion());
                root.put("vc", CLIENT_VERSION);
                putVipType(root, dataLogin);
                DataPrivilegeResp privilegeResp = dataLogin.getPrivilegeResp();
                if (privilegeResp != null) {
                    root.put("vt", privilegeResp.getMemberType());
                }
            }

        } catch (Exception e) {
            return null;
        }

        return root.toString();
    }

    /**
     * Wraps a received room message and reads its fields.
     */
    public static class ReceivedMessage {
        private JSONObject root;
        private int type;

        public ReceivedMessage(JSONObject root) throws JSONException {
            this.root = root;
            type = root.getInt("t");
        }

        /**
         * Reads the same short keys the builders write. Missing keys fall back to the opt
         * defaults, 0 or "".
         */
        @NonNull
        private DataLogin buildSender() {
            DataLogin login = new DataLogin();
            login.setId(root.optLong("u"));
            login.setHeadPortraitUrl(root.optString("a"));
            login.setNickname(root.optString("n"));
            login.setLevel(root.optInt("l"));
            login.setIsManager(root.optInt("m"));
            return login;
        }

        /**
         * The user info is turned back into a string so Gson can map it. Fans group, car and decor
         * are only replaced when present, while medals, avatar decor, noble and the remaining
         * marks are overwritten even when null.
         */
        private void applyUserInfo(LiveChatBean bean, String json) {
            DataLiveIMUserInfo info = GsonUtil.fromJson(json, DataLiveIMUserInfo.class);
            if (info == null) {
                return;
            }
            FansGroupInfo fansGroupInfo = info.getFansGroupInfo();
            if (fansGroupInfo != null) {
                bean.fansGroupInfo = fansGroupInfo;
                bean.isBuyFansGroup = fansGroupInfo.isBuyGroup();
                bean.fansGroupName = fansGroupInfo.getFansGroupName();
            }
            bean.userMedalInfoList = info.getUserMedalInfoList();
            bean.avatarDecorList = info.getAvatarDecorList();
            bean.userNoble = info.getUserNoble();
            DataIMLiveRoomCar liveRoomCar = info.getLiveRoomCar();
            if (liveRoomCar != null) {
                bean.liveRoomCar = liveRoomCar;
            }
            bean.dramaMaster = info.getDm();
            bean.musician = info.getMcm();
            DataIMDecor dataIMDecor = info.getDataIMDecor();
            if (dataIMDecor != null) {
                bean.userDecor = dataIMDecor;
            }
            bean.entertainmentMark = info.getEtm();
            bean.currentSelectStyle = info.getCs();
            bean.danmuExtendType = info.getDmt();
        }

        /**
         * Without a "ui" object the bean is left unchanged.
         */
        private void parseUserInfo(LiveChatBean bean, JSONObject object) {
            JSONObject userInfo = object.optJSONObject("ui");
            if (userInfo == null) {
                return;
            }
            applyUserInfo(bean, userInfo.toString());
        }

        /**
         * A null computed sign never matches. On mismatch the computed sign and the whole message
         * are logged before returning false.
         */
        private boolean verifySign(JSONObject object, String sign) {
            String localSign = SignGenerator.createSign(object);
            if (localSign != null && localSign.equals(sign)) {
                return true;
            }
            AppLogger.log("LiveRoomFactory", "localSign:" + localSign + "; \n root:" + object.toString());
            return false;
        }

        /**
         * false when the key is missing or not a boolean.
         */
        public boolean getBoolean(String key) {
            return root.optBoolean(key);
        }

        /**
         * Null unless the message is type 711 and "c" is an object. Missing inner fields become 0
         * or "".
         */
        public DataConnectMicResultInfo getConnectMicResult() {
            DataConnectMicResultInfo info = null;
            if (type == 711) {
                try {
                    JSONObject content = root.optJSONObject("c");
                    if (content != null) {
                        info = new DataConnectMicResultInfo();
                        info.setId(content.optLong("id"));
                        info.setResult(content.optInt("result"));
                        info.setMsg(content.optString("msg"));
                        info.setType(content.optInt("type"));
                    }
                } catch (Exception e) {
                    AppLogger.logError("getConnectMicResult", e);
                }
            }
            return info;
        }

        /**
         * Each section is parsed in its own try block, so a failure in one keeps the fields
         * already set and still attempts the later sections. If "c" is absent, the first block
         * fails and an encounter with only defaults is returned.
         */
        public DataMusicEncounter getMusicEncounter() {
            JSONObject content = root.optJSONObject("c");
            DataMusicEncounter encounter = new DataMusicEncounter();
            int index;
            try {
                encounter.gameId = content.optLong("gameId");
                encounter.progress = content.optInt("progress");
                encounter.currentSingerUID = content.optLong("currentSingerUID");
                encounter.timeStamp = content.optLong("timeStamp");
                encounter.countDownTimes = content.optInt("countDownTimes");
                index = 0;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("megamereceive", encounter.toString());
                return encounter;
            }
            try {
                // getJSONArray throws before the list is created, so a missing "players" leaves
                // players null. A failing entry, such as a nickname that cannot be URL-decoded,
                // keeps the players added before it and drops the rest.
                JSONArray players = content.getJSONArray("players");
                encounter.players = new ArrayList<>();
                for (int playerIndex = 0; playerIndex < players.length(); playerIndex++) {
                    JSONObject playerJson = players.getJSONObject(playerIndex);
                    DataMusicEncounter.Player player = new DataMusicEncounter.Player(playerJson.optLong("uid"),
                            URLDecoder.decode(playerJson.optString("nickName"), "UTF-8"));
                    player.isOut = playerJson.optBoolean("isOut");
                    player.score = playerJson.optInt("score");
                    player.grabTimes = playerJson.optInt("grabTimes");
                    player.successTimes = playerJson.optInt("successTimes");
                    player.joinTime = playerJson.optLong("joinTime");
                    encounter.players.add(player);
                }
            } catch (Exception e) {}
            try {
                JSONObject song = content.optJSONObject("song");
                String title = song.optString("title");
                String singer = song.optString("singer");
                JSONArray lyrics = song.optJSONArray("lyrics");
                ArrayList<String> lines = new ArrayList<>();
                if (lyrics != null) {
                    // Every lyric entry is cast to String. A non-string entry throws, and the
                    // whole song is then left unset.
                    for (; index < lyrics.length(); index++) {
                        lines.add((String) lyrics.get(index));
                    }
                }
                encounter.song = new DataMusicEncounter.Song(title, lines, singer);
            } catch (Exception e) {}
            try {
                // A missing "gradeResult" throws here, and gradeResult stays unset.
                JSONObject gradeResult = content.optJSONObject("gradeResult");
                long uid = gradeResult.optLong("uid");
                int grade = gradeResult.optInt("grade");
                encounter.gradeResult = new DataMusicEncounter.GradeResult(uid, grade);
            } catch (Exception e) {}
            Log.e("megamereceive", encounter.toString());
            return encounter;
        }

        /**
         * 0 when the key is missing or not numeric.
         */
        public int getInt(String key) {
            return root.optInt(key);
        }

        public LiveChatBean getChatBean() {
            return parseChatBean(-1L);
        }
    }



    public static final int MSG_TYPE_211 = 211;
    public static final int MSG_TYPE_210 = 210;
    public static final int MSG_TYPE_230 = 230;
    public static final int MSG_TYPE_240 = 240;
    public static final int MSG_TYPE_241 = 241;
    public static final int MSG_TYPE_250 = 250;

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
