/*
 * Shows a drama's sets as rows of a RecyclerView download list. Each row's lock icon, download
 * state and background come from a DownLayerTheme. Which set ids are downloading or downloaded is
 * tracked in two maps the caller supplies, and the adapter reads and writes those maps. The theme,
 * both maps and the click listener must be set before rows are bound or tapped, because none of
 * them is null-checked. A row that is downloaded, downloading, or unlocked and downloadable in
 * mode -1 ignores taps, and every other tap goes to the OnItemClickListener.
 */
package com.solrino.radio.down.layer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ui.click.DebouncedClickListener;

import com.solrino.base.utils.ResourceUtils;
import com.solrino.collect.dbdownload.DownloadItem;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.R;
import com.solrino.sharedbox.radio.RadioUnlockUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 下载列表适配器
 */
public class DownLayerAdapter extends RecyclerView.Adapter<DownLayerAdapter.SetViewHolder> {

    /**
     * Holds resource ids for colors and drawables and is read on every bind, so it must be set
     * before the first bind.
     */
    private DownLayerTheme theme;
    /**
     * Reused buffer returned by collectDownloadableIds; each call clears and refills this same
     * list, so a list returned earlier changes with it.
     */
    private List<Long> downloadableIds;
    /**
     * Set id to item maps passed in by the caller; the adapter keeps the references and writes
     * into them in addDownloading, addDownloadingItem and markDownloaded.
     */
    private Map<Long, DownloadItem> downloadedMap;
    private Map<Long, DownloadItem> downloadingMap;
    private OnItemClickListener itemClickListener;
    /**
     * Compared against -1 and -3 in binding and against -1 in clicks; setMode rebinds every row.
     */
    private int mode;
    /**
     * Private copy filled by setSets, so later changes to the caller's list do not reach the
     * adapter.
     */
    private List<DataRadioDramaSet> sets = new ArrayList<>();

    @NonNull
    @Override
    public SetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.radio_item_down_layer, parent, false);
        return new SetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SetViewHolder holder, int position) {
        DataRadioDramaSet set = sets.get(position);
        if (set != null) {
            holder.nameText.setText(set.getSetTitle());
            holder.bgSignView.setVisibility(View.GONE);
            holder.nameText.setTextColor(ResourceUtils.getColor(theme.getBackgroundColor()));
            // VIP-free sets get the small fixed icon even if they are also paid; paid or need-buy
            // sets show the theme's primaryBackground drawable once unlocked and the play-list
            // icon while locked.
            if (set.isVipFree()) {
                holder.lockIcon.setImageResource(R.drawable.icon_k_small);
                holder.lockIcon.setVisibility(View.VISIBLE);
            } else if (set.isSetNeedBuy() || set.isSetPayType()) {
                holder.lockIcon.setVisibility(View.VISIBLE);
                if (RadioUnlockUtils.isSetUnlocked(set)) {
                    holder.lockIcon.setImageResource(theme.getPrimaryBackground());
                } else {
                    holder.lockIcon.setImageResource(R.drawable.radio_kl_icon_radio_play_list);
                }
            } else {
                holder.lockIcon.setVisibility(View.GONE);
            }
            // Each of the three branches sets the visibility of both seriesIcon and downIconView,
            // so a recycled row never keeps the icons of the set it showed before; an id present
            // in both maps is drawn as downloaded.
            if (downloadedMap.containsKey(set.getSetId())) {
                holder.seriesIcon.setVisibility(View.GONE);
                holder.downIconView.setVisibility(View.VISIBLE);
                holder.progressText.setBackgroundResource(theme.getDownloadedBackground());
                holder.progressText.setTextColor(ResourceUtils.getColor(theme.getDownloadedTextColor()));
            } else if (downloadingMap.containsKey(set.getSetId())) {
                holder.seriesIcon.setVisibility(View.VISIBLE);
                holder.seriesIcon.setImageResource(theme.getDownloadingColorValue());
                holder.downIconView.setVisibility(View.GONE);
                holder.itemBgView.setBackgroundResource(theme.getPlainBackground());
            } else {
                holder.downIconView.setVisibility(View.GONE);
                holder.seriesIcon.setVisibility(View.GONE);
                // This is the same condition that makes the click listener swallow taps, so only
                // these rows get the lock background and all others get the plain one.
                if (mode == -1 && RadioUnlockUtils.isSetUnlocked(set) && set.isCanDownload()) {
                    holder.itemBgView.setBackgroundResource(theme.getLockBackground());
                } else if (mode == -3) {
                    holder.itemBgView.setBackgroundResource(theme.getPlainBackground());
                } else {
                    holder.itemBgView.setBackgroundResource(theme.getPlainBackground());
                }
            }
            // Sets failing checkStatusRight are dimmed to 40% opacity; collectDownloadableIds
            // skips them too.
            holder.itemView.setAlpha(set.checkStatusRight() ? 1.0f : 0.4f);
        }
    }

    @Override
    public int getItemCount() {
        return sets.size();
    }

    /**
     * A null list is ignored and the current rows stay; otherwise the contents are copied and all
     * rows rebound.
     */
    public void setSets(List<DataRadioDramaSet> sets) {
        if (sets != null) {
            this.sets.clear();
            this.sets.addAll(sets);
            notifyDataSetChanged();
        }
    }

    /**
     * Adds a pending entry whose first argument is 192 without refreshing any row, so it shows
     * only on the next bind; ids already in either map are left alone.
     */
    public void addDownloading(DataRadioDramaSet set) {
        if (set == null) {
            return;
        }
        long setId = set.getSetId();
        if (downloadedMap.containsKey(setId)) {
            return;
        }
        if (downloadingMap.containsKey(setId)) {
            return;
        }
        downloadingMap.put(setId, new DownloadItem(192, setId, 0, null));
    }

    /**
     * Same as addDownloading but rebinds the given position; returns true only when a new entry
     * was added, false for a null set or an id already downloading or downloaded.
     */
    public boolean addDownloadingItem(DataRadioDramaSet set, int position) {
        if (set == null) {
            return false;
        }
        long setId = set.getSetId();
        if (downloadedMap.containsKey(setId)) {
            return false;
        }
        if (downloadingMap.containsKey(setId)) {
            return false;
        }
        downloadingMap.put(setId, new DownloadItem(192, setId, 0, null));
        notifyItemChanged(position);
        return true;
    }

    /**
     * Runs the same scan with no callback, so onEnterSelectMode is never triggered from here.
     */
    public List<Long> getDownloadableIds() {
        return collectDownloadableIds(null);
    }

    public List<Long> collectDownloadableIds(DownLayerView.DownLayerCallback callback) {
        if (downloadableIds == null) {
            downloadableIds = new ArrayList<>();
        } else {
            downloadableIds.clear();
        }

        // hasFreeSet starts true and turns false once any set passes the null, map and status
        // filters; hasChargeableSet turns true for any such set with isCanDownload. Example: two
        // sets that pass the filters but are both not downloadable leave hasChargeableSet false,
        // the list empty and hasFreeSet false, so the callback fires; if every set is already
        // downloaded, hasFreeSet stays true and it does not.
        boolean hasChargeableSet = false;
        boolean hasFreeSet = true;

        for (DataRadioDramaSet set : sets) {
            if (set == null) {
                continue;
            }
            long setId = set.getSetId();
            if (downloadingMap.containsKey(setId)) {
                continue;
            }
            if (downloadedMap.containsKey(setId)) {
                continue;
            }
            if (!set.checkStatusRight()) {
                continue;
            }
            // A downloadable but still locked set counts toward hasChargeableSet but is not added
            // to the result.
            if (set.isCanDownload()) {
                if (RadioUnlockUtils.isSetUnlocked(set)) {
                    downloadableIds.add(setId);
                }
                hasChargeableSet = true;
            }
            hasFreeSet = false;
        }

        // Eligible sets exist, but none of them can be downloaded
        if (callback != null && !hasChargeableSet && downloadableIds.isEmpty() && !hasFreeSet) {
            callback.onEnterSelectMode();
        }

        return downloadableIds;
    }

    /**
     * Returns null for an out-of-range index, including RecyclerView.NO_POSITION (-1) from a click
     * on a holder no longer bound.
     */
    public DataRadioDramaSet getSet(int position) {
        if (sets == null || sets.size() <= position || position < 0) {
            return null;
        }
        return sets.get(position);
    }

    public void setDownloadedMap(Map<Long, DownloadItem> downloadedMap) {
        this.downloadedMap = downloadedMap;
    }

    public void setTheme(DownLayerTheme theme) {
        this.theme = theme;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setDownloadingMap(Map<Long, DownloadItem> downloadingMap) {
        this.downloadingMap = downloadingMap;
    }

    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    /**
     * Returns the live map rather than a copy, so callers see and can change the adapter's
     * download state directly.
     */
    public Map<Long, DownloadItem> getDownloadingMapView() {
        return downloadingMap;
    }

    /**
     * Moves the id from downloading to downloaded with a new item whose first argument is 200,
     * then rebinds every row; it works even if the id was never downloading.
     */
    public void markDownloaded(long setId) {
        downloadingMap.remove(setId);
        DownloadItem item = new DownloadItem(200, setId, 0, null);
        downloadedMap.put(setId, item);
        notifyDataSetChanged();
    }

    /**
     * Inner rather than static, so the click listener reads the adapter's current maps, mode and
     * listener at tap time.
     */
    protected class SetViewHolder extends RecyclerView.ViewHolder {
        private final ImageView lockIcon;
        private final TextView nameText;
        private final TextView progressText;
        private final View downIconView;
        private final View bgSignView;
        private final View itemBgView;
        private final ImageView seriesIcon;

        public SetViewHolder(View itemView) {
            super(itemView);
            // The position is read when the tap happens, not at bind time, so it matches the row's
            // current place in the list.
            itemView.setOnClickListener(new DebouncedClickListener() {

                @Override
                public void onDebouncedClick(View view) {
                    DataRadioDramaSet set = getSet(getAdapterPosition());
                    if (set != null) {
                        if (downloadedMap.containsKey(set.getSetId())) {
                            return;
                        }
                        if (downloadingMap.containsKey(set.getSetId())) {
                            return;
                        }
                        if (mode == -1 && RadioUnlockUtils.isSetUnlocked(set) && set.isCanDownload()) {
                            return;
                        }
                        // Only sets that are neither downloaded, downloading, nor unlocked and
                        // downloadable in mode -1 reach the listener, which must already be set.
                        itemClickListener.onItemClick(view, getAdapterPosition());
                    }
                }
            });
            bgSignView = itemView.findViewById(R.id.fl_bg_sign);
            itemBgView = itemView.findViewById(R.id.rl_item_bg);
            downIconView = itemView.findViewById(R.id.icon_has_down);
            lockIcon = itemView.findViewById(R.id.iv_lock_icon);
            nameText = itemView.findViewById(R.id.tv_series_name);
            seriesIcon = itemView.findViewById(R.id.tv_series_icon);
            progressText = itemView.findViewById(R.id.tv_chapter_progress);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
