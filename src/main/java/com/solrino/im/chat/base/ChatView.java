package com.solrino.im.chat.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.chat.DataChatShopContent;

import java.util.List;

/**
 * 聊天相关
 */
public interface ChatView extends BaseView {
    /**
     * 显示会话数据
     *
     * @param messages
     */
    void showHistory(List<DataChatMsgContent> messages);

    /**
     * 刷新数据
     */
    void refreshList();

    /**
     * 设置加载状态  true：显示加载/序列号更新 false：不显示
     *
     * @param isLoading
     */
    void setLoading(boolean isLoading);

    /**
     * 隐藏加载
     */
    void hideLoading();

    /**
     * 当前页面是否显示输入框
     */
    boolean isInputShown();

    /**
     * 提供对应的列表
     *
     * @return
     */
    RecyclerView getRecyclerView();

    /**
     * 发送商品消息
     *
     * @param chatShopContent
     */
    void sendShopItem(DataChatShopContent chatShopContent);

    /**
     * 获取输入内容布局
     *
     * @return
     */
    View getContentView2();

    /**
     * 显示弹窗
     *
     * @param v
     * @param position
     * @param showDelete 是否显示删除
     */
    void showPopupMenu(View v, DataChatMsgContent position, boolean showDelete);



    /**
     * 获取输入事件
     *
     * @return
     */
    ChatInput getActionListener();

    /**
     * 获取适配器
     *
     * @return
     */
    ChatAdapter getAdapter();

    /**
     * 显示消息
     *
     * @param msg
     */
    void showMessage(String msg);

    /**
     * 后退回调
     */
    void onBackPressed2();

    void onResume2();
}
