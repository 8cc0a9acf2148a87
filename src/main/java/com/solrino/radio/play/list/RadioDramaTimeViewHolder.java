/*
 * Shows one update-notice row in a play list, built from the update set title and the formatted
 * update time of a DataRadioDramaTime. When AppConstants.boxedTrueCopy5 is true, the hint views
 * are shown and tapping the row opens the schedule list at the bound item's date node. Otherwise
 * the hints are hidden and the row has no click listener.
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

import app.config.constants.AppConstants;

import org.jetbrains.annotations.NotNull;

public class RadioDramaTimeViewHolder extends RecyclerView.ViewHolder {

    private TextView trailerText;

    /**
     * Set by bind and read by the click listener, so a tap opens the date of the item bound most
     * recently.
     */
    private DataRadioDramaTime dramaTime;

    public RadioDramaTimeViewHolder(@NonNull @NotNull View itemView) {
        super(itemView);
        initViews(itemView);
    }

    private void initViews(View itemView) {
        trailerText = itemView.findViewById(R.id.tv_trailer);

        TextView timeHintText = itemView.findViewById(R.id.tv_time_hint);
        ImageView timeHintIcon = itemView.findViewById(R.id.iv_time_hint);
        if (AppConstants.boxedTrueCopy5) {
            timeHintText.setVisibility(View.VISIBLE);
            timeHintIcon.setVisibility(View.VISIBLE);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RadioDramaScheduleListActivity.launchWithDate(itemView.getContext(), dramaTime.getDateNode());
                }
            });
        } else {
            timeHintText.setVisibility(View.GONE);
            timeHintIcon.setVisibility(View.GONE);
        }
    }

    public void bind(DataRadioDramaTime model) {
        this.dramaTime = model;
        // model is dereferenced, so it must not be null; the label, title and time are joined with
        // single spaces.
        trailerText.setText(itemView.getContext().getString(R.string.radio_the_update)
                + " " + this.dramaTime.getUpdateSetTitle()
                + " " + this.dramaTime.getWorkUpdateTimeFormat());
    }

}
