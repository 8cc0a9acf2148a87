package com.solrino.room.boyfriend;

import com.solrino.base.baseclass.BaseView;

/**
 * The virtual boyfriend page as VirtualBoyfriendPresenter drives it: the presenter only reports
 * the page's events, so the page needs nothing beyond a BaseView.
 */
public interface VirtualBoyfriendView extends BaseView {
}
