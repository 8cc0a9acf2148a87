/*
 * Turns one DataPrinoLiaBigCard into a vertical stack of detail rows. setData clears the children
 * and then runs the add methods in a fixed order. Each add method checks its part of the data,
 * fills its cached row and appends it. Views cached from an earlier call also let updateLevelStars
 * refresh the level stars in place. The info and level marks open dialogs that share the
 * infoDialog field, and taps on the star row go to a GiftBigCardClickListener set from outside.
 */
package com.solrino.base.view.prinolia;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solrino.analytics.AnalyticsTracker;
import com.solrino.base.utils.DensityUtils2;
import com.solrino.base.R;
import com.solrino.data.gift.wall.DataPrinoLiaBigCard;
import com.solrino.base.log.Logger;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.view.GiftGradeStarView;
import com.solrino.base.view.prinolia.listener.GiftBigCardClickListener;
import com.solrino.library.utils.date.DateFormatUtil;
import com.solrino.library.utils.date.TimeUtil;
import com.solrino.utils.ResourceUtil;

import java.util.HashMap;
import java.util.List;

/**
 * Shows a gift card's detail rows built from one DataPrinoLiaBigCard. Each row view is inflated
 * once, cached in its field and reused on later setData calls. A row is added only when its data
 * is present, so rows stack in the order their add methods run.
 */
public class GiftBigCardInfoView extends LinearLayout {
    /**
     * Tag passed to Logger when a context lookup fails.
     */
    private final String logTag = "GiftBigCardCoreInfoView";

    /**
     * Cached rows, one per row kind. They stay set after removeAllViews, so the next setData fills
     * the same view objects instead of inflating new ones.
     */
    private View levelView;
    private View championView;
    private View starView;
    private View rarityView;
    private View valueView;
    private View lightUpView;
    private View firstReceiveView;
    private View modeView;
    private View applicationView;
    private View usePatternView;

    /**
     * Receives star-row taps; while it is null those taps do nothing, and no analytics event is
     * sent either.
     */
    private GiftBigCardClickListener clickListener;

    /**
     * The dialog this view currently tracks, shared by the info and level dialogs;
     * dismissInfoDialog closes it and sets it back to null.
     */
    private CommonUseDialog infoDialog;

    public GiftBigCardInfoView(Context context) {
        this(context, null);
    }

    public GiftBigCardInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftBigCardInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Rebuilds every row for one card. Children are removed before the null check, so a null card
     * leaves the view empty rather than still showing the previous card. Each add call appends at
     * the end, so the call order below is the on-screen order: level, champion, star, rarity,
     * value, collect count, first receive, mode, application, use pattern.
     */
    public void setData(DataPrinoLiaBigCard dataBigCard) {
        if (getChildCount() > 0) {
            removeAllViews();
        }

        if (dataBigCard == null) {
            return;
        }

        if (getContext() == null) {
            Logger.log(logTag, "context is null");
            return;
        }

        addLevelView(dataBigCard);
        addChampionView(dataBigCard);
        addStarView(dataBigCard);
        addRarityView(dataBigCard.getRarityName());
        addValueView(dataBigCard.getAmount());
        addLightUpViews(dataBigCard);
        addModeView(dataBigCard.getIntroduce());
        addApplicationView(dataBigCard.getApplication());
        addUsePatternView(dataBigCard.getUsePattern());
    }

    /**
     * Refreshes only the stars of a level row that already exists; progress and the mark are left
     * alone and no row is added. It does nothing until addLevelView has inflated levelView, and
     * unlike addLevelView it accepts any level value.
     */
    public void updateLevelStars(DataPrinoLiaBigCard dataBigCard) {
        if (dataBigCard == null) {
            return;
        }

        if (dataBigCard.getGoodsLevelResp() == null) {
            return;
        }

        View view = levelView;

        if (view == null) {
            return;
        }

        GiftGradeStarView view_star_level = view.findViewById(R.id.view_star_level);
        view_star_level.updateStars(
                dataBigCard.getGoodsLevelResp().getLevel(),
                dataBigCard.getGoodsAwakeResp() != null
                        && dataBigCard.getGoodsAwakeResp().isAwakened(),
                dataBigCard.getGoodsLevelResp().getMaxLevel());
    }

    /**
     * Level row, skipped when level data is missing or the level is 0 or below.
     */
    private void addLevelView(DataPrinoLiaBigCard dataBigCard) {
        if (dataBigCard == null) {
            return;
        }

        if (dataBigCard.getGoodsLevelResp() == null
                || dataBigCard.getGoodsLevelResp().getLevel() <= 0) {
            return;
        }

        // Only a freshly inflated star view gets the full config (star sizes 14 and 20 dp, 4 dp
        // spacing, layout mode 2) followed by apply. A cached view keeps that config and only
        // receives updateStars with the new level, awakened flag and max level.
        if (levelView == null) {
            levelView = View.inflate(getContext(), R.layout.base_gift_big_card_level_layout, null);
            GiftGradeStarView view_star_level = levelView.findViewById(R.id.view_star_level);
            view_star_level
                    .getConfig()
                    .setAwakened(
                            dataBigCard.getGoodsAwakeResp() != null
                                    && dataBigCard.getGoodsAwakeResp().isAwakened())
                    .setLevel(dataBigCard.getGoodsLevelResp().getLevel())
                    .setMaxLevel(dataBigCard.getGoodsLevelResp().getMaxLevel())
                    .setStarSize(DensityUtils2.dpToPx(14), DensityUtils2.dpToPx(20))
                    .setStarSpace(DensityUtils2.dpToPx(4))
                    .setLayoutMode(2)
                    .apply();
        } else {
            GiftGradeStarView view_star_level = levelView.findViewById(R.id.view_star_level);
            view_star_level.updateStars(
                    dataBigCard.getGoodsLevelResp().getLevel(),
                    dataBigCard.getGoodsAwakeResp() != null
                            && dataBigCard.getGoodsAwakeResp().isAwakened(),
                    dataBigCard.getGoodsLevelResp().getMaxLevel());
        }

        ProgressBar progressBar = levelView.findViewById(R.id.view_star_progress);
        TextView tvProgress = levelView.findViewById(R.id.tv_star_progress);
        ImageView iv_level_mark = levelView.findViewById(R.id.iv_level_mark);
        // The mark is shown only for a non-empty level list. Its listener is set again on every
        // call, so it opens the dialog for the current card and not an earlier one.
        if (dataBigCard.getLevelList() != null && dataBigCard.getLevelList().size() > 0) {
            iv_level_mark.setVisibility(VISIBLE);
            iv_level_mark.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getContext() != null) {
                                showLevelDialog(dataBigCard.getName(), dataBigCard.getLevelList());
                            } else {
                                Logger.log(logTag, "Level getContext() is null");
                            }
                        }
                    });
        } else {
            iv_level_mark.setVisibility(GONE);
        }

        // The bar gets the raw counts, while the text below clamps negatives to 0. Example: count
        // 5 and nextCount 10 give max 10, progress 5 and the text "5/10".
        progressBar.setMax(dataBigCard.getGoodsLevelResp().getNextCount());
        progressBar.setProgress(dataBigCard.getGoodsLevelResp().getCount());

        StringBuilder sb = new StringBuilder();
        sb.append(Math.max(dataBigCard.getGoodsLevelResp().getCount(), 0));
        sb.append("/");
        sb.append(Math.max(dataBigCard.getGoodsLevelResp().getNextCount(), 0));
        String process = sb.toString();
        // Colours only the part before the slash. For "5/10" the span runs from 0 to 1 and covers
        // just the "5".
        SpannableString spannableString = new SpannableString(process);
        spannableString.setSpan(
                new ForegroundColorSpan(
                        ResourceUtil.getColor(
                                com.solrino.base.R.color.color_FFCE8D)),
                0,
                process.indexOf("/"),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProgress.setText(spannableString);

        // addView throws if the view still has a parent, so a cached row is detached first in case
        // it is still attached somewhere.
        removeFromParent(levelView);
        addView(levelView);
    }

    /**
     * Champion row, shown only when champion user data exists. It fills the avatar, the nickname
     * and the champion time as formatted by TimeUtil.
     */
    private void addChampionView(DataPrinoLiaBigCard dataBigCard) {
        if (dataBigCard == null) {
            return;
        }

        if (dataBigCard.getChampionUserResp() == null) {
            return;
        }

        if (championView == null) {
            championView =
                    View.inflate(getContext(), R.layout.base_gift_big_card_champion_layout, null);
        }

        AvatarImageView iv_champion_avatar = championView.findViewById(R.id.iv_champion_avatar);
        TextView tv_champion_name = championView.findViewById(R.id.tv_champion_name);
        TextView tv_champion_time = championView.findViewById(R.id.tv_champion_time);
        ImageView iv_champion_mark = championView.findViewById(R.id.iv_champion_mark);
        iv_champion_avatar.setData(dataBigCard.getChampionUserResp());
        tv_champion_name.setText(dataBigCard.getChampionUserResp().getNickname());
        tv_champion_time.setText(TimeUtil.formatTime(dataBigCard.getChampionTime()));
        // The mark opens an info dialog with the champion text; when that text is empty the mark
        // is hidden instead.
        if (!TextUtils.isEmpty(dataBigCard.getChampionText())) {
            iv_champion_mark.setVisibility(VISIBLE);
            iv_champion_mark.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getContext() != null) {
                                showInfoDialog(
                                        getContext().getString(com.solrino.base.R.string.base_title_info),
                                        dataBigCard.getChampionText());
                            } else {
                                Logger.log(logTag, "Champion getContext() is null");
                            }
                        }
                    });
        } else {
            iv_champion_mark.setVisibility(GONE);
        }

        removeFromParent(championView);
        addView(championView);
    }

    /**
     * Star row, shown only when a star user exists. The time field gets getLastWeekTime as it is,
     * with no formatting.
     */
    private void addStarView(DataPrinoLiaBigCard dataBigCard) {
        if (dataBigCard == null) {
            return;
        }

        if (dataBigCard.getGoodStarUser() == null) {
            return;
        }

        if (starView == null) {
            starView = View.inflate(getContext(), R.layout.base_gift_big_card_star_layout, null);
        }

        View card_info_star = starView.findViewById(R.id.cl_card_info_star);
        AvatarImageView iv_star_avatar = starView.findViewById(R.id.iv_star_avatar);
        TextView tv_star_name = starView.findViewById(R.id.tv_star_name);
        TextView tv_start_time = starView.findViewById(R.id.tv_start_time);
        ImageView iv_star_mark = starView.findViewById(R.id.iv_star_mark);
        // A tap passes 0 and the goods id to the listener and then reports the leaderboard click.
        // Both steps happen only when a listener is set.
        card_info_star.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onCardItemClick(0, dataBigCard.getGoodsId());

                            reportLeaderboardClick(dataBigCard.getGoodsId());
                        }
                    }
                });

        // Same pattern as the champion mark: the mark is visible and opens a dialog only for
        // non-empty star text.
        if (!TextUtils.isEmpty(dataBigCard.getGoodStarText())) {
            iv_star_mark.setVisibility(VISIBLE);
            iv_star_mark.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (getContext() != null) {
                                showInfoDialog(
                                        getContext().getString(com.solrino.base.R.string.base_gift_star_info),
                                        dataBigCard.getGoodStarText());
                            } else {
                                Logger.log(logTag, "Champion getContext() is null");
                            }
                        }
                    });
        } else {
            iv_star_mark.setVisibility(GONE);
        }

        iv_star_avatar.setData(dataBigCard.getGoodStarUser());
        tv_star_name.setText(dataBigCard.getGoodStarUser().getNickname());
        tv_start_time.setText(dataBigCard.getLastWeekTime());

        removeFromParent(starView);
        addView(starView);
    }

    /**
     * Rarity row, built in the shared common layout and skipped for null or empty text. The value
     * is limited to one line ending in an ellipsis, and the name label gets the star icon on its
     * left.
     */
    private void addRarityView(String rarityName) {
        if (TextUtils.isEmpty(rarityName)) {
            return;
        }
        if (rarityView == null) {
            rarityView =
                    View.inflate(getContext(), R.layout.base_gift_big_card_common_layout, null);
        }

        TextView tv_common_name = rarityView.findViewById(R.id.tv_common_name);
        TextView tv_common_value = rarityView.findViewById(R.id.tv_common_value);
        tv_common_value.setText(rarityName);
        tv_common_value.setEllipsize(TextUtils.TruncateAt.END);
        tv_common_value.setMaxLines(1);
        tv_common_name.setText(getContext().getString(com.solrino.base.R.string.base_gift_info_rarity));
        Drawable drawable = ContextCompat.getDrawable(getContext(), com.solrino.base.R.drawable.base_icon_gift_card_star);
        if (drawable != null) {
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
            // size first; without them the icon would not be sized.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_common_name.setCompoundDrawables(drawable, null, null, null);
            tv_common_name.setCompoundDrawablePadding(DensityUtils2.dpToPx(4));
        }

        removeFromParent(rarityView);
        addView(rarityView);
    }

    /**
     * Value row, built like the rarity row but with the value label and the diamond icon. It is
     * skipped for null or empty text.
     */
    private void addValueView(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (valueView == null) {
            valueView = View.inflate(getContext(), R.layout.base_gift_big_card_common_layout, null);
        }

        TextView tv_common_name = valueView.findViewById(R.id.tv_common_name);
        TextView tv_common_value = valueView.findViewById(R.id.tv_common_value);
        tv_common_value.setText(value);
        tv_common_value.setEllipsize(TextUtils.TruncateAt.END);
        tv_common_value.setMaxLines(1);
        tv_common_name.setText(getContext().getString(com.solrino.base.R.string.base_gift_info_value));
        Drawable drawable =
                ContextCompat.getDrawable(getContext(), com.solrino.base.R.drawable.base_icon_gift_card_diamond);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_common_name.setCompoundDrawables(drawable, null, null, null);
            tv_common_name.setCompoundDrawablePadding(DensityUtils2.dpToPx(4));
        }

        removeFromParent(valueView);
        addView(valueView);
    }

    /**
     * Adds up to two rows, and only when at least one of the two light-up flags is true.
     */
    private void addLightUpViews(DataPrinoLiaBigCard dataBigCard) {
        if (dataBigCard == null) {
            return;
        }

        if (!dataBigCard.isLightUpStatus() && !dataBigCard.isLimitLightUpStatus()) {
            return;
        }

        // The count row needs a collect count above 0; the count is passed into a format string
        // for the value text.
        if (dataBigCard.getCollectCount() > 0) {
            if (lightUpView == null) {
                lightUpView =
                        View.inflate(getContext(), R.layout.base_gift_big_card_common_layout, null);
            }

            TextView tv_common_name = lightUpView.findViewById(R.id.tv_common_name);
            TextView tv_common_value = lightUpView.findViewById(R.id.tv_common_value);
            tv_common_value.setText(
                    getContext()
                            .getString(
                                    com.solrino.base.R.string.base_gift_card_light_up_value,
                                    dataBigCard.getCollectCount()));
            tv_common_value.setEllipsize(TextUtils.TruncateAt.END);
            tv_common_value.setMaxLines(1);
            tv_common_name.setText(getContext().getString(com.solrino.base.R.string.base_gift_info_count));
            Drawable drawable =
                    ContextCompat.getDrawable(getContext(), com.solrino.base.R.drawable.base_icon_gift_card_count);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_common_name.setCompoundDrawables(drawable, null, null, null);
                tv_common_name.setCompoundDrawablePadding(DensityUtils2.dpToPx(4));
            }

            removeFromParent(lightUpView);
            addView(lightUpView);
        }

        // The first-receive row needs both a user and a create time above 0. It shows the user's
        // avatar and nickname and prints the time as yyyy.MM.dd.
        if (dataBigCard.getUserResp() != null && dataBigCard.getCreateTime() > 0) {
            if (firstReceiveView == null) {
                firstReceiveView =
                        View.inflate(
                                getContext(), R.layout.base_gift_big_card_first_receive_layout, null);
            }

            AvatarImageView iv_give_avatar = firstReceiveView.findViewById(R.id.iv_give_avatar);
            TextView tv_give_name = firstReceiveView.findViewById(R.id.tv_give_name);
            TextView tv_first_give_time = firstReceiveView.findViewById(R.id.tv_first_give_time);

            iv_give_avatar.setData(dataBigCard.getUserResp());
            tv_give_name.setText(dataBigCard.getUserResp().getNickname());
            tv_first_give_time.setText(
                    DateFormatUtil.format(dataBigCard.getCreateTime(), "yyyy.MM.dd"));

            removeFromParent(firstReceiveView);
            addView(firstReceiveView);
        }
    }

    /**
     * Mode row in the common layout. Unlike the rarity and value rows, no line limit or ellipsis
     * is set on the value here.
     */
    private void addModeView(String mode) {
        if (TextUtils.isEmpty(mode)) {
            return;
        }
        if (modeView == null) {
            modeView = View.inflate(getContext(), R.layout.base_gift_big_card_common_layout, null);
        }

        TextView tv_common_name = modeView.findViewById(R.id.tv_common_name);
        TextView tv_common_value = modeView.findViewById(R.id.tv_common_value);
        tv_common_value.setText(mode);
        tv_common_name.setText(getContext().getString(com.solrino.base.R.string.base_gift_info_mode));
        Drawable drawable =
                ContextCompat.getDrawable(getContext(), com.solrino.base.R.drawable.base_icon_gift_card_light);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_common_name.setCompoundDrawables(drawable, null, null, null);
            tv_common_name.setCompoundDrawablePadding(DensityUtils2.dpToPx(4));
        }

        removeFromParent(modeView);
        addView(modeView);
    }

    /**
     * Application row, built the same way as the mode row with its own label and icon; it is
     * skipped for null or empty text.
     */
    private void addApplicationView(String application) {
        if (TextUtils.isEmpty(application)) {
            return;
        }
        if (applicationView == null) {
            applicationView =
                    View.inflate(getContext(), R.layout.base_gift_big_card_common_layout, null);
        }

        TextView tv_common_name = applicationView.findViewById(R.id.tv_common_name);
        TextView tv_common_value = applicationView.findViewById(R.id.tv_common_value);
        tv_common_value.setText(application);
        tv_common_name.setText(getContext().getString(com.solrino.base.R.string.base_gift_info_application));
        Drawable drawable =
                ContextCompat.getDrawable(
                        getContext(),
                        com.solrino.base.R.drawable.base_gift_icon_card_application);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_common_name.setCompoundDrawables(drawable, null, null, null);
            tv_common_name.setCompoundDrawablePadding(DensityUtils2.dpToPx(4));
        }

        removeFromParent(applicationView);
        addView(applicationView);
    }

    /**
     * Use-pattern row, built the same way as the mode row; it is skipped for null or empty text.
     */
    private void addUsePatternView(String usePattern) {
        if (TextUtils.isEmpty(usePattern)) {
            return;
        }
        if (usePatternView == null) {
            usePatternView =
                    View.inflate(getContext(), R.layout.base_gift_big_card_common_layout, null);
        }

        TextView tv_common_name = usePatternView.findViewById(R.id.tv_common_name);
        TextView tv_common_value = usePatternView.findViewById(R.id.tv_common_value);
        tv_common_value.setText(usePattern);
        tv_common_name.setText(getContext().getString(com.solrino.base.R.string.base_gift_info_use_pattern));
        Drawable drawable =
                ContextCompat.getDrawable(
                        getContext(),
                        com.solrino.base.R.drawable.base_gift_icon_card_use_pattern);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_common_name.setCompoundDrawables(drawable, null, null, null);
            tv_common_name.setCompoundDrawablePadding(DensityUtils2.dpToPx(4));
        }

        removeFromParent(usePatternView);
        addView(usePatternView);
    }

    /**
     * Shows a titled text dialog with only a confirm button, which can also be closed by touching
     * outside it. Any dialog already tracked is dismissed first, so infoDialog only ever refers to
     * the newest one.
     */
    private void showInfoDialog(String title, String content) {
        if (getContext() == null) {
            Logger.log(logTag, "getContext is null");
            return;
        }

        dismissInfoDialog();

        // The confirm button routes to onChampionDialogAction, which dismisses the dialog and
        // clears the field.
        infoDialog = new CommonUseDialog(getContext());
        infoDialog.setCanceledOnTouchOutside(true);
        infoDialog
                .setTitleText(title)
                .setShowType(1)
                .setContentText(content)
                .setContentGravity(Gravity.START)
                .setButtonMode(0)
                .setOnConfirmClickListener((CommonUseDialog.OnConfirmClickListener) clickView -> GiftBigCardInfoView.this.onChampionDialogAction(clickView))
                .hideCancelButton()
                .setContentPadding(
                        DensityUtils2.dpToPx(8),
                        DensityUtils2.dpToPx(6),
                        DensityUtils2.dpToPx(8),
                        DensityUtils2.dpToPx(20))
                .show();
    }

    private void onChampionDialogAction(View clickView) {
        dismissInfoDialog();
    }

    public void setGiftBigCardClickListener(GiftBigCardClickListener listener) {
        clickListener = listener;
    }

    /**
     * After this, taps on the star row neither reach a listener nor send the analytics event.
     */
    public void clearClickListener() {
        clickListener = null;
    }

    /**
     * The dialog is dismissed only while it is showing, but the field is cleared in every case, so
     * a second call does nothing.
     */
    public void dismissInfoDialog() {
        if (infoDialog != null && infoDialog.isShowing()) {
            infoDialog.dismiss();
        }
        infoDialog = null;
    }

    /** report the leaderboard list click event */
    public void reportLeaderboardClick(long goodsId) {
        // The map holds only the goods id under "id", and the event is sent with type "1".
        HashMap<String, String> map = new HashMap<>(2);
        map.put("id", String.valueOf(goodsId));
        AnalyticsTracker.getInstance().createEvent(getContext(), "default",
                "click_gift_card_giftleaderboard_more")
                .setType("1")
                .setParams(map)
                .report();
    }

    /**
     * Detaches the view from its ViewGroup parent. A null view, or one whose parent is not a
     * ViewGroup, is left as it is.
     */
    private void removeFromParent(View view) {
        if (view == null) {
            return;
        }

        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Builds and shows the level dialog. It returns early when there is no context or the list is
     * null or empty.
     */
    private void showLevelDialog(String name, List<Integer> levelList) {
        if (getContext() == null) {
            Logger.log(logTag, "getContext is null");
            return;
        }

        if (levelList == null || levelList.size() == 0) {
            return;
        }

        // The open dialog is closed before infoDialog is replaced, so it is not left on screen
        // without being tracked.
        dismissInfoDialog();
        SpannableStringBuilder str =
                new SpannableStringBuilder(
                        getContext()
                                .getString(
                                        com.solrino.base.R.string.base_wake_gift_upgrade_level,
                                        name));

        // The first text line is the upgrade sentence built with the card name. One line per list
        // entry follows, with arguments i, i + 1 and the step size.
        int maxLevel = 0;

        // Entry 0 is used as it is; each later entry becomes its difference from the one before,
        // with negatives set to 0. Example: [3, 8, 15] gives (0, 1, 3), (1, 2, 5), (2, 3, 7), and
        // [5, 2] gives (0, 1, 5), (1, 2, 0).
        for (int i = 0, size = levelList.size(); i < size; i++) {
            if (i == 0) {
                maxLevel = levelList.get(i);
            } else {
                maxLevel = levelList.get(i) - levelList.get(i - 1);
                if (maxLevel < 0) {
                    maxLevel = 0;
                }
            }
            str.append("\n")
                    .append(
                            getContext()
                                    .getString(
                                            com.solrino.base.R.string.base_wake_gift_upgrade_level_tips,
                                            i,
                                            i + 1,
                                            maxLevel));
        }

        infoDialog = new CommonUseDialog(getContext());
        infoDialog.setCanceledOnTouchOutside(true);
        infoDialog
                .setTitleText(getContext().getString(com.solrino.base.R.string.base_wake_gift_level))
                .setShowType(1)
                .setContentText(str.toString())
                .setContentGravity(Gravity.START)
                .setButtonMode(0)
                .setOnConfirmClickListener((CommonUseDialog.OnConfirmClickListener) clickView -> GiftBigCardInfoView.this.onLevelDialogAction(clickView))
                .hideCancelButton()
                .setContentPadding(
                        DensityUtils2.dpToPx(8),
                        DensityUtils2.dpToPx(6),
                        DensityUtils2.dpToPx(8),
                        DensityUtils2.dpToPx(20))
                .show();
    }

    private void onLevelDialogAction(View clickView) {
        dismissInfoDialog();
    }
}
