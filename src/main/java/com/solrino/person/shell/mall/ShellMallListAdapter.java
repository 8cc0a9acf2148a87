/*
 * Feeds the shell mall item grid and keeps track of one selected position. A tap on an item
 * selects it or, when it is already selected, clears the selection; the affected rows are rebound
 * and the select listener gets the position with the item, or with null when cleared. Each bound
 * holder receives the selected position so it can show its own state.
 */
package com.solrino.person.shell.mall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.person.R;
import com.solrino.person.network.data.DataShellMall;
import com.solrino.sharedbox.utils.DensityUtils;

public class ShellMallListAdapter extends BaseListRecyclerAdapter<DataShellMall> {
    /**
     * NO_POSITION means nothing is selected; it is set again when the selected item is tapped a
     * second time.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;
    ShellMallItemSelectListener selectListener;

    private int itemSpacing = DensityUtils.dpToPx(6);

    public ShellMallListAdapter(Context context) {

    }

    @Override
    protected int getContentHeight() {
        // Uses 0.277 of the screen height, the same share the mall fragment gives its bottom
        // background, minus the mini-player height and one 6 dp item gap.
        return Math.round(DensityUtils.screenHeight * 0.277f)
                - MiniPlayerManager.getInstance().getHeight()
                - itemSpacing;
    }

    @Override
    protected boolean isSupportLoadMore() {
        return true;
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position, int viewType) {
        DataShellMall item = getItem(position);
        if (item == null) {
            return;
        }

        if (holder instanceof ShellMallViewHolder) {
            ((ShellMallViewHolder) holder).bind(item, selectedPosition);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int itemType) {
        View view = inflater.inflate(R.layout.layout_shell_mall_item, parent, false);
        ShellMallViewHolder holder = new ShellMallViewHolder(view);
        holder.setListener(selectListener);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it follows the row's current place in the
                // adapter.
                int position = holder.getAdapterPosition();
                DataShellMall item = getItem(position);
                if (item != null && selectListener != null) {
                    int lastPosition = selectedPosition;
                    // Example: with position 2 selected, tapping 5 rebinds 2 and 5 and reports (5,
                    // item); tapping 5 again sets NO_POSITION, rebinds 5 and reports (5, null).
                    if (selectedPosition == position) {
                        // 点自己反选
                        selectedPosition = RecyclerView.NO_POSITION;
                        item = null;
                    } else {
                        selectedPosition = position;
                        // 更新上次选中项
                        notifyItemChanged(lastPosition);
                    }
                    // 更新当前选中项
                    notifyItemChanged(position);
                    selectListener.onItemSelected(position, item);
                }
            }
        });
        return holder;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectListener(ShellMallItemSelectListener listener) {
        this.selectListener = listener;
    }
}
