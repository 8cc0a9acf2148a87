/*
 * Lists classification entries as color swatches with names, painting each swatch from the entry's
 * description string.
 */
package com.solrino.group.groupdetail.groupmanager;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.group.R;
import com.solrino.unitydata.UGCClassificationResp;

/**
 * 选择颜色Adapter
 */
public class GroupSelectColorAdapter extends BaseRecyclerViewAdapter<UGCClassificationResp> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_item_group_select_color, parent, false);
        return new ColorViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        UGCClassificationResp data = getItem(position);
        if (data != null) {
            ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
            // mutate gives this view its own drawable state, so setting the color does not leak to
            // other views sharing the same background resource; the cast requires the swatch
            // background to be a shape drawable.
            GradientDrawable drawable = (GradientDrawable) colorViewHolder.colorView.getBackground().mutate();
            String desc = data.getClassificationDesc();
            // The description is parsed with Color.parseColor, which accepts forms such as #RRGGBB
            // and throws IllegalArgumentException for text it cannot parse; an empty description
            // leaves the swatch color as it was.
            if (!TextUtils.isEmpty(desc)) {
                drawable.setColor(Color.parseColor(desc));
            }
            colorViewHolder.colorName.setText(data.getClassificationName());
        }
    }

    class ColorViewHolder extends RecyclerView.ViewHolder {

        TextView colorView;
        TextView colorName;

        public ColorViewHolder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.tv_color);
            colorName = itemView.findViewById(R.id.tv_color_name);
        }
    }
}
