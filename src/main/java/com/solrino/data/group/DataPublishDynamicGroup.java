/*
 * Holds a single DataTag under tagResp, read-only; the declared type also admits its subclasses.
 */
package com.solrino.data.group;

import com.solrino.base.network.BaseData;
import com.solrino.data.home.tag.DataTag;

public class DataPublishDynamicGroup implements BaseData {
    private DataTag tagResp;

    public DataTag getTagResp() {
        return tagResp;
    }
}
