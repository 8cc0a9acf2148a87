/*
 * Callback for PK state changes, giving the PK type and whether actor 1 won.
 */
package com.solrino.room.pk;

import com.solrino.base.baseclass.BaseView;

public interface PkStateListener extends BaseView {
    /**
     * pk变化的监听
     */
    void onPkStateChanged(int pkType, boolean isActor1Win);
}
