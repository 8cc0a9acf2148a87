/*
 * Boxed Long age, so an absent age is null rather than 0, next to a primitive int status.
 */
package com.solrino.data.teenager;

import com.solrino.base.network.BaseData;

public class DataYouthModeResp implements BaseData {
    private Long age;
    private int status;

    public Long getAge() {
        return age;
    }

    public int getStatus() {
        return status;
    }
}
