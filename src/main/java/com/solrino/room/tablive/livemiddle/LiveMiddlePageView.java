package com.solrino.room.tablive.livemiddle;

import com.solrino.base.baseclass.BaseView;

/**
 * LiveMiddlePageActivity's view: the page only hosts LiveMiddlePageFragment, which loads and shows
 * the rooms itself, so its presenter asks the activity for nothing beyond BaseView.
 */
public interface LiveMiddlePageView extends BaseView {
}
