/*
 * Shows decoration items in a RecyclerView, each row drawn by a DecorViewHolder, and tracks how
 * many items are dressed. A full bind draws the row from its item, while an Integer payload
 * redraws only the left time or only the dress state. dressedCount is rebuilt from scratch in
 * setItems, then moved by one on each dress or undress payload bind and by undressGoods.
 * sourceType has to be set before rows are created, since each holder copies it when it is built.
 */
package com.solrino.collect.decor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.collect.R;
import com.solrino.data.person.DataDecorCenterData;

import java.util.List;

public class DecorAdapter extends BaseRecyclerAdapter<DataDecorCenterData> {
    /**
     * Copied into each holder when it is created; holders already built keep the value they got.
     */
    private int sourceType;
    /**
     * Fixed at 80 in the constructor and handed to every holder as the dp size of the decoration
     * image.
     */
    private final int iconSize;
    // 已装饰的数量
    private int dressedCount;

    public DecorAdapter(Context context) {
        iconSize = 80;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int position, int dataPosition) {
        super.bindItemClick(holder, position, dataPosition);

        // Other holder types get only the base bind, and a null item leaves the row as the base
        // bind left it.
        if (holder instanceof DecorViewHolder) {
            DataDecorCenterData dataDecorCenterData = getItem(position);
            if (dataDecorCenterData == null) {
                return;
            }
            ((DecorViewHolder) holder).bindDecorData(dataDecorCenterData, getEnabledTextRes());
        }
    }

    /**
     * Only the first payload is read. Payload 2 rewrites just the left-time text; 1 and 0 also
     * move dressedCount before redrawing the dress state, and any other Integer redraws the row as
     * not dressed with the count unchanged. A non-Integer payload or a null item does nothing.
     */
    @Override
    protected void bindItemClickWithPayloads(RecyclerView.ViewHolder holder, int position, int dataPosition, List<Object> payloads) {
        if (payloads != null && !payloads.isEmpty()) {
            DataDecorCenterData dataDecorCenterData = getItem(position);
            Object payload = payloads.get(0);
            if (dataDecorCenterData != null && payload instanceof Integer) {
                if (holder instanceof DecorViewHolder) {
                    if ((int) payload == 2) {
                        ((DecorViewHolder) holder).bindLeftTime(dataDecorCenterData.getLeftTime());
                    } else {
                        if ((int) payload == 1) {
                            // For example, a count of 2 becomes 3 on payload 1 and drops back to 2
                            // on payload 0.
                            dressedCount++;
                        } else if ((int) payload == 0) {
                            dressedCount--;
                        }
                        ((DecorViewHolder) holder).bindDressState(((int) payload) == 1, getEnabledTextRes());
                    }
                }
            }
        } else {
            // An empty or null payload list means a plain rebind, so the full bind runs.
            bindItemClick(holder, position, dataPosition);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        return new DecorViewHolder(inflater, parent, this, iconSize, sourceType);
    }

    public int getDressedCount() {
        return dressedCount;
    }

    /**
     * Button text for a row that is not dressed; it is used for the removing state in a full bind
     * and for the undressed redraw, and a subclass can return another string.
     */
    protected int getEnabledTextRes() {
        return R.string.decor_enabled;
    }

    /**
     * Marks the first item with this goods id as undressed. dressedCount is decremented here if the
     * item was dressed, the flag is cleared, and the row gets a full rebind on a later layout pass.
     * If nothing matches, nothing happens.
     */
    public void undressGoods(long goodsId) {
        if (items == null) {
            return;
        }
        int count = items.size();
        for (int i = 0; i < count; i++) {
            DataDecorCenterData data = items.get(i);
            if (data != null && data.getGoodsId() == goodsId) {
                if (data.isDressed()) {
                    // Only a dressed item lowers the count, so undressing the same item a second
                    // time leaves the count unchanged.
                    dressedCount--;
                }
                data.setIsDressed(0);
                notifyItemChanged(i);
                break;
            }
        }
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Resets dressedCount, then adds one for each dressed non-null item. A null list or null
     * entries are skipped.
     */
    @Override
    public void setItems(List<DataDecorCenterData> items) {
        super.setItems(items);
        dressedCount = 0;

        if (items == null) {
            return;
        }
        for (DataDecorCenterData data : items) {
            if (data == null) {
                continue;
            }
            if (data.isDressed()) {
                dressedCount++;
            }
        }
    }

}
