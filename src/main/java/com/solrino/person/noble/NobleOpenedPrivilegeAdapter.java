/*
 * Shows the privileges a noble tier has opened, each row an icon, a name and a description
 * inflated from a fixed item layout. Binding loads the icon through ImageLoader and forces the
 * description width to the iconWidth given at construction. Holders of other classes and null
 * items are skipped.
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

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.data.noble.DataNobleClassification;
import com.solrino.person.R;

public class NobleOpenedPrivilegeAdapter extends BaseRecyclerViewAdapter<DataNobleClassification> {

    private Context context;
    /**
     * Set once at construction and applied to each row's description width on bind.
     */
    private int iconWidth;

    public NobleOpenedPrivilegeAdapter(Context context, int iconWidth) {
        this.context = context;
        this.iconWidth = iconWidth;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DataNobleClassification item = getItem(position);
        if (!(holder instanceof PrivilegeViewHolder) || item == null) {
            return;
        }

        PrivilegeViewHolder privilegeHolder = (PrivilegeViewHolder) holder;
        // Icons are requested 46 wide, with a default error drawable shown as the placeholder.
        ImageLoader.getInstance().displayImage(privilegeHolder.iconView, item.getClassificationPicUrl(), ImageOptions.create().width(46).placeholder(R.drawable.icon_mis_default_error));
        privilegeHolder.nameView.setText(item.getClassificationName());
        privilegeHolder.descView.setText(item.getClassificationDesc());
        // Edits the holder's existing layout params in place rather than creating new ones.
        ViewGroup.LayoutParams layoutParams = privilegeHolder.descView.getLayoutParams();
        layoutParams.width = iconWidth;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PrivilegeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.noble_opened_privilege_icon_item, parent, false));
    }

    /**
     * Caches the icon, name and description views, found once per inflated row.
     */
    static class PrivilegeViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView nameView;
        private TextView descView;

        public PrivilegeViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_privilege_icon);
            nameView = itemView.findViewById(R.id.tv_privilege_name);
            descView = itemView.findViewById(R.id.tv_privilege_desc);
        }
    }
}
