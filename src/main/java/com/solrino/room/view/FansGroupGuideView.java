/*
 * Shows a banner with a title, a message and a join button. setData fills the title and message,
 * falling back to string resources when the data or its fields are empty. It then calls show,
 * which scales and fades the view in from zero over 500 ms, and schedules hideRunnable so the
 * banner hides itself after a stay time from the account configuration. The join button hides it
 * at once and calls the listener; hide scales and fades out and only sets GONE when that animation
 * ends.
 */
package com.solrino.room.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import account.ServiceHub;

import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.guard.DataFansGroupNotice;
import com.solrino.room.R;

public class FansGroupGuideView extends ConstraintLayout {
    /**
     * Used when no configuration is available: 30 seconds in milliseconds.
     */
    public final static long DEFAULT_STAY_DURATION = 30 * 1000L;
    private ImageView arrowView;
    private TextView titleView;
    private TextView messageView;
    private TextView joinButton;
    /**
     * 12 dp in pixels, used as left and right padding and subtracted again when placing the arrow.
     */
    private int padding;
    private AnimatorSet showAnimator;
    private AnimatorSet hideAnimator;

    public FansGroupGuideView(@NonNull Context context) {
        this(context, null);
    }

    public FansGroupGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FansGroupGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_fans_group_guide, this, true);
        arrowView = findViewById(R.id.iv_temp);
        titleView = findViewById(R.id.tv_title);
        messageView = findViewById(R.id.tv_message);
        joinButton = findViewById(R.id.tv_join_fans_group);

        padding = DensityUtils.dp2px(context, 12f);
        setPadding(padding, 0, padding, 0);
    }

    private void setDefaultText() {
        titleView.setText(getContext().getResources().getString(R.string.guardian_group_mine));
        messageView.setText(getContext().getResources().getString(R.string.join_fans_group_message));

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only a running animator is cancelled here; removing hideRunnable keeps the scheduled
        // hide from firing after the view leaves the window.
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
            hideAnimator = null;
        }
        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.cancel();
            showAnimator = null;
        }
        removeCallbacks(hideRunnable);
    }

    public void hide() {
        hideAnimator = new AnimatorSet();

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1F, 0F);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1F, 0F);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 1F, 0F);
        hideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        hideAnimator.setDuration(500L);
        hideAnimator.playTogether(alphaAnimator, scaleYAnimator, scaleXAnimator);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setVisibility(GONE);
            }
        });
        hideAnimator.start();
        // A hide started by hand makes the pending automatic hide redundant.
        removeCallbacks(hideRunnable);
    }

    public void show() {
        showAnimator = new AnimatorSet();
        // Cancelling a running hide also delivers its onAnimationEnd, which sets GONE; setting
        // VISIBLE only after the cancel keeps the view on screen.
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }
        setVisibility(VISIBLE);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 0F, 1F);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 0F, 1F);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 0F, 1F);
        // Alpha and scale restart from 0, so a banner interrupted mid-hide pops in from nothing
        // again.
        showAnimator.setDuration(500L);
        showAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        showAnimator.playTogether(alphaAnimator, scaleYAnimator, scaleXAnimator);
        showAnimator.start();
    }

    public void setArrowTempLocation(int spaceToScreenRight) {
        // Zero is treated as no position and leaves the arrow where the layout put it.
        if (spaceToScreenRight == 0) {
            return;
        }
        // Posted so the arrow has been laid out and getWidth returns its real width.
        arrowView.post(new Runnable() {
            @Override
            public void run() {
                if (arrowView == null) {
                    return;
                }
                Context context = arrowView.getContext();
                if (context == null) {
                    return;
                }
                int width = arrowView.getWidth();
                int screenWidth = DensityUtils.getScreenWidth(context);
                // Example: screen 1080, spaceToScreenRight 900, padding 36 and arrow width 30 give
                // 1080 - 900 - 36 - 15 = 129 pixels; a result under 6 dp is raised to 6 dp.
                int rightMargin = (screenWidth - spaceToScreenRight) - padding - width / 2;
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) arrowView.getLayoutParams();
                rightMargin = Math.max(rightMargin, DisplayUtils.dp2px(context, 6f));
                layoutParams.rightMargin = rightMargin;
                arrowView.setLayoutParams(layoutParams);
            }
        });

    }

    public void setData(DataFansGroupNotice dataFansGroupNotice, JoinClickListener listener) {
        if (dataFansGroupNotice == null) {
            setDefaultText();
        } else {
            String title = dataFansGroupNotice.getTitle();
            String notice = dataFansGroupNotice.getCopyWriter();
            if (TextUtils.isEmpty(title)) {
                titleView.setText(getContext().getResources().getString(R.string.guardian_group_mine));
            } else {
                titleView.setText(title);
            }
            if (TextUtils.isEmpty(notice)) {
                messageView.setText(getContext().getResources().getString(R.string.join_fans_group_message));
            } else {
                messageView.setText(notice);
            }
        }


        show();
        long duration = DEFAULT_STAY_DURATION;
        DataConfiguration configuration = ServiceHub.getInstance().getAccountService().getConfiguration();
        if (configuration != null) {
            // The configured value is in seconds; a value of 0 makes the banner start hiding right
            // away.
            duration = configuration.getBannerOfJoinFansGroupStayDuration() * 1000L;
        }
        // Clearing any earlier pending hide restarts the stay time on each setData call.
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, duration);

        // The click listener is replaced on every call, so a click reports to the listener from
        // the latest setData.
        joinButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                if (listener != null) {
                    listener.onJoinClick();
                }
            }
        });

    }


    /**
     * Field initialisers run before the constructor body, so this exists before any call can post
     * or remove it.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public interface JoinClickListener {
        void onJoinClick();
    }
}
