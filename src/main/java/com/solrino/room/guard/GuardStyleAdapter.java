/*
 * Binds a list of guard styles into rows, each showing the style's name on a style-specific
 * background with a style-specific text colour. One row, fixed by the constructor's position, gets
 * a highlight background. Rows are inflated from layout_guard_style_item into StyleViewHolder, and
 * the base class's binding runs before the style-specific steps.
 */
package com.solrino.room.guard;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.data.guard.GuardStyle;
import com.solrino.room.R;

public class GuardStyleAdapter extends BaseRecyclerViewAdapter<GuardStyle> {

    /**
     * Row index drawn with the highlight background; it is set in the constructor and no method
     * here changes it afterwards.
     */
    private int selectedPosition;

    public GuardStyleAdapter(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof StyleViewHolder) {
            StyleViewHolder styleViewHolder = (StyleViewHolder) holder;
            GuardStyle guardStyle = getItem(position);

            // Each bind either sets or clears the background, so a recycled row that was
            // highlighted loses the highlight when it is bound to another position.
            if (selectedPosition == position) {
                styleViewHolder.rootLayout.setBackgroundResource(R.drawable.rect_14ff8383_c6_stw1d5ff8383);
            } else {
                styleViewHolder.rootLayout.setBackgroundResource(0);
            }
            if (guardStyle != null) {
                // The style id picks a resource index through GuardStyleUtils, and the item maps
                // that index to its background drawable; the text colour likewise comes from the
                // style id, as a colour resource.
                styleViewHolder.nameView.setBackgroundResource(guardStyle.getResId(com.solrino.sharedbox.guard.utils.GuardStyleUtils.getResIndex(guardStyle.getStyleId())));
                Resources resources = styleViewHolder.nameView.getContext().getResources();
                styleViewHolder.nameView.setTextColor(resources.getColor(com.solrino.sharedbox.guard.utils.GuardStyleUtils.getTextColor(guardStyle.getStyleId())));

                // A null or empty name leaves the view's current text untouched.
                if (!TextUtils.isEmpty(guardStyle.getName())) {
                    styleViewHolder.nameView.setText(guardStyle.getName());
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_guard_style_item, parent, false);
        return new StyleViewHolder(view);
    }

    class StyleViewHolder extends RecyclerView.ViewHolder {

        LinearLayout rootLayout;
        TextView nameView;

        public StyleViewHolder(View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.ll_root);
            nameView = itemView.findViewById(R.id.tv_guard_name);
        }
    }
}
