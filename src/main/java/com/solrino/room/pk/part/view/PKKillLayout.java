/*
 * A horizontal bar that shows this side's PK standing: a lead or lag label, the absolute score
 * gap, and the kill threshold after a slash. update works out which of the response's sponsor and
 * opponent scores belongs to this side from isSponsor. It then sets the background, label, colours
 * and both texts in one pass and returns whether this side leads. The constructor inflates the
 * layout into this view and caches the three child TextViews that update writes to.
 */
package com.solrino.room.pk.part.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.room.R;
import com.solrino.room.pk.data.DataRoomPkResp;

/**
 * PK击杀布局，包含两种状态
 *
 * <p>领先状态：红色背景 文案 [领先] 差值 [123456] （超过设定值变红）/ [1000]
 *
 * <p>落后状态：蓝色背景 文案 [落后] 差值 [123456] （超过设定值变蓝）/ [1000]
 *
 * @see #update(DataRoomPkResp, boolean) 更新数据
 */
public class PKKillLayout extends LinearLayout {
    /**
     * Field initializers run right after the super constructor returns, so getResources already
     * works here, and each colour is resolved once per view.
     */
    private final int redColor = getResources().getColor(R.color.color_FF8383);
    private final int blueColor = getResources().getColor(R.color.color_9EBBFB);
    private final int whiteAlphaColor = getResources().getColor(R.color.white_80alpha);
    private final TextView leadingStateView;
    private final TextView differenceView;
    private final TextView scoreView;

    public PKKillLayout(Context context) {
        this(context, null);
    }

    public PKKillLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKKillLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true puts the inflated children inside this view, so the findViewById calls
        // below find them directly.
        LayoutInflater.from(context).inflate(R.layout.room_layout_kill, this, true);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        leadingStateView = findViewById(R.id.leading_state);
        differenceView = findViewById(R.id.difference_tv);
        scoreView = findViewById(R.id.score_tv);
    }

    /**
     * 更新PK击杀状态
     *
     * @param resp API返回数据
     * @param isSponsor 是否为发起方
     * @return true: 领先，false: 落后
     */
    public boolean update(@NonNull DataRoomPkResp resp, boolean isSponsor) {
        long killScore = resp.getKillScore();
        long selfScore; // 己方积分
        long oppositeScore; // 对方积分
        // The response stores scores by role, not by viewer; a non-sponsor swaps them so selfScore
        // always belongs to this side.
        if (isSponsor) {
            selfScore = resp.getSponsorScore();
            oppositeScore = resp.getOpponentScore();
        } else {
            selfScore = resp.getOpponentScore();
            oppositeScore = resp.getSponsorScore();
        }
        long scoreGap = selfScore - oppositeScore; // 分差
        // A tie (gap 0) therefore gets the red leading style.
        boolean isLead = scoreGap >= 0; // 大于等于0则领先
        long gap = Math.abs(scoreGap);
        if (isLead) {
            // 红色
            setBackgroundResource(R.drawable.room_rect_pk_kill_red);
            leadingStateView.setTextColor(redColor);
            leadingStateView.setText(R.string.room_pk_kill_leading);
            // Example: self 1500, opposite 400 and killScore 1000 give a gap of 1100 ≥ 1000, so
            // the difference turns red. With opposite 800 the gap is 700, and it stays
            // white-alpha.
            if (gap >= killScore) {
                differenceView.setTextColor(redColor);
            } else {
                differenceView.setTextColor(whiteAlphaColor);
            }
        } else {
            // 蓝色
            setBackgroundResource(R.drawable.room_rect_pk_kill_blue);
            leadingStateView.setTextColor(blueColor);
            leadingStateView.setText(R.string.room_pk_kill_lagging);
            // Mirror of the lead branch: self 200, opposite 1500 and killScore 1000 give a gap of
            // 1300, shown in blue.
            if (gap >= killScore) {
                differenceView.setTextColor(blueColor);
            } else {
                differenceView.setTextColor(whiteAlphaColor);
            }
        }
        // The threshold text depends only on killScore, after a "/ " prefix, whichever side leads.
        scoreView.setText(String.format("/ %s", NumberFormatUtils.formatNumber(killScore)));
        // The absolute gap is shown, so a lagging side also sees a positive number; only the label
        // tells lead from lag.
        differenceView.setText(NumberFormatUtils.formatNumber(gap));
        return isLead;
    }
}
