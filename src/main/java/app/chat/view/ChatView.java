package app.chat.view;

import androidx.annotation.NonNull;

import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.im.bean.IMInteractiveParams;

import java.util.List;

/**
 * 消息列表View
 */
public interface ChatView {
    /**
     * 聊天信息列表数据变化
     *
     * @param isFirst 是否第一次
     */
    void onHistoryLoaded(boolean isFirst, List<DataChatMsgContent> list, @NonNull IMInteractiveParams params);

    /**
     * 发送失败消息
     */
    void onSendFailed(int scene, String message,DataChatMsgContent contents);

    /**
     * 滚动到底部
     */
    void onScrollBottom();

    /**
     * 清空消息
     */
    void onChatCleared();

    /**
     * 点击互动内容
     */
    void onInteractiveClick(DataChatMsgContent dataChatMsgContent, @NonNull IMInteractiveParams mImInteractiveParams);

    /**
     * 收到新消息
     */
    void onMsgReceived(DataChatMsgContent msgContent);
}
