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

/**
 * Builds the outgoing room IM payloads as JSON strings with short keys: "t" type, "u" uid, "n"
 * nickname, "l" level, "m" manager flag, "f" room id, "c" content, "g" gender, "a" avatar, "vt"
 * member type, "uc" extras, "v"/"vc" versions. Every builder returns "{}" when there is no current
 * account and null when building fails.
 */
public class LiveChatFactory {

    public static final String LOG_TAG = "LiveRoomFactory";

    /**
     * These values travel in the "t" field, and changing one changes what is sent. Some codes
     * share the same comment (for example 301/302, 665/666, 670/671, 722/724, 716/717), yet they
     * stay distinct numbers.
     */
    public static final int MSG_TYPE_101 = 101;//进入房间
    public static final int MSG_TYPE_102 = 102;//退出房间
    public static final int MSG_TYPE_103 = 103;//关注
    public static final int MSG_TYPE_105 = 105;//点赞
    public static final int MSG_TYPE_200 = 200;//打赏
    public static final int MSG_TYPE_210 = 210;//气泡
    public static final int MSG_TYPE_211 = 211;//魅力值到达50W+发送全服通知
    public static final int MSG_TYPE_220 = 220;//直播间震动
    public static final int MSG_TYPE_230 = 230;//礼物特效
    public static final int MSG_TYPE_240 = 240;//房间送礼
    public static final int MSG_TYPE_241 = 241;//年度盛典(200-500之间的礼物)
    public static final int MSG_TYPE_250 = 250;//开启折扣
    public static final int MESSAGE_TYPE_251 = 251;//折扣秒杀
    public static final int MESSAGE_TYPE_261 = 261;//下发折扣数
    public static final int MESSAGE_TYPE_262 = 262;//已有人在该场直播中拥有未点亮的徽章
    public static final int MESSAGE_TYPE_300 = 300;//文本消息
    public static final int MESSAGE_TYPE_303 = 303;//简单的文本消息
    public static final int MSG_TYPE_302 = 302;//图片消息
    public static final int MESSAGE_TYPE_301 = 301;//图片消息

    public static final int MESSAGE_TYPE_503 = 503;//PK开始倒计时
    public static final int MESSAGE_TYPE_504 = 504;
    public static final int MSG_TYPE_513 = 513;//开始PK
    public static final int MESSAGE_TYPE_530 = 530;//请求连麦
    public static final int MSG_TYPE_533 = 533;//拒绝连麦
    public static final int MESSAGE_TYPE_532 = 532;//连麦回答
    public static final int MSG_TYPE_542 = 542;//PK人数更新消息

    public static final int MSG_TYPE_550 = 550;//vip浮层展示消息

    public static final int MSG_TYPE_580 = 580;//关麦消息

    public static final int MESSAGE_TYPE_582 = 582;
    public static final int MSG_TYPE_583 = 583;//清理弹幕
    public static final int MSG_TYPE_584 = 584;//连麦异常中断的消息

    public static final int MSG_TYPE_600 = 600;//消息引导收藏
    public static final int MSG_TYPE_599 = 599;//消息引导分享
    public static final int MSG_TYPE_598 = 598;//消息引导穿戴飘屏
    public static final int MSG_TYPE_597 = 597;//消息引导站内直播
    public static final int MSG_TYPE_601 = 601;//底部浮层控制消息
    public static final int MSG_TYPE_603 = 603;//资料卡邀请关注用户
    public static final int MSG_TYPE_604 = 604;//限制发言
    public static final int MSG_TYPE_605 = 605;//禁言
    public static final int MSG_TYPE_606 = 606;//禁止IP
    public static final int MSG_TYPE_608 = 608;//房间标题
    public static final int MSG_TYPE_609 = 609;//房间背景修改
    public static final int MSG_TYPE_612 = 612;//清理守护
    public static final int MSG_TYPE_613 = 613;//清理所有坐骑
    public static final int MSG_TYPE_614 = 614;//购买弹幕
    public static final int MSG_TYPE_615 = 615;//加入房管
    public static final int MSG_TYPE_616 = 616;//取消房管
    public static final int MSG_TYPE_617 = 617;//扣票
    public static final int MSG_TYPE_667 = 667;//提问消息

    public static final int MSG_TYPE_620 = 620;//礼物展示组合礼物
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

    public static final int MSG_TYPE_534 = 534;//连麦位次变化
    public static final int MSG_TYPE_535 = 535;//开麦
    public static final int MSG_TYPE_536 = 536;//关麦
    public static final int MSG_TYPE_540 = 540;//是否允许多人连麦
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
    public static final int MSG_TYPE_10004 = 10004;//直播间字符播报,在哪个房间接收就在哪个房间刷屏
    public static final int MSG_TYPE_683 = 683;//直播间特效道具权益漫出消息
    public static final int MSG_TYPE_682 = 682;//设置特效预览直播间是否屏蔽其他直播间特效
    public static final int MSG_TYPE_684 = 684;//开启或关闭钥匙守护

    public static final int MSG_TYPE_685 = 685;//房间美颜消息
    public static final int MSG_TYPE_686 = 686;//构建投票消息

    public static final int MSG_TYPE_700 = 700;//房间内口令红包
    public static final int MSG_TYPE_701 = 701;//房间内口令红包

    public static final int MSG_TYPE_702 = 702;// 平板分享直播间
    public static final int MSG_TYPE_703 = 703;// pad用户收藏了直播间
    public static final int MSG_TYPE_704 = 704;// pc 分享直播間
    public static final int MSG_TYPE_705 = 705;// pad用户进入有密码的直播间
    public static final int MSG_TYPE_706 = 706;// 发弹幕消息
    public static final int MSG_TYPE_707 = 707;// 打赏消息
    public static final int MSG_TYPE_708 = 708;// 直播间音频断流/推流中断/恢复
    public static final int MSG_TYPE_709 = 709;// 直播间视频断流/推流中断/恢复
    public static final int MSG_TYPE_710 = 710;// 视频连麦与语音连麦切换消息
    public static final int MSG_TYPE_711 = 711;// 波次优惠礼包进度消息
    public static final int MSG_TYPE_712 = 712;// 运营可选语音房私信房间内的用户
    public static final int MSG_TYPE_713 = 713;//主播间6位数键值对类型
    public static final int MSG_TYPE_714 = 714;//主播间切直播后还原声音
    public static final int MSG_TYPE_715 = 715;//主播间重连开始推流
    public static final int MSG_TYPE_716 = 716;//用户操作麦序提交
    public static final int MSG_TYPE_717 = 717;//用户操作麦序提交
    public static final int MSG_TYPE_720 = 720;//发送彩蛋浮层礼物
    public static final int MSG_TYPE_721 = 721;//好友来了消息提示
    public static final int MSG_TYPE_722 = 722;//房间标签置顶消息
    public static final int MSG_TYPE_724 = 724;//房间标签置顶消息
    public static final int MSG_TYPE_725 = 725;//房间公告打开或关闭
    public static final int MSG_TYPE_726 = 726;//主播间主题消息
    public static final int MSG_TYPE_727 = 727;//voting

    public static final int MSG_TYPE_800 = 800;//推荐直播间消息

    /**
     * 5 * 60 * 1000 = 300000 ms. The L suffix makes it a long.
     */
    public static final long FIVE_MINUTES_MS = 5 * 60 * 1000L;
    /**
     * This is read once when the class loads, and every message afterwards carries the same "vc".
     */
    public static final String CLIENT_VERSION = getAppVersion();

    /**
     * Answer reply to a mic question, sent with type 532. The question bean is serialized with
     * Gson into "c".
     */
    public static String answerMessage(DataMicAndQuestionBean dataMicAndQuestionBean, long roomId) {
        try {
            JSONObject object = new JSONObject();
            DataLogin dataLogin = currentAccount();
            // Without a logged-in account nothing is put, and "{}" is returned.
            if (dataLogin != null) {
                object.put("t", MESSAGE_TYPE_532);
                object.put("u", dataLogin.getUid());
                // This changes the caller's bean as a side effect. Its answer nickname stays set
                // to the account nickname after the call.
                dataMicAndQuestionBean.setAnswerNickname(dataLogin.getNickname());
                object.put("c", new JSONObject(GsonUtil.toJson(dataMicAndQuestionBean)));
                object.put("f", String.valueOf(roomId));
                object.put("v", getClientVersion());
                object.put("vc",CLIENT_VERSION);
                putVipType(object, dataLogin);

                DataPrivilegeResp dataPrivilegeResp = dataLogin.getPrivilegeResp();
                if (dataPrivilegeResp != null) {
                    // "vt" is present only when the account has a privilege response.
                    object.put("vt", dataPrivilegeResp.getMemberType());
                }
            }
            return object.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Builds a 532 question payload from a copy of the question fields plus the mic list. Level,
     * manager flag and optional UI content are included, unlike in answerMessage.
     */
    public static String questionMessage(DataQuestionBean dataQuestion, List<DataMicBean> micList,
                                         long roomId, DataUIContent dataUIContent) {
        try {
            // dataQuestion must be non-null. A null throws NullPointerException out of this
            // method, because only JSONException is caught.
            DataMicAndQuestionBean dataMicAndQuestionBean = new DataMicAndQuestionBean();
            dataMicAndQuestionBean.setQuestionNickname(dataQuestion.getQuestionNickname());
            dataMicAndQuestionBean.setContent(dataQuestion.getContent());
            dataMicAndQuestionBean.setAnswerHeadUrl(dataQuestion.getAnswerHeadUrl());
            dataMicAndQuestionBean.setQuestionHeadUrl(dataQuestion.getQuestionHeadUrl());
            dataMicAndQuestionBean.setAnswerNickname(dataQuestion.getAnswerNickname());
            dataMicAndQuestionBean.setAvatarFrame(dataQuestion.getAvatarFrame());
            dataMicAndQuestionBean.ml = micList;

            DataLogin dataLogin = currentAccount();
            JSONObject object = new JSONObject();
            if (dataLogin != null) {
                // questionMessage and answerMessage both send type 532.
                object.put("t", MESSAGE_TYPE_532);
                object.put("u", dataLogin.getUid());
                // This overwrites the answer nickname copied from dataQuestion above, so the
                // payload always carries the current account's nickname.
                dataMicAndQuestionBean.setAnswerNickname(dataLogin.getNickname());
                object.put("c", new JSONObject(GsonUtil.toJson(dataMicAndQuestionBean)));
                object.put("l", dataLogin.getLevel());
                object.put("m", dataLogin.getIsManager());
                object.put("f", String.valueOf(roomId));
                if (dataUIContent != null) {
                    String d = GsonUtil.toJson(dataUIContent);
                    // "v" is added only when dataUIContent is non-null, while "vc" below is added
                    // either way.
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
     * Chat text payload (706) carrying the sender's profile, the optional bubble extras under
     * "uc", and the base extras.
     */
    public static String chatMessage(long roomId, String content, DataLiveBubble bubble) {
        // This builder catches Exception rather than only JSONException, so any runtime failure
        // inside the block also yields null.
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
                // org.json drops a key put with a null value, so a null content leaves "c" out
                // entirely.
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

                IMExtrasData data = new IMExtrasData();
                // The bubble is attached only for a positive pendant id. Otherwise "uc" still
                // holds the serialized extras, just without a bubble.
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
     * Room recommendation payload. "c" holds only the room id as a number, while "f" repeats it as
     * a string.
     */
    public static String roomMessage(long roomId) {
        // This catches Exception, so runtime failures also return null.
        try {
            DataLogin dataLogin = currentAccount();
            JSONObject object = new JSONObject();
            if (dataLogin != null) {
                // The literal 800 equals MSG_TYPE_800.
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
     * Room presence payload carrying the sender's identity and versions only.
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
     * Sends the UI content under "uc" with a type chosen by the stock-bullet flag.
     */
    public static String contentMessage(long roomId, DataUIContent dataUIContent, boolean isStockBullet) {
        try {
            DataLogin dataLogin = currentAccount();
            JSONObject object = new JSONObject();
            if (dataLogin != null) {
                // true sends 583, false sends 582.
                object.put("t", isStockBullet ? MSG_TYPE_583 : MESSAGE_TYPE_582);
                object.put("u", dataLogin.getUid());
                object.put("l", dataLogin.getLevel());
                object.put("m", dataLogin.getIsManager());
                object.put("f", String.valueOf(roomId));
                if (dataUIContent != null) {
                    String d = GsonUtil.toJson(dataUIContent);
                    // As in questionMessage, "v" depends on dataUIContent and "vc" does not.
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
     * Price payload whose "c" holds price and goldPrice as given, with no validation of either.
     */
    public static String priceMessage(int price, int goldPrice, long roomId, DataLiveBubble bubble) {
        // This catches Exception, so runtime failures also return null.
        try {
            JSONObject object = new JSONObject();
            // "t" is set before the account check. With no current account this returns {"t":241},
            // not the "{}" the other builders give. 241 equals MSG_TYPE_241.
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
                // Same rule as chatMessage: the bubble is included only when pendantId > 0.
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
     * Minimal 303 payload: identity, room and versions, with no content.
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
     * 717 payload. "c" names the target by the given id and nickname, and handleId is always the
     * sender's uid.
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
     * 716 payload. Mic fields are copied from the bean into "c", and handleId is always the
     * sender's uid.
     */
    public static String micMessage(DataMicBean dataMicBean, long roomId) {
        // A null bean returns null before the account lookup. A missing account still yields "{}".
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
     * Image payload (302) with the url wrapped as "imageUrl" inside "c".
     */
    public static String imageMessage(String url, long roomId) {
        try {
            DataLogin dataLogin = currentAccount();
            JSONObject object = new JSONObject();
            if (dataLogin != null) {
                object.put("t", MSG_TYPE_302);
                object.put("u", dataLogin.getUid());
                // A null url makes "c" an empty object, because putting a null value removes the
                // key.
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
     * Maps the room bubble to the IM Bubble. A null input gives an empty Bubble. Example:
     * pendantId 12 and goodsId 34 become bubbleId 12 and dynamicInfo.goodsId 34.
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
     * 709 payload carrying the caller's type code and the sender's uid as handleId.
     */
    public static String typedMessage(long roomId, int type) {
        try {
            DataLogin dataLogin = currentAccount();
            JSONObject object = new JSONObject();
            if (dataLogin != null) {
                // The type is always 709. The caller's type value only travels inside "c" as
                // "type".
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
     * 211 payload with the sender's avatar and gender, optional bubble extras, and the base
     * extras.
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
                // Same rule as chatMessage: the bubble is included only when pendantId > 0.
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
     * 542 payload. "c" holds room, pk id, the sender's uid and the current participant array, all
     * serialized to a string.
     */
    public static String pkMessage(long roomId, long pkId, List<DataPkBattlesResp> pkBattlesResps) {
        try {
            DataLogin dataLogin = currentAccount();
            JSONObject object = new JSONObject();
            if (dataLogin != null) {
                // "n" carries a localized resource string, not the account nickname. This line
                // needs a usable application context: a failure here is not a JSONException, so it
                // is not caught.
                object.put("n", AppResources.getInstance().getContext()
                        .getResources().getString(R.string.live_friend_pk));
                object.put("u", dataLogin.getUid());
                object.put("t", MSG_TYPE_542);
                // This is the only builder that puts "f" as a number. The others send
                // String.valueOf(roomId).
                object.put("f", roomId);

                JSONObject cObject = new JSONObject();
                cObject.put("roomId", roomId);
                cObject.put("pkId", pkId);
                // The key is sent exactly as spelled. Renaming it changes the payload.
                cObject.put("sponorUid", dataLogin.getUid());
                cObject.put("currentUsers", buildJoinUserArray(dataLogin.getUid(), pkBattlesResps));

                // "c" is put as cObject.toString(), so it goes out as an escaped JSON string.
                // Every other builder nests "c" as an object or plain value.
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
