/*
 * A reply whose data is a list of TimelineItemResp. A separate DataCategoryLabel field rides
 * beside that list and is read through its getter.
 */
package com.solrino.response;

import com.solrino.base.network.BaseResponse;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.unitydata.TimelineItemResp;
import java.util.List;

public class DataCategoryLabels extends BaseResponse<List<TimelineItemResp>> {
    private DataCategoryLabel categoryLabelResp;

    public DataCategoryLabel getCategoryLabelResp() {
        return categoryLabelResp;
    }
}
