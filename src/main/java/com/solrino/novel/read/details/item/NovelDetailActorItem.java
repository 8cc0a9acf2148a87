/*
 * Holds the actor list, novel info and page name given to setData and writes them into a
 * NovelActorView row. bindViewHolder remembers the bound view, so refreshData can update the row
 * in place without a rebind. bindActors does nothing until both a view and a list are present.
 */
package com.solrino.novel.read.details.item;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.data.novel.DataNovelDetail;
import com.solrino.novel.network.data.DataNovelActorList;
import com.solrino.novel.read.view.NovelActorView;

/**
 * 小说演员: the novel's actor list, shown by NovelActorView.
 */
public class NovelDetailActorItem implements NovelDetailItem {

    private DataNovelActorList actorList;
    private DataNovelDetail novelInfo;
    private String pageName;
    private NovelActorView actorView;

    @Override
    public Integer getViewType() {
        // Must differ from the other sections' types, here 2 for the introduction and 4 for the
        // feed ranking.
        return 3;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        NovelActorView view = new NovelActorView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract and this row
        // needs no extra fields.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.itemView instanceof NovelActorView) {
            // Kept so that a later refreshData writes into the same row.
            actorView = (NovelActorView) holder.itemView;
            bindActors();
        }
    }

    public void setData(DataNovelActorList actorList, DataNovelDetail novelInfo, String pageName) {
        this.actorList = actorList;
        this.novelInfo = novelInfo;
        this.pageName = pageName;
    }

    /**
     * Shows a new actor list in the row already on screen.
     */
    public void refreshData(DataNovelActorList actorList) {
        this.actorList = actorList;
        bindActors();
    }

    private void bindActors() {
        // Reached when refreshData comes before the first bind, or when setData gave a null list.
        if (actorView == null || actorList == null) {
            return;
        }
        // Without novel info the id sent is 0, and the null novelInfo is passed on as well.
        long novelId = novelInfo == null ? 0 : novelInfo.getNovelId();
        actorView.setData(actorList, novelId, novelInfo, pageName);
    }
}
