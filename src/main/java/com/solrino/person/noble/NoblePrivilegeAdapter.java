/*
 * Binds privilege classification items into RecyclerView rows inflated from
 * noble_opened_privilege_icon_item. Each row always shows the coloured picture with the name and
 * description, and the description width is fixed to the pixel width given to the constructor.
 */
package com.solrino.person.noble;

import android.content.Context;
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
import com.solrino.data.noble.DataNobleClassification;
import com.solrino.person.R;

public class NoblePrivilegeAdapter extends BaseRecyclerAdapter<DataNobleClassification> {
    private Context context;
    private int itemWidth;

    public NoblePrivilegeAdapter(Context context, int width) {
        this.context = context;
        this.itemWidth = width;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DataNobleClassification item = getItem(position);
        // Rows with another holder type or a null item are left unbound.
        if (!(holder instanceof PrivilegeIconHolder) || item == null) {
            return;
        }
        PrivilegeIconHolder viewHolder = (PrivilegeIconHolder) holder;
        UxinImageLoader.getInstance().displayWithOptions(viewHolder.icon, item.getClassificationPicUrl(), ImageLoadOptions.create()
                .setResizeHeightDp(46)
                .setPlaceholderAndErrorDrawable(R.drawable.icon_mis_default_error));
        viewHolder.nameView.setText(item.getClassificationName());
        viewHolder.descView.setText(item.getClassificationDesc());
        // Edits the existing layout params in place so every description wraps at the same width.
        viewHolder.descView.getLayoutParams().width = itemWidth;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.noble_opened_privilege_icon_item,parent,false);
        return new PrivilegeIconHolder(inflate);
    }

    static class PrivilegeIconHolder extends RecyclerView.ViewHolder {

        private ImageView icon;

        private TextView nameView;
        private TextView descView;

        public PrivilegeIconHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_privilege_icon);
            nameView = itemView.findViewById(R.id.tv_privilege_name);
            descView = itemView.findViewById(R.id.tv_privilege_desc);
        }
    }
}
