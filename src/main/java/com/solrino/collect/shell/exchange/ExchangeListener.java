/*
 * Receives the result of a completed shell exchange.
 */
package com.solrino.collect.shell.exchange;

import com.solrino.person.network.data.DataShellMall;

public interface ExchangeListener {
     void onShellExchanged(int type, DataShellMall mall, boolean isGive);
}
