/*
 * One choice offered in a branching novel chapter: its text, a formula list, an optional ending,
 * and where choosing it leads. targetType says whether the option jumps nowhere, to a branch, or
 * to a chapter given by targetChapterId and targetChapterRank.
 */
package com.solrino.data.common;

import com.solrino.base.network.BaseData;
import com.solrino.data.novel.DataFormula;
import com.solrino.data.novel.DataNovelEnding;
import java.util.List;

public class DataOptions implements BaseData {
    /**
     * Target type 0 means the option jumps nowhere.
     */
    public static final int TARGETTYPE_NONE = 0;
    /**
     * Types 1 and 2 are the other values targetType is compared against; a type outside 0 to 2
     * matches none of the three constants.
     */
    public static final int TARGETTYPE_BRANCH = 1;
    public static final int TARGETTYPE_CHAPTER = 2;

    private String content;
    private List<DataFormula> formulaList;
    private DataNovelEnding novelEnding;
    private long targetChapterId;
    private long targetChapterRank;
    private int targetType;
    private int meet;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<DataFormula> getFormulaList() {
        return formulaList;
    }

    public void setFormulaList(List<DataFormula> formulaList) {
        this.formulaList = formulaList;
    }

    public DataNovelEnding getNovelEnding() {
        return novelEnding;
    }

    public void setNovelEnding(DataNovelEnding novelEnding) {
        this.novelEnding = novelEnding;
    }

    public long getTargetChapterId() {
        return targetChapterId;
    }

    public void setTargetChapterId(long targetChapterId) {
        this.targetChapterId = targetChapterId;
    }

    public long getTargetChapterRank() {
        return targetChapterRank;
    }

    public void setTargetChapterRank(long targetChapterRank) {
        this.targetChapterRank = targetChapterRank;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    /**
     * Only the raw int 1 reads as true; 0, 2 or any other value gives false. The setter takes that
     * int, so setIsMeet(1) followed by isMeet() returns true.
     */
    public boolean isMeet() {
        return meet == 1;
    }

    public void setIsMeet(int meet) {
        this.meet = meet;
    }
}
