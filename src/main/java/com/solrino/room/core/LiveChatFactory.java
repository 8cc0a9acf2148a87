/*
 * Builds and reads the JSON envelopes that carry live-room chat messages. Each static build method
 * gets the logged-in account from currentAccount and writes short keys: t (message type), u
 * (sender id), n, l, m, f (room id), the payload c, plus v, vc, vip and vt. It returns the JSON
 * text; with no account most builders return "{}", and on a JSON error they return null.
 * putUserExtras adds a ui block of guard, medal, noble and gift flags, and it reads t back, so t
 * must be set first. ChatMessageParser switches on t to turn received text into LiveChatBean and
 * other beans, checking the s signature for several types through ReceivedMessage.
 */
package com.solrino.room.core;

import com.solrino.base.utils.GsonUtil;
import com.solrino.data.im.IMExtrasData;
import com.solrino.data.live.bubble.Bubble;
import com.solrino.data.live.bubble.DataLiveBubble;
import com.solrino.data.live.bubble.DynamicInfoData;
import com.solrino.data.user.DataPrivilegeResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.network.data.DataMicAndQuestionBean;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.room.network.data.DataQuestionBean;
import com.solrino.room.network.data.DataUIContent;
import com.solrino.room.pk.data.DataPkBattlesResp;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import android.text.TextUtils;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.gift.DataCombinGiftProgress;
import com.solrino.data.gift.DataComboInfo;
import com.solrino.data.gift.awake.DataGoodsAwakeResp;
import com.solrino.data.gift.awake.DataGoodsLevelResp;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.live.DataEnterRoomInfo;
import com.solrino.room.network.data.DataActivePropInfo;
import com.solrino.room.pk.data.DataPkUserInfo;
import com.solrino.sharedbox.lottie.download.logic.GoodsAnimUtil;
import account.ServiceHub;
import app.appinit.AppResources;
import app.log.AppLogger;
import java.net.URLEncoder;
import org.json.JSONArray;
import com.solrino.data.gift.DataBackpackItem;
import com.solrino.data.gift.DataGoodsCollectStyle;
import com.solrino.data.guard.DataUserGuardGroupInfo;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataRoomPicAndVideo;
import com.solrino.data.live.HostChangeMicStatus;
import com.solrino.data.music.DataMusician;
import com.solrino.data.noble.DataNoble;
import com.solrino.data.user.DataBaseMarkLevel;
import com.solrino.data.user.DataEntertainmentMarkLevel;
import com.solrino.data.user.DataUserMedal;
import com.solrino.room.network.data.DataWriteMicInfo;
import com.solrino.sharedbox.guard.utils.GuardUtils;
import android.annotation.SuppressLint;
import com.google.gson.reflect.TypeToken;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.data.gift.DataGroupGiftMsgBean;
import com.solrino.data.guard.FansGroupInfo;
import com.solrino.data.live.DataCommonMsgBean;
import com.solrino.data.live.DataGlobalBroadcast;
import com.solrino.data.rank.DataHourlyRankPopMsgBean;
import com.solrino.room.LiveSwitchConfigData;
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
import com.solrino.room.pk.data.DataPkEndIMBean;
import com.solrino.room.pk.data.DataPkPlayerUserInfo;
import com.solrino.room.redpacket.data.DataGrabRedPacket;
import com.solrino.room.wish.data.DataWishGiftTask;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import app.time.PluralUtils;
import android.util.Log;
import androidx.annotation.NonNull;
import com.solrino.data.guard.FansGroupResp;
import com.solrino.data.im.DataIMAvatarDecorFrame;
import com.solrino.data.im.DataIMDecor;
import com.solrino.data.im.DataIMLiveRoomCar;
import com.solrino.data.unuse.DataMusicEncounter;
import com.solrino.data.user.DataUserPermission;
import com.solrino.room.network.data.DataConnectMicResultInfo;
import app.crypto.SignGenerator;
import java.util.ArrayList;
import com.solrino.data.gift.goods.DataGoodsExtraBean;
import com.solrino.data.home.DataFeedIndex;
import com.solrino.data.im.GiftWinnerInfo;
import com.solrino.data.live.GiftAchieveWishInfo;
import com.solrino.data.unuse.DataMcTopicSingleItem;
import com.solrino.room.network.data.DataWaitingMicListChangeInfo;

/**
 * The builders share one envelope layout. v is the IM protocol version from getClientVersion, and
 * vc is the app version code string computed once at class load. vip comes from putVipType, and vt
 * is the privilege member type, sent only when the account has privilege data.
 */
public class LiveChatFactory {

    /**
     * Tag used for AppLogger calls in this class and its parsers; ReceivedMessage.verifySign logs
     * under the same literal text.
     */
    public static final String LOG_TAG = "LiveRoomFactory";

    /**
     * buildEnterRoomMessage sends this type, and buildChatBean turns it into a bean of display
     * type 1 that carries uc.enterRoomInfo.
     */
    public static final int MSG_TYPE_101 = 101;//进入房间
    /**
     * enterMessage sends this type with only the sender fields; buildChatBean has no branch for
     * 102, so parsing it yields null.
     */
    public static final int MSG_TYPE_102 = 102;//退出房间
    /**
     * buildType103Message sends this type with the common sender fields and no payload.
     */
    public static final int MSG_TYPE_103 = 103;//关注
    /**
     * buildType105Message sends this type and puts the room's actual time in c.
     */
    public static final int MSG_TYPE_105 = 105;//点赞
    /**
     * buildTextMessage and the buildBubbleTextMessage family send text under this literal value.
     * putUserExtras lists it among the types that may carry the random avatar pendant.
     */
    public static final int MSG_TYPE_200 = 200;//打赏
    /**
     * buildNumberMessage sends this type and puts the gift count in n instead of a nickname.
     */
    public static final int MSG_TYPE_210 = 210;//气泡
    /**
     * bubbleMessage sends this type; buildChatBean shows it with a fixed local first-like notice
     * and ignores any c.
     */
    public static final int MSG_TYPE_211 = 211;//魅力值到达50W+发送全服通知
    /**
     * buildGiftMessage sends this type for non-combo gifts. The gift branch of buildChatBean and
     * getReceiveDataGoods both read it back.
     */
    public static final int MSG_TYPE_220 = 220;//直播间震动
    /**
     * buildType230Message sends this type; buildChatBean shows it with the fixed follow-host
     * notice.
     */
    public static final int MSG_TYPE_230 = 230;//礼物特效
    /**
     * buildQuestionMessage sends this type with the serialized question bean as c, which the 240
     * parser branch copies as raw text.
     */
    public static final int MSG_TYPE_240 = 240;//房间送礼
    /**
     * priceMessage sends this type with c holding price and goldPrice. The 241 branch of
     * buildChatBean turns those into a plural gold-price sentence.
     */
    public static final int MSG_TYPE_241 = 241;//年度盛典(200-500之间的礼物)
    /**
     * buildMicListMessage sends this type with the seat list, and getWriteMicList reads only
     * messages of this type.
     */
    public static final int MSG_TYPE_250 = 250;//开启折扣
    /**
     * buildType251Message sends this type with the common sender fields only.
     */
    public static final int MESSAGE_TYPE_251 = 251;//折扣秒杀
    /**
     * buildRoomStateMessage sends this type when open is false; buildChatBean shows it with the
     * host-left text.
     */
    public static final int MESSAGE_TYPE_261 = 261;//下发折扣数
    public static final int MESSAGE_TYPE_262 = 262;//已有人在该场直播中拥有未点亮的徽章
    /**
     * buildImageMessage sends this literal value with the image URL in c.imageUrl and no nickname.
     */
    public static final int MESSAGE_TYPE_300 = 300;//文本消息
    /**
     * simpleMessage sends this type with only the sender fields and no c.
     */
    public static final int MESSAGE_TYPE_303 = 303;//简单的文本消息
    /**
     * imageMessage sends this type, with the image URL under c.imageUrl.
     */
    public static final int MSG_TYPE_302 = 302;//图片消息
    /**
     * buildContentMessage sends this literal value; its content travels only in uc.
     */
    public static final int MESSAGE_TYPE_301 = 301;//图片消息

    /**
     * buildHeartbeatMessage sends this type with only t, u, f, v and vc.
     */
    public static final int MESSAGE_TYPE_503 = 503;//PK开始倒计时
    /**
     * buildHostChangeMicStatusMessage sends this literal value and puts the host mic status inside
     * uc.
     */
    public static final int MESSAGE_TYPE_504 = 504;
    /**
     * buildType513Message sends this type. getMicBean and getMicBeanList build a seat bean from
     * the sender's u and n.
     */
    public static final int MSG_TYPE_513 = 513;//开始PK
    /**
     * buildSeatRoleMessage and buildSeatStateMessage both send this type. The 530 parser branch
     * and getMicBean read it.
     */
    public static final int MESSAGE_TYPE_530 = 530;//请求连麦
    public static final int MSG_TYPE_533 = 533;//拒绝连麦
    /**
     * answerMessage and questionMessage both send this type; buildChatBean copies c verbatim into
     * content.
     */
    public static final int MESSAGE_TYPE_532 = 532;//连麦回答
    /**
     * pkMessage sends this type, with c as a JSON string that lists the other PK participants.
     */
    public static final int MSG_TYPE_542 = 542;//PK人数更新消息

    public static final int MSG_TYPE_550 = 550;//vip浮层展示消息

    public static final int MSG_TYPE_580 = 580;//关麦消息

    /**
     * contentMessage sends this type when isStockBullet is false.
     */
    public static final int MESSAGE_TYPE_582 = 582;
    /**
     * contentMessage sends this type when isStockBullet is true.
     */
    public static final int MSG_TYPE_583 = 583;//清理弹幕
    /**
     * buildUserContentMessage sends this literal value, with content in uc.
     */
    public static final int MSG_TYPE_584 = 584;//连麦异常中断的消息

    /**
     * buildType600Message sends this type with c.roomId.
     */
    public static final int MSG_TYPE_600 = 600;//消息引导收藏
    /**
     * buildType599Message sends this type with c.roomId.
     */
    public static final int MSG_TYPE_599 = 599;//消息引导分享
    /**
     * buildType598Message sends this type with c.roomId.
     */
    public static final int MSG_TYPE_598 = 598;//消息引导穿戴飘屏
    /**
     * buildPermissionMessage sends this literal value, with c.data carrying typeId and isOpen.
     */
    public static final int MSG_TYPE_597 = 597;//消息引导站内直播
    /**
     * buildChatBean keeps a 601 message only when its s signature verifies.
     */
    public static final int MSG_TYPE_601 = 601;//底部浮层控制消息
    /**
     * buildChatBean keeps 603 only when signed; its uc and ui arrive as URL-encoded strings rather
     * than nested objects.
     */
    public static final int MSG_TYPE_603 = 603;//资料卡邀请关注用户
    public static final int MSG_TYPE_604 = 604;//限制发言
    public static final int MSG_TYPE_605 = 605;//禁言
    /**
     * buildChatBean reads 606 as a signed, URL-encoded big-gift banner.
     */
    public static final int MSG_TYPE_606 = 606;//禁止IP
    public static final int MSG_TYPE_608 = 608;//房间标题
    public static final int MSG_TYPE_609 = 609;//房间背景修改
    /**
     * buildChatBean reads 612 as a backpack compound gift from the URL-decoded c.
     */
    public static final int MSG_TYPE_612 = 612;//清理守护
    public static final int MSG_TYPE_613 = 613;//清理所有坐骑
    public static final int MSG_TYPE_614 = 614;//购买弹幕
    /**
     * The gift branch of buildChatBean parses 615 together with 220 and 10004, and
     * getReceiveDataGoods accepts it too.
     */
    public static final int MSG_TYPE_615 = 615;//加入房管
    public static final int MSG_TYPE_616 = 616;//取消房管
    public static final int MSG_TYPE_617 = 617;//扣票
    public static final int MSG_TYPE_667 = 667;//提问消息

    /**
     * buildChatBean reads 620 as a red-packet send notice and takes its text from c.
     */
    public static final int MSG_TYPE_620 = 620;//礼物展示组合礼物
    /**
     * buildChatBean reads 621 as a red-packet grab notice and takes its text from c.
     */
    public static final int MSG_TYPE_621 = 621;//房间推送组合礼物
    public static final int MSG_TYPE_622 = 622;//坐骑
    public static final int MSG_TYPE_630 = 630;//坐骑礼物发送消息
    public static final int MSG_TYPE_631 = 631;//守护消息
    public static final int MSG_TYPE_632 = 632;//房间头像框
    public static final int MSG_TYPE_633 = 633;//连击礼物
    public static final int MSG_TYPE_634 = 634;//勋章恢复消息
    public static final int MSG_TYPE_635 = 635;//红点消息提示
    public static final int MSG_TYPE_636 = 636;//房间外提示
    public static final int MSG_TYPE_637 = 637;//房间现状
    public static final int MSG_TYPE_638 = 638;//禁言白名单
    public static final int MSG_TYPE_639 = 639;//游客登录禁言提示
    public static final int MSG_TYPE_640 = 640;//演出打赏
    public static final int MSG_TYPE_641 = 641;//送幸运扭蛋
    public static final int MSG_TYPE_642 = 642;//挂件列表改变
    public static final int MSG_TYPE_643 = 643;//PK完成宝箱奖励
    public static final int MSG_TYPE_644 = 644;//任务播报
    public static final int MSG_TYPE_645 = 645;//运营侧配置推荐主播
    public static final int MSG_TYPE_646 = 646;//通知滚动条消息
    public static final int MSG_TYPE_647 = 647;//游戏房播报

    /**
     * buildType534Message sends this type; getMicBeanList and getTopicItem read its c object.
     */
    public static final int MSG_TYPE_534 = 534;//连麦位次变化
    /**
     * buildType535Message sends this type, with c.ml built from DataWriteMicInfo.
     */
    public static final int MSG_TYPE_535 = 535;//开麦
    /**
     * buildType536Message sends this type; its c also carries is_auto_hangup.
     */
    public static final int MSG_TYPE_536 = 536;//关麦
    /**
     * buildPkInvitation sends this literal value; the parser copies its string c into content.
     */
    public static final int MSG_TYPE_540 = 540;//是否允许多人连麦
    /**
     * buildVoiceConnectInvitation sends this literal value with a currentUsers list inside c.
     */
    public static final int MSG_TYPE_541 = 541;//连麦状态指令

    public static final int MSG_TYPE_648 = 648;//直播间口令红包展示
    public static final int MSG_TYPE_649 = 649;//进入直播间口令红包提示
    public static final int MSG_TYPE_650 = 650;//弹消息播报横幅广告
    public static final int MSG_TYPE_651 = 651;//同时关注主播
    public static final int MSG_TYPE_652 = 652;//参与活动免门槛打赏
    public static final int MSG_TYPE_654 = 654;//连麦异常中断
    public static final int MSG_TYPE_656 = 656;//送礼播报日榜帮助位播报
    public static final int MSG_TYPE_657 = 657;//设置语音直播间横幅状态消息
    public static final int MSG_TYPE_659 = 659;//语音直播间声浪广场全服播报消息
    public static final int MSG_TYPE_661 = 661;//中全服广播提示购买口令红包
    public static final int MSG_TYPE_662 = 662;//主播间广播的消息
    public static final int MSG_TYPE_663 = 663;//向礼物接收者送出礼物指定位置的方向
    public static final int MSG_TYPE_665 = 665;//视频直播间美颜消息
    public static final int MSG_TYPE_670 = 670;//设置直播间开放性/暂停开放性状态
    public static final int MSG_TYPE_664 = 664;//恢复麦上音频消息

    public static final int MSG_TYPE_678 = 678;//直播间公告


    public static final int MSG_TYPE_666 = 666;//视频直播间美颜消息
    public static final int MSG_TYPE_671 = 671;//设置直播间开放性/暂停开放性状态

    public static final int MSG_TYPE_672 = 672;//密码直播间有主播进入房间，管理员、游客、主播切主播
    public static final int MSG_TYPE_673 = 673;//密码直播间有正式用户进入直播间
    public static final int MSG_TYPE_674 = 674;//密码直播间关闭密码锁通知
    public static final int MSG_TYPE_675 = 675;//主播间举报某用户的消息ID
    public static final int MESSAGE_TYPE_676 = 676;
    public static final int MSG_TYPE_677 = 677;//购买直播间入场特效
    public static final int MSG_TYPE_680 = 680;//够买直播间弹幕
    public static final int MSG_TYPE_681 = 681;//设置有声动态是否开启
    public static final int MSG_TYPE_679 = 679;//设置视频直播间ar开启/关闭的状态
    /**
     * buildGiftMessage sends this type for combo gifts. putUserExtras sets dmt only for this type,
     * and getReceiveDataGoods accepts it.
     */
    public static final int MSG_TYPE_10004 = 10004;//直播间字符播报,在哪个房间接收就在哪个房间刷屏
    public static final int MSG_TYPE_683 = 683;//直播间特效道具权益漫出消息
    public static final int MSG_TYPE_682 = 682;//设置特效预览直播间是否屏蔽其他直播间特效
    public static final int MSG_TYPE_684 = 684;//开启或关闭钥匙守护

    public static final int MSG_TYPE_685 = 685;//房间美颜消息
    public static final int MSG_TYPE_686 = 686;//构建投票消息

    /**
     * buildType700Message sends this literal value with a serialized picture-and-video object as
     * c.
     */
    public static final int MSG_TYPE_700 = 700;//房间内口令红包
    /**
     * buildBubbleMessage sends this literal value; the 701 parser branch reads its bubble from uc.
     */
    public static final int MSG_TYPE_701 = 701;//房间内口令红包

    /**
     * buildVideoMessage sends this literal value with the video details in c.
     */
    public static final int MSG_TYPE_702 = 702;// 平板分享直播间
    /**
     * buildEmptyMessage sends this literal value with an empty string as c and m fixed at 0.
     */
    public static final int MSG_TYPE_703 = 703;// pad用户收藏了直播间
    /**
     * buildStatusMessage sends this literal value with c.status and m fixed at 0.
     */
    public static final int MSG_TYPE_704 = 704;// pc 分享直播間
    /**
     * buildType705Message sends this literal value with a serialized picture-and-video object as
     * c.
     */
    public static final int MSG_TYPE_705 = 705;// pad用户进入有密码的直播间
    /**
     * chatMessage sends this type; the 706 parser branch reads the content, bubble and ui data.
     */
    public static final int MSG_TYPE_706 = 706;// 发弹幕消息
    /**
     * buildChatBean keeps a 707 message only when signed, with content taken from the URL-decoded
     * c.
     */
    public static final int MSG_TYPE_707 = 707;// 打赏消息
    /**
     * The 708 parser branch shares 659's handling and reads the text field of a JSON c.
     */
    public static final int MSG_TYPE_708 = 708;// 直播间音频断流/推流中断/恢复
    /**
     * buildMicApplyMessage (c.type 1), buildMicInviteMessage (c.type 2) and typedMessage all send
     * this type; getConnectMicResult2 reads it.
     */
    public static final int MSG_TYPE_709 = 709;// 直播间视频断流/推流中断/恢复
    /**
     * buildConnectMicRequestMessage sends this literal value with the invite kind and request id.
     */
    public static final int MSG_TYPE_710 = 710;// 视频连麦与语音连麦切换消息
    /**
     * buildConnectMicResultMessage sends this type, and ReceivedMessage.getConnectMicResult reads
     * it back; c.result is 1 for accepted and 2 otherwise.
     */
    public static final int MSG_TYPE_711 = 711;// 波次优惠礼包进度消息
    public static final int MSG_TYPE_712 = 712;// 运营可选语音房私信房间内的用户
    public static final int MSG_TYPE_713 = 713;//主播间6位数键值对类型
    public static final int MSG_TYPE_714 = 714;//主播间切直播后还原声音
    public static final int MSG_TYPE_715 = 715;//主播间重连开始推流
    /**
     * micMessage sends this type, and getMicBean parses its c back into a DataMicBean.
     */
    public static final int MSG_TYPE_716 = 716;//用户操作麦序提交
    /**
     * inviteMessage sends this type, and getMicBean parses its c back into a DataMicBean.
     */
    public static final int MSG_TYPE_717 = 717;//用户操作麦序提交
    public static final int MSG_TYPE_720 = 720;//发送彩蛋浮层礼物
    public static final int MSG_TYPE_721 = 721;//好友来了消息提示
    public static final int MSG_TYPE_722 = 722;//房间标签置顶消息
    public static final int MSG_TYPE_724 = 724;//房间标签置顶消息
    public static final int MSG_TYPE_725 = 725;//房间公告打开或关闭
    public static final int MSG_TYPE_726 = 726;//主播间主题消息
    public static final int MSG_TYPE_727 = 727;//voting

    /**
     * roomMessage sends this literal value with c.roomId.
     */
    public static final int MSG_TYPE_800 = 800;//推荐直播间消息

    /**
     * 5 × 60 × 1000 = 300000 ms. This is the same window that the level-upgrade check and the
     * new-guard check write as the literal 300000.
     */
    public static final long FIVE_MINUTES_MS = 5 * 60 * 1000L;
    /**
     * String form of the app version code, computed once during class initialization by
     * getAppVersion. AppResources must already hold a context when this class is first touched.
     */
    public static final String CLIENT_VERSION = getAppVersion();

    /**
     * Builds a type-532 answer. It writes the account's nickname into the caller's bean as
     * answerNickname before Gson serializes it, so the passed bean is changed as a side effect.
     * Unlike questionMessage it sends no l, m or uc.
     */
    public static String answerMessage(DataMicAndQuestionBean dataMicAndQuestionBean, long roomId) {
        try {
            JSONObject object = new JSONObject();
            DataLogin dataLogin = currentAccount();
            if (dataLogin != null) {
                object.put("t", MESSAGE_TYPE_532);
                object.put("u", dataLogin.getUid());
                dataMicAndQuestionBean.setAnswerNickname(dataLogin.getNickname());
                // c is a nested object made by parsing Gson's output back into a JSONObject, so
                // the wire keys follow DataMicAndQuestionBean's serialized field names.
                object.put("c", new JSONObject(GsonUtil.toJson(dataMicAndQuestionBean)));
                object.put("f", String.valueOf(roomId));
                // v is the IM protocol version from getClientVersion, while vc is the cached app
                // version code; receivers see both.
                object.put("v", getClientVersion());
                object.put("vc",CLIENT_VERSION);
                putVipType(object, dataLogin);

                // vt is written only when privilege data exists, so an account without it sends no
                // vt key at all, rather than 0.
                DataPrivilegeResp dataPrivilegeResp = dataLogin.getPrivilegeResp();
                if (dataPrivilegeResp != null) {
                    object.put("vt", dataPrivilegeResp.getMemberType());
                }
            }
            // With no logged-in account nothing was put, so the result is "{}" rather than null.
            // Only a JSONException produces null.
            return object.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Copies the question's display fields into a fresh DataMicAndQuestionBean, attaches the
     * current mic list as ml, and sends it as type 532. Unlike answerMessage it also sends l, m
     * and an optional uc; the caller's DataQuestionBean is left unchanged.
     */
    public static String questionMessage(DataQuestionBean dataQuestion, List<DataMicBean> micList,
                                         long roomId, DataUIContent dataUIContent) {
        try {
            DataMicAndQuestionBean dataMicAndQuestionBean = new DataMicAndQuestionBean();
            dataMicAndQuestionBean.setQuestionNickname(dataQuestion.getQuestionNickname());
            dataMicAndQuestionBean.setContent(dataQuestion.getContent());
            dataMicAndQuestionBean.setAnswerHeadUrl(dataQuestion.getAnswerHeadUrl());
            dataMicAndQuestionBean.setQuestionHeadUrl(dataQuestion.getQuestionHeadUrl());
            dataMicAndQuestionBean.setAnswerNickname(dataQuestion.getAnswerNickname());
            dataMicAndQuestionBean.setAvatarFrame(dataQuestion.getAvatarFrame());
            // ml is a public field on the bean, so the whole mic list is serialized into c
            // together with the question.
            dataMicAndQuestionBean.ml = micList;

            DataLogin dataLogin = currentAccount();
            JSONObject object = new JSONObject();
            if (dataLogin != null) {
                object.put("t", MESSAGE_TYPE_532);
                object.put("u", dataLogin.getUid());
                // Overwrites the answerNickname copied from dataQuestion a few lines above with
                // the sender's nickname, so the copied value never reaches c when an account
                // exists.
                dataMicAndQuestionBean.setAnswerNickname(dataLogin.getNickname());
                object.put("c", new JSONObject(GsonUtil.toJson(dataMicAndQuestionBean)));
                object.put("l", dataLogin.getLevel());
                object.put("m", dataLogin.getIsManager());
                object.put("f", String.valueOf(roomId));
                // v is written only inside this branch, so a call with null UI content sends vc
                // but no v.
                if (dataUIContent != null) {
                    String d = GsonUtil.toJson(dataUIContent);
                    object.put("uc", new JSONObject(d));
                    object.put("v", getClientVersion());
                }
                object.put("vc",CLIENT_VERSION);
                putVipType(object, dataLogin);

                DataPrivilegeResp dataPrivilegeResp = dataLogin.getPrivilegeResp();
                if (dataPrivilegeResp != null) {
                    object.put("vt", dataPrivilegeResp.getMemberType());
                }
            }
            return object.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Builds a type-706 chat line with sender identity, the raw content, a uc block and the ui
     * extras. It catches Exception, not just JSONException, so any failure in Gson or the extras
     * returns null.
     */
    public static String chatMessage(long roomId, String content, DataLiveBubble bubble) {
        try {
            DataLogin dataLogin = currentAccount();
            JSONObject object = new JSONObject();
            if (dataLogin != null) {
                object.put("t", MSG_TYPE_706);
                object.put("u", dataLogin.getUid());
                object.put("l", dataLogin.getLevel());
                object.put("n", dataLogin.getNickname());
                object.put("m", dataLogin.getIsManager());
                object.put("f", String.valueOf(roomId));
                object.put("c", content);
                object.put("v", getClientVersion());
                object.put("vc",CLIENT_VERSION);
                putVipType(object, dataLogin);
                object.put("g", dataLogin.getGender());
                object.put("a", dataLogin.getAvatar());
                DataPrivilegeResp dataPrivilegeResp = dataLogin.getPrivilegeResp();
                if (dataPrivilegeResp != null) {
                    object.put("vt", dataPrivilegeResp.getMemberType());
                }

                // uc is always present but holds a bubble only for a positive pendant id; a null
                // bubble or a pendant id of 0 sends an IMExtrasData without a bubble.
                IMExtrasData data = new IMExtrasData();
                if (bubble != null && bubble.getPendantId() > 0) {
                    data.setBubble(toBubble(bubble));
                }
                String extras = GsonUtil.toJson(data);
                JSONObject u = new JSONObject(extras);
                object.put("uc", u);
                // Must follow the t assignment, because putUserExtras reads t to decide on the
                // random avatar pendant, and 706 is one of the types that get it.
                putBaseExtras(roomId, dataLogin, object);
            }
            return object.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sends the literal type 800. c.roomId and f carry the same id, once as a number and once as a
     * string.
     */
    public static String roomMessage(long roomId) {
        try {
            DataLogin dataLogin = currentAccount();
            JSONObject object = new JSONObject();
            if (dataLogin != null) {
                object.put("t", 800);
                object.put("u", dataLogin.getUid());
                object.put("n", dataLogin.getNickname());
                object.put("c", new JSONObject().put("roomId", roomId));
                object.put("l", dataLogin.getLevel());
                object.put("m", dataLogin.getIsManager());
                object.put("f", String.valueOf(roomId));
                object.put("v", getClientVersion());
                object.put("vc",CLIENT_VERSION);
                putVipType(object, dataLogin);
                DataPrivilegeResp dataPrivilegeResp = dataLogin.getPrivilegeResp();
                if (dataPrivilegeResp != null) {
                    object.put("vt", dataPrivilegeResp.getMemberType());
                }
            }
            return object.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sends type 102 with only sender fields; the entry message with enter effects and prop data
     * is built by buildEnterRoomMessage as type 101.
     */
    public static String enterMessage(long roomId) {
        try {
            DataLogin dataLogin = currentAccount();
            JSONObject object = new JSONObject();
            if (dataLogin != null) {
                object.put("t", MSG_TYPE_102);
                object.put("u", dataLogin.getUid());
                object.put("n", dataLogin.getNickname());
                object.put("l", dataLogin.getLevel());
                object.put("m", dataLogin.getIsManager());
                object.put("f", String.valueOf(roomId));
                object.put("v", getClientVersion());
                object.put("vc",CLIENT_VERSION);
                putVipType(object, dataLogin);
                DataPrivilegeResp dataPrivilegeResp = dataLogin.getPrivilegeResp();
                if (dataPrivilegeResp != null) {
                    object.put("vt", dataPrivilegeResp.getMemberType());
                }
            }
            return object.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Sends 583 when isStockBullet is true and 582 otherwise. The UI content goes into uc, and v
     * is sent only together with it.
     */
    public static String contentMessage(long roomId, DataUIContent dataUIContent, boolean isStockBullet) {
        try {
            DataLogin dataLogin = currentAccount();
            JSONObject object = new JSONObject();
            if (dataLogin != null) {
                object.put("t", isStockBullet ? MSG_TYPE_583 : MESSAGE_TYPE_582);
                object.put("u", dataLogin.getUid());
                object.put("l", dataLogin.getLevel());
                object.put("m", dataLogin.getIsManager());
                object.put("f", String.valueOf(roomId));
                if (dataUIContent != null) {
                    String d = GsonUtil.toJson(dataUIContent);
                    object.put("uc", new JSONObject(d));
                    object.put("v", getClientVersion());
                }
                object.put("vc",CLIENT_VERSION);
                putVipType(object, dataLogin);
                DataPrivilegeResp dataPrivilegeResp = dataLogin.getPrivilegeResp();
                if (dataPrivilegeResp != null) {
                    object.put("vt", dataPrivilegeResp.getMemberType());
                }
            }
            return object.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Builds type 241 with c holding price and goldPrice. A receiver treats a goldPrice of zero or
     * less as the exchange rate times price, so goldPrice 0 with price 5 at rate 10 is shown as
     * 50.
     */
    public static String priceMessage(int price, int goldPrice, long roomId, DataLiveBubble bubble) {
        try {
            JSONObject object = new JSONObject();
            // t is written before the account check, so with no account the result is {"t":241}
            // instead of "{}".
            object.put("t", 241);
            DataLogin dataLogin = currentAccount();
            if (dataLogin != null) {
                object.put("u", dataLogin.getUid());
                object.put("n", dataLogin.getNickname());
                JSONObject priceObject = new JSONObject();
                priceObject.put("price", price);
                priceObject.put("goldPrice", goldPrice);
                object.put("c", priceObject);

                object.put("l", dataLogin.getLevel());
                object.put("m", dataLogin.getIsManager());
                object.put("f", String.valueOf(roomId));
                object.put("v", getClientVersion());
                object.put("vc",CLIENT_VERSION);
                putVipType(object, dataLogin);
                object.put("g", dataLogin.getGender());
                object.put("a", dataLogin.getAvatar());
                DataPrivilegeResp dataPrivilegeResp = dataLogin.getPrivilegeResp();
                if (dataPrivilegeResp != null) {
                    object.put("vt", dataPrivilegeResp.getMemberType());
                }

                IMExtrasData data = new IMExtrasData();
                if (bubble != null && bubble.getPendantId() > 0) {
                    data.setBubble(toBubble(bubble));
                }
                String extras = GsonUtil.toJson(data);
                JSONObject u = new JSONObject(extras);
                object.put("uc", u);
                putBaseExtras(roomId, dataLogin, object);
            }
            return object.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Type 303 carries no payload; receivers get only the sender fields.
     */
    public static String simpleMessage(long roomId) {
        try {
            DataLogin dataLogin = currentAccount();
            JSONObject object = new JSONObject();
            if (dataLogin != null) {
                object.put("t", MESSAGE_TYPE_303);
                object.put("u", dataLogin.getUid());
                object.put("l", dataLogin.getLevel());
                object.put("m", dataLogin.getIsManager());
                object.put("f", String.valueOf(roomId));
                object.put("v", getClientVersion());
                object.put("vc",CLIENT_VERSION);
                putVipType(object, dataLogin);
                DataPrivilegeResp dataPrivilegeResp = dataLogin.getPrivilegeResp();
                if (dataPrivilegeResp != null) {
                    object.put("vt", dataPrivilegeResp.getMemberType());
                }
            }
            return object.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Type 717 names another user in c.id and c.nickname, with handleId set to the sender's own
     * uid; getMicBean on the receiver parses c back into a DataMicBean.
     */
    public static String inviteMessage(long roomId, long id, String nickname) {
        try {
            DataLogin dataLogin = currentAccount();
            JSONObject object = new JSONObject();
            if (dataLogin != null) {
                object.put("t", MSG_TYPE_717);
                object.put("u", dataLogin.getUid());
                object.put("n", dataLogin.getNickname());
                JSONObject userObject = new JSONObject();
                userObject.put("id", id);
                userObject.put("nickname", nickname);
                userObject.put("handleId", dataLogin.getUid());
                object.put("c", userObject);

                object.put("l", dataLogin.getLevel());
                object.put("m", dataLogin.getIsManager());
                object.put("f", String.valueOf(roomId));
                object.put("v", getClientVersion());
                object.put("vc",CLIENT_VERSION);
                putVipType(object, dataLogin);
                DataPrivilegeResp dataPrivilegeResp = dataLogin.getPrivilegeResp();
                if (dataPrivilegeResp != null) {
                    object.put("vt", dataPrivilegeResp.getMemberType());
                }
            }
            return object.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Returns null at once for a null bean, whereas most builders return null only on a JSON
     * error.
     */
    public static String micMessage(DataMicBean dataMicBean, long roomId) {
        // c copies the seat's id, communicateId, duration, endTime and nickname, and sets handleId
        // to the sender's uid.
        if (dataMicBean == null) {
            return null;
        }

        try {
            DataLogin dataLogin = currentAccount();
            JSONObject object = new JSONObject();
            if (dataLogin != null) {
                object.put("t", MSG_TYPE_716);
                object.put("u", dataLogin.getUid());
                object.put("n", dataLogin.getNickname());

                JSONObject userObject = new JSONObject();
                userObject.put("id", dataMicBean.getId());
                userObject.put("communicateId", dataMicBean.getCommunicateId());
                userObject.put("duration", dataMicBean.getDuration());
                userObject.put("endTime", dataMicBean.getEndTime());
                userObject.put("nickname", dataMicBean.getNickname());
                userObject.put("handleId", dataLogin.getUid());
                object.put("c", userObject);

                object.put("l", dataLogin.getLevel());
                object.put("m", dataLogin.getIsManager());
                object.put("f", String.valueOf(roomId));
                object.put("v", getClientVersion());
                object.put("vc",CLIENT_VERSION);
                putVipType(object, dataLogin);
                DataPrivilegeResp dataPrivilegeResp = dataLogin.getPrivilegeResp();
                if (dataPrivilegeResp != null) {
                    object.put("vt", dataPrivilegeResp.getMemberType());
                }
            }
            return object.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Type 302 with the URL in c.imageUrl; it sends no nickname, avatar or ui.
     */
    public static String imageMessage(String url, long roomId) {
        try {
            DataLogin dataLogin = currentAccount();
            JSONObject object = new JSONObject();
            if (dataLogin != null) {
                object.put("t", MSG_TYPE_302);
                object.put("u", dataLogin.getUid());
                object.put("c", new JSONObject().put("imageUrl", url));
                object.put("l", dataLogin.getLevel());
                object.put("m", dataLogin.getIsManager());
                object.put("f", String.valueOf(roomId));
                object.put("v", getClientVersion());
                object.put("vc",CLIENT_VERSION);
                putVipType(object, dataLogin);

                DataPrivilegeResp dataPrivilegeResp = dataLogin.getPrivilegeResp();
                if (dataPrivilegeResp != null) {
                    object.put("vt", dataPrivilegeResp.getMemberType());
                }
            }
            return object.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Maps a DataLiveBubble to the wire Bubble: the pendant id becomes bubbleId and the goods id
     * goes into dynamicInfo. A null input yields an empty Bubble; the callers here pass only
     * bubbles with a positive pendant id.
     */
    private static Bubble toBubble(DataLiveBubble data) {
        Bubble bubble = new Bubble();
        if (data != null) {
            bubble.setBubbleId(data.getPendantId());
            DynamicInfoData info = new DynamicInfoData();
            info.setGoodsId(data.getGoodsId());
            bubble.setDynamicInfo(info);
        }
        return bubble;
    }

    /**
     * Sends type 709 whose c holds only the caller's type code and the sender as handleId.
     * getConnectMicResult2 reads those two keys, and its other fields fall back to 0 or empty
     * strings.
     */
    public static String typedMessage(long roomId, int type) {
        try {
            DataLogin dataLogin = currentAccount();
            JSONObject object = new JSONObject();
            if (dataLogin != null) {
                object.put("t", MSG_TYPE_709);
                object.put("u", dataLogin.getUid());
                object.put("n", dataLogin.getNickname());

                JSONObject userObject = new JSONObject();
                userObject.put("type", type);
                userObject.put("handleId", dataLogin.getUid());
                object.put("c", userObject);

                object.put("l", dataLogin.getLevel());
                object.put("m", dataLogin.getIsManager());
                object.put("f", String.valueOf(roomId));
                object.put("v", getClientVersion());
                object.put("vc",CLIENT_VERSION);
                putVipType(object, dataLogin);
                DataPrivilegeResp dataPrivilegeResp = dataLogin.getPrivilegeResp();
                if (dataPrivilegeResp != null) {
                    object.put("vt", dataPrivilegeResp.getMemberType());
                }
            }
            return object.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Type 211 carries avatar, gender, a uc bubble and the ui extras; 211 is on putUserExtras's
     * pendant list.
     */
    public static String bubbleMessage(long roomId, DataLiveBubble bubble) {
        try {
            DataLogin dataLogin = currentAccount();
            JSONObject object = new JSONObject();
            if (dataLogin != null) {
                object.put("t", MSG_TYPE_211);
                object.put("u", dataLogin.getUid());
                object.put("n", dataLogin.getNickname());
                object.put("l", dataLogin.getLevel());
                object.put("m", dataLogin.getIsManager());
                object.put("f", String.valueOf(roomId));
                object.put("v", getClientVersion());
                object.put("vc",CLIENT_VERSION);
                putVipType(object, dataLogin);
                object.put("a", dataLogin.getAvatar());
                object.put("g", dataLogin.getGender());

                DataPrivilegeResp dataPrivilegeResp = dataLogin.getPrivilegeResp();
                if (dataPrivilegeResp != null) {
                    object.put("vt", dataPrivilegeResp.getMemberType());
                }
                IMExtrasData data = new IMExtrasData();
                if (bubble != null && bubble.getPendantId() > 0) {
                    data.setBubble(toBubble(bubble));
                }
                String extras = GsonUtil.toJson(data);
                JSONObject u = new JSONObject(extras);
                object.put("uc", u);
                putBaseExtras(roomId, dataLogin, object);
            }
            return object.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Builds type 542. Here n is a localized label, not a nickname, and f is put as a number
     * rather than a string.
     */
    public static String pkMessage(long roomId, long pkId, List<DataPkBattlesResp> pkBattlesResps) {
        try {
            DataLogin dataLogin = currentAccount();
            JSONObject object = new JSONObject();
            if (dataLogin != null) {
                object.put("n", AppResources.getInstance().getContext()
                        .getResources().getString(R.string.live_friend_pk));
                object.put("u", dataLogin.getUid());
                object.put("t", MSG_TYPE_542);
                object.put("f", roomId);

                JSONObject cObject = new JSONObject();
                cObject.put("roomId", roomId);
                cObject.put("pkId", pkId);
                cObject.put("sponorUid", dataLogin.getUid());
                // currentUsers lists the other participants; buildJoinUserArray drops the sender's
                // own uid and any entry without user info.
                cObject.put("currentUsers", buildJoinUserArray(dataLogin.getUid(), pkBattlesResps));

                // c is the PK object serialized to a string, so a receiver must parse c a second
                // time to reach roomId, pkId and currentUsers.
                object.put("c", cObject.toString());
                object.put("v", getClientVersion());
                object.put("vc",CLIENT_VERSION);
                putVipType(object, dataLogin);
                DataPrivilegeResp dataPrivilegeResp = dataLogin.getPrivilegeResp();
                if (dataPrivilegeResp != null) {
                    object.put("vt", dataPrivilegeResp.getMemberType());
                }
            }
            return object.toString();
        } catch (JSONException e) {
            return null;
        }
    }


    /**
     * Builds a type-200 text line with the raw text in c, sender avatar and gender, an optional
     * level-upgrade flag in uc and the ui extras.
     */
    public static String buildTextMessage(String text, long roomID) {

        try {
            DataLogin user = currentAccount();

            JSONObject jsonObject = new JSONObject();
            // u is taken from getId below, where most builders use getUid.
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
                // uc is added only when the account has a positive level-upgrade time.
                IMExtrasData imExtrasData = null;
                long receiveLevelUpgradeTime = user.getReceiveLevelUpgradeTime();
                if (receiveLevelUpgradeTime > 0) {
                    long currentTime = System.currentTimeMillis();
                    // The flag is 1 within 300000 ms of the upgrade: an upgrade 120000 ms ago
                    // gives 1, and one 400000 ms ago gives 0.
                    boolean recentLevelUp = currentTime - receiveLevelUpgradeTime <= 300000;
                    imExtrasData = new IMExtrasData(recentLevelUp ? 1 : 0);
                }

                if (imExtrasData != null) {
                    String userText = GsonUtil.toJson(imExtrasData);
                    JSONObject ucObject = new JSONObject(userText);
                    jsonObject.put("uc", ucObject);
                }
                // Runs after t is set to 200, so the random avatar pendant can be added.
                putBaseExtras(roomID, user, jsonObject);
            }
            return jsonObject.toString();
        } catch (JSONException e) {
        }
        return null;
    }

    /**
     * Text message with an optional bubble; mst, pid and emid are all left out of uc.
     */
    public static String buildBubbleTextMessage(String text, long roomID, DataLiveBubble bubble) {
        return buildBubbleTextMessageWithMst(text, roomID, bubble, null);
    }

    /**
     * Passes null for pid and emid so that only mst, when given, is added to uc.
     */
    public static String buildBubbleTextMessageWithMst(String text, long roomID, DataLiveBubble bubble, Integer mst) {
        return buildBubbleTextMessageWithExtras(text, roomID, bubble, mst, null, null);
    }

    /**
     * 文字消息，uc 中可附带气泡及 mst、pid、emid
     */
    public static String buildBubbleTextMessageWithExtras(String text, long roomID, DataLiveBubble bubble, Integer mst, Long pid, Long emid) {

        // Same envelope as buildTextMessage, except that uc is always sent here and can also carry
        // a bubble plus the mst, pid and emid values.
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

                // Without an upgrade time an empty IMExtrasData is still serialized, so uc is
                // never missing here.
                if (imExtrasData == null) {
                    imExtrasData = new IMExtrasData();
                }
                if (bubble != null && bubble.getPendantId() > 0) {
                    imExtrasData.setBubble(toBubble(bubble));
                }
                String userText = GsonUtil.toJson(imExtrasData);
                JSONObject ucObject = new JSONObject(userText);
                // mst, pid and emid are added to the parsed JSON after Gson runs, so they sit
                // beside the IMExtrasData fields. A null argument leaves its key out; for example,
                // mst 3, pid null and emid 9 give a uc with mst and emid only.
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

    /**
     * Type 300 with the URL in c.imageUrl; it sends no nickname, and v only when UI content is
     * given.
     */
    public static String buildImageMessage(String imageUrl, long roomID, DataUIContent dataLiveContent) {
        try {
            DataLogin user = currentAccount();
            JSONObject jsonObject = new JSONObject();

            if (user != null) {

                // The literal 300 here is the value of MESSAGE_TYPE_300.
                jsonObject.put("t", 300);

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

    /**
     * Type 240 question. The account nickname is written into the caller's bean before
     * serialization, so the passed object is changed.
     */
    public static String buildQuestionMessage(DataQuestionBean dataQuestionBean, long roomID, DataUIContent dataLiveContent) {

        try {
            DataLogin user = currentAccount();

            JSONObject jsonObject = new JSONObject();
            if (user != null) {
                //t
                jsonObject.put("t", MSG_TYPE_240);
                jsonObject.put("u", user.getUid());

                // Mutates dataQuestionBean in place; a caller that reuses the bean will see the
                // sender's nickname as answerNickname afterwards.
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

    /**
     * Type 101 whose uc carries enterRoomInfo, which the 101 parser branch reads back. The
     * no-argument IMExtrasData is used, so this builder sets no level-upgrade value.
     */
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

                // enterRoomInfo may be null; it is passed to the extras object as is.
                IMExtrasData imExtrasData = new IMExtrasData();
                imExtrasData.setEnterRoomInfo(enterRoomInfo);
                String userText = GsonUtil.toJson(imExtrasData);
                JSONObject ucObject = new JSONObject(userText);
                jsonObject.put("uc", ucObject);

                putBaseExtras(roomID, user, jsonObject);

                // The ri block is inserted into the ui object made by putBaseExtras, so it must
                // come after that call. If putUserExtras hit a JSON error it wrote no ui,
                // getJSONObject then throws, and the method returns null.
                if (propInfo != null) {
                    JSONObject ui = jsonObject.getJSONObject("ui");
                    if (ui != null) {
                        JSONObject ri = new JSONObject();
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

    /**
     * Type 301 with no c; all content goes in uc, and v is written only together with it.
     */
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

    /**
     * Builds the gift broadcast. c is a hand-built goods object with counts, price, combo steps,
     * level and awake data. ui gets gift-only flags because putUserExtras receives the goods;
     * dataGoods must be non-null, as it is read without a check.
     */
    public static String buildGiftMessage(DataGoods dataGoods, int totalCount, int giftCount, boolean doubleHit, boolean isCombo, long roomID, String receiverImageUrl, boolean isBomb, DataLiveBubble bubble) {
        try {
            JSONObject jsonObject = new JSONObject();
            // isCombo picks 10004, otherwise 220. The chosen type also decides whether
            // putUserExtras may add dmt, which it does only for 10004.
            int msgType = isCombo ? MSG_TYPE_10004 : MSG_TYPE_220;
            DataLogin user = currentAccount();
            if (user != null) {

                jsonObject.put("t", msgType);

                jsonObject.put("u", user.getUid());

                jsonObject.put("a", user.getAvatar());

                jsonObject.put("n", user.getNickname());

                jsonObject.put("g", user.getGender());

                JSONObject g = new JSONObject();
                // Goods fields are copied by hand, so a field reaches the wire only when it is
                // added here and read back in getDataGoods.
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
                    // Only currentProgress of the progress response is sent.
                    DataCombinGiftProgress giftProgressResp = dataGoods.getGiftProgressResp();
                    JSONObject giftProgressRespJson = new JSONObject();
                    giftProgressRespJson.put("currentProgress", giftProgressResp.getCurrentProgress());
                    g.put("giftProgressResp", giftProgressRespJson);
                }

                // With the custom combo switch on and an info list present, combo steps come from
                // that list with step 1 removed, so [1, 10, 66] becomes [10, 66]. Otherwise
                // getComboList is copied unchanged, and comboList is left out when both are null.
                if (ServiceHub.getInstance().getGiftModuleService().isCustomComboSwitcher() && dataGoods.getComboInfoList() != null) {
                    JSONArray jsonArray = new JSONArray();
                    for (DataComboInfo info : dataGoods.getComboInfoList()) {
                        if (info.getNumber() != 1) {
                            jsonArray.put(info.getNumber());
                        }
                    }
                    g.put("comboList", jsonArray);
                } else if (dataGoods.getComboList() != null) {
                    JSONArray jsonArray = new JSONArray();
                    for (Integer num : dataGoods.getComboList()) {
                        jsonArray.put(num);
                    }
                    g.put("comboList", jsonArray);
                }

                // doubleCount and price depend on giftCount and, under the custom switch, on
                // whether the goods can animate. With price 10, giftCount 5 and totalCount 3:
                // switch off or not displayable gives doubleCount 5 and price 50, and displayable
                // gives doubleCount 3 and price 50. With giftCount 1, every path gives 3 and 10.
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

                // sendVersion is always 1 from this builder; getDataGoods copies the received
                // value back into the goods.
                g.put("sendVersion", 1);

                // The receiver's id and name travel with the goods. The parser uses the name in
                // the gift sentence and the id in the fans-group owner check against anchorUid.
                g.put("giftReceiverID", dataGoods.getGiftReceiverID());

                g.put("giftReceiverName", dataGoods.getGiftReceiverName());

                g.put("sizeType", dataGoods.getSizeType());

                g.put("receiverHeadImageUrl", receiverImageUrl);

                g.put("no", dataGoods.getOrderNo());

                g.put("isInReceiverFansType", dataGoods.getIsInReceiverFansType());

                // gl and ga are nested only when the goods have level or awake data, each written
                // with short keys.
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

                // uc always holds an IMExtrasData, with a bubble only for a positive pendant id.
                IMExtrasData imExtrasData = new IMExtrasData();
                if (bubble != null && bubble.getPendantId() > 0){
                    imExtrasData.setBubble(toBubble(bubble));
                }
                String userText = GsonUtil.toJson(imExtrasData);
                JSONObject ucObject = new JSONObject(userText);
                jsonObject.put("uc", ucObject);
                // Passes dataGoods so ui can carry the winner, decor, wish, collect-style and
                // dewdrop flags. t is already set at this point, which putUserExtras relies on.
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
        // Type 250 lists each seat's id and micStatus under c.micList, the keys getWriteMicList
        // reads. A null micSeatsList throws inside the try, and because Exception is caught the
        // result is null.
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
                // Only id and micStatus of each seat are sent; other seat data stays local.
                for (DataMicBean seat:micSeatsList){
                    JSONObject object = new JSONObject();
                    object.put("id",seat.getId());
                    object.put("micStatus",seat.getMicStatus());
                    array.put(object);
                }
                micMster.put("micList",array);
                // handleId is sent only when isHostEnter is true; a receiver using optLong then
                // reads 0 in the other case.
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

                // v is always sent here, unlike builders that send it only with UI content.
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
     * Type 210 puts the gift count in n, the key other messages use for the nickname, so receivers
     * of this type must not read n as a name.
     */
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
        // Type 540 invitation. n is a localized label, f is numeric, and c is a JSON string with
        // roomId, pkSetting, pkId and sponorUid; the parser copies that string into content
        // unchanged.
        try {
            DataLogin user = currentAccount();

            JSONObject jsonObject = new JSONObject();
            if (user != null) {
                // The label comes from Android resources through AppResources, so it is in the
                // sender's language, not the receiver's.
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
        // Type 659 without u, n, l, m or vt; only f, v, c, vc and vip are sent. An account is
        // still required, and without one the result is "{}".
        try {
            DataLogin user = currentAccount();

            JSONObject jsonObject = new JSONObject();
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
        // Type 704 with c.status; m is fixed at 0 whatever the account's manager flag. Exception
        // is caught, so any failure returns null.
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
        // Same layout as buildPkInvitation but with type 541, plus a currentUsers array of the
        // other participants inside the c string.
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
                // The array is embedded before c is turned into a string, so nicknames arrive
                // URL-encoded inside the string-encoded JSON.
                json.put("currentUsers", buildJoinUserArray(user.getUid(), joinUserInfoResp));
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
        // Null or empty input gives an empty array, never null, so callers can embed the result
        // directly.
        JSONArray result = new JSONArray();
        if (joinUserInfoResp == null || joinUserInfoResp.isEmpty()) {
            return result;
        }

        // Skips null entries, the sender's own uid and entries without user info. For example,
        // uids [5, 7, 9] with self 7 and no user info on 9 yield one entry, for 5.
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

            // Each entry has its own try, so a failure on one user only drops that user and logs;
            // later users are still added.
            try {
                DataPkUserInfo dataPkUserInfo = resp.getUserResp();

                JSONObject object = new JSONObject();
                object.put("uid", resp.getUid());
                String nickname = dataPkUserInfo.getNickname();
                // A non-empty nickname is URL-encoded as UTF-8, so a space becomes + and non-ASCII
                // characters become %XX sequences; an empty or null nickname is sent unchanged.
                if (!TextUtils.isEmpty(nickname)) {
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

    /**
     * Type 701 with avatar, gender, a uc bubble and the ui extras; 701 is on the pendant list, and
     * the 701 parser branch reads the bubble back.
     */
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
     * Returns the numeric version code as a decimal string. It runs during static initialization
     * for CLIENT_VERSION, so the application context must already be set.
     */
    private static String getAppVersion() {
        return String.valueOf(com.solrino.base.utils.app.AppUtils.getVersionCode(AppResources.getInstance().getContext()));
    }

    /**
     * buildRoomStateMessage sends this when open is true; the parser shows it with the host-return
     * text.
     */
    public static final int MSG_TYPE_262 = 262;

    /**
     * c carries the first seat's fields at top level and every non-null seat in ml. For example,
     * seats [A, null, B] give top-level fields from A and ml [A, B]; if the first seat is null,
     * the top level has only ml.
     */
    public static String buildType534Message(List<DataMicBean> micList, DataUIContent content, long roomId) {
        try {
            DataLogin user = currentAccount();
            JSONObject jsonObject = new JSONObject();
            if (user != null) {
                jsonObject.put("t", 534);
                jsonObject.put("u", user.getUid());
                jsonObject.put("n", user.getNickname());
                // With a null or empty list c is left out entirely, and getMicBeanList on the
                // receiver then falls back to an empty c.
                if (micList != null && !micList.isEmpty()) {
                    JSONObject micJsonObject = new JSONObject();
                    DataMicBean firstMic = micList.get(0);
                    if (firstMic != null) {
                        micJsonObject.put("id", firstMic.getId());
                        micJsonObject.put("nickname", firstMic.getNickname());
                        micJsonObject.put("micReason", firstMic.getMicReason());
                        micJsonObject.put("micPrice", firstMic.getMicPrice());
                        micJsonObject.put("headPortraitUrl", firstMic.getHeadPortraitUrl());
                    }
                    JSONArray micJsonArray = new JSONArray();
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
                jsonObject.put("f", String.valueOf(roomId));
                // uc is sent only with non-null content, but v is always sent in this builder.
                if (content != null) {
                    String contentJson = GsonUtil.toJson(content);
                    jsonObject.put("uc", new JSONObject(contentJson));
                }
                jsonObject.put("v", getClientVersion());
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
     * Type 598 with c.roomId, the same layout as buildType599Message and buildType600Message.
     * Exception is caught, so any failure returns null.
     */
    public static String buildType598Message(long roomId) {
        try {
            DataLogin user = currentAccount();
            JSONObject jsonObject = new JSONObject();
            if (user != null) {
                jsonObject.put("t", 598);
                jsonObject.put("u", user.getUid());
                jsonObject.put("n", user.getNickname());
                jsonObject.put("c", new JSONObject().put("roomId", roomId));
                jsonObject.put("l", user.getLevel());
                jsonObject.put("m", user.getIsManager());
                jsonObject.put("f", String.valueOf(roomId));
                jsonObject.put("v", getClientVersion());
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
     * Type 105 carries the room's actual time as c.
     */
    public static String buildType105Message(DataLiveRoomInfo roomInfo) {
        try {
            DataLogin user = currentAccount();
            JSONObject jsonObject = new JSONObject();
            if (user != null) {
                jsonObject.put("t", 105);
                jsonObject.put("u", user.getUid());
                jsonObject.put("n", user.getNickname());
                jsonObject.put("l", user.getLevel());
                jsonObject.put("m", user.getIsManager());
                // A null room sends c as 0L instead of leaving c out.
                jsonObject.put("c", roomInfo == null ? 0L : roomInfo.getActualTime());
                // For a null room f is given a null value, and org.json's put removes a key on
                // null, so the message then has no f at all.
                jsonObject.put("f", roomInfo == null ? null : String.valueOf(roomInfo.getRoomId()));
                jsonObject.put("v", getClientVersion());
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
     * Type 599 with c.roomId; like 598 and 600 it catches every Exception.
     */
    public static String buildType599Message(long roomId) {
        try {
            DataLogin user = currentAccount();
            JSONObject jsonObject = new JSONObject();
            if (user != null) {
                jsonObject.put("t", 599);
                jsonObject.put("u", user.getUid());
                jsonObject.put("n", user.getNickname());
                jsonObject.put("c", new JSONObject().put("roomId", roomId));
                jsonObject.put("l", user.getLevel());
                jsonObject.put("m", user.getIsManager());
                jsonObject.put("f", String.valueOf(roomId));
                jsonObject.put("v", getClientVersion());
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
     * Type 705 whose c is the Gson form of picAndVideo. Exception is caught, so a failure in Gson
     * or the JSON parse returns null.
     */
    public static String buildType705Message(long roomId, DataRoomPicAndVideo picAndVideo) {
        try {
            DataLogin user = currentAccount();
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
                jsonObject.put("v", getClientVersion());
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
     * Null or empty text returns null without logging. Malformed JSON is reported through
     * AppLogger.crash with the raw text and also returns null.
     */
    public static ChatMessageParser parseRoomBuilder(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The parser reads t with optInt, so a message without t has type 0, which
            // buildChatBean maps to null.
            return new ChatMessageParser(jsonObject);
        } catch (JSONException e) {
            AppLogger.crash("LiveRoomFactory getBuilderFromJson() JSONException, json :" + json, e);
            return null;
        }
    }

    /**
     * Same layout as buildType705Message but with type 700.
     */
    public static String buildType700Message(long roomId, DataRoomPicAndVideo picAndVideo) {
        try {
            DataLogin user = currentAccount();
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
                jsonObject.put("v", getClientVersion());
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
     * Type 251 with only the common sender fields and no c.
     */
    public static String buildType251Message(long roomId) {
        try {
            DataLogin user = currentAccount();
            JSONObject jsonObject = new JSONObject();
            if (user != null) {
                jsonObject.put("t", 251);
                jsonObject.put("u", user.getUid());
                jsonObject.put("n", user.getNickname());
                jsonObject.put("l", user.getLevel());
                jsonObject.put("m", user.getIsManager());
                jsonObject.put("f", String.valueOf(roomId));
                jsonObject.put("v", getClientVersion());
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
     * micBean and micList are dereferenced directly, so callers must pass both non-null. The top
     * level of c describes micBean.
     */
    public static String buildType535Message(List<DataMicBean> micList, DataMicBean micBean, long roomId) {
        try {
            DataLogin user = currentAccount();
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
                for (DataMicBean dataMicBean : micList) {
                    if (dataMicBean == null) {
                        continue;
                    }
                    // Each seat in ml goes through DataWriteMicInfo and Gson, not the hand-written
                    // keys of buildType534Message; null seats are skipped.
                    String micJson = GsonUtil.toJson(new DataWriteMicInfo(dataMicBean));
                    micJsonArray.put(new JSONObject(micJson));
                }
                micJsonObject.put("ml", micJsonArray);
                jsonObject.put("c", micJsonObject);
                jsonObject.put("l", user.getLevel());
                jsonObject.put("m", user.getIsManager());
                jsonObject.put("f", String.valueOf(roomId));
                jsonObject.put("v", getClientVersion());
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
     * Looks up the logged-in account once per build. A null result means nobody is signed in, and
     * the builders then skip their fields.
     */
    private static DataLogin currentAccount() {
        return ServiceHub.getInstance().getAccountService().getAccount();
    }

    /**
     * Same layout as buildType535Message, with is_auto_hangup added inside c.
     */
    public static String buildType536Message(List<DataMicBean> micList, DataMicBean micBean, boolean isAutoHangup, long roomId) {
        try {
            DataLogin user = currentAccount();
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
                // is_auto_hangup is a JSON boolean, unlike most flags in this file, which are sent
                // as 0 or 1.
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
                jsonObject.put("v", getClientVersion());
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
     * Type 103 with only the sender fields and no ui.
     */
    public static String buildType103Message(long roomId) {
        try {
            DataLogin user = currentAccount();
            JSONObject jsonObject = new JSONObject();
            if (user != null) {
                jsonObject.put("t", 103);
                jsonObject.put("u", user.getUid());
                jsonObject.put("n", user.getNickname());
                jsonObject.put("l", user.getLevel());
                jsonObject.put("m", user.getIsManager());
                jsonObject.put("f", String.valueOf(roomId));
                jsonObject.put("v", getClientVersion());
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
     * Type 513; unlike 103 and 251 it also adds the ui extras.
     */
    public static String buildType513Message(long roomId) {
        try {
            DataLogin user = currentAccount();
            JSONObject jsonObject = new JSONObject();
            if (user != null) {
                jsonObject.put("t", 513);
                jsonObject.put("u", user.getUid());
                jsonObject.put("n", user.getNickname());
                jsonObject.put("l", user.getLevel());
                jsonObject.put("m", user.getIsManager());
                jsonObject.put("f", String.valueOf(roomId));
                jsonObject.put("v", getClientVersion());
                jsonObject.put("vc", CLIENT_VERSION);
                putVipType(jsonObject, user);
                DataPrivilegeResp privilegeResp = user.getPrivilegeResp();
                if (privilegeResp != null) {
                    jsonObject.put("vt", privilegeResp.getMemberType());
                }
                // Called after t is set; 513 is not on the pendant list, so no random avatar
                // pendant is added.
                putBaseExtras(roomId, user, jsonObject);
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Type 230 with gender, a uc bubble and the ui extras; 230 is on the pendant list.
     */
    public static String buildType230Message(long roomId, DataLiveBubble bubble) {
        try {
            DataLogin user = currentAccount();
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
                jsonObject.put("v", getClientVersion());
                jsonObject.put("vc", CLIENT_VERSION);
                putVipType(jsonObject, user);
                jsonObject.put("g", user.getGender());
                DataPrivilegeResp privilegeResp = user.getPrivilegeResp();
                if (privilegeResp != null) {
                    jsonObject.put("vt", privilegeResp.getMemberType());
                }
                IMExtrasData extrasData = new IMExtrasData();
                if (bubble != null && bubble.getPendantId() > 0L) {
                    extrasData.setBubble(toBubble(bubble));
                }
                String extrasJson = GsonUtil.toJson(extrasData);
                jsonObject.put("uc", new JSONObject(extrasJson));
                putBaseExtras(roomId, user, jsonObject);
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * vip carries the account's getNewUserType value. The privilege member type travels separately
     * as vt.
     */
    private static void putVipType(JSONObject jsonObject, DataLogin user) throws JSONException {
        jsonObject.put("vip", user.getNewUserType());
    }

    /**
     * Type 600 with c.roomId; Exception is caught, so any failure returns null.
     */
    public static String buildType600Message(long roomId) {
        try {
            DataLogin user = currentAccount();
            JSONObject jsonObject = new JSONObject();
            if (user != null) {
                jsonObject.put("t", 600);
                jsonObject.put("u", user.getUid());
                jsonObject.put("n", user.getNickname());
                jsonObject.put("c", new JSONObject().put("roomId", roomId));
                jsonObject.put("l", user.getLevel());
                jsonObject.put("m", user.getIsManager());
                jsonObject.put("f", String.valueOf(roomId));
                jsonObject.put("v", getClientVersion());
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
     * Type 504 without nickname, level, vip, vt or ui.
     */
    public static String buildHostChangeMicStatusMessage(long roomId, HostChangeMicStatus status) {
        try {
            DataLogin user = currentAccount();
            JSONObject jsonObject = new JSONObject();
            if (user != null) {
                jsonObject.put("t", 504);
                jsonObject.put("u", user.getUid());
                jsonObject.put("f", String.valueOf(roomId));
                jsonObject.put("v", getClientVersion());
                jsonObject.put("vc", CLIENT_VERSION);
                // The status travels only inside uc, and a null status sends no uc at all.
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
     * Calls putUserExtras without goods, so the gift-only keys gw, d, wi, cs and dmt are never
     * written.
     */
    private static void putBaseExtras(long roomId, DataLogin user, JSONObject jsonObject) {
        putUserExtras(roomId, user, jsonObject, null);
    }

    /**
     * 向消息中写入用户相关的ui扩展数据
     */
    private static void putUserExtras(long roomId, DataLogin user, JSONObject jsonObject, DataGoods dataGoods) {
        // Returns silently for a null message or user.
        if (jsonObject == null || user == null) {
            return;
        }
        // Everything is collected in extras and put as ui only at the end, so a JSON error part
        // way leaves the message without any ui.
        JSONObject extras = new JSONObject();
        try {
            // 守护数据
            DataUserGuardGroupInfo guardGroupInfo = GuardUtils.getInstance().getGuardGroupInfo(roomId);
            boolean isGuard = GuardUtils.getInstance().isGuard(guardGroupInfo);
            // The gi block is sent when the user is a guard of this room or is the host; ibg tells
            // the two apart.
            if (isGuard || LiveSdkDelegate.getInstance().isHost()) {
                JSONObject giJsonObject = new JSONObject();
                giJsonObject.put("sd", GuardUtils.getInstance().getGuardSd(guardGroupInfo));
                giJsonObject.put("ibg", isGuard);// 是否是守护
                giJsonObject.put("gn", GuardUtils.getInstance().getGuardName(guardGroupInfo));// 守护名字
                giJsonObject.put("lv", GuardUtils.getInstance().getGuardLevel(guardGroupInfo));// 守护等级
                // A becomeGuardTime of 0 or less counts as unknown. Otherwise a guard who joined
                // 240000 ms ago gets iuf 1, and one who joined 360000 ms ago gets 0.
                long becomeGuardTime = GuardUtils.getInstance().getBecomeGuardTime(guardGroupInfo);
                // 5分钟内成为守护视为新守护
                giJsonObject.put("iuf", becomeGuardTime > 0L && System.currentTimeMillis() - becomeGuardTime <= 300000L ? 1 : 0);// 是否新守护
                // The flags use different encodings: gms is 0 when group messages are disabled and
                // 1 otherwise, wgms is 1 when disabled and 0 otherwise, and aums is 1 when
                // disabled and 2 otherwise.
                giJsonObject.put("gms", GuardUtils.getInstance().isGroupMsgDisabled(guardGroupInfo) ? 0 : 1);// 守护是否可以发送群消息
                giJsonObject.put("wgms", GuardUtils.getInstance().isWholeGroupMsgDisabled(guardGroupInfo) ? 1 : 0);// 守护是否全体禁言
                giJsonObject.put("aums", GuardUtils.getInstance().isAllUserMsgDisabled(guardGroupInfo) ? 1 : 2);// 聊天是否全体禁言
                extras.put("gi", giJsonObject);
            }

             // 勋章信息数据
            List<DataUserMedal> userMedalInfoResp = user.getUserMedalInfoResp();
            // At most the first three medals are sent, and only with a non-empty list.
            if (userMedalInfoResp != null && userMedalInfoResp.size() > 0) {
                JSONArray emJsonArray = new JSONArray();
                int itemCount =Math.min(3, userMedalInfoResp.size());
                for (int i = 0; i < itemCount; i++) {
                    DataUserMedal dataUserMedal = userMedalInfoResp.get(i);
                    if (dataUserMedal != null) {
                        JSONObject userMedalJsonObject = new JSONObject();
                        userMedalJsonObject.put("sp", dataUserMedal.getSmallPicUrl());
                        userMedalJsonObject.put("spw", dataUserMedal.getSmallPicWeight());
                        userMedalJsonObject.put("sph", dataUserMedal.getSmallPicHeight());
                        // A null entry is skipped but keeps its index, and JSONArray.put(index,
                        // value) pads gaps with null. So [A, null, C] is sent as [A, null, C], and
                        // [null, B] as [null, B].
                        emJsonArray.put(i, userMedalJsonObject);
                    }
                }
                extras.put("uml", emJsonArray);
            }

            // 随机头像挂件数据
            int realType = jsonObject.optInt("t");
            // t is read back from the message, so callers must put t first; a missing t reads as 0
            // and no pendant is added. Only the listed display types get the random avatar
            // pendant, and only when one is set.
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
                // The noble object is read without a null check, so isNobleUser must imply that
                // getUserNobleResp is non-null.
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
                // gw, d and wi come only from gift messages, because putBaseExtras passes null
                // goods. getDataGoods on the receiver reads winner, decor and wish state back from
                // ui.
                JSONObject gwJsonObject = new JSONObject();// 抽奖中奖身份
                gwJsonObject.put("iw", 1);
                extras.put("gw", gwJsonObject);
            }
            // 用户是否装备动画
            if (dataGoods != null && dataGoods.hasDecor()) {
                JSONObject dJsonObject = new JSONObject();
                // hasDecor must imply a non-null goods extra response, which is read here without
                // a check.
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
            // At most one of mcm or etm is sent, chosen by the runtime class of the mark; any
            // other subclass adds nothing.
            if(userMark != null){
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
            // cs comes from the goods' selected collect style. The gift parser feeds it back
            // through ui.cs into the chat sentence.
            if(dataGoodsCollectStyle != null){
                JSONObject csJsonObject = new JSONObject();
                csJsonObject.put("si", dataGoodsCollectStyle.getStyleId());
                csJsonObject.put("t", dataGoodsCollectStyle.getType());
                csJsonObject.put("rt", dataGoodsCollectStyle.getRandomType());
                csJsonObject.put("sn", dataGoodsCollectStyle.getStyleName());
                extras.put("cs", csJsonObject);
            }
            // 用户送出露珠礼物
            if(realType == 10004 && dataGoods instanceof DataBackpackItem){
                DataBackpackItem dataBackpackItem = (DataBackpackItem)dataGoods;
                // dmt is 1 only when all three hold: the item is a dewdrop gift, a pet activity is
                // running, and the receiver is the host. The parser then picks the dewdrop variant
                // of the gift text.
                if(dataBackpackItem.isDewdropGiftType()
                        && LiveSdkDelegate.getInstance().isInPetActivity()
                        && LiveSdkDelegate.getInstance().isHostId(dataBackpackItem.getGiftReceiverID())) {
                    extras.put("dmt", 1);
                }
            }
            // Written last, so ui appears only when every step above succeeded.
            jsonObject.put("ui", extras);
        } catch (JSONException e) {
            // JSON errors are only printed; the caller still sends the message, just without ui.
            e.printStackTrace();
        }
    }

    /**
     * 解析直播间IM消息
     */
    public static class ChatMessageParser {
        /**
         * The parsed envelope; most getters read it with opt methods, so missing keys give 0,
         * empty strings or null rather than exceptions.
         */
        private JSONObject message;
        // 消息类型
        private int type;

        /**
         * Does not validate the message.
         */
        public ChatMessageParser(JSONObject message) {
            this.message = message;
            // Falls back to 0 when t is missing or cannot be read as a number, and buildChatBean
            // maps 0 to null.
            this.type = message.optInt("t");
        }

        /**
         * Uses anchor uid -1, so in the gift branch the fans-group owner check, which needs a
         * positive anchor uid, never applies.
         */
        public LiveChatBean toLiveChatBean() {
            return buildChatBean(-1L);
        }

        /**
         * Reads ui as a nested object. A ui sent as a string is ignored here, which is why types
         * that send ui as encoded text call applyUserInfo instead.
         */
        private static void applyUserInfoObject(LiveChatBean bean, JSONObject object) {
            ReceivedMessage.parseUserInfo(bean, object);
        }

        /**
         * Takes ui as text; callers URL-decode it first when the sender encoded it.
         */
        private static void applyUserInfo(LiveChatBean bean, String json) {
            ReceivedMessage.applyUserInfo(bean, json);
        }

        /**
         * Recomputes the signature over the whole message and compares it with the given s value.
         */
        private static boolean verifySign(JSONObject object, String sign) {
            return ReceivedMessage.verifySign(object, sign);
        }

        /**
         * Maps the type to a LiveChatBean. It returns null for unknown types and for signed types
         * whose check fails. Most branches create the bean before parsing inside a try, so an
         * exception after creation is logged and the partly filled bean is still returned.
         * anchorUid matters only to the gift branch.
         */
        @SuppressLint("StringFormatMatches")
        public LiveChatBean buildChatBean(long anchorUid) {
            LiveChatBean chatBean = null;
            switch (type) {
                // Entry messages become display type 1 rather than 101.
                case 101: {
                    chatBean = new LiveChatBean();
                    chatBean.type = 1;
                    chatBean.uid = message.optLong("u");
                    chatBean.name = message.optString("n");
                    chatBean.level = message.optInt("l");
                    // m equal to 1 means manager; any other value, including a missing m, gives
                    // false.
                    chatBean.isManager = message.optInt("m") == 1;
                    chatBean.fromRoomId = message.optString("f");
                    chatBean.vip = message.optInt("vip");
                    chatBean.vt = message.optInt("vt");
                    // uc is a nested object here, and only its level-upgrade flag and
                    // enterRoomInfo are kept.
                    JSONObject jsonObjectUc = message.optJSONObject("uc");
                    if (jsonObjectUc != null) {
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
                    // Only 715 URL-decodes c. A decode failure is logged and leaves content unset
                    // while the remaining fields are still filled.
                    if (type == 715) {
                        try {
                            chatBean.content = URLDecoder.decode(message.optString("c"), "UTF-8");
                        } catch (Exception e) {
                            AppLogger.crash(LOG_TAG + " " + type, e);
                        }
                    } else {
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
                        // The level-upgrade flag and bubble are copied from uc; a null bubble
                        // keeps the bean's own value.
                        IMExtrasData ex = GsonUtil.fromJson(jsonObjectUc.toString(), IMExtrasData.class);
                        if (ex != null) {
                            chatBean.isUpgrade = ex.getIsShowLevelUpgradeEffect();
                            // 设置聊天气泡
                            Bubble bubble = ex.getBubble();
                            if (bubble != null) {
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
                    // Content is a fixed local string, and any c in the message is ignored.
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
                    // Keeps the actual type (220, 615 or 10004), unlike branches that hard-code
                    // it.
                    chatBean.type = message.optInt("t");
                    chatBean.uid = message.optLong("u");
                    chatBean.name = message.optString("n");
                    chatBean.level = message.optInt("l");
                    chatBean.pic = message.optString("a");
                    chatBean.isManager = message.optInt("m") == 1;
                    chatBean.gender = message.optInt("g");
                    chatBean.vip = message.optInt("vip");
                    chatBean.fromRoomId = message.optString("f");
                    // c is the goods object written by buildGiftMessage, read back by Gson. A null
                    // result skips the sentence and intimacy steps, leaving content empty.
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
                    if (goods != null) {
                        int count = goods.getDoubleCount();
                        String nickName = goods.getGiftReceiverName();
                        // A gift with no receiver name is attributed to the generic anchor label.
                        if (TextUtils.isEmpty(nickName)) {
                            nickName = AppResources.getInstance().getContext().getString(R.string.sub_title_anchor);
                        }
                        // vt is set only when the goods parsed, unlike other branches that always
                        // copy it.
                        chatBean.vt = message.optInt("vt");

                        // currentSelectStyle was filled from ui.cs by applyUserInfoObject above,
                        // so that call must stay before this line.
                        goods.setCurrentSelectStyle(chatBean.currentSelectStyle);

                        DataGoodsCollectStyle style = goods.getCurrentSelectStyle();
                        // With a collect style, the sentence is the random-style one or the
                        // named-style one. Without a style, danmuExtendType 1 (the dmt flag from
                        // putUserExtras) gives the dewdrop sentence, a hot-card danmu gives the
                        // hot-card sentence, and anything else gives the plain sentence with count
                        // and gift name.
                        if (style != null) {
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
                            if (chatBean.danmuExtendType == 1) {
                                str = AppResources.getInstance().getContext().getString(R.string.send_gift_for_anchor_append_edwdrop_tip, nickName, count);
                            } else if (chatBean.isDmHotCardType()) {
                                str = StringResUtil.formatString(R.string.send_gift_for_anchor_hot_card, nickName, goods.getName());
                            } else {
                                str = AppResources.getInstance().getContext().getString(R.string.send_gift_for_anchor, nickName, count, goods.getName());
                            }
                        }
                        chatBean.content = str;
                        // The intimacy sentence applies only when the global switch is on and
                        // either the receiver is in fans mode or the sender bought the fans group
                        // and the gift went to anchorUid. With anchorUid -1 only the fans-mode
                        // test can enable it.
                        if (LiveSwitchConfigData.openIntimacy) {
                            try {
                                boolean isSendOwnerGift = false;
                                if (chatBean.isBuyFansGroup && anchorUid > 0 && anchorUid == goods.getGiftReceiverID()) {
                                    isSendOwnerGift = true;
                                }
                                if (!goods.isReceiverFansType() && !isSendOwnerGift) {
                                    // Returns early, with the plain sentence already set as
                                    // content.
                                    return chatBean;
                                }
                                double totalIntimacy = goods.getTotalIntimacy();
                                String fansGroupIntimacy;
                                // A positive total intimacy is formatted directly. Otherwise the
                                // value is derived from the count and the per-gift intimacy, and
                                // an empty result keeps the plain sentence.
                                if (totalIntimacy > 0f) {
                                    fansGroupIntimacy = NumberFormatUtil.formatTotalIntimacy(totalIntimacy);
                                } else {
                                    fansGroupIntimacy = NumberFormatUtil.formatIntimacy(count, goods.getIntimacy());
                                }
                                // Only a non-empty formatted value replaces content, keeping the
                                // same style choice as the plain sentence.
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
                                // Intimacy failures are logged and leave the plain sentence in
                                // place.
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
                // Copies c as raw text; for messages from buildQuestionMessage that is the JSON of
                // the question bean.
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
                    try {
                        chatBean.uid = message.optLong("u");
                        chatBean.name = message.optString("n");
                        chatBean.level = message.optInt("l");
                        chatBean.isManager = message.optInt("m") == 1;
                        chatBean.fromRoomId = message.optString("f");
                        chatBean.pic = message.optString("a");
                        chatBean.gender = message.optInt("g");

                        // c is read as text and parsed again. priceMessage sends c as an object,
                        // and optString returns its JSON text, so both forms work. A c that is not
                        // JSON throws, and the bean is returned with sender fields but no content.
                        JSONObject jsonObject = new JSONObject(message.optString("c"));

                        int goldPrice = 0;
                        if (jsonObject.has("goldPrice")) {
                            goldPrice = jsonObject.getInt("goldPrice");
                        }

                        int price = 0;
                        if (jsonObject.has("price")) {
                            price = jsonObject.getInt("price");
                        }

                        // A positive goldPrice is used as sent. Otherwise it becomes price times
                        // the account's exchange rate, so price 5 at rate 10 gives 50, and a price
                        // of zero or less gives 0.
                        if (goldPrice <= 0) {
                            if (price > 0) {
                                goldPrice = ServiceHub.getInstance().getAccountService().getExchangeRate() * price;
                            } else {
                                goldPrice = 0;
                            }
                        }
                        // goldPrice is passed twice to the plural helper along with the
                        // question_success_msg plural resource.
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
                    // System notices: uid is -1 and the name is the rule-prompt label. 261 and 262
                    // both produce type 261 and differ only in the text.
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
                        // 530 content is the raw c; seat builders put the old role or seat status
                        // there as a number.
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
                        // ui is applied after the bubble is read, so ui data cannot overwrite the
                        // bubble.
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
                        // 532 and 534 keep the raw c text, which for 534 is the seat object's
                        // JSON.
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
                        // For 540 to 542, c is already a string carrying JSON and is copied
                        // unchanged.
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
                    // The sign is checked after the fields are read; a failed check discards the
                    // bean and returns null.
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
                    // A failed check returns null before any user data is parsed.
                    if (!verifySign(message, chatBean.sign)) {
                        return null;
                    }
                    chatBean.vip = message.optInt("vip");
                    chatBean.vt = message.optInt("vt");
                    chatBean.up = message.optInt("up");
                    chatBean.gender = message.optInt("g");
                    try {
                        // In 603, uc and ui arrive as URL-encoded strings and are decoded before
                        // parsing. A missing uc decodes to an empty string and is skipped.
                        String userExt = URLDecoder.decode(message.optString("uc"), "UTF-8");
                        if (!TextUtils.isEmpty(userExt)) {
                            IMExtrasData ext = GsonUtil.fromJson(userExt, IMExtrasData.class);
                            if (ext != null) {
                                chatBean.enterRoomInfo = ext.getEnterRoomInfo();
                            }
                        }
                        // applyUserInfo takes the decoded ui text directly, because parseUserInfo
                        // would ignore a string ui.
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
                        AppLogger.info(LOG_TAG, "whole living room gift msg(606): " + message);
                        // The signature is checked before any bean exists, so a failed check
                        // returns null even inside this try.
                        String sign = message.optString("s");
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
                        // Content is the decoded JSON, which is parsed again into the banner bean.
                        chatBean.content = URLDecoder.decode(message.optString("c"), "UTF-8");
                        chatBean.bigGiftBannerBean = GsonUtil.fromJson(chatBean.content, BigGiftBannerBean.class);
                        // The banner keeps a back-reference to this chat bean. If the banner parse
                        // returned null, this call throws, the catch logs the raw message, and the
                        // bean comes back without a banner.
                        chatBean.bigGiftBannerBean.setGiftChatBean(chatBean);
                    } catch (Exception e) {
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
                        // Only the compound-gift payload is kept; sender fields are not read for
                        // 612.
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
                        // Only 664 is signed; 613 is accepted without a check.
                        if (type == 664 && !verifySign(message, message.optString("s"))) {
                            return null;
                        }
                        chatBean = new LiveChatBean();
                        chatBean.type = type;
                        chatBean.gender = message.optInt("g");
                        chatBean.pic = message.optString("a");
                        chatBean.dataGlobalBroadcast = GsonUtil.fromJson(URLDecoder.decode(message.optString("c"), "UTF-8"), DataGlobalBroadcast.class);
                        // The sender's gender is copied into the broadcast. A null parse throws
                        // here, and the bean is returned without broadcast data.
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
                        // 616 and 666 keep only the raw c as content.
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
                        // This uses getString and the one-argument URLDecoder.decode, which
                        // uses the platform default charset instead of naming UTF-8. A null result
                        // leaves content unset.
                        DataRedPacketInfo redPacketInfo = (DataRedPacketInfo) GsonUtil.fromJsonType(URLDecoder.decode(getString("c")),
                                new TypeToken<DataRedPacketInfo>() {
                                }.getType());
                        // The grab and send red-packet branches take their shown text from the
                        // parsed payload, not from n.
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
                        // Decodes c the same way as the 620 branch above, and a null result leaves
                        // content unset.
                        DataGrabRedPacket grabRedPacket = (DataGrabRedPacket) GsonUtil.fromJsonType(URLDecoder.decode(getString("c")),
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
                        // Only name, vip and vt are kept; these types carry no content here.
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
                        // 631 and 724 share a PK-end payload: the decoded c is parsed as
                        // DataPkEndIMBean.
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
                        // Content is decoded before the sign is checked; a failed check drops the
                        // bean and returns null.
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
                // A 637 message whose sign verifies also reaches this block, since the 637 block
                // has no break. This block builds a new bean, so the caller receives type 685 with
                // the same content.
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
                        // Content is the decoded c. ui supplies fans-group data first, then a
                        // fansGroupInfo in uc replaces it when present.
                        String msg = URLDecoder.decode(message.optString("c"), "UTF-8");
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
                        // No content is set; the bean carries only ui data and the fans-group info
                        // from uc.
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
                        chatBean.type = 642;
                        JSONObject jsonObjectUc = message.optJSONObject("uc");
                        if (jsonObjectUc != null) {
                            // getString throws when "uc" has no "msg" key. The catch then returns
                            // a bean with no content. type is assigned before this lookup.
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
                        // The decoded c is read twice: once as JSON for bizType, then by Gson.
                        JSONObject jsonObject = new JSONObject(content);
                        if (jsonObject.has("bizType")) {
                            chatBean.pkBizType = jsonObject.getInt("bizType");
                        }
                        // bizType 2 with pkBattlesResp gives the battle list. Any other case,
                        // including a missing bizType, parses the whole content as one player's
                        // info.
                        if (chatBean.pkBizType == 2 && jsonObject.has("pkBattlesResp")) {
                            chatBean.pkBattlesResp = GsonUtil.fromJsonList(jsonObject.getString("pkBattlesResp"), DataPkBattlesResp.class);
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
                        // A null parse makes getMsg throw, and the catch returns the bean without
                        // content or start info.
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
                        // 646, 647 and 676 share this payload, but only its message text is kept.
                        DataVoiceConnectEndInfo connectEndInfo =
                                GsonUtil.fromJson(URLDecoder.decode(message.optString("c"), "UTF-8"), DataVoiceConnectEndInfo.class);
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
                            // The room id string from f is copied into the common bean.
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
                        // The PK prop comes from the decoded c; sender fields, ui and uc are read
                        // as for a chat line.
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
                        // Broadcast data comes from the decoded c. User info and extras come from
                        // the URL-encoded ui and uc strings below.
                        chatBean.dataGlobalBroadcast = GsonUtil.fromJson(URLDecoder.decode(message.optString("c"), "UTF-8"), DataGlobalBroadcast.class);
                        chatBean.dataGlobalBroadcast.setGender(chatBean.gender);
                        applyUserInfo(chatBean, URLDecoder.decode(message.optString("ui"), "UTF-8"));

                        // A missing uc decodes to an empty string and is skipped.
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
                        // The signature is checked after the envelope fields are read; ui and uc
                        // are URL-encoded strings here.
                        if (!verifySign(message, chatBean.sign)) {
                            return null;
                        }
                        chatBean.vip = message.optInt("vip");
                        chatBean.vt = message.optInt("vt");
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
                        // The sign is checked first, before any field is read.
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
                        // In 654, ui and uc are used as plain strings without URL-decoding.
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
                        // Parse errors go to the IM log, not the crash log, and the bean is
                        // returned without opposite info.
                        chatBean.vcOppositeInfo = GsonUtil.fromJson(URLDecoder.decode(message.optString("c"), "UTF-8"), DataVCOppositeInfo.class);
                    } catch (Exception e) {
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
                        // An empty c leaves content unset; otherwise content is the text of the
                        // parsed system message.
                        String msg = message.optString("c");
                        if (!TextUtils.isEmpty(msg)) {
                            DataGuardianGroupSystemChatMsg msgData = GsonUtil.fromJson(msg, DataGuardianGroupSystemChatMsg.class);
                            if (msgData != null) {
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
                        // A failed check discards the already created bean and returns null.
                        String sign = message.optString("s");
                        if (!verifySign(message, sign)) {
                            return null;
                        }
                        chatBean.sign = sign;
                        chatBean.fromRoomId = message.optString("f");
                        DataHourlyRankMsgBean data = GsonUtil.fromJson(URLDecoder.decode(message.optString("c"), "UTF-8"),
                                DataHourlyRankMsgBean.class);
                        chatBean.hourlyRankMsgBean = data;
                        if (data != null) {
                            // Avatar and gender come from the envelope's a and g, not from c.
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
                            // The anchor's identity is rebuilt as a DataLogin from the envelope's
                            // u, n, a and l.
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
                        // Signed: a failed check returns null before any bean exists.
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
                        // Signed: a failed check returns null before any bean exists.
                        if (!verifySign(message, message.optString("s"))) {
                            return null;
                        }
                        chatBean = new LiveChatBean();
                        chatBean.type = 665;
                        DataGiftUpgradeInfo upgradeInfo = GsonUtil.fromJson(URLDecoder.decode(message.optString("c"), "UTF-8"), DataGiftUpgradeInfo.class);
                        if (upgradeInfo != null) {
                            // Content mirrors the upgrade info's message when the payload parses.
                            chatBean.content = upgradeInfo.getMessage();
                        }
                        chatBean.giftUpgrade = upgradeInfo;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case 671: {
                    // 购物车推荐
                    try {
                        chatBean = new LiveChatBean();
                        chatBean.type = 671;
                        // c is parsed directly, without URL-decoding.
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
                        // ui is read as a string and parsed whole, and only its ls statistics are
                        // kept.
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
                        // The sign is checked first; ui and uc below are plain strings.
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
                        // The shown text is a fixed local string, and c is not read.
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
                        // The message type is copied into the task so its consumer can tell 681
                        // from 682.
                        DataWinCrownTask winCrownTask = GsonUtil.fromJson(URLDecoder.decode(message.optString("c"), "UTF-8"), DataWinCrownTask.class);
                        if (winCrownTask != null) {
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
                        // Empty decoded content gives a null corridor.
                        String str = URLDecoder.decode(message.optString("c"), "UTF-8");
                        DataLiveActionCorridor corridor;
                        if (!TextUtils.isEmpty(str)) {
                            corridor = GsonUtil.fromJson(str, DataLiveActionCorridor.class);
                        } else {
                            corridor = null;
                        }
                        String operation = corridor != null ? corridor.getE() : null;
                        // The corridor's e field is itself JSON. It is parsed into an operation
                        // recommend only for live-web actions with a non-empty e.
                        if (corridor != null && !TextUtils.isEmpty(operation) && corridor.isLiveWebAction()) {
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
                        // The double-bonus task comes from the decoded c; the rest follows the
                        // chat-line pattern.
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
                    // The type is set before the try, so a parse error still returns a 701 bean.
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
                        // Signed; the content is the URL-decoded c.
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
                        // The sign is checked before c is decoded; a mismatch returns null.
                        chatBean.sign = message.optString("s");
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

            // Unknown types reach this line with chatBean still null.
            return chatBean;
        }

        public int getMessageType() {
            return type;
        }

        /**
         * These lookups use opt methods, so a missing key gives "", 0 or 0L.
         */
        public String getString(String key) {
            return message.optString(key);
        }

        public long getLong(String key) {
            return message.optLong(key);
        }

        public int getInt(String key) {
            return message.optInt(key);
        }

        /**
         * The type-711 result, read as ReceivedMessage reads it; null for any other type.
         */
        public DataConnectMicResultInfo getConnectMicResult() {
            // The ReceivedMessage constructor needs t via getInt and throws JSONException without
            // it; that case returns null.
            try {
                return new ReceivedMessage(message).getConnectMicResult();
            } catch (JSONException e) {
                return null;
            }
        }

        /**
         * Returns the wrapped object itself, so a caller's changes affect later reads from this
         * parser.
         */
        public JSONObject getJson() {
            return message;
        }

        /**
         * Only a message whose s matches yields an index. c must be an object with roomId, type
         * and rank; a missing or non-numeric one logs and returns null.
         */
        public DataFeedIndex getFeedIndex() {
            String sign = message.optString("s");
            if (verifySign(message, sign)) {
                JSONObject cJson = message.optJSONObject("c");
                if (null == cJson) {
                    return null;
                }

                DataFeedIndex tmp = new DataFeedIndex();
                try {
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

        /**
         * Only type 534: c.topic is a JSON string parsed into a topic item. Any other type or a
         * missing c gives null.
         */
        public DataMcTopicSingleItem getTopicItem() {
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

        /**
         * Returns null for any type but 250 or when c is absent. Otherwise it returns one entry
         * per micList item, each stamped with the message-level handleId.
         */
        public List<DataWriteMicInfo> getWriteMicList() {
            List<DataWriteMicInfo> writeMicList = null;
            if (type == MSG_TYPE_250) {
                try {
                    JSONObject jsonObject = message.optJSONObject("c");
                    if (null != jsonObject) {
                        writeMicList = new ArrayList<>();
                        JSONArray micArray = jsonObject.optJSONArray("micList");
                        // Example: handleId 42 and two seats give two entries with handleId 42; a
                        // message sent without handleId gives 0.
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

        /**
         * Gift types 220, 615, 712 and 10004 are read into a DataGoods; any other type gives null.
         */
        public DataGoods getReceiveDataGoods() {
            DataGoods dataGoods = null;
            if (type == MSG_TYPE_220 || type == 615) {
                dataGoods = getDataGoods(type);
            } else if (type == 712 || type == 10004) {
                dataGoods = getDataGoods(type);
            }
            return dataGoods;
        }

        /**
         * Builds a new DataGoods from the envelope sender fields and the goods in c, then adds ui
         * data. When ui is absent, only the winner flag from uc is read.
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
            dataGoods.setManager(manager == 1);
            try {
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
                    // Sets either the total or the per-gift intimacy, never both; a positive total
                    // wins.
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
                // Without ui, a missing uc returns before a sender is attached.
                if (uiJson == null) {
                    AppLogger.liveInfo(LOG_TAG, "getReceiveDataGoods ui is null, need  json for uc");
                    JSONObject ucJson = message.optJSONObject("uc");

                    if (ucJson == null) {
                        AppLogger.liveInfo(LOG_TAG, "getReceiveDataGoods uc is null");
                        return dataGoods;
                    }
                    // uc.GiftWinner.isWinner equal to 1 marks a winner, and the sender attached
                    // below is an empty DataLogin.
                    JSONObject jsonObjectGiftWinner = ucJson.optJSONObject("GiftWinner");
                    if (jsonObjectGiftWinner != null) {
                        dataGoods.setWinner(jsonObjectGiftWinner.optInt("isWinner") == 1);
                    }
                } else {
                    DataLiveIMUserInfo dataLiveIMUserInfo = GsonUtil.fromJson(uiJson.toString(), DataLiveIMUserInfo.class);

                    // Early returns keep what was already copied: decor, wish and style set before
                    // the fans-group check survive its return.
                    if (dataLiveIMUserInfo == null) {
                        AppLogger.liveInfo(LOG_TAG, "getReceiveDataGoods dataLiveIMUserInfo is null");
                        return dataGoods;
                    }
                    GiftWinnerInfo giftWinnerInfo = dataLiveIMUserInfo.getGiftWinnerInfo();
                    if (giftWinnerInfo != null) {
                        dataGoods.setWinner(giftWinnerInfo.isWinner());
                    }
                    DataIMDecor dataIMDecor = dataLiveIMUserInfo.getDataIMDecor();
                    if (dataIMDecor != null) {
                        DataGoodsExtraBean extraBean = dataGoods.getGoodsExtraResp();
                        // Reuses an existing extra bean or creates one, then records the decor
                        // goods id and lottie id.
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

                    // Without fans-group info the goods are returned without a sender.
                    if (fansGroupInfo == null) {
                        AppLogger.liveInfo(LOG_TAG, "getReceiveDataGoods ui, fansGroupInfo is null");
                        return dataGoods;
                    }
                    dataLogin.setBuyFansGroup(fansGroupInfo.isBuyGroup());
                    dataLogin.setStyleId(fansGroupInfo.getStyleId());
                    dataLogin.setFansGroupName(fansGroupInfo.getFansGroupName());
                    dataLogin.setGuardLevel(fansGroupInfo.getLevel());
                    // Medal status 0 means gray and weekly status 1 means done; other values read
                    // as false.
                    dataLogin.setFansGroupMedalGray(fansGroupInfo.getFansGroupMedalStatus() == 0);
                    dataLogin.setFansGroupMedalWeeklyDone(fansGroupInfo.getFansGroupWeekMedalStatus() == 1);
                    dataLogin.setFansGroupUpgrade(fansGroupInfo.isFanLoveUpgrade());

                }
                // Reached only with fans-group data from ui, or with uc present and ui absent.
                dataGoods.setGiftSender(dataLogin);

            } catch (Exception e) {
                // Any exception is printed, and the partly filled goods are still returned.
                e.printStackTrace();
            }
            return dataGoods;
        }

        /**
         * Seat messages carry a DataMicBean in c, read by Gson. 513 and 530 build one from the
         * sender's u and n, and other types give null.
         */
        public DataMicBean getMicBean() {
            DataMicBean micBean = null;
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

        /**
         * For 534 to 536 it returns every ml entry when at least one parsed, and otherwise parses
         * c itself as one bean. 513 and 530 give the sender as a single bean.
         */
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
                    // A missing ml or an error leaves the list empty, which triggers the
                    // single-bean fallback.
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
            // Every other type returns a list holding one null element, not an empty list.
            micBeanList.add(micBean);
            return micBeanList;
        }

        /**
         * Reads the 709 payload written by buildMicApplyMessage, buildMicInviteMessage or
         * typedMessage; other types and a missing c give null.
         */
        public DataMicBean getConnectMicResult2() {
            DataMicBean micBean = null;
            switch (type) {
                case 709:
                    try {
                        JSONObject jsonObject = message.optJSONObject("c");

                        if (jsonObject != null) {
                            micBean = new DataMicBean();
                            micBean.setType(jsonObject.optInt("type"));
                            micBean.setHandleId(jsonObject.optLong("handleId"));
                            micBean.setId(jsonObject.optLong("id"));
                            micBean.setNickname(jsonObject.optString("nickname"));
                            micBean.setHeadPortraitUrl(jsonObject.optString("headPortraitUrl"));
                            micBean.setCommunicateId(jsonObject.optLong("communicateId"));
                            // Wire keys are renamed on the way in: amount becomes micPrice, reason
                            // micReason, source platform and intimacy micIntimacy.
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
                                // Only ifJoin of the fans-group response is carried.
                                groupResp.setIfJoin(object.optBoolean("ifJoin"));
                                micBean.setFansGroupResp(groupResp);
                            }
                            // 处理头像挂件
                            JSONArray avatarArray = jsonObject.optJSONArray("avatarFrameList");
                            if (avatarArray != null) {
                                List<DataIMAvatarDecorFrame> frameDataList = new ArrayList<>();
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

        /**
         * Does not check the type. It decodes and parses c, and gives null for an empty c or any
         * failure.
         */
        public DataWaitingMicListChangeInfo getWaitingMicListChangeInfo() {
            DataWaitingMicListChangeInfo changeInfo = null;
            try {
                String sTemp = message.optString("c");
                if (!TextUtils.isEmpty(sTemp)) {
                    // c is URL-decoded as UTF-8 before Gson sees it.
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

    /**
     * v is the IM service protocol version, distinct from vc, the app version code.
     */
    private static  int getClientVersion() {
        return ServiceHub.getInstance().getIMService().version();
    }

    public static final int MESSAGE_TYPE_533 = 533;

    /**
     * Type 530 with the old role in c, the new role in k and the seat in p. ui is added, and 530
     * is on the pendant list.
     */
    public static String buildSeatRoleMessage(int newRole, int seatId, int oldRole, long roomId) {
        // The account lookup sits outside the try, unlike in most builders.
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
     * Shares type 530 with buildSeatRoleMessage. Here c is the seat status and ct the operation,
     * with no k, which is how the two forms differ on the wire.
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
     * Type 584 with content only in uc; v goes with it.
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
     * Minimal type-503 message without nickname, level, vip or vt.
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
     * open true sends 262 and false sends 261; m is fixed at 0.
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
     * Type 711 carrying msg, id and type.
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
                // result is 1 when accepted and 2 otherwise; ReceivedMessage.getConnectMicResult
                // reads these keys back.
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
     * Type 710 with c.type as the invite kind and c.id as the request id.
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
     * Type 702; video must be non-null, and since Exception is caught any failure returns null.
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
                // videoUrl is filled from the video's file name.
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
     * Type 703 with an empty string as c and m fixed at 0.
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
     * Type 709 with c.type 1 describing the applicant seat.
     */
    public static String buildMicApplyMessage(DataMicBean dataMicBean, long roomId) {
        DataLogin dataLogin = currentAccount();
        JSONObject root = new JSONObject();
        try {
            // A null bean or a null account leaves root empty, so the result is "{}" rather than
            // null.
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
                // amount and intimacy arrive as micPrice and micIntimacy in getConnectMicResult2.
                c.put("amount", dataMicBean.getAmount());
                c.put("reason", dataMicBean.getMicReason());
                c.put("clientType", dataMicBean.getClientType());
                c.put("intimacy", dataMicBean.getIntimacy());
                c.put("source", dataMicBean.getPlatform());

                List<DataIMAvatarDecorFrame> avatarFrames = dataMicBean.avatarFrame;

                // avatarFrameList is added only for a non-empty list, with each frame as a picUrl
                // object.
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
     * Type 709 with c.type 2; handleId is the sender and id the invited user.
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
     * Type 597; dataUserPermission must be non-null, and any exception returns null.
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
        /**
         * Unlike ChatMessageParser, this wrapper needs t to be present.
         */
        private JSONObject root;
        private int type;

        public ReceivedMessage(JSONObject root) throws JSONException {
            this.root = root;
            // getInt throws JSONException for a missing or non-numeric t.
            type = root.getInt("t");
        }

        /**
         * Builds a DataLogin from the envelope sender fields u, a, n, l and m.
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
         * Copies the ui block into the bean. A ui that Gson cannot turn into an object leaves the
         * bean unchanged.
         */
        private static void applyUserInfo(LiveChatBean bean, String json) {
            DataLiveIMUserInfo info = GsonUtil.fromJson(json, DataLiveIMUserInfo.class);
            if (info == null) {
                return;
            }
            // Fans-group fields, car and decor change only when present.
            FansGroupInfo fansGroupInfo = info.getFansGroupInfo();
            if (fansGroupInfo != null) {
                bean.fansGroupInfo = fansGroupInfo;
                bean.isBuyFansGroup = fansGroupInfo.isBuyGroup();
                bean.fansGroupName = fansGroupInfo.getFansGroupName();
            }
            // Medals, avatar decor, noble, drama, musician, entertainment mark, collect style and
            // danmu type are always overwritten, possibly with null or default values.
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
            // dmt set by putUserExtras lands here and selects the dewdrop gift sentence in
            // buildChatBean.
            bean.danmuExtendType = info.getDmt();
        }

        /**
         * Only a ui that is a nested object is applied; a missing or string ui is ignored.
         */
        private static void parseUserInfo(LiveChatBean bean, JSONObject object) {
            JSONObject userInfo = object.optJSONObject("ui");
            if (userInfo == null) {
                return;
            }
            applyUserInfo(bean, userInfo.toString());
        }

        /**
         * SignGenerator.createSign computes the expected value from the whole object. A null local
         * sign or any mismatch returns false and logs both the computed sign and the message.
         */
        private static boolean verifySign(JSONObject object, String sign) {
            String localSign = SignGenerator.createSign(object);
            if (localSign != null && localSign.equals(sign)) {
                return true;
            }
            AppLogger.log("LiveRoomFactory", "localSign:" + localSign + "; \n root:" + object.toString());
            return false;
        }

        public boolean getBoolean(String key) {
            return root.optBoolean(key);
        }

        /**
         * Only type 711 with an object c yields a result; id, result, msg and type match
         * buildConnectMicResultMessage.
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
         * Fills a DataMusicEncounter in independent stages: scalars, players, song and grade
         * result. A failure in the first stage returns the bare encounter, while later failures
         * are swallowed so earlier data stays.
         */
        public DataMusicEncounter getMusicEncounter() {
            JSONObject content = root.optJSONObject("c");
            DataMusicEncounter encounter = new DataMusicEncounter();
            int index;
            // A missing c makes this first stage throw, so nothing else is read.
            try {
                encounter.gameId = content.optLong("gameId");
                encounter.progress = content.optInt("progress");
                encounter.currentSingerUID = content.optLong("currentSingerUID");
                encounter.timeStamp = content.optLong("timeStamp");
                encounter.countDownTimes = content.optInt("countDownTimes");
                // index starts the lyric loop below at the first line.
                index = 0;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("megamereceive", encounter.toString());
                return encounter;
            }
            try {
                JSONArray players = content.getJSONArray("players");
                encounter.players = new ArrayList<>();
                // Players are added one by one, so an error part way keeps those read before it;
                // nicknames are URL-decoded as UTF-8.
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
                    for (; index < lyrics.length(); index++) {
                        // Each lyric entry must be a string; a non-string entry throws and the
                        // song is not set.
                        lines.add((String) lyrics.get(index));
                    }
                }
                encounter.song = new DataMusicEncounter.Song(title, lines, singer);
            } catch (Exception e) {}
            // A missing gradeResult throws on first access and leaves the grade result unset.
            try {
                JSONObject gradeResult = content.optJSONObject("gradeResult");
                long uid = gradeResult.optLong("uid");
                int grade = gradeResult.optInt("grade");
                encounter.gradeResult = new DataMusicEncounter.GradeResult(uid, grade);
            } catch (Exception e) {}
            // The encounter is logged and returned whatever stages succeeded.
            Log.e("megamereceive", encounter.toString());
            return encounter;
        }

        public int getInt(String key) {
            return root.optInt(key);
        }

        /**
         * Goes through ChatMessageParser with anchor uid -1, the same as toLiveChatBean.
         */
        public LiveChatBean getChatBean() {
            return new ChatMessageParser(root).buildChatBean(-1L);
        }
    }
}
