/*
 * Lists the feed page scenes, each pairing a Chinese display label with an integer position.
 * Positions run from 0 to 20 in declaration order, so each one equals the constant's ordinal().
 * getPosition exposes the number, and the label is reached only through toString, which joins both
 * as position_label.
 */
package app.feed;

/**
 * 区块流类型
 *
 */

public enum FeedPageType {

    /**
     * 动态
     */
    DYNAMIC("动态", 0),

    /**
     * 发现
     */
    DISCOVERY("发现", 1),

    /**
     * 我的
     */
    MINE("我的", 2),

    /**
     * 用户主页
     */
    USER_INFO("用户主页", 3),

    /**
     * 动态标签页
     */
    DYNAMIC_TAG("动态标签页", 4),

    /**
     * 动态详情页
     */
    DYNAMIC_DETAILS("动态详情页", 5),

    /**
     * 专题详情页
     */
    SUBJECT("专题详情页", 6),

    /**
     * 在线正在被点赞
     */
    ONLINE_LIKE("在线正在被点赞", 7),

    /**
     * 在线正在被评论
     */
    ONLINE_COMMENT("在线正在被评论", 8),

    /**
     * 在线正在被浏览
     */
    ONLINE_BROWSER("在线正在被浏览", 9),

    /**
     * 在线点击看直播
     */
    ONLINE_LIVE("在线点击看直播", 10),

    /**
     * 群组动态页最热
     */
    GROUP_DETAILS_DYNAMIC_HOT("群组动态页最热", 11),

    /**
     * 群组动态页最新
     */
    GROUP_DETAILS_DYNAMIC_NEW("群组动态页最新", 12),

    /**
     * 群组中间页
     */
    GROUP_CENTER_PAGE("群组中间页", 13),

    /**
     * 此Type的黑流场景是首页视频流
     */
    EXTEND("此Type的黑流场景是首页视频流", 14),

    /**
     * 群组动态流
     */
    GROUP_DETAIL_DYNAMIC("群组动态流", 15),

    /**
     * 群组精选流
     */
    GROUP_DETAIL_SELECTED("群组精选流", 16),

    /**
     * 漫社区广场流
     */
    COMMUNITY_SQUARE("漫社区广场流", 17),

    /**
     * 次元地图笔记流
     */
    POI_LIST_DYNAMIC("次元地图笔记流", 18),

    /**
     * 地点主页笔记流
     */
    POI_DETAIL_DYNAMIC("地点主页笔记流", 19),

    /**
     * 地点全部笔记页
     */
    POI_DETAIL_MORE_DYNAMIC("地点全部笔记页", 20);

    /**
     * Read only by toString; no getter returns it.
     */
    private String label;
    /**
     * Set by hand rather than taken from ordinal(), so a new constant needs its own unused number;
     * today every value matches ordinal() exactly.
     */
    private int position;

    FeedPageType(String label, int position) {
        this.label = label;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public String toString() {
        // For example, DISCOVERY prints as "1_发现" and POI_DETAIL_MORE_DYNAMIC prints as
        // "20_地点全部笔记页", so toString() differs from name().
        return position + "_" + label;
    }
}
