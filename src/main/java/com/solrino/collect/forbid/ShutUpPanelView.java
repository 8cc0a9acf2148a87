package com.solrino.collect.forbid;

import com.solrino.base.baseclass.BaseView;

/**
 * The mute and black-list panel (ShutUpAndAddBlackPanelDialog), as its presenter holds it.
 */
public interface ShutUpPanelView extends BaseView {
}
