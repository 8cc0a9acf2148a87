/*
 * Two scene modes. Their ordinals are 0 and 1 in declaration order, so reordering them changes any
 * stored ordinal.
 */
package com.solrino.data.novel;

public enum SceneType {
    AVG_MODE,
    CHAT_MODE;
}
