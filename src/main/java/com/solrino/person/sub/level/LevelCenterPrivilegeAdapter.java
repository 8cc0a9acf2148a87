/*
 * Binds level privilege entries into a RecyclerView. onCreateViewHolder inflates one row layout
 * with the stored context, and onBindViewHolder fills the row's icon, title and level label from
 * the item at that position. The label's text color, border and fill all come from LevelResources
 * for the item's level, so a row's colors depend only on that item's level.
 */
package com.solrino.person.sub.level;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.data.user.DataPrivilegeInfo;
import com.solrino.person.R;
import com.solrino.sharedbox.identify.level.LevelResources;

import java.util.Locale;

/**
 * 等级中心特权Adapter
 */
public class LevelCenterPrivilegeAdapter extends BaseRecyclerViewAdapter<DataPrivilegeInfo> {

    /**
     * Set once in the constructor and used both to inflate rows and to resolve strings and colors
     * while binding.
     */
    private Context context;


    public LevelCenterPrivilegeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Finds the three child views once per inflated row so binding does not search the view tree
     * again; each getter returns the field of the holder passed to it.
     */
    private class PrivilegeViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView title;
        private TextView text;

        public PrivilegeViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_privilege);
            title = view.findViewById(R.id.title_privilege);
            text = view.findViewById(R.id.tv_privilege);
        }

        private ImageView getIcon(PrivilegeViewHolder holder) {
            return holder.icon;
        }

        private TextView getText(PrivilegeViewHolder holder) {
            return holder.text;
        }

        private TextView getTitle(PrivilegeViewHolder holder) {
            return holder.title;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PrivilegeViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_level_center_privilege, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PrivilegeViewHolder privilegeViewHolder = (PrivilegeViewHolder) holder;
        // getItem may return null, and then nothing is bound, so the row keeps whatever an earlier
        // bind left in it.
        DataPrivilegeInfo item = getItem(position);
        if (item != null) {
            // The icon is requested at 64x64, and the placeholder drawable shows until the image
            // arrives or if it cannot load.
            ImageLoader.getInstance().loadImage(privilegeViewHolder.getIcon(privilegeViewHolder),item.getIconUrl(), ImageOptions.create().resize(64, 64).placeholder(R.drawable.person_daily_task_default_img));
            privilegeViewHolder.getTitle(privilegeViewHolder).setText(item.getPrivilegeText());
            privilegeViewHolder.getTitle(privilegeViewHolder).setSingleLine(true);
            // The privilage_text format string gets the level as its single argument, and
            // Locale.CHINA keeps number formatting the same whatever the device locale is.
            privilegeViewHolder.getText(privilegeViewHolder).setText(String.format(Locale.CHINA, context.getString(R.string.privilage_text), item.getLevel()));
            privilegeViewHolder.getText(privilegeViewHolder).setTextColor(ContextCompat.getColor(context, LevelResources.getInstance().getLevelTextColor(item.getLevel())));

            // mutate so that the shared drawable state of other items is not recolored
            GradientDrawable drawable = (GradientDrawable) privilegeViewHolder.getText(privilegeViewHolder).getBackground().mutate();
            // The cast above throws ClassCastException unless the layout gives this TextView a
            // GradientDrawable background. Its border is 1 pixel wide in the level's text color,
            // and its fill is the level's background color.
            drawable.setStroke(1, ContextCompat.getColor(context, LevelResources.getInstance().getLevelTextColor(item.getLevel())));
            drawable.setColor(ContextCompat.getColor(context, LevelResources.getInstance().getLevelBackgroundColor(item.getLevel())));
            // Puts the mutated copy back as the background, so this row shows its own colors.
            privilegeViewHolder.getText(privilegeViewHolder).setBackgroundDrawable(drawable);
        }
    }
}
