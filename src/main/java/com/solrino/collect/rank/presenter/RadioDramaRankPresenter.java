/*
 * An empty presenter for ListMarkerView; all its behaviour comes from BasePresenter2.
 */
package com.solrino.collect.rank.presenter;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import ui.view.ListMarkerView;

public class RadioDramaRankPresenter extends BasePresenter2<ListMarkerView> {

}
