package com.solrino.data.live;

import com.solrino.base.network.BaseData;

public class DataBroadcastOrWall implements BaseData {

    /**
     * The global broadcast (b) and the wall (w) inputs: tip text, input hint and longest text.
     */
    private String bplaceDesc;
    private String bplaceHolder;
    private int btextNum;
    private String wplaceDesc;
    private String wplaceHolder;
    private int wtextNum;

    public String getBplaceDesc() {
        return bplaceDesc;
    }

    public String getBplaceHolder() {
        return bplaceHolder;
    }

    public int getBtextNum() {
        return btextNum;
    }

    public String getWplaceDesc() {
        return wplaceDesc;
    }

    public String getWplaceHolder() {
        return wplaceHolder;
    }

    public int getWtextNum() {
        return wtextNum;
    }
}
