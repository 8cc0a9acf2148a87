/*
 * Grid of shell mall items with single selection. Tapping a card selects it, tapping it again
 * clears the selection, and each change refreshes the affected rows and reports to a
 * ShellMallItemListener. The adapter owns selectedPosition and passes it to
 * ShellMallViewHolder.bind, which compares it with the holder's own position to style the card.
 * setListener must run before rows are created, because a holder receives the listener only in
 * createItemViewHolder.
 */
package com.solrino.collect.shell.mall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.collect.R;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.person.network.data.DataShellMall;
import com.solrino.sharedbox.utils.DensityUtils;

public class ShellMallListAdapter extends BaseListRecyclerAdapter<DataShellMall> {
    //当前选中的position
    private int selectedPosition = -1;

    //间距
    private int spacing;
    //监听事件
    ShellMallItemListener listener;

    public ShellMallListAdapter(Context context) {
        spacing = DensityUtils.i(6);
    }

    @Override
    protected int getFooterPlayerType() {
        // The footer value is round(DensityUtils.b × 0.277), minus MiniPlayerManager.C().E(),
        // minus spacing.
        int maxHeight = Math.round(DensityUtils.b * 0.277f);
        return maxHeight - MiniPlayerManager.C().E() - spacing;
    }

    @Override
    protected boolean isFooterEnabled() {
        return true;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int dataBindPosition, int defaultPosition) {
        DataShellMall item = getItem(dataBindPosition);
        if (item == null) {
            return;
        }
        if (holder instanceof ShellMallViewHolder) {
            ((ShellMallViewHolder) holder).bind(item, selectedPosition);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View layout = inflater.inflate(R.layout.shell_layout_mall_item, parent, false);
        ShellMallViewHolder viewHolder = new ShellMallViewHolder(layout);
        viewHolder.setListener(listener);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = viewHolder.getAdapterPosition();
                DataShellMall item = getItem(adapterPosition);
                // Clicks are ignored while no listener is set, or when the tapped position no
                // longer maps to an item.
                if (item == null || listener == null) {
                    return;
                }
                int currentSelectedPosition = selectedPosition;
                DataShellMall currentSelectedItem = item;
                // Example: with item 2 selected, tapping 5 sets the selection to 5, refreshes rows
                // 2 and 5 and reports (5, item 5). Tapping 5 again resets the selection to -1,
                // refreshes row 5 and reports (5, null).
                if (selectedPosition == adapterPosition) {
                    //取消选中
                    selectedPosition = -1;
                    currentSelectedItem = null;
                } else {
                    selectedPosition = adapterPosition;
                    //局部刷新上一个选中的item
                    notifyItemChanged(currentSelectedPosition);
                }
                //刷新这一个
                notifyItemChanged(adapterPosition);
                //触发回调监听
                listener.Nf(adapterPosition, currentSelectedItem);
            }
        });

        return viewHolder;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setListener(ShellMallItemListener listener) {
        this.listener = listener;
    }
}
