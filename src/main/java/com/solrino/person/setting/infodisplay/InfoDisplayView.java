package com.solrino.person.setting.infodisplay;

import com.solrino.base.baseclass.BaseView;

import org.jetbrains.annotations.Nullable;

/**
 * Shows the info display setting; both the type and the activity flag may be null.
 */
public interface InfoDisplayView extends BaseView {

    /**
     * 展示信息显示设置信息
     *
     * @param isActivityShow 活动是否展示, true 是, false 否
     */
    void showInfoDisplay(@Nullable Integer type, @Nullable Boolean isActivityShow);
}
