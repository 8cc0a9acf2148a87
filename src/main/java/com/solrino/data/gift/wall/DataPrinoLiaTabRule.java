/*
 * Pairs a rule text with a seq value; both are strings read only through getters, so seq comes
 * back as text, not as a number.
 */
package com.solrino.data.gift.wall;

import com.solrino.base.network.BaseData;

public class DataPrinoLiaTabRule implements BaseData {
    private String ruleText;
    private String seq;

    public String getRuleText() {
        return ruleText;
    }

    public String getSeq() {
        return seq;
    }
}
