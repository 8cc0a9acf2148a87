/*
 * The pia selection response: a list of themes, each carrying its materials, and the category
 * labels sent with them.
 */
package com.solrino.video.network.data;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataSelectPiaWrapper implements BaseData {
    private List<DataSelectPia> themeData;
    private List<DataCategoryLabelResp> labelGroup;

    public List<DataSelectPia> getThemeData() {
        return themeData;
    }

    public List<DataCategoryLabelResp> getLabelGroup() {
        return labelGroup;
    }
}
