package com.solrino.im.core;

/**
 * How the message screens show the IM sessions: whether the extra (stranger) sessions and the
 * talker-match sessions are filtered out of the list, and whether the title bar is hidden. All
 * are off unless a host sets them.
 */
public class ImConfig {

    private boolean filterExtraSession;
    private boolean filterTalkerMatchSession;
    private boolean hideTitle;

    public boolean isFilterExtraSession() {
        return filterExtraSession;
    }

    public boolean isFilterTalkerMatchSession() {
        return filterTalkerMatchSession;
    }

    public boolean isHideTitle() {
        return hideTitle;
    }
}
