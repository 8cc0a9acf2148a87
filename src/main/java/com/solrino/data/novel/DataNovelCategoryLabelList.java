/*
 * Two label lists of novels, category tags and content tags, both of DataCategoryLabel and null
 * when unset.
 */
package com.solrino.data.novel;

import com.solrino.base.network.BaseData;
import com.solrino.data.home.tag.DataCategoryLabel;
import java.util.List;

public class DataNovelCategoryLabelList implements BaseData {
    private List<DataCategoryLabel> categoryTagList;
    private List<DataCategoryLabel> contentTagList;

    public List<DataCategoryLabel> getCategoryTagList() {
        return categoryTagList;
    }

    public List<DataCategoryLabel> getContentTagList() {
        return contentTagList;
    }
}
