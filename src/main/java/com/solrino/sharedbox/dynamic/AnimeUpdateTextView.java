/*
 * A text view that shows an anime's video count through a formatted string resource and hides
 * itself when there is no anime data.
 */
package com.solrino.sharedbox.dynamic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.sharedbox.R;

import java.util.Locale;

public class AnimeUpdateTextView extends TextView {

    public AnimeUpdateTextView(Context context) {
        this(context, null);
    }

    public AnimeUpdateTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimeUpdateTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String formatUpdateCount(int totalCount) {
        // Locale.CHINA fixes how the number is formatted in the placeholder, whatever the device
        // locale.
        return String.format(Locale.CHINA, getContext().getString(R.string.video_anime_update_count), totalCount);
    }

    public void setData(DataHomeVideoContent dataHomeVideoContent) {
        // Only the anime response is checked, so a count of 0 is still shown rather than hidden.
        if (dataHomeVideoContent != null && dataHomeVideoContent.getAnimeResp() != null) {
            setVisibility(View.VISIBLE);
            setText(formatUpdateCount(dataHomeVideoContent.getAnimeResp().getVideoCount()));
        } else {
            setVisibility(View.GONE);
        }
    }


}
