/*
 * The fields are public and mutable, so callers set sourceType and subSourceType straight from the
 * constants, together with receiveId and a root page hash code.
 */
package com.solrino.data.gift.card;

import com.solrino.base.network.BaseData;

public class DataBigCardParam implements BaseData {
    public static final int SOURCE_TYPE_ATLAS_TASK = 1;
    public static final int SOURCE_TYPE_COLLECT_BOOK = 2;
    public static final int SOURCE_TYPE_ORIGIN_PLACE = 3;
    /**
     * The sub source values start at 4, so none of them equals a sourceType constant.
     */
    public static final int SUB_SOURCE_TYPE_ATLAS_TASK_FULL = 4;
    public static final int SUB_SOURCE_TYPE_COLLECT_BOOK_FULL = 5;
    public static final int SUB_SOURCE_TYPE_ORIGIN_PLACE_FULL = 6;
    /** The collect book opened from the room's gift panel (not a full-card source). */
    public static final int SUB_SOURCE_TYPE_COLLECT_BOOK_PANEL = 7;

    /**
     * Hash code of a root page, set by the caller; it is 0 when unset.
     */
    public int mRootFromPageHashCode;
    public long receiveId;
    public int sourceType;
    public int subSourceType;

}
