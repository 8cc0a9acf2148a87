package com.solrino.gift.event;

/**
 * Asks the room to show the activity panel at the given url.
 */
public class ShowActivityPanelEvent {
    public String url;

    public ShowActivityPanelEvent(String url) {
        this.url = url;
    }
}
