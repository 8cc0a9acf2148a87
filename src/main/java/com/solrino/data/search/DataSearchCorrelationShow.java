package com.solrino.data.search;

import com.solrino.base.network.BaseData;

public class DataSearchCorrelationShow implements BaseData {
    private String addition_biz_type;
    private Object addition_content;
    private String biz_type;
    private Object content;
    private String correlation_word;
    private Object word_type;

    public DataSearchCorrelationShow() {
    }

    public DataSearchCorrelationShow(String searchWord, String focusId, int arg2) {
    }

    public void setAddition_biz_type(String addition_biz_type) {
        this.addition_biz_type = addition_biz_type;
    }

    public void setAddition_content(Object addition_content) {
        this.addition_content = addition_content;
    }

    public void setBiz_type(String biz_type) {
        this.biz_type = biz_type;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public void setCorrelation_word(String correlation_word) {
        this.correlation_word = correlation_word;
    }

    public void setWord_type(Object word_type) {
        this.word_type = word_type;
    }
}
