/*
 * The session list screen as its presenter drives it: the presenter hands it whole lists or single
 * row inserts, updates and removals, and sets its refresh, load-more, empty-view and count state;
 * the screen also takes a row's long click.
 */
package com.solrino.im.session.list;

import android.view.View;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.im.DataMessage;

import java.util.List;

/**
 * The session list screen as its presenter drives it.
 */
public interface SessionListView extends BaseView {

    void showSessions(List<DataMessage> sessions, boolean refresh);

    void insertSession(int index, DataMessage session);

    void updateSession(DataMessage dataMsg, int position);

    void removeSession(DataMessage dataMessage);

    int getSessionCount();

    void onSessionLongClick(View view, DataMessage dataMsg, int position);

    void setRefreshing(boolean refreshing);

    void setLoadMoreEnabled(boolean enabled);

    void showOrHideEmptyView(boolean refreshing);

    void setTabCount(int count);

    void setUnreadCount(int index);
}
