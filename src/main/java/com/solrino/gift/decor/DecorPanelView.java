package com.solrino.gift.decor;

import com.solrino.base.baseclass.BaseView;

/**
 * The view of the decoration panel dialog.
 */
public interface DecorPanelView extends BaseView {
}
