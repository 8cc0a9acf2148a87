/*
 * Carries only the id of a submitted question, read-only and 0 when unset.
 */
package com.solrino.data.live.question;

import com.solrino.base.network.BaseData;

public class SubmitQuestionData implements BaseData {
    private long id;

    public long getId() {
        return id;
    }
}
