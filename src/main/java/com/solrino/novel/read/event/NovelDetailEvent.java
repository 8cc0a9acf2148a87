package com.solrino.novel.read.event;

import com.solrino.data.novel.DataNovelDetail;

/**
 * Posted (sticky) when a novel's details change, e.g. its collect state, so that open readers
 * update.
 */
public class NovelDetailEvent {
    private final DataNovelDetail detail;

    public NovelDetailEvent(DataNovelDetail detail) {
        this.detail = detail;
    }

    public DataNovelDetail getDetail() {
        return detail;
    }
}
