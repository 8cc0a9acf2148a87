package com.solrino.novel.write.story.chapter;

/**
 * Told which reading habit (auto read or show all) the reader confirmed in the habit dialog.
 */
public interface ReadHabitListener {
    void onHabitSelected(int mode);
}
