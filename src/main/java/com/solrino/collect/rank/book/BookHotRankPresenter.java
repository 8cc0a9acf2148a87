/*
 * An empty presenter bound to ListMarkerView, adding no behaviour of its own.
 */
package com.solrino.collect.rank.book;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import ui.view.ListMarkerView;

public class BookHotRankPresenter extends BasePresenter2<ListMarkerView> {

}
