/*
 * Renders the room's rank feed banner, where each DataRoomFeedRank page selects one of eight
 * layouts. The layouts are recommend card, anchor activity (also used for the MelbeNix card), PK
 * progress, guardian gift countdown, group gift, warm-pack hot recommend, pet activity, or the
 * default rank text. getItemViewType maps the item at the real, unlooped position to a view-type
 * id, getItemLayoutId maps that id to a layout, and bindView runs the matching bind method. All
 * three test the type flags in the same order, so each bind method finds the views of the layout
 * that was inflated. The pet and warm-pack images share one set of load options built in the
 * constructor.
 */
package com.solrino.room.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.basemodule.utils.RoundedBackgroundSpan;
import com.solrino.data.gift.DataRoomGroupGiftModuleResp;
import com.solrino.data.gift.DataRoomPetActivity;
import com.solrino.data.guard.DataGuardianGiftModelResp;
import com.solrino.data.pk.DataRoomPkListModuleResp;
import com.solrino.data.rank.DataAdvWarmPackResp;
import com.solrino.data.rank.DataRoomFeedRank;
import com.solrino.gift.view.GradientProgressBar;
import com.solrino.ui.banner.BannerAdapter;
import com.solrino.room.R;

import app.time.TimeUtils;

/**
 * 直播间排名页面适配器
 */
public class RoomFeedRankAdapter extends BannerAdapter<DataRoomFeedRank> {

    // 推荐卡片样式
    public final int recommendCardType = 1;
    // 默认样式
    public final int defaultType = 0;
    // 主播活动样式
    public final int anchorActivityType = 2;
    // pk样式
    public final int pkType = 3;
    // 守护礼物样式
    public final int guardGiftType = 4;
    // 团礼样式
    public final int groupGiftType = 5;
    // 萌宠热门活动样式
    public static final int VIEW_TYPE_PET = 6;
    // 暖心周榜推荐
    public static final int VIEW_TYPE_HOT_RECOMMEND = 7;
    /**
     * Shared by the pet and warm-pack images: height resized to 62 dp and original size enabled.
     */
    private final ImageLoadOptions imageOptions;

    // 排名数字大小
    private static final int LARGE_TEXT_SIZE = 20;
    private static final int MEDIUM_TEXT_SIZE = 18;

    // 角标大小
    private static final int SMALL_TEXT_SIZE = 12;

    public RoomFeedRankAdapter(Context context) {
        super(context);
        // Static-image loading is turned on only when the device reports low memory.
        imageOptions = ImageLoadOptions.create()
                .setResizeHeightDp(62)
                .setForceStaticImage(DeviceUtils.isMemoryLow())
                .enableOriginalSize();
    }

    /**
     * Expects the rank text to wrap its highlighted part in a pair of ^^ markers. The markers are
     * stripped; the highlighted part then gets the large size, the color_E7D8B1 color and bold,
     * and the text before and after it each get a RoundedBackgroundSpan badge. The end index
     * subtracts 2 because it is found before the first marker is removed. Example: in 'a^^12^^b'
     * the markers sit at 1 and 5, so start is 1 and end is 5-2=3, and in the stripped 'a12b' the
     * span [1,3) covers '12'.
     */
    private SpannableString buildHighlightedText(String text) {
        int leftCharacterIndex = 1;
        int paddingRightLength = 2;
        // 会在文案中标记两个标识符，以标记高亮文字区间，代码需要动态获取标识符位置，以此获取高亮文字区间
        int highlightedTextIndex = text.indexOf("^^");
        if (highlightedTextIndex >= 0) {
            leftCharacterIndex = highlightedTextIndex;
        }
        // 左侧padding字符数量 + 文字长度 = 右侧padding字符index
        int startIndex = leftCharacterIndex >= 0 ? leftCharacterIndex : 1;
        int endIndex = text.indexOf("^^", startIndex + 1) - paddingRightLength;
        // With no markers, the second indexOf returns -1 and end becomes -3, so the fallback
        // highlights everything except the first and last character; 'x12y' highlights '12'.
        if (startIndex < 0 || endIndex <= 0 || startIndex > endIndex) {
            startIndex = 1;
            endIndex = text.length() - 1;
        }

        text = text.replace("^^", "");

        SpannableString spanableString = new SpannableString(text);

        // Text containing '+' gets 18 dp instead of 20 dp for the highlighted part.
        if (text.contains("+")) {
            spanableString.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(context, MEDIUM_TEXT_SIZE)),
                    startIndex, endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spanableString.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(context, LARGE_TEXT_SIZE)),
                    startIndex, endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        spanableString.setSpan(new RoundedBackgroundSpan(DensityUtils.dp2px(context, SMALL_TEXT_SIZE)),
                0, startIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableString.setSpan(new RoundedBackgroundSpan(DensityUtils.dp2px(context, SMALL_TEXT_SIZE)),
                endIndex, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,
                        R.color.color_E7D8B1)), startIndex, endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanableString;
    }

    private int getRecommendCardBackground(DataRoomFeedRank bean) {
        int background = R.drawable.live_bg_recommend_card;
        // Type 8 switches the recommend card to the noble background drawable; any other type, or
        // a null bean, keeps the default card.
        if (bean != null && bean.getType() == 8) {
            background = R.drawable.live_bg_noble_recommend_card;
        }

        return background;
    }

    private void bindRecommendCard(BaseViewHolder holder, DataRoomFeedRank bean) {
        if (bean == null) {
            return;
        }

        holder.setBackgroundResource2(R.id.view_recommend_card, getRecommendCardBackground(bean));
    }

    private void bindAnchorActivity(BaseViewHolder holder, DataRoomFeedRank bean) {
        if (bean == null) {
            return;
        }
        // The card image is requested at 73x63, with icon_opt_default as placeholder.
        int recommendCardWidth = 73;
        int recommendCardHeight = 63;
        ImageView remindCard = (ImageView) holder.getView2(R.id.view_anchor_activity_card);
        if (remindCard == null) {
            return;
        }
        String imageUrl = bean.getPic();
        // The tag caches the URL last loaded into this card view, so rebinding the same page does
        // not reload the image.
        if (remindCard.getTag() == null || !TextUtils.equals((String) remindCard.getTag(), imageUrl)) {
            remindCard.setTag(imageUrl);
            UxinImageLoader.getInstance().displayWithSize(remindCard, imageUrl,
                    R.drawable.icon_opt_default, recommendCardWidth,
                    recommendCardHeight);
        }
    }

    private void bindRankText(BaseViewHolder holder, DataRoomFeedRank bean) {
        if (bean == null) {
            return;
        }
        // The title comes from getRankTypeTitle and is blank for unknown types. The rank value is
        // formatted into live_room_feed_rank before it is highlighted.
        holder.setText(R.id.tv_title, getRankTypeTitle(bean.getType()));
        holder.setText(R.id.tv_rank, buildHighlightedText(StringResUtil.getString
                (R.string.live_room_feed_rank, bean.getRank())));
    }

    private void bindPk(BaseViewHolder holder, DataRoomFeedRank bean) {
        if (bean == null) {
            return;
        }
        // pk模块信息
        DataRoomPkListModuleResp roomPkListModuleResp = bean.getRoomPkListModuleResp();

        if (roomPkListModuleResp == null) {
            return;
        }

        TextView sponsorNumView = holder.getView2(R.id.tv_sponsor_number);
        // When the goal is reached or exceeded, the done text shows in color_ff8383. Otherwise the
        // completed and goal counts, each passed through NumberFormatUtil.formatCount, fill the
        // live_pk_reward_progress HTML resource in white.
        if (roomPkListModuleResp.getGoalInviteSession() <= roomPkListModuleResp.getCompleteInviteSession()) {
            sponsorNumView.setTextColor(ResourceUtils.getColor(R.color.color_ff8383));
            sponsorNumView.setText(ResourceUtils.getString(R.string.live_task_pk_done));
        } else {
            sponsorNumView.setTextColor(ResourceUtils.getColor(R.color.white));
            String completeInviteSession =
                    NumberFormatUtil.formatCount(roomPkListModuleResp.getCompleteInviteSession());
            String goalInviteSession =
                    NumberFormatUtil.formatCount(roomPkListModuleResp.getGoalInviteSession());
            sponsorNumView.setText(HtmlCompat.fromHtml(StringResUtil.getString(R.string.live_pk_reward_progress,
                    completeInviteSession, goalInviteSession),
                    HtmlCompat.FROM_HTML_MODE_COMPACT));
        }
        // The bar is updated in both branches, with the goal as maximum and completed sessions as
        // progress; for example, 3 of 5 invites gives progress 3 with maximum 5.
        bindProgress(holder, R.id.pb_sponsor_progress, roomPkListModuleResp.getCompleteInviteSession(),
                roomPkListModuleResp.getGoalInviteSession());

        TextView winNumView = holder.getView2(R.id.tv_win_number);
        // Win sessions follow the same reached-goal rule as invite sessions above.
        if (roomPkListModuleResp.getGoalWinSession() <= roomPkListModuleResp.getCompleteWinSession()) {
            winNumView.setTextColor(ResourceUtils.getColor(R.color.color_ff8383));
            winNumView.setText(ResourceUtils.getString(R.string.live_task_pk_done));
        } else {
            winNumView.setTextColor(ResourceUtils.getColor(R.color.white));
            String completeWinSession =
                    NumberFormatUtil.formatCount(roomPkListModuleResp.getCompleteWinSession());
            String goalWinSession =
                    NumberFormatUtil.formatCount(roomPkListModuleResp.getGoalWinSession());
            winNumView.setText(HtmlCompat.fromHtml(StringResUtil.getString(R.string.live_pk_reward_progress,
                    completeWinSession, goalWinSession),
                    HtmlCompat.FROM_HTML_MODE_COMPACT));
        }
        bindProgress(holder, R.id.pb_win_progress, roomPkListModuleResp.getCompleteWinSession(),
                roomPkListModuleResp.getGoalWinSession());
    }

    private void bindGuardianGift(BaseViewHolder holder, DataRoomFeedRank bean) {
        if (bean == null) {
            return;
        }

        DataGuardianGiftModelResp guardianGiftModelResp = bean.getDataGuardianGiftModelResp();
        if (guardianGiftModelResp == null) {
            return;
        }

        TextView remainingTime = (TextView) holder.getView2(R.id.tv_remaining_time);
        // The remaining time becomes countdown text once per bind; nothing in this adapter updates
        // it between binds.
        remainingTime.setText(TimeUtils.formatCountdown(context, guardianGiftModelResp.getRemainTime()));

    }

    private void bindGroupGift(BaseViewHolder holder, DataRoomFeedRank bean) {
        if (bean == null) {
            return;
        }
        DataRoomGroupGiftModuleResp groupGiftData = bean.getRoomGroupGiftModuleResp();

        if (groupGiftData == null) {
            return;
        }

        ShapeableImageView imgGroupGift = holder.getView2(R.id.img_head_portrait);
        TextView tvGiftName = holder.getView2(R.id.tv_gift_name);
        TextView tvPersons = holder.getView2(R.id.tv_persons_short);

        tvGiftName.setText(groupGiftData.getGroupName());
        // The needed member count fills live_persons_short, and the avatar loads at 16x16 with
        // pic_me_avatar as placeholder.
        tvPersons.setText(StringResUtil.getString(R.string.live_persons_short, groupGiftData.getGroupNeedQuantity()));
        UxinImageLoader.getInstance().displayWithSize(imgGroupGift,
                groupGiftData.getHeadPortraitUrl(), R.drawable.pic_me_avatar, 16, 16);
    }

    private void bindPetActivity(BaseViewHolder holder, DataRoomFeedRank feedRank) {
        if (feedRank == null || holder == null) {
            return;
        }
        DataRoomPetActivity bean = feedRank.getRoomPetActivityResp();
        if (bean == null) {
            return;
        }
        // The feed picture is prefetched whenever it is present, because loadPetImage shows it
        // instead of the tier picture when isShowFeedPic is true.
        if (!TextUtils.isEmpty(bean.getFeedPic())) {
            UxinImageLoader.getInstance().prefetchUrl(context, bean.getFeedPic(), imageOptions);
        }
        AppCompatTextView levelText = holder.getView2(R.id.tv_level_pet_activity);
        AppCompatTextView vitalityText = holder.getView2(R.id.tv_vitality_pet_activity);
        levelText.setText(StringResUtil.getString(R.string.live_pet_activity_level, bean.getLevel()));
        vitalityText.setText(bean.getVitalityName());
        loadPetImage(bean, holder.getView2(R.id.iv_pet_activity));
    }

    /**
     * Picks the feed picture when isShowFeedPic is true and the tier picture otherwise, then loads
     * it with the shared options. A null view or bean does nothing.
     */
    public void loadPetImage(DataRoomPetActivity bean, AppCompatImageView image) {
        if (image == null || bean == null) {
            return;
        }
        String imageUrl = bean.isShowFeedPic() ? bean.getFeedPic() : bean.getTierPic();
        UxinImageLoader.getInstance().displayWithOptions(image, imageUrl, imageOptions);
    }

    private void bindWarmPack(BaseViewHolder holder, DataRoomFeedRank bean) {
        if (null == bean || null == holder) {
            return;
        }
        DataAdvWarmPackResp warmPackResp = bean.getWarmPackResp();
        if (null == warmPackResp) {
            return;
        }
        ImageView warmPack = holder.getView2(R.id.iv_icon);
        UxinImageLoader.getInstance().displayWithOptions(warmPack,
                warmPackResp.getPic(), imageOptions);
    }

    @Override
    protected void bindView(BaseViewHolder holder, int position, int virtualPosition, DataRoomFeedRank bean) {
        if (bean == null) {
            return;
        }

        // The branch order mirrors getItemViewType. A bean matching several flags is bound by the
        // first matching branch here, which must be the branch whose layout was inflated.
        if (bean.isRecommendCardType()) {
            bindRecommendCard(holder, bean);
        } else if (bean.isAnchorActivityType() || bean.isMelbeNixCardType()) {
            bindAnchorActivity(holder, bean);
        } else if (bean.isPKPageType()) {
            bindPk(holder, bean);
        } else if (bean.isGuardGiftType()) {
            bindGuardianGift(holder, bean);
        } else if (bean.isGroupGiftType()) {
            bindGroupGift(holder, bean);
        } else if (bean.isHotRecommendType()) {
            bindWarmPack(holder, bean);
        } else if (bean.isRoomPetType()) {
            bindPetActivity(holder, bean);
        } else {
            // Beans that match no flag get the default rank layout, with its title and rank text.
            bindRankText(holder, bean);
        }
    }

    /**
     * Types 1 to 5 and 7 have titles; type 6 and any other value give an empty string, which
     * clears the title view.
     */
    public String getRankTypeTitle(int type) {
        String title = "";

        switch (type) {
            case 1:
                title = context.getString(R.string.live_room_feed_rank_hot);
                break;
            case 2:
                title = context.getString(R.string.live_room_feed_rank_cute);
                break;
            case 3:
                title = context.getString(R.string.live_room_feed_rank_recommend);
                break;
            case 4:
                title = context.getString(R.string.live_room_feed_rank_hour);
                break;
            case 5:
                title = context.getString(R.string.live_room_feed_rank_day);
                break;
            case 7:
                title = context.getString(R.string.live_room_feed_rank_pk);
                break;
            default:
                break;
        }

        return title;
    }

    /**
     * Sets the maximum before the progress value and returns the same holder so calls can be
     * chained.
     */
    public BaseViewHolder bindProgress(BaseViewHolder holder, @IdRes int viewId, int progress, int maxProgress) {
        GradientProgressBar progressBar = (GradientProgressBar) holder.getView2(viewId);
        progressBar.setMaxProgress(maxProgress);
        progressBar.setProgress(progress);

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = defaultType;
        // The banner loops, so the virtual position is mapped back to the data index before the
        // item is read. A null item gets the default type.
        DataRoomFeedRank bean = getItem(getRealPosition(position));
        if (bean != null && bean.isRecommendCardType()) {
            viewType = recommendCardType;
        } else if (bean != null && (bean.isAnchorActivityType() || bean.isMelbeNixCardType())) {
            viewType = anchorActivityType;
        } else if (bean != null && bean.isPKPageType()) {
            viewType = pkType;
        } else if (bean != null && bean.isGuardGiftType()) {
            viewType = guardGiftType;
        } else if (bean != null && bean.isGroupGiftType()) {
            viewType = groupGiftType;
        } else if (bean != null && bean.isHotRecommendType()) {
            viewType = VIEW_TYPE_HOT_RECOMMEND;
        } else if (bean != null && bean.isRoomPetType()) {
            viewType = VIEW_TYPE_PET;
        }

        return viewType;
    }

    @Override
    public int getItemLayoutId(int viewType) {

        // Default type 0, and any id not matched below, falls back to the plain rank layout that
        // bindRankText fills.
        int resId = R.layout.item_room_rank_viewpager;
        if (viewType == recommendCardType) {
            resId = R.layout.item_room_recommend_card_layout;
        } else if (viewType == anchorActivityType) {
            resId = R.layout.item_room_anchor_activity_card_layout;
        } else if (viewType == pkType) {
            resId = R.layout.item_room_pk_layout;
        } else if (viewType == guardGiftType) {
            resId = R.layout.item_room_guard_gift_card_layout;
        } else if (viewType == groupGiftType) {
            resId = R.layout.item_room_group_gift_layout;
        } else if (viewType == VIEW_TYPE_HOT_RECOMMEND) {
            resId = R.layout.live_item_room_hot_recommend;
        } else if (viewType == VIEW_TYPE_PET) {
            resId = R.layout.item_room_pet_activity_layout;
        }

        return resId;
    }
}
