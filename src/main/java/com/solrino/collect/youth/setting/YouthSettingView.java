/*
 * Declares the two callbacks a youth-mode settings view receives: one when a status change has
 * completed, and one carrying a possibly null age configuration to display.
 */
package com.solrino.collect.youth.setting;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.teenager.DataYouthAgeConfig;

import org.jetbrains.annotations.Nullable;

public interface YouthSettingView extends BaseView {

    /**
     * 青少年模式状态修改完成
     */
    void onYouthSettingUpdated();

    /**
     * 显示青少年模式状态
     *
     * @param dataYouthAgeConfig 青少年模式状态信息
     */
    void showYouthAgeConfig(@Nullable DataYouthAgeConfig dataYouthAgeConfig);
}
