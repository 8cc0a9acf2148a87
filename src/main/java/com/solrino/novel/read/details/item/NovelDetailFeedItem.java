/*
 * Carries the novel detail and feed ranking given to setData into a NovelFeedingView row each time
 * the row is bound. Unlike the actor section it keeps no reference to the view, so new data
 * appears only after the adapter binds the row again.
 */
package com.solrino.novel.read.details.item;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.novel.DataNovelFeed;
import com.solrino.novel.read.view.NovelFeedingView;

/**
 * 小说投喂: the novel's feeding ranking, shown by NovelFeedingView.
 */
public class NovelDetailFeedItem implements NovelDetailItem {

    private DataNovelDetailWithUserInfo novelDetail;
    private DataNovelFeed novelFeed;

    @Override
    public Integer getViewType() {
        return 4;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        NovelFeedingView view = new NovelFeedingView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A holder whose view is some other type is left untouched; the stored values go to the
        // view unchecked, so both are null if setData was never called.
        if (holder.itemView instanceof NovelFeedingView) {
            ((NovelFeedingView) holder.itemView).setData(novelDetail, novelFeed);
        }
    }

    public void setData(DataNovelDetailWithUserInfo novelDetail, DataNovelFeed novelFeed) {
        this.novelDetail = novelDetail;
        this.novelFeed = novelFeed;
    }
}
