/*
 * Lists danmaku items in a RecyclerView with per-row report, shield and delete actions, plus an
 * edit mode for multi-selection. setData stores the owner uid and sizes a boolean array parallel
 * to the items; row taps, selectAll and clearSelection write it, while getSelectedCount,
 * getSelectedItems and isAllSelected read it. Mode changes and bulk selection changes rebind every
 * row through notifyDataSetChanged, so selection icons, action alpha and the last-row margin
 * follow the current mode. User actions are forwarded to the OnDanmakuActionListener; the adapter
 * itself does not remove, report or shield items.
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

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.radio.R;
import com.solrino.radio.helper.DanmakuShieldHelper;
import com.solrino.sharedbox.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import listener.ClickListener;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * 弹幕列表
 */
public class RadioDmListAdapter extends BaseListRecyclerAdapter<BaseDanmaku> {

    /**
     * Distinct constants compared by equality in isEditMode; any other value passed to setMode
     * behaves like normal mode.
     */
    public static final int MODE_NORMAL = 0x1001;
    public static final int MODE_EDIT = 0x1002;
    private int mode = MODE_NORMAL;
    /**
     * One flag per item position; null until setData or a bulk selection call allocates it, and
     * readers treat null as no selection, except that getSelectedItems then returns null rather
     * than an empty list.
     */
    private boolean[] selected;
    /**
     * Compared with the logged-in uid on every bind to choose the content margin and whether the
     * delete icon shows.
     */
    private long ownerUid;
    private OnDanmakuActionListener listener;

    @SuppressLint ("NotifyDataSetChanged")
    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    public int getMode() {
        return mode;
    }

    public int getSelectedCount() {
        if (null == selected) {
            return 0;
        }

        int selectCount = 0;
        for (boolean b : selected) {
            if (b) {
                selectCount++;
            }
        }
        return selectCount;
    }

    /**
     * Positions whose getItem is null are skipped, so the result can be shorter than
     * getSelectedCount.
     */
    public ArrayList<BaseDanmaku> getSelectedItems() {
        if (null == selected) {
            return null;
        }

        ArrayList<BaseDanmaku> items = new ArrayList<>();
        for (int i = 0; i < selected.length; i++) {
            if (selected[i] && null != getItem(i)) {
                items.add(getItem(i));
            }
        }

        return items;
    }

    public boolean isEditMode() {
        return mode == MODE_EDIT;
    }

    /**
     * An allocated but empty array counts as all selected, since the loop finds no false entry;
     * zero items therefore returns true.
     */
    public boolean isAllSelected() {

        if (null == selected) {
            return false;
        }

        for (boolean b : selected) {
            if (!b) {
                return false;
            }
        }
        return true;
    }

    public void selectAll() {
        setAllSelected(true);
    }

    @SuppressLint ("NotifyDataSetChanged")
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

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int adapterPosition,
                                          int realPosition) {
        super.bindItemClickListeners(holder, adapterPosition, realPosition);

        // A null item hides the whole row and returns early, so the bottom margin further down is
        // not touched either.
        BaseDanmaku danmuItem = getItem(realPosition);
        if (null == danmuItem) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.selectView.setVisibility(isEditMode() ? View.VISIBLE : View.GONE);
            // Positions beyond the array's length show as unselected instead of indexing out of
            // range.
            if (null != selected && selected.length > realPosition) {
                itemViewHolder.selectView.setSelected(selected[realPosition]);
            } else {
                itemViewHolder.selectView.setSelected(false);
            }

            // 展示时间提前1200毫秒，结果为负时使用原时间
            long time = danmuItem.l() - 1200;
            if (time < 0) {
                time = danmuItem.l();
            }
            itemViewHolder.timeView.setText(com.solrino.base.utils.DensityUtils.formatTime(time));
            if (danmuItem.d != null) {
                itemViewHolder.contentView.setText(danmuItem.d.toString().trim());
            }

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)
                itemViewHolder.contentView.getLayoutParams();
            // 126dp when ownerUid equals the logged-in uid, 96dp otherwise.
            layoutParams.rightMargin = DensityUtils.dpToPx(ownerUid == LoginInfoManager.getInstance().getUid() ? 126 : 96);

            boolean isShield = DanmakuShieldHelper.getInstance().isShielded(danmuItem.E);
            // 屏蔽弹幕后，举报按钮需要隐藏
            itemViewHolder.reportView.setVisibility(isShield ? View.GONE : View.VISIBLE);
            // In edit mode the action icons stay visible but dimmed to 0.4 alpha, and
            // actionClickListener turns their taps into row selection.
            itemViewHolder.reportView.setAlpha(isEditMode() ? 0.4f : 1f);
            itemViewHolder.shieldView.setVisibility(isShield ? View.GONE : View.VISIBLE);
            itemViewHolder.shieldView.setAlpha(isEditMode() ? 0.4f : 1f);
            boolean isMyDm = ownerUid == LoginInfoManager.getInstance().getUid();
            // Delete shows when the item is shielded or ownerUid matches the logged-in uid, so a
            // shielded row shows delete in place of report and shield.
            itemViewHolder.deleteView.setVisibility(isShield || isMyDm ? View.VISIBLE : View.GONE);
            itemViewHolder.deleteView.setAlpha(isEditMode() ? 0.4f : 1f);
        }

        RecyclerView.LayoutParams layoutParams =
            (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Only the last row in edit mode gets the 62dp bottom margin; every other bind resets it
        // to zero, which matters because holders are reused across positions.
        if (isEditMode() && adapterPosition == getItemCount() - 1) {
            layoutParams.bottomMargin = DensityUtils.dpToPx(62);
        } else {
            layoutParams.bottomMargin = 0;
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater,
                                                           @NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.radio_item_danmaku_list, parent, false));
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private final ImageView selectView;
        private final TextView timeView;
        private final TextView contentView;
        private final ImageView deleteView;
        private final ImageView shieldView;
        private final ImageView reportView;

        /**
         * Toggles selection only in edit mode; outside it a row tap does nothing here. The icon
         * flips first, and the flag and listener are updated only when the array covers this
         * position.
         */
        private final View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEditMode()) {
                    return;
                }

                selectView.setSelected(!selectView.isSelected());
                if (null != selected && selected.length > getAdapterPosition()) {
                    selected[getAdapterPosition()] = selectView.isSelected();
                    if (null != listener) {
                        listener.onSelectionChanged();
                    }
                }
            }
        };

        private final ClickListener actionClickListener = new ClickListener() {
            @Override
            public void onViewClick(View v) {
                // In edit mode an icon tap becomes a row tap, so it toggles selection instead of
                // firing the action.
                if (isEditMode()) {
                    itemView.performClick();
                    return;
                }
                // The item is looked up at click time by adapter position, and a null item ends
                // the click without notifying.
                int position = getAdapterPosition();
                BaseDanmaku item = getOuter().getItem(position);
                if (null == item) {
                    return;
                }

                if (v.getId() == R.id.iv_report) {
                    if (null != listener) {
                        listener.onReportDanmaku(item);
                    }
                } else if (v.getId() == R.id.iv_delete) {
                    if (null != listener) {
                        // A single delete goes through the same list-based callback as bulk
                        // deletes, wrapped in a one-element list.
                        ArrayList<BaseDanmaku> danmakus = new ArrayList<>();
                        danmakus.add(item);
                        listener.onDeleteDanmakus(danmakus);
                    }
                } else if (v.getId() == R.id.iv_shield) {
                    if (null != listener) {
                        listener.onShieldDanmaku(item);
                    }
                }
            }
        };

        public ItemViewHolder(@NonNull View view) {
            super(view);
            selectView = view.findViewById(R.id.iv_select);
            timeView = view.findViewById(R.id.tv_time);
            contentView = view.findViewById(R.id.tv_content);
            deleteView = view.findViewById(R.id.iv_delete);
            shieldView = view.findViewById(R.id.iv_shield);
            reportView = view.findViewById(R.id.iv_report);
            view.setOnClickListener(itemClickListener);
            reportView.setOnClickListener(actionClickListener);
            deleteView.setOnClickListener(actionClickListener);
            shieldView.setOnClickListener(actionClickListener);
        }

        final RadioDmListAdapter getOuter() {
            return RadioDmListAdapter.this;
        }
    }

    /**
     * Null data is ignored entirely, leaving owner uid, selection and items as they were;
     * otherwise the selection is reset to all false, sized to the new list, before setData2
     * receives the items.
     */
    public void setData(List<BaseDanmaku> data, long ownerUid) {
        if (null == data) {
            return;
        }
        this.ownerUid = ownerUid;
        selected = new boolean[data.size()];
        setData2(data);
    }

    public void setListener(OnDanmakuActionListener listener) {
        this.listener = listener;
    }

    public interface OnDanmakuActionListener {

        void onReportDanmaku(BaseDanmaku item);

        void onDeleteDanmakus(ArrayList<BaseDanmaku> danmakus);

        void onShieldDanmaku(BaseDanmaku item);

        void onSelectionChanged();
    }

    /**
     * Clearing replaces the flag array, so it also resizes it to getItemCount.
     */
    public void clearSelection() {
        setAllSelected(false);
    }
}
