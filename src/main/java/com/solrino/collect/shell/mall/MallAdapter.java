/*
 * Lists shop items in a RecyclerView with single selection and reports taps to a MallItemListener.
 * createViewHolder gives each MallItemViewHolder the listener held at that moment. It also
 * installs a click handler that moves selectedPosition, redraws the affected rows and reports the
 * choice. bindItemClick then lets each holder compare its own position with selectedPosition.
 * Because the listener is copied into holders when they are created, setListener has to run before
 * any rows are created.
 */
package com.solrino.collect.shell.mall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.collect.R;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.person.network.data.DataShellMall;
import com.solrino.sharedbox.utils.DisplayUtils;

public class MallAdapter extends BaseRecyclerAdapter<DataShellMall> {
    /**
     * -1 means that no row is selected.
     */
    private int selectedPosition = -1;
    MallItemListener listener;
    private int itemPadding = DisplayUtils.dpToPxInt(6);

    public MallAdapter(Context context) {
    }

    @Override
    protected int getFooterStyle() {
        // The footer value is 27.7% of the screen width minus the mini player's bottom spacing and
        // the item padding. For example, a 1080 px screen gives round(299.16) = 299; with 0 px
        // spacing and 18 px padding (6 dp at 3x density) the result is 281.
        return Math.round(DisplayUtils.SCREEN_WIDTH * 0.277F) - MiniPlayerManager.getInstance().getBottomSpacing() - itemPadding;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
        // The item is looked up by adapterPosition. The holder compares its own adapter position
        // with selectedPosition to decide its selected state.
        DataShellMall item = getItem(adapterPosition);
        if (item == null) {
            return;
        }
        if (holder instanceof MallItemViewHolder) {
            ((MallItemViewHolder) holder).bind(item, selectedPosition);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.shell_layout_mall_item, parent, false);
        MallItemViewHolder holder = new MallItemViewHolder(view);
        holder.setListener(listener);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than when the holder is created,
                // because a recycled holder may now show a different row.
                int holderRealPosition = holder.getAdapterPosition();
                DataShellMall item = getItem(holderRealPosition);
                if (item == null || listener == null) {
                    return;
                }
                int oldPosition = selectedPosition;
                // 点击相同位置则取消选中
                if (selectedPosition == holderRealPosition) {
                    selectedPosition = -1;
                    item = null;
                } else {
                    selectedPosition = holderRealPosition;
                    // Selecting a new row also redraws the old one so that it loses its selected
                    // look. For example, with row 2 selected, a tap on row 5 redraws rows 2 and 5
                    // and the listener gets (5, item).
                    notifyItemChanged(oldPosition);
                }
                notifyItemChanged(holderRealPosition);
                // After a deselect the listener still gets the position but with a null item,
                // which signals that the selection was cleared.
                listener.onItemSelected(holderRealPosition, item);
            }
        });
        return holder;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setListener(MallItemListener listener) {
        this.listener = listener;
    }
}
