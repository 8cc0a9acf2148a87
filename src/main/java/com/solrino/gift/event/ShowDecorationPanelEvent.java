package com.solrino.gift.event;

/**
 * Asks the page whose hash code is given to show the decoration panel.
 */
public class ShowDecorationPanelEvent {
    private int hashCode;
    private int tabId;
    private long subPageId;

    public ShowDecorationPanelEvent(int hashCode, int tabId, long subPageId) {
        this.hashCode = hashCode;
        this.tabId = tabId;
        this.subPageId = subPageId;
    }

    public int getHashCode() {
        return hashCode;
    }

    public int getTabId() {
        return tabId;
    }

    public long getSubPageId() {
        return subPageId;
    }
}
