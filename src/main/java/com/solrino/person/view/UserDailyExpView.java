/*
 * Shows today's experience total and a gift-pack progress bar, and passes gift-pack taps on to one
 * outside listener. The constructors inflate the layout into this view and then register this view
 * as the bar's listener. showGiftPacks pushes data to the bar and then refreshes it.
 */
package com.solrino.person.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.data.user.GiftPackPoint;
import com.solrino.person.R;

import java.util.List;

public class UserDailyExpView extends FrameLayout implements ExpGiftPackView.GiftPackListener {

    private Context context;
    private View rootView;
    private TextView dailyExpView;
    private ExpGiftPackView giftPackView;
    private OnViewClickListener viewClickListener;


    public UserDailyExpView(Context context) {
        this(context, null);
    }


    public UserDailyExpView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserDailyExpView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        // Must follow initViews, which assigns giftPackView.
        bindGiftPackListener();
    }

    private void bindGiftPackListener() {
        giftPackView.setOnGiftPackListener(this);
    }

    private void initViews() {
        // Attached to this view, so rootView is this FrameLayout and the inflated children become
        // its children.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_user_daily_exp_view, this, true);
        dailyExpView = rootView.findViewById(R.id.tv_daily_exp);
        giftPackView = rootView.findViewById(R.id.utpv_user_exp_gift_pack);
    }


    public void showGiftPacks(int obtainDailyExp, int dailyExp,
                              List<GiftPackPoint> giftPackPoints,
                              @DrawableRes int barProgressDrawable, @DrawableRes int barBgDrawable, @DrawableRes int bubbleDrawable,
                              @DrawableRes int hintTextColor, float barRadius) {
        // A null or empty list returns early, so the bar keeps whatever it showed before.
        if (giftPackPoints == null || giftPackPoints.size() <= 0) {
            return;
        }
        giftPackView.setGiftPackData(obtainDailyExp, dailyExp, giftPackPoints, barProgressDrawable, barBgDrawable, bubbleDrawable, hintTextColor, barRadius);
        // The data is set first so that the refresh draws from it.
        giftPackView.updateProgress();
    }

    @Override
    public void onGiftPackClick(GiftPackPoint giftPackPoint, int giftIndex) {
        // Taps are dropped while no listener is set.
        if (viewClickListener != null) {
            viewClickListener.onGiftPackClick(giftPackPoint, giftIndex);
        }
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.viewClickListener = listener;
    }

    public void setTodayExp(int todayExp) {
        // The number is passed through NumberFormatUtil instead of being shown raw.
        dailyExpView.setText(NumberFormatUtil.formatNumber(todayExp));
    }

    public interface OnViewClickListener {

        void onGiftPackClick(GiftPackPoint giftPackPoint, int giftIndex);

    }
}
