package com.solrino.room.tablive.livemiddle;

import com.solrino.base.baseclass.mvp.BasePresenter2;

/**
 * LiveMiddlePageActivity's presenter: the hosted LiveMiddlePageFragment has its own presenter for
 * the room list, so this one holds no requests.
 */
public class LiveMiddlePagePresenter extends BasePresenter2<LiveMiddlePageView> {
}
