package com.solrino.radio.detail.list;

import com.solrino.base.baseclass.BaseView;

/**
 * The singer list dialog, as its presenter sees it: the page and nothing more.
 */
public interface SingerListView extends BaseView {
}
