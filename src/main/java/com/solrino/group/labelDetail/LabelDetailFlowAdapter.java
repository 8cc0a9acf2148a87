/*
 * Shows a mixed list of timeline items as cards, where each item is either a novel or a radio
 * drama, on top of BaseListRecyclerAdapter. getViewType picks a layout resource from the item's
 * type, createItemViewHolder inflates that layout into the matching holder, and
 * bindItemClickListeners routes each holder to bindNovel or bindRadio. Those two methods fill
 * cover, badges, text and author row through small bind helpers and attach a row click that
 * forwards to an optional ItemClickListener. Pixel sizes, the low-memory flag and the mark-icon
 * image options are computed once in the constructor and shared by every bind.
 */
package com.solrino.group.labelDetail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.baseclass.recyclerview.BaseHolder;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.novel.DataHonerTagResp;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.user.UserHonorResp;
import com.solrino.group.R;
import com.solrino.group.view.FavoriteHonorRankView;
import com.solrino.group.view.GroupUserInfoView;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.novel.CVIconViewGroup;
import com.solrino.ui.round.RCRelativeLayout;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

import chat.JumpServiceLocator;

import app.pay.ConsumeReporter;

import app.feed.ClickHandler;

import app.config7.SchemeUrls;

/**
 * Binds TimelineItemResp rows; items that are neither novel nor radio album get an empty
 * placeholder view rather than a card.
 */
public class LabelDetailFlowAdapter extends BaseListRecyclerAdapter<TimelineItemResp> {

    /**
     * View type returned for items that match neither layout; createItemViewHolder turns it into a
     * blank View.
     */
    public static final int TYPE_UNKNOWN = -51;

    /**
     * Layout resource IDs double as view types, so createItemViewHolder can compare the view type
     * against them and inflate it directly.
     */
    public static final int LAYOUT_NOVEL = R.layout.group_item_novel_taglist;
    public static final int LAYOUT_RADIO = R.layout.group_item_drama_taglist;

    /**
     * Used for dp conversion, image loading and every navigation started from a card's click
     * handlers.
     */
    private Context context;
    private int leftPadding;
    private int rightPadding;
    private int verticalPadding;
    private int coverWidth;

    private int coverHeight;
    private int coverMarginTop;
    private int largePadding;
    private ItemClickListener listener;

    /**
     * Holds DeviceUtils.isMemoryLow(), passed to ImageOptions.setLowRamPhone for both novel and
     * radio covers.
     */
    private boolean roundCorners;
    /**
     * Built once and reused for every radio mark icon, so binds don't rebuild the options.
     */
    private ImageOptions placeholderOptions;

    public int spanCount = 2;
    private String labelName;

    /**
     * Converts all dp sizes to pixels here, so binding only reads stored fields; labelName is kept
     * to pass to each honor tag.
     */
    public LabelDetailFlowAdapter(Context context, String labelName) {
        this.context = context;
        this.labelName = labelName;
        verticalPadding = DensityUtils.dpToPx(context, 1.0F);
        rightPadding = DensityUtils.dpToPx(context, 7.0F);
        leftPadding = DensityUtils.dpToPx(context, 10.0F);
        largePadding = DensityUtils.dpToPx(context, 18.0F);
        coverMarginTop = DensityUtils.dpToPx(context, 38.0F);
        coverWidth = DensityUtils.dpToPx(context, 102.0F);
        coverHeight = DensityUtils.dpToPx(context, 136.0F);

        // Read once per adapter, so every cover this adapter binds uses the same low-RAM setting.
        roundCorners = DeviceUtils.isMemoryLow();
        // Placeholder plus a corner radius of 18, applied only to the radio mark icon in
        // bindRadioMark.
        placeholderOptions = ImageOptions.create().placeholder(R.drawable.bg_placeholder_94_53).cornerRadius(18).build();
    }

    /**
     * Fills the author row of a novel card; a null user hides the row with INVISIBLE rather than
     * GONE, so the row keeps its space and cards stay aligned.
     */
    private void bindUser(NovelViewHolder novelViewHolder, final DataLogin user) {
        if (null == user) {
            novelViewHolder.userInfoView.setVisibility(View.INVISIBLE);
            return;
        }
        novelViewHolder.userInfoView.setVisibility(View.VISIBLE);
        String userNumber = "";
        UserHonorResp userHonorResp = user.getUserHonorResp();
        // Defaults used when the user has no honor data: style 0 and an empty item name.
        int styleId = 0;
        if (userHonorResp != null) {
            styleId = userHonorResp.getStyleId();
            userNumber = userHonorResp.getItemName();
        }

        // Zero radius and zero offsets, with white as the colour, for the user name's shadow
        // layer.
        novelViewHolder.userInfoView.setShadowLayerToUserName(
                0.0F, 0.0F, 0.0F,
                R.color.color_FFFFFF);
        novelViewHolder.userInfoView.setLinearLayoutNameLeft(DensityUtils.dpToPx(context, 1f));
        novelViewHolder.userInfoView.setUserIdentificationVisible(false);

        // The first callback opens the author's account page by uid; the ClickHandler routes the
        // other touch targets on the row.
        novelViewHolder.userInfoView.setUserInfo(user, styleId, userNumber, v -> {
            JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(context, user.getUid());
        }, new ClickHandler() {
            @Override
            public void onKClick() {
                // The novel card reports sub scene "41" before opening the VIP recharge page; the
                // radio card reports "32" at the same step.
                ConsumeReporter.getInstance().setSubScene("41");
                RouteUtils.open(context, SchemeUrls.vipRechargeUrl());
            }

            @Override
            public void onLevelClick(long userId) {
                JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(context, userId);
            }

            @Override
            public void onMedalClick(Context mContext, DataLogin dataLogin) {
                JumpServiceLocator.getInstance().getPersonJumpService().openLoginSuccess(context, dataLogin);
            }

            @Override
            public void onGuardGroupClick(long userId) {
                JumpServiceLocator.getInstance().getLiveJumpService().jumpToGuardGroupByAll(context, userId, false, -1);
            }
        });

    }

    /**
     * Loads the novel cover at size 102 by 136 with the novel placeholder; a null novel leaves the
     * image view untouched.
     */
    private void bindCover(NovelViewHolder novelViewHolder, DataNovelDetailWithUserInfo dataNovelDetailWithUserInfo) {
        if (dataNovelDetailWithUserInfo == null) {
            return;
        }
        ImageLoader.getInstance().load(novelViewHolder.coverView, dataNovelDetailWithUserInfo.getCoverPicUrl(),
                ImageOptions.create().size(102, 136).placeholder(R.drawable.group_icon_ip_page).setLowRamPhone(roundCorners));
    }

    /**
     * Binds one novel card from the item's novel payload; every helper tolerates a null payload,
     * so a novel item without one still binds without throwing.
     */
    private void bindNovel(NovelViewHolder novelViewHolder, TimelineItemResp dataRankItem) {
        final DataNovelDetailWithUserInfo novel = dataRankItem.getNovelResp();
        bindCover(novelViewHolder, novel);

        bindStatus(novelViewHolder,novel);

        // The play-icon group shows only when the novel has at least one dub (count > 0), and the
        // avg-type layout only when isAvgType is true; both are GONE for a null novel.
        novelViewHolder.playIconGroup.setVisibility(novel != null && novel.getNovelDubCount() > 0 ? View.VISIBLE : View.GONE);
        novelViewHolder.avgTypeLayout.setVisibility(novel != null && novel.isAvgType() ? View.VISIBLE : View.GONE);

        bindTitleAndIntro(novelViewHolder, novel);

        // The honor view is shown when the tag list has at least one entry and hidden when it is
        // null or empty.
        List<DataHonerTagResp> tagList = novel != null ? novel.getHonerTagResp() : null;
        if (null != tagList && tagList.size() > 0) {
            novelViewHolder.honorRankView.setVisibility(View.VISIBLE);
            // Each tag is passed in list order with the same novel and labelName, so a list of
            // three tags makes three bindHonorTag calls on one view.
            for (int i = 0; i < tagList.size(); i++) {
                DataHonerTagResp dataHonerTagResp = tagList.get(i);
                novelViewHolder.honorRankView.bindHonorTag(dataHonerTagResp, novel,labelName);
            }
        } else {
            novelViewHolder.honorRankView.setVisibility(View.GONE);
        }

        // Passing null here makes bindUser hide the author row.
        bindUser(novelViewHolder, novel != null ? novel.getUserResp() : null);

        // The listener field is read when the click happens, not when the row is bound, so a
        // listener set after binding still receives clicks; with none set, clicks do nothing.
        novelViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNovelClick(novel);
                }
            }
        });

    }

    /**
     * Shows or hides the title and intro separately: each one is GONE when its text is null or
     * empty.
     */
    private void bindTitleAndIntro(NovelViewHolder novelViewHolder,
                                   DataNovelDetailWithUserInfo novel) {
        if (novel == null) {
            return;
        }
        if (!TextUtils.isEmpty(novel.getTitle())) {
            novelViewHolder.titleText.setVisibility(View.VISIBLE);
            novelViewHolder.titleText.setText(novel.getTitle());
        } else {
            novelViewHolder.titleText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(novel.getIntroduce())) {
            novelViewHolder.contentText.setVisibility(View.VISIBLE);
            novelViewHolder.contentText.setText(novel.getIntroduce());
        } else {
            novelViewHolder.contentText.setVisibility(View.GONE);
        }
    }


    /**
     * Picks one status badge: a finished novel gets the "done" label, a serialized novel that
     * updates daily gets the daily-update label, and any other serialized novel hides the badge
     * with INVISIBLE.
     */
    private void bindStatus(NovelViewHolder novelViewHolder,DataNovelDetailWithUserInfo novel) {

        if (null == novel) {
            return;
        }

        // Completion is checked first, so a novel that is not serialized shows "done" even if
        // isDailyUpdate is true.
        if (!novel.isSerializedNovel()) {
            novelViewHolder.starText.setVisibility(View.VISIBLE);
            novelViewHolder.starText.setText(R.string.group_novel_has_done);
            novelViewHolder.starText.setBackgroundResource(R.drawable.icon_member_goods);
        } else if (novel.isDailyUpdate()) {
            novelViewHolder.starText.setVisibility(View.VISIBLE);
            novelViewHolder.starText.setText(R.string.group_daily_update);
            novelViewHolder.starText.setBackgroundResource(R.drawable.group_du_bg_label_new);
        } else {
            novelViewHolder.starText.setVisibility(View.INVISIBLE);
        }

        // Runs after setBackgroundResource because on Android a background drawable with its own
        // padding replaces the view's padding; this restores 10 dp left, 7 dp right and 1 dp top
        // and bottom whichever badge was chosen.
        novelViewHolder.starText.setPadding(leftPadding, verticalPadding, rightPadding,
                verticalPadding);
    }


    /**
     * Callbacks for a tapped card; the radio callback also receives the whole timeline item, while
     * the novel callback gets only the novel payload.
     */
    public interface ItemClickListener {
        void onNovelClick(DataNovelDetailWithUserInfo novel);

        void onRadioClick(DataRadioDrama radio, TimelineItemResp timeLineItem);
    }



    /**
     * Radio version of bindUser, reading the drama owner instead of the novel author; a null drama
     * returns before touching the row.
     */
    private void bindRadioUser(RadioViewHolder radioViewHolder, DataRadioDrama item) {
        if (item == null) {
            return;
        }
        final DataLogin userResp = item.getOwnerResp();
        if (userResp == null) {
            // INVISIBLE keeps the row's space when the drama has no owner.
            radioViewHolder.userInfoView.setVisibility(View.INVISIBLE);
        } else {
            radioViewHolder.userInfoView.setVisibility(View.VISIBLE);
            String userNumber = "";
            int styleId = 0;

            UserHonorResp userHonorResp = userResp.getUserHonorResp();
            if (userHonorResp != null) {
                styleId = userHonorResp.getStyleId();
                userNumber = userHonorResp.getItemName();
            }

            radioViewHolder.userInfoView.setShadowLayerToUserName(
                    0.0F, 0.0F,
                    0.0F, R.color.color_FFFFFF);
            radioViewHolder.userInfoView
                    .setLinearLayoutNameLeft(DensityUtils.dpToPx(context, 1f));
            radioViewHolder.userInfoView.setUserIdentificationVisible(false);

            // Same routing as the novel card: the name opens the owner's account page and the
            // ClickHandler covers the level, medal, guard group and VIP targets.
            radioViewHolder.userInfoView.setUserInfo(userResp, styleId, userNumber,
                    v -> JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(context, userResp.getUid()),
                    new ClickHandler() {
                        @Override
                        public void onKClick() {
                            ConsumeReporter.getInstance().setSubScene("32");
                            RouteUtils.open(context, SchemeUrls.vipRechargeUrl());
                        }

                        @Override
                        public void onLevelClick(long userId) {
                            JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(context, userId);
                        }

                        @Override
                        public void onMedalClick(Context mContext, DataLogin dataLogin) {
                            JumpServiceLocator.getInstance().getPersonJumpService().openLoginSuccess(context, dataLogin);
                        }

                        @Override
                        public void onGuardGroupClick(long userId) {
                            JumpServiceLocator.getInstance().getLiveJumpService().jumpToGuardGroupByAll(context, userId, false, -1);
                        }
                    });
        }
    }

    /**
     * Radio covers load square at 102 by 102 with their own default placeholder, unlike the taller
     * novel cover.
     */
    private void bindRadioCover(RadioViewHolder radioViewHolder, DataRadioDrama dataRadioDrama) {
        if (dataRadioDrama == null) {
            return;
        }
        ImageLoader.getInstance().load(radioViewHolder.coverView, dataRadioDrama.getCoverPic(),
                ImageOptions.create()
                        .size(102, 102)
                        .placeholder(R.drawable.base_bg_default_homecover).setLowRamPhone(roundCorners));
    }

    /**
     * Binds one radio card; the drama and the timeline item are captured for the click, so the
     * callback gets the values from this bind.
     */
    private void bindRadio(RadioViewHolder radioViewHolder, TimelineItemResp dataRankItem) {
        final DataRadioDrama drama = dataRankItem.getRadioDramaResp();
        bindRadioCover(radioViewHolder, drama);
        bindRadioMark(radioViewHolder, drama);
        bindRadioText(radioViewHolder, drama);
        bindRadioUser(radioViewHolder, drama);
        radioViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRadioClick(drama, dataRankItem);
                }
            }
        });

    }

    /**
     * Shows the title, the CV name row and the description, each hidden when its text is null or
     * empty.
     */
    private void bindRadioText(RadioViewHolder radioViewHolder, DataRadioDrama radio) {

        if (radio == null) {
            return;
        }
        if (!TextUtils.isEmpty(radio.getTitle())) {
            radioViewHolder.titleText.setVisibility(View.VISIBLE);
            radioViewHolder.titleText.setText(radio.getTitle());
        } else {
            radioViewHolder.titleText.setVisibility(View.GONE);
        }

        /*配音名*/
        if (!TextUtils.isEmpty(radio.getCvNameStr())) {
            radioViewHolder.cvNameText.setText(radio.getCvNameStr());
            radioViewHolder.cvNameText.setVisibility(View.VISIBLE);
            // With a CV name visible the description is limited to one line; without it the
            // description gets two lines.
            radioViewHolder.contentText.setMaxLines(1);
        } else {
            radioViewHolder.cvNameText.setVisibility(View.GONE);
            radioViewHolder.contentText.setMaxLines(2);
        }

        if (!TextUtils.isEmpty(radio.getDesc())) {
            radioViewHolder.contentText.setVisibility(View.VISIBLE);
            radioViewHolder.contentText.setText(radio.getDesc());
        } else {
            radioViewHolder.contentText.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the corner mark image only when the drama has a non-empty mark URL, otherwise removes
     * it with GONE.
     */
    private void bindRadioMark(RadioViewHolder radioViewHolder, DataRadioDrama radio) {
        if (radio == null) {
            return;
        }
        String mark = radio.getMarkUrl();
        if (!TextUtils.isEmpty(mark)) {
            radioViewHolder.markIcon.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().load(radioViewHolder.markIcon, mark, placeholderOptions);
        } else {
            radioViewHolder.markIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Maps an item to its layout ID; a null item or an unrecognised type yields TYPE_UNKNOWN.
     */
    @Override
    protected int getViewType(int typePosition) {
        TimelineItemResp dataRankItem = this.getItem(typePosition);

        if (null != dataRankItem && dataRankItem.isItemTypeNovel()) {
            return LAYOUT_NOVEL;
        } else if (null != dataRankItem && dataRankItem.isItemTypeRadioAlbum()) {
            return LAYOUT_RADIO;
        }
        // Both a null item and one that is neither novel nor radio album end up here.
        return TYPE_UNKNOWN;
    }

    @Override
    protected boolean isFooterEnabled() {
        return true;
    }

    @Override
    protected boolean isMiniPlayerPaddingEnabled() {
        return false;
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.item_nomore_footer;
    }

    /**
     * Does the full data binding, not just listeners: the holder class and the item type must both
     * match before a card is bound, so a blank BaseHolder or a mismatched item is skipped.
     */
    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int adapterPosition, int dataPosition) {
        // The item is looked up by adapterPosition; dataPosition is not used here.
        TimelineItemResp dataRankItem = this.getItem(adapterPosition);

        if (holder instanceof NovelViewHolder) {
            NovelViewHolder novelViewHolder = (NovelViewHolder) holder;
            if (null != dataRankItem && dataRankItem.isItemTypeNovel()) {
                bindNovel(novelViewHolder, dataRankItem);
            }
        } else if (holder instanceof RadioViewHolder) {
            RadioViewHolder radioViewHolder = (RadioViewHolder) holder;
            if (null != dataRankItem && dataRankItem.isItemTypeRadioAlbum()) {
                bindRadio(radioViewHolder, dataRankItem);
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(
            LayoutInflater layoutInflater,
            @NonNull ViewGroup parent, int viewType) {
        // viewType is the value getViewType returned, so it is compared against the two layout
        // IDs.
        if (viewType == LAYOUT_NOVEL) {
            return new NovelViewHolder(layoutInflater
                    .inflate(LAYOUT_NOVEL, parent, false));
        } else if (viewType == LAYOUT_RADIO) {
            return new RadioViewHolder(layoutInflater
                    .inflate(LAYOUT_RADIO, parent, false));
        } else {
            // Unknown types get an empty, unbound View wrapped in BaseHolder, so the list can
            // still show the row.
            return new BaseHolder(new View(parent.getContext()));
        }
    }

    /**
     * Replaces any earlier listener; passing null turns card clicks into no-ops.
     */
    public void setItemClickListener(ItemClickListener l) {
        listener = l;
    }

    /**
     * Caches the radio card's child views once at creation so binding does no lookups.
     */
    static class RadioViewHolder extends RecyclerView.ViewHolder {
        ImageView coverView;
        ImageView markIcon;
        TextView titleText;
        TextView contentText;
        TextView cvNameText;
        GroupUserInfoView userInfoView;

        public RadioViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_cover_bg_radio);
            markIcon = itemView.findViewById(R.id.tv_star_radio_radio);
            titleText = itemView.findViewById(R.id.tv_title_radio);
            contentText = itemView.findViewById(R.id.tv_content_radio);
            userInfoView = itemView.findViewById(R.id.view_bean_user_radio);
            cvNameText = itemView.findViewById(R.id.tv_cv);

        }
    }

    /**
     * Caches the novel card's child views; some are looked up here but never bound in this
     * adapter.
     */
    static class NovelViewHolder extends RecyclerView.ViewHolder {
        RCRelativeLayout iconLayout;
        ImageView coverView;
        CVIconViewGroup playIconGroup;
        LinearLayout avgTypeLayout;
        ImageView typeIcon;
        TextView starText;
        TextView titleText;
        TextView contentText;
        FavoriteHonorRankView honorRankView;
        GroupUserInfoView userInfoView;

        public NovelViewHolder(@NonNull View itemView) {
            super(itemView);
            iconLayout = itemView.findViewById(R.id.rcrl_icon_novel);
            // Clips the cover and any overlays inside this layout to the layout's outline.
            iconLayout.setClipToOutline(true);
            coverView = itemView.findViewById(R.id.iv_cover_bg_novel);
            playIconGroup = itemView.findViewById(R.id.cvg_play_novel);
            avgTypeLayout = itemView.findViewById(R.id.ll_avg_type_novel);
            typeIcon = itemView.findViewById(R.id.iv_type_novel);
            starText = itemView.findViewById(R.id.tv_star_novel);
            titleText = itemView.findViewById(R.id.tv_title_novel);
            contentText = itemView.findViewById(R.id.tv_content_novel);
            honorRankView = itemView.findViewById(R.id.fhv_favorite_honor_novel);

            userInfoView = itemView.findViewById(R.id.view_bean_user_novel);


        }
    }
}
