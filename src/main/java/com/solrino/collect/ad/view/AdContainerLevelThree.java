/*
 * Ad overlay with an ad mark, a mute toggle, logo and partner images, and a jump button whose
 * label shows a countdown. Taps on the jump and mute buttons go through one debounced listener
 * that forwards them to the PlaybackControl callback. Once the callback is cleared on detach,
 * those taps do nothing. setData(plan) derives the flags from the plan: the mute button shows only
 * for types 2 and 3, and the partner image loads from the local logo URL when one is given.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import advert2.PlaybackControl;
import ui.click.DebouncedClickListener;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.StringResUtil;
import com.solrino.collect.R;
import com.solrino.data.adv.DataAdvertInfo;
import com.solrino.data.adv.DataAdvertPlan;

public class AdContainerLevelThree extends ConstraintLayout {
    /**
     * 是否静音
     */
    private boolean muted = true;
    private TextView titleView;
    private AppCompatImageView muteButton;
    private AppCompatImageView logoView;
    private AppCompatImageView partnerView;
    private TextView jumpButton;
    private PlaybackControl clickCallback;

    /**
     * One listener serves both buttons and branches on the id of the clicked view.
     */
    private final DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View view) {
            if (clickCallback == null) {
                return;
            }
            int id = view.getId();
            if (id == R.id.tv_jump_ad) {
                clickCallback.onStart2();
            } else if (id == R.id.iv_mute) {
                // Flips the local flag, swaps the icon to match, and reports the new state. Since
                // muted starts true, the first tap sends setMuted(false).
                muted = !muted;
                muteButton.setImageResource(muted ? R.drawable.ad_icon_mute : R.drawable.ad_icon_unmute);
                clickCallback.setMuted(muted);
            }
        }
    };

    private void bindClickListeners() {
        jumpButton.setOnClickListener(clickListener);
        muteButton.setOnClickListener(clickListener);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ad_layout_container_level_three, this, true);
        titleView = findViewById(R.id.tv_ad_title);
        muteButton = findViewById(R.id.iv_mute);
        logoView = findViewById(R.id.iv_ad_logo);
        partnerView = findViewById(R.id.iv_ad_partner);
        jumpButton = findViewById(R.id.tv_jump_ad);
    }


    public AdContainerLevelThree(@NonNull Context context) {
        this(context, null);
    }

    public AdContainerLevelThree(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AdContainerLevelThree(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        // Listeners are bound after initView because they need the views it looks up.
        bindClickListeners();
    }

    public void setData(boolean showAdMark, boolean showMuteButton, String logoUrl) {
        if (titleView != null) {
            // A hidden ad mark is made INVISIBLE and keeps its space, while a hidden mute button
            // is GONE and frees it.
            titleView.setVisibility(showAdMark ? View.VISIBLE : View.INVISIBLE);
        }
        if (muteButton != null) {
            muteButton.setVisibility(showMuteButton ? View.VISIBLE : View.GONE);
        }
        // An empty or null logo URL leaves the partner image as it was rather than clearing it.
        if (!TextUtils.isEmpty(logoUrl) && partnerView != null) {
            UxinImageLoader.getInstance().displayUrl(partnerView, logoUrl);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clickCallback = null;
    }

    /**
     * Only the jump button loses its listener; the mute button keeps working.
     */
    public void setJumpButtonUnClick() {
        if (jumpButton != null) {
            jumpButton.setOnClickListener(null);
        }
    }

    public void setCountDown(long timeSeconds) {
        if (jumpButton != null) {
            // The button is made visible on the first countdown tick, even if setButtonVisibility
            // hid it earlier.
            if (jumpButton.getVisibility() != View.VISIBLE) {
                jumpButton.setVisibility(View.VISIBLE);
            }
            // The seconds value goes into the ad_jump_to string's placeholder as a long; for
            // example, 3 fills that placeholder with 3.
            jumpButton.setText(String.format(StringResUtil.getString(R.string.ad_jump_to), timeSeconds));
        }
    }

    /**
     * Unlike setData, this switches all five views together, uses GONE for hidden, and needs every
     * view to have been found by initView.
     */
    public void setButtonVisibility(boolean visible) {
        titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
        muteButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        logoView.setVisibility(visible ? View.VISIBLE : View.GONE);
        partnerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        jumpButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setClickCallback(PlaybackControl clickCallback) {
        this.clickCallback = clickCallback;
    }

    public void setData(DataAdvertPlan planBean) {
        // A null plan or null local info leaves every view as it was.
        if (planBean == null || planBean.getLocalDataAdvertInfo() == null) {
            return;
        }
        DataAdvertInfo info = planBean.getLocalDataAdvertInfo();
        int type = info.getType();
        // Only types 2 and 3 show the mute button; for example, type 1 hides it and type 3 shows
        // it.
        setData(planBean.isShowAdMark(), type == 2 || type == 3, info.getLocalLogoPicUrl());
    }
}
