/*
 * Binds privilege classification items into RecyclerView rows inflated from
 * noble_privilege_icon_item, each with an icon, a name and a description. isLight chooses between
 * the coloured and the grey picture and between brighter and dimmer text colours. The description
 * width comes from the constructor: 30dp converted to pixels by default, or a given pixel width.
 */
package com.solrino.person.noble;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.noble.DataNobleClassification;
import com.solrino.person.R;

public class NobleClassificationAdapter extends BaseRecyclerAdapter<DataNobleClassification> {

    private Context context;
    private int itemWidth;

    public NobleClassificationAdapter(Context context) {
        this.context = context;
        // Converts 30dp to pixels once, so every row gets the same width.
        itemWidth = DensityUtils.dp2px(context, 30.0F);
    }

    public NobleClassificationAdapter(Context context, int width) {
        this.context = context;
        this.itemWidth = width;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DataNobleClassification item = getItem(position);
        // Rows with another holder type or a null item are left as they are.
        if (!(holder instanceof PrivilegeItemHolder) || item == null) {
            return;
        }
        PrivilegeItemHolder viewHolder = (PrivilegeItemHolder) holder;
        boolean isLight = item.isLight();
        UxinImageLoader.getInstance().displayWithOptions(viewHolder.icon, isLight ? item.getClassificationPicUrl()
                : item.getClassificationGrayPicUrl(), ImageLoadOptions.create()
                .setResizeHeightDp(46)
                .setPlaceholderAndErrorDrawable(R.drawable.icon_mis_default_error));
        viewHolder.nameView.setText(item.getClassificationName());
        viewHolder.nameView.setTextColor(ContextCompat.getColor(context, isLight ? R.color.color_DBF0D19E : R.color.color_99F0D19E));

        viewHolder.descView.setText(item.getClassificationDesc());
        viewHolder.descView.setTextColor(ContextCompat.getColor(context, isLight ? R.color.color_99FFFFFF
                : R.color.color_66FFFFFF));
        // Edits the existing layout params in place and sets a fixed width, so the description
        // wraps at the constructor's width.
        viewHolder.descView.getLayoutParams().width = itemWidth;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PrivilegeItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.noble_privilege_icon_item,parent,false));
    }

    /**
     * Caches the three child views so binding does not call findViewById again.
     */
    static class PrivilegeItemHolder extends RecyclerView.ViewHolder {

        private ImageView icon;

        private TextView nameView;
        private TextView descView;

        public PrivilegeItemHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_privilege_icon);
            nameView = itemView.findViewById(R.id.tv_privilege_name);
            descView = itemView.findViewById(R.id.tv_privilege_desc);
        }
    }
}
