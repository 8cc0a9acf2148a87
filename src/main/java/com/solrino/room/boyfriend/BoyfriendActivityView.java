package com.solrino.room.boyfriend;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Contract the list pages use to control and query the activity's app bar and header.
 */
public interface BoyfriendActivityView {

    /**
     * 获取深度链接标记
     *
     * @return 深度链接标记
     */
    int getDeepLinkType();

    /**
     * 设置AppBar滚动功能
     *
     * @param enabled 是否可滚动
     */
    void setScrollEnabled(boolean enabled);

    /**
     * 判断AppBar是否已折叠
     *
     * @return 是否已折叠
     */
    boolean isCollapsed();

    /**
     * 设置背景图片
     *
     * @param imageUrl 图片URL地址
     */
    void setBackgroundImage(@Nullable String imageUrl);

    /**
     * 判断AppBar是否已展开
     */
    boolean isExpanded();

    /**
     * Events are reported under the given page tag.
     */
    void trackEvent(@NotNull String pageTag, @NotNull String eventName, @Nullable Map<String, String> extras);
}
