package com.solrino.data.publish;

import com.solrino.base.network.BaseData;

public class DataProductWordsCheck implements BaseData {
    public boolean haveSensitiveWords() {
        return false;
    }
}
