package com.solrino.collect.shell.network.data;

import com.solrino.base.network.BaseData;
import java.util.List;

/**
 * The mall's tabs with the exchange texts and the explanation shown above them.
 */
public class DataShellMallTabList implements BaseData {
    private List<DataShellMallTab> tabs;
    private DataShellMallExchangeTextData exchangeTextData;
    private String explainText;

    public List<DataShellMallTab> getTabs() {
        return tabs;
    }

    public DataShellMallExchangeTextData getExchangeTextData() {
        return exchangeTextData;
    }

    public String getExplainText() {
        return explainText;
    }
}
