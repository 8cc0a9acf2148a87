/*
 * Callback that receives the outcome and session id of a script selection.
 */
package com.solrino.room.drama;

import com.solrino.base.baseclass.BaseView;

interface PiaDramaSelectView extends BaseView {
    /**
     * 选择结果
     */
    void onSelectResult(boolean selectSuccess, long sessionId);
}
