/*
 * Callback for showing a page's title, nickname and cover, each of which may be null.
 */
package com.solrino.room.lock;

import com.solrino.base.baseclass.BaseView;

import org.jetbrains.annotations.Nullable;

public interface LockScreenInfoView extends BaseView {

    void showLockScreenInfo(@Nullable String title,
                            @Nullable String nickName,
                            @Nullable String cover);
}
