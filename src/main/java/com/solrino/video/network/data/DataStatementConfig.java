/*
 * Holds a statement config: a list of tags and flags for whether the statement is required and
 * shown. It has getters only, so its fields are set from outside.
 */
package com.solrino.video.network.data;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataStatementConfig implements BaseData {
    private List<DataStatementTagResp> tagResps;
    private boolean required;
    private boolean shouldShow;

    public List<DataStatementTagResp> getTagResps() {
        return tagResps;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean shouldShow() {
        return shouldShow;
    }
}
