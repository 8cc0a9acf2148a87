/*
 * The user's shell balance as the server returns it, in shellNum.
 */
package com.solrino.collect.shell.network.data;

import com.solrino.base.network.BaseData;

public class DataShellUserBalance implements BaseData {
    private long shellNum;

    public long getShellNum() {
        return shellNum;
    }
}
