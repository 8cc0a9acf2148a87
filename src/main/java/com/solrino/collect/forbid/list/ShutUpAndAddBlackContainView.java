package com.solrino.collect.forbid.list;

import com.solrino.base.baseclass.BaseView;

/**
 * The mute and black-list tabs' container (ShutUpAndAddBlackContainFragment), as its presenter holds
 * it.
 */
public interface ShutUpAndAddBlackContainView extends BaseView {
}
