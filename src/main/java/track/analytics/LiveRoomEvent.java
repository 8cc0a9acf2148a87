package track.analytics;

/**
 * 埋点事件
 */
public class LiveRoomEvent {

    /**
     * 直播间
     */
    public static final String livingRoom = "live_room_living";


    /**
     * 点击用户头像
     */
    public static final String userHeadClick = "click_user_head";

    /**
     * 关注点击
     */
    public static final String followClick = "follow_click";

    /**
     * 关闭直播
     */
    public static final String closeRoomClick = "click_liveroom_closeroom";

    /**
     * 点击钻石数量按钮
     */
    public static final String diamondClick = "click_liveroom_diamond";

    /**
     * 点击粉丝榜
     */
    public static final String fansListClick = "click_liveroom_fanslist";

    /**
     * 点击守护榜
     */
    public static final String shouhuRankListClick = "click_liveroom_shouhuranklist";

    /**
     * 点击主播公告
     */
    public static final String noticeClick = "live_room_notice_click";

    /**
     * 点击观众昵称
     */
    public static final String audienceChatNameClick = "click_liveroom_audience_chatname";

    /**
     * 底部关注
     */
    public static final String followFootClick = "follow_click_foot";

    /**
     * 观众点击连线按钮
     */
    public static final String audienceCallClick = "click_audience_callbutton";

    /**
     * 创建提问
     */
    public static final String createQuestion = "create_question";

    /**
     * 点击礼物按钮
     */
    public static final String giftBtnClick = "click_giftbtn";


    /**
     * 关闭直播页面时的勾选框展示
     */
    public static final String closeCheckboxShow = "close_checkbox_show";

    /**
     * 关闭直播页面关注
     */
    public static final String followFromClosePop = "follow_from_closepop";

    /**
     * 点击直播录制
     */
    public static final String liveRecordClick = "click_live_record";
    /**
     * 点击开始录制直播
     */
    public static final String liveStartRecordClick = "click_live_startrecord";

    /**
     * 点击纯净模式
     */
    public static final String audiencePureModeClick = "click_liveroom_audience_puremode";

    /**
     * 点击直播红包
     */
    public static final String roomHongbaoClick = "click_live_room_hongbao";

    /**
     * 点击分享
     */
    public static final String shareClick = "click_liveroom_share";

    /**
     * 点击广播按钮
     */
    public static final String advertisementClick = "click_guangbao";

    /**
     * 点击广播发送
     */
    public static final String advertisementSend = "click_guangbo_send";

    /**
     * 点击上墙按钮
     */
    public static final String shangqiangClick = "click_shangqiang";
    /**
     * 点击上墙发送
     */
    public static final String shangqiangSend = "click_shangqiang_send";

    /**
     * 点击叉退出直播
     */
    public static final String quitRoomClick = "click_live_room_quit";

    /**
     * 点击收缩小窗
     */
    public static final String minimizeRoomClick = "click_live_room_minimize";

    /**
     * 下拉到下一个直播间
     */
    public static final String dropdownNextroom = "live_room_dropdown_nextroom";

    /**
     * 屏幕上滑 到下一个
     */
    public static final String livingPullupNextroom = "live_room_living_pullup_nextroom";

    /**
     * 回放界面
     */
    public static final String playBack = "live_room_play_back";

    /**
     * 回放界面,点击关闭
     */
    public static final String playbackClose = "click_playback_close";

    /**
     * 回放界面,点击钻石
     */
    public static final String playbackDiamond = "click_playback_diamond";

    /**
     * 回放界面,点击守护榜
     */
    public static final String playbackShouhuRankList = "click_playback_shouhuranklist";

    /**
     * 回放界面,点击全榜榜单
     */
    public static final String playbackShouhuRankListAudienceTotalRank = "click_playback_shouhuranklist_audience_totalrank";

    /**
     * 回放界面,点击主播
     */
    public static final String playbackAnchor = "click_playback_anchor";
    /**
     * 回放界面,点击主播列表
     */
    public static final String playbackAnchorList = "click_playback_anchor_list";

    /**
     * 回放界面,分享
     */
    public static final String playbackShare = "click_playback_share";

    /**
     *    首充礼包-弹窗
     */
    public static final String firstChargeGiftPopup = "firstchargegift_popUp";

    /**
     * 回放界面,点击送礼物
     */
    public static final String playbackGift = "click_palyback_gift";

    /**
     * 回放界面,拖拽进度
     */
    public static final String playbackTimerShaftDrag = "drag_playback_timerShaft";

    /**
     * 回放界面,点击前进
     */
    public static final String playbackForward = "click_playback_forward";

    /**
     * 回放界面,点击后退
     */
    public static final String playbackBack = "click_playback_back";

    /**
     * 回放界面,点击播放/暂停
     */
    public static final String playbackPlayPause = "click_playback_playPause";

    /**
     * 录制回放
     */
    public static final String replayRecord = "click_replay_record";

    /**
     * 开始录制回放
     */
    public static final String replayStartRecord = "click_replay_startrecord";

    /**
     * 点击直播录制退出
     */
    public static final String liveRecordQuit = "click_live_record_quit";

    /**
     * 直播录制最短时长退出
     */
    public static final String liveRecordQuitMinDuration = "click_live_record_quit_minduration";

    /**
     * 回放录制最短时长退出
     */
    public static final String replayRecordQuitMinDuration = "click_replay_record_quit_minduration";

    /**
     * 回放录制退出
     */
    public static final String replayRecordQuit = "click_replay_record_quit";

    /**
     * 找回直播间入口点击
     */
    public static final String miniPlayerLive = "Um_Event_click_mini_player_live";

    /**
     * 点击观众引导入群提示
     */
    public static final String noticeBubbleEnter = "click_noticeBubble_enter";

    /**
     * 点击观众入群
     */
    public static final String viewerEnter = "click_viewer_enter";


    /**
     * 点击贵族图标
     */
    public static final String nobleIconClick = "click_noble_icon";

    /**
     * 点击去开通按钮
     */
    public static final String getInClick = "click_get_in";

    /**
     * 点击了解贵族
     */
    public static final String aboutNoble = "click_about_noble";

    /**
     * 进入直播间 道具tab
     */
    public static final String giftIndex = "index_liveroom_gift";

    /**
     * 点击换一换
     */
    public static final String giftChangeClick = "click_liveroom_gift_change";

    /**
     * 『赠送』按钮点击
     */
    public static final String giftSendClick = "click_liveroom_gift_send";

    /**
     * 我开播的（带货）列表展示
     */
    public static final String myCarryLiveShow = "Um_Event_my_carry_live_show";

    /**
     * 我开播的(带货)列表详情
     */
    public static final String myCarryLiveDetailShow = "Um_Event_my_carry_live_detail_show";

    /**
     * 直播列表点击
     */
    public static final String liveClick = "Um_Event_live_click";

    /**
     * 浏览直播房间展示
     */
    public static final String livingRoomShow = "Um_Event_live_room_living_show";

    /**
     * 回放直播间展示
     */
    public static final String playBackShow = "Um_Event_live_room_play_back_show";
}
