/*
 * Binds a list of DataGoods taken from a GiftAnimPlayDataGoods into fixed-width rows showing a
 * name, an optional star grade and a gift count that pops with a scale animation on every bind.
 * Each row's look follows the animation type GoodsAnimUtil gives its goods. Normal rows show plain
 * text and awake rows show a digit layout. Hidden rows also show digits but keep the background of
 * the type that row had before, read from and then written back to a per-position map in the
 * shared GiftAnimPlayDataGoods. Data arrives through setData, which rebinds every row, or
 * refreshGoods, which rebinds one row when it can; both ignore null or empty input and recompute
 * the row width. stopAnimations cancels the latest scale and releases the bubble animation
 * manager.
 */
package com.solrino.gift.quavivio.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.collect.prinolia.level.GiftGradeStarView;
import com.solrino.data.gift.awake.DataGoodsLevelResp;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.gift.bean.data.GiftAnimPlayDataGoods;
import com.solrino.gift.manager.BubbleAnimManager;
import com.solrino.gift.show.view.CustomGiftNumLinearLayout;
import com.solrino.giftmodule.R;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.sharedbox.lottie.download.data.gift.GiftAnimType;
import com.solrino.sharedbox.lottie.download.logic.GoodsAnimUtil;
import com.solrino.sharedbox.utils.DensityUtils;

import java.util.List;

public class SendUserInfoAdapter extends RecyclerView.Adapter<SendUserInfoAdapter.SendUserInfoViewHolder> {

    /**
     * Shared state whose lastGiftAnimTypeMap holds, per position, the animation type the row had
     * at its last bind; it is set together with goodsList, so any row that passes the bind guard
     * has it.
     */
    private GiftAnimPlayDataGoods animPlayData;
    private List<DataGoods> goodsList;
    /**
     * The set of the latest row's scale. Each scale gets a set of its own, so a start replays no
     * earlier row; stopAnimations cancels this one and drops it.
     */
    private AnimatorSet animatorSet;
    /**
     * A quarter of the usable width, computed by updateItemWidth; it stays 0 until setData or
     * refreshGoods runs with a non-null context.
     */
    private int itemWidth;
    /**
     * Created lazily by the first hidden row that starts bubbles and shared by all rows;
     * stopAnimations stops it and sets it to null.
     */
    private BubbleAnimManager bubbleAnimManager;


    @Override
    public int getItemCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    @NonNull
    @Override
    public SendUserInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SendUserInfoViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_multiple_send_user_info_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SendUserInfoViewHolder holder, int position) {
        // Also rejects positions past the end of a list that shrank since the row was scheduled.
        if (goodsList == null || goodsList.size() <= 0 || position >= goodsList.size()) {
            return;
        }
        DataGoods dataGoods = goodsList.get(position);
        if (dataGoods == null) {
            return;
        }

        holder.contentLayout.setMaxWidth(DensityUtils.dpToPx(100));
        ViewGroup.LayoutParams contentLayoutParams = holder.contentLayout.getLayoutParams();
        // When the row has no layout params yet, the computed width is not applied on this bind.
        if (contentLayoutParams != null) {
            contentLayoutParams.width = itemWidth;
        }
        GiftAnimType currentGiftAnimType = GoodsAnimUtil.getGiftAnimType(dataGoods);
        // For example, a count of 3 produces "x3", shown either as text or through the digit
        // layout.
        StringBuilder giftCount = new StringBuilder("x").append(dataGoods.getCount());
        // Hidden gifts keep the background of the previously shown animation type
        if (currentGiftAnimType == GiftAnimType.HIDDEN) {
            // This is the type from this position's previous bind; the put after the branches
            // overwrites it, so the next bind of this row sees HIDDEN.
            GiftAnimType lastGiftAnimType = animPlayData.lastGiftAnimTypeMap.get(position);
            if (lastGiftAnimType == GiftAnimType.AWAKE) {
                holder.bgView.setBackgroundResource(R.drawable.gift_user_info_awaked_bg);
            } else if (lastGiftAnimType == GiftAnimType.NORMAL) {
                holder.bgView.setBackgroundResource(R.drawable.gift_user_info_common_bg);
            } else {
                // Reached when the position has no earlier type or was already hidden, so the
                // hidden background is used and the separate hidden layout is collapsed.
                holder.bgView.setBackgroundResource(R.drawable.gift_user_info_hidden_bg);
                if (holder.hiddenBgLayout.getVisibility() == View.VISIBLE) {
                    holder.hiddenBgLayout.setVisibility(View.GONE);
                }
            }
            holder.countView.setVisibility(View.GONE);
            holder.numLayout.setVisibility(View.VISIBLE);
            holder.numLayout.setData(String.valueOf(giftCount), "live_num_");
            playScaleAnimation(holder.numLayout);
            // Bubbles start only when the row has just turned hidden (previous type null, NORMAL
            // or AWAKE). For the sequence NORMAL, HIDDEN, HIDDEN they start once, on the second
            // bind.
            if (lastGiftAnimType != GiftAnimType.HIDDEN) {
                if (bubbleAnimManager == null) {
                    bubbleAnimManager = new BubbleAnimManager();
                }
                // Posted so it runs after layout has sized hiddenBgLayout. The null check covers
                // stopAnimations clearing the manager before the posted block runs.
                holder.hiddenBgLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        holder.hiddenBgLayout.setParticleViewWidth();
                        if (bubbleAnimManager != null) {
                            bubbleAnimManager.showBubbleAnimIfNeed(holder.hiddenBgLayout, R.drawable.gift_user_info_hidden_bg);
                        }
                    }
                });
            }
        } else if (currentGiftAnimType == GiftAnimType.AWAKE) {
            holder.bgView.setBackgroundResource(R.drawable.gift_user_info_awaked_bg);
            holder.countView.setVisibility(View.GONE);
            holder.numLayout.setVisibility(View.VISIBLE);
            holder.numLayout.setData(String.valueOf(giftCount), "live_awake_num_");
            playScaleAnimation(holder.numLayout);
        } else {
            holder.bgView.setBackgroundResource(R.drawable.gift_user_info_common_bg);
            holder.countView.setVisibility(View.VISIBLE);
            holder.numLayout.setVisibility(View.GONE);
            holder.countView.setText(giftCount);
            playScaleAnimation(holder.countView);
        }
        // Recorded after the branches so the hidden branch could still read the earlier type.
        animPlayData.lastGiftAnimTypeMap.put(position, currentGiftAnimType);

        // Clears whatever a previous bind left in this recycled holder before binding the new
        // goods.
        holder.userInfoLayout.removeAllViews();
        holder.userInfoLayout.bindGift(dataGoods);
        holder.nameView.setText(dataGoods.getOname());
        DataGoodsLevelResp dataGoodsLevelResp = dataGoods.getGoodsLevelResp();
        // Missing level info or a level of 0 hides the stars entirely.
        if (dataGoodsLevelResp != null && dataGoodsLevelResp.getLevel() > 0) {
            holder.gradeStarView.setVisibility(View.VISIBLE);
            holder.gradeStarView.getConfig()
                    .setCurrentLevel(dataGoodsLevelResp.getLevel())
                    .setMaxLevel(dataGoodsLevelResp.getMaxLevel())
                    .setAwake(dataGoods.isGoodsAwakened())
                    .apply();
        } else {
            holder.gradeStarView.setVisibility(View.GONE);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshGoods(GiftAnimPlayDataGoods playDataGoods, int position, Context context) {
        if (null != playDataGoods && playDataGoods.getGiftGoodsSize() > 0) {
            this.animPlayData = playDataGoods;
            this.goodsList = playDataGoods.getGiftDataGoodsList();
            updateItemWidth(context);
            // A position inside the list rebinds only that row; anything else, for example
            // position 4 with 4 goods, falls back to rebinding all rows.
            if (position < playDataGoods.getGiftGoodsSize()) {
                notifyItemChanged(position);
            } else {
                notifyDataSetChanged();
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(GiftAnimPlayDataGoods playDataGoods, Context context) {
        if (null != playDataGoods && playDataGoods.getGiftGoodsSize() > 0) {
            this.animPlayData = playDataGoods;
            this.goodsList = playDataGoods.getGiftDataGoodsList();
            updateItemWidth(context);
            notifyDataSetChanged();
        }
    }

    /**
     * Both fields are nulled, so a second call does nothing until new rows start animations again.
     */
    public void stopAnimations() {
        if (null != animatorSet) {
            if (animatorSet.isRunning()) {
                animatorSet.cancel();
            }
            animatorSet = null;
        }
        if (null != bubbleAnimManager) {
            bubbleAnimManager.stopAnim();
            bubbleAnimManager = null;
        }
    }

    private void playScaleAnimation(View targetView) {
        // Each axis runs 1 → 1.5 → 0.8 → 1 over 500ms. With a linear interpolator the three
        // segments take about 167ms each, so the view overshoots, undershoots, then settles.
        ObjectAnimator scaleXAni = ObjectAnimator.ofFloat(targetView, "scaleX", 1, 1.5f, 0.8f, 1);
        ObjectAnimator scaleYAni = ObjectAnimator.ofFloat(targetView, "scaleY", 1, 1.5f, 0.8f, 1);
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(scaleXAni, scaleYAni);
        animatorSet.start();
    }

    public List<DataGoods> getGoodsList() {
        return goodsList;
    }

    static class SendUserInfoViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout contentLayout;
        ImageView bgView;
        UserIdentificationInfoLayout userInfoLayout;
        TextView nameView;
        TextView countView;
        CustomGiftNumLinearLayout numLayout;
        GiftGradeStarView gradeStarView;

        HiddenGiftUserInfoFrameLayout hiddenBgLayout;

        public SendUserInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.cl_user_info_area);
            bgView = itemView.findViewById(R.id.iv_user_info_bg);
            userInfoLayout = itemView.findViewById(R.id.uiil_user_info);
            nameView = itemView.findViewById(R.id.tv_send_big_gift_name);
            countView = itemView.findViewById(R.id.tv_gift_count);
            numLayout = itemView.findViewById(R.id.custom_show_num);
            gradeStarView = itemView.findViewById(R.id.layout_gift_grade);

            hiddenBgLayout = itemView.findViewById(R.id.iv_user_info_bg_hidden);

            // Digit sizing for the count layout: the first child is 14 by 12 and every later child
            // 11 by 17. The negative left margin makes neighbouring children overlap by 4.
            numLayout.setChildViewMarginLeft(-4);
            numLayout.setFirstChildViewWidth(14);
            numLayout.setFirstChildViewHeight(12);
            numLayout.setChildViewWidthFromSecond(11);
            numLayout.setChildViewHeightFromSecond(17);

        }
    }

    // Four items share the usable width, measured differently in landscape
    private void updateItemWidth(Context context) {
        if (null != context) {
            // When width exceeds height, the portrait width (the current height) is used, so rows keep their portrait
            // size. For example, a 1080px width minus 16dp (48px at density 3) gives (1080 − 48) /
            // 4 = 258px.
            if (com.solrino.base.utils.DensityUtils.getScreenWidth(context) > com.solrino.base.utils.DensityUtils.getScreenHeight(context)) {
                itemWidth = (com.solrino.base.utils.DensityUtils.getScreenHeight(context) - DensityUtils.dpToPx(16)) / 4;
            } else {
                // Integer division drops the remainder, so up to 3px of the usable width is left
                // unused.
                itemWidth = (com.solrino.base.utils.DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(16)) / 4;
            }

        }
    }
}
