/*
 * Callbacks the level presenter uses to show either server data or the locally stored level when
 * the server gives none.
 */
package com.solrino.collect.level;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.common.LevelUpgradeData;

public interface LevelUpgradeView extends BaseView {
    /**
     * 展示等级升级信息
     *
     * @param levelData 等级信息
     */
    void showLevelUpgrade(LevelUpgradeData levelData);

    /**
     * 服务器获取失败，展示本地存储数据
     */
    void showDefaultLevel();
}
