/*
 * Binds a list of decoration items to DecorHolder rows and keeps dressedCount, the number of items
 * currently marked dressed. setItems recounts it from scratch, integer payloads from partial
 * rebinds move it up or down by one, and markGoodsUndressed lowers it before clearing an item's
 * flag. Full binds pass each item and the enabled-label string to the holder, while payload binds
 * only touch the timer or the button of an existing row.
 */
package com.solrino.person.decor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.data.person.DataDecorCenterData;
import com.solrino.person.R;

import java.util.List;

public class DecorAdapter extends BaseListRecyclerAdapter<DataDecorCenterData> {

    /**
     * Read only when a holder is created, so it must be set before rows are laid out; later
     * changes reach only holders made afterwards.
     */
    private int columnCount;
    private int dressedCount;
    /**
     * Fixed at 80 in the constructor and handed unchanged to every holder.
     */
    private final int imageSize;

    public DecorAdapter(Context context) {
        imageSize = 80;
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, int itemType) {
        super.onBindItemViewHolder(holder, position, itemType);
        if (holder instanceof DecorHolder) {
            DataDecorCenterData data = getItem(position);
            if (data == null) {
                return;
            }
            ((DecorHolder) holder).bindData(data, getEnabledTextResId());
        }
    }

    @Override
    protected void onBindItemViewHolderWithPayloads(RecyclerView.ViewHolder holder, int position, int itemType,
                     List<Object> payloads) {
        if (payloads == null || payloads.isEmpty()) {
            onBindItemViewHolder(holder, position, itemType);
        } else {
            DataDecorCenterData data = getItem(position);
            // Only the first payload is read; any others queued for the same row are ignored.
            Object payload = payloads.get(0);
            if (data == null || !(payload instanceof Integer) || !(holder instanceof DecorHolder)) {
                return;
            }
            DecorHolder decorHolder = (DecorHolder) holder;
            // Payload: 2 = remaining time changed, 1 = dressed, 0 = undressed
            int state = (int) payload;
            if (state == 2) {
                decorHolder.setValidTime(data.getLeftTime());
                return;
            }
            boolean dressed;
            if (state == 1) {
                dressedCount++;
                dressed = true;
            } else {
                if (state == 0) {
                    dressedCount--;
                }
                dressed = false;
            }
            decorHolder.setButtonState(dressed, getEnabledTextResId());
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater,
                                        @NonNull ViewGroup parent,
                                        int viewType) {
        return new DecorHolder(inflater, parent, this, imageSize, columnCount);
    }

    @Override
    public void setItems(List<DataDecorCenterData> list) {
        // The count is rebuilt from the new list rather than adjusted, so a null list leaves it at
        // 0; e.g. three items with two dressed give 2.
        super.setItems(list);
        dressedCount = 0;
        if (list == null) {
            return;
        }
        // Each dressed item adds one to dressedCount and null entries are skipped.
        for (DataDecorCenterData data : list) {
            if (data == null) {
                continue;
            }
            if (data.isDressed()) {
                dressedCount++;
            }
        }
    }

    public void setColumnCount(int count) {
        columnCount = count;
    }

    public int getDressedCount() {
        return dressedCount;
    }

    /**
     * Subclasses can override this to change the label passed to the holder in both bind paths.
     */
    protected int getEnabledTextResId() {
        return R.string.person_decor_enabled;
    }

    public void markGoodsUndressed(long goodsId) {
        if (getData() == null) {
            return;
        }
        for (int i = 0, count = getData().size(); i < count; i++) {
            final DataDecorCenterData data = getData().get(i);
            if (data != null && data.getGoodsId() == goodsId) {
                // dressedCount is decremented here and the row gets a full rebind; only the first
                // item with this goodsId is changed.
                if (data.isDressed()) {
                    dressedCount--;
                }
                data.setIsDressed(0);
                // notifyItemChanged without a payload takes the full bind path, so the decrement
                // above is not applied a second time.
                notifyItemChanged(i);
                break;
            }
        }
    }
}
