package com.solrino.gift.refining;

import com.solrino.base.baseclass.BaseView;

/**
 * The view of the refining and dissect page.
 */
public interface RefiningDissectView extends BaseView {
}
