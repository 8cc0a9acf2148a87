/*
 * Holds the key strings for tracking event parameters such as group, content, tag and radio ids.
 */
package group.tracking;

public class ParamKeys {

  // 动态类型
  public static final String dynamicType = "dynamic_type";

  // 内容id
  public static final String contentId = "content_id";

  // 小组id
  public static final String groupId = "group_id";

  // 来源
  public static final String itemSource = "item_source";

  // 用户的社交状态
  public static final String socialStatus = "social_status";

  // 用户 在本小组的角色类型
  public static final String memberType = "member_type";

  // 标签id
  public static final String tagId = "tag_id";

  // 是否进行聊天
  public static final String isGoingToChat = "is_going_to_chat";

  // 结果
  public static final String result = "result";

  // 电台id
  public static final String radioId = "radioId";
  /**
   * Unlike the other snake case keys, the value of radioId is camel case; radios is a separate
   * plural key.
   */
  public static final String radios = "radios";
}
