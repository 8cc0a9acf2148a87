/*
 * Fills a player card on the PK result screen with avatar and nickname, the PK level icon and star
 * levels, a win, loss or draw badge or a win-streak count, capped power and rank, the win rate,
 * and a score progress bar. Callers use bind, which runs four private binders in a fixed order.
 * Each binder returns early on a null argument, so its part of the card keeps whatever it showed
 * before. Taps on the avatar or nickname reach the Callback2 set through setOnCallback, together
 * with which of the two views was tapped. The level icon URL comes from PK settings stored as JSON
 * in shared preferences.
 */
package com.solrino.room.pk.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.SpUtils;
import com.solrino.data.pk.DataPlayerPkInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.pk.data.DataPkSettings;
import com.solrino.room.pk.part.PkSettingsCache;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.pk.StarLevelView;
import com.solrino.ui.progress.HorizontalProgressBar;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import ui.click.DebouncedClickListener;

/**
 * Description PK结果页面的用户信息卡片，由头像、昵称、PK战绩、当前战力、当前排名、胜率组成
 */
public class PkDetailInfoCard extends FrameLayout {

    // 默认显示的数字上限，超出后使用小字体显示
    private static final int SHORT_NUMBER_LIMIT = 99;
    /**
     * Sizes in sp, turned into pixels with DensityUtils just before use; the large size is for
     * streaks of at most SHORT_NUMBER_LIMIT.
     */
    private static final int LARGE_TEXT_SIZE = 32;
    private static final int SMALL_TEXT_SIZE = 24;
    /**
     * Streak counts above this are shown as this value, so 12000 is displayed as 9999.
     */
    private static final int MAX_DISPLAY_NUMBER = 9999;
    /**
     * Power above this is shown as this value, so 150000 is displayed as 99999.
     */
    private static final int SCORE_LIMIT = 99999; // 战力上限
    private static final int RANK_LIMIT = 99999; // 排名上限
    /**
     * Type codes passed to Callback2: TYPE_ANCHOR for a tap on the avatar, TYPE_OTHER for a tap on
     * any other view that carries the listener, which here means the nickname.
     */
    public static final int TYPE_ANCHOR = 1; // 点击主播头像
    public static final int TYPE_OTHER = 2; // 点击昵称
    private static final String TAG = "PkDetailInfoCard";
    /**
     * Kept from the constructor and used to look up strings and convert sp to px in the binders.
     */
    private Context context;

    private ImageView pkLevelIcon; // PK等级图标
    private AvatarImageView avatar;
    private TextView anchorName;

    private ViewGroup statusLayout;
    private ImageView pkResultIcon; // 胜利、失败、平局图标
    private TextView winCountView; // 当前连胜场次

    private TextView combatValueView; // 当前战力
    private TextView rankValueView; // 当前排名
    private TextView winRateValueView; // 当前胜率数字部分
    private TextView winRateView; // 当前胜率文字部分

    private HorizontalProgressBar progressBar;
    private StarLevelView currentLevelView; // 当前等级
    private StarLevelView nextLevelView; // 下一等级
    private StarLevelView pkLevelView; // pk等级

    /**
     * Null until setOnCallback is called; taps made before then are ignored.
     */
    private Callback2 callback;

    public void setOnCallback(Callback2 callback) {
        this.callback = callback;
    }

    public interface Callback2 {
        void onCallback(int type, DataLogin userInfo);
    }

    public PkDetailInfoCard(@NonNull Context context) {
        this(context, null);
    }

    public PkDetailInfoCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkDetailInfoCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with this view as the attached parent has to come before findViews, which
        // looks the children up inside it.
        LayoutInflater.from(context)
                .inflate(R.layout.live_pk_detail_info_card, this, true);
        findViews();
    }

    private void findViews() {
        pkLevelIcon = findViewById(R.id.iv_pk_level);
        avatar = findViewById(R.id.iv_anchor);
        anchorName = findViewById(R.id.anchor_name);

        statusLayout = findViewById(R.id.status_layout);
        pkResultIcon = findViewById(R.id.iv_pk_result);
        winCountView = findViewById(R.id.tv_win_count);

        combatValueView = findViewById(R.id.tv_current_combat_value);
        rankValueView = findViewById(R.id.tv_current_rank_value);
        winRateValueView = findViewById(R.id.tv_win_rate_value);
        winRateView = findViewById(R.id.tv_win_rate);

        progressBar = findViewById(R.id.pk_detail_progressBar);
        currentLevelView = findViewById(R.id.current_level);
        nextLevelView = findViewById(R.id.next_level);
        pkLevelView = findViewById(R.id.pk_level);
    }

    private void bindAnchor(final DataLogin userInfo) {
        if (userInfo == null) {
            return;
        }

        // One listener serves both views and tells them apart by view id. It captures this
        // userInfo, so each bind call replaces the listener with one for the new user.
        DebouncedClickListener listener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (v == null) {
                    return;
                }
                if (callback != null) {
                    int type = v.getId() == R.id.iv_anchor ? TYPE_ANCHOR : TYPE_OTHER;
                    callback.onCallback(type, userInfo);
                }
            }
        };

        if (avatar != null) {
            avatar.setData(userInfo);
            avatar.setOnClickListener(listener);
        }

        if (anchorName != null) {
            anchorName.setText(userInfo.getNickname());
            anchorName.setOnClickListener(listener);
        }
    }

    /**
     * 显示PK等级与PK结果。
     *
     * @param scoreInfo  pk详细信息
     * @param resultType 胜负或者平局
     * @param mode       pk模式
     */
    private void bindResult(DataPlayerPkInfo scoreInfo, int resultType, int mode) {
        if (scoreInfo == null) {
            return;
        }

        // Reads the saved PK settings JSON on every bind; if it cannot be parsed to a settings
        // object, the level icon is left unchanged.
        String prefValue = SpUtils.get(getContext(), "PrefsPkSettings", "");
        if (prefValue != null) {
            DataPkSettings pkSettings = GsonUtil.fromJson(prefValue, DataPkSettings.class);
            if (pkSettings != null) {
                List<String> icons = pkSettings.getPkLevelIconList();
                // Big levels count from 1 while the icon list counts from 0, so big level 3 uses
                // icons.get(2). A level of 0 or one past the list end shows no icon.
                int index = scoreInfo.getBigLevel() - 1;
                if (icons != null && index >= 0 && index < icons.size()) {
                    UxinImageLoader.getInstance().displayWithSize(pkLevelIcon, icons.get(index),
                            0, 100, 89);
                }
            }
        }

        // Only the PK level view gets the 15sp white text; the current and next level views keep
        // their own styling and differ only by the true/false flag.
        pkLevelView.setLevelTextSize(15);
        pkLevelView.setLevelNameTextSize(15);
        pkLevelView.setLevelTextColor(getContext().getResources().getColor(R.color.white));
        pkLevelView.setLiveUserPkResp(scoreInfo,
                getResources().getDrawable(R.drawable.kl_icon_live_pk_popup_star_red_small));
        currentLevelView.setPKDialogUserPkResp(scoreInfo, getResources().getDrawable(R.drawable.kl_icon_live_pk_popup_star_red_small), true);
        nextLevelView.setPKDialogUserPkResp(scoreInfo, getResources().getDrawable(R.drawable.kl_icon_live_pk_popup_star_red_small), false);

        // pk结果
        if (resultType == 0) { // 平局
            pkResultIcon.setImageResource(R.drawable.icon_live_pk_draw);
        } else if (resultType == 1) {
            // 胜利
            int count = scoreInfo.getWinStreakCount();
            // A win shows the plain win icon when there is no streak, or when mode is 5 whatever
            // the streak.
            if (count < 1 || mode == 5) {
                pkResultIcon.setImageResource(R.drawable.icon_live_pk_win);
            } else {
                // 显示当前连胜场数
                winCountView.setVisibility(View.VISIBLE);
                // Clamps before formatting and sizing, so a streak of 12000 is formatted as 9999
                // and gets the small size.
                int number = count > MAX_DISPLAY_NUMBER ? MAX_DISPLAY_NUMBER : count;
                String text = String.format(context.getString(R.string.streak_count), NumberFormatUtil.formatInt(number));
                SpannableString spannable = new SpannableString(text);
                int textSize = getStreakTextSize(number);
                textSize = DensityUtils.spToPx(context, textSize);
                // Both spans start at index 1, so the first character of the formatted streak text
                // keeps the view's own size and style, while the rest becomes bold at 32sp or
                // 24sp.
                spannable.setSpan(new AbsoluteSizeSpan(textSize), 1, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new StyleSpan(Typeface.BOLD), 1, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                winCountView.setText(spannable);
            }
        } else if (resultType == 2) {
            // 失败
            pkResultIcon.setImageResource(R.drawable.icon_live_pk_lose);
        } else if (resultType == -1) {
            // With no result, the status row is hidden when there is no streak; otherwise it shows
            // the streak count the same way as a win does.
            int count = scoreInfo.getWinStreakCount();
            if (count < 1) {
                statusLayout.setVisibility(View.GONE);
            } else {
                winCountView.setVisibility(View.VISIBLE);
                int number = count > MAX_DISPLAY_NUMBER ? MAX_DISPLAY_NUMBER : count;
                String text = String.format(context.getString(R.string.streak_count), NumberFormatUtil.formatInt(number));
                SpannableString spannable = new SpannableString(text);
                int textSize = getStreakTextSize(number);
                textSize = DensityUtils.spToPx(context, textSize);
                spannable.setSpan(new AbsoluteSizeSpan(textSize), 1, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new StyleSpan(Typeface.BOLD), 1, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                winCountView.setText(spannable);
            }
        }
    }

    // 连胜场次>99，使用小字号
    private int getStreakTextSize(int number) {
        // For example, 99 gives LARGE_TEXT_SIZE (32) and 100 gives SMALL_TEXT_SIZE (24).
        return number > SHORT_NUMBER_LIMIT ? SMALL_TEXT_SIZE : LARGE_TEXT_SIZE;
    }

    private void bindProgress(DataPlayerPkInfo scoreInfo) {
        if (scoreInfo == null) {
            return;
        }

        // 设置PK积分进度条
        int bigLevel = scoreInfo.getBigLevel();
        // The bar runs from the current level's floor score to the next level's floor score and is
        // filled up to the current score. Its progress colour comes from the cached colour for the
        // big level.
        int levelColor = PkSettingsCache.getPkLevelColor(bigLevel);
        int floorScore = scoreInfo.getNextFloorScore();
        progressBar.setMax(floorScore);
        progressBar.setMin(scoreInfo.getFloorScore());
        progressBar.setBackgroundColor(getResources().getColor(R.color.color_33FFFFFF));
        progressBar.setProgressColor(levelColor);

        int currentScore = scoreInfo.getScore();
        progressBar.setProgress(currentScore);
    }

    private void bindScore(DataPlayerPkInfo scoreInfo) {
        if (scoreInfo == null) {
            return;
        }

        // 战力
        int combatValue = scoreInfo.getScore();
        // Caps power at SCORE_LIMIT, so 123456 is displayed as 99999.
        combatValue = Math.min(combatValue, SCORE_LIMIT);
        String valueText = NumberFormatUtil.formatInt(combatValue);
        combatValueView.setText(valueText);

        // 排名
        long rank = scoreInfo.getRank();
        // A rank that is missing (0 or below) or above the limit is shown as RANK_LIMIT, so both 0
        // and 150000 are displayed as 99999.
        if (rank > RANK_LIMIT || rank <= 0) {
            rank = RANK_LIMIT;
        }
        String rankText = NumberFormatUtil.formatLong(rank);
        rankValueView.setText(rankText);

        // 胜率
        double winRate = scoreInfo.getWinRatio();
        int wins = scoreInfo.getWinsCount();
        int total = scoreInfo.getTotalCount();
        // The win ratio is expected as a fraction from 0 to 1. The text beside it is built from
        // the raw win and total counts and is not derived from the ratio.
        winRateValueView.setText(String.valueOf(formatPercent(winRate)));
        winRateView.setText(context.getString(R.string.str_win_rate, String.valueOf(wins), String.valueOf(total)));
    }

    /**
     * Single public entry point. The anchor binder uses only userInfo, and the other three binders
     * use only scoreInfo.
     */
    public void bind(DataLogin userInfo, DataPlayerPkInfo scoreInfo, int resultType, int mode) {
        bindAnchor(userInfo);
        bindResult(scoreInfo, resultType, mode);
        bindScore(scoreInfo);
        bindProgress(scoreInfo);
    }

    // 显示整数百分比，带"%"号
    public static String formatPercent(double ratio) {
        // The "0%" pattern multiplies by 100 and keeps no decimals, so 0.456 gives "46%" and 1.0
        // gives "100%".
        NumberFormat format = new DecimalFormat("0%");
        return format.format(ratio);
    }
}
