/*
 * View contract built on BaseView that lets callers switch linking on or off.
 */
package com.solrino.room.liveinteract;

import com.solrino.base.baseclass.BaseView;

public interface LiveInteractStateListener extends BaseView {

    void setLinkEnabled(boolean enabled);
}
