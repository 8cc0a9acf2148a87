/*
 * Shows a novel's update-log block: the latest entry, with publish time and log text, in a small
 * list, plus a more link that opens the full update-log screen. setData stores the novel detail
 * and the chapter list. The holder's list data source reads the chapters field each time it counts
 * or binds, so new data appears once the list is refreshed. All row content comes from that data
 * source, which is built in the holder's constructor.
 */
package com.solrino.novel.read.details.item;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.common.activity.ContainerActivity;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.novel.R;
import com.solrino.novel.read.view.NovelShowListLayout;
import com.solrino.novel.write.story.storyinfo.updatelog.NovelUpdateLogFragment;

import java.util.List;

import app.log.AppLogger;
import app.time.TimeUtils;

/**
 * 小说更新日志
 */
public class NovelDetailUpdateLogItem implements NovelDetailItem {

    private static final String TAG = "NovelDetailUpdateLogInfo";

    private DataNovelDetailWithUserInfo detailInfo;
    /**
     * Only its first element feeds the log row. A null or empty list gives an empty list view.
     */
    private List<ChaptersBean > chapters;


    @Override
    public void onEvent(Object event) {

    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_novel_detail_chapter_update_log, parent, false);
        return new UpdateLogViewHolder(view);
    }

    @Override
    public Integer getViewType() {
        // Type key 5 identifies this item among the detail list's item types.
        return 5;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UpdateLogViewHolder) { // 更新日志
        }
    }

    private class UpdateLogViewHolder extends RecyclerView.ViewHolder {
        private final View moreView;// 查看全部更新日志
        private NovelShowListLayout updateLogList;
        private final Context context;

        /**
         * Anonymous data source that reads the outer chapters field on every call instead of
         * keeping a copy.
         */
        private NovelShowListLayout.ListDataSource createAdapter() {
            return new NovelShowListLayout.ListDataSource() {
                @Override
                public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    if (holder instanceof UpdateLogItemViewHolder) {
                        ChaptersBean chaptersBean = chapters.get(position);
                        // A null entry is logged and its row left unbound instead of throwing.
                        if (null == chaptersBean) {
                            AppLogger.common(TAG, "onBindViewHolder ChaptersBean null");
                            return;
                        }
                        long timeStamp = chaptersBean.getPublishTime();
                        // The date and the clock time both come from the same publish timestamp,
                        // joined with a space.
                        String timeText = TimeUtils.formatDate(timeStamp) + " " + TimeUtils.formatClock(timeStamp);
                        ((UpdateLogItemViewHolder) holder).timeView.setText(timeText);
                        ((UpdateLogItemViewHolder) holder).descView.setText(chaptersBean.getPublishLog());
                    }
                }

                @Override
                public int getCount() {
                    // Reports one row whenever the list is non-empty, so only chapters.get(0) is
                    // shown. For example, 7 chapters give a count of 1, and a null or empty list
                    // gives 0.
                    if (chapters != null && chapters.size() > 0) {
                        return 1;
                    } else {
                        return 0;
                    }
                }

                @Nullable
                @Override
                public Object getItem(int position) {
                    return chapters.get(position);
                }

                @Override
                public NovelShowListLayout.ListViewHolder createViewHolder(View view) {
                    return new UpdateLogItemViewHolder(view);
                }

                @Override
                public int getLayoutResId() {
                    return R.layout.item_novel_update_log;
                }

                class UpdateLogItemViewHolder extends NovelShowListLayout.ListViewHolder {
                    private TextView timeView;
                    private TextView descView;

                    public UpdateLogItemViewHolder(View itemView) {
                        super(itemView);
                        timeView = itemView.findViewById(R.id.tv_update_time);
                        descView = itemView.findViewById(R.id.tv_update_desc);
                    }
                }
            };
        }

        /**
         * Opens a ContainerActivity hosting NovelUpdateLogFragment, passing the novel id under the
         * key novel_id. Does nothing until setData has supplied a detail.
         */
        public void openUpdateLog() {
            if (null != detailInfo) {
                long novelId = detailInfo.getNovelId();
                Bundle planUpdate = new Bundle();
                planUpdate.putLong("novel_id", novelId);
                ContainerActivity.start(context, NovelUpdateLogFragment.class, planUpdate);
            }
        }

        private UpdateLogViewHolder(View itemView) {
            super(itemView);
            // Kept from the item view so openUpdateLog can start the activity from a click.
            context = itemView.getContext();
            updateLogList = itemView.findViewById(R.id.rv_updatelog_list);
            moreView = itemView.findViewById(R.id.tv_more);
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUpdateLog();
                }
            });
            updateLogList.setLayoutAndDataSource(new LinearLayoutManager(itemView.getContext()), createAdapter());
        }
    }
    /**
     * Only stores references. The holder's list picks them up the next time it counts and binds.
     */
    public void setData(DataNovelDetailWithUserInfo detail, List<ChaptersBean> list) {
        this.detailInfo = detail;
        this.chapters = list;
    }
}
