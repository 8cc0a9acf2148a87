/*
 * Inflates its layout once at construction and then, on each setData, fills the title and time
 * rows from the audio part of a timeline item. The three constructors chain down to the last,
 * which attaches the layout to this FrameLayout and looks up both text views. The kept context is
 * needed later to format the default title. setData relies on those lookups and leaves the views
 * untouched when the item carries no audio.
 */
package com.solrino.person.history;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.data.audio.DataAudioResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.unitydata.TimelineItemResp;

/**
 * Shows the title and last listen time of one audio history entry.
 */
public class AudioHistoryView extends FrameLayout {
    private Context context;
    private TextView titleView;
    private TextView timeView;
    public AudioHistoryView(@NonNull Context context) {
        this(context,null);
    }

    public AudioHistoryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioHistoryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // attachToRoot is true, so the returned view is this FrameLayout and the lookups below
        // search inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.audio_history_right_layout, this, true);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        timeView = (TextView) view.findViewById(R.id.tv_time);
    }

    /**
     * Nothing is updated when the entry has no audio. The title falls back to the description,
     * then to a default title with the author name.
     */
    public void setData(TimelineItemResp itemResp) {
        // itemResp itself must not be null; only its audio part is checked.
        DataAudioResp audioResp = itemResp.getAudioResp();
        if (audioResp != null) {
            DataLogin userInfo = audioResp.getUserResp();
            // Stays empty when title, introduction and author are all missing. Example: a blank
            // title with introduction "Night talk" shows "Night talk"; both blank with author
            // nickname "moon" shows the default string formatted with "moon".
            String title = "";
            if (!TextUtils.isEmpty(audioResp.getTitle())) {
                title = audioResp.getTitle();
            } else if (!TextUtils.isEmpty(audioResp.getIntroduce())) {
                title = audioResp.getIntroduce();
            } else if (userInfo != null) {
                title = context.getString(R.string.person_audio_title_default, userInfo.getNickname());
            }
            titleView.setText(title);
            // The time is set even when no title was found.
            timeView.setText(audioResp.getWatchHistoryTime());
        }
    }
}
