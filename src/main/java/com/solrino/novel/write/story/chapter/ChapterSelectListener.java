package com.solrino.novel.write.story.chapter;

/**
 * Told which publish type the author confirmed in the chapter type dialog.
 */
public interface ChapterSelectListener {
    void onChapterSelected(int priorityType);
}
