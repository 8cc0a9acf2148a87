/*
 * Plain ad button that inflates its layout into itself and styles itself with a background
 * drawable and horizontal padding. A debounced tap anywhere on the view goes to the ad callback
 * with the view type. The title shows the plan's copy text, or a default string when none is
 * available.
 */
package com.solrino.collect.ad.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import advert2.PlaybackControl;
import ui.click.DebouncedClickListener;
import com.solrino.collect.R;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.sharedbox.utils.DisplayUtils;

public class AdButtonView extends AdBaseUnlockView {

    private TextView titleView;

    public AdButtonView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public AdButtonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AdButtonView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ad_button_layout, this);
        // The listener is on this view itself, so the whole button is clickable, unlike
        // AdButtonFingerView, which listens on a child.
        setOnClickListener(clickListener);
        setBackgroundResource(R.drawable.ad_rect_77000000_st_3fffffff_c100);
        titleView = findViewById(R.id.base_ad_button_button);
        // Padding is 12dp on the left and 10dp on the right, with none vertically, converted to
        // pixels for the current display.
        setPadding(DisplayUtils.dpToPxInt(12), 0, DisplayUtils.dpToPxInt(10), 0);
    }

    private final DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View view) {
            // With no callback set, the tap is ignored.
            if (getAdCallback() != null) {
                getAdCallback().onAdClick(getViewType());
            }
        }
    };

    @Override
    public void setAdClickCallback(int viewType, @Nullable DataAdvertPlan dataAdvertPlan, @Nullable PlaybackControl callback) {
        super.setAdClickCallback(viewType, dataAdvertPlan, callback);
        // Any missing piece, whether plan, local info or copy text, falls back to ad_button_empty.
        if (dataAdvertPlan != null && dataAdvertPlan.getLocalDataAdvertInfo() != null) {
            if (TextUtils.isEmpty(dataAdvertPlan.getLocalDataAdvertInfo().getCopyText())) {
                titleView.setText(R.string.ad_button_empty);
            } else {
                titleView.setText(dataAdvertPlan.getLocalDataAdvertInfo().getCopyText());
            }
        } else {
            titleView.setText(R.string.ad_button_empty);
        }
    }
}
