/*
 * Shows the room's mic seats as a four-column grid of avatar views and sends seat updates to them.
 * Seat data lives in micBeans, keyed by order, where order is the bean's role minus one; adapter
 * position p shows order p + 1. setData or setBigMicersInfoOld fills the map and rebinds, while
 * micUICount alone sets how many seats are drawn. The speak, mute and diamond updates find a seat
 * by user id in micBeans and reach its view through getChildByOrder, so they only affect seats
 * whose views are currently attached. A click hands the seat's bean, or null for an empty seat, to
 * the registered callback.
 */
package com.solrino.room.core.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.utils.ScreenUtils;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.room.network.data.DataWriteMicInfo;
import com.solrino.room.view.mic.LiveRoomMicAvatarBigView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.log.AppLogger;

/**
 * 话筒布局（直播间麦位头像布局）
 */
public class MicCardLayout extends FrameLayout {

    private final RecyclerView recyclerView;
    private final MicAdapter micAdapter;
    /**
     * Maps seat order, counted from 1, to its bean. Order 0 and below are never stored, so a
     * lookup there gives null. Keys beyond micUICount can be held but are never bound.
     */
    private final SparseArray<DataMicBean> micBeans = new SparseArray<>(8);
    /**
     * Number of seats the adapter reports; both setters accept only positive values.
     */
    private int micUICount = 4; // 默认显示四个麦位

    private ItemClickCallback itemClickCallback;

    public MicCardLayout(@NonNull Context context) {
        this(context, null);
    }

    public MicCardLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MicCardLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        // Four spans with one seat per cell, so seats 1 to 4 fill the first row and seat 5 starts
        // the second.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        micAdapter = new MicAdapter();
        recyclerView.setAdapter(micAdapter);
        recyclerView.setClipChildren(false);
        addView(recyclerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Bottom padding, with clipping turned off here and on the list, lets avatar content that
        // overflows its item bounds still draw.
        setPadding(0, 0, 0, ScreenUtils.dp2px(getContext(), 10f));
        setClipToPadding(false);
        setClipChildren(false);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            private final int largeOffset = ScreenUtils.dp2px(MicCardLayout.this.getContext(), 4f);
            private final int smallOffset = ScreenUtils.dp2px(MicCardLayout.this.getContext(), 2f);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // A child with no adapter position gives NO_POSITION (-1) and gets the small
                // offset. Example: position 3 is the fourth seat of row one and gets 2dp on top;
                // position 4 is the first seat of row two and gets 4dp.
                final int pos = parent.getChildAdapterPosition(view);
                // 第一行之后的项使用更大的顶部间距
                if (pos >= 4) {
                    outRect.set(0, largeOffset, 0, 0);
                } else {
                    outRect.set(0, smallOffset, 0, 0);
                }
            }
        });
    }

    /**
     * Maps an order to the attached child at index order - 1, so order 3 gives child 2. Order 0,
     * or an order past the attached child count, logs and returns null, and every caller checks
     * the result with instanceof before using it.
     */
    private View getChildByOrder(int order) {
        if (recyclerView == null) {
            return null;
        }
        final int childCount = recyclerView.getChildCount();
        final int index = order - 1;
        if (index >= 0 && index < childCount) {
            return recyclerView.getChildAt(index);
        }

        AppLogger.log("childCount:" + childCount + " index:" + index + " order:" + order);
        return null;
    }

    public int getMicUICount() {
        return micUICount;
    }

    /**
     * Stores a positive count without notifying the adapter, so it suits setup before items are
     * shown; updateMicUICount is the path that also refreshes a live grid.
     */
    public void setMicUICount(int micUICount) {
        if (micUICount > 0) {
            this.micUICount = micUICount;
        }
        AppLogger.log("init micUICount: " + this.micUICount);
    }

    /**
     * micUICount is left unchanged, so every seat rebinds as a placeholder.
     */
    public void clearMics() {
        micBeans.clear();
        micAdapter.refreshItems();
    }

    public void updateMicUICount(int configCount) {
        if (micAdapter == null) {
            AppLogger.log("adapter is null");
            return;
        }
        // Non-positive or unchanged counts are ignored. A real change needs notifyDataSetChanged
        // because the item count itself differs, which refreshItems does not cover.
        if (configCount > 0 && micUICount != configCount) {
            AppLogger.log("micUICount:" + micUICount + " configCount: " + configCount);
            micUICount = configCount;
            micAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新麦位上的说话状态。
     *
     * @param allIds 用户 ID 列表
     */
    public void updateSpeakStatus(List<String> allIds) {
        // Every stored seat with an attached view is set either speaking or silent, since a seat
        // whose id is absent from allIds gets false; ids are matched as decimal strings of the
        // bean id.
        final int size = micBeans.size();
        for (int key = 0; key < size; key++) {
            DataMicBean micBean = micBeans.valueAt(key);
            if (micBean == null) {
                continue;
            }
            final boolean contains = allIds.contains(String.valueOf(micBean.getId()));
            final View view = getChildByOrder(micBeans.keyAt(key));
            if (view instanceof LiveRoomMicAvatarBigView) {
                ((LiveRoomMicAvatarBigView) view).setAvatarSpeakStatus(contains);
            }
        }
    }

    /**
     * 设置所有麦位头像的静音状态
     *
     * @param mute 静音状态
     */
    public void setAllAvatarMute(boolean mute) {
        if (recyclerView == null) {
            return;
        }
        // Only attached children are touched; a seat view bound later keeps whatever state its
        // bind gives it.
        final int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View childAt = recyclerView.getChildAt(i);
            if (childAt instanceof LiveRoomMicAvatarBigView) {
                ((LiveRoomMicAvatarBigView) childAt).setAvatarMicStatus(mute);
            }
        }

    }

    /**
     * 按列表顺序为用户设置 role（index + 2），对应 order 从 1 开始
     */
    public void setBigMicersInfoOld(List<DataMicBean> bigMicers) {
        // Null or empty input returns before setData, so the current seats stay as they are.
        if (bigMicers == null || bigMicers.size() == 0) {
            return;
        }
        final int size = bigMicers.size();
        for (int i = 0; i < size; i++) {
            DataMicBean bean = bigMicers.get(i);
            if (bean != null) {
                // Role i + 2 makes setData place list index i at order i + 1; the first bean gets
                // role 2, order 1 and adapter position 0.
                bean.setRole(i + 2);
            }
        }
        setData(bigMicers);
    }


    /**
     * 根据 role 将麦位放入对应 order（role - 1）
     */
    public void setData(List<DataMicBean> bigMicers) {
        // Null or empty input keeps the old seats; otherwise the map is rebuilt from scratch.
        if (bigMicers != null && bigMicers.size() > 0) {
            final int size = bigMicers.size();
            AppLogger.log("micSize: " + bigMicers.size());
            micBeans.clear();
            for (int i = 0; i < size; i++) {
                DataMicBean bean = bigMicers.get(i);
                if (bean != null) {
                    // Example: role 3 gives order 2, shown at adapter position 1. Role 1 or less
                    // gives order 0 or below and is skipped. If two beans share a role, the later
                    // one wins.
                    final int key = bean.getRole() - 1;
                    if (key <= 0) { // 防止传入0.负数
                        AppLogger.log("setData: mic order error" + bean.getRole());
                        continue;
                    } else {
                        micBeans.put(key, bean);
                    }
                }
            }
            // Rebinds only the current item range, so stored seats past micUICount stay unshown.
            micAdapter.refreshItems();
        } else {
            AppLogger.log("list empty");
        }
    }

    /**
     * 更新 UI 上显示的钻石
     */
    public void setMicerDiamonds(@NotNull DataWriteMicInfo micInfo) {
        final long uid = micInfo.getId();
        final int size = micBeans.size();
        for (int i = 0; i < size; i++) {
            final DataMicBean mic = micBeans.valueAt(i);
            if (mic == null) {
                continue;
            }
            // Stops at the first seat holding this user id. The log records whether that seat's
            // view was found before the diamond text is written to it.
            if (uid == mic.getId()) {
                final int order = micBeans.keyAt(i);
                final View view = getChildByOrder(order);
                final long diamond = micInfo.getDiamond();
                StringBuilder builder = new StringBuilder();
                builder.append("order:").append(order)
                        .append(" uid:").append(uid)
                        .append(view != null ? " view right" : " view wrong")
                        .append(" diamond:").append(diamond);
                AppLogger.log(builder.toString());
                if (view instanceof LiveRoomMicAvatarBigView) {
                    final LiveRoomMicAvatarBigView micerView = (LiveRoomMicAvatarBigView) view;
                    final String desc = micerView.getMicerText(order, false);
                    micerView.setMicExtraDes(com.solrino.base.utils.NumberUtils.formatNumber(diamond), desc);
                }
                break;
            }
        }
    }

    /**
     * 更新某一麦位麦克风状态
     *
     * @param id       麦位用户 id
     * @param isOpenAc 麦克风状态，true 时日志记为 mute
     */
    public void setMicerMuteMode(long id, boolean isOpenAc) {
        final int size = micBeans.size();
        for (int i = 0; i < size; i++) {
            final DataMicBean mic = micBeans.valueAt(i);
            if (mic == null) {
                continue;
            }
            // As in setMicerDiamonds, only the first seat with this id is updated. isOpenAc is
            // passed unchanged to setAvatarMicStatus, and true is logged as mute.
            if (mic.getId() == id) {
                final int order = micBeans.keyAt(i);
                final View view = getChildByOrder(order);
                StringBuilder builder = new StringBuilder();
                builder.append(view != null ? mic.getNickname() : mic.getNickname() + "view is null ")
                        .append(isOpenAc ? " mute" : " open")
                        .append(" order:").append(order);
                AppLogger.log(builder.toString());
                if (view instanceof LiveRoomMicAvatarBigView) {
                    ((LiveRoomMicAvatarBigView) view).setAvatarMicStatus(isOpenAc);
                }
                break;
            }
        }
    }

    private class MicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every item is this same avatar view, so viewType is not consulted and the instanceof
            // checks in binding and in the seat updates succeed for bound items.
            final RelativeLayout bigView = new LiveRoomMicAvatarBigView(parent.getContext());
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            bigView.setLayoutParams(layoutParams);
            bigView.setClipChildren(false);
            return new MicViewHolder(bigView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Position p shows order p + 1; an order with no bean shows a placeholder for that
            // seat number.
            final int order = position + 1;
            final DataMicBean dataMicBean = micBeans.get(order);
            final View itemView = holder.itemView;
            if (itemView instanceof LiveRoomMicAvatarBigView) {
                if (dataMicBean != null) {
                    ((LiveRoomMicAvatarBigView) itemView).setMicBean(dataMicBean, order);
                } else {
                    ((LiveRoomMicAvatarBigView) itemView).setPlaceholder(order);
                }
            } else {
                AppLogger.log("itemView is not LiveRoomMicAvatarBigView");
            }
        }

        @Override
        public int getItemCount() {
            return getMicUICount();
        }

        public void refreshItems() {
            // Sends change notifications over the existing range without altering the item count.
            notifyItemRangeChanged(0, getItemCount());
        }
    }

    private class MicViewHolder extends RecyclerView.ViewHolder {


        public MicViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A holder with no adapter position gives -1, so order becomes 0, which is
                    // never a key. In that case, as for an empty seat, the callback receives null.
                    final int order = getAdapterPosition() + 1;
                    final DataMicBean mic = micBeans.get(order);
                    AppLogger.log("order: " + order + " mic: " + (mic != null ? mic.getNickname() : "sofa"));
                    if (itemClickCallback != null) {
                        itemClickCallback.onItemClick(mic);
                    }
                }
            });
        }
    }

    /**
     * Package-private, so only code in this package can implement it; the argument may be null for
     * an empty seat.
     */
    interface ItemClickCallback {
        void onItemClick(DataMicBean mic);
    }

    /**
     * One callback is kept; setting another replaces it, and null stops click forwarding.
     */
    public void setItemClickCallback(ItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }
}
