/*
 * Exposes dynamicId, isLiked and likeNumber as public fields with no accessors.
 */
package com.solrino.data.unuse;

import com.solrino.base.network.BaseData;

public class DataStarBean implements BaseData {
    public long dynamicId;
    public boolean isLiked;
    public long likeNumber;
}
