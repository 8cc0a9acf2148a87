/*
 * Shows a list of danmaku items with per-row report, shield and delete buttons, plus an edit mode
 * for picking several rows at once. Selection is held in a boolean array indexed by adapter
 * position. setItems resets it, selectAll and clearSelection rewrite it, and row taps in edit mode
 * flip single entries. The host uid passed to setItems is compared with the logged-in uid to
 * decide the delete button and the content margin. Button taps and selection changes go to a
 * DanmakuItemListener.
 */
package com.solrino.radio.play.danmaku;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.radio.R;
import com.solrino.radio.helper.DanmakuManager;
import com.solrino.sharedbox.utils.DisplayUtils;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import ui.click.DebouncedClickListener;
import com.solrino.base.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DanmakuListAdapter extends BaseRecyclerAdapter<BaseDanmaku> {
    /**
     * isEditMode compares only against MODE_EDIT, so setMode accepts any int but every other value
     * behaves as normal mode.
     */
    public static final int MODE_NORMAL = 0x1001;
    public static final int MODE_EDIT = 0x1002;

    /**
     * One flag per item by position; it stays null until setItems or setAllSelected allocates it,
     * and every reader treats null as nothing selected.
     */
    private boolean[] selected;
    private int mode = MODE_NORMAL;
    /**
     * Stays 0 until setItems supplies it; each bind compares it with the logged-in uid.
     */
    private long hostUid;
    private DanmakuItemListener listener;

    public DanmakuListAdapter() {
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int laypositon, int position) {
        super.bindItemClick(holder, laypositon, position);
        BaseDanmaku item = getItem(position);
        // A null item hides the row, so a recycled view does not show stale content.
        if (null == item) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }

        holder.itemView.setVisibility(View.VISIBLE);
        if (holder instanceof DanmakuViewHolder) {
            ((DanmakuViewHolder) holder).selectView.setVisibility(isEditMode() ? View.VISIBLE : View.GONE);
            // Positions the array does not cover render as unselected.
            if (null != selected && selected.length > position) {
                ((DanmakuViewHolder) holder).selectView.setSelected(selected[position]);
            } else {
                ((DanmakuViewHolder) holder).selectView.setSelected(false);
            }

            // Subtracts 1200 from item.l() unless that would go negative: 5000 shows as 3800,
            // while 1000 gives -200 and falls back to showing 1000.
            long danmakuTime = item.l() - 1200;
            if (danmakuTime < 0) {
                danmakuTime = item.l();
            }
            ((DanmakuViewHolder) holder).timeView.setText(DensityUtils.formatTime(danmakuTime));
            if (null != item.d) {
                ((DanmakuViewHolder) holder).contentView.setText(item.d.toString().trim());
            }
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) ((DanmakuViewHolder) holder).contentView.getLayoutParams();
            // The right margin is 126 dp when the viewer's uid equals hostUid and 96 dp otherwise.
            lp.rightMargin = DisplayUtils.dpToPx(hostUid == LoginInfoManager.getInstance().getUid() ? 126 : 96);

            // When isSelfEid returns true for item.E, report and shield are hidden for this row.
            boolean isHost = DanmakuManager.getInstance().isSelfEid(item.E);
            ((DanmakuViewHolder) holder).reportView.setVisibility(isHost ? View.GONE : View.VISIBLE);
            ((DanmakuViewHolder) holder).reportView.setAlpha(isEditMode() ? 0.4f : 1f);
            ((DanmakuViewHolder) holder).shieldView.setVisibility(isHost ? View.GONE : View.VISIBLE);
            ((DanmakuViewHolder) holder).shieldView.setAlpha(isEditMode() ? 0.4f : 1f);
            // Delete shows when isSelfEid matched or when the viewer's uid equals hostUid, so
            // either condition alone is enough.
            boolean isOwnerOrHost = isHost || hostUid == LoginInfoManager.getInstance().getUid();
            ((DanmakuViewHolder) holder).deleteView.setVisibility(isOwnerOrHost ? View.VISIBLE : View.GONE);
            ((DanmakuViewHolder) holder).deleteView.setAlpha(isEditMode() ? 0.4f : 1f);
        }

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // In edit mode only the last row gets a 62 dp bottom margin; every other row is reset to 0
        // because its view may have been the last one before.
        if (isEditMode() && laypositon == getItemCount() - 1) {
            layoutParams.bottomMargin = DisplayUtils.dpToPx(62);
        } else {
            layoutParams.bottomMargin = 0;
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView itself adds the inflated row to the parent.
        return new DanmakuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_item_danmaku_list, parent, false));
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    public int getMode() {
        return mode;
    }

    /**
     * Counts the true flags, giving 0 before any selection array exists.
     */
    public int getSelectedCount() {
        if (null == selected) {
            return 0;
        }
        int count = 0;
        for (boolean aBoolean : selected) {
            if (aBoolean) {
                ++count;
            }
        }
        return count;
    }

    /**
     * Returns null when no array exists but an empty list when nothing is selected. Result is in
     * position order, and positions where getItem returns null are skipped.
     */
    public ArrayList<BaseDanmaku> getSelectedItems() {
        if (selected == null) {
            return null;
        }

        ArrayList<BaseDanmaku> items = new ArrayList<>();
        for (int i = 0, max = selected.length; i < max; ++i) {
            if (selected[i] && getItem(i) != null) {
                items.add(getItem(i));
            }
        }

        return items;
    }

    public boolean isEditMode() {
        return mode == MODE_EDIT;
    }

    /**
     * A null array gives false, but an allocated empty array gives true because the loop finds no
     * unselected flag.
     */
    public boolean isAllSelected() {
        if (null == selected) {
            return false;
        }
        for (boolean aBoolean : selected) {
            if (!aBoolean) {
                return false;
            }
        }
        return true;
    }

    public void selectAll() {
        setAllSelected(true);
    }

    public void clearSelection() {
        setAllSelected(false);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void setAllSelected(boolean selectAll) {
        if (null == selected) {
            selected = new boolean[getItemCount()];
        }

        if (selectAll) {
            Arrays.fill(selected, true);
        } else {
            selected = new boolean[getItemCount()];
        }

        notifyDataSetChanged();

        if (null != listener) {
            listener.onSelectionChanged();
        }
    }

    /**
     * A null list is ignored entirely, keeping the previous host uid and selection. Otherwise the
     * selection array is recreated at the new size with every flag false.
     */
    public void setItems(List<BaseDanmaku> items, long hostUid) {
        if (null != items) {
            this.hostUid = hostUid;
            selected = new boolean[items.size()];
            setItems(items);
        }
    }

    public void setListener(DanmakuItemListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the six row views once and wires the row and action listeners.
     */
    public class DanmakuViewHolder extends RecyclerView.ViewHolder {
        private final ImageView selectView;
        private final TextView timeView;
        private final TextView contentView;
        private final ImageView deleteView;
        private final ImageView shieldView;
        private final ImageView reportView;

        public DanmakuViewHolder(@NonNull View itemView) {
            super(itemView);
            selectView = itemView.findViewById(R.id.iv_select);
            timeView = itemView.findViewById(R.id.tv_time);
            contentView = itemView.findViewById(R.id.tv_content);
            deleteView = itemView.findViewById(R.id.iv_delete);
            shieldView = itemView.findViewById(R.id.iv_shield);
            reportView = itemView.findViewById(R.id.iv_report);

            // The two listener fields are initialised before this constructor body runs, so they
            // are non-null here.
            itemView.setOnClickListener(itemClickListener);

            reportView.setOnClickListener(actionClickListener);
            deleteView.setOnClickListener(actionClickListener);
            shieldView.setOnClickListener(actionClickListener);
        }

        /**
         * In edit mode this flips the icon and stores the new state at the current adapter
         * position, notifying the listener only if the array covers that position. In normal mode
         * a row tap does nothing.
         */
        private final View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DanmakuListAdapter.this.isEditMode()) {
                    selectView.setSelected(!selectView.isSelected());
                    if (null != selected && selected.length > getAdapterPosition()) {
                        selected[getAdapterPosition()] = selectView.isSelected();
                        if (listener != null) {
                            listener.onSelectionChanged();
                        }
                    }
                }
            }
        };

        /**
         * Debounced. In edit mode the tap is forwarded to the row's click, so it toggles selection
         * like a row tap instead of acting.
         */
        private final DebouncedClickListener actionClickListener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (DanmakuListAdapter.this.isEditMode()) {
                    itemView.performClick();
                    return;
                }

                BaseDanmaku danmaku = DanmakuListAdapter.this.getItem(getAdapterPosition());
                if (danmaku == null) {
                    return;
                }
                // Dispatches on the tapped view's id; with no listener set the tap has no effect.
                if (v.getId() == R.id.iv_report) {
                    if (listener != null) {
                        listener.onReport(danmaku);
                    }
                } else if (v.getId() == R.id.iv_delete) {
                    if (listener != null) {
                        // onDelete takes a list, so a single-row delete is wrapped in a
                        // one-element list.
                        ArrayList<BaseDanmaku> items = new ArrayList<>();
                        items.add(danmaku);
                        listener.onDelete(items);
                    }
                } else if (v.getId() == R.id.iv_shield) {
                    if (listener != null) {
                        listener.onShield(danmaku);
                    }
                }
            }
        };
    }

    /**
     * Receives the per-row actions and every selection change made by row taps, selectAll or
     * clearSelection.
     */
    public interface DanmakuItemListener {
        void onReport(BaseDanmaku item);

        void onDelete(ArrayList<BaseDanmaku> items);

        void onShield(BaseDanmaku item);

        void onSelectionChanged();
    }
}
