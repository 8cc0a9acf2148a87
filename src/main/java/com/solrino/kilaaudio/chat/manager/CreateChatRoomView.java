/*
 * Callbacks between the create-room presenter and its screen: showing or hiding the private panel,
 * closing the screen, and receiving the new room.
 */
package com.solrino.kilaaudio.chat.manager;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.chat.DataChatRoomInfo;

public interface CreateChatRoomView extends BaseView {

    /**
     * 设置面板的可见性
     * @param isPrivate true时显示（私有房间），否则隐藏（公有房间）
     */
    void setPanelVisible(boolean isPrivate);

    /**
     * 关闭界面
     */
    void dismiss();

    /**
     * 房间创建成功后的回调
     */
    void onChatRoomCreated(DataChatRoomInfo chatRoomInfo);
}
