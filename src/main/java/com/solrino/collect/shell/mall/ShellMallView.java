/*
 * Host callbacks the mall presenter drives: the tab list, the panel-mode query and the shell
 * balance.
 */
package com.solrino.collect.shell.mall;

import com.solrino.base.baseclass.BaseView;
import com.solrino.collect.shell.network.data.DataShellMallTab;

import java.util.List;

public interface ShellMallView extends BaseView {
    void showTabs(List<DataShellMallTab> list);

    boolean isPanel();

    void showBalance(long shellNum);
}
