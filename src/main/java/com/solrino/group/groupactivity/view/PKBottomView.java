package com.solrino.group.groupactivity.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.data.party.DataPartyInfo;
import com.solrino.data.party.DataPartyOption;

import java.util.List;

/**
 * Vote area of a PK party: a vote button for each side and, between them, a bar splitting the
 * votes cast so far. Once the user has voted (or the party has ended) the buttons stop taking
 * clicks; a click on the bar is the area's own action.
 */
public class PKBottomView extends LinearLayout implements View.OnClickListener {

    /**
     * Activity status of a party that has ended.
     */
    private static final int STATUS_ENDED = 3;

    private final TextView leftVoteView;
    private final TextView rightVoteView;
    private final TextProgressView progressView;

    private VoteListener voteListener;

    public PKBottomView(Context context) {
        this(context, null);
    }

    public PKBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int height = DensityUtils.dip2px(context, 28);
        int gap = DensityUtils.dip2px(context, 8);

        leftVoteView = createVoteView(context);
        addView(leftVoteView, new LayoutParams(LayoutParams.WRAP_CONTENT, height));

        progressView = new TextProgressView(context);
        // The slant of the split, as event management's rows give it; with none onDraw divides by tan(0).
        progressView.setAngle(80);
        progressView.setUpColor(Color.parseColor("#FF8383"));
        progressView.setDownColor(Color.parseColor("#6FA8FF"));
        progressView.setTextColor(Color.WHITE);
        LayoutParams barParams = new LayoutParams(0, height, 1);
        barParams.leftMargin = gap;
        barParams.rightMargin = gap;
        addView(progressView, barParams);

        rightVoteView = createVoteView(context);
        addView(rightVoteView, new LayoutParams(LayoutParams.WRAP_CONTENT, height));

        leftVoteView.setOnClickListener(this);
        rightVoteView.setOnClickListener(this);
        progressView.setOnClickListener(this);
    }

    private static TextView createVoteView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dip2px(context, 12);
        view.setPadding(padding, 0, padding, 0);
        view.setText("+1");
        return view;
    }

    public void setVoteListener(VoteListener voteListener) {
        this.voteListener = voteListener;
    }

    /**
     * Shows the first two options' counts; an ended party takes no more votes.
     */
    public void setData(DataPartyInfo partyInfo) {
        if (partyInfo == null) {
            return;
        }
        long leftCount = 0;
        long rightCount = 0;
        List<DataPartyOption> options = partyInfo.getOptions();
        if (options != null && options.size() >= 2 && options.get(0) != null && options.get(1) != null) {
            leftCount = options.get(0).getVoteCount();
            rightCount = options.get(1).getVoteCount();
        }
        updateProgress(partyInfo.getActivityStatus() == STATUS_ENDED, leftCount, rightCount);
    }

    /**
     * @param clickOut true once no more votes can be cast here (voted, or the party ended)
     */
    public void updateProgress(boolean clickOut, long op1VoteCount, long op2VoteCount) {
        leftVoteView.setEnabled(!clickOut);
        rightVoteView.setEnabled(!clickOut);
        long total = op1VoteCount + op2VoteCount;
        // With no votes yet the bar stands at the middle.
        progressView.setFraction(total > 0 ? (double) op1VoteCount / total : 0.5D);
        progressView.setLeftText(NumberFormatUtil.formatCount(op1VoteCount));
        progressView.setRightText(NumberFormatUtil.formatCount(op2VoteCount));
    }

    @Override
    public void onClick(View v) {
        if (voteListener == null) {
            return;
        }
        if (v == leftVoteView) {
            voteListener.onLeftVoteClick(v);
        } else if (v == rightVoteView) {
            voteListener.onRightVoteClick(v);
        } else if (v == progressView) {
            voteListener.onBottomClick();
        }
    }

    public interface VoteListener {

        void onLeftVoteClick(View view);

        void onRightVoteClick(View view);

        void onBottomClick();
    }
}
