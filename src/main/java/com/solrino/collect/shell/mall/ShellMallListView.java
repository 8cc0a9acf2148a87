/*
 * Receives a page of items for a single shell mall tab list.
 */
package com.solrino.collect.shell.mall;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.person.network.data.DataShellMall;

import java.util.List;

public interface ShellMallListView extends ListPageView {

    void showMallList(List<DataShellMall> list);
}
