/*
 * Reports a tab's selected item; a null item clears that tab.
 */
package com.solrino.collect.shell.mall;

import com.solrino.person.network.data.DataShellMall;

public interface ShellMallSelectCallback {
    void onMallSelected(long tabId, DataShellMall mall);
}
