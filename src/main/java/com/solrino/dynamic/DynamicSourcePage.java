package com.solrino.dynamic;

/**
 * The page a feed card is shown on; the card picks its header (time, topic, follow button) by it.
 */
public enum DynamicSourcePage {
    DYNAMIC,
    MINE,
    USER_INFO,
    DYNAMIC_TAG,
    DYNAMIC_DETAILS,
    SUBJECT,
    COMMUNITY_SQUARE,
    GROUP_DETAILS_DYNAMIC_HOT,
    GROUP_DETAILS_DYNAMIC_NEW
}
