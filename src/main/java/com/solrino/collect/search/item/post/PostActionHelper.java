/*
 * The card sets the bound post and its search context through setters. setItem also hands the post
 * to the base class through setTimelineItem, so the base's reports use the same post.
 * onImageClicked turns these fields into one analytics event. The setters must run before a click
 * for the event to carry their values, and a click with no post bound sends nothing.
 */
package com.solrino.collect.search.item.post;

import android.content.Context;

import com.solrino.collect.search.data.DataSearchResp;
import com.solrino.common.analytics.Analytics;
import com.solrino.sharedbox.dynamic.DynamicStatReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * The click reporter one search post card hands to its video and image views: the dynamic
 * reports of DynamicStatReporter for the bound post, and the search content click when an image
 * of the post is opened.
 */
public class PostActionHelper extends DynamicStatReporter implements ImageLaneCallback {

    private final Context context;
    private DataSearchResp item;
    private String searchWord;
    private String moduleType;
    private String searchType;

    public PostActionHelper(Context context) {
        super(context);
        this.context = context;
    }

    public void setItem(DataSearchResp item) {
        this.item = item;
        setTimelineItem(item);
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    @Override
    public void onImageClicked() {
        // With no post bound, the event has no author, biz type or content id to send.
        if (item == null) {
            return;
        }
        Map<String, String> map = new HashMap<>(6);
        map.put("search_word", searchWord);
        map.put("search_type", searchType);
        map.put("user", String.valueOf(item.getAuthorUid()));
        map.put("biz_type", String.valueOf(item.getBizType()));
        map.put("dynamic_type", "1");
        map.put("content_id", String.valueOf(item.getContentId()));
        // module_type is left out when null. search_word and search_type are put in even when
        // null, which HashMap allows.
        if (moduleType != null) {
            map.put("module_type", moduleType);
        }
        Analytics.getInstance()
                .createEventBuilderForPage(context, "consume", "search_result_content_click")
                .setEventType("1")
                .setParams(map)
                .build();
    }
}
