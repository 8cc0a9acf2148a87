/*
 * A one-line tag label that shows a video's anime title with a leading icon and hides itself when
 * no title is available.
 */
package com.solrino.sharedbox.dynamic;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.base.utils.DensityUtils;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.sharedbox.R;

public class AnimeTagView extends TextView {

    public AnimeTagView(Context context) {
        this(context, null);
    }

    public AnimeTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimeTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Single-line mode with END ellipsize cuts a long title with an ellipsis instead of
        // wrapping it.
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        setGravity(Gravity.CENTER_VERTICAL);
        setMaxLines(1);
        // The horizontal padding is 5 dp on each side; the vertical padding is 0.
        int padding3 = DensityUtils.dpToPx(context, 5);
        setPadding(padding3, 0, padding3, 0);

        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setTextColor(getContext().getResources().getColor(R.color.white));
        setBackgroundResource(R.drawable.bg_anime_tag);

        setCompoundDrawablePadding(DensityUtils.dpToPx(context, 2));

        // setCompoundDrawables draws the drawable with its existing bounds, so the bounds are set
        // to 13 x 11 dp before it is attached.
        Drawable drawableLeft = context.getResources().getDrawable(R.drawable.icon_video_issue_pink);
        drawableLeft.setBounds(0, 0, DensityUtils.dpToPx(context, 13), DensityUtils.dpToPx(context, 11));
        setCompoundDrawables(drawableLeft, null, null, null);
    }

    public void setData(DataHomeVideoContent dataHomeVideoContent) {
        // The tag is visible only when the content, its anime response and a non-empty title are
        // all present. If any of them is missing the tag becomes GONE, which also frees its layout
        // space.
        if (dataHomeVideoContent != null && dataHomeVideoContent.getAnimeResp() != null && !TextUtils.isEmpty(dataHomeVideoContent.getAnimeResp().getTitle())) {
            setVisibility(View.VISIBLE);
            setText(dataHomeVideoContent.getAnimeResp().getTitle());
        } else {
            setVisibility(View.GONE);
        }
    }
}
