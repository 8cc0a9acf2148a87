package com.solrino.collect.shell.network.data;

import com.solrino.base.network.BaseData;

/**
 * One line of the shell record: what it was, when, how many shells and whether they came in.
 */
public class DataShellConsumeRecord implements BaseData {
    private String desc;
    private String createTime;
    private long num;
    private boolean plus;

    public String getDesc() {
        return desc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getNum() {
        return num;
    }

    public boolean isPlus() {
        return plus;
    }
}
