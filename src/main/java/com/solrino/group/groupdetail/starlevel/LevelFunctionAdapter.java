/*
 * Displays the open-function list of the star-level dialog as a row of icons, one per String item.
 * Each string is handed to the shared image loader as the image source for the holder's single
 * ImageView.
 */
package com.solrino.group.groupdetail.starlevel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.group.R;

public class LevelFunctionAdapter extends BaseRecyclerAdapter<String> {

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof LevelFunctionViewHolder) {
            LevelFunctionViewHolder levelFunctionViewHolder = (LevelFunctionViewHolder) holder;
            // The holder's icon view is read directly, since the field is package-visible, and the
            // item string goes to the loader as it is.
            String item = getItem(position);
            //加载图片
            UxinImageLoader.getInstance().display(levelFunctionViewHolder.iconView, item, 80, 70);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView adds the view itself when it lays out
        // the row.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_layout_group_level_function_item, parent, false);
        return new LevelFunctionViewHolder(inflate);
    }

    static class LevelFunctionViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;

        public LevelFunctionViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_group_level_function_icon);
        }
    }
}
