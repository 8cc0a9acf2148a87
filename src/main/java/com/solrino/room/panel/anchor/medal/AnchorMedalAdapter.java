/*
 * Shows a user's medals in a RecyclerView, using a separate layout when the list holds exactly one
 * medal and the regular row layout otherwise. getItemType2 returns a layout resource id as the
 * view type. createViewHolder inflates that same id and wraps the view in the matching holder.
 * bindItemClick reads the view type back and fills the holder with the medal image, name,
 * description and a formatted accept-date caption. The Context given at construction supplies the
 * date pattern and the caption template.
 */
package com.solrino.room.panel.anchor.medal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.data.user.DataUserMedal;
import com.solrino.room.R;
import date.DateFormatter;

public class AnchorMedalAdapter extends BaseRecyclerAdapter<DataUserMedal> {

    /**
     * Used only to read string resources: the date pattern and the caption template.
     */
    private Context context;
    /**
     * Both layout ids serve as view types and as the resources createViewHolder inflates, so the
     * two must stay distinct.
     */
    private static final int LAYOUT_MEDAL = R.layout.item_anchor_medal;
    private static final int LAYOUT_SINGLE_MEDAL = R.layout.item_anchor_medal_single;

    public AnchorMedalAdapter(Context context) {
        this.context = context;
    }

    /**
     * The instanceof check skips any holder of the other kind, and null data leaves the views as
     * they are.
     */
    private void bindMedalItem(RecyclerView.ViewHolder holder, DataUserMedal data) {
        if (holder instanceof MedalViewHolder) {
            MedalViewHolder medalViewHolder = (MedalViewHolder) holder;
            if (data != null) {
                // Loads the medal image into the icon view, passing 118 for both size arguments.
                UxinImageLoader.getInstance().display(MedalViewHolder.getIcon(medalViewHolder), data.getImg(), 118, 118);
                MedalViewHolder.getName(medalViewHolder).setText(data.getName());
                MedalViewHolder.getDesc(medalViewHolder).setText(data.getDesc());
                // Formats the accept time with the date-only pattern from resources. That text is
                // then the single argument to the caption template in String.format.
                String getTime = DateFormatter.format(data.getAcceptTime(), context.getString(R.string.date_format_without_time));
                String timeDesc = String.format(context.getString(R.string.live_user_medal_time_desc), getTime);
                MedalViewHolder.getTime(medalViewHolder).setText(timeDesc);
            }
        }
    }

    /**
     * Mirrors bindMedalItem for the single-medal layout, whose holder looks up the views under
     * their _single ids.
     */
    private void bindSingleMedalItem(RecyclerView.ViewHolder holder, DataUserMedal data) {
        if (holder instanceof SingleMedalViewHolder) {
            SingleMedalViewHolder singleMedalViewHolder = (SingleMedalViewHolder) holder;
            if (data != null) {
                UxinImageLoader.getInstance().display(SingleMedalViewHolder.getIcon(singleMedalViewHolder), data.getImg(), 118, 118);
                SingleMedalViewHolder.getName(singleMedalViewHolder).setText(data.getName());
                SingleMedalViewHolder.getDesc(singleMedalViewHolder).setText(data.getDesc());
                String getTime = DateFormatter.format(data.getAcceptTime(),context.getString(R.string.date_format_without_time));
                String timeDesc = String.format(context.getString(R.string.live_user_medal_time_desc), getTime);
                SingleMedalViewHolder.getTime(singleMedalViewHolder).setText(timeDesc);
            }
        }
    }

    // A lone medal uses its own layout; the layout id doubles as the view type.
    @Override
    protected int getItemType2(int position) {
       // Depends only on the item count, so every row shares one type. With one medal the single
       // layout is used; with zero, two or more the regular row layout is used.
       if (getDataCount() == 1) {
           return LAYOUT_SINGLE_MEDAL;
       } else {
           return LAYOUT_MEDAL;
       }
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder viewHolder, int adapterPosition, int dataPosition) {
        // The base class handling runs before the fields are filled. The view type picks which
        // binder runs, so a holder always receives the matching binder.
        super.bindItemClick(viewHolder, adapterPosition, dataPosition);
        int itemViewType = getItemViewType(dataPosition);
        DataUserMedal data = getItem(dataPosition);
        if (itemViewType == LAYOUT_SINGLE_MEDAL) {
            bindSingleMedalItem(viewHolder, data);
        } else {
            bindMedalItem(viewHolder, data);
        }

    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, leaving RecyclerView to add the view
        // itself.
        View view = inflater.inflate(viewType, parent, false);
        if (viewType == LAYOUT_SINGLE_MEDAL) {
            return new SingleMedalViewHolder(view);
        } else {
            return new MedalViewHolder(view);
        }
    }


    /**
     * Looks up its four views once, at construction; the static accessors just return those fields
     * to the adapter.
     */
    private class MedalViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView name;
        private TextView desc;
        private TextView time;
        public MedalViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_medal_icon);
            name = itemView.findViewById(R.id.tv_anchor_medal_name);
            desc = itemView.findViewById(R.id.tv_anchor_medal_des);
            time = itemView.findViewById(R.id.tv_anchor_medal_time);
        }

        static TextView getName(MedalViewHolder holder) {
            return holder.name;
        }

        static TextView getDesc(MedalViewHolder holder) {
            return holder.desc;
        }

        static ImageView getIcon(MedalViewHolder holder) {
            return holder.icon;
        }

        static TextView getTime(MedalViewHolder holder) {
            return holder.time;
        }
    }

    /**
     * Same structure as MedalViewHolder, but bound to the view ids of the single-medal layout.
     */
    private class SingleMedalViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView name;
        private TextView desc;
        private TextView time;
        public SingleMedalViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_medal_icon_single);
            name = itemView.findViewById(R.id.tv_anchor_medal_name_single);
            desc = itemView.findViewById(R.id.tv_anchor_medal_des_single);
            time = itemView.findViewById(R.id.tv_anchor_medal_time_single);
        }

        static TextView getName(SingleMedalViewHolder holder) {
            return holder.name;
        }

        static TextView getDesc(SingleMedalViewHolder holder) {
            return holder.desc;
        }

        static ImageView getIcon(SingleMedalViewHolder holder) {
            return holder.icon;
        }

        static TextView getTime(SingleMedalViewHolder holder) {
            return holder.time;
        }
    }
}
