package com.solrino.person.personal.homepage;

import com.solrino.base.baseclass.mvp.BasePresenter2;

/**
 * Presenter of PersonalListenTabFragment. Each of the tab's lists (ListenListFragment) loads its own
 * data through its own presenter, so there is nothing to request here.
 */
public class ListenTabPresenter extends BasePresenter2<ListenTabView> {
}
