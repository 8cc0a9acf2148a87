/*
 * Holds two parallel sets of five read-only values, one set for each input, so code reading one
 * input must use only the matching b or w getters. The class never assigns a field, so an unset
 * switch is false, an unset price or limit is 0, and an unset text is null.
 */
package com.solrino.data.live;

import com.solrino.base.network.BaseData;

public class DataBroadcastOrWall implements BaseData {

    /**
     * The global broadcast (b) and the wall (w) inputs: switch, price, tip text, input hint and
     * longest text.
     */
    private boolean bswitcher;
    /**
     * The price is a long while the text limit is an int, and no check ties a price to its switch.
     */
    private long bprice;
    private String bplaceDesc;
    private String bplaceHolder;
    private int btextNum;
    private boolean wswitcher;
    private long wprice;
    private String wplaceDesc;
    private String wplaceHolder;
    private int wtextNum;

    public boolean isBswitcher() {
        return bswitcher;
    }

    public long getBprice() {
        return bprice;
    }

    public String getBplaceDesc() {
        return bplaceDesc;
    }

    public String getBplaceHolder() {
        return bplaceHolder;
    }

    public int getBtextNum() {
        return btextNum;
    }

    public boolean isWswitcher() {
        return wswitcher;
    }

    public long getWprice() {
        return wprice;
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
