package com.solrino.room.core;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.data.gift.DataGoodsCollectStyle;
import com.solrino.data.gift.DataGroupGiftMsgBean;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.guard.FansGroupInfo;
import com.solrino.data.im.IMExtrasData;
import com.solrino.data.live.DataCommonMsgBean;
import com.solrino.data.live.DataGlobalBroadcast;
import com.solrino.data.live.bubble.Bubble;
import com.solrino.data.rank.DataHourlyRankPopMsgBean;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.LiveSwitchConfigData;
import com.solrino.room.R;
import com.solrino.room.core.bean.DataGuardianGroupSystemChatMsg;
import com.solrino.room.core.bean.DataHourlyRankMsgBean;
import com.solrino.room.core.bean.DataLiveIMUserInfo;
import com.solrino.room.core.data.DataOperationRecommend;
import com.solrino.room.core.data.DataVCOppositeInfo;
import com.solrino.room.core.engine.base.bean.DataVoiceConnectEndInfo;
import com.solrino.room.core.engine.base.bean.DataVoiceConnectStartInfo;
import com.solrino.room.crown.data.DataWinCrownTask;
import com.solrino.room.gift.level.data.DataGiftUpgradeInfo;
import com.solrino.room.network.data.BigGiftBannerBean;
import com.solrino.room.network.data.DataBackpackCompoundGift;
import com.solrino.room.network.data.DataLiveActionCorridor;
import com.solrino.room.network.data.DataRedPacketInfo;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.panel.cart.data.DataShoppingCartRecommend;
import com.solrino.room.panel.cart.data.DataShoppingCartSwitch;
import com.solrino.room.pk.data.DataPKDoubleBonusTask;
import com.solrino.room.pk.data.DataPKProp;
import com.solrino.room.pk.data.DataPkBattlesResp;
import com.solrino.room.pk.data.DataPkEndIMBean;
import com.solrino.room.pk.data.DataPkPlayerUserInfo;
import com.solrino.room.redpacket.data.DataGrabRedPacket;
import com.solrino.room.wish.data.DataWishGiftTask;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import org.json.JSONException;
import org.json.JSONObject;

import account.ServiceHub;
import app.appinit.AppResources;
import app.log.AppLogger;
import app.time.PluralUtils;

/**
 * 直播间消息工厂类
 */

public class LiveChatFactory {

    /**
     * All crash and info logs from this factory use this tag.
     */
    public static final String LOG_TAG = "LiveRoomFactory";

    /**
     * 解析直播间IM消息
     */
    public static class ChatMessageParser {
        /**
         * message and type must both be set before buildChatBean. Every branch except 261, 262 and
         * the default reads message.
         */
        private JSONObject message;
        // 消息类型
        private int type;

        /**
         * This suppresses lint's check that format arguments match the string resources'
         * placeholders.
         */
        @SuppressLint("StringFormatMatches")
        public LiveChatBean buildChatBean(long anchorUid) {
            LiveChatBean chatBean = null;
            switch (type) {
                case 101: {
                    chatBean = new LiveChatBean();
                    // Type 101 is stored as type 1 on the bean, not as 101.
                    chatBean.type = 1;
                    // optLong, optString and optInt never throw on missing keys. They return 0 or
                    // an empty string instead, so a sparse message still yields a bean.
                    chatBean.uid = message.optLong("u");
                    chatBean.name = message.optString("n");
                    chatBean.level = message.optInt("l");
                    // Only the value 1 marks a manager. A missing field reads as 0 and gives
                    // false.
                    chatBean.isManager = message.optInt("m") == 1;
                    chatBean.fromRoomId = message.optString("f");
                    chatBean.vip = message.optInt("vip");
                    chatBean.vt = message.optInt("vt");
                    JSONObject jsonObjectUc = message.optJSONObject("uc");
                    if (jsonObjectUc != null) {
                        // "uc" arrives as a nested JSON object and is reserialised for Gson. A
                        // missing or non-object "uc" skips the extras.
                        IMExtrasData ext = GsonUtil.fromJson(jsonObjectUc.toString(), IMExtrasData.class);
                        if (ext != null) {
                            chatBean.isUpgrade = ext.getIsShowLevelUpgradeEffect();
                            chatBean.enterRoomInfo = ext.getEnterRoomInfo();
                        }
                    }
                    applyUserInfoObject(chatBean, message);
                    break;
                }
                case 200:
                case 667:
                case 683:
                case 715: {
                    chatBean = new LiveChatBean();
                    chatBean.type = type;
                    if (type == 715) {
                        try {
                            // Only 715 carries URL-encoded text. If decoding fails, content stays
                            // null and the bean is still returned.
                            chatBean.content = URLDecoder.decode(message.optString("c"), "UTF-8");
                        } catch (Exception e) {
                            AppLogger.crash(LOG_TAG + " " + type, e);
                        }
                    } else {
                        // 200, 667 and 683 take "c" as plain text.
                        chatBean.content = message.optString("c");
                    }
                    chatBean.uid = message.optLong("u");
                    chatBean.name = message.optString("n");
                    chatBean.level = message.optInt("l");
                    chatBean.isManager = message.optInt("m") == 1;
                    chatBean.fromRoomId = message.optString("f");
                    chatBean.vip = message.optInt("vip");
                    chatBean.vt = message.optInt("vt");
                    chatBean.pic = message.optString("a");
                    chatBean.gender = message.optInt("g");
                    applyUserInfoObject(chatBean, message);

                    // 追加解析字段
                    JSONObject jsonObjectUc = message.optJSONObject("uc");
                    if (jsonObjectUc != null) {
                        IMExtrasData ex = GsonUtil.fromJson(jsonObjectUc.toString(), IMExtrasData.class);
                        if (ex != null) {
                            chatBean.isUpgrade = ex.getIsShowLevelUpgradeEffect();
                            // 设置聊天气泡
                            Bubble bubble = ex.getBubble();
                            if (bubble != null) {
                                // A bubble is replaced only when the extras carry one, so the
                                // bean's default bubble survives a missing value.
                                chatBean.bubble = bubble;
                            }
                        }
                    }
                    break;
                }
                case 211: {
                    // 新用户第一次点赞
                    chatBean = new LiveChatBean();
                    chatBean.type = 211;
                    chatBean.uid = message.optLong("u");
                    chatBean.name = message.optString("n");
                    chatBean.level = message.optInt("l");
                    chatBean.pic = message.optString("a");
                    chatBean.isManager = message.optInt("m") == 1;
                    chatBean.fromRoomId = message.optString("f");
                    // The displayed text is always the fixed first-like string. "c" is not read.
                    chatBean.content = AppResources.getInstance().getContext().getResources().getString(R.string.notify_first_like);
                    chatBean.vip = message.optInt("vip");
                    chatBean.gender = message.optInt("g");
                    chatBean.vt = message.optInt("vt");

                    applyUserInfoObject(chatBean, message);

                    JSONObject jsonObjectUc = message.optJSONObject("uc");
                    if (jsonObjectUc != null) {
                        IMExtrasData ext = GsonUtil.fromJson(jsonObjectUc.toString(), IMExtrasData.class);
                        if (ext != null) {
                            chatBean.isUpgrade = ext.getIsShowLevelUpgradeEffect();
                            Bubble bubble = ext.getBubble();
                            if (bubble != null) {
                                chatBean.bubble = bubble;
                            }
                        }
                    }
                    break;
                }
                case 220:
                case 615:
                case 10004: {
                    // 送礼物通知
                    chatBean = new LiveChatBean();
                    // The bean type comes from the message's own "t" field, not from the case
                    // value. A 220, 615 or 10004 message can therefore produce any type, and a
                    // missing "t" gives 0.
                    chatBean.type = message.optInt("t");
                    chatBean.uid = message.optLong("u");
                    chatBean.name = message.optString("n");
                    chatBean.level = message.optInt("l");
                    chatBean.pic = message.optString("a");
                    chatBean.isManager = message.optInt("m") == 1;
                    chatBean.gender = message.optInt("g");
                    chatBean.vip = message.optInt("vip");
                    chatBean.fromRoomId = message.optString("f");
                    // The gift payload in "c" is parsed as raw JSON here, without URL decoding.
                    DataGoods goods = GsonUtil.fromJson(message.optString("c"), DataGoods.class);
                    applyUserInfoObject(chatBean, message);
                    JSONObject jsonObjectUc = message.optJSONObject("uc");
                    if (jsonObjectUc != null) {
                        IMExtrasData ext = GsonUtil.fromJson(jsonObjectUc.toString(), IMExtrasData.class);
                        if (ext != null) {
                            chatBean.isUpgrade = ext.getIsShowLevelUpgradeEffect();
                            Bubble bubble = ext.getBubble();
                            if (bubble != null) {
                                chatBean.bubble = bubble;
                            }
                        }
                    }
                    String str;
                    // If the gift payload does not parse, the bean is still returned, but content
                    // and vt stay unset.
                    if (goods != null) {
                        int count = goods.getDoubleCount();
                        String nickName = goods.getGiftReceiverName();
                        if (TextUtils.isEmpty(nickName)) {
                            // A gift with no receiver name is shown as sent to the anchor.
                            nickName = AppResources.getInstance().getContext().getString(R.string.sub_title_anchor);
                        }
                        // vt is read only inside this branch, unlike the other message types,
                        // which set it without condition.
                        chatBean.vt = message.optInt("vt");

                        // The bean's currentSelectStyle is pushed into the goods and read back
                        // next. The collect-style wording therefore depends on what the bean holds
                        // by this point, not on the goods payload alone.
                        goods.setCurrentSelectStyle(chatBean.currentSelectStyle);

                        DataGoodsCollectStyle style = goods.getCurrentSelectStyle();
                        if (style != null) {
                            // A random-first style gets its own string with the style name as a
                            // separate argument. Other styles merge name and style through
                            // gift_collect_name_style_name before formatting.
                            if (style.isRandomStyleForFirst()) {
                                str = AppResources.getInstance().getContext()
                                        .getString(R.string.live_send_collect_random_gift,
                                                nickName,
                                                count,
                                                goods.getName(),
                                                style.getStyleName());
                            } else {
                                String personNameGood = String.format(ResourceUtils.getString(R.string.gift_collect_name_style_name),
                                        goods.getName(),
                                        style.getStyleName());
                                str = AppResources.getInstance().getContext().getString(R.string.send_gift_for_anchor, nickName, count, personNameGood);
                            }
                        } else {
                            // Both the drop-tip flag and the hot-card check are read from the
                            // bean, not from the goods. So whatever applyUserInfoObject or the
                            // bean itself has set by now decides which string is used.
                            if (chatBean.danmuExtendType == 1) {
                                str = AppResources.getInstance().getContext().getString(R.string.send_gift_for_anchor_append_edwdrop_tip, nickName, count);
                            } else if (chatBean.isDmHotCardType()) {
                                str = StringResUtil.formatString(R.string.send_gift_for_anchor_hot_card, nickName, goods.getName());
                            } else {
                                str = AppResources.getInstance().getContext().getString(R.string.send_gift_for_anchor, nickName, count, goods.getName());
                            }
                        }
                        chatBean.content = str;
                        if (LiveSwitchConfigData.openIntimacy) {
                            try {
                                boolean isSendOwnerGift = false;
                                // This counts as a gift to the group owner only when the sender
                                // bought the fans group, anchorUid is positive and equals the gift
                                // receiver. A zero or negative anchorUid turns this path off.
                                if (chatBean.isBuyFansGroup && anchorUid > 0 && anchorUid == goods.getGiftReceiverID()) {
                                    isSendOwnerGift = true;
                                }
                                // When the gift went neither to a fans-type receiver nor to the
                                // group owner, the plain gift text set above is returned as it is.
                                // No intimacy suffix is added.
                                if (!goods.isReceiverFansType() && !isSendOwnerGift) {
                                    return chatBean;
                                }
                                // A positive total intimacy is shown as it is. Otherwise the value
                                // is formatted from the combo count and the per-gift intimacy.
                                double totalIntimacy = goods.getTotalIntimacy();
                                String fansGroupIntimacy;
                                if (totalIntimacy > 0f) {
                                    fansGroupIntimacy = NumberFormatUtil.formatTotalIntimacy(totalIntimacy);
                                } else {
                                    fansGroupIntimacy = NumberFormatUtil.formatIntimacy(count, goods.getIntimacy());
                                }
                                // An empty formatted intimacy keeps the plain text already in
                                // content. Only a non-empty value switches to the "with group"
                                // strings.
                                if (!TextUtils.isEmpty(fansGroupIntimacy)) {
                                    if (style != null) {
                                        if (style.isRandomStyleForFirst()) {
                                            str = AppResources.getInstance().getContext()
                                                    .getString(R.string.live_send_collect_random_gift_for_anchor_with_group,
                                                            nickName,
                                                            count,
                                                            goods.getName(),
                                                            style.getStyleName(), fansGroupIntimacy);
                                        } else {
                                            String personNameGood = String.format(ResourceUtils.getString(R.string.gift_collect_name_style_name),
                                                    goods.getName(), style.getStyleName());
                                            str = AppResources.getInstance().getContext()
                                                    .getString(R.string.send_gift_for_anchor_with_group,
                                                            nickName,
                                                            count,
                                                            personNameGood,
                                                            fansGroupIntimacy);
                                        }
                                    } else {
                                        str = AppResources.getInstance().getContext()
                                                .getString(R.string.send_gift_for_anchor_with_group,
                                                        nickName,
                                                        count,
                                                        goods.getName(),
                                                        fansGroupIntimacy);

                                    }
                                    chatBean.content = str;
                                }
                            } catch (Exception e) {
                                // content was filled before this block, so any failure while
                                // adding intimacy leaves the plain gift text in place.
                                AppLogger.crash(LOG_TAG + " getIntimacyValue", e);
                            }
                        }
                    }
                    break;
                }
                case 230: {
                    // 关注主播通知
                    chatBean = new LiveChatBean();
                    chatBean.type = 230;
                    chatBean.uid = message.optLong("u");
                    chatBean.name = message.optString("n");
                    chatBean.level = message.optInt("l");
                    chatBean.isManager = message.optInt("m") == 1;
                    chatBean.fromRoomId = message.optString("f");
                    // The displayed text is always the fixed follow string. "c" is not read.
                    chatBean.content = AppResources.getInstance().getContext().getResources().getString(R.string.notify_follow_host);
                    chatBean.vip = message.optInt("vip");
                    chatBean.gender = message.optInt("g");
                    chatBean.pic = message.optString("a");
                    chatBean.vt = message.optInt("vt");
                    applyUserInfoObject(chatBean, message);
                    JSONObject jsonObjectUc = message.optJSONObject("uc");
                    if (jsonObjectUc != null) {
                        IMExtrasData ext = GsonUtil.fromJson(jsonObjectUc.toString(), IMExtrasData.class);
                        if (ext != null) {
                            chatBean.isUpgrade = ext.getIsShowLevelUpgradeEffect();
                            Bubble bubble = ext.getBubble();
                            if (bubble != null) {
                                chatBean.bubble = bubble;
                            }
                        }
                    }
                    break;
                }
                case 240: {
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.type = 240;
                        chatBean.uid = message.optLong("u");
                        chatBean.name = message.optString("n");
                        chatBean.level = message.optInt("l");
                        chatBean.isManager = message.optInt("m") == 1;
                        chatBean.fromRoomId = message.optString("f");
                        chatBean.content = message.optString("c");
                        chatBean.vip = message.optInt("vip");
                        chatBean.vt = message.optInt("vt");
                    } catch (Exception e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 241: {
                    // 回答问题
                    chatBean = new LiveChatBean();
                    chatBean.type = 241;
                    // Only JSONException is caught here. Any other exception from the lookups
                    // below reaches the caller.
                    try {
                        chatBean.uid = message.optLong("u");
                        chatBean.name = message.optString("n");
                        chatBean.level = message.optInt("l");
                        chatBean.isManager = message.optInt("m") == 1;
                        chatBean.fromRoomId = message.optString("f");
                        chatBean.pic = message.optString("a");
                        chatBean.gender = message.optInt("g");

                        // "c" holds a nested JSON string. An empty or malformed value, or a
                        // non-numeric price, throws JSONException. The bean is then returned with
                        // the sender fields but no content.
                        JSONObject jsonObject = new JSONObject(message.optString("c"));

                        int goldPrice = 0;
                        if (jsonObject.has("goldPrice")) {
                            goldPrice = jsonObject.getInt("goldPrice");
                        }

                        int price = 0;
                        if (jsonObject.has("price")) {
                            price = jsonObject.getInt("price");
                        }

                        // The gold price wins when positive. Otherwise a positive price is
                        // converted with the exchange rate. For example, price 3 at a rate of 10
                        // gives 30. When neither is positive the value is 0, and the plural string
                        // is chosen for that count.
                        if (goldPrice <= 0) {
                            if (price > 0) {
                                goldPrice = ServiceHub.getInstance().getConfig().getExchangeRate() * price;
                            } else {
                                goldPrice = 0;
                            }
                        }
                        String messagePrice = PluralUtils.getQuantityStringInt(
                                AppResources.getInstance().getContext(),
                                R.plurals.question_success_msg, goldPrice, goldPrice);
                        chatBean.content = messagePrice;
                        chatBean.vip = message.optInt("vip");
                        chatBean.vt = message.optInt("vt");
                        applyUserInfoObject(chatBean, message);

                        // 追加解析字段
                        JSONObject jsonObjectUc = message.optJSONObject("uc");
                        if (jsonObjectUc != null) {
                            // 是否升级
                            IMExtrasData ext = GsonUtil.fromJson(jsonObjectUc.toString(), IMExtrasData.class);
                            if (ext != null) {
                                chatBean.isUpgrade = ext.getIsShowLevelUpgradeEffect();

                                Bubble bubble = ext.getBubble();
                                if (bubble != null) {
                                    chatBean.bubble = bubble;
                                }
                            }
                        }
                    } catch (JSONException e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 261:
                case 262: {
                    // 主播离开 / 返回直播间
                    chatBean = new LiveChatBean();
                    // Leave and return both use type 261 and uid -1. Only the content string tells
                    // them apart.
                    chatBean.uid = -1L;
                    chatBean.type = 261;
                    chatBean.name = AppResources.getInstance().getContext().getString(R.string.live_rule_prompt_name);
                    if (type == 261) {
                        chatBean.content = AppResources.getInstance().getContext().getString(R.string.host_leave_room);
                    } else {
                        chatBean.content = AppResources.getInstance().getContext().getString(R.string.host_return_room);
                    }
                    break;
                }
                case 513: {
                    // 请求连麦成功
                    chatBean = new LiveChatBean();
                    chatBean.type = 513;
                    chatBean.uid = message.optLong("u");
                    chatBean.name = message.optString("n");
                    chatBean.level = message.optInt("l");
                    chatBean.isManager = message.optInt("m") == 1;
                    chatBean.fromRoomId = message.optString("f");
                    // The displayed text is always the fixed mic-request string.
                    chatBean.content = AppResources.getInstance().getContext().getString(R.string.request_mic_success);
                    chatBean.vip = message.optInt("vip");
                    chatBean.vt = message.optInt("vt");
                    applyUserInfoObject(chatBean, message);
                    break;
                }
                case 530: {
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.type = 530;
                        chatBean.uid = message.optLong("u");
                        chatBean.name = message.optString("n");
                        chatBean.level = message.optInt("l");
                        chatBean.isManager = message.optInt("m") == 1;
                        chatBean.fromRoomId = message.optString("f");
                        chatBean.content = message.optString("c");
                        chatBean.vip = message.optInt("vip");
                        chatBean.vt = message.optInt("vt");
                        chatBean.pic = message.optString("a");
                        chatBean.gender = message.optInt("g");

                        // 追加解析字段
                        JSONObject jsonObjectUc = message.optJSONObject("uc");
                        if (jsonObjectUc != null) {
                            IMExtrasData ext = GsonUtil.fromJson(jsonObjectUc.toString(), IMExtrasData.class);
                            if (ext != null) {
                                Bubble bubble = ext.getBubble();
                                if (bubble != null) {
                                    chatBean.bubble = bubble;
                                }
                            }
                        }
                        applyUserInfoObject(chatBean, message);
                    } catch (Exception e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 532:
                case 534: {
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.type = type;
                        chatBean.uid = message.optLong("u");
                        chatBean.name = message.optString("n");
                        chatBean.level = message.optInt("l");
                        chatBean.isManager = message.optInt("m") == 1;
                        chatBean.fromRoomId = message.optString("f");
                        chatBean.content = message.optString("c");
                        chatBean.vip = message.optInt("vip");
                        chatBean.vt = message.optInt("vt");
                    } catch (Exception e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 540:
                case 541:
                case 542: {
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.type = type;
                        chatBean.uid = message.optLong("u");
                        chatBean.name = message.optString("n");
                        chatBean.content = message.optString("c");
                        chatBean.vip = message.optInt("vip");
                        chatBean.vt = message.optInt("vt");
                    } catch (Throwable e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 582: {
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.type = 582;
                        chatBean.uid = message.optLong("u");
                        chatBean.name = message.optString("n");
                        chatBean.level = message.optInt("l");
                        chatBean.isManager = message.optInt("m") == 1;
                        chatBean.fromRoomId = message.optString("f");
                        chatBean.content = message.optString("c");
                        chatBean.vip = message.optInt("vip");
                        chatBean.vt = message.optInt("vt");
                    } catch (Exception e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 583:
                case 584: {
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.type = type;
                        chatBean.uid = message.optLong("u");
                        chatBean.name = message.optString("n");
                        chatBean.level = message.optInt("l");
                        chatBean.isManager = message.optInt("m") == 1;
                        chatBean.fromRoomId = message.optString("f");
                        chatBean.vip = message.optInt("vip");
                        chatBean.vt = message.optInt("vt");
                    } catch (Exception e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 601: {
                    chatBean = new LiveChatBean();
                    chatBean.type = 601;
                    chatBean.uid = message.optLong("u");
                    chatBean.name = message.optString("n");
                    chatBean.content = message.optString("c");
                    chatBean.level = message.optInt("l");
                    chatBean.isManager = message.optInt("m") == 1;
                    chatBean.sign = message.optString("s");
                    chatBean.fromRoomId = message.optString("f");
                    // A failed signature check drops the message: null is returned even though a
                    // bean was partly filled.
                    if (!verifySign(message, chatBean.sign)) {
                        return null;
                    }
                    chatBean.vip = message.optInt("vip");
                    chatBean.vt = message.optInt("vt");
                    break;
                }
                case 603: {
                    chatBean = new LiveChatBean();
                    chatBean.type = 603;
                    chatBean.uid = message.optLong("u");
                    chatBean.name = message.optString("n");
                    chatBean.level = message.optInt("l");
                    chatBean.pic = message.optString("a");
                    chatBean.isManager = message.optInt("m") == 1;
                    chatBean.fromRoomId = message.optString("f");
                    chatBean.sign = message.optString("s");
                    if (!verifySign(message, chatBean.sign)) {
                        return null;
                    }
                    chatBean.vip = message.optInt("vip");
                    chatBean.vt = message.optInt("vt");
                    chatBean.up = message.optInt("up");
                    chatBean.gender = message.optInt("g");
                    try {
                        // Here "uc" and "ui" are read as URL-encoded strings, not as the JSON
                        // object other types use. optString returns the text of an object value,
                        // so either form reaches the parser.
                        String userExt = URLDecoder.decode(message.optString("uc"), "UTF-8");
                        if (!TextUtils.isEmpty(userExt)) {
                            IMExtrasData ext = GsonUtil.fromJson(userExt, IMExtrasData.class);
                            if (ext != null) {
                                chatBean.enterRoomInfo = ext.getEnterRoomInfo();
                            }
                        }
                        applyUserInfo(chatBean, URLDecoder.decode(message.optString("ui"), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 606: {
                    // 全站大礼物横幅
                    try {
                        // The whole raw message is logged for every 606 received.
                        AppLogger.info(LOG_TAG, "whole living room gift msg(606): " + message);
                        String sign = message.optString("s");
                        // The signature is checked before any bean exists, so an unverified 606
                        // returns null.
                        if (!verifySign(message, sign)) {
                            return null;
                        }
                        chatBean = new LiveChatBean();
                        chatBean.sign = sign;
                        chatBean.type = 606;
                        chatBean.uid = message.optLong("u");
                        chatBean.name = message.optString("n");
                        chatBean.level = message.optInt("l");
                        chatBean.pic = message.optString("a");
                        chatBean.isManager = message.optInt("m") == 1;
                        chatBean.fromRoomId = message.optString("f");
                        chatBean.vip = message.optInt("vip");
                        chatBean.vt = message.optInt("vt");
                        chatBean.content = URLDecoder.decode(message.optString("c"), "UTF-8");
                        // If the banner does not parse, the setter call below throws. The catch
                        // then leaves a bean with content but no bigGiftBannerBean.
                        chatBean.bigGiftBannerBean = GsonUtil.fromJson(chatBean.content, BigGiftBannerBean.class);
                        chatBean.bigGiftBannerBean.setGiftChatBean(chatBean);
                    } catch (Exception e) {
                        // Failures here are logged at info level with the whole message, not
                        // reported through crash.
                        AppLogger.info(LOG_TAG, "resolve 606 err root = " + message);
                        e.printStackTrace();
                    }
                    break;
                }
                case 612: {
                    // 背包合成礼物
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.type = 612;
                        // A payload that does not parse leaves backpackCompoundGift null, and the
                        // bean is still returned.
                        chatBean.backpackCompoundGift = GsonUtil.fromJson(URLDecoder.decode(message.optString("c"), "UTF-8"), DataBackpackCompoundGift.class);
                    } catch (Throwable e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 613:
                case 664: {
                    // 全站公告
                    try {
                        // Only 664 is signature-checked. 613 is accepted without a check.
                        if (type == 664 && !verifySign(message, message.optString("s"))) {
                            return null;
                        }
                        chatBean = new LiveChatBean();
                        chatBean.type = type;
                        chatBean.gender = message.optInt("g");
                        chatBean.pic = message.optString("a");
                        chatBean.dataGlobalBroadcast = GsonUtil.fromJson(URLDecoder.decode(message.optString("c"), "UTF-8"), DataGlobalBroadcast.class);
                        // A payload that does not parse makes this call throw. The catch then
                        // leaves a bean with type, gender and pic but no broadcast data.
                        chatBean.dataGlobalBroadcast.setGender(chatBean.gender);
                    } catch (Throwable e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 614: {
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.type = 614;
                        chatBean.content = message.optString("c");
                        chatBean.uid = message.optLong("u");
                        chatBean.name = message.optString("n");
                        chatBean.level = message.optInt("l");
                        chatBean.isManager = message.optInt("m") == 1;
                        chatBean.fromRoomId = message.optString("f");
                        chatBean.vip = message.optInt("vip");
                        chatBean.vt = message.optInt("vt");
                        chatBean.pic = message.optString("a");
                        chatBean.gender = message.optInt("g");
                        applyUserInfoObject(chatBean, message);

                        // 追加解析字段
                        JSONObject jsonObjectUc = message.optJSONObject("uc");
                        if (jsonObjectUc != null) {
                            IMExtrasData ext = GsonUtil.fromJson(jsonObjectUc.toString(), IMExtrasData.class);
                            if (ext != null) {
                                chatBean.isUpgrade = ext.getIsShowLevelUpgradeEffect();
                                Bubble bubble = ext.getBubble();
                                if (bubble != null) {
                                    chatBean.bubble = bubble;
                                }
                            }
                        }
                    } catch (Throwable e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 616:
                case 666: {
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.type = type;
                        chatBean.content = message.optString("c");
                    } catch (Exception e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 617: {
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.type = 617;
                        chatBean.gender = message.optInt("g");
                        chatBean.uid = message.optLong("u");
                        chatBean.dataGlobalBroadcast = GsonUtil.fromJson(URLDecoder.decode(message.optString("c"), "UTF-8"), DataGlobalBroadcast.class);
                        // Same as above: if the broadcast does not parse, the bean is returned
                        // without dataGlobalBroadcast.
                        chatBean.dataGlobalBroadcast.setGender(chatBean.gender);
                    } catch (Throwable e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 620: {
                    // 发红包消息
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.type = 620;
                        chatBean.uid = message.optLong("u");
                        chatBean.name = message.optString("n");
                        chatBean.level = message.optInt("l");
                        chatBean.isManager = message.optInt("m") == 1;
                        chatBean.fromRoomId = message.optString("f");
                        chatBean.pic = message.optString("a");
                        chatBean.gender = message.optInt("g");
                        // This uses getMessageString and the one-argument URLDecoder.decode, which
                        // uses the platform default charset instead of naming UTF-8. A null result
                        // leaves content unset.
                        DataRedPacketInfo redPacketInfo = (DataRedPacketInfo) GsonUtil.fromJsonType(URLDecoder.decode(getMessageString("c")),
                                new TypeToken<DataRedPacketInfo>() {
                                }.getType());
                        if (redPacketInfo != null) {
                            chatBean.content = redPacketInfo.getSendRedPacketText();
                        }
                        chatBean.vip = message.optInt("vip");
                        chatBean.vt = message.optInt("vt");

                        applyUserInfoObject(chatBean, message);

                        JSONObject jsonObjectUc = message.optJSONObject("uc");
                        if (jsonObjectUc != null) {
                            IMExtrasData ext = GsonUtil.fromJson(jsonObjectUc.toString(), IMExtrasData.class);
                            if (ext != null) {
                                chatBean.isUpgrade = ext.getIsShowLevelUpgradeEffect();
                                Bubble bubble = ext.getBubble();
                                if (bubble != null) {
                                    chatBean.bubble = bubble;
                                }
                            }
                        }
                    } catch (Exception e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 621: {
                    // 抢红包消息
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.type = 621;
                        chatBean.uid = message.optLong("u");
                        chatBean.name = message.optString("n");
                        chatBean.level = message.optInt("l");
                        chatBean.isManager = message.optInt("m") == 1;
                        chatBean.fromRoomId = message.optString("f");
                        chatBean.pic = message.optString("a");
                        chatBean.gender = message.optInt("g");
                        // Same decoding as the red-packet send message. A null parse leaves
                        // content unset but keeps the sender fields.
                        DataGrabRedPacket grabRedPacket = (DataGrabRedPacket) GsonUtil.fromJsonType(URLDecoder.decode(getMessageString("c")),
                                new TypeToken<DataGrabRedPacket>() {
                                }.getType());
                        if (grabRedPacket != null) {
                            chatBean.content = grabRedPacket.getGrabRedPacketText();
                        }
                        chatBean.vip = message.optInt("vip");
                        chatBean.vt = message.optInt("vt");
                        applyUserInfoObject(chatBean, message);

                        JSONObject jsonObjectUc = message.optJSONObject("uc");
                        if (jsonObjectUc != null) {
                            IMExtrasData ext = GsonUtil.fromJson(jsonObjectUc.toString(), IMExtrasData.class);
                            if (ext != null) {
                                chatBean.isUpgrade = ext.getIsShowLevelUpgradeEffect();
                                Bubble bubble = ext.getBubble();
                                if (bubble != null) {
                                    chatBean.bubble = bubble;
                                }
                            }
                        }
                    } catch (Exception e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 630:
                case 633:
                case 675: {
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.type = type;
                        chatBean.name = message.optString("n");
                        chatBean.vip = message.optInt("vip");
                        chatBean.vt = message.optInt("vt");
                    } catch (Throwable e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 631:
                case 724: {
                    // PK结束
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.type = type;
                        chatBean.uid = message.optLong("u");
                        chatBean.name = message.optString("n");
                        chatBean.pkEndIMBean = GsonUtil.fromJson(URLDecoder.decode(message.optString("c"), "UTF-8"), DataPkEndIMBean.class);
                        chatBean.vip = message.optInt("vip");
                        chatBean.vt = message.optInt("vt");
                    } catch (Throwable e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 632: {
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.type = 632;
                        chatBean.name = message.optString("n");
                        chatBean.vip = message.optInt("vip");
                        chatBean.vt = message.optInt("vt");
                        chatBean.content = URLDecoder.decode(message.optString("c"), "UTF-8");
                    } catch (Throwable e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 634:
                case 635:
                case 636:
                case 722:
                case 726: {
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.type = type;
                        // Decoding comes before the signature check. If decoding throws, the catch
                        // returns a bean with only its type set.
                        chatBean.content = URLDecoder.decode(message.optString("c"), "UTF-8");
                        chatBean.sign = message.optString("s");
                        if (!verifySign(message, chatBean.sign)) {
                            return null;
                        }
                        chatBean.vip = message.optInt("vip");
                        chatBean.vt = message.optInt("vt");
                    } catch (Throwable e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 637: {
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.type = 637;
                        chatBean.content = URLDecoder.decode(message.optString("c"), "UTF-8");
                        chatBean.sign = message.optString("s");
                        if (!verifySign(message, chatBean.sign)) {
                            return null;
                        }
                        chatBean.vip = message.optInt("vip");
                        chatBean.vt = message.optInt("vt");
                    } catch (Throwable e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    // 继续按 685 处理
                }
                // Reached directly for 685 and also by fall-through from 637. After a 637 message
                // the bean built above is thrown away and a new one is created here, so the result
                // always has type 685. The content is decoded again and the signature is checked a
                // second time.
                case 685: {
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.type = 685;
                        chatBean.content = URLDecoder.decode(message.optString("c"), "UTF-8");
                        chatBean.sign = message.optString("s");
                        if (!verifySign(message, chatBean.sign)) {
                            return null;
                        }
                        chatBean.vip = message.optInt("vip");
                        chatBean.vt = message.optInt("vt");
                    } catch (Throwable e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 638: {
                    // 粉丝团入团
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.type = 638;
                        String msg = URLDecoder.decode(message.optString("c"), "UTF-8");
                        // The user info is applied before content is set. Content here is the
                        // URL-decoded "c".
                        applyUserInfoObject(chatBean, message);
                        chatBean.content = msg;
                        JSONObject jsonObjectUc = message.optJSONObject("uc");
                        if (jsonObjectUc != null) {
                            IMExtrasData ext = GsonUtil.fromJson(jsonObjectUc.toString(), IMExtrasData.class);
                            if (ext != null) {
                                FansGroupInfo fansGroupInfo = ext.getFansGroupInfo();
                                if (fansGroupInfo != null) {
                                    chatBean.fansGroupInfo = fansGroupInfo;
                                }
                            }
                        }
                    } catch (Throwable e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 639: {
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.type = 639;
                        chatBean.content = URLDecoder.decode(message.optString("c"), "UTF-8");
                    } catch (Throwable e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 641: {
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.type = 641;
                        applyUserInfoObject(chatBean, message);
                        JSONObject jsonObjectUc = message.optJSONObject("uc");
                        if (jsonObjectUc != null) {
                            IMExtrasData ext = GsonUtil.fromJson(jsonObjectUc.toString(), IMExtrasData.class);
                            if (ext != null) {
                                FansGroupInfo fansGroupInfo = ext.getFansGroupInfo();
                                if (fansGroupInfo != null) {
                                    chatBean.fansGroupInfo = fansGroupInfo;
                                }
                            }
                        }
                    } catch (Throwable e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 642: {
                    try {
                        chatBean = new LiveChatBean();
                        JSONObject jsonObjectUc = message.optJSONObject("uc");
                        if (jsonObjectUc != null) {
                            // getString throws when "uc" has no "msg" key. The catch then returns
                            // a bean with no content. type is not assigned in this branch.
                            String str = jsonObjectUc.getString("msg");
                            chatBean.content = str;
                        }
                    } catch (Throwable e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 643: {
                    // PK 对手信息
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.type = 643;
                        chatBean.uid = message.optLong("u");
                        String content = URLDecoder.decode(message.optString("c"), "UTF-8");
                        JSONObject jsonObject = new JSONObject(content);
                        if (jsonObject.has("bizType")) {
                            chatBean.pkBizType = jsonObject.getInt("bizType");
                        }
                        // Only bizType 2 with a pkBattlesResp field is read as a battle result.
                        // Any other bizType, or a missing field, parses the whole content as
                        // player info.
                        if (chatBean.pkBizType == 2 && jsonObject.has("pkBattlesResp")) {
                            chatBean.pkBattlesResp = GsonUtil.parseJson(jsonObject.getString("pkBattlesResp"), DataPkBattlesResp.class);
                        } else {
                            chatBean.dataPkPlayerUserInfo = GsonUtil.fromJson(content, DataPkPlayerUserInfo.class);
                        }
                    } catch (Throwable e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 645: {
                    // 语音连麦开始
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.type = 645;
                        chatBean.uid = message.optLong("u");
                        DataVoiceConnectStartInfo connectStartInfo =
                                GsonUtil.fromJson(URLDecoder.decode(message.optString("c"), "UTF-8"), DataVoiceConnectStartInfo.class);
                        // A payload that does not parse makes getMsg throw. The catch then returns
                        // a bean with only type and uid.
                        chatBean.content = connectStartInfo.getMsg();
                        chatBean.voiceConnectStartInfo = connectStartInfo;
                    } catch (Throwable e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 646:
                case 647:
                case 676: {
                    // 语音连麦结束
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.type = type;
                        chatBean.uid = message.optLong("u");
                        DataVoiceConnectEndInfo connectEndInfo =
                                GsonUtil.fromJson(URLDecoder.decode(message.optString("c"), "UTF-8"), DataVoiceConnectEndInfo.class);
                        // As with 645, a null parse leaves a bean with only type and uid.
                        chatBean.content = connectEndInfo.getMsg();
                    } catch (Throwable e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 648: {
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.type = type;
                        DataCommonMsgBean commonBean = GsonUtil.fromJson(
                                URLDecoder.decode(message.optString("c"), "UTF-8"), DataCommonMsgBean.class);
                        chatBean.dataCommonMsgBean = commonBean;
                        if (commonBean != null) {
                            // The room id from "f" is copied onto the parsed bean, since the
                            // payload itself does not carry it here.
                            commonBean.setRoomIdFromStr(message.optString("f"));
                        }
                    } catch (Throwable e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 649: {
                    // PK道具使用消息
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.type = 649;
                        chatBean.uid = message.optLong("u");
                        chatBean.name = message.optString("n");
                        chatBean.level = message.optInt("l");
                        chatBean.pic = message.optString("a");
                        chatBean.isManager = message.optInt("m") == 1;
                        chatBean.fromRoomId = message.optString("f");
                        chatBean.pkPropBean = GsonUtil.fromJson(URLDecoder.decode(message.optString("c"), "UTF-8"), DataPKProp.class);
                        chatBean.vip = message.optInt("vip");
                        chatBean.gender = message.optInt("g");
                        chatBean.vt = message.optInt("vt");

                        applyUserInfoObject(chatBean, message);

                        JSONObject jsonObjectUc = message.optJSONObject("uc");
                        if (jsonObjectUc != null) {
                            IMExtrasData ext = GsonUtil.fromJson(jsonObjectUc.toString(), IMExtrasData.class);
                            if (ext != null) {
                                chatBean.isUpgrade = ext.getIsShowLevelUpgradeEffect();
                                Bubble bubble = ext.getBubble();
                                if (bubble != null) {
                                    chatBean.bubble = bubble;
                                }
                            }
                        }
                    } catch (Exception e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 650: {
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.type = 650;
                        chatBean.uid = message.optLong("u");
                        chatBean.content = message.optString("c");
                    } catch (Exception e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 651: {
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.type = 651;
                        chatBean.uid = message.optLong("u");
                        chatBean.name = message.optString("n");
                        chatBean.level = message.optInt("l");
                        chatBean.isManager = message.optInt("m") == 1;
                        chatBean.fromRoomId = message.optString("f");
                        chatBean.gender = message.optInt("g");
                        chatBean.pic = message.optString("a");
                        chatBean.sign = message.optString("s");
                        chatBean.vip = message.optInt("vip");
                        chatBean.vt = message.optInt("vt");
                        chatBean.dataGlobalBroadcast = GsonUtil.fromJson(URLDecoder.decode(message.optString("c"), "UTF-8"), DataGlobalBroadcast.class);
                        chatBean.dataGlobalBroadcast.setGender(chatBean.gender);
                        applyUserInfo(chatBean, URLDecoder.decode(message.optString("ui"), "UTF-8"));

                        String userExt = URLDecoder.decode(message.optString("uc"), "UTF-8");
                        if (!TextUtils.isEmpty(userExt)) {
                            IMExtrasData ext = GsonUtil.fromJson(userExt, IMExtrasData.class);
                            if (ext != null) {
                                chatBean.isUpgrade = ext.getIsShowLevelUpgradeEffect();
                                Bubble bubble = ext.getBubble();
                                if (bubble != null) {
                                    chatBean.bubble = bubble;
                                }
                            }
                        }
                    } catch (Exception e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 652: {
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.type = 652;
                        chatBean.content = message.optString("c");
                        chatBean.uid = message.optLong("u");
                        chatBean.name = message.optString("n");
                        chatBean.level = message.optInt("l");
                        chatBean.isManager = message.optInt("m") == 1;
                        chatBean.fromRoomId = message.optString("f");
                        chatBean.pic = message.optString("a");
                        chatBean.gender = message.optInt("g");
                        chatBean.sign = message.optString("s");
                        if (!verifySign(message, chatBean.sign)) {
                            return null;
                        }
                        chatBean.vip = message.optInt("vip");
                        chatBean.vt = message.optInt("vt");
                        // "ui" and "uc" are URL-decoded before parsing here, like 651.
                        applyUserInfo(chatBean, URLDecoder.decode(message.optString("ui"), "UTF-8"));

                        String userExt = URLDecoder.decode(message.optString("uc"), "UTF-8");
                        if (!TextUtils.isEmpty(userExt)) {
                            IMExtrasData ext = GsonUtil.fromJson(userExt, IMExtrasData.class);
                            if (ext != null) {
                                chatBean.isUpgrade = ext.getIsShowLevelUpgradeEffect();
                                Bubble bubble = ext.getBubble();
                                if (bubble != null) {
                                    chatBean.bubble = bubble;
                                }
                            }
                        }
                    } catch (Exception e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 654: {
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.sign = message.optString("s");
                        if (!verifySign(message, chatBean.sign)) {
                            return null;
                        }
                        chatBean.type = 654;
                        chatBean.uid = message.optLong("u");
                        chatBean.name = message.optString("n");
                        chatBean.level = message.optInt("l");
                        chatBean.pic = message.optString("a");
                        chatBean.isManager = message.optInt("m") == 1;
                        chatBean.fromRoomId = message.optString("f");
                        chatBean.content = message.optString("c");
                        chatBean.vip = message.optInt("vip");
                        chatBean.gender = message.optInt("g");
                        chatBean.vt = message.optInt("vt");
                        // Unlike 651 and 652, "ui" and "uc" are passed on without URL decoding.
                        applyUserInfo(chatBean, message.optString("ui"));

                        String userExt = message.optString("uc");
                        if (!TextUtils.isEmpty(userExt)) {
                            IMExtrasData ext = GsonUtil.fromJson(userExt, IMExtrasData.class);
                            if (ext != null) {
                                chatBean.isUpgrade = ext.getIsShowLevelUpgradeEffect();
                                Bubble bubble = ext.getBubble();
                                if (bubble != null) {
                                    chatBean.bubble = bubble;
                                }
                            }
                        }
                    } catch (Exception e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 656:
                case 657: {
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.type = type;
                        chatBean.vcOppositeInfo = GsonUtil.fromJson(URLDecoder.decode(message.optString("c"), "UTF-8"), DataVCOppositeInfo.class);
                    } catch (Exception e) {
                        // Failures here go to the IM log only, not to the crash reporter.
                        AppLogger.imMessage(LOG_TAG, type + " : " + e.getMessage());
                    }
                    break;
                }
                case 659:
                case 708: {
                    // 守护团通知消息
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.type = type;
                        String msg = message.optString("c");
                        if (!TextUtils.isEmpty(msg)) {
                            DataGuardianGroupSystemChatMsg msgData = GsonUtil.fromJson(msg, DataGuardianGroupSystemChatMsg.class);
                            if (msgData != null) {
                                // An empty "c", or one that does not parse, leaves content null
                                // while still returning the bean.
                                chatBean.content = msgData.text;
                            }
                        }
                    } catch (Exception e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 661: {
                    // 小时榜消息
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.type = 661;
                        String sign = message.optString("s");
                        if (!verifySign(message, sign)) {
                            return null;
                        }
                        chatBean.sign = sign;
                        chatBean.fromRoomId = message.optString("f");
                        // The bean is created before the sign check, but a failed check still
                        // returns null.
                        DataHourlyRankMsgBean data = GsonUtil.fromJson(URLDecoder.decode(message.optString("c"), "UTF-8"),
                                DataHourlyRankMsgBean.class);
                        chatBean.hourlyRankMsgBean = data;
                        if (data != null) {
                            // Avatar and gender come from the top-level message, not from the
                            // payload.
                            data.setImageURL(message.optString("a"));
                            data.setGender(message.optInt("g"));
                        }
                    } catch (Throwable e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 662: {
                    // 小时榜弹窗消息
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.type = 662;
                        String sign = message.optString("s");
                        if (!verifySign(message, sign)) {
                            return null;
                        }
                        chatBean.sign = sign;

                        DataHourlyRankPopMsgBean dataHourlyRankPopMsgBean = GsonUtil.fromJson(URLDecoder.decode(message.optString("c"), "UTF-8"),
                                DataHourlyRankPopMsgBean.class);
                        chatBean.hourlyRankPopMsgBean = dataHourlyRankPopMsgBean;
                        if (dataHourlyRankPopMsgBean != null) {
                            // The anchor info is built from the top-level u, n, a and l fields and
                            // attached to the popup bean. It is skipped when the payload does not
                            // parse.
                            DataLogin data = new DataLogin();
                            data.setNickname(message.optString("n"));
                            data.setId(message.optLong("u"));
                            data.setHeadPortraitUrl(message.optString("a"));
                            data.setLevel(message.optInt("l"));
                            dataHourlyRankPopMsgBean.setAnchorInfo(data);
                        }
                    } catch (Throwable e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 663: {
                    // 愿望任务
                    try {
                        // The signature is checked before the bean is created, so an unverified
                        // wish-task message returns null.
                        if (!verifySign(message, message.optString("s"))) {
                            return null;
                        }
                        chatBean = new LiveChatBean();
                        chatBean.type = 663;
                        chatBean.dataWishGiftTask = GsonUtil.fromJson(URLDecoder.decode(message.optString("c"), "UTF-8"), DataWishGiftTask.class);
                    } catch (Throwable e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 665: {
                    // 礼物升级
                    try {
                        if (!verifySign(message, message.optString("s"))) {
                            return null;
                        }
                        chatBean = new LiveChatBean();
                        chatBean.type = 665;
                        DataGiftUpgradeInfo upgradeInfo = GsonUtil.fromJson(URLDecoder.decode(message.optString("c"), "UTF-8"), DataGiftUpgradeInfo.class);
                        if (upgradeInfo != null) {
                            chatBean.content = upgradeInfo.getMessage();
                        }
                        chatBean.giftUpgrade = upgradeInfo;
                    } catch (Exception e) {
                        // Failures here are only printed, not logged through AppLogger.
                        e.printStackTrace();
                    }
                    break;
                }
                case 671: {
                    // 购物车推荐
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.type = 671;
                        chatBean.shoppingCartRecommend = GsonUtil.fromJson(message.optString("c"), DataShoppingCartRecommend.class);
                    } catch (Throwable e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 672: {
                    // 购物车开关
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.type = 672;
                        chatBean.shoppingCartSwitch = GsonUtil.fromJson(message.optString("c"), DataShoppingCartSwitch.class);
                    } catch (Throwable e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 673: {
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.type = 673;
                        chatBean.uid = message.optLong("u");
                        // Only the live statistics are taken from "ui". Other user info in it is
                        // not applied.
                        DataLiveIMUserInfo userInfo = GsonUtil.fromJson(message.optString("ui"), DataLiveIMUserInfo.class);
                        if (userInfo != null) {
                            chatBean.livingStatistics = userInfo.getLs();
                        }
                    } catch (Exception e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                    }
                    break;
                }
                case 674: {
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.sign = message.optString("s");
                        if (!verifySign(message, chatBean.sign)) {
                            return null;
                        }
                        chatBean.type = 674;
                        chatBean.uid = message.optLong("u");
                        chatBean.name = message.optString("n");
                        chatBean.level = message.optInt("l");
                        chatBean.pic = message.optString("a");
                        chatBean.isManager = message.optInt("m") == 1;
                        chatBean.fromRoomId = message.optString("f");
                        // The displayed text is always the fixed traffic-card string. "c" is
                        // ignored.
                        chatBean.content = AppResources.getInstance().getContext().getResources().getString(R.string.live_traffic_card_im_use_sub);
                        chatBean.vip = message.optInt("vip");
                        chatBean.gender = message.optInt("g");
                        chatBean.vt = message.optInt("vt");
                        applyUserInfo(chatBean, message.optString("ui"));

                        String userExt = message.optString("uc");
                        if (!TextUtils.isEmpty(userExt)) {
                            IMExtrasData ext = GsonUtil.fromJson(userExt, IMExtrasData.class);
                            if (ext != null) {
                                chatBean.isUpgrade = ext.getIsShowLevelUpgradeEffect();

                                Bubble bubble = ext.getBubble();
                                if (bubble != null) {
                                    chatBean.bubble = bubble;
                                }
                            }
                        }
                    } catch (Exception e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 677:
                case 679: {
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.type = type;
                        chatBean.content = URLDecoder.decode(message.optString("c"), "UTF-8");
                    } catch (Exception e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 678: {
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.type = type;
                        String str = URLDecoder.decode(message.optString("c"), "UTF-8");
                        DataCommonMsgBean commonBean = GsonUtil.fromJson(str, DataCommonMsgBean.class);
                        chatBean.dataCommonMsgBean = commonBean;
                    } catch (Throwable e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 680: {
                    // 多人礼物 提示消息
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.type = 680;
                        String str = URLDecoder.decode(message.optString("c"), "UTF-8");
                        DataGroupGiftMsgBean bean = GsonUtil.fromJson(str, DataGroupGiftMsgBean.class);
                        chatBean.dataGroupGiftMsgBean = bean;
                        if (bean != null) {
                            // The room id from "f" is copied onto the parsed group-gift bean.
                            bean.setRoomIdFromStr(message.optString("f"));
                        }
                    } catch (Throwable e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 681:
                case 682: {
                    // 皇冠任务
                    try {
                        if (!verifySign(message, message.optString("s"))) {
                            return null;
                        }
                        chatBean = new LiveChatBean();
                        chatBean.type = type;
                        DataWinCrownTask winCrownTask = GsonUtil.fromJson(URLDecoder.decode(message.optString("c"), "UTF-8"), DataWinCrownTask.class);
                        if (winCrownTask != null) {
                            // The message type is copied into the task so that 681 and 682 can be
                            // told apart after parsing.
                            winCrownTask.setType(type);
                        }
                        chatBean.dataWinCrownTask = winCrownTask;
                    } catch (Throwable e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 684: {
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.type = 684;
                        String str = URLDecoder.decode(message.optString("c"), "UTF-8");
                        DataLiveActionCorridor corridor;
                        // An empty decoded payload gives a null corridor, not a parse attempt.
                        if (!TextUtils.isEmpty(str)) {
                            corridor = GsonUtil.fromJson(str, DataLiveActionCorridor.class);
                        } else {
                            corridor = null;
                        }
                        String operation = corridor != null ? corridor.getE() : null;
                        // The nested "e" string is parsed as an operation recommendation only for
                        // live web actions. Other corridors keep only their raw fields.
                        if (corridor != null && !TextUtils.isEmpty(operation) && corridor.isLiveWebAction()) {
                            // The recommendation is attached to the corridor so that readers need
                            // not parse "e" again.
                            corridor.setDataOperationRecommend(GsonUtil.fromJson(operation, DataOperationRecommend.class));
                        }
                        chatBean.dataLiveActionCorridor = corridor;
                    } catch (Exception e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 686: {
                    // PK 双倍加成任务
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.type = 686;
                        chatBean.uid = message.optLong("u");
                        chatBean.name = message.optString("n");
                        chatBean.level = message.optInt("l");
                        chatBean.pic = message.optString("a");
                        chatBean.isManager = message.optInt("m") == 1;
                        chatBean.fromRoomId = message.optString("f");
                        chatBean.pkDoubleBonusTaskBean = GsonUtil.fromJson(URLDecoder.decode(message.optString("c"), "UTF-8"), DataPKDoubleBonusTask.class);
                        chatBean.vip = message.optInt("vip");
                        chatBean.gender = message.optInt("g");
                        chatBean.vt = message.optInt("vt");

                        applyUserInfoObject(chatBean, message);

                        JSONObject jsonObjectUc = message.optJSONObject("uc");
                        if (jsonObjectUc != null) {
                            IMExtrasData ext = GsonUtil.fromJson(jsonObjectUc.toString(), IMExtrasData.class);
                            if (ext != null) {
                                chatBean.isUpgrade = ext.getIsShowLevelUpgradeEffect();
                                Bubble bubble = ext.getBubble();
                                if (bubble != null) {
                                    chatBean.bubble = bubble;
                                }
                            }
                        }
                    } catch (Exception e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 701: {
                    chatBean = new LiveChatBean();
                    chatBean.type = 701;
                    try {
                        chatBean.uid = message.optLong("u");
                        chatBean.name = message.optString("n");
                        chatBean.level = message.optInt("l");
                        chatBean.isManager = message.optInt("m") == 1;
                        chatBean.fromRoomId = message.optString("f");
                        chatBean.vip = message.optInt("vip");
                        chatBean.vt = message.optInt("vt");
                        chatBean.pic = message.optString("a");
                        chatBean.gender = message.optInt("g");
                        applyUserInfoObject(chatBean, message);

                        // 追加解析字段
                        JSONObject jsonObjectUc = message.optJSONObject("uc");
                        if (jsonObjectUc != null) {
                            IMExtrasData ext = GsonUtil.fromJson(jsonObjectUc.toString(), IMExtrasData.class);
                            if (ext != null) {
                                chatBean.isUpgrade = ext.getIsShowLevelUpgradeEffect();
                                Bubble bubble = ext.getBubble();
                                if (bubble != null) {
                                    chatBean.bubble = bubble;
                                }
                            }
                        }
                    } catch (Exception e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 706: {
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.type = 706;
                        chatBean.uid = message.optLong("u");
                        chatBean.name = message.optString("n");
                        chatBean.level = message.optInt("l");
                        chatBean.isManager = message.optInt("m") == 1;
                        chatBean.fromRoomId = message.optString("f");
                        chatBean.content = message.optString("c");
                        chatBean.vip = message.optInt("vip");
                        chatBean.vt = message.optInt("vt");

                        applyUserInfoObject(chatBean, message);

                        // pic and gender are written after applyUserInfoObject. If that call sets
                        // these fields, the raw message values win here, which is the reverse of
                        // the order in most other branches.
                        chatBean.pic = message.optString("a");
                        chatBean.gender = message.optInt("g");

                        JSONObject jsonObjectUc = message.optJSONObject("uc");
                        if (jsonObjectUc != null) {
                            IMExtrasData ext = GsonUtil.fromJson(jsonObjectUc.toString(), IMExtrasData.class);
                            if (ext != null) {
                                chatBean.isUpgrade = ext.getIsShowLevelUpgradeEffect();
                                Bubble bubble = ext.getBubble();
                                if (bubble != null) {
                                    chatBean.bubble = bubble;
                                }
                            }
                        }
                    } catch (Exception e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 707: {
                    try {
                        if (!verifySign(message, message.optString("s"))) {
                            return null;
                        }
                        chatBean = new LiveChatBean();
                        chatBean.type = 707;
                        chatBean.content = URLDecoder.decode(message.optString("c"), "UTF-8");
                    } catch (Exception e) {
                        AppLogger.crash(LOG_TAG + type, e);
                        e.printStackTrace();
                    }
                    break;
                }
                case 721:
                case 725:
                case 727: {
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.type = type;
                        chatBean.sign = message.optString("s");
                        // The signature is checked before the content is decoded, so an unverified
                        // message returns null without decoding.
                        if (!verifySign(message, chatBean.sign)) {
                            return null;
                        }
                        chatBean.content = URLDecoder.decode(message.optString("c"), "UTF-8");
                    } catch (Throwable e) {
                        AppLogger.crash(LOG_TAG + " " + type, e);
                    }
                    break;
                }
                default:
                    break;
            }

            // null means the message is dropped. That happens for any type without a branch, and
            // for every signature failure that returns early.
            return chatBean;
        }
    }

    /**
     * buildChatBean has no branch for 300, 301, 503, 504, 535 or 712, so for those values it
     * returns null.
     */
    public static final int MSG_TYPE_101 = 101;
    public static final int MSG_TYPE_200 = 200;
    public static final int MSG_TYPE_220 = 220;
    public static final int MSG_TYPE_262 = 262;
    public static final int MESSAGE_TYPE_300 = 300;
    public static final int MESSAGE_TYPE_301 = 301;
    public static final int MESSAGE_TYPE_503 = 503;
    public static final int MESSAGE_TYPE_504 = 504;
    public static final int MSG_TYPE_535 = 535;
    public static final int MESSAGE_TYPE_582 = 582;
    public static final int MSG_TYPE_672 = 672;
    public static final int MESSAGE_TYPE_676 = 676;
    public static final int MSG_TYPE_681 = 681;
    public static final int MSG_TYPE_707 = 707;
    public static final int MSG_TYPE_712 = 712;
}
