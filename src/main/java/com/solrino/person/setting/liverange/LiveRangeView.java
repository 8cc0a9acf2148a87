/*
 * Callbacks the live-range presenter uses to hand loaded data to the screen and to report a
 * completed save.
 */
package com.solrino.person.setting.liverange;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.live.DataLiveRangeResult;

public interface LiveRangeView extends BaseView {

    void showLiveRange(DataLiveRangeResult dataLiveRangeResult);

    void onVisibilitySaved();
}
