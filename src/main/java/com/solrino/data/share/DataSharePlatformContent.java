/*
 * Wraps one DataShareDetailContent under result; callers unwrap it to reach the two share
 * templates.
 */
package com.solrino.data.share;

import com.solrino.base.network.BaseData;

public class DataSharePlatformContent implements BaseData {
    private DataShareDetailContent result;

    public DataShareDetailContent getResult() {
        return result;
    }
}
