package com.solrino.person.setting.goodsbudgetlimit;

import com.solrino.base.baseclass.BaseView;

import org.jetbrains.annotations.NotNull;

/**
 * View for the budget limit setting screen. The confirm dialog and message calls take non-null
 * text, and save and limit toggles are switched separately.
 */
public interface GoodsBudgetLimitSettingView extends BaseView {
    /**
     * 展示保存的Loading
     */
    void showLoading();

    /**
     * 显示弹窗
     *
     * @param title   弹窗标题
     * @param message 弹窗提示
     */
    void showConfirmDialog(@NotNull String title, @NotNull String message);

    /**
     * @param message 提示语
     */
    void showMessage(@NotNull String message);

    /**
     * 切换是否允许编辑
     */
    void setSaveEnabled(boolean isEnable);

    /**
     * 切换是否显示开关
     */
    void setLimitEnabled(boolean isEnable);
}
