/*
 * Callbacks through which AnchorUpdatePresenter reports the global push switch result, per-anchor
 * switch changes, list pages, failures and the end of loading.
 */
package com.solrino.person.setting.push;

import com.solrino.base.baseclass.BaseView;
import com.solrino.person.setting.push.data.DataAnchorSwitchList;

public interface AnchorUpdateView extends BaseView {

    void onPushSwitchUpdated(boolean followed);

    void onAnchorSwitchUpdated(int position, int switchCode);

    void onMoreAnchorsLoaded(DataAnchorSwitchList list);

    /** 网络请求失败 */
    void onRequestFailed();

    /** 获取主播下发开关列表成功 */
    void onAnchorsLoaded(DataAnchorSwitchList data);

    /** 加载完成 */
    void overLoadMore();
}
