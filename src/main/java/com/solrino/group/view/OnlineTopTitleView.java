/*
 * Title bar for the online screens. It inflates its layout into itself and fills the title and
 * subtitle from XML attributes or the setters. Its back and close icons call the hosting
 * OnlineActivity. The subtitle row is shown only while it has text.
 */
package com.solrino.group.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.solrino.group.R;
import com.solrino.group.groupdetail.online.OnlineActivity;

public class OnlineTopTitleView extends FrameLayout implements View.OnClickListener {

    private TextView titleView;
    private TextView subtitleView;

    public OnlineTopTitleView(Context context) {
        this(context, null);
    }

    public OnlineTopTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OnlineTopTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // attachToRoot is true, so the layout's views become children of this FrameLayout; the
        // findViewById calls below depend on that.
        LayoutInflater.from(context).inflate(R.layout.group_online_level_two_top_layout, this, true);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GroupOnlineTopTitleView);
        String title = ta.getString(R.styleable.GroupOnlineTopTitleView_group_title);
        String subtitle = ta.getString(R.styleable.GroupOnlineTopTitleView_group_subtitle);
        // Both strings are read before recycle; the TypedArray must not be touched after it.
        ta.recycle();

        findViewById(R.id.back_iv).setOnClickListener(this);
        findViewById(R.id.close_iv).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title_tv);
        subtitleView = (TextView) findViewById(R.id.subtitle_tv);

        // A missing or empty title attribute leaves whatever text the layout gives title_tv.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        setSubtitle(subtitle);

    }

    public void setTitle(@StringRes int resId) {
        titleView.setText(resId);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Null or empty text hides the subtitle with GONE, so it takes no space; any other text shows
     * it again.
     */
    public void setSubtitle(String subtitle) {
        if (!TextUtils.isEmpty(subtitle)) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(subtitle);
        } else {
            subtitleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_iv) {
            // When the view's context is not an OnlineActivity, both clicks do nothing.
            if (getContext() instanceof OnlineActivity) {
                ((OnlineActivity) getContext()).handleBack();
            }
        } else if (id == R.id.close_iv) {
            if (getContext() instanceof OnlineActivity) {
                ((OnlineActivity) getContext()).closeActivity();
            }
        }
    }
}
