/*
 * Collects the fields describing one correlation entry under snake_case names. search_word,
 * focus_id and position are fixed by the constructor, and the other six fields are filled
 * afterwards through their setters. No getters exist, so the fields can be read only through
 * reflection or from inside this class.
 */
package com.solrino.data.search;

import com.solrino.base.network.BaseData;

public class DataSearchCorrelationShow implements BaseData {
    private String search_word;
    private String focus_id;
    private int position;
    private String addition_biz_type;
    private String addition_content;
    private String biz_type;
    private String content;
    private String correlation_word;
    private String word_type;

    /**
     * Leaves search_word and focus_id null and position 0; only the six setters can fill it
     * afterwards.
     */
    public DataSearchCorrelationShow() {
    }

    /**
     * Copies the camelCase arguments into their snake_case fields; position is taken as given,
     * with no range check.
     */
    public DataSearchCorrelationShow(String searchWord, String focusId, int position) {
        this.search_word = searchWord;
        this.focus_id = focusId;
        this.position = position;
    }

    public void setAddition_biz_type(String addition_biz_type) {
        this.addition_biz_type = addition_biz_type;
    }

    public void setAddition_content(String addition_content) {
        this.addition_content = addition_content;
    }

    public void setBiz_type(String biz_type) {
        this.biz_type = biz_type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCorrelation_word(String correlation_word) {
        this.correlation_word = correlation_word;
    }

    public void setWord_type(String word_type) {
        this.word_type = word_type;
    }
}
