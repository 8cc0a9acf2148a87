/*
 * Collects event names for group pages as public static final strings: page display, feed sorting
 * and channel switching, check-in, the online list, activities, posting, sharing, lotteries and
 * radio play. The values are plain lowercase snake case with no prefix, unlike the um_event_ and
 * Um_Event_ strings in GroupDiscoverEvents. Several values also appear elsewhere in the package:
 * groupDiscoverClickContent and groupDiscoverClickGroup equal the groupdiscover constants of
 * GroupDiscoverEvents, and groupPageActivitiesFeed and groupActivitiesDetails equal the GroupPages
 * page names with the same text.
 */
package group.tracking;

/**
 * Names are not unique across the package: groupPageShow here is group_page_show, while
 * GroupDiscoverEvents.groupPageShow is Um_Event_group_page_show, so the class qualifier decides
 * which string is used. Some comments are shared by several constants; the three 最新排序 entries are
 * told apart only by the channel word in the value (feed, video or novel), and the two 最热 entries
 * likewise by video or novel, while groupPageFeedHot covers the feed. Many values are a GroupPages
 * page name plus a suffix, as group_page_show is group_page with _show added.
 */
public class GroupEvents {
  // 回退小组首页
  public static final String groupPageBack = "group_page_back";
  // 展示贡献榜
  public static final String showContributor = "show_contributor";
  // 跳过关注贡献者
  public static final String skipFollowContributor = "skip_follow_contributor";
  // 点击滚动
  public static final String clickScroll = "click_scroll";
  // 点击签到
  public static final String groupClickCheckIn = "group_click_check_in";
  // 签到成功
  public static final String groupCheckInSuccess = "group_check_in_success";
  // 下拉刷新
  public static final String pageDropdownRefresh = "page_dropdown_refresh";
  // 上拉刷新
  public static final String pagePullupRefresh = "page_pullup_refresh";
  // 视频作品点击
  public static final String videoWorkClick = "video_work_click";
  /**
   * Sits between videoWorkClick and novelUserClick and follows the same channel_target_click
   * pattern in its value, with the user rather than the work as the target of the click.
   */
  public static final String videoUserClick = "video_user_click";
  //听书用户点击
  public static final String novelUserClick = "novel_user_click";
  //在线列表点击用户
  public static final String clickOnlineUser = "click_online_user";
  //在线列表点击进入聊天室
  public static final String clickChatroomEnter = "click_chatroom_enter";
  //在线列表点击聊天中
  public static final String clickOnlineChatting = "click_online_chatting";
  //在线列表点击消费直播
  public static final String clickOnlineConsumeLive = "click_online_consume_live";
  //在线列表点击消费视频
  public static final String clickOnlineConsumeVideo = "click_online_consume_video";
  //在线列表点击消费听书
  public static final String clickOnlineConsumeNovel = "click_online_consume_novel";
  //在线列表点击点赞
  public static final String clickOnlineLike = "click_online_like";
  //在线列表点击评论
  public static final String clickOnlineComment = "click_online_comment";
  //在线列表点击浏览
  public static final String clickOnlineScan = "click_online_scan";
  //点击小组公告
  public static final String groupNoticeClick = "group_notice_click";
  //点击关注选中用户
  public static final String clickFollowSelectedUsers = "click_follow_selectedusers";
  //点击关注全部用户
  public static final String clickFollowAllUsers = "click_follow_allusers";
  //小组活动流
  public static final String groupPageActivitiesFeed = "group_page_activities_feed";
  //小组活动详情
  public static final String groupActivitiesDetails = "group_activities_details";
  //点击参加活动
  public static final String clickActivitiesJoin = "click_activities_join";
  //小组概要页加入
  public static final String groupSummaryJoin = "group_summary_join";
  //点击活动banner
  public static final String clickActivitiesBanner = "click_activities_banner";
  //小组概要页逛逛
  public static final String groupSummaryTour = "group_summary_tour";
  //直播详情消费点击
  public static final String liveDetailConsumeClick = "live_detail_consume_click";
  //小组主页点击加入
  public static final String groupPageJoin = "group_page_join";
  // 标签页展示
  public static final String lablePageShow = "lable_page_show";
  //点击在小组发帖
  public static final String groupCreatePost = "group_create_post";
  //点击粉丝群
  public static final String clickFansroomGroup = "click_fansroom_group";
  // 展示小组概要
  public static final String groupPageSummary = "group_page_summary";
  // 点击拍照
  public static final String postTakePicture = "post_takepicture";
  // 展示小组动态流
  public static final String groupPageFeed = "group_page_feed";
  // 点击相册
  public static final String postPictureList = "post_picturelist";
  // 点击小组置顶动态
  public static final String groupDynamicTopClick = "group_dynamic_top_click";
  // 点击取消
  public static final String postCancel = "post_cancle";
  // 点击动态中的标签
  public static final String groupItemTagClick = "group_item_tag_click";
  // 内容消费点击
  public static final String contentConsumeClick = "content_consume_click";
  // 点击热门排序下拉列表
  public static final String groupPageFeedHot = "group_page_feed_hot";
  // 点击小组电台播放
  public static final String groupRadioplayClick = "group_radioplay_click";
  // 点击最新排序下拉列表
  public static final String groupPageFeedNew = "group_page_feed_new";
  // 点击小组内容
  public static final String groupDiscoverClickContent = "groupdiscover_click_content";
  // 切换到小组视频频道
  public static final String groupPageVideo = "group_page_video";
  // 点击小组
  public static final String groupDiscoverClickGroup = "groupdiscover_click_group";
  // 点击最热排序下拉列表
  public static final String groupPageVideoHot = "group_page_video_hot";
  // 首页小组发现曝光
  public static final String indexGroupDiscoverShow = "index_groupdiscover_show";
  // 点击最新排序下拉列表
  public static final String groupPageVideoNew = "group_page_video_new";
  // 发布语音
  public static final String postAudio = "post_audio";
  // 切换到小组听书频道
  public static final String groupPageNovel = "group_page_novel";
  // 他守护的小组点击加入
  public static final String hisGuardGroupClickJoin = "his_guard_group_click_join";
  // 点击最热排序下拉列表
  public static final String groupPageNovelHot = "group_page_novel_hot";
  // 首页社区推荐曝光
  public static final String indexCommunityRecommendShow = "index_community_recommend_show";
  // 点击最新排序下拉列表
  public static final String groupPageNovelNew = "group_page_novel_new";
  // 小组动态曝光
  public static final String groupDynamicShow = "group_dynamic_show";
  // 切换到小组直播回放频道
  public static final String groupPageReplay = "group_page_replay";
  // 点击电台播放卡片
  public static final String clickRadioplayCard = "click_radioplay_card";
  // 小组主页分享
  public static final String groupPageShare = "group_page_share";
  // 点击收藏
  public static final String collectClick = "collect_click";
  // 小组概要页链接
  public static final String groupSummaryLinks = "group_summary_links";
  // 标签主页展示
  public static final String labelMainPageShow = "label_main_page_show";
  // 展示小组发布频道
  public static final String groupPagePost = "group_page_post";
  // 活动广场展示
  public static final String activitiesSquareShow = "activities_square_show";
  // 小组主页在线列表
  public static final String groupPageOnline = "group_page_online";
  // 活动点击
  public static final String activitiesClick = "activities_click";
  // 展示小组聊天
  public static final String groupPageChat = "group_page_chat";
  // 个人页分享点击
  public static final String profileShareClick = "profile_share_click";
  // 展示小组直播
  public static final String groupPageLive = "group_page_live";
  // 抽奖专区展示
  public static final String lotteryzoneShow = "lotteryzone_show";
  // 小组概要页加载
  public static final String groupSummaryLoad = "group_summary_load";
  // 抽奖专区分享点击
  public static final String lotteryzoneShareClick = "lotteryzone_share_click";
  // 小组主页展示
  public static final String groupPageShow = "group_page_show";
  //  电台播放曝光
  public static final String exposeRadioplay = "expose_radioplay";
  //  小组概要页返回
  public static final String groupSummaryBack = "group_summary_back";
}
