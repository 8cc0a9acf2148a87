/*
 * Header for a party activity showing its title, a status label and its time range. setData writes
 * the title, passes the info to updateStatus for the label's text, background and colour, and
 * formats the start and end timestamps into the time line.
 */
package com.solrino.group.groupactivity.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.solrino.data.party.DataPartyInfo;
import com.solrino.group.R;

import date.DateFormatter;

import skin.support.SkinCompat;

import app.helper.Skinnable;

/**
 * 活动标题、状态和时间
 */
public class PartyTitleStatusTimeView extends LinearLayout implements Skinnable {

    private Context context;

    private TextView titleView;
    private TextView statusView;
    private TextView timeView;


    public PartyTitleStatusTimeView(Context context) {
        this(context, null);

    }

    public PartyTitleStatusTimeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PartyTitleStatusTimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(attrs);

    }

    private void initView(AttributeSet attrs) {
        // The layout is attached to this LinearLayout; the three text views are looked up once and
        // reused by every setData call.
        View view = LayoutInflater.from(context).inflate(R.layout.group_layout_party_title_status_time, this, true);
        titleView = view.findViewById(R.id.tv_party_title);
        statusView = view.findViewById(R.id.tv_party_status);
        timeView = view.findViewById(R.id.tv_party_time);

        // SkinCompat.setTextColor is called on the title and time views, each with a text colour resource.
        SkinCompat.setTextColor(titleView, R.color.color_text);
        SkinCompat.setTextColor(timeView, R.color.color_text_2nd);

    }


    /**
     * 设置状态
     *
     * @param partyInfo
     */
    private void updateStatus(DataPartyInfo partyInfo) {
        // Reached only from setData, which already rejects null, so this check is a second guard.
        if (partyInfo == null) {
            return;
        }
        int activityStatus = partyInfo.getActivityStatus();
        // Status 1 splits on the check status. A check status of 3 shows the pending-check label
        // in the skin text colour; any other value shows not started in a fixed red.
        if (activityStatus == 1) {
            if (partyInfo.getCheckStatus() == 3) {
                statusView.setText(context.getString(R.string.group_party_status_pending_check));
                statusView.setBackgroundResource(R.drawable.group_rect_stw1_27292b_c3);
                // SkinCompat.getColor resolves the colour through the current skin, whereas the
                // ContextCompat colours below stay the same across skins.
                statusView.setTextColor(SkinCompat.getColor(R.color.color_text));
            } else {
                statusView.setText(context.getString(R.string.group_activity_status_no_start));
                statusView.setBackgroundResource(R.drawable.group_rect_stw1_ff8383_c3);
                statusView.setTextColor(ContextCompat.getColor(context, R.color.color_FF8383));
            }

        } else if (activityStatus == 2) {
            statusView.setText(context.getString(R.string.group_activity_status_in_progress));
            statusView.setBackgroundResource(R.drawable.group_rect_stw1_ff8383_c3);
            statusView.setTextColor(ContextCompat.getColor(context, R.color.color_FF8383));
        } else {
            // Every status other than 1 or 2, including unknown values, falls through to finished
            // with a grey border and the secondary skin text colour.
            statusView.setText(context.getString(R.string.group_activity_status_finished));
            statusView.setBackgroundResource(R.drawable.group_rect_stw1_989a9b_c3);
            statusView.setTextColor(SkinCompat.getColor(R.color.color_text_2nd));
        }
    }


    public void setData(DataPartyInfo partyInfo) {
        if (partyInfo == null) {
            return;
        }
        // An empty or null title leaves the title view's existing text in place.
        if (!TextUtils.isEmpty(partyInfo.getTitle())) {
            titleView.setText(partyInfo.getTitle());
        }
        updateStatus(partyInfo);
        // Both timestamps are formatted to minute precision with the same pattern and substituted,
        // start first, into the group_activity_time format string.
        timeView.setText(String.format(context.getString(R.string.group_activity_time), DateFormatter.format(partyInfo.getStartTimeLong(), "yyyy-MM-dd HH:mm"), DateFormatter.format(partyInfo.getEndTimeLong(), "yyyy-MM-dd HH:mm")));
    }

    /**
     * Left empty; the skin-dependent colours are set through SkinCompat in initView and
     * updateStatus.
     */
    @Override
    public void applySkin() {

    }
}
