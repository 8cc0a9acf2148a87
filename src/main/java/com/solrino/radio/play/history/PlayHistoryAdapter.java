/*
 * Binds play-history entries to rows of one layout, each showing a combined title and a playback
 * percentage, and disables the row and its delete button while the device is offline. Each bind
 * runs bindItem for text and colours, then bindClickListeners, which looks up the row's current
 * position when it is clicked and forwards it to the listener set through setOnItemClickListener.
 * Colours come from the DramaIconResolver passed to the constructor, or from a default one when
 * null is passed.
 */
package com.solrino.radio.play.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.collect.yocamediaplayer.utils.ActivityUtils;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.R;
import com.solrino.radio.play.listdialog.DramaIconResolver;
import com.solrino.unitydata.TimelineItemResp;

public class PlayHistoryAdapter extends BaseRecyclerAdapter<TimelineItemResp> {

    /**
     * The only view type: getItemType2 returns this layout id for every position, and
     * createViewHolder inflates it whatever viewType it receives.
     */
    private final int layoutId;
    private DramaIconResolver listStyle;
    private Context context;
    private OnHistoryItemClickListener listener;

    public PlayHistoryAdapter(Context context, DramaIconResolver listStyle) {
        this.layoutId = R.layout.radio_item_drama_list_history;
        this.context = context;
        // Falling back to a default resolver lets bindItem read colours without null checks.
        this.listStyle = listStyle == null ? new DramaIconResolver() : listStyle;
    }

    /**
     * Joins the two parts with one space and drops any part that StringUtils.isBlank rejects. For
     * example ("Drama", "Ep 3") gives "Drama Ep 3", (null, "Ep 3") gives "Ep 3", and ("Drama",
     * null) gives "Drama " with the trailing space kept.
     */
    private String joinNonEmpty(String prefix, String title) {
        StringBuilder titleResource = new StringBuilder();
        if (!StringUtils.isBlank(prefix)) {
            titleResource.append(prefix).append(" ");
        }
        if (!StringUtils.isBlank(title)) {
            titleResource.append(title);
        }
        return titleResource.toString();
    }

    private void bindItem(TimelineItemResp item, final HistoryViewHolder holder) {
        if (item == null) {
            return;
        }

        // Connectivity is read only when a row is bound, so the enabled state and the title colour
        // change only when the row is bound again.
        boolean isConnected = ActivityUtils.isNetworkConnected(context);
        holder.itemView.setEnabled(isConnected);
        holder.deleteView.setEnabled(isConnected);

        skin.support.SkinCompat.setTextColor(holder.titleView, isConnected ? listStyle.getItemTextColor() : listStyle.getDisabledItemTextColor());
        DataRadioDramaSet set = item.getRadioDramaSetResp();
        if (set != null) {
            String setTitle = set.getSetTitle();
            String titleResource = "";
            DataRadioDrama drama = set.getOriginRadioDramaResp();
            if (drama != null) {
                titleResource = drama.getTitle();
            }
            //标题的拼接： 原剧标题 + 剧集标题
            String title = joinNonEmpty(titleResource, setTitle);
            holder.titleView.setText(title);
            //进度内容提供
            long mDuration = set.getDuration();
            long mProgress = set.getProgress();
            //当前播放进度
            mProgress = Math.min(mProgress, mDuration);
            //当前播放比例
            long percent = mProgress;
            // If duration is 0 or less, the clamp above has already made progress no greater than
            // it, so percent stays below 1 and the static text is shown. Otherwise integer
            // division rounds down: with duration 300, progress 2 gives 0 and the static text, 150
            // gives 50, and 400 is clamped to 300 and gives 100.
            if (mDuration > 0) {
                percent = mProgress * 100 / mDuration;
            }
            //比例小于1时，展示1%以内的静态文案
            if (percent < 1) {
                holder.progressView.setText(R.string.radio_play_list_progress_little);
            } else {
                // 0-1%  (<1)
                // 1-99%
                // 100%(=100)
                holder.progressView.setText(String.format(context.getString(R.string.radio_play_list_progress), percent));
            }
        } else {
            // A recycled row may still hold another entry's text, so both fields are cleared when
            // the entry has no set.
            holder.titleView.setText("");
            holder.progressView.setText("");
        }
        // The progress colour does not depend on connectivity, unlike the title colour.
        skin.support.SkinCompat.setTextColor(holder.progressView, listStyle.getProgressTextColor());
    }

    /**
     * Listeners are reinstalled on every bind. They read the holder's layout position at click
     * time, so a row that has shifted after removals still reports its current position.
     */
    private void bindClickListeners(final HistoryViewHolder holder) {

        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getLayoutPosition();
                // The delete callback gets the item and position without a null check on the item.
                // A row click, by contrast, needs both an item and its set.
                TimelineItemResp item = getItem(position);
                if (listener != null) {
                    listener.onDeleteClick(item, position);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                int position = holder.getLayoutPosition();
                TimelineItemResp item = getItem(position);
                if (item != null) {
                    DataRadioDramaSet dramaSet = item.getRadioDramaSetResp();
                    if (listener != null && dramaSet != null) {
                        listener.onItemClick(dramaSet);
                    }
                }
            }
        });
    }

    public void setOnItemClickListener(OnHistoryItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getItemType2(int position) {
        return layoutId;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater,
                                                       @NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(this.layoutId, parent, false);
        return new HistoryViewHolder(itemView);
    }

    /**
     * Called for each bound row: content first, then click handlers. Holders of any other class
     * are left untouched.
     */
    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder2, int position, int dataPosition) {
        TimelineItemResp item = getItem(position);
        if (holder2 instanceof HistoryViewHolder) {
            HistoryViewHolder holder = (HistoryViewHolder)holder2;
            bindItem(item, holder);
            bindClickListeners(holder);
        }
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView progressView;
        private ImageView deleteView;

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
            titleView = view.findViewById(R.id.tv_drama_history_title);
            progressView = view.findViewById(R.id.tv_drama_history_progress);
            deleteView = view.findViewById(R.id.tv_drama_history_delete);
        }
    }

    /**
     * Receives the two kinds of row click. onItemClick is only ever called with a non-null set.
     */
    public interface OnHistoryItemClickListener {
        /**
         * 删除响应
         */
        void onDeleteClick(TimelineItemResp remove, int position);

        /**
         * 其他区域响应
         */
        void onItemClick(DataRadioDramaSet dramaSet);
    }
}
