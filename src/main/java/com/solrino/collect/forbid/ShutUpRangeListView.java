package com.solrino.collect.forbid;

import com.solrino.base.baseclass.BaseView;

/**
 * The mute-duration list dialog's view. The options come in through setOptions before it shows,
 * so its presenter calls nothing on it.
 */
public interface ShutUpRangeListView extends BaseView {
}
