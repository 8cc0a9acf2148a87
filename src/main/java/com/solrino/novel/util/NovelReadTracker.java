/*
 * Static helpers that put the novel id, and in most cases the chapter id, into a string map and
 * send it through report to AnalyticsTracker under a fixed schema and business key. buildParams
 * adds the chapter id for every method except reportReadEvent, which sends the novel alone.
 * reportDialogShow adds four fields about the dialog line's position. Show and back events take
 * their event name from the caller; the other methods use a fixed name.
 */
package com.solrino.novel.util;

import com.solrino.common.analytics.AnalyticsTracker;

import java.util.HashMap;

/**
 * The reading events of the novel readers (text and AVG): the novel and chapter go in the
 * relation data, as the readers' own event maps put them.
 */
public class NovelReadTracker {

    private static final String SCHEMA = "default";
    private static final String BIZ_KEY = "1";

    /**
     * The private constructor keeps the class usable only through its static methods.
     */
    private NovelReadTracker() {
    }

    public static void reportReadShow(long novelId, long chapterId, String eventType, String nowPageId,
                                      String sourcePageId) {
        // reportReadShow and reportReadBack build identical maps, so only the eventType given by
        // the caller tells them apart.
        report(eventType, buildParams(novelId, chapterId), nowPageId, sourcePageId);
    }

    public static void reportReadBack(long novelId, long chapterId, String eventType, String nowPageId,
                                      String sourcePageId) {
        report(eventType, buildParams(novelId, chapterId), nowPageId, sourcePageId);
    }

    public static void reportReadEvent(long novelId, String eventType, String nowPageId, String sourcePageId) {
        // The map has a capacity of 2 for its single entry, since this event carries no chapter.
        HashMap<String, String> params = new HashMap<>(2);
        params.put("novel", String.valueOf(novelId));
        report(eventType, params, nowPageId, sourcePageId);
    }

    public static void reportContinueRead(long novelId, long chapterId, String nowPageId, String sourcePageId) {
        report("click_novel_read_continue", buildParams(novelId, chapterId), nowPageId, sourcePageId);
    }

    public static void reportLikeClick(long novelId, long chapterId, String nowPageId, String sourcePageId) {
        report("click_novel_read_like", buildParams(novelId, chapterId), nowPageId, sourcePageId);
    }

    public static void reportCommentClick(long novelId, long chapterId, String nowPageId, String sourcePageId) {
        report("click_novel_read_comment", buildParams(novelId, chapterId), nowPageId, sourcePageId);
    }

    /**
     * A dialog line came into view: its place in the chapter and whether it is the chapter's last.
     */
    public static void reportDialogShow(long novelId, long chapterId, long dialogId, int dialogCount, int finished,
                                        int location, String nowPageId, String sourcePageId) {
        HashMap<String, String> params = buildParams(novelId, chapterId);
        params.put("dialog", String.valueOf(dialogId));
        params.put("dialog_count", String.valueOf(dialogCount));
        // Every value is sent as a decimal string with no range check, for example finished 1
        // becomes "1" and dialogId 57 becomes "57".
        params.put("is_finished", String.valueOf(finished));
        params.put("location", String.valueOf(location));
        report("novel_dialog_show", params, nowPageId, sourcePageId);
    }

    private static HashMap<String, String> buildParams(long novelId, long chapterId) {
        // reportDialogShow adds four keys to these two, and the map grows past its initial
        // capacity as needed.
        HashMap<String, String> params = new HashMap<>(4);
        params.put("novel", String.valueOf(novelId));
        params.put("chapter", String.valueOf(chapterId));
        return params;
    }

    private static void report(String eventType, HashMap<String, String> params, String nowPageId,
                               String sourcePageId) {
        // Every event passes null for the second map and forwards both page ids exactly as the
        // caller gave them.
        AnalyticsTracker.trackWithBothMapsNoContext(SCHEMA, eventType, BIZ_KEY, params, null, nowPageId, sourcePageId);
    }
}
