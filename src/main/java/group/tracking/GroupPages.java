/*
 * Holds page name strings for group screens, feeds, rankings, online list views, labels, topics
 * and the index home, in the same lowercase snake case as GroupEvents.
 */
package group.tracking;

/**
 * groupOnlineOperation alone ends in an underscore, and groupActivitiesDetailsPage and
 * groupPageActivitiesFeed have the same text as the like-named GroupEvents constants, so a page
 * and an event can share one string.
 */
public class GroupPages {
  //小组主页
  public static final String groupPage = "group_page";
  // 小组概要
  public static final String groupSummary = "group_summary";
  // 小组创建页
  public static final String groupCreate = "group_create";
  // 小组成员页
  public static final String groupMembers = "group_members";
  //在线列表
  public static final String groupOnlineList = "group_online_list";
  //在线操作
  public static final String groupOnlineOperation = "group_online_operation_";
  //  小组贡献榜
  public static final String rankGroupContributor = "rank_group_contributor";
  // 达人榜
  public static final String rankTalent = "rank_talent";
  //小组视频流
  public static final String groupPageVideoFeed = "group_page_video_feed";
  //小组听书流
  public static final String groupPageNovelFeed = "group_page_novel_feed";
  // 小组动态流
  public static final String groupPageDynamicFeed = "group_page_dynamic_feed";
  //在线聊天室
  public static final String groupOnlineChatroom = "group_online_chatroom";
  // 小组介绍
  public static final String groupPageIntroduce = "group_page_introduce";
  //在线视频
  public static final String groupOnlineVideo = "group_online_video";
  //在线听书
  public static final String groupOnlineNovel = "group_online_novel";
  //小组活动详情
  public static final String groupActivitiesDetailsPage = "group_activities_details";
  //小组活动流
  public static final String groupPageActivitiesFeed = "group_page_activities_feed";

  //标签页
  public static final String labelPage = "label_page";
  // 直播结束流
  public static final String groupPageLiveEndFeed = "group_page_live_end_feed";
  // 动态置顶
  public static final String groupPageDynamicTop = "group_page_dynamic_top";

  /**
   * The label_main_page_show event in GroupEvents is this value with _show appended.
   */
  public static final String labelMainPage = "label_main_page";

  public static final String communityRecommend = "community_recommend";

  public static final String topicDetail = "topic_detail";

  public static final String topicSquare = "topic_square";

  /**
   * Distinct from the lotteryzone_ prefix of the lottery event names in GroupEvents.
   */
  public static final String dynamicLotteryZone = "dynamic_lottery_zone";

  public static final String indexHome = "index_home";
}
