/*
 * A text and picture URL pair. Only copyWriting has a setter, so a caller can replace the text
 * while picUrl stays as filled.
 */
package com.solrino.data.teenager;

import com.solrino.base.network.BaseData;

public class DataYouthModeCopywriting implements BaseData {
    private String copyWriting;
    private String picUrl;

    public String getCopyWriting() {
        return copyWriting;
    }

    public void setCopyWriting(String copyWriting) {
        this.copyWriting = copyWriting;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
