/*
 * Reports whether checked text has sensitive words; the flag reads false until set from outside.
 */
package com.solrino.data.publish;

import com.solrino.base.network.BaseData;

public class DataProductWordsCheck implements BaseData {
    private boolean haveSensitiveWords;
    public boolean haveSensitiveWords() {
        return haveSensitiveWords;
    }
}
