/*
 * Callback that the label dialog implements to receive the fetched category and content labels.
 */
package com.solrino.novel.write.view.labelselect;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.novel.DataNovelCategoryLabelList;

/**
 * 类描述：选择标签
 *
 */
public interface LabelSelectView extends BaseView {
    void onLabelsLoaded(DataNovelCategoryLabelList labels, int novelType);
}
