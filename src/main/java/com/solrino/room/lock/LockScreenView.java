/*
 * Lock-screen view contract for info, enabling controls, time progress, closing and data setup.
 */
package com.solrino.room.lock;

import com.solrino.base.baseclass.BaseView;

public interface LockScreenView extends BaseView {

    void updateLockInfo(String title, String nickName, String cover);

    void setControlsEnabled(boolean enabled);

    void updateTimeProgress(int progress, String time);

    void onLockScreenClosed();

    void initData();
}
