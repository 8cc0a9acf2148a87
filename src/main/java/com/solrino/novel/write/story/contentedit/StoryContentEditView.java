/*
 * Callbacks the presenter uses to hand save results to the screen; the bean is null whenever
 * isSuccess is false.
 */
package com.solrino.novel.write.story.contentedit;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.novel.DataStoryContentItemBean;

/**
 * 新增内容 和 编辑内容
 */

public interface StoryContentEditView extends BaseView {

    void onUpdateResult(boolean isSuccess, DataStoryContentItemBean dataContentBean);

    void onAddResult(boolean isSuccess, DataStoryContentItemBean dataContentBeans);

}
