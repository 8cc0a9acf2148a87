/*
 * Binds one row per gift record of a combo send, shown in a RecyclerView, each with a sender
 * identity, name, grade stars and an animated count. setGiftData or refreshGiftItem supplies the
 * records and the item width. onBindViewHolder then chooses background and count view by animation
 * type, comparing it with the type stored for that position on the previous bind in
 * giftAnimPlayData.lastGiftAnimTypeMap. It overwrites that entry so the next bind can compare
 * again. release() stops the running scale and bubble effects.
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

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.DialogSizeUtils;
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
import com.solrino.sharedbox.utils.DisplayUtils;

import java.util.List;

/**
 * @Description: 连击时用户信息区域列表
 */
public class MultipleSendUserInfoAdapter
        extends RecyclerView.Adapter<MultipleSendUserInfoAdapter.UserInfoViewHolder> {

    private GiftAnimPlayDataGoods giftAnimPlayData;

    private List<DataGoods> dataGoodsList;

    private int itemWidth; // Item的显示宽度
    /*动画相关*/
    private BubbleAnimManager bubbleAnimManager;
    /**
     * The set of the latest item scale. Each scale gets a set of its own, so a start replays no
     * earlier item; release() cancels this one and sets it back to null.
     */
    private AnimatorSet animatorSet;

    /**
     * 启动数字Item的缩放
     *
     * @param targetView 容器
     */
    private void playScaleAnimation(View targetView) {
        // The four values give three equal segments of the 500 ms duration, about 167 ms each
        // under the linear interpolator. The view grows to 1.5 times, dips to 0.8 and settles back
        // at 1.0.
        ObjectAnimator animatorX =
                ObjectAnimator.ofFloat(targetView, "scaleX", 1.0f, 1.5f, 0.8f, 1.0f);
        ObjectAnimator animatorY =
                ObjectAnimator.ofFloat(targetView, "scaleY", 1.0f, 1.5f, 0.8f, 1.0f);
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(animatorX,animatorY);
        animatorSet.start();

    }

    @Override
    public int getItemCount() {
        // A null list reports 0 rows, so nothing is bound before data arrives.
        return dataGoodsList == null ? 0 : dataGoodsList.size() ;
    }

    public MultipleSendUserInfoAdapter(){

    }

    @SuppressLint("NotifyDataSetChanged")
    public void setGiftData(GiftAnimPlayDataGoods giftDataGoods, Context context){
        // Null or empty input is ignored, leaving the previous list and width on screen.
        if (giftDataGoods != null && giftDataGoods.getGiftGoodsSize() > 0){
            this.giftAnimPlayData = giftDataGoods;
            this.dataGoodsList = giftDataGoods.getGiftDataGoodsList();
            updateItemWidth(context);
            notifyDataSetChanged();
        }
    }

    /**
     * Stops the latest item's scale (an earlier one ends by itself within 500 ms) and the bubble
     * effect. Both fields are nulled, so a later bind rebuilds them instead of reusing stopped
     * instances.
     */
    public void release(){
        if (animatorSet != null){
            if (animatorSet.isRunning()){
                animatorSet.cancel();
            }
            animatorSet = null;
        }
        if (bubbleAnimManager != null){
            bubbleAnimManager.stopAnim();
            bubbleAnimManager = null;
        }
    }

    @NonNull
    @Override
    public UserInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_multiple_send_user_info_layout,parent,false);
        return new UserInfoViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull final UserInfoViewHolder viewHolder, int position) {
        // This guard also means giftAnimPlayData is non-null below, since it is assigned together
        // with dataGoodsList.
        if (dataGoodsList == null || dataGoodsList.size() <= 0 || position >= dataGoodsList.size()){
            return;
        }
        DataGoods itemDataGoods = dataGoodsList.get(position);
        if (itemDataGoods == null){
            return;
        }
        viewHolder.containerLayout.setMaxWidth(DisplayUtils.dpToPxInt(100));
        ViewGroup.LayoutParams layoutParams = viewHolder.containerLayout.getLayoutParams();
        if (layoutParams != null){
            // The width is written into the existing params object, which carries one quarter of
            // the usable width from updateItemWidth, capped by the 100 dp max width set just
            // above.
            layoutParams.width = itemWidth;
        }
        // 显示数字
        GiftAnimType animType = GoodsAnimUtil.getGiftAnimType(itemDataGoods);
        StringBuilder stringBuilder = new StringBuilder();
        // The shared text reads "x" followed by the count, for example "x3" for a count of 3.
        stringBuilder.append("x").append(itemDataGoods.getCount());
        if (animType == GiftAnimType.HIDDEN){
            // This is null the first time a position is bound. A null, like a repeated HIDDEN,
            // falls through to the hidden background and also starts the bubble effect below.
            GiftAnimType preGiftType = giftAnimPlayData.lastGiftAnimTypeMap.get(position);
            if (preGiftType == GiftAnimType.AWAKE){
                viewHolder.backgroundImage.setBackgroundResource(R.drawable.gift_user_info_awaked_bg);
            }else if (preGiftType == GiftAnimType.NORMAL){
                viewHolder.backgroundImage.setBackgroundResource(R.drawable.gift_user_info_common_bg);
            }else {
                viewHolder.backgroundImage.setBackgroundResource(R.drawable.gift_user_info_hidden_bg);
                if (viewHolder.hiddenUserInfoLayout.getVisibility() == View.VISIBLE){
                    viewHolder.hiddenUserInfoLayout.setVisibility(View.GONE);
                }
            }
            viewHolder.countText.setVisibility(View.GONE);
            viewHolder.numLayout.setVisibility(View.VISIBLE);
            viewHolder.numLayout.setData(stringBuilder.toString(),"live_num_");
            // 数字启动缩放渐变动画
            playScaleAnimation(viewHolder.numLayout);
            // Bubbles start only on a change into HIDDEN. A NORMAL bind followed by a HIDDEN bind
            // starts them; a second HIDDEN bind in a row does not.
            if (preGiftType != GiftAnimType.HIDDEN){
                // 气泡景观
                if (bubbleAnimManager == null){
                    bubbleAnimManager = new BubbleAnimManager<>();
                }
                // The runnable runs later on the UI thread, after this bind returns. release() may
                // have nulled the manager by then, hence the null check inside.
                viewHolder.hiddenUserInfoLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        viewHolder.hiddenUserInfoLayout.setParticleViewWidth();
                        if (bubbleAnimManager != null){
                            bubbleAnimManager.showBubbleAnimIfNeed(viewHolder.hiddenUserInfoLayout ,
                                    R.drawable.gift_user_info_hidden_bg);
                        }
                    }
                });
            }
        }else if (animType == GiftAnimType.AWAKE){
            viewHolder.backgroundImage.setBackgroundResource(R.drawable.gift_user_info_awaked_bg);
            viewHolder.countText.setVisibility(View.GONE);
            viewHolder.numLayout.setVisibility(View.VISIBLE);
            viewHolder.numLayout.setData(stringBuilder.toString(),"live_awake_num_");
            // 数字启动缩放渐变动画
            playScaleAnimation(viewHolder.numLayout);
        }else {
            // Every type other than HIDDEN and AWAKE uses the plain text count instead of the
            // digit layout.
            viewHolder.backgroundImage.setBackgroundResource(R.drawable.gift_user_info_common_bg);
            viewHolder.countText.setVisibility(View.VISIBLE);
            viewHolder.numLayout.setVisibility(View.GONE);
            viewHolder.countText.setText(stringBuilder);
            // 数字启动缩放渐变动画
            playScaleAnimation(viewHolder.countText);
        }
        // 存储本次礼物特效，为下次动画播放做对比
        giftAnimPlayData.lastGiftAnimTypeMap.put(position , animType);
        //用户信息
        viewHolder.userInfoLayout.removeAllViews();
        viewHolder.userInfoLayout.bindGift(itemDataGoods);
        viewHolder.nameText.setText(itemDataGoods.getOname());
        DataGoodsLevelResp giftLevelResp = itemDataGoods.getGoodsLevelResp();
        // Stars appear only for a positive level. Otherwise they are hidden, so a recycled row
        // does not keep stars from an earlier gift.
        if (giftLevelResp != null && giftLevelResp.getLevel() > 0){
            viewHolder.gradeStarView.setVisibility(View.VISIBLE);
            viewHolder.gradeStarView.getConfig().setCurrentLevel(giftLevelResp.getLevel())
                    .setMaxLevel(giftLevelResp.getMaxLevel())
                    .setAwake(itemDataGoods.isGoodsAwakened())
                    .apply();
        }else {
            viewHolder.gradeStarView.setVisibility(View.GONE);
        }
    }

    /**
     * 更新item的显示宽度
     *
     * @param context 当前上下文
     */
    private void updateItemWidth(Context context) {
        if (context == null) {
            return;
        }
        // 可用宽度减去16dp后四等分
        if (DensityUtils.getScreenWidth(context) > DensityUtils.getScreenHeight(context)) {
            // A screen wider than it is tall is treated as landscape and measured from the scaled
            // dialog width. For portrait at 1080 px wide and 3 px per dp, (1080 − 48) / 4 gives
            // 258 px after integer division.
            itemWidth = (DialogSizeUtils.getScaledWidth(context) - DisplayUtils.dpToPxInt(16)) / 4 ;
        } else {
            itemWidth = (DensityUtils.getScreenWidth(context) - DisplayUtils.dpToPxInt(16)) / 4 ;
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshGiftItem(GiftAnimPlayDataGoods giftDataGoods,int position, Context context){
        if (giftDataGoods != null && giftDataGoods.getGiftGoodsSize() > 0){
            this.giftAnimPlayData = giftDataGoods;
            this.dataGoodsList = giftDataGoods.getGiftDataGoodsList();
            updateItemWidth(context);
            // An index inside the list refreshes just that row. Any larger index falls back to a
            // full refresh.
            if (position < giftDataGoods.getGiftGoodsSize()){
                notifyItemChanged(position);
            }else {
                notifyDataSetChanged();
            }
        }
    }

    public List<DataGoods> getDataGoodsList(){
        // Returns the field itself, which is null until setGiftData or refreshGiftItem accepts
        // data.
        return dataGoodsList;
    }

    static class UserInfoViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout containerLayout;
        ImageView backgroundImage;
        UserIdentificationInfoLayout userInfoLayout;
        TextView nameText;
        TextView countText;
        CustomGiftNumLinearLayout numLayout;
        GiftGradeStarView gradeStarView;
        HiddenGiftUserInfoFrameLayout hiddenUserInfoLayout;
        public UserInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            containerLayout = itemView.findViewById(R.id.cl_user_info_area);
            backgroundImage = itemView.findViewById(R.id.iv_user_info_bg);
            userInfoLayout = itemView.findViewById(R.id.uiil_user_info);
            nameText = itemView.findViewById(R.id.tv_send_big_gift_name);
            countText = itemView.findViewById(R.id.tv_gift_count);
            numLayout = itemView.findViewById(R.id.custom_show_num);
            gradeStarView = itemView.findViewById(R.id.layout_gift_grade);
            hiddenUserInfoLayout = itemView.findViewById(R.id.iv_user_info_bg_hidden);
            // The digit layout is sized once per holder here, so binds only need to call setData.
            numLayout.setChildViewMarginLeft(-4);
            numLayout.setFirstChildViewWidth(14);
            numLayout.setFirstChildViewHeight(12);
            numLayout.setChildViewWidthFromSecond(11);
            numLayout.setChildViewHeightFromSecond(17);
        }
    }
}
