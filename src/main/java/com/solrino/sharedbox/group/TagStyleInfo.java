/*
 * Holds the four resource ids that style one tag. They are set once in a constructor and read back
 * through getters, and a 0 id means no icon on that side.
 */
package com.solrino.sharedbox.group;

/**
 * How a tag looks: its text colour, background, and optional left and right icons (resource ids,
 * 0 for none).
 */
public class TagStyleInfo {

    private final int tagTextColorResId;
    private final int tagBackgroundResId;
    private final int tagLeftDrawableResId;
    private final int tagRightDrawableResId;

    /**
     * The three-argument form has no left icon: it passes 0 as the left drawable.
     */
    public TagStyleInfo(int tagTextColorResId, int tagBackgroundResId, int tagRightDrawableResId) {
        this(tagTextColorResId, tagBackgroundResId, tagRightDrawableResId, 0);
    }

    /**
     * Mind the argument order: the right drawable comes third and the left one last, though the
     * fields list left before right.
     */
    public TagStyleInfo(int tagTextColorResId, int tagBackgroundResId, int tagRightDrawableResId,
                        int tagLeftDrawableResId) {
        this.tagTextColorResId = tagTextColorResId;
        this.tagBackgroundResId = tagBackgroundResId;
        this.tagLeftDrawableResId = tagLeftDrawableResId;
        this.tagRightDrawableResId = tagRightDrawableResId;
    }

    public int getTagTextColorResId() {
        return tagTextColorResId;
    }

    public int getTagBackgroundResId() {
        return tagBackgroundResId;
    }

    public int getTagLeftDrawableResId() {
        return tagLeftDrawableResId;
    }

    public int getTagRightDrawableResId() {
        return tagRightDrawableResId;
    }
}
