package com.solrino.gift.panelpage.atlastask.main;

import com.solrino.base.baseclass.BaseView;

/**
 * The atlas task list page as its presenter (AtlasTaskMainListPresenter) drives it: a screen
 * (BaseView, for the page name it requests with) that shows the album task list the way
 * AlbumTaskView does.
 */
public interface AtlasTaskMainView extends BaseView, AlbumTaskView {
}
