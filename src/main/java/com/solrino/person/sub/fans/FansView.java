/*
 * Defines the calls the fans/following list presenter makes on its page: the list type, fans to
 * show, the room header and toasts.
 */
package com.solrino.person.sub.fans;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.data.guard.DataFansBean;
import com.solrino.person.network.data.DataRoomAssembleList;

import java.util.List;

/**
 * 我(他人)的粉丝/关注
 */
public interface FansView extends ListPageView {

    void showFansList(List<DataFansBean> fans);

    @Override
    void showToast(String toast);

    int getListType();

    void showRoomList(DataRoomAssembleList data);
}
