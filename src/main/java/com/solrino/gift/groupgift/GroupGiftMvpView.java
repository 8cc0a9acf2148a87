/*
 * Marker view type that adds no methods to BaseView; GroupGiftPresenter2 is typed on it.
 */
package com.solrino.gift.groupgift;

import com.solrino.base.baseclass.BaseView;

public interface GroupGiftMvpView extends BaseView {
}
