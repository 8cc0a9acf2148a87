/*
 * Shows a card-collection reward panel: setData takes a DataTarotDetail and, based on login state
 * and receive status, fills the title, the action text and its opacity, the progress bar, the
 * deadline line, up to two reward item views and a four-column gift grid. Each of the three
 * constructors calls initView, which inflates the layout, caches the child views, wires the action
 * click and sets up the grid adapter. The detail last passed to setData is kept in mData. The
 * debounced click handler reads mData at click time, so the listener always receives the current
 * receive state and id.
 */
package com.solrino.gift.tarot;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.click.DebouncedClickListener;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.gift.bean.data.DataTarotDetail;
import com.solrino.gift.bean.data.DataTarotReward;
import com.solrino.gift.view.GradientProgressBar;
import com.solrino.giftmodule.R;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.view.SpannableUtils;
import app.time.TimeUtils;

import java.util.List;

public class TarotRewardContainerView extends ConstraintLayout {

    private TextView mTvTitle;

    private TextView mTvSubTitle;

    private TextView mTvAction;

    private TextView mTvDeadLine;

    private RecyclerView mRvGift;

    private TarotRewardItemView mGiftItemViewOne;

    private View mVDivide;

    private TarotRewardItemView mGiftItemViewTwo;

    private GradientProgressBar mProgress;

    private View mSpaceReward;

    private DataTarotDetail mData;

    private TarotGiftAdapter mCompleteRewardAdapter;

    private OnRewardActionListener mOnEventListener;

    public TarotRewardContainerView(@NonNull Context context) {
        super(context);
        initView();
    }

    public TarotRewardContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TarotRewardContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Order matters here. findViews must run after inflation so its lookups resolve, and before
     * bindActionClick and initRewardList, which dereference mTvAction and mRvGift.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_tarot_reward_container, this);
        findViews();

        bindActionClick();

        initRewardList();
    }

    private void initRewardList() {
        mCompleteRewardAdapter = new TarotGiftAdapter();
        mCompleteRewardAdapter.setShowType(0);
        // Four gifts per row; the adapter receives its items later from setData through
        // getGiftList.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        mRvGift.setLayoutManager(layoutManager);
        mRvGift.setAdapter(mCompleteRewardAdapter);
    }

    private void bindActionClick() {
        mTvAction.setOnClickListener(mActionClickListener);
    }

    /**
     * Only the first two entries are shown, and entries from index 2 on are ignored. For example,
     * a list of three makes both items, the divider and the spacer visible, then binds entries 0
     * and 1. A null or empty list hides all four views.
     */
    private void setRewardData(List<DataTarotReward> rewardList) {
        if (rewardList != null && rewardList.size() != 0) {
            int size = rewardList.size();
            if (size == 1) {
                mGiftItemViewOne.setVisibility(VISIBLE);
                mGiftItemViewTwo.setVisibility(GONE);
                mVDivide.setVisibility(GONE);
                mSpaceReward.setVisibility(GONE);
            } else {
                mGiftItemViewOne.setVisibility(VISIBLE);
                mGiftItemViewTwo.setVisibility(VISIBLE);
                mVDivide.setVisibility(VISIBLE);
                mSpaceReward.setVisibility(VISIBLE);
            }
            // Visibility is settled above, so this loop only binds data into the item views.
            for (int i = 0; i < rewardList.size(); i++) {
                DataTarotReward rewardItem = rewardList.get(i);
                if (i == 0) {
                    mGiftItemViewOne.setData(rewardItem);
                } else if (i == 1) {
                    mGiftItemViewTwo.setData(rewardItem);
                }
            }
        } else {
            mGiftItemViewOne.setVisibility(GONE);
            mGiftItemViewTwo.setVisibility(GONE);
            mVDivide.setVisibility(GONE);
            mSpaceReward.setVisibility(GONE);
        }
    }

    /**
     * Besides caching children, this replaces the view's own layout params: full width,
     * wrap-content height and 12dp left and right margins. It also sets the rounded white
     * background.
     */
    private void findViews() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        int margin = DisplayUtils.dpToPxInt(12);
        layoutParams.setMargins(margin, 0, margin, 0);
        setLayoutParams(layoutParams);
        setBackgroundResource(R.drawable.gift_rect_white_12_c9);

        mTvTitle = findViewById(R.id.tv_title);
        mTvAction = findViewById(R.id.tv_action);
        mTvDeadLine = findViewById(R.id.tv_dead_line);
        mRvGift = findViewById(R.id.rv_gift);
        mGiftItemViewOne = findViewById(R.id.tarot_reward_item_view_one);
        mVDivide = findViewById(R.id.v_tarot_reward_item_view_divide);
        mGiftItemViewTwo = findViewById(R.id.tarot_reward_item_view_two);
        mProgress = findViewById(R.id.progress);
        mTvSubTitle = findViewById(R.id.tv_sub_title);
        mSpaceReward = findViewById(R.id.space_reward_margin);
    }

    /**
     * The debounce is applied by DebouncedClickListener. If no detail has been set, the listener
     * gets false and id 0.
     */
    private final OnClickListener mActionClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v.getId() == R.id.tv_action) {
                if (mOnEventListener != null) {
                    mOnEventListener.onAction(canReceiveReward(),
                            mData != null ? mData.getId() : 0);
                }
            }
        }
    };

    /**
     * A null detail counts as not receivable, so the click handler never has to check mData for
     * null itself.
     */
    private boolean canReceiveReward() {
        if (mData == null) {
            return false;
        } else {
            return mData.isCanReceive();
        }
    }

    /**
     * A null detail is stored but leaves the views untouched, so the previous content stays on
     * screen while clicks then report false and 0. When logged out, the subtitle visibility is not
     * changed. When logged in and none of the three status checks is true, the title and action
     * keep their earlier text. Progress, deadline and rewards are refreshed in every non-null
     * case.
     */
    public void setData(DataTarotDetail detail) {
        this.mData = detail;
        if (detail == null) {
            return;
        }
        if (!LoginFactory.getInstance().getLoginUtil().isLogin()) {
            //未登录
            mTvTitle.setText(ResourceUtils.getString(R.string.gift_tarot_title_not_login_tips));

            mTvAction.setText(ResourceUtils.getString(R.string.login));
            // Full opacity marks the action as active; the claimed and not-yet-complete states
            // below dim it to 0.4.
            mTvAction.setAlpha(1f);
        } else {
            if (detail.isCanReceive()) {
                //可以领取
                mTvTitle.setText(ResourceUtils.getString(R.string.gift_tarot_title_complete_tips));

                mTvAction.setText(ResourceUtils.getString(R.string.gift_tarot_receive_reward));
                mTvAction.setAlpha(1f);

                mTvSubTitle.setVisibility(GONE);
            } else if (detail.isAlreadyReceive()) {
                mTvTitle.setText(getResources().getString(R.string.gift_tarot_title_complete_tips));

                mTvAction.setText(ResourceUtils.getString(R.string.gift_tarot_claimed));
                mTvAction.setAlpha(0.4f);

                mTvSubTitle.setVisibility(GONE);
            } else if (detail.isNotReceive()) {
                // The count of cards still missing. For example, 10 total and 7 active gives 3,
                // which is put into the title string, and the digits "3" are highlighted bold in
                // the accent color.
                int notActiveCount = detail.getRewardTotalCount() - detail.getActiveCount();
                String notActiveCountStr = getResources().getString(R.string.gift_tarot_title_not_complete_tips, notActiveCount);
                SpannableStringBuilder stringBuilder = SpannableUtils.highlightText(
                        ResourceUtils.getColor(R.color.color_FF8383),
                        notActiveCountStr, String.valueOf(notActiveCount), Typeface.BOLD);
                // Falls back to the plain formatted string when the highlighter returns null.
                mTvTitle.setText(stringBuilder != null ? stringBuilder : notActiveCountStr);

                mTvAction.setText(ResourceUtils.getString(R.string.gift_tarot_receive));
                mTvAction.setAlpha(0.4f);

                mTvSubTitle.setVisibility(VISIBLE);
            }
        }

        // The maximum is set before the progress so the active count is measured against the
        // current total.
        mProgress.setMaxProgress(detail.getRewardTotalCount());
        mProgress.setProgress(detail.getActiveCount());

        long deadTime = detail.getExpireTime();
        // An expire time of 0 means no deadline, so the line is hidden rather than showing a
        // formatted zero time.
        if (deadTime == 0) {
            mTvDeadLine.setVisibility(GONE);
        } else {
            mTvDeadLine.setVisibility(VISIBLE);
            mTvDeadLine.setText(getResources().getString(R.string.gift_tarot_dead_line,
                    TimeUtils.formatTimeShort(deadTime)));
        }
        setRewardData(detail.getRewardList());
        mCompleteRewardAdapter.setItems(detail.getGiftList());
    }

    public void setOnEventListener(OnRewardActionListener callback) {
        this.mOnEventListener = callback;
    }

    /**
     * isReceive mirrors canReceiveReward() at click time, and tarotId is the detail's id, or 0
     * when no detail is set.
     */
    public interface OnRewardActionListener {
        void onAction(boolean isReceive, long tarotId);
    }
}
