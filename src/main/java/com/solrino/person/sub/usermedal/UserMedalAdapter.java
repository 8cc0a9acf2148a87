/*
 * Binds medal items into list rows, each holding an icon, a name, a description and a time label.
 * The adapter inflates one MedalViewHolder per row. Binding runs in bindItemClick, after the base
 * class's own handling: it reads the item at the given position and styles the row by whether the
 * user owns the medal. Owned medals get normal text colors and a visible date; unowned ones are
 * greyed out and the date row is hidden.
 */
package com.solrino.person.sub.usermedal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.data.user.DataUserMedal;
import com.solrino.person.R;

import date.DateFormatter;
import app.appinit.AppResources;

public class UserMedalAdapter extends BaseRecyclerAdapter<DataUserMedal> {

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater layoutInflater,
                                                       @NonNull ViewGroup viewGroup, int viewType) {
        // The row is inflated with the parent only for layout params and is not attached, because
        // RecyclerView attaches item views itself.
        return new MedalViewHolder(layoutInflater.inflate(R.layout.item_user_list_view, viewGroup, false));
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
        super.bindItemClick(holder, adapterPosition, position);
        // Holders of any other type get only the base class's handling.
        if (holder instanceof MedalViewHolder) {
            MedalViewHolder medalViewHolder = (MedalViewHolder)holder;

            DataUserMedal dataItem = getItem(position);

            // A null item leaves the recycled row showing whatever it showed before.
            if (null != dataItem) {
                // The icon is requested at original size for every medal. Ownership changes only the
                // text colors and the time row.
                ImageLoader.getInstance().displayWithOptions(medalViewHolder.medalIcon, dataItem.getImg(), ImageLoadOptions.create().enableOriginalSize());
                medalViewHolder.medalName.setText(dataItem.getName());
                medalViewHolder.medalDesc.setText(dataItem.getDesc());

                // Both branches set both text colors and the time visibility, so a recycled row
                // never keeps the other state's styling.
                if (dataItem.isOwner()) {
                    skin.support.SkinCompat.setTextColor(medalViewHolder.medalName,
                            R.color.color_text);
                    skin.support.SkinCompat.setTextColor(medalViewHolder.medalDesc,
                            R.color.color_text_2nd);
                    medalViewHolder.medalTime.setVisibility(View.VISIBLE);

                    // The accept time is formatted with a date-only pattern from app resources,
                    // and the "reach" string is then appended directly after the date.
                    String formatTime = DateFormatter.format(dataItem.getAcceptTime(),
                            AppResources.getInstance().getString(R.string.date_format_without_time));
                    formatTime += medalViewHolder.medalTime.getContext().getString(R.string.reach);
                    medalViewHolder.medalTime.setText(formatTime);
                } else {
                    skin.support.SkinCompat.setTextColor(medalViewHolder.medalName,
                            R.color.color_BBBEC0);
                    skin.support.SkinCompat.setTextColor(medalViewHolder.medalDesc,
                            R.color.color_BBBEC0);
                    medalViewHolder.medalTime.setVisibility(View.GONE);
                }
            }
         }
    }

    class MedalViewHolder extends RecyclerView.ViewHolder {
        ImageView medalIcon;
        TextView medalName;
        TextView medalDesc;
        TextView medalTime;

        /**
         * The views are looked up once per holder, so binding does no findViewById calls.
         */
        public MedalViewHolder(View itemView) {
            super(itemView);
            medalIcon = itemView.findViewById(R.id.medal_icon);
            medalName = itemView.findViewById(R.id.medal_name);
            medalDesc = itemView.findViewById(R.id.medal_desc);
            medalTime = itemView.findViewById(R.id.medal_accomplish_time);
        }
    }
}
