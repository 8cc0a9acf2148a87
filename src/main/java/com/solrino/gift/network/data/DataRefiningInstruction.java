/*
 * Holds two instruction texts, refineDocument and synthesisDocument, each returned unchanged by
 * its own getter.
 */
package com.solrino.gift.network.data;

import com.solrino.base.network.BaseData;

public class DataRefiningInstruction implements BaseData {
    private String refineDocument;
    private String synthesisDocument;

    public String getRefineDocument() {
        return refineDocument;
    }

    public String getSynthesisDocument() {
        return synthesisDocument;
    }
}
