package com.solrino.sharedbox.analytics.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One play-count report: the batch of PlayCountEvents sent together, and whether they are sent
 * as they happen (online) or from the failure cache. The list starts empty, never null.
 */
public class ReportPlayCountEvent {
    public List<PlayCountEvent> list = new ArrayList<>();
    public boolean online;

    public List<PlayCountEvent> getList() {
        return list;
    }

    public void setList(List<PlayCountEvent> list) {
        this.list = list;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }
}
