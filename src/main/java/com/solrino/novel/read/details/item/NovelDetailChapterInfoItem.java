/*
 * Shows the catalog block of a novel detail list: a status line, a chapter-count line, a
 * NovelChapterView holding one page of chapters, and a tap target that opens the full catalog.
 * Callers pass in data and callbacks through the setters. The view holder copies the click and
 * refresh listeners once, when it is built, so setItemClickListener and setRefreshListener must
 * run before createViewHolder. setChapterData and setNovelInfo are read at bind time. When the
 * user switches chapter pages, the request goes back to the caller through ChapterRefreshListener,
 * which gets the requested page and a callback for the page response.
 */
package com.solrino.novel.read.details.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.novel.DataNovelChapterList;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.novel.R;
import com.solrino.novel.network.data.ChaptersPageBean;
import com.solrino.novel.network.data.DataNovelChapterPageList;
import com.solrino.novel.network.response.ResponseNovelChapterPageList;
import com.solrino.novel.read.page.catelog.NovelCatalogActivity;
import com.solrino.novel.read.view.NovelChapterView;
import com.solrino.novel.read.view.NovelShowListLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import account.ServiceHub;

/**
 * 小说目录 Item
 */
public class NovelDetailChapterInfoItem implements NovelDetailItem {

    /**
     * 更新目录，章节
     */
    private DataNovelChapterList chapterList;

    /**
     * Bind reads this for the serial flag and the published chapter count, and the catalog click
     * reads it too. Bind uses it without a null check, so setChapterData must supply it before the
     * first bind.
     */
    private DataNovelDetailWithUserInfo detailInfo;

    /**
     * Current page of chapters, handed to NovelChapterView on each bind. It must also be non-null
     * when bind runs.
     */
    private DataNovelChapterPageList chapterPageList;

    /**
     * Sent with novelName to NovelChapterView on every setChapters call, so a later setNovelInfo
     * shows up on the next bind.
     */
    private long novelId;
    private String novelName;

    private ChapterRefreshListener refreshListener;
    private NovelShowListLayout.ItemClickListener itemClickListener;

    /**
     * Captured in createViewHolder and used by bind for string resources, so bind must come after
     * createViewHolder.
     */
    private Context context;

    @Override
    public void onEvent(Object event) {

    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_novel_detail_chapter_info, parent, false);
        return new ChapterInfoViewHolder(view);
    }

    @Override
    public Integer getViewType() {
        // Type key 1 separates this item from the header item (0) and the update-log item (5) in
        // the same list.
        return 1;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChapterInfoViewHolder) {
            ChapterInfoViewHolder viewHolder = (ChapterInfoViewHolder) holder;
            viewHolder.setChapters(chapterPageList.getChapters());
            // An isSerialized value of 1 picks the update wording; any other value picks the total
            // wording. Both fill their placeholder with the published chapter count, e.g. 120.
            String infoText = detailInfo.getIsSerialized() == 1 ? String.format(context.getString(R.string.tv_novel_catalog_update_info), detailInfo.getPublishedChapterCount())
                    : String.format(context.getString(R.string.tv_novel_catalog_update_info_total), detailInfo.getPublishedChapterCount());
            // The status line uses the same flag to put either the serial label or the finished
            // label into one format string.
            String statusText = String.format(context.getString(R.string.tv_novel_catalog_update_status),
                    detailInfo.getIsSerialized() == 1 ? context.getString(R.string.novel_serial) : context.getString(R.string.tv_novel_info_is_finished)
            );

            viewHolder.titleView.setText(infoText);
            viewHolder.titleStatusView.setText(statusText);
        }
    }

    private class ChapterInfoViewHolder extends RecyclerView.ViewHolder {

        private NovelChapterView chapterView;

        private TextView titleView;

        private TextView titleStatusView;

        private TextView countView;

        /**
         * Called on every bind, so the chapter view always gets the current novel id and name
         * along with the page.
         */
        public void setChapters(List<ChaptersPageBean> chapters) {
            chapterView.setData(chapters, novelId, novelName);
        }

        private ChapterInfoViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_item_title);
            titleStatusView = itemView.findViewById(R.id.tv_item_title_status);
            countView = itemView.findViewById(R.id.tv_item_count);
            countView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guarded because the tap can happen before setChapterData has run. The click
                    // opens the full catalog with the author, novel detail and chapter list, then
                    // logs a click event keyed by account id and novel id.
                    if (null != detailInfo) {
                        NovelCatalogActivity.start(itemView.getContext(), detailInfo.getUserResp(), detailInfo.getDataNovelDetail(), chapterList);
                        Map builder = new HashMap<>(4);
                        builder.put("user", ServiceHub.getInstance().getAccountService().getAccountId());
                        builder.put("novel", detailInfo.getNovelId());
                        AnalyticsManager.getInstance().createEventBuilder("default", "click_novel_detail_contents")
                                .setEventType("1").setCurrentPage("novel_detail").setParams(builder).commit();
                    }
                }
            });

            // The listener references are passed here only once, so changing the item's fields
            // after the holder exists does not reach this view.
            chapterView = itemView.findViewById(R.id.rv_chapter_view);
            chapterView.setOnItemClickListener(itemClickListener);
            chapterView.setRefreshCallback(refreshListener);
        }
    }

    /**
     * Only stores the three data parts and refreshes nothing, so the owner must rebind the item to
     * show them.
     */
    public void setChapterData(DataNovelDetailWithUserInfo detailInfo,
                               DataNovelChapterList data, DataNovelChapterPageList chapterData) {
        this.chapterList = data;
        this.detailInfo = detailInfo;
        this.chapterPageList = chapterData;
    }

    public void setRefreshListener(ChapterRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setNovelInfo(long novelId, String novelName) {
        this.novelId = novelId;
        this.novelName = novelName;
    }

    public void setItemClickListener(NovelShowListLayout.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 章节切换刷新
     */
    public interface ChapterRefreshListener {
        /**
         * refreshPage is the page the chapter view asks for. The implementer loads that page and
         * reports the result through callback.
         */
        void onRefresh(int refreshPage, ApiResponseCallback<ResponseNovelChapterPageList> callback);
    }
}
