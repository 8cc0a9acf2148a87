/*
 * Shows a trailer row that names a drama set's next update and its update time. When the app
 * config flag is on, tapping the row opens the schedule list at the bound date. Views are looked
 * up once in the constructor. bind stores the time data that the click listener reads later, so
 * bind has to run before a tap is handled.
 */
package com.solrino.radio.play.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.data.radio.DataRadioDramaTime;
import com.solrino.radio.R;
import com.solrino.radio.recommend.RadioDramaScheduleListActivity;

import config.AppConfig;

import org.jetbrains.annotations.NotNull;

public class DramaSetTrailerViewHolder extends RecyclerView.ViewHolder {
    private TextView trailerView;
    private DataRadioDramaTime dramaTime;

    public DramaSetTrailerViewHolder(@NonNull @NotNull View itemView) {
        super(itemView);
        initViews(itemView);
    }

    /**
     * Joins the localized update label, the update set title and the formatted time with single
     * spaces, for example "<label> Ep 5 20:00". The argument must not be null.
     */
    public void bind(DataRadioDramaTime dataRadioDramaTimeResp) {
        this.dramaTime = dataRadioDramaTimeResp;
        trailerView.setText(itemView.getContext().getString(R.string.radio_the_update) + " " + dramaTime.getUpdateSetTitle()
                + " " + dramaTime.getWorkUpdateTimeFormat());
    }

    private void initViews(View itemView) {
        trailerView = itemView.findViewById(R.id.tv_trailer);
        TextView timeHint = itemView.findViewById(R.id.tv_time_hint);
        ImageView iconView = itemView.findViewById(R.id.iv_time_hint);

        // the schedule hint and its entry are only shown when enabled in the app config
        if (AppConfig.showScheduleEntry) {
            timeHint.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.VISIBLE);
            // The listener reads the dramaTime field when tapped, so on a recycled holder it
            // follows whatever was bound most recently.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RadioDramaScheduleListActivity.launchWithDate(itemView.getContext(), dramaTime.getDateNode());
                }
            });
        } else {
            // With the flag off, no click listener is attached, so the row does nothing when
            // tapped.
            timeHint.setVisibility(View.GONE);
            iconView.setVisibility(View.GONE);
        }
    }
}
