/*
 * Shows a gift card's details as a stack of rows, built from one DataPrinoLiaBigCard. setData
 * removes every child, then calls the add…Row methods in a fixed order, and that order is the
 * order of the rows on screen. Each row only appears when its data is present. Each row view is
 * inflated on first use and kept in a field, so later calls to setData reuse it. Each call
 * detaches the view from any parent, fills it with the current card and adds it again. Info icons
 * open at most one CommonUseDialog at a time, held in the dialog field. Taps on the star row go to
 * the PrinoLiaCallback and are also reported to analytics.
 */
package com.solrino.collect.prinolia;

import android.content.Context;
import android.graphics.Typeface;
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

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.collect.R;
import com.solrino.collect.prinolia.level.GiftGradeStarView;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.gift.wall.DataCollectibleNoResp;
import com.solrino.data.gift.wall.DataPrinoLiaBigCard;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.utils.DisplayUtils;

import date.DateFormatter;
import app.prinolia.PrinoLiaCallback;
import app.log.AppLogger;
import app.appinit.AppResources;
import app.time.TimeUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 礼物卡片-核心信息。
 */
public class GiftBigCardInfoView extends LinearLayout {
    /**
     * Log tag passed to AppLogger.d when a context is missing while building rows or showing a
     * dialog.
     */
    private final String tag = "GiftBigCardCoreInfoView";

    /**
     * Cached row views, each null until its add…Row method first needs it, then reused across
     * setData calls; one field per row, so each row's TextView settings stay separate.
     */
    private View levelView;
    private View championView;
    private View starView;
    private View rarityView;
    private View skillView;
    private View amountView;
    private View collectCountView;
    private View firstReceiveView;
    private View introduceView;
    private View applicationView;
    private View usePatternView;
    private View collectibleNoView;
    /**
     * The one dialog this view opens; both show methods dismiss the old one before replacing it,
     * and dismissDialog sets it back to null.
     */
    private CommonUseDialog dialog;
    /**
     * Receives star-row taps; while null, those taps do nothing and are not reported to analytics.
     */
    private PrinoLiaCallback clickListener;

    public GiftBigCardInfoView(Context context) {
        this(context, null);
    }

    public GiftBigCardInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * No rows exist after construction; content appears only once setData is called.
     */
    public GiftBigCardInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 冠军：头像、昵称、时间。
     *
     * @param dataPrinoLiaBigCard 卡片数据。
     */
    private void addChampionRow(DataPrinoLiaBigCard dataPrinoLiaBigCard) {
        // Without a champion user there is no row; the early return leaves championView untouched,
        // so a view from an earlier card is simply not re-added.
        if (dataPrinoLiaBigCard == null || dataPrinoLiaBigCard.getChampionUserResp() == null) {
            return;
        }
        if (championView == null) {
            // Inflated with a null root, so the row gets its layout params from this
            // LinearLayout's defaults when addView adds it.
            championView = View.inflate(getContext(), R.layout.base_gift_big_card_champion_layout, null);
        }

        AvatarImageView ivAvatar = championView.findViewById(R.id.iv_champion_avatar);
        TextView tvName = championView.findViewById(R.id.tv_champion_name);
        TextView tvTime = championView.findViewById(R.id.tv_champion_time);
        ImageView ivMarkLevel = championView.findViewById(R.id.iv_champion_mark);
        ivAvatar.setData(dataPrinoLiaBigCard.getChampionUserResp());
        tvName.setText(dataPrinoLiaBigCard.getChampionUserResp().getNickname());
        // Champion time is shown as a date only, through TimeUtils.formatDateNoTime.
        tvTime.setText(TimeUtils.formatDateNoTime(dataPrinoLiaBigCard.getChampionTime()));

        // The info icon shows only when there is champion text to explain; its listener is set
        // again on each call, so a reused view opens the text of the current card.
        if (!TextUtils.isEmpty(dataPrinoLiaBigCard.getChampionText())) {
            ivMarkLevel.setVisibility(View.VISIBLE);
            ivMarkLevel.setOnClickListener(v -> {
                if (getContext() != null) {
                    showMessageDialog(getContext().getString(R.string.base_title_info),
                            dataPrinoLiaBigCard.getChampionText());
                } else {
                    AppLogger.d(tag, "Champion getContext() is null");
                }
            });
        } else {
            ivMarkLevel.setVisibility(View.GONE);
        }

        // addView throws IllegalStateException if the child still has a parent, so the cached view
        // is detached from wherever it sits before it is re-added.
        detachFromParent(championView);
        addView(championView);
    }

    /**
     * 收藏编号。
     *
     * @param dataCollectibleNoResp 编号。
     */
    private void addCollectibleNoRow(DataCollectibleNoResp dataCollectibleNoResp) {
        // A null number response means no row at all, not a "not supported" row.
        if (dataCollectibleNoResp == null) {
            return;
        }

        if (collectibleNoView == null) {
            collectibleNoView = View.inflate(getContext(), R.layout.base_gift_big_card_common_layout, null);
        }
        TextView tvName = collectibleNoView.findViewById(R.id.tv_common_name);
        TextView tvValue = collectibleNoView.findViewById(R.id.tv_common_value);

        // When numbering is supported, the value is the support label followed by the formatted
        // detail holding the latest number; if that number is empty, only the label shows.
        // Otherwise the not-supported label is shown.
        if (dataCollectibleNoResp.isSupportNo()) {
            String support = ResourceUtils.getString(R.string.base_collect_gift_number_support);

            String collectibleNo = dataCollectibleNoResp.getLatestCollectibleNo();
            if (!TextUtils.isEmpty(collectibleNo)) {
                String collectibleStr = StringResUtil.getFormattedString(R.string.base_collect_gift_number_detail,
                        collectibleNo);
                tvValue.setText(support + collectibleStr);
            } else {
                tvValue.setText(support);
            }

        } else {
            tvValue.setText(ResourceUtils.getString(R.string.base_collect_gift_number_not_support));
        }

        tvName.setText(ResourceUtils.getString(R.string.base_collect_gift_number));
        // setCompoundDrawables draws nothing unless the drawable already has bounds, so the bounds
        // are set to its minimum size first, with a 4dp gap before the text; if the drawable is
        // missing, the name shows without an icon.
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.base_bg_gift_card_collect_number);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvName.setCompoundDrawables(drawable, null, null, null);
            tvName.setCompoundDrawablePadding(DisplayUtils.dp2px(4));
        }
        detachFromParent(collectibleNoView);
        addView(collectibleNoView);

    }

    /**
     * 等级：星级与升级进度。
     *
     * @param dataPrinoLiaBigCard 卡片数据。
     */
    private void addLevelRow(DataPrinoLiaBigCard dataPrinoLiaBigCard) {
        // The level row needs a level response with level 1 or above; level 0 or below hides the
        // whole row, progress included.
        if (dataPrinoLiaBigCard == null
                || dataPrinoLiaBigCard.getGoodsLevelResp() == null
                || dataPrinoLiaBigCard.getGoodsLevelResp().getLevel() <= 0) {
            return;
        }

        // Only the first build sets the full star config (size, margin, show model). Later cards
        // only pass level, awake flag and max level to updateLevel, so the look from the first
        // card stays. The awake flag is true only when an awake response exists and reports
        // awakened.
        if (levelView == null) {
            levelView = View.inflate(getContext(), R.layout.base_gift_big_card_level_layout, null);
            GiftGradeStarView giftGradeStarView = levelView.findViewById(R.id.view_star_level);
            giftGradeStarView.getConfig().
                    setAwake(dataPrinoLiaBigCard.getGoodsAwakeResp() != null
                            && dataPrinoLiaBigCard.getGoodsAwakeResp().isAwakened())
                    .setCurrentLevel(dataPrinoLiaBigCard.getGoodsLevelResp().getLevel())
                    .setMaxLevel(dataPrinoLiaBigCard.getGoodsLevelResp().getMaxLevel())
                    .setStarSize(DisplayUtils.dp2px(14), DisplayUtils.dp2px(20))
                    .setStarMargin(DisplayUtils.dp2px(4))
                    .setShowModel(2)
                    .apply();
        } else {

            // Reuse path: the star widget already has its config, so only the values that change
            // per card are updated.
            GiftGradeStarView giftGradeStarView = levelView.findViewById(R.id.view_star_level);
            giftGradeStarView
                    .updateLevel(dataPrinoLiaBigCard.getGoodsLevelResp().getLevel(),
                            dataPrinoLiaBigCard.getGoodsAwakeResp() != null
                                    && dataPrinoLiaBigCard.getGoodsAwakeResp().isAwakened(),
                            dataPrinoLiaBigCard.getGoodsLevelResp().getMaxLevel());
        }

        ProgressBar pbStarProgress = levelView.findViewById(R.id.view_star_progress);
        TextView tvProgress = levelView.findViewById(R.id.tv_star_progress);
        ImageView ivMarkLevel = levelView.findViewById(R.id.iv_level_mark);
        // The level info icon shows only for a non-empty level list, which showLevelUpgradeDialog
        // turns into one line per level.
        if (dataPrinoLiaBigCard.getLevelList() != null && dataPrinoLiaBigCard.getLevelList().size() > 0) {
            ivMarkLevel.setVisibility(View.VISIBLE);
            ivMarkLevel.setOnClickListener(v -> {
                if (getContext() != null) {
                    showLevelUpgradeDialog(dataPrinoLiaBigCard.getName(), dataPrinoLiaBigCard.getLevelList());
                } else {
                    AppLogger.d(tag, "Level getContext() is null");
                }
            });
        } else {
            ivMarkLevel.setVisibility(View.GONE);
        }

        // Max is set before progress because ProgressBar clamps progress to the current max; in
        // the other order, an old smaller max would cut the new count.
        pbStarProgress.setMax(dataPrinoLiaBigCard.getGoodsLevelResp().getNextCount());
        pbStarProgress.setProgress(dataPrinoLiaBigCard.getGoodsLevelResp().getCount());

        // Negative values show as 0. With count 3 and nextCount 10 the text is "3/10", and the
        // span from index 0 to indexOf("/") = 1 colors only the "3". With count -2 it reads
        // "0/10".
        String current = Math.max(dataPrinoLiaBigCard.getGoodsLevelResp().getCount(), 0) + "/"
                + Math.max(dataPrinoLiaBigCard.getGoodsLevelResp().getNextCount(), 0);
        SpannableString spannableString = new SpannableString(current);
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FFCE8D)),
                0, current.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProgress.setText(spannableString);
        // Detached first for the same reason as the champion row, so a level view cached from an
        // earlier card can be added again.
        detachFromParent(levelView);
        addView(levelView);
    }

    /**
     * 上周Star。
     *
     * @param dataPrinoLiaBigCard 卡片数据。
     */
    private void addStarRow(DataPrinoLiaBigCard dataPrinoLiaBigCard) {
        // The star row needs a star user; without one it is skipped.
        if (dataPrinoLiaBigCard == null || dataPrinoLiaBigCard.getGoodStarUser() == null) {
            return;
        }
        if (starView == null) {
            starView = View.inflate(getContext(), R.layout.base_gift_big_card_star_layout, null);
        }
        View layoutStar = starView.findViewById(R.id.cl_card_info_star);
        AvatarImageView ivAvatar = starView.findViewById(R.id.iv_star_avatar);
        TextView tvName = starView.findViewById(R.id.tv_star_name);
        TextView tvTime = starView.findViewById(R.id.tv_start_time);
        ImageView ivMarkLevel = starView.findViewById(R.id.iv_star_mark);

        // The tap listener is set again on each call, so it holds the current card's goodsId. It
        // calls onPageChanged with page 0 and that id, then reports the tap; both read
        // clickListener when tapped, not when built.
        layoutStar.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onPageChanged(0, dataPrinoLiaBigCard.getGoodsId());
                reportLeaderboardClick(dataPrinoLiaBigCard.getGoodsId());
            }
        });

        // As with the champion row, the info icon shows only for non-empty star text, and the
        // dialog title comes from the star info string.
        if (!TextUtils.isEmpty(dataPrinoLiaBigCard.getGoodStarText())) {
            ivMarkLevel.setVisibility(View.VISIBLE);

            ivMarkLevel.setOnClickListener(v -> {
                if (getContext() != null) {
                    showMessageDialog(getContext().getString(R.string.base_gift_star_info),
                            dataPrinoLiaBigCard.getGoodStarText());
                } else {
                    AppLogger.d(tag, "Champion getContext() is null");
                }
            });
        } else {
            ivMarkLevel.setVisibility(View.GONE);
        }

        ivAvatar.setData(dataPrinoLiaBigCard.getGoodStarUser());
        tvName.setText(dataPrinoLiaBigCard.getGoodStarUser().getNickname());
        // Last-week time is passed to setText as it comes, with no date formatting, unlike the
        // champion and first-give times.
        tvTime.setText(dataPrinoLiaBigCard.getLastWeekTime());

        detachFromParent(starView);
        addView(starView);

    }

    /**
     * 稀有度。
     *
     * @param rarityStr 稀有度。
     */
    private void addRarityRow(String rarityStr) {
        // The rarity row shows only for non-empty text; the value is one line, cut with an
        // ellipsis at the end.
        if (!TextUtils.isEmpty(rarityStr)) {
            if (rarityView == null) {
                rarityView = View.inflate(getContext(), R.layout.base_gift_big_card_common_layout, null);
            }
            TextView tvName = rarityView.findViewById(R.id.tv_common_name);
            TextView tvValue = rarityView.findViewById(R.id.tv_common_value);
            tvValue.setText(rarityStr);
            tvValue.setEllipsize(TextUtils.TruncateAt.END);
            tvValue.setMaxLines(1);
            tvName.setText(getContext().getString(R.string.base_gift_info_rarity));
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.base_icon_gift_card_star);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvName.setCompoundDrawables(drawable, null, null, null);
                tvName.setCompoundDrawablePadding(DisplayUtils.dp2px(4));
            }

            detachFromParent(rarityView);
            addView(rarityView);
        }
    }

    /**
     * 宠物技能。
     *
     * @param skillStr 宠物技能。
     */
    private void addSkillRow(String skillStr) {
        // Same pattern as rarity: one-line, end-ellipsized value with a sword icon, and nothing
        // shown for an empty skill string.
        if (!TextUtils.isEmpty(skillStr)) {
            if (skillView == null) {
                skillView = View.inflate(getContext(), R.layout.base_gift_big_card_common_layout, null);
            }

            TextView tvName = skillView.findViewById(R.id.tv_common_name);
            TextView tvValue = skillView.findViewById(R.id.tv_common_value);
            tvValue.setText(skillStr);
            tvValue.setEllipsize(TextUtils.TruncateAt.END);
            tvValue.setMaxLines(1);
            tvName.setText(getContext().getString(R.string.base_gift_info_pet_skill));
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.base_icon_gift_card_sword);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvName.setCompoundDrawables(drawable, null, null, null);
                tvName.setCompoundDrawablePadding(DisplayUtils.dp2px(4));
            }

            detachFromParent(skillView);
            addView(skillView);
        }
    }

    /**
     * 价值。
     *
     * @param amountStr 价值。
     */
    private void addAmountRow(String amountStr) {
        // Amount is shown as the card supplies it, as one ellipsized line with a diamond icon; an
        // empty value hides the row.
        if (!TextUtils.isEmpty(amountStr)) {
            if (amountView == null) {
                amountView = View.inflate(getContext(), R.layout.base_gift_big_card_common_layout, null);
            }
            TextView tvName = amountView.findViewById(R.id.tv_common_name);
            TextView tvValue = amountView.findViewById(R.id.tv_common_value);
            tvValue.setText(amountStr);
            tvValue.setEllipsize(TextUtils.TruncateAt.END);
            tvValue.setMaxLines(1);
            tvName.setText(getContext().getString(R.string.base_gift_info_value));
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.base_icon_gift_card_diamond);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvName.setCompoundDrawables(drawable, null, null, null);
                tvName.setCompoundDrawablePadding(DisplayUtils.dp2px(4));
            }

            detachFromParent(amountView);
            addView(amountView);
        }
    }

    /**
     * 点亮数。
     *
     * @param collectCount 收集数。
     * @param isLightUpStatus 是否是点亮礼物。
     * @param isLimitLightUpStatus 是否是限定礼物。
     */
    private void addUnLockRow(long collectCount, boolean isLightUpStatus, boolean isLimitLightUpStatus) {
        // Shows only for a normal or limited light-up gift with a count above 0. A count of 0
        // hides the row even for a lit-up gift. The count is formatted into the light-up value
        // string.
        if ((isLightUpStatus || isLimitLightUpStatus) && collectCount > 0) {
            if (collectCountView == null) {
                collectCountView = View.inflate(getContext(), R.layout.base_gift_big_card_common_layout, null);
            }
            TextView tvName = collectCountView.findViewById(R.id.tv_common_name);
            TextView tvValue = collectCountView.findViewById(R.id.tv_common_value);
            tvValue.setText(getContext().getString(R.string.base_gift_card_light_up_value, collectCount));
            tvValue.setEllipsize(TextUtils.TruncateAt.END);
            tvValue.setMaxLines(1);
            tvName.setText(getContext().getString(R.string.base_gift_info_count));
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.base_icon_gift_card_count);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvName.setCompoundDrawables(drawable, null, null, null);
                tvName.setCompoundDrawablePadding(DisplayUtils.dp2px(4));
            }

            detachFromParent(collectCountView);
            addView(collectCountView);
        }
    }

    /**
     * 首次赠送：头像、昵称、时间。
     *
     * @param data 卡片数据。
     */
    private void addFirstGiveRow(DataPrinoLiaBigCard data) {
        // No null check on data here; addLightUpRows checks it first. The row needs a light-up
        // flag, a giving user and a createTime above 0.
        if ((data.isLightUpStatus() || data.isLimitLightUpStatus())
                && data.getUserResp() != null && data.getCreateTime() > 0) {
            if (firstReceiveView == null) {
                firstReceiveView = View.inflate(getContext(), R.layout.base_gift_big_card_first_receive_layout, null);
            }

            AvatarImageView ivAvatar = firstReceiveView.findViewById(R.id.iv_give_avatar);
            TextView tvName = firstReceiveView.findViewById(R.id.tv_give_name);
            TextView tvTime = firstReceiveView.findViewById(R.id.tv_first_give_time);

            ivAvatar.setData(data.getUserResp());
            tvName.setText(data.getUserResp().getNickname());
            // createTime is formatted with a date pattern read from the app's string resources,
            // not with TimeUtils as the champion time is.
            tvTime.setText(DateFormatter.format(data.getCreateTime(), AppResources.getInstance().getString(R.string.date_format_without_time2)));

            detachFromParent(firstReceiveView);
            addView(firstReceiveView);
        }
    }

    /**
     * 模式。
     *
     * @param introduce 模式。
     */
    private void addIntroduceRow(String introduce) {
        // Unlike rarity, skill and amount, the mode value has no line limit or ellipsis, so long
        // text wraps over several lines.
        if (!TextUtils.isEmpty(introduce)) {
            if (introduceView == null) {
                introduceView = View.inflate(getContext(), R.layout.base_gift_big_card_common_layout, null);
            }

            TextView tvName = introduceView.findViewById(R.id.tv_common_name);
            TextView tvValue = introduceView.findViewById(R.id.tv_common_value);

            tvValue.setText(introduce);
            tvName.setText(getContext().getString(R.string.base_gift_info_mode));
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.base_icon_gift_card_light);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvName.setCompoundDrawables(drawable, null, null, null);
                tvName.setCompoundDrawablePadding(DisplayUtils.dp2px(4));
            }

            detachFromParent(introduceView);
            addView(introduceView);
        }
    }

    /**
     * 应用。
     *
     * @param applicationStr 应用。
     */
    private void addApplicationRow(String applicationStr) {
        // Same as the mode row: the full value wraps without a limit, with the application icon
        // beside the label.
        if (!TextUtils.isEmpty(applicationStr)) {
            if (applicationView == null) {
                applicationView = View.inflate(getContext(), R.layout.base_gift_big_card_common_layout, null);
            }
            TextView tvName = applicationView.findViewById(R.id.tv_common_name);
            TextView tvValue = applicationView.findViewById(R.id.tv_common_value);

            tvValue.setText(applicationStr);
            tvName.setText(getContext().getString(R.string.base_gift_info_application));
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.base_gift_icon_card_application);

            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvName.setCompoundDrawables(drawable, null, null, null);
                tvName.setCompoundDrawablePadding(DisplayUtils.dp2px(4));
            }

            detachFromParent(applicationView);
            addView(applicationView);
        }
    }

    /**
     * 用法。
     *
     * @param usePatternStr 用法。
     */
    private void addUsePatternRow(String usePatternStr) {
        // Same as the mode row: the full value wraps without a limit, with the use-pattern icon
        // beside the label.
        if (!TextUtils.isEmpty(usePatternStr)) {
            if (usePatternView == null) {
                usePatternView = View.inflate(getContext(), R.layout.base_gift_big_card_common_layout, null);
            }
            TextView tvName = usePatternView.findViewById(R.id.tv_common_name);
            TextView tvValue = usePatternView.findViewById(R.id.tv_common_value);

            tvValue.setText(usePatternStr);
            tvName.setText(getContext().getString(R.string.base_gift_info_use_pattern));
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.base_gift_icon_card_use_pattern);

            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvName.setCompoundDrawables(drawable, null, null, null);
                tvName.setCompoundDrawablePadding(DisplayUtils.dp2px(4));
            }

            detachFromParent(usePatternView);
            addView(usePatternView);
        }
    }

    /**
     * Close button handler of the message dialog; it only dismisses and clears the dialog field.
     */
    private void onMessageDialogClose(View view) {
        dismissDialog();
    }

    /**
     * Close button handler of the level dialog; it does the same as the message dialog's handler.
     */
    private void onLevelDialogClose(View view) {
        dismissDialog();
    }

    /**
     * Does nothing for a null view or a parent that is not a ViewGroup; otherwise the view is
     * removed so it can be added somewhere else.
     */
    private void detachFromParent(View child) {
        if (child == null) {
            return;
        }

        if (child.getParent() instanceof ViewGroup) {
            ViewGroup oldGroup = (ViewGroup) child.getParent();
            oldGroup.removeView(child);
        }
    }

    /**
     * Used by the champion and star info icons. Any open dialog is dismissed first, so only one is
     * referenced. A tap outside also closes it; the field then keeps the closed dialog until the
     * next dismissDialog, which only sets it to null because isShowing is false.
     */
    private void showMessageDialog(String title, String message) {
        if (getContext() == null) {
            AppLogger.d(tag, "getContext is null");
            return;
        }

        dismissDialog();

        dialog = new CommonUseDialog(getContext());
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle(title)
                .setTitleStyle(Typeface.BOLD)
                .setMessge(message)
                .setMessageGravity(Gravity.START)
                .setCloseBtnVisibility(View.VISIBLE)
                .setCloseBtnClickListener(v -> onMessageDialogClose(v))
                .hideButtonView()
                .setMsgContentMargin(DisplayUtils.dp2px(8), DisplayUtils.dp2px(6), DisplayUtils.dp2px(8), DisplayUtils.dp2px(20))
                .show();
    }

    /**
     * Builds a header with the card name, then one line per entry with (i, i+1, limit). limit is
     * the first value, or the difference from the one before, floored at 0. For [10, 30, 25] the
     * limits are 10, 20 and 0. The message is passed as a plain string.
     */
    private void showLevelUpgradeDialog(String name, List<Integer> integerList) {
        if (getContext() == null) {
            AppLogger.d(tag, "getContext is null");
            return;
        }

        // An empty or null list returns before dismissDialog, so an open dialog stays as it is.
        if (integerList == null || integerList.size() == 0) {
            return;
        }

        dismissDialog();

        SpannableStringBuilder spannableStringBuilder
                = new SpannableStringBuilder(getContext().getString(R.string.base_wake_gift_upgrade_level, name));
        int loopTime = integerList.size();
        for (int i = 0; i < loopTime; i++) {
            int limit = 0;
            if (i == 0) {
                limit = integerList.get(i);
            } else {
                limit = integerList.get(i) - integerList.get(i - 1);
                if (limit < 0) {
                    limit = 0;
                }
            }
            spannableStringBuilder.append("\n");
            spannableStringBuilder.append(getContext().getString(R.string.base_wake_gift_upgrade_level_tips, i, i + 1, limit));
        }

        dialog = new CommonUseDialog(getContext());
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle(getContext().getString(R.string.base_wake_gift_level))
                .setTitleStyle(Typeface.BOLD)
                .setMessge(spannableStringBuilder.toString())
                .setMessageGravity(Gravity.START)
                .setCloseBtnVisibility(View.VISIBLE)
                .setCloseBtnClickListener(v -> onLevelDialogClose(v))
                .hideButtonView()
                .setMsgContentMargin(DisplayUtils.dp2px(8), DisplayUtils.dp2px(6), DisplayUtils.dp2px(8), DisplayUtils.dp2px(20))
                .show();
    }

    /**
     * Only updates the star widget with level, awake flag and max level; the progress bar and
     * count text stay as setData left them. It does nothing until setData has built the level row,
     * and it does not apply the level > 0 check.
     */
    public void refreshLevel(DataPrinoLiaBigCard dataPrinoLiaBigCard) {
        if (dataPrinoLiaBigCard == null || dataPrinoLiaBigCard.getGoodsLevelResp() == null) {
            return;
        }
        if (levelView != null) {
            GiftGradeStarView giftGradeStarView = levelView.findViewById(R.id.view_star_level);
            giftGradeStarView
                    .updateLevel(dataPrinoLiaBigCard.getGoodsLevelResp().getLevel(),
                            dataPrinoLiaBigCard.getGoodsAwakeResp() != null
                                    && dataPrinoLiaBigCard.getGoodsAwakeResp().isAwakened(),
                            dataPrinoLiaBigCard.getGoodsLevelResp().getMaxLevel());
        }
    }

    /**
     * Sets the field to null even when the dialog is no longer showing, so the next show starts
     * fresh.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * All rows are removed first, so a null card or a missing context leaves the view empty. The
     * order of the calls below sets the row order on screen.
     */
    public void setData(DataPrinoLiaBigCard dataPrinoLiaBigCard) {
        if (getChildCount() > 0) {
            removeAllViews();
        }

        if (dataPrinoLiaBigCard == null) {
            return;
        }

        if (getContext() == null) {
            AppLogger.d(tag, "context is null");
            return;
        }

        addLevelRow(dataPrinoLiaBigCard);
        addChampionRow(dataPrinoLiaBigCard);
        addStarRow(dataPrinoLiaBigCard);
        addRarityRow(dataPrinoLiaBigCard.getRarityName());
        addSkillRow(dataPrinoLiaBigCard.getSkillName());
        addAmountRow(dataPrinoLiaBigCard.getAmount());

        addLightUpRows(dataPrinoLiaBigCard);
        addIntroduceRow(dataPrinoLiaBigCard.getIntroduce());
        addCollectibleNoRow(dataPrinoLiaBigCard.getCollectibleNoResp());
        addApplicationRow(dataPrinoLiaBigCard.getApplication());
        addUsePatternRow(dataPrinoLiaBigCard.getUsePattern());
    }

    /**
     * Groups the two light-up rows; the null check here keeps addFirstGiveRow, which uses data
     * directly, from getting null.
     */
    private void addLightUpRows(DataPrinoLiaBigCard data) {
        if (data == null) {
            return;
        }

        addUnLockRow(data.getCollectCount(), data.isLightUpStatus(), data.isLimitLightUpStatus());
        addFirstGiveRow(data);

    }

    /**
     * The star row reads this field when tapped, so a callback set after setData still applies to
     * rows already built.
     */
    public void setGiftBigCardClickListener(PrinoLiaCallback callback) {
        this.clickListener = callback;
    }

    /**
     * After this, star-row taps neither change the page nor send analytics until a new callback is
     * set.
     */
    public void clearClickListener() {
        clickListener = null;
    }

    /**
     * Sends one analytics event for the star row tap, on the "default" page, with value "1" and an
     * "id" parameter holding the card id as a string.
     */
    public void reportLeaderboardClick(long bigCardId) {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("id", String.valueOf(bigCardId));
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", "click_gift_card_giftleaderboard_more")
                        .setValue("1").setParams(map).send();
    }
}
