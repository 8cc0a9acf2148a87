/*
 * Binds privilege entries to list rows, each showing an icon, a single-line title and a level
 * badge. The badge's text colour, border and fill are taken from LevelResources for the entry's
 * level.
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

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.data.user.DataPrivilegeInfo;
import com.solrino.person.R;
import com.solrino.sharedbox.identify.level.LevelResources;

import java.util.Locale;

public class PrivilegeAdapter extends BaseRecyclerAdapter<DataPrivilegeInfo> {

    private Context context;


    public PrivilegeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates PrivilegeViewHolder.
        PrivilegeViewHolder viewHolder = (PrivilegeViewHolder) holder;
        DataPrivilegeInfo dataPrivilegeInfo = getItem(position);

        // A null item leaves the recycled row showing whatever it was last bound to.
        if (dataPrivilegeInfo == null) {
            return;
        }

        UxinImageLoader.getInstance().displayWithOptions(viewHolder.iconView,
                dataPrivilegeInfo.getIconUrl(),
                ImageLoadOptions.create().setResizeSizeDp(64, 64).
                        setCornerRadiusDp(R.drawable.person_daily_task_default_img));
        viewHolder.titleView.setText(dataPrivilegeInfo.getPrivilegeText());
        viewHolder.titleView.setSingleLine(true);

        // The level number is formatted into the privilage_text string with a fixed Chinese
        // locale, so digit formatting does not change with the device locale.
        viewHolder.levelView.setText(String.format(Locale.CHINA, context.getString(R.string.privilage_text),
                dataPrivilegeInfo.getLevel()));

        viewHolder.levelView.setTextColor(ContextCompat.getColor(context, LevelResources.getInstance().
                getLevelTextColor(dataPrivilegeInfo.getLevel())));

        // The cast requires the layout to give tv_privilege a GradientDrawable background.
        // mutate() gives this row its own drawable state, so the stroke and fill set here do not
        // spread to other rows that share the same background resource.
        GradientDrawable backgroudDrawable = (GradientDrawable) viewHolder.levelView.getBackground().mutate();
        backgroudDrawable.setStroke(1, ContextCompat.getColor(context, LevelResources.getInstance()
                .getLevelTextColor(dataPrivilegeInfo.getLevel())));
        backgroudDrawable.setColor(ContextCompat.getColor(context, LevelResources.getInstance()
                .getLevelBackgroundColor(dataPrivilegeInfo.getLevel())));
        viewHolder.levelView.setBackgroundDrawable(backgroudDrawable);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout parameters but not attached;
        // RecyclerView attaches it itself.
        return new PrivilegeViewHolder(LayoutInflater.from(context).inflate(
                R.layout.layout_level_center_privilege, parent, false));

    }

    private class PrivilegeViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView titleView;
        private TextView levelView;

        public PrivilegeViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.iv_privilege);
            titleView = view.findViewById(R.id.title_privilege);
            levelView = view.findViewById(R.id.tv_privilege);
        }
    }

}
