/*
 * Callbacks through which GroupDesPresenter returns the save outcome and the loaded tag list to
 * the group brief editing page.
 */
package com.solrino.group.groupdetail.groupmanager.groupdes;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.home.tag.DataTag;

import java.util.List;

public interface GroupDesView extends BaseView {
    /**
     * 请求群信息更新回调
     * @param result
     */
    void onSaveResult(boolean result);

    /**
     * 加载标签数据成功
     * @param dataTags
     */
    void onTagsLoaded(List<DataTag> dataTags);
}
