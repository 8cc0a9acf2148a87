package com.solrino.novel.ranklist;

/**
 * The novel rank lists, in tab order, each with the rank list type code that the leader board
 * request and the rank list scheme (ranklisttype) carry. Callers read the code as getValue() or
 * getType(); both give the same code.
 */
public enum NovelRankType {
    NEW_NOVEL_DAY(1),
    NEW_NOVEL_WEEK(2),
    HOT_NOVEL(3),
    ORIGINAL_NOVEL(4),
    FEED_NOVEL(5),
    NEW_PERSON(6),
    UPDATE_NOVEL(7);

    private final int value;

    NovelRankType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public int getType() {
        return value;
    }
}
