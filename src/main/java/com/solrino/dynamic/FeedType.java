package com.solrino.dynamic;

/**
 * The lists of a group's online page (who browsed, commented, liked, went live); the value names
 * the list in its page id.
 */
public enum FeedType {
    ONLINE_BROWSER("browser"),
    ONLINE_COMMENT("comment"),
    ONLINE_LIKE("like"),
    ONLINE_LIVE("live");

    private final String value;

    FeedType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
