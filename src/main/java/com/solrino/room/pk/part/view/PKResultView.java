/*
 * Shows a PK result image and, for a win streak of one or more, a line from the pk_win_streak_left
 * string with the count inserted as enlarged HTML text.
 */
package com.solrino.room.pk.part.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.room.R;

import java.util.Locale;

public class PKResultView extends LinearLayout {

    private TextView streakText;
    private ImageView resultIcon;

    public PKResultView(Context context) {
        this(context, null);
    }

    public PKResultView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_pk_result_view, this, true);
        bindViews();
    }

    private void bindViews() {
        resultIcon = findViewById(R.id.iv_pk_result);
        streakText = findViewById(R.id.tv_will_streak);
    }

    /**
     * @param resIcon    结果图片资源
     * @param willStreak 连胜数，大于等于1时显示
     */
    public void setData(int resIcon, int willStreak) {
        resultIcon.setImageResource(resIcon);

        if (willStreak >= 1) {
            streakText.setVisibility(VISIBLE);
            // Locale.US keeps the digits ASCII, the two nested big tags enlarge the count, and
            // Html.fromHtml turns the result into styled text; 3 becomes <big><big>3</big></big>
            // inside the resource text.
            streakText.setText(Html.fromHtml(getContext().getString(R.string.pk_win_streak_left, String.format(Locale.US, "<big><big>%d</big></big>", willStreak))));
        } else {
            streakText.setVisibility(GONE);
        }
    }
}
