/*
 * Shows a rotating banner of live-room cards, each built from one DataRoomFeedRank item.
 * getItemViewType maps each item's type flags to a view-type constant, getLayoutId turns that
 * constant into a layout, and onBindItem routes the item to the matching bind method. The bind
 * methods then fill the view ids that exist only in that layout. The three methods test the flags
 * in the same order, so an item matching several flags gets the same layout and binder. The shared
 * ImageOptions instance is used both to preload and to load pet and hot-recommend images.
 */
package com.solrino.room.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.basemodule.utils.RoundedSpan;
import com.solrino.data.gift.DataRoomGroupGiftModuleResp;
import com.solrino.data.gift.DataRoomPetActivity;
import com.solrino.data.guard.DataGuardianGiftModelResp;
import com.solrino.data.pk.DataRoomPkListModuleResp;
import com.solrino.data.rank.DataAdvWarmPackResp;
import com.solrino.data.rank.DataRoomFeedRank;
import com.solrino.gift.view.GradientProgressBar;
import com.solrino.room.R;
import datetime.DateUtils;

/**
 * 直播间榜单数据.
 */
public class RoomFeedRankBannerAdapter extends BaseBannerLiveRoomAdapter<DataRoomFeedRank> {

    /**
     * Sizes in dp: the margin of the rounded spans around the rank and the rank's text size with
     * and without a "+".
     */
    private static final int spanMarginSize = 12;
    private static final int normalTextSize = 20;
    private static final int plusTextSize = 18;

    /**
     * View-type codes matched by getItemViewType and getLayoutId, set 0 to 5 in the constructor,
     * plus the static codes 6 and 7; each code must stay distinct or two layouts would share one.
     */
    public final int typeRecommendCard;
    public final int typeDefault;
    public final int typeAnchorActivity;
    public final int typePk;
    public final int typeGuardGift;
    public final int typeGroupGift;
    public static final int typePetActivity = 6;
    public static final int typeHotRecommend = 7;


    private final ImageOptions imageOptions;

    public RoomFeedRankBannerAdapter(Context context) {
        super(context);
        this.typeRecommendCard = 1;
        this.typeDefault = 0;
        this.typeAnchorActivity = 2;
        this.typePk = 3;
        this.typeGuardGift = 4;
        this.typeGroupGift = 5;
        // Size and bitmap config shared by every image this adapter loads or preloads with
        // options, so a preloaded pet image can match the later load request.
        imageOptions = ImageOptions.create().setSize(62)
                .setConfig(DeviceUtils.getImageConfig())
                .build();
    }

    /**
     * Highlights the part of text enclosed by a pair of "^^" markers. The markers are removed, so
     * the second marker's index drops by 2: for "No.^^5^^" start is 3, the second marker is at 6,
     * end is 4, and in "No.4"-style text "No.5" the span 3..4 covers "5". The highlighted part is
     * enlarged, bold and tinted; the text on each side gets a RoundedSpan.
     */
    private SpannableString buildRankSpan(String text) {
        int start = text.indexOf("^^");
        int end = text.indexOf("^^", start + 1) - 2;

        // Without a usable marker pair (none, only one, or reversed), the span falls back to
        // everything except the first and last character, measured on the text before markers are
        // removed.
        if (start < 0 || end <= 0 || start > end) {
            start = 1;
            end = text.length() - 1;
        }

        text = text.replace("^^", "");

        SpannableString spannableString = new SpannableString(text);

        // A "+" in the text, such as a capped rank, gets the smaller size so the longer string
        // still fits.
        if (text.contains("+")) {
            spannableString.setSpan(new AbsoluteSizeSpan((int) DensityUtils.dpToPx(context, plusTextSize)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(new AbsoluteSizeSpan((int) DensityUtils.dpToPx(context, normalTextSize)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        spannableString.setSpan(new RoundedSpan(DensityUtils.dpToPx(context, spanMarginSize)), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RoundedSpan(DensityUtils.dpToPx(context, spanMarginSize)), end, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int color = ContextCompat.getColor(context, R.color.color_E7D8B1);
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private int getRecommendCardBackground(DataRoomFeedRank data) {
        // Type 8 picks the noble background; null data or any other type gets the plain recommend
        // card.
        return (data != null && data.getType() == 8) ? R.drawable.live_bg_noble_recommend_card : R.drawable.live_bg_recommend_card;
    }

    private void bindAnchorActivity(BaseViewHolder holder, DataRoomFeedRank data) {
        if (data == null) {
            return;
        }

        ImageView genderIcon = holder.getView2(R.id.view_anchor_activity_card);
        if (genderIcon == null) {
            return;
        }

        String bannerPic = data.getPic();
        // The image URL is kept in the view's tag, so rebinding the same card in the banner does
        // not reload an image that is already shown.
        if (genderIcon.getTag() == null || !TextUtils.equals((String) genderIcon.getTag(), bannerPic)) {
            genderIcon.setTag(bannerPic);
            ImageLoader.getInstance().loadImage(genderIcon, bannerPic, R.drawable.icon_opt_default, 73, 63);
        }
    }

    private void bindPetActivity(BaseViewHolder holder, DataRoomFeedRank data) {
        if (data == null || holder == null) {
            return;
        }

        DataRoomPetActivity dataRoomPetActivity = data.getRoomPetActivityResp();
        if (dataRoomPetActivity == null) {
            return;
        }

        AppCompatImageView ivPetActivity = holder.getView2(R.id.iv_pet_activity);

        if (!TextUtils.isEmpty(dataRoomPetActivity.getFeedPic())) {
            // Preloaded with the shared options whenever a feed picture exists, even if
            // loadPetImage then shows the tier picture instead.
            ImageLoader.getInstance().preload(context, dataRoomPetActivity.getFeedPic(), imageOptions);
        }

        AppCompatTextView levelTv = holder.getView2(R.id.tv_level_pet_activity);
        levelTv.setText(StringResUtil.format(R.string.live_pet_activity_level, dataRoomPetActivity.getLevel()));

        AppCompatTextView vitalityTv = holder.getView2(R.id.tv_vitality_pet_activity);
        vitalityTv.setText(dataRoomPetActivity.getVitalityName());

        loadPetImage(dataRoomPetActivity, ivPetActivity);
    }

    private void bindGroupGift(BaseViewHolder holder, DataRoomFeedRank data) {
        if (data == null) {
            return;
        }
        DataRoomGroupGiftModuleResp dataRoomGroupGiftModuleResp = data.getRoomGroupGiftModuleResp();
        if (dataRoomGroupGiftModuleResp == null) {
            return;
        }

        ShapeableImageView ivHeadPortrait = holder.getView2(R.id.img_head_portrait);
        TextView tvGiftName = holder.getView2(R.id.tv_gift_name);
        TextView tvPersonsShort = holder.getView2(R.id.tv_persons_short);
        tvGiftName.setText(dataRoomGroupGiftModuleResp.getGroupName());
        // The person count is formatted into a string resource, for example a need quantity of 3
        // filled into live_persons_short.
        tvPersonsShort.setText(StringResUtil.format(R.string.live_persons_short, dataRoomGroupGiftModuleResp.getGroupNeedQuantity()));
        ImageLoader.getInstance().loadImage(ivHeadPortrait, dataRoomGroupGiftModuleResp.getHeadPortraitUrl(), R.drawable.pic_me_avatar, 16, 16);
    }

    private void bindGuardianGift(BaseViewHolder holder, DataRoomFeedRank data) {
        if (data == null) {
            return;
        }
        DataGuardianGiftModelResp dataGuardianGiftModelResp = data.getDataGuardianGiftModelResp();
        if (dataGuardianGiftModelResp == null) {
            return;
        }
        TextView text = holder.getView2(R.id.tv_remaining_time);
        String remainTime = DateUtils.formatRemainTime(context, dataGuardianGiftModelResp.getRemainTime());
        text.setText(remainTime);
    }

    private void bindPkProgress(BaseViewHolder holder, DataRoomFeedRank data) {
        if (data == null) {
            return;
        }

        DataRoomPkListModuleResp dataRoomPkListModuleResp = data.getRoomPkListModuleResp();
        if (dataRoomPkListModuleResp == null) {
            return;
        }

        TextView tvSponsorNumber = holder.getView2(R.id.tv_sponsor_number);
        // Each row counts as done once the completed sessions reach the goal, so a goal of 0
        // always shows the done text in the highlight color. Otherwise the row shows
        // "completed/goal" rendered from HTML in compact mode (flag 63).
        if (dataRoomPkListModuleResp.getGoalInviteSession() <= dataRoomPkListModuleResp.getCompleteInviteSession()) {
            tvSponsorNumber.setTextColor(ResourceUtils.getColor(R.color.color_ff8383));
            tvSponsorNumber.setText(ResourceUtils.getString(R.string.live_task_pk_done));
        } else {
            tvSponsorNumber.setTextColor(ResourceUtils.getColor(R.color.white));
            tvSponsorNumber.setText(HtmlCompat.fromHtml(StringResUtil.format(R.string.live_pk_reward_progress, NumberFormatUtils.format(dataRoomPkListModuleResp.getCompleteInviteSession()),
                    NumberFormatUtils.format(dataRoomPkListModuleResp.getGoalInviteSession())), 63));
        }
        // The bar receives the raw counts, so when complete exceeds goal the bar gets a progress
        // above its maximum.
        setProgress(holder, R.id.pb_sponsor_progress, dataRoomPkListModuleResp.getCompleteInviteSession(), dataRoomPkListModuleResp.getGoalInviteSession());

        TextView tvWinNumber = holder.getView2(R.id.tv_win_number);
        if (dataRoomPkListModuleResp.getGoalWinSession() <= dataRoomPkListModuleResp.getCompleteWinSession()) {
            tvWinNumber.setTextColor(ResourceUtils.getColor(R.color.color_ff8383));
            tvWinNumber.setText(ResourceUtils.getString(R.string.live_task_pk_done));
        } else {
            tvWinNumber.setTextColor(ResourceUtils.getColor(R.color.white));
            tvWinNumber.setText(HtmlCompat.fromHtml(StringResUtil.format(R.string.live_pk_reward_progress, NumberFormatUtils.format(dataRoomPkListModuleResp.getCompleteWinSession()),
                    NumberFormatUtils.format(dataRoomPkListModuleResp.getGoalWinSession())), 63));
        }

        setProgress(holder, R.id.pb_win_progress, dataRoomPkListModuleResp.getCompleteWinSession(), dataRoomPkListModuleResp.getGoalWinSession());
    }



    private void bindHotRecommend(BaseViewHolder holder, DataRoomFeedRank data){
        if(data == null || holder == null){
            return;
        }
        DataAdvWarmPackResp dataAdvWarmPackResp = data.getWarmPackResp();
        if(dataAdvWarmPackResp == null){
            return;
        }
        ImageView imageView = holder.getView2(R.id.iv_icon);
        ImageLoader.getInstance().loadImageWithOptions(imageView, dataAdvWarmPackResp.getPic(), imageOptions);
    }

    private void bindRankTitle(BaseViewHolder holder, DataRoomFeedRank data) {

        if (data == null) {
            return;
        }
        // Items that fall through every flag use the rank layout; a type code unknown to
        // getTypeTitle leaves the title empty.
        holder.setText(R.id.tv_title, getTypeTitle(data.getType()));

        // The rank is formatted into a resource string that is expected to carry the "^^" markers
        // read by buildRankSpan.
        SpannableString string = buildRankSpan(StringResUtil.format(R.string.live_room_feed_rank, data.getRank()));

        holder.setText(R.id.tv_rank, string);
    }

    private void bindRecommendCard(BaseViewHolder holder, DataRoomFeedRank data) {
        if (data == null) {
            return;
        }
        holder.setBackgroundRes(R.id.view_recommend_card, getRecommendCardBackground(data));
    }

    @Override
    protected void onBindItem(BaseViewHolder holder, int viewType, int position, DataRoomFeedRank data) {
        if (data == null) {
            return;
        }

        // The order of these checks must match getItemViewType; otherwise a binder would look up
        // ids missing from the inflated layout.
        if (data.isRecommendCardType()) {
            bindRecommendCard(holder, data);
        } else if (data.isAnchorActivityType() || data.isMelbeNixCardType()) {
            bindAnchorActivity(holder, data);
        } else if (data.isPKPageType()) {
            bindPkProgress(holder, data);
        } else if (data.isGuardGiftType()) {
            bindGuardianGift(holder, data);
        } else if (data.isGroupGiftType()) {
            bindGroupGift(holder, data);
        } else if(data.isHotRecommendType()){
            bindHotRecommend(holder, data);
        } else if (data.isRoomPetType()) {
            bindPetActivity(holder, data);
        } else {
            bindRankTitle(holder, data);
        }
    }

    /**
     * Maps the rank type codes 1 to 5 and 7 to their localized titles; any other code, including
     * 6, returns an empty string.
     */
    public String getTypeTitle(int type) {

        String typeTitle;

        switch (type) {
            case 3:
                typeTitle = context.getString(R.string.live_room_feed_rank_recommend);
                break;
            case 2:
                typeTitle = context.getString(R.string.live_room_feed_rank_cute);
                break;
            case 1:
                typeTitle = context.getString(R.string.live_room_feed_rank_hot);
                break;
            case 5:
                typeTitle = context.getString(R.string.live_room_feed_rank_day);
                break;
            case 4:
                typeTitle = context.getString(R.string.live_room_feed_rank_hour);
                break;
            case 7:
                typeTitle = context.getString(R.string.live_room_feed_rank_pk);
                break;
            default:
                typeTitle = "";
                break;
        }

        return typeTitle;
    }

    /**
     * Sets the maximum before the progress and returns the holder so calls can be chained.
     */
    public BaseViewHolder setProgress(BaseViewHolder holder, @IdRes int viewId, int progress, int max) {
        GradientProgressBar progressBar = holder.getView2(viewId);
        progressBar.setMaxProgress(max);
        progressBar.setProgress(progress);
        return holder;
    }


    public void loadPetImage(DataRoomPetActivity data, AppCompatImageView targetView) {
        if (targetView == null || data == null) {
            return;
        }

        // The feed picture is shown when the item asks for it; otherwise the tier picture is
        // loaded, both with the shared options.
        String imageUrl = data.isShowFeedPic() ? data.getFeedPic() : data.getTierPic();
        ImageLoader.getInstance().loadImageWithOptions(targetView, imageUrl, imageOptions);
    }

    @Override
    public int getItemViewType(int position) {
        // The banner position goes through getRealPosition before the lookup; a null item falls
        // through every check to typeDefault.
        DataRoomFeedRank dateItem = getItem(getRealPosition(position));
        if (dateItem != null && dateItem.isRecommendCardType()) {
            return typeRecommendCard;
        }
        if (dateItem != null && (dateItem.isAnchorActivityType() || dateItem.isMelbeNixCardType())) {
            return typeAnchorActivity;
        }
        if (dateItem != null && dateItem.isPKPageType()) {
            return typePk;
        }
        if (dateItem != null && dateItem.isGuardGiftType()) {
            return typeGuardGift;
        }
        if (dateItem != null && dateItem.isGroupGiftType()) {
            return typeGroupGift;
        }
        if(dateItem != null && dateItem.isHotRecommendType()){
            return typeHotRecommend;
        }
        if (dateItem != null && dateItem.isRoomPetType()) {
            return typePetActivity;
        }
        return typeDefault;
    }

    @Override
    public int getLayoutId(int viewType) {

        if (viewType == typeRecommendCard) {
            return R.layout.item_room_recommend_card_layout;
        }

        if (viewType == typeAnchorActivity) {
            return R.layout.item_room_anchor_activity_card_layout;
        }

        if (viewType == typePk) {
            return R.layout.item_room_pk_layout;
        }

        if (viewType == typeGuardGift) {
            return R.layout.item_room_guard_gift_card_layout;
        }

        if (viewType == typeGroupGift) {
            return R.layout.item_room_group_gift_layout;
        }
        if(viewType == typeHotRecommend){
            return R.layout.live_item_room_hot_recommend;
        }
        if (viewType == typePetActivity) {
            return R.layout.item_room_pet_activity_layout;
        }
        // Default rank layout, also used for any view type code not listed above.
        return R.layout.item_room_rank_viewpager;
    }

}
