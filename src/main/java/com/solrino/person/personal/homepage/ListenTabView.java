package com.solrino.person.personal.homepage;

import com.solrino.base.baseclass.BaseView;

/**
 * The profile's listen tab as its presenter sees it. The tab builds its two lists from the tab data it
 * is given, so nothing is reported back to it.
 */
public interface ListenTabView extends BaseView {
}
