package com.solrino.gift.panelpage.atlastask;

import com.solrino.base.baseclass.BaseView;

/**
 * The atlas task dialog (AtlasTaskDialog) as its presenter sees it: a screen. The dialog's pages
 * reach it through AtlasTaskCallBack.
 */
public interface AtlasTaskView extends BaseView {
}
