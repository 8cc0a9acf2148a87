package com.solrino.im.event;

/**
 * A chat picture message was withdrawn: the picture's URL, so an open preview of it can close.
 */
public class ImWithdrawEvent {
    public final String url;

    public ImWithdrawEvent(String url) {
        this.url = url;
    }
}
