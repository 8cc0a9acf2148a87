package com.solrino.unitydata;

/**
 * A feed item whose essence and pinned marks can be changed in place.
 */
public interface VideoContentWriter extends DynamicModel {

    void setIsEssenceDynamic(int isEssenceDynamic);

    void setIsTop(int isTop);
}
