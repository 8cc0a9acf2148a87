/*
 * Presenter bound to GroupGiftMvpView that adds nothing to BasePresenter2.
 */
package com.solrino.gift.groupgift;

import com.solrino.base.baseclass.mvp.BasePresenter2;

public final class GroupGiftPresenter2 extends BasePresenter2<GroupGiftMvpView> {
}
