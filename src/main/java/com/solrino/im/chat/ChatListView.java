/*
 * Callbacks a private chat screen adds on top of ChatView: show the other user's info, enable
 * input, toggle the banner and shop view, and refresh messages.
 */
package com.solrino.im.chat;

import com.solrino.im.bean.PrivateMsgUserInfo;

public interface ChatListView extends com.solrino.im.chat.base.ChatView {
    /**
     * 显示或隐藏悬浮的用户信息
     */
    void showUserInfo(PrivateMsgUserInfo userInfo);

    void setInputEnabled(boolean handle);

    /**
     * 更新横幅状态
     */
    void setBannerVisible(boolean isFriend);

    /**
     * 设置店铺悬浮窗口是否可见
     */
    void setShopViewVisible(boolean visible);

    void refreshMessages();
}
