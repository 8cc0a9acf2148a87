/*
 * Contract the presenter uses to show letter-grouped area codes or an empty state; the selection
 * activity implements it.
 */
package com.solrino.collect.login.area;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.area.DataAreaContainer;

import java.util.List;

public interface SelectAreaCodeView extends BaseView {
    void showEmpty(boolean z);

    void showAreaCodes(List<DataAreaContainer> list);
}
