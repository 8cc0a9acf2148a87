/*
 * Shows a daily check-in dialog: a four-column grid of day cells, a consecutive-days title, an
 * optional ad banner and, in the fox gift style, a claw image that routes elsewhere. The
 * constructor copies fields from the check-in info, then runs initViews, loadContent and
 * setListeners. The adapter picks a past or future cell layout by comparing each item's day number
 * with today. When today is not yet checked in, today's cell plays a chain of animations. One
 * shared runnable, posted on the digit roller, either starts the digit roll or scrolls the grid on
 * to the next row.
 */
package com.solrino.person.sign;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ui.click.DebouncedClickListener;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.basemodule.view.RollViewAnimator;
import com.solrino.collect.login.visitor.ThrottleClickListener;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.person.DataSignEverydayInfo;
import com.solrino.data.user.DataCheckInContentResp;
import com.solrino.person.R;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.layoutmanager.ScrollSpeedGridLayoutManager;
import com.solrino.ui.round.RCImageView;
import app.log.AppLogger;
import app.time.PluralUtils;

import java.util.HashMap;
import java.util.List;

public class SignEverydayDialog extends Dialog {

    /**
     * These layout ids also serve as the RecyclerView view types: getItemType2 returns one of them
     * and createViewHolder compares viewType against pastLayoutRes.
     */
    private final int futureLayoutRes = R.layout.dialog_sigin_everyday_future_item;
    private final int pastLayoutRes = R.layout.dialog_sigin_everyday_past_item;

    /**
     * Lottie images come from this asset folder, and loadContent reads the animation json from
     * assets.
     */
    private final String assetFolder = "auto_sign_everyday";
    private final String animationFile = "auto_sign_everyday.json";

    private View contentView;
    private Context context;
    private List<DataCheckInContentResp> checkInContents;
    /**
     * Day number of the current check-in; items whose getDayN is below it count as already
     * received.
     */
    private int today;
    /**
     * Decides between a static colored title and a digit roll, and whether today's cell animates.
     */
    private boolean alreadyCheckedIn;
    /**
     * First entry of the info's adv list, or null when that list is null or empty; null hides the
     * banner and makes banner clicks do nothing.
     */
    private DataAdv adv;
    private DataSignEverydayInfo signInfo;
    /**
     * Chooses colors, background drawables, star icon sizes and which ViewStub each future cell
     * inflates.
     */
    private final boolean foxGiftStyle;
    private RecordClickCallback recordCallback;
    private String receivedIconUrl;
    private String todayReceivedIconUrl;

    // ui
    private RCImageView advImage;
    private RecyclerView dayList;
    private TextView serialTitle;
    private RollViewAnimator digitAnimator;
    private ImageView clawImage;
    private TextView recordView;
    private TextView subtitleView;
    private View closeView;
    /**
     * Doubles as the mode flag for scrollRunnable, which reads it when it runs rather than when it
     * is posted: 1500 starts the digit roll, and any other value (650 here) scrolls the grid to
     * scrollTarget.
     */
    private int pendingDelay;
    /**
     * Adapter position to scroll to, set to the animated cell's position plus 5; for example,
     * position 3 scrolls to 8, the first cell of the third row.
     */
    private int scrollTarget;

    /**
     * Null-checks only the view that the current mode is about to use, so a missing roller or list
     * turns the run into a no-op.
     */
    Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (pendingDelay == 1500 ? digitAnimator == null : dayList == null) {
                return;
            }
            if (pendingDelay == 1500) {
                digitAnimator.startRoll();
            } else {
                dayList.smoothScrollToPosition(scrollTarget);
            }
        }
    };

    /**
     * Filled in asynchronously by loadContent and stays null until loading finishes;
     * playSignAnimation hands it to today's Lottie view when the star animation ends.
     */
    private LottieComposition composition;

    /**
     * info must be non-null, because its getters are called directly. signInfo and the other
     * fields are assigned before initViews, which reads them, and initViews must run before
     * loadContent and setListeners, which use the views it finds. The content view is inflated
     * without a parent and only attached in onCreate.
     */
    public SignEverydayDialog(@NonNull Context context, DataSignEverydayInfo info) {
        super(context, R.style.customDialog);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_sign_everyday_dialog, null);
        this.context = context;
        this.checkInContents = info.getCheckInContents();
        this.today = info.getToday();
        this.alreadyCheckedIn = info.isAlreadyCheckIn();
        if (info.getAdvInfoList() != null && info.getAdvInfoList().size() > 0) {
            this.adv = info.getAdvInfoList().get(0);
        }
        this.signInfo = info;
        this.foxGiftStyle = info.isShowFoxGiftStyle();
        this.receivedIconUrl = info.getReceivedIconUrl();
        this.todayReceivedIconUrl = info.getTodayReceivedIconUrl();
        initViews(contentView);
        loadContent();
        setListeners();
    }

    /**
     * Builds the two faces of the roller, today-1 and today (for example 4 rolling to 5 when today
     * is 5), and hands them to the RollViewAnimator. The title is formatted with an empty string,
     * so the number is shown only by the roller. The roll starts later, when playSignAnimation
     * posts scrollRunnable with the 1500 mode.
     */
    private void showDigitRoll() {
        final int showStartData = today - 1;
        final int showEndData = today;
        int textColor;
        if (foxGiftStyle) {
            textColor = ContextCompat.getColor(context, R.color.color_915AF6);
        } else {
            textColor = ContextCompat.getColor(context, R.color.color_FF8383);
        }
        serialTitle.setText(String.format(context.getString(R.string.continuous_sign), ""));
        TextView startTextView = new TextView(context);
        startTextView.setText(String.valueOf(showStartData));
        startTextView.setTextSize(25);
        startTextView.setTextColor(textColor);
        startTextView.setGravity(Gravity.CENTER);
        TextView endTextView = new TextView(context);
        endTextView.setText(String.valueOf(showEndData));
        endTextView.setTextSize(25);
        endTextView.setTextColor(textColor);
        digitAnimator.setRollViews(startTextView, endTextView);
        digitAnimator.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up the views and sets their visibility from signInfo, then sets up the grid and its
     * adapter. It ends by showing either the static title or the digit roller, depending on
     * alreadyCheckedIn.
     */
    private void initViews(View view) {
        closeView = view.findViewById(R.id.library_iv_to_sign_close);
        advImage = view.findViewById(R.id.iv_adv);
        dayList = view.findViewById(R.id.rv_everyday_list);
        serialTitle = view.findViewById(R.id.tv_serialize_sign);
        digitAnimator = view.findViewById(R.id.scroll_digit);
        clawImage = view.findViewById(R.id.iv_claw);
        recordView = view.findViewById(R.id.tv_sign_record);
        subtitleView = view.findViewById(R.id.tv_sign_subtitle);

        if (signInfo != null) {
            // The claw is shown only in the fox gift style and the record link only when
            // supplementing is allowed; the subtitle is hidden in the fox gift style or when its
            // text is empty.
            clawImage.setVisibility(signInfo.isShowFoxGiftStyle() ? View.VISIBLE : View.GONE);
            recordView.setVisibility(signInfo.isCanSupplement() ? View.VISIBLE : View.GONE);

            if (signInfo.isShowFoxGiftStyle()) {
                subtitleView.setVisibility(View.GONE);
            } else {
                subtitleView.setText(signInfo.getCheckInSubTitle());
                subtitleView.setVisibility(TextUtils.isEmpty(signInfo.getCheckInSubTitle()) ? View.GONE : View.VISIBLE);
            }
        } else {
            clawImage.setVisibility(View.GONE);
            recordView.setVisibility(View.GONE);
            subtitleView.setVisibility(View.GONE);
        }

        TextView dayView = view.findViewById(R.id.tv_day);
        dayView.setText(PluralUtils.getQuantityStringInt(context, R.plurals.person_check_day, today));
        ScrollSpeedGridLayoutManager gridLayoutManager = new ScrollSpeedGridLayoutManager(context, 4);
        // This check comes after the layout manager is built, and returning here also skips the
        // adapter and the title setup.
        if (null == dayList) {
            return;
        }
        dayList.setLayoutManager(gridLayoutManager);
        // Returning true consumes every touch, so the user cannot scroll the grid; it moves only
        // through smoothScrollToPosition calls.
        dayList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        BaseRecyclerAdapter dayAdapter = new SignDayAdapter();
        dayList.setAdapter(dayAdapter);
        dayAdapter.setItems(checkInContents);
        if (alreadyCheckedIn) {
            // 已经签到
            showSerialSignText();
            // More than 8 items are required so that position 8 exists. For example, when today is
            // 4, the item at index 3 has day 4 and 4 % 4 == 0, so the grid scrolls to position 8,
            // the start of the third row.
            if (checkInContents != null && checkInContents.size() > 8) {
                // 第4个已签到，并且当前连续签到4天滚动
                DataCheckInContentResp data = checkInContents.get(3);
                if (data.getDayN() == today && today % 4 == 0) {
                    // 移动过去
                    dayList.smoothScrollToPosition(8);
                }
            }
        } else {
            showDigitRoll();
        }
    }

    private void trackClawClick() {
        AnalyticsManager.getInstance().createEventBuilderForPage(
                context, "default", "click_view_my_claw_button")
                .setType("1")
                .report();
    }

    class SignDayAdapter extends BaseRecyclerAdapter<DataCheckInContentResp> {

        /**
         * Null items fall back to the past layout. For example, with today 5 and no check-in yet,
         * days 1 to 4 use the past layout and day 5 onward use the future layout, which lets
         * today's cell animate; once checked in, day 5 also uses the past layout.
         */
        @Override
        protected int getItemType2(int position) {
            if (getItems() == null || getItems().get(position) == null) {
                return pastLayoutRes;
            }
            DataCheckInContentResp data = getItems().get(position);
            boolean isSigned = data.getDayN() < today;
            boolean todaySigned = data.getDayN() == today && alreadyCheckedIn;

            if (isSigned || todaySigned) {
                return pastLayoutRes;
            } else {
                return futureLayoutRes;
            }
        }

        @Override
        protected void bindItemClick(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
            DataCheckInContentResp data = getItem(position);
            if (null == data) {
                return;
            }
            boolean isSigned = data.getDayN() < today;
            boolean todaySigned = data.getDayN() == today;

            if (holder instanceof FutureViewHolder) {
                FutureViewHolder futureHolder = (FutureViewHolder) holder;

                // As getItemType2 routes items, a future-layout item's day is never below today,
                // so these calls put the cell in its selected, not-yet-received state.
                futureHolder.bgView.setSelected(!isSigned);
                futureHolder.starView.setSelect(!isSigned);
                futureHolder.expValueView.setSelected(!isSigned);
                futureHolder.daysView.setSelected(!isSigned);
                updateItemGift(data, !isSigned, futureHolder);
                futureHolder.getedImage.setVisibility(isSigned ? View.VISIBLE : View.GONE);
                futureHolder.daysView.setText(PluralUtils.getQuantityStringInt(context, R.plurals.dialog_to_sign_days, data.getDayN(), data.getDayN()));
                futureHolder.expValueView.setText(String.format(context.getString(R.string.sign_exp_value), data.getExp()));
                futureHolder.todayLottie.setImageAssetsFolder(assetFolder);
                futureHolder.starView.loadStarIcons(data.getGrayIconUrl(), data.getIconUrl(),
                        futureHolder.itemWidth, futureHolder.itemHeight);
                // Today's cell before check-in plays the animation, which ends by switching the
                // cell to the unselected, received state that the else branch sets at once.
                if (todaySigned) {
                    if (!alreadyCheckedIn) {
                        // 签到动画
                        playSignAnimation(futureHolder.starView, futureHolder.todayLottie, futureHolder.getedTodayImage,
                                position, futureHolder, data);
                    } else {
                        futureHolder.bgView.setSelected(false);
                        futureHolder.starView.setSelect(false);
                        futureHolder.expValueView.setSelected(false);
                        futureHolder.daysView.setSelected(false);
                        updateItemGift(data, false, futureHolder);
                        futureHolder.getedTodayImage.setVisibility(View.VISIBLE);
                    }
                }
            } else if (holder instanceof PastViewHolder) {
                PastViewHolder pastHolder = (PastViewHolder) holder;
                pastHolder.dayView.setText(PluralUtils.getQuantityStringInt(context, R.plurals.dialog_to_sign_days, data.getDayN(), data.getDayN()));
                pastHolder.dayView.setSelected(false);

                // Today's past cell gets its own received badge, and earlier days share the common
                // one.
                String iconUrl = todaySigned ? todayReceivedIconUrl : receivedIconUrl;
                UxinImageLoader.getInstance().displayWithOptions(pastHolder.pastImage,
                        iconUrl,
                        pastHolder.imageOptions);
                pastHolder.starView.loadStarIcons(data.getGrayIconUrl(), data.getIconUrl(),
                        pastHolder.width, pastHolder.height);
            }
        }

        @Override
        protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
            // viewType is the layout id returned by getItemType2, so it can be compared directly
            // with the resource.
            if (viewType == pastLayoutRes) {
                return new PastViewHolder(inflater.inflate(pastLayoutRes, parent, false), foxGiftStyle);
            } else {
                return new FutureViewHolder(inflater.inflate(futureLayoutRes, parent, false), foxGiftStyle);
            }
        }
    }

    /**
     * Each future holder inflates only one of its two stubs: giftLayout in the fox gift style,
     * startView otherwise. The method updates whichever one exists. showTxt is true for the
     * selected, not-yet-received state and false once the reward is received.
     */
    private void updateItemGift(DataCheckInContentResp data, boolean showTxt, FutureViewHolder futureHolder) {
        if (futureHolder == null || data == null) {
            return;
        }
        if (futureHolder.giftLayout != null) {
            futureHolder.giftLayout.setReceiveGift(data, showTxt);
            if (futureHolder.startView != null) {
                futureHolder.startView.setVisibility(View.GONE);
            }
        } else {
            if (futureHolder.startView != null) {
                futureHolder.startView.setText(data.getFreeGoodDesc());
                futureHolder.startView.setSelected(showTxt);
            }
            if (futureHolder.giftLayout != null) {
                futureHolder.giftLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds one future cell. The constructor inflates the gift or start stub based on the style,
     * sizes the star view, and anchors the exp text below the inflated view. itemWidth and
     * itemHeight are kept for loadStarIcons when the cell is bound.
     */
    static class FutureViewHolder extends RecyclerView.ViewHolder {
        private SignIconRelativeLayout starView;
        private CheckedTextView expValueView;
        private LottieAnimationView todayLottie;
        private ImageView getedTodayImage;
        private ImageView getedImage;
        private CheckedTextView daysView;
        private CheckedTextView bgView;
        public int itemWidth;
        public int itemHeight;
        private CheckedTextView startView;
        private SignGetGiftIconLinearLayout giftLayout;
        /**
         * Shared scratch field that both helpers reassign and change in place before writing it
         * back to their view.
         */
        RelativeLayout.LayoutParams itemLayoutParams;
        private ViewStub startStub;
        private ViewStub giftStub;

        public FutureViewHolder(@NonNull View itemView, boolean foxGiftStyle) {
            super(itemView);
            starView = itemView.findViewById(R.id.ctv_sign_star_7);
            expValueView = itemView.findViewById(R.id.tv_exp_value_7);
            todayLottie = itemView.findViewById(R.id.lottie_sign_today_7);
            getedTodayImage = itemView.findViewById(R.id.iv_sign_geted_today_7);
            getedImage = itemView.findViewById(R.id.iv_sign_geted_7);
            daysView = itemView.findViewById(R.id.tv_sign_days_7);
            bgView = itemView.findViewById(R.id.ctv_sign_bg_7);

            if (foxGiftStyle) {
                bgView.setBackgroundResource(R.drawable.select_sign_bg_get_free_gift);
                getedTodayImage.setBackgroundResource(R.drawable.sign_geted_today_get_free_gift);
                giftStub = itemView.findViewById(R.id.view_stub_gift);
                // The inflated gift view is needed afterwards, both for its id in addRuleBelow and
                // by updateItemGift.
                giftLayout = (SignGetGiftIconLinearLayout) giftStub.inflate();

                setItemSize(starView, DisplayUtils.dpToPxInt(58), DisplayUtils.dpToPxInt(40));
                // The BELOW rule needs the id of the view just inflated, so it can only be added
                // after the stub is inflated.
                addRuleBelow(giftLayout.getId());
            } else {
                bgView.setBackgroundResource(R.drawable.select_sign_bg);
                getedTodayImage.setBackgroundResource(R.drawable.sign_geted_today);
                startStub = itemView.findViewById(R.id.view_stub_start);
                startView = (CheckedTextView) startStub.inflate();

                setItemSize(starView, DisplayUtils.dpToPxInt(45), DisplayUtils.dpToPxInt(42));
                addRuleBelow(startView.getId());
            }
        }

        /**
         * The cast requires the star view's parent to be a RelativeLayout; any other parent type
         * would throw ClassCastException.
         */
        private void setItemSize(View starView, int width, int height) {
            if (starView == null) {
                return;
            }
            this.itemWidth = width;
            this.itemHeight = height;
            itemLayoutParams = (RelativeLayout.LayoutParams) starView.getLayoutParams();
            itemLayoutParams.width = width;
            itemLayoutParams.height = height;
            starView.setLayoutParams(itemLayoutParams);
        }

        /**
         * Like setItemSize, this assumes the exp text sits in a RelativeLayout, and it replaces
         * any earlier BELOW anchor with anchorId.
         */
        private void addRuleBelow(int anchorId) {
            if (expValueView == null) {
                return;
            }
            itemLayoutParams = (RelativeLayout.LayoutParams) expValueView.getLayoutParams();
            itemLayoutParams.addRule(RelativeLayout.BELOW, anchorId);
            expValueView.setLayoutParams(itemLayoutParams);
        }
    }

    /**
     * Holds one past cell. The star is drawn unselected with a dimmed gray icon and sized the same
     * way as in the future cell, so rows keep the same size.
     */
    static class PastViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView pastImage;
        private final CheckedTextView dayView;
        private final ImageLoadOptions imageOptions;
        private SignIconRelativeLayout starView;
        private int width;
        private int height;

        public PastViewHolder(@NonNull View itemView, boolean foxGiftStyle) {
            super(itemView);
            starView = itemView.findViewById(R.id.ctv_sign_star_7);
            pastImage = itemView.findViewById(R.id.iv_sign_past);
            dayView = itemView.findViewById(R.id.tv_day_past);
            // Received badges on past days are asked for 45dp wide, at original size.
            imageOptions = ImageLoadOptions.create()
                    .setResizeWidthDp(45)
                    .enableOriginalSize();
            starView.setSelect(false);
            starView.setGrayIconAlpha(0.4f);

            if (foxGiftStyle) {
                setItemSize(starView, DisplayUtils.dpToPxInt(58), DisplayUtils.dpToPxInt(40));
            } else {
                setItemSize(starView, DisplayUtils.dpToPxInt(45), DisplayUtils.dpToPxInt(42));
            }

        }

        /**
         * Uses the generic LayoutParams, so unlike the future holder it makes no assumption about
         * the parent's type.
         */
        private void setItemSize(View starView, int width, int height) {
            if (starView == null) {
                return;
            }
            this.width = width;
            this.height = height;
            ViewGroup.LayoutParams itemLayoutParams = starView.getLayoutParams();
            itemLayoutParams.width = width;
            itemLayoutParams.height = height;
            starView.setLayoutParams(itemLayoutParams);
        }
    }

    /**
     * The claw listener is registered only in the fox gift style, and it routes to the subtitle
     * jump URL, reports the click and dismisses. The record click reads recordCallback when it
     * fires, so a callback set after construction still takes effect. It does nothing once dismiss
     * has cleared the callback.
     */
    private void setListeners() {
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        advImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAdvLink();
            }
        });

        if (signInfo != null && signInfo.isShowFoxGiftStyle()) {
            clawImage.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (signInfo != null) {
                        RouteUtils.route(getContext(), signInfo.getCheckInSubtitleJumpUrl());

                        trackClawClick();
                        dismiss();
                    } else {
                        AppLogger.common("click claw info null");
                    }
                }
            });
        }

        recordView.setOnClickListener(new ThrottleClickListener() {
            @Override
            public void onThrottleClick(View v) {
                if (recordCallback != null) {
                    recordCallback.reloadSignRecords();
                }
            }
        });
    }

    /**
     * Formats the title with today's number and colors its last todayDay.length() characters,
     * which assumes the number ends the formatted string. For example, a 14-character string with
     * today 12 gets the span from 12 to 14. The bounds check skips the span when the string is
     * shorter than the number, and the roller is then hidden.
     */
    private void showSerialSignText() {
        String todayDay = String.valueOf(today);
        int textColor;
        if (foxGiftStyle) {
            textColor = ContextCompat.getColor(context, R.color.color_915AF6);
        } else {
            textColor = ContextCompat.getColor(context, R.color.color_FF8383);
        }
        String string = String.format(context.getString(R.string.continuous_sign), todayDay);
        SpannableStringBuilder spannableStringBuilder = SpannableStringBuilder.valueOf(string);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(textColor);
        int dayStartIndex = string.length() - todayDay.length();
        int dayEndIndex = string.length();

        if (dayStartIndex >= 0 && dayEndIndex >= dayStartIndex && dayEndIndex <= string.length()) {
            spannableStringBuilder.setSpan(colorSpan, dayStartIndex, dayEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        serialTitle.setText(spannableStringBuilder);
        digitAnimator.setVisibility(View.GONE);
    }

    /**
     * Runs these steps in order. After a 1000 ms delay the star scales 1 to 1.2 to 1 over 500 ms.
     * When it ends, the cell switches to its received state and the Lottie animation plays. When
     * that ends, the received badge appears and scales from 2 to 1 over 500 ms. When that ends, a
     * row-end cell may trigger a grid scroll. Separately, the digit roll is posted for 1500 ms,
     * about when the star animation finishes.
     */
    private void playSignAnimation(SignIconRelativeLayout starView,
                                   LottieAnimationView lottieToday,
                                   ImageView gotImage,
                                   int position,
                                   FutureViewHolder holder,
                                   DataCheckInContentResp data) {
        // 签到动画
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(starView, View.SCALE_X, 1f, 1.2f, 1f),
                ObjectAnimator.ofFloat(starView, View.SCALE_Y, 1f, 1.2f, 1f));
        animatorSet.setDuration(500);
        AnimatorSet gotImageAnimatorSet = new AnimatorSet();
        gotImageAnimatorSet.playTogether(
                ObjectAnimator.ofFloat(gotImage, View.SCALE_X, 2f, 1f),
                ObjectAnimator.ofFloat(gotImage, View.SCALE_Y, 2f, 1f));
        gotImageAnimatorSet.setDuration(500);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                holder.bgView.setSelected(false);
                holder.starView.setSelect(false);
                holder.expValueView.setSelected(false);
                holder.daysView.setSelected(false);
                updateItemGift(data, false, holder);

                // composition is whatever loadContent has loaded by this point.
                lottieToday.setComposition(composition);
                lottieToday.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        gotImage.setVisibility(View.VISIBLE);
                        gotImageAnimatorSet.start();
                    }
                });
                lottieToday.playAnimation();
            }
        });
        animatorSet.setStartDelay(1000);
        animatorSet.start();

        // The mode must be set before posting, because scrollRunnable reads pendingDelay to decide
        // to roll the digits.
        pendingDelay = 1500;
        // 延迟后开始滚动连续签到天数
        digitAnimator.postDelayed(scrollRunnable, pendingDelay);

        gotImageAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // 签到动画结束之后，判断一下是否要滚动列表，每4个滚动一次
                if ((position + 1) % 4 == 0) {
                    if (checkInContents == null || checkInContents.size() <= 8) {
                        return;
                    }
                    // Switching the mode to 650 makes the next run of scrollRunnable scroll the
                    // grid. scrollTarget is set just after posting, but the runnable runs later on
                    // the main thread, so it reads the new target.
                    pendingDelay = 650;
                    if (digitAnimator != null) {
                        digitAnimator.postDelayed(scrollRunnable, pendingDelay);
                        scrollTarget = position + 5;
                    }
                }
            }
        });
    }

    /**
     * The callback is used only by the record click and is cleared in dismiss.
     */
    public void setRecordCallback(RecordClickCallback recordCallback) {
        this.recordCallback = recordCallback;
    }

    /**
     * Releases the shared card manager and drops the callback and runnable. Any exception during
     * dismissal is logged and swallowed, and the remaining steps still run if super.dismiss()
     * throws.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            AppLogger.common("sign dismiss error:" + e.getMessage());
        }
        try {
            SignEverydayCardManager.getInstance().release();
            recordCallback = null;
            scrollRunnable = null;
        } catch (Exception e) {
            AppLogger.common("sign dismiss error:" + e.getMessage());
        }
    }

    /**
     * Does nothing without an ad or with an empty link. Otherwise it routes to the link and
     * reports a click event with the ad id as fromType.
     */
    private void openAdvLink() {
        if (adv == null) {
            return;
        }

        String link = adv.getEncodelink();
        if (TextUtils.isEmpty(link)) {
            return;
        }
        RouteUtils.route(context, link);
        HashMap<String, String> params = new HashMap<>(2);
        params.put("fromType", String.valueOf(adv.getAdvId()));

        AnalyticsManager.getInstance().createEventBuilderForPage(
                context, "default", "sighView_guide_click")
                .setType("1")
                .setExtras(params)
                .report();

    }

    /**
     * The claw image loads only in the fox gift style. The Lottie composition loads asynchronously
     * and only sets the field, so an early check-in animation may find it still null. The banner
     * shows with 8 dp rounded bottom corners, or turns invisible with its top margin zeroed.
     */
    private void loadContent() {
        if (signInfo != null && signInfo.isShowFoxGiftStyle()) {
            UxinImageLoader.getInstance().displayWithOptions(clawImage,
                    signInfo.getCheckInSubtitleImg(),
                    ImageLoadOptions
                            .create().setResizeSizeDp(120, 30)
                            .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53));
        } else if (signInfo == null) {
            AppLogger.common("info == null");
        }

        LottieComposition.Factory.fromAssetFileName(getContext(), animationFile, new OnCompositionLoadedListener() {

            @Override
            public void onCompositionLoaded(@Nullable LottieComposition composition) {
                SignEverydayDialog.this.composition = composition;
            }
        });
        if (adv != null) {
            UxinImageLoader.getInstance().displayWithOptions(advImage, adv.getPicUrl(),
                    ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.icon_opt_default).setResizeSizeDp(339, 71));
            advImage.setBottomLeftRadius(DensityUtils.dpToPx(context, 8f));
            advImage.setBottomRightRadius(DensityUtils.dpToPx(context, 8f));
            advImage.setVisibility(View.VISIBLE);
        } else {
            ((RelativeLayout.LayoutParams) advImage.getLayoutParams()).topMargin = 0;
            advImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The content view was already inflated and filled in by the constructor; here it is attached
     * at a fixed width of 335 dp with wrap-content height.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(DensityUtils.dpToPx(getContext(), 335), ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(contentView, layoutParams);
    }

    /**
     * Both the digit roll and the grid scroll are posted through digitAnimator, so removing
     * callbacks there cancels whichever step is still pending.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (digitAnimator != null) {
            digitAnimator.removeCallbacks(scrollRunnable);
        }
    }

    /**
     * Returns the view inflated in the constructor, which exists even before onCreate attaches it.
     */
    public View getContentView() {
        return contentView;
    }
}
