/*
 * Lists user medals in a RecyclerView. Owned medals are drawn in normal text colors with their
 * acceptance date, and unowned ones are greyed out with no date. createItemViewHolder inflates
 * each row into a MedalViewHolder, and the row content is filled in bindItemClickListeners after
 * the base class has done its own listener binding. Colors are set through SkinCompat so they
 * follow the active skin.
 */
package com.solrino.person.sub.usermedal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.data.user.DataUserMedal;
import com.solrino.person.R;

import app.appinit.AppResources;
import date.DateFormatter;

public class UserMedalListAdapter extends BaseListRecyclerAdapter<DataUserMedal> {

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
        // The base class binds its click handling first; the row content is set after that.
        super.bindItemClickListeners(holder, adapterPosition, position);
        if (holder instanceof MedalViewHolder) {
            MedalViewHolder userRankHolder = (MedalViewHolder) holder;
            // The item is looked up by position, not by adapterPosition.
            DataUserMedal item = getItem(position);
            if (item != null) {
                ImageLoader.getInstance().loadImage(userRankHolder.icon, item.getImg(), ImageOptions.create().withDefaults());
                userRankHolder.name.setText(item.getName());
                userRankHolder.desc.setText(item.getDesc());
                if (item.isOwner()) {
                    skin.support.SkinCompat.setTextColor(userRankHolder.name, R.color.color_text);
                    skin.support.SkinCompat.setTextColor(userRankHolder.desc, R.color.color_text_2nd);
                    // Both branches set the colors and the date visibility, because a recycled row
                    // may still show the other state from an earlier bind.
                    userRankHolder.accomplishTime.setVisibility(View.VISIBLE);
                    // The acceptance time is formatted with the date-only pattern, and the reach
                    // string is appended right after it to form the label.
                    String time = DateFormatter.format(item.getAcceptTime(), AppResources.getInstance().getString(R.string.date_format_without_time))
                            + userRankHolder.accomplishTime.getContext().getString(R.string.reach);
                    userRankHolder.accomplishTime.setText(time);
                } else {
                    skin.support.SkinCompat.setTextColor(userRankHolder.name, R.color.color_BBBEC0);
                    skin.support.SkinCompat.setTextColor(userRankHolder.desc, R.color.color_BBBEC0);
                    // GONE also removes the date's space from the row layout.
                    userRankHolder.accomplishTime.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater layoutInflater, @NonNull ViewGroup parent
            , int viewType) {
        View view = layoutInflater.inflate(R.layout.item_user_list_view, parent, false);
        return new MedalViewHolder(view);
    }

    /**
     * Its fields are package-private so the adapter reads them directly while binding.
     */
    class MedalViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        TextView desc;
        TextView accomplishTime;

        public MedalViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.medal_icon);
            this.name = view.findViewById(R.id.medal_name);
            this.desc = view.findViewById(R.id.medal_desc);
            this.accomplishTime = view.findViewById(R.id.medal_accomplish_time);
        }
    }
}
