/*
 * Shows a drama's sets as a download picker, marking each row as downloaded, pending or available
 * from two maps keyed by set id that the caller supplies and this adapter also writes to. The
 * style object, both maps and, for taps, the click listener must be set before rows are bound or
 * used. addPending and addPendingAt put a set into the pending map unless it is already there or
 * downloaded, and markDownloaded moves it into the downloaded map. collectDownloadableIds scans
 * the sets to gather ids that can still be queued. Taps on downloaded, pending or already
 * highlighted rows are swallowed, and other taps are forwarded with the row position.
 */
package com.solrino.radio.down.layer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import click.ViewClickListener;

import com.solrino.base.utils.ResourceUtils;
import com.solrino.collect.dbdownload.DownloadItem;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.R;
import com.solrino.sharedbox.radio.RadioSetChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DownLayerPageAdapter extends RecyclerView.Adapter<DownLayerPageAdapter.DownLayerHolder> {

    /**
     * Owned list; setSets copies the caller's elements into it instead of keeping the caller's
     * list.
     */
    private List<DataRadioDramaSet> sets = new ArrayList<>();
    private OnItemClickListener clickListener;
    /**
     * Supplies the colors and drawables for every state; binding dereferences it without a null
     * check.
     */
    private DownLayerStateStyle stateStyle;
    /**
     * Binding and click handling only test for the values -1 and -3.
     */
    private int mode;
    /**
     * Shared by reference with the caller; addPending, addPendingAt and markDownloaded modify it
     * and pendingTasks in place, so both must be non-null before those methods, binding or a tap.
     */
    private Map<Long, DownloadItem> downloadedTasks;
    private Map<Long, DownloadItem> pendingTasks;
    /**
     * Reused across calls: collectDownloadableIds clears and refills this same list, so a list
     * returned earlier changes on the next call.
     */
    private List<Long> downloadableIds;

    @NonNull
    @Override
    public DownLayerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_item_down_layer, parent, false);
        return new DownLayerHolder(inflate);
    }

    /**
     * Neither map setter refreshes rows; the caller must notify after replacing a map.
     */
    public void setDownloadedTasks(Map<Long, DownloadItem> downloadedTasks) {
        this.downloadedTasks = downloadedTasks;
    }

    public void setStateStyle(DownLayerStateStyle stateStyle) {
        this.stateStyle  = stateStyle;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setSets(List<DataRadioDramaSet> datas) {
        // A null argument keeps the current rows rather than clearing them.
        if (datas == null) {
            return;
        }
        sets.clear();
        sets.addAll(datas);
        notifyDataSetChanged();
    }

    public void setPendingTasks(Map<Long, DownloadItem> pendingTasks) {
        this.pendingTasks = pendingTasks;
    }

    public void setMode(int mode) {
        this.mode  = mode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return sets.size();
    }

    /**
     * Same duplicate checks as addPendingAt, but it does not refresh any row, so the caller must
     * notify.
     */
    public void addPending(DataRadioDramaSet dataRadioDramaSet) {
        if (dataRadioDramaSet == null) {
            return;
        }
        long setId = dataRadioDramaSet.getSetId();
        if (downloadedTasks.containsKey(setId)) {
            return;
        }
        if (pendingTasks.containsKey(setId)) {
            return;
        }
        pendingTasks.put(setId, new DownloadItem(192, setId, 0, null));
    }

    /**
     * Returns true only when the set was newly queued, and then refreshes just the given position,
     * which must be where the set is shown.
     */
    public boolean addPendingAt(DataRadioDramaSet dataRadioDramaSet, int position) {
        if (dataRadioDramaSet == null) {
            return false;
        }
        long setId = dataRadioDramaSet.getSetId();
        if (downloadedTasks.containsKey(setId)) {
            return false;
        }
        if (pendingTasks.containsKey(setId)) {
            return false;
        }
        pendingTasks.put(setId, new DownloadItem(192, setId, 0, null));
        notifyItemChanged(position);
        return true;
    }

    /**
     * Passes no listener, so the empty-result callback never fires from here.
     */
    public List<Long> getDownloadableIds() {
        return collectDownloadableIds(null);
    }

    public List<Long> collectDownloadableIds(DownLayerView.NoDownloadableListener addPendingListener) {
        // Sets that are pending, downloaded or fail checkStatusRight are skipped entirely.
        // Example: with set D (valid, cannot download) and set E (valid, can download but not
        // accessible), both clear hasItem, E clears allCantDownload, the result is empty and no
        // callback fires; with D alone the callback fires.
        if (downloadableIds == null) {
            downloadableIds = new ArrayList<>();
        } else {
            downloadableIds.clear();
        }
        // true until a set that is neither pending nor downloaded and has a valid status is found
        boolean hasItem = true;
        boolean allCantDownload = true;
        for (DataRadioDramaSet dataRadioDramaSet : sets) {
            if (dataRadioDramaSet == null) {
                continue;
            }
            long setId = dataRadioDramaSet.getSetId();
            if (pendingTasks.containsKey(setId)) {
                continue;
            }
            if (downloadedTasks.containsKey(setId)) {
                continue;
            }
            boolean right = dataRadioDramaSet.checkStatusRight();
            if (!right) {
                continue;
            }
            boolean canDownload = dataRadioDramaSet.isCanDownload();
            // A set that can download but is not accessible is left out of the result, yet it
            // still counts as downloadable for the callback decision.
            if (canDownload) {
                if (RadioSetChecker.isAccessible(dataRadioDramaSet)) {
                    downloadableIds.add(setId);
                }
                allCantDownload = false;
            }
            hasItem = false;
        }
        // The callback fires only when at least one set passed the skips and none of those sets
        // can download.
        if (addPendingListener != null && allCantDownload) {
            if (downloadableIds.isEmpty() && !hasItem) {
                addPendingListener.onNoDownloadable();
            }
        }
        return downloadableIds;
    }

    public DataRadioDramaSet getSet(int adapterPosition) {
        // Out-of-range positions, including the -1 returned for a detached holder, yield null.
        if (sets != null && sets.size() > adapterPosition && adapterPosition >= 0) {
            return sets.get(adapterPosition);
        }
        return null;
    }

    public Map<Long, DownloadItem> getPendingTasks() {
        return pendingTasks;
    }

    /**
     * Moves the id from pending to downloaded and rebinds every row.
     */
    public void markDownloaded(long setId) {
        pendingTasks.remove(setId);
        DownloadItem downloadTaskInfo = new DownloadItem(200, setId, 0, null);
        downloadedTasks.put(setId, downloadTaskInfo);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull DownLayerHolder holder, int position) {
        DataRadioDramaSet dataRadioDramaSet = sets.get(position);
        if (dataRadioDramaSet == null) {
            return;
        }
        holder.nameText.setText(dataRadioDramaSet.getSetTitle());
        // The sign view is always hidden in this adapter.
        holder.signView.setVisibility(View.GONE);
        holder.nameText.setTextColor(ResourceUtils.getColor(stateStyle.getNameTextColor()));
        // A VIP-free set takes priority for the lock icon; otherwise paid or purchase-required
        // sets show the style's unlocked icon when accessible and the locked drawable when not.
        if (dataRadioDramaSet.isVipFree()) {
            holder.lockIcon.setImageResource(R.drawable.icon_k_small);
            holder.lockIcon.setVisibility(View.VISIBLE);
        } else if (dataRadioDramaSet.isSetNeedBuy() || dataRadioDramaSet.isSetPayType()) {
            holder.lockIcon.setVisibility(View.VISIBLE);
            if (RadioSetChecker.isAccessible(dataRadioDramaSet)) {
                holder.lockIcon.setImageResource(stateStyle.getUnlockedIconRes());
            } else {
                holder.lockIcon.setImageResource(R.drawable.radio_kl_icon_radio_play_list);
            }
        } else {
            holder.lockIcon.setVisibility(View.GONE);
        }
        // Downloaded is checked before pending, so a set present in both maps is drawn as
        // downloaded.
        if (downloadedTasks.containsKey(dataRadioDramaSet.getSetId())) {
            holder.seriesIcon.setVisibility(View.GONE);
            holder.downloadedIcon.setVisibility(View.VISIBLE);
            holder.progressText.setBackgroundResource(stateStyle.getDownloadedBackgroundRes());
            holder.progressText.setTextColor(ResourceUtils.getColor(stateStyle.getDownloadedTextColor()));
        } else if (pendingTasks.containsKey(dataRadioDramaSet.getSetId())) {
            holder.seriesIcon.setVisibility(View.VISIBLE);
            holder.seriesIcon.setImageResource(stateStyle.getPendingIconRes());
            holder.downloadedIcon.setVisibility(View.GONE);

            holder.itemBgView.setBackgroundResource(stateStyle.getNormalBackgroundRes());
        } else {
            holder.downloadedIcon.setVisibility(View.GONE);
            holder.seriesIcon.setVisibility(View.GONE);
            // This condition matches the one the tap handler uses to ignore taps, so rows drawn
            // with the selected background do not respond.
            if (mode == -1 && RadioSetChecker.isAccessible(dataRadioDramaSet)
                    && dataRadioDramaSet.isCanDownload()) {
                holder.itemBgView.setBackgroundResource(stateStyle.getSelectedBackgroundRes());

            } else if (mode == -3) {
                holder.itemBgView.setBackgroundResource(stateStyle.getNormalBackgroundRes());
            } else {
                holder.itemBgView.setBackgroundResource(stateStyle.getNormalBackgroundRes());
            }
        }

        // Rows failing checkStatusRight are dimmed to 40% opacity but are still bound and
        // tappable.
        holder.itemView.setAlpha(dataRadioDramaSet.checkStatusRight() ? 1 : 0.4f);
    }

    protected class DownLayerHolder extends RecyclerView.ViewHolder {

        private final View signView;
        private final View itemBgView;
        private final View downloadedIcon;
        private final ImageView lockIcon;

        private final TextView nameText;

        private final ImageView seriesIcon;
        private final TextView progressText;

        public DownLayerHolder(View itemView) {
            super(itemView);
            // Installed once per holder; the position is read at tap time through
            // getAdapterPosition so it follows inserts and moves.
            itemView.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    DataRadioDramaSet dataRadioDramaSet = getSet(getAdapterPosition());
                    if (dataRadioDramaSet == null) {
                        return;
                    }
                    if (downloadedTasks.containsKey(dataRadioDramaSet.getSetId())) {
                        // 已下载不可操作
                        return;
                    }
                    if (pendingTasks.containsKey(dataRadioDramaSet.getSetId())) {
                        return;
                    }
                    // These rows are already drawn as selected in mode -1, so the tap is not
                    // forwarded.
                    if (mode == -1
                            && RadioSetChecker.isAccessible(dataRadioDramaSet)
                            && dataRadioDramaSet.isCanDownload()) {
                        return;
                    }
                    // clickListener is dereferenced without a check, so it must be set before any
                    // row can be tapped.
                    clickListener.onItemClick(v, getAdapterPosition());
                }
            });
            signView = itemView.findViewById(R.id.fl_bg_sign);
            itemBgView = itemView.findViewById(R.id.rl_item_bg);
            downloadedIcon = itemView.findViewById(R.id.icon_has_down);
            lockIcon = itemView.findViewById(R.id.iv_lock_icon);
            nameText = itemView.findViewById(R.id.tv_series_name);
            seriesIcon = itemView.findViewById(R.id.tv_series_icon);
            progressText = itemView.findViewById(R.id.tv_chapter_progress);
        }

    }

    /**
     * Receives the tapped view and its adapter position, which the caller can map back to a set
     * with getSet.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
