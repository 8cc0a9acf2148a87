/*
 * Pairs a novel feed object with a title; both public fields are null until assigned.
 */
package app.novel.model;

import com.solrino.data.novel.DataNovelFeed;

public class NovelFeedItem {
    public DataNovelFeed feed;

    public String feedTitle;

}
