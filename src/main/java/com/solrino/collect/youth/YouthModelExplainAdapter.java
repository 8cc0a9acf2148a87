/*
 * Binds youth-mode copy items into rows that each show an icon loaded from the item's picture URL,
 * its text and a divider. Rows are inflated in onCreateViewHolder, and ItemViewHolder caches their
 * three views. onBindViewHolder fills those views and hides the divider on the last row only.
 */
package com.solrino.collect.youth;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.collect.R;
import com.solrino.data.teenager.DataYouthModeCopywriting;

import org.jetbrains.annotations.NotNull;

public class YouthModelExplainAdapter extends BaseRecyclerAdapter<DataYouthModeCopywriting> {

    /**
     * Fills only ItemViewHolder rows whose item is non-null; any other holder keeps whatever the
     * base class binding did.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof ItemViewHolder) {
            DataYouthModeCopywriting copywriting = getItem(position);
            if (copywriting != null) {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // Icons are resized to 16 by 18 dp, at original size.
                UxinImageLoader.getInstance()
                        .displayWithOptions(itemViewHolder.iconView,
                                copywriting.getPicUrl(),
                                ImageLoadOptions.create()
                                        .setResizeSizeDp(16, 18)
                                        .enableOriginalSize());

                itemViewHolder.textView.setText(copywriting.getCopyWriting());
                // The divider is hidden on the final row only. With 5 items, position 4 gets GONE
                // and positions 0 to 3 get VISIBLE. Both branches set visibility explicitly
                // because recycled holders keep the previous row's state.
                if (position == getItems().size()-1) {
                    itemViewHolder.dividerView.setVisibility(View.GONE);
                } else {
                    itemViewHolder.dividerView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull final ViewGroup parent, final int viewType) {
        // The parent is passed for layout params, but with attachToRoot false, because
        // RecyclerView attaches the row itself.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_youth_model_explain, parent, false));
    }

    /**
     * The three child views are looked up once per inflated row and reused on every bind.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;
        TextView textView;
        View dividerView;

        public ItemViewHolder(@NonNull @NotNull final View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_explain);
            textView = itemView.findViewById(R.id.tv_explain);
            dividerView = itemView.findViewById(R.id.v_line);
        }
    }

}
