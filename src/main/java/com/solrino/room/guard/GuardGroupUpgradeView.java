package com.solrino.room.guard;

import com.solrino.base.baseclass.BaseView;

/**
 * The view of GuardianThemePresenter (GuardGroupUpgradeFragment).
 */
public interface GuardGroupUpgradeView extends BaseView {
}
