package track.analytics;

/**
 * 事件页面
 */
public class PageNames {


    /**
     * 直播间页面
     */
    public static final String livingRoomPage = "live_room_living";
    //直播间预览页
    public static final String previewPage = "live_room_preview";
    /**
     * 直播回放页
     */
    public static final String playBackPage = "live_room_play_back";

    /**
     * 直播发布页
     */
    public static final String publishLive = "publish_live";

    /**
     * 他的守护团成员
     */
    public static final String hisGuardGroupMember = "his_guard_group_menber";

    /**
     * 实时守护团
     */
    public static final String rtGuardGroup = "rt_guard_group";


    /**
     * 创建提问页面
     */
    public static final String createQuestionPage = "create_question";

    /**
     * 直播间月华页面
     */
    public static final String livingYuehuaPage = "live_room_living_yuehua";
    /** 
     * 我开播的（带货）列表
     */
    public static final String myCarryLive = "my_carry_live";
    /**
     * 我开播的(带货)列表详情
     */
    public static final String myCarryLiveDetail = "my_carry_live_detail";

    /**
     * 直播中间页
     */
    public static final String liveMiddlePage = "live_middlepage";

    /**
     * 【卡牌】卡牌图鉴展示页
     */
    public static final String cardIllustratedPage = "cardillustrated_page";

    /**
     * 【礼物】礼物榜展示页
     */
    public static final String giftRankPage = "giftrank_page";

    /**
     * 【拼团】拼团-我的
     */
    public static final String pintuanMy = "pintuan_my";

    /**
     * 【拼团】拼团列表
     */
    public static final String pintuanList = "pintuan_list";

    /**
     * 【拼团】拼团礼物
     */
    public static final String pintuanGift = "pintuan_gift";
    /**
     * 拼团详情
     */
    public static final String pintuanDetail = "pintuan_detail";

    /**
     * 收藏册礼物展示页面
     */
    public static final String collectibleGiftPage = "collectiblegift_page";
}
