package com.solrino.gift.tarot;

import com.solrino.base.baseclass.BaseView;

/**
 * The view of the tarot panel dialog.
 */
public interface TarotPanelView extends BaseView {
}
