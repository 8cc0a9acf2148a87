/*
 * Callbacks the rename presenter makes: fill the field with the loaded name, and report the saved
 * chapter.
 */
package com.solrino.novel.write.story.chapter.edit;

import com.solrino.base.baseclass.BaseView;

public interface EditChapterNameView extends BaseView {

    public void showChapterName(String name);

    public void onNameUpdated(long novelId, long chapterId, String content, int status);
}
