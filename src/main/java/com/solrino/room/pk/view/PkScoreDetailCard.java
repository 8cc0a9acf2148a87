/*
 * Shows the score breakdown after a PK: a summary line with the total change highlighted, then up
 * to seven pairs of item name and value. bind hides the whole card for a null detail. Otherwise it
 * resets row visibility and fills either the win layout (all seven rows) or the defeat layout
 * (four rows, the fourth only when there is an escape score). Row visibility is reset first
 * because the same card can be bound again. bindDraw is a separate path that hides the divider and
 * forecast card and sets only the summary text. The forecast flag swaps the summary prefix for its
 * forecast wording.
 */
package com.solrino.room.pk.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.room.R;
import com.solrino.room.pk.data.DataPkScoreDetail;
import com.solrino.room.utils.SignedNumberFormat;

/**
 * Description Pk结算详情，积分变动详情
 */
public class PkScoreDetailCard extends FrameLayout {

    /**
     * Used to look up summary strings; item names are set directly from resource ids.
     */
    private final Context context;

    private TextView resultScoreView; // pk积分变化结果，显示"pk胜利，积分+xxx"
    private View dividerLine; // 分割线
    private ViewGroup forecastCard; // 预测卡片
    private TextView scoreName1View;
    private TextView scoreDetail1View;
    private TextView scoreName2View;
    private TextView scoreDetail2View;
    private TextView scoreName3View;
    private TextView scoreDetail3View;
    private TextView scoreName4View;
    private TextView scoreDetail4View;
    private TextView scoreName5View;
    private TextView scoreDetail5View;
    private TextView scoreName6View;
    private TextView scoreDetail6View;
    private TextView scoreName7View;
    private TextView scoreDetail7View;

    public PkScoreDetailCard(@NonNull Context context) {
        this(context, null);
    }

    public PkScoreDetailCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkScoreDetailCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.live_pk_score_detail_card, this, true);
        findViews();
    }

    private void findViews() {
        resultScoreView = findViewById(R.id.tv_pk_result_score);
        dividerLine = findViewById(R.id.line);
        forecastCard = findViewById(R.id.result_forecast_card);
        // The forecast card and its centre guideline get these backgrounds once, here, so every
        // later bind keeps them.
        forecastCard.setBackgroundResource(R.color.transparent);
        View centerGuideline = forecastCard.findViewById(R.id.guide_center);
        centerGuideline.setBackgroundResource(R.color.color_1AFFFFFF);
        // 积分项目
        scoreName1View = findViewById(R.id.tv_score_name_1);
        scoreName2View = findViewById(R.id.tv_score_name_2);
        scoreName3View = findViewById(R.id.tv_score_name_3);
        scoreName4View = findViewById(R.id.tv_score_name_4);
        scoreName5View = findViewById(R.id.tv_score_name_5);
        scoreName6View = findViewById(R.id.tv_score_name_6);
        scoreName7View = findViewById(R.id.tv_score_name_7);
        // 积分变化
        scoreDetail1View = findViewById(R.id.tv_score_detail_1);
        scoreDetail2View = findViewById(R.id.tv_score_detail_2);
        scoreDetail3View = findViewById(R.id.tv_score_detail_3);
        scoreDetail4View = findViewById(R.id.tv_score_detail_4);
        scoreDetail5View = findViewById(R.id.tv_score_detail_5);
        scoreDetail6View = findViewById(R.id.tv_score_detail_6);
        scoreDetail7View = findViewById(R.id.tv_score_detail_7);
    }

    /**
     * 显示失败时的积分变化情况
     *
     * @param detail          详情
     * @param isFirstInFamily 为true时显示预测文案
     */
    private void bindDefeat(DataPkScoreDetail detail, boolean isFirstInFamily) {
        if (detail == null) {
            return;
        }

        // The total is appended as it comes, with no sign added, so a value of -30 shows as "-30".
        int penalty = detail.getTotalScore(); // 惩罚分

        int resultStrId;
        // The forecast wording replaces only the prefix text; the highlighted number and the rows
        // are bound the same way in both cases.
        if (isFirstInFamily) {
            resultStrId = R.string.pk_forecast_defeat_score_change;
        } else {
            resultStrId = R.string.pk_defeat_score_change; // PK失败，积分-xxx
        }

        String part1 = context.getString(resultStrId);
        String part2 = String.valueOf(penalty);
        SpannableStringBuilder spannable = new SpannableStringBuilder(part1 + part2);

        // The colour and bold spans cover only the appended number, from the end of the prefix to
        // the end of the text. For a 10-character prefix and "-30", that is indices 10 to 13.
        int start = part1.length();
        int end = spannable.length();
        ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.color_75C2FF));
        spannable.setSpan(fcs, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan ss = new StyleSpan(Typeface.BOLD);
        spannable.setSpan(ss, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        resultScoreView.setText(spannable);

        // 基础积分
        scoreName1View.setText(R.string.pk_base_score);
        // Defeat rows go through formatSignedInt, while win rows use formatNonNegative.
        scoreDetail1View.setText(SignedNumberFormat.formatSignedInt(detail.getBasicScore()));

        // 诛杀惩罚分
        scoreName2View.setText(R.string.pk_slayed_score);
        scoreDetail2View.setText(SignedNumberFormat.formatSignedInt(detail.getKillScore()));

        // 境界差距积分
        scoreName3View.setText(R.string.pk_level_gap_score);
        scoreDetail3View.setText(SignedNumberFormat.formatSignedInt(detail.getLevelGapScore()));

        // 逃跑惩罚积分
        if (detail.getRunAwaySocre() != 0) {
            scoreName4View.setText(R.string.pk_escape_score);
            scoreDetail4View.setText(SignedNumberFormat.formatSignedInt(detail.getRunAwaySocre()));
        } else {
            scoreName4View.setVisibility(View.GONE);
            scoreDetail4View.setVisibility(View.GONE);
        }
    }

    /**
     * 显示胜利时的积分变化情况
     *
     * @param detail          详情
     * @param isFirstInFamily 为true时显示预测文案
     */
    private void bindWin(DataPkScoreDetail detail, boolean isFirstInFamily) {
        if (detail == null) {
            return;
        }

        // The total is appended after the "+", so 25 shows as "+25"; the highlight is red-toned
        // here and blue-toned for a defeat.
        int income = detail.getTotalScore(); // 奖励分数

        int resultStrId;
        if (isFirstInFamily) {
            resultStrId = R.string.pk_forecast_win_score_change;
        } else {
            resultStrId = R.string.pk_win_score_change; // PK胜利，积分+xxx
        }

        String part1 = context.getString(resultStrId);
        String part2 = "+" + income;
        SpannableStringBuilder builder = new SpannableStringBuilder(part1 + part2);

        // As in the defeat case, the spans cover only "+" and the number that follows the prefix.
        int start = part1.length();
        int end = builder.length();
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.color_FF8383));
        builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        builder.setSpan(boldSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        resultScoreView.setText(builder);

        // 基础积分
        scoreName1View.setText(R.string.pk_base_score);
        // A win fills rows 1 to 7 in this order: base, streak, level gap, streak shutdown, kill,
        // first win and pet talent.
        scoreDetail1View.setText(SignedNumberFormat.formatNonNegative(detail.getBasicScore()));

        // 连胜奖励积分
        scoreName2View.setText(R.string.pk_win_streak_score);
        scoreDetail2View.setText(SignedNumberFormat.formatNonNegative(detail.getStreakWinScore()));

        // 境界差距积分
        scoreName3View.setText(R.string.pk_level_gap_score);
        scoreDetail3View.setText(SignedNumberFormat.formatNonNegative(detail.getLevelGapScore()));

        // 终结连胜奖励积分
        scoreName4View.setText(R.string.pk_shutdown_score);
        scoreDetail4View.setText(SignedNumberFormat.formatNonNegative(detail.getEndStreakWinScore()));

        // 诛杀奖励积分
        scoreName5View.setText(R.string.pk_kill_score);
        scoreDetail5View.setText(SignedNumberFormat.formatNonNegative(detail.getKillScore()));

        // 首胜奖励积分
        scoreName6View.setText(R.string.pk_first_win_score);
        scoreDetail6View.setText(SignedNumberFormat.formatNonNegative(detail.getFirstWinScore()));

        // 宠物天赋积分
        scoreName7View.setText(R.string.pk_pet_talent);
        scoreDetail7View.setText(SignedNumberFormat.formatNonNegative(detail.getPetTalentScore()));
    }

    /**
     * Shows or hides rows 5–7. A defeat uses only rows 1–4, so they are hidden before the defeat
     * details are bound.
     */
    private void setScoreDetailsVisibility(int visibility) {
        // Names and values are hidden or shown together, so a row never appears half empty.
        scoreName5View.setVisibility(visibility);
        scoreName6View.setVisibility(visibility);
        scoreName7View.setVisibility(visibility);
        scoreDetail5View.setVisibility(visibility);
        scoreDetail6View.setVisibility(visibility);
        scoreDetail7View.setVisibility(visibility);
    }

    /**
     * 显示分数变化
     *
     * @param scoreDetail           积分详情，为null时隐藏卡片
     * @param isAttackerVictory     attack是否胜利
     * @param isFirstResultInFamily 为true时显示预测文案
     */
    public void bind(DataPkScoreDetail scoreDetail, boolean isAttackerVictory, boolean isFirstResultInFamily) {
        // A null detail hides the card; any non-null detail makes it visible again.
        if (scoreDetail == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);

        // Rows 1–7 are all filled for a win; a defeat fills rows 1–4 only. Row 4 is shown again
        // because an earlier defeat without an escape score hid it.
        scoreName4View.setVisibility(View.VISIBLE);
        scoreDetail4View.setVisibility(View.VISIBLE);
        // Visibility is set before the binder runs, so a defeat never shows leftover values from
        // an earlier win in rows 5 to 7.
        setScoreDetailsVisibility(isAttackerVictory ? View.VISIBLE : View.GONE);
        if (isAttackerVictory) { // 显示胜利详情
            bindWin(scoreDetail, isFirstResultInFamily);
        } else { // 显示失败详情
            bindDefeat(scoreDetail, isFirstResultInFamily);
        }
    }

    /**
     * Changes only the divider, the forecast card and the summary text. It leaves the card's own
     * visibility and all rows untouched, and a later bind does not show the divider or forecast
     * card again.
     */
    public void bindDraw() {
        dividerLine.setVisibility(View.GONE);
        forecastCard.setVisibility(View.GONE);
        resultScoreView.setText(R.string.pk_draw_score_change);
    }
}
