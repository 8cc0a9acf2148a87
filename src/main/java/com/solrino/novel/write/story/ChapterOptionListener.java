package com.solrino.novel.write.story;

import com.solrino.data.novel.DataFormula;
import com.solrino.data.novel.DataNovelEnding;

import java.util.List;

/**
 * Clicks on the parts of a branch option in the chapter editor: its jump target, its ending and
 * its formulas.
 */
public interface ChapterOptionListener {
    void onJumpChapterClick(int chapterIndex, int position, long targetChapterId, long targetChapterRank);

    void onEndingClick(int chapterIndex, int position, DataNovelEnding novelEnding);

    void onFormulaClick(int chapterIndex, int position, List<DataFormula> formulaList);
}
