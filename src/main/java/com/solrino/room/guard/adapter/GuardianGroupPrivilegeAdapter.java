/*
 * Shows group privilege entries as rows with an icon, a title and a description. The text is
 * coloured for a light or dark surface, chosen once at construction. Views are inflated from
 * layout_guard_group_privilege into PrivilegeViewHolder. Each bind applies the theme colours first
 * and then fills the content from the item at that position.
 */
package com.solrino.room.guard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.data.guard.GroupPrivilegeResp;
import com.solrino.room.R;

public class GuardianGroupPrivilegeAdapter
        extends BaseRecyclerViewAdapter<GroupPrivilegeResp> {

    private Context context;
    /**
     * When true, titles are white and descriptions white_60alpha; otherwise they are color_27292B
     * and color_989A9B.
     */
    private boolean isLightTheme;

    public GuardianGroupPrivilegeAdapter(Context context, boolean isLightTheme) {
        this.context = context;
        this.isLightTheme = isLightTheme;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder here returns only PrivilegeViewHolder; the
        // base class's binding is not called.
        PrivilegeViewHolder viewHolder = (PrivilegeViewHolder) holder;
        viewHolder.getTitleView().setTextColor(isLightTheme ?
                ContextCompat.getColor(context, R.color.white) :
                ContextCompat.getColor(context, R.color.color_27292B));
        viewHolder.getDescView().setTextColor(isLightTheme ?
                ContextCompat.getColor(context, R.color.white_60alpha) :
                ContextCompat.getColor(context, R.color.color_989A9B));

        // Colours were applied before this null check, so a row without data still gets the
        // theme's colours.
        GroupPrivilegeResp data = getItem(position);
        if (data != null) {
            // The icon is loaded from the item's picture URL through the shared ImageLoader, with
            // daily_task_default_img passed as its default drawable.
            ImageLoader.getInstance().displayImage(viewHolder.getIconView(),
                    data.getPicUrl(), R.drawable.daily_task_default_img, 64, 64);
            setTextSafely(viewHolder.getTitleView(), data.getName());
            setTextSafely(viewHolder.getDescView(), data.getDesc());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).
                inflate(R.layout.layout_guard_group_privilege, parent, false);
        return new PrivilegeViewHolder(view);
    }

    /**
     * Skips the call when findViewById found no such view in the inflated layout, so a layout
     * lacking the title or description view still binds.
     */
    private static void setTextSafely(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * Static, so it holds no reference to the adapter; it looks up its three views once at
     * creation and exposes them through getters.
     */
    private static class PrivilegeViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView titleView;
        private TextView descView;

        public PrivilegeViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_privilege_icon);
            titleView = itemView.findViewById(R.id.title_privilege);
            descView = itemView.findViewById(R.id.tv_privilege);
        }

        public ImageView getIconView() {
            return iconView;
        }

        public TextView getDescView() {
            return descView;
        }

        public TextView getTitleView() {
            return titleView;
        }

    }

}
