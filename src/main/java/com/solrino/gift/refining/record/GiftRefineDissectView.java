package com.solrino.gift.refining.record;

import com.solrino.base.baseclass.BaseView;

/**
 * The view of the refining and dissect record dialog.
 */
public interface GiftRefineDissectView extends BaseView {
}
