/*
 * Fetches level-upgrade data once and chooses which view method to call. A failure, a null
 * response or a response without data all lead to showDefaultLevel; only non-null data reaches
 * showLevelUpgrade. Each callback first checks that the view still exists and is not destroyed,
 * and drops the result otherwise.
 */
package com.solrino.collect.level;

import app.api.ApiRequests;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.common.LevelUpgradeData;
import com.solrino.response.LevelUpgradeResponse;

public class LevelUpgradePresenter extends BasePresenter2<LevelUpgradeView> {
    /**
     * 加载等级升级数据
     */
    public void loadLevelUpgrade() {
        // The activity's REQUEST_KEY is passed along with the request.
        ApiRequests.getInstance()
                .getLevelUpgrade(LevelUpgradeActivity.REQUEST_KEY,
                        new ApiResponseCallback<LevelUpgradeResponse>() {
                            @Override
                            public void onFailure2(Throwable e) {
                                // A failure that arrives after the page has closed is ignored, so
                                // no view method runs after destroy.
                                if (getUI() == null || getUI().isDestoryed()) {
                                    return;
                                }
                                getUI().showDefaultLevel();
                            }

                            @Override
                            public void onSuccess(LevelUpgradeResponse response) {
                                // The same guard applies on success, before the response is
                                // inspected.
                                if (getUI() == null || getUI().isDestoryed()) {
                                    return;
                                }
                                // A null response falls back to the locally stored level.
                                if (response == null) {
                                    getUI().showDefaultLevel();
                                    return;
                                }

                                // A response can arrive with an empty body; in that case the
                                // stored level is shown instead.
                                LevelUpgradeData upgradeData = response.getData();
                                if (upgradeData != null) {
                                    getUI().showLevelUpgrade(upgradeData);
                                } else {
                                    getUI().showDefaultLevel();
                                }
                            }
                        });
    }
}
