package com.solrino.gift.groupgift.dialog;

import com.solrino.base.baseclass.BaseView;

import org.jetbrains.annotations.Nullable;

/**
 * Dialog view with progress control; onResult passes a boxed result and code, both nullable.
 */
public interface GroupGiftDialogView extends BaseView {
    /**
     * 显示进度
     */
    void showProgress();

    /**
     * 隐藏进度
     */
    void dismissProgress();

    /**
     * 弹窗操作结果
     *
     * @param result       结果
     * @param responseCode 返回码
     */
    void onResult(@Nullable Boolean result, @Nullable Long responseCode);
}
