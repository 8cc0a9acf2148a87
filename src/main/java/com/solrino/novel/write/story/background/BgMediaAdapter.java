/*
 * Backs a grid of background pictures with one extra header row at adapter position 0, so list
 * item i is shown at position i + 1 and every index conversion adds or subtracts one. In select
 * mode the header shows an inner effect grid. Tapping a tile goes through selectPosition, which
 * marks the data item and sends Boolean payloads so only the check and highlight are rebound. In
 * manage mode the header collapses and tiles show delete buttons, reported through BgItemListener.
 * The selected adapter position is recorded as rows bind, and setData restores the constructor's
 * pending choice by matching resource ids.
 */
package com.solrino.novel.write.story.background;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.common.DataMediaRes;
import com.solrino.novel.R;
import com.solrino.sharedbox.utils.DisplayUtils;
import decoration.GridSpaceDecoration;

import java.util.List;

public class BgMediaAdapter extends BaseRecyclerAdapter<DataMediaRes> {
    /**
     * Layout resource ids double as view types, so onCreateViewHolder can inflate the view type
     * directly.
     */
    private static final int HEADER_LAYOUT_RES = R.layout.item_bg_header;
    private static final int ITEM_LAYOUT_RES = R.layout.item_bg_pic;

    /**
     * Select mode shows the header and a check on the chosen tile; manage mode hides the header
     * and shows delete buttons.
     */
    public static final int MODE_SELECT = 1;
    public static final int MODE_MANAGE = 2;

    private BgItemListener listener;
    private int mode = MODE_SELECT;
    /**
     * Item to select after the next setData, matched by resource id; selectPosition replaces it
     * with each new choice, so later reloads keep that choice.
     */
    private DataMediaRes pendingSelected;
    /**
     * Adapter position of the selected tile, counting the header, or -1 for none; when set it is
     * at least 1, so subtracting one gives the list index.
     */
    private int selectedPosition = -1;
    private Activity activity;
    /**
     * Static, so the last tapped effect index from any header is shared by every adapter instance
     * and outlives them; starts at 0.
     */
    public static int lastSelectedIndex = 0;

    public interface BgItemListener {
        void onModeChanged(int newMode);

        void onItemSelected();

        void onDeleteClick(int position);
    }

    public BgMediaAdapter(Activity activity, DataMediaRes pendingSelectedData) {
        this.activity = activity;
        this.pendingSelected = pendingSelectedData;
    }

    /**
     * Scans all items without stopping, so with duplicate ids the last match wins; a match at list
     * index 2 sets position 3. A null or unmatched item leaves the position unchanged.
     */
    private void locateSelected(DataMediaRes data) {
        if (data == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            DataMediaRes item = items.get(i);
            if (item.getResourceId() == data.getResourceId()) {
                selectedPosition = i + 1;
            }
        }
    }

    /**
     * Flips the mode and tells the listener but rebinds no rows; the header and tiles show the new
     * mode only once they are bound again.
     */
    public void toggleMode() {
        if (mode == MODE_SELECT) {
            mode = MODE_MANAGE;
        } else {
            mode = MODE_SELECT;
        }
        if (listener != null) {
            listener.onModeChanged(mode);
        }
    }

    /**
     * Converts the stored adapter position back to a list index; returns null when nothing is
     * selected.
     */
    public DataMediaRes getSelectedItem() {
        DataMediaRes selectedRes = null;
        if (selectedPosition != -1) {
            selectedRes = items.get(selectedPosition - 1);
        }
        return selectedRes;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public boolean isSelectMode() {
        return mode == MODE_SELECT;
    }

    /**
     * Removes the first item with the id. A selection after the removed row shifts up by one to
     * keep pointing at the same item: selected position 5 with list index 1 (position 2) removed
     * becomes 4. Removing the selected item clears the position. The loop breaks right after
     * removal so the index is not reused on the shrunken list.
     */
    public void removeById(long deletedId) {
        for (int i = 0; i < items.size(); i++) {
            DataMediaRes item = items.get(i);
            if (item.getResourceId() == deletedId) {
                if (item.isSelected()) {
                    clearSelection();
                }
                items.remove(item);
                if (selectedPosition > i + 1) {
                    selectedPosition--;
                }
                notifyItemRemoved(i + 1);
                break;
            }
        }
    }

    /**
     * Works only in select mode. It unmarks the old item, marks the new one in the data, and sends
     * false and true payloads so only those two rows are rebound. selectedPosition itself is
     * updated when the true payload is bound. A position of 0 or less, such as the header or -1,
     * only clears the old one.
     */
    public void selectPosition(int adapterPosition) {
        if (mode == MODE_SELECT) {
            if (this.selectedPosition != -1) {
                DataMediaRes litmes = items.get(this.selectedPosition - 1);
                litmes.setSelected(false);
                notifyItemChanged(this.selectedPosition, false);
            }
            if (adapterPosition > 0) {
                DataMediaRes item = items.get(adapterPosition - 1);
                item.setSelected(true);
                this.pendingSelected = item;
                notifyItemChanged(adapterPosition, true);
            }
        }
    }

    public void clearSelection() {
        selectedPosition = -1;
    }

    /**
     * Order matters: the old position is dropped, the pending item is located in the new list, all
     * rows are refreshed, and then selectPosition marks that item. If it is not found the position
     * stays -1 and nothing is marked.
     */
    public void setData(List<DataMediaRes> data) {
        this.items = data;
        clearSelection();
        locateSelected(this.pendingSelected);
        notifyDataSetChanged();
        selectPosition(selectedPosition);
    }

    public void setListener(BgItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_LAYOUT_RES;
        } else {
            return ITEM_LAYOUT_RES;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (getItemViewType(position) == HEADER_LAYOUT_RES) ? 4 : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The header keeps its natural height in select mode; in manage mode its height is set to
        // 0 and it is made GONE, so it leaves no gap.
        if (position == 0) {
            HeaderHolder headerHolder = ((HeaderHolder) holder);
            ViewGroup.LayoutParams params = headerHolder.rootView.getLayoutParams();
            int height;
            if (mode == MODE_SELECT) {
                height = ViewGroup.LayoutParams.WRAP_CONTENT;
                headerHolder.rootView.setVisibility(View.VISIBLE);
            } else {
                height = 0;
                headerHolder.rootView.setVisibility(View.GONE);
            }
            params.height = height;
            headerHolder.rootView.setLayoutParams(params);
        } else {
            ItemHolder itemHolder = (ItemHolder) holder;
            DataMediaRes itemData = items.get(position - 1);
            if (itemData != null) {
                if (mode == MODE_SELECT) {
                    // Resource id -1 marks the add tile, which shows a fixed icon instead of
                    // loading a URL.
                    if (itemData.getResourceId() == -1) {
                        itemHolder.picView.setImageResource(R.drawable.icon_add_bg);
                    } else {
                        UxinImageLoader.getInstance().displayWithOptions(itemHolder.picView,
                                itemData.getUrl(),
                                ImageLoadOptions.create()
                                        .setResizeSizeDp(DisplayUtils.dpToPx(78), DisplayUtils.dpToPx(98))
                                        .setErrorDrawable(R.drawable.bg_bad_pic)
                                        .setFadeDuration(100)
                                        .setCacheStrategy(1));
                    }
                    itemHolder.deleteView.setVisibility(View.GONE);
                    if (itemData.isSelected()) {
                        itemHolder.checkView.setVisibility(View.VISIBLE);
                        itemHolder.itemRoot.setBackgroundResource(R.drawable.rect_ff8383_c9);
                        // Binding a selected item records its position and notifies the listener,
                        // so the selection is restored whenever the row is rebound.
                        selectedPosition = position;
                        if (listener != null) {
                            listener.onItemSelected();
                        }
                    } else {
                        itemHolder.checkView.setVisibility(View.GONE);
                        itemHolder.itemRoot.setBackgroundResource(0);
                    }
                } else {
                    // Manage mode clears any highlight, loads every tile's URL, and shows a delete
                    // button only on pictures that are not defaults.
                    itemHolder.itemRoot.setBackgroundResource(0);
                    itemHolder.checkView.setVisibility(View.GONE);
                    UxinImageLoader.getInstance().displayWithOptions(itemHolder.picView,
                            itemData.getUrl(),
                            ImageLoadOptions.create()
                                    .setResizeSizeDp(DisplayUtils.dpToPx(78), DisplayUtils.dpToPx(98))
                                    .setErrorDrawable(R.drawable.bg_bad_pic)
                                    .setFadeDuration(100)
                                    .setCacheStrategy(1));
                    if (itemData.isDefaultBgPic()) {
                        itemHolder.deleteView.setVisibility(View.GONE);
                    } else {
                        itemHolder.deleteView.setVisibility(View.VISIBLE);
                    }
                    itemHolder.deleteView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                // Reads the position at click time, not bind time, so shifts from
                                // earlier removals are reflected; the value includes the header
                                // offset.
                                int pos = holder.getLayoutPosition();
                                listener.onDeleteClick(pos);
                            }
                        }
                    });
                }
            }

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(viewType, parent, false);
        RecyclerView.ViewHolder holder;
        if (viewType == HEADER_LAYOUT_RES) {
            // The header receives the pending selection to pass on to its effect adapter.
            holder = new HeaderHolder(v, pendingSelected);
        } else {
            holder = new ItemHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Without payloads the superclass handles the bind. Payloads come only from
        // selectPosition, which targets item rows, so the cast to ItemHolder holds. Only the first
        // payload is read, and non-Boolean ones are ignored.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            Object data = payloads.get(0);
            ItemHolder itemHolder = (ItemHolder) holder;
            if (data instanceof Boolean) {
                if ((boolean) data) {
                    DataMediaRes itemData = items.get(position - 1);
                    // The check is not shown on the add tile, though its background is still
                    // highlighted.
                    if (itemData != null && itemData.getResourceId() != -1) {
                        itemHolder.checkView.setVisibility(View.VISIBLE);
                    }
                    itemHolder.itemRoot.setBackgroundResource(R.drawable.rect_ff8383_c9);
                    selectedPosition = position;
                    if (listener != null) {
                        listener.onItemSelected();
                    }
                } else {
                    itemHolder.itemRoot.setBackgroundResource(0);
                    itemHolder.checkView.setVisibility(View.GONE);
                }
            }
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        ImageView picView;
        View checkView;
        View deleteView;
        View itemRoot;

        public ItemHolder(View view) {
            super(view);
            itemRoot = view.findViewById(R.id.rootView);
            picView = view.findViewById(R.id.iv_bg_pic);
            deleteView = view.findViewById(R.id.iv_delete_bg);
            checkView = view.findViewById(R.id.fl_check);
        }
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        View rootView;
        RecyclerView bgRecycler;
        BgEffectAdapter innerAdapter;

        public HeaderHolder(View header, DataMediaRes pendingSelectedBg) {
            super(header);
            Context context = header.getContext();
            rootView = header.findViewById(R.id.ll_header_root);
            bgRecycler = header.findViewById(R.id.recyclerView);
            GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
            bgRecycler.setLayoutManager(layoutManager);
            // 4-column inner grid with a spacing decoration sized from 24dp. Nested scrolling is
            // off so it moves with the outer list, and it is not focusable.
            bgRecycler.addItemDecoration(new GridSpaceDecoration(4, 0f, DensityUtils.dip2px(context, 24f), false));
            bgRecycler.setNestedScrollingEnabled(false);
            bgRecycler.setFocusable(false);
            innerAdapter = new BgEffectAdapter(context, pendingSelectedBg);
            bgRecycler.setAdapter(innerAdapter);
            innerAdapter.setOnEffectClickListener(new BgEffectAdapter.EffectClickListener() {
                @Override
                public void onEffectClick(int position) {
                    // Only records the tapped index in the shared static field.
                    lastSelectedIndex = position;
                }
            });
        }
    }

}
