package com.solrino.gift.suit;

import com.solrino.base.baseclass.BaseView;

/**
 * The view of the suit mall panel dialog.
 */
public interface SuitMallPanelView extends BaseView {
}
