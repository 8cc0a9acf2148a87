/*
 * Turns a list of timeline items into RecyclerView rows for a label detail page, with one row
 * layout for novels, one for radio dramas and an empty view for anything else. getItemType2 uses a
 * layout resource id as the view type, createViewHolder inflates the matching holder, and
 * bindItemClick sends each holder to bindNovel or bindRadio. Those two split the work across
 * cover, label, text and user-info helpers. Pixel sizes and the mark-image options are computed
 * once in the constructor and reused on every bind. Row taps go to the ItemClickListener, which is
 * read only at click time, so it may be set before or after binding.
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

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.recyclerview.WrapperViewHolder;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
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

import app.config7.SchemeUrls;
import app.feed.ClickHandler;
import app.pay.ConsumeReporter;

import java.util.List;

/*
* Class name: LabelDetailAdapter
* 标签详情页adapter
*/
public class LabelDetailAdapter extends BaseRecyclerAdapter<TimelineItemResp> {

    /**
     * EmptyView.
     */
    public static final int VIEW_TYPE_UNKNOWN = -51;
    /**
     * 小说Item的layout.
     */
    public static final int LAYOUT_NOVEL_TAG = R.layout.group_item_novel_taglist;
    /**
     * 广播剧的layout.
     */
    public static final int LAYOUT_DRAMA_TAG = R.layout.group_item_drama_taglist;

    public int mSpanCount = 2;

    /**
     * 上下文对象.
     */
    private Context mContext;
    /**
     * Pixel values converted from dp once per adapter so binding does no conversions;
     * bindNovelLabel uses mDp10, mDp1 and mDp7 for the corner label padding.
     */
    private int mDp1, mDp7, mDp10, mDp18, mDp38, mDp102, mDp136;
    private String mPageName;
    /**
     * Shared options for radio mark images: a placeholder and error drawable, resized to 18dp high
     * with original size enabled, built once and reused for every row.
     */
    private ImageLoadOptions mPlaceholderOptions;
    /**
     * Holds the result of DeviceUtils.isMemoryLow(), read once at construction; both cover loaders
     * pass it to setForceStaticImage.
     */
    private boolean mIsPad;
    /**
     * May stay null, in which case row taps do nothing.
     */
    private ItemClickListener mListener;

    public LabelDetailAdapter(Context context, String pageName) {
        mContext = context;
        mPageName = pageName;

        // Uses the context passed in, so sizes follow that context's display density.
        mDp1 = DensityUtils.dip2px(context, 1);
        mDp7 = DensityUtils.dip2px(context, 7);
        mDp10 = DensityUtils.dip2px(context, 10);
        mDp18 = DensityUtils.dip2px(context, 18);
        mDp38 = DensityUtils.dip2px(context, 38);
        mDp102 = DensityUtils.dip2px(context, 102);
        mDp136 = DensityUtils.dip2px(context, 136);

        mIsPad = DeviceUtils.isMemoryLow();
        mPlaceholderOptions =
                ImageLoadOptions.create()
                        .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                        .setResizeHeightDp(18)
                        .enableOriginalSize();
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }
    @Override
    protected int getItemType2(int position) {
        // The view type is the layout resource id itself, so createViewHolder compares against the
        // same constants. A null item, or one that is neither novel nor radio album, gets
        // VIEW_TYPE_UNKNOWN (-51). The novel check comes first, so an item reporting both types is
        // shown as a novel.
        TimelineItemResp itemResp = getItem(position);
        if (itemResp != null && itemResp.isItemTypeNovel()) {
            return LAYOUT_NOVEL_TAG;
        } else if (itemResp != null && itemResp.isItemTypeRadioAlbum()) {
            return LAYOUT_DRAMA_TAG;
        }
        return VIEW_TYPE_UNKNOWN;
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.item_nomore_footer;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean shouldShowMiniPlayer() {
        return false;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int position, int dataPosition) {
        // All row content is bound here, not just click handling. Binding needs both the holder
        // class and the item's type to agree, so a holder paired with an item of the other type is
        // left untouched rather than filled with the wrong data.
        TimelineItemResp timelineItemResp = getItem(position);
        if (holder instanceof NovelViewHolder) {
            NovelViewHolder novelViewHolder = (NovelViewHolder) holder;
            if (timelineItemResp != null && timelineItemResp.isItemTypeNovel()) {
                bindNovel(novelViewHolder, timelineItemResp);
            }
        } else if (holder instanceof RadioViewHolder) {
            RadioViewHolder radioViewHolder = (RadioViewHolder) holder;
            if (timelineItemResp != null && timelineItemResp.isItemTypeRadioAlbum()) {
                bindRadio(radioViewHolder, timelineItemResp);
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // Any view type other than the two layouts, including -51, gets a bare View wrapped in
        // WrapperViewHolder, so unknown items take a row with no content that bindItemClick skips.
        if (viewType == LAYOUT_NOVEL_TAG) {
            return new NovelViewHolder(inflater.inflate(LAYOUT_NOVEL_TAG, parent, false));
        } else if (viewType == LAYOUT_DRAMA_TAG) {
            return new RadioViewHolder(inflater.inflate(LAYOUT_DRAMA_TAG, parent, false));
        }
        return new WrapperViewHolder(new View(parent.getContext()));
    }

    /**
     * Holds the views of one novel row, looked up once when the row is created so binding does no
     * findViewById calls.
     */
    static class NovelViewHolder extends RecyclerView.ViewHolder {
        /**
         * 封面背景
         */
        ImageView mCoverView;
        RCRelativeLayout mIconLayout;
        /**
         * 配音数大于0时显示
         */
        CVIconViewGroup mCvIcon;
        /**
         * avg作品需要显示avg标记
         */
        LinearLayout mAvgTypeLayout;
        ImageView mTypeIcon;
        /**
         * 角标
         */
        TextView mStarText;
        /**
         * 标题
         */
        TextView mTitleText;
        /**
         * 描述
         */
        TextView mContentText;
        /**
         * 大神榜
         */
        FavoriteHonorRankView mHonorRankView;
        /**
         * 用户信息
         */
        GroupUserInfoView mUserInfoView;

        public NovelViewHolder(@NonNull View itemView) {
            super(itemView);
            mIconLayout = itemView.findViewById(R.id.rcrl_icon_novel);
            // Clips the icon area's content to the view's outline.
            mIconLayout.setClipToOutline(true);
            mCoverView = itemView.findViewById(R.id.iv_cover_bg_novel);
            mCvIcon = itemView.findViewById(R.id.cvg_play_novel);
            mAvgTypeLayout = itemView.findViewById(R.id.ll_avg_type_novel);
            mTypeIcon = itemView.findViewById(R.id.iv_type_novel);
            mStarText = itemView.findViewById(R.id.tv_star_novel);
            mTitleText = itemView.findViewById(R.id.tv_title_novel);
            mContentText = itemView.findViewById(R.id.tv_content_novel);
            mHonorRankView = itemView.findViewById(R.id.fhv_favorite_honor_novel);
            mUserInfoView = itemView.findViewById(R.id.view_bean_user_novel);
        }
    }

    /**
     * Binds the author block of a novel row. A null user hides the block with INVISIBLE rather
     * than GONE, so the row keeps its height. Without honor data the view gets honor id 0 and an
     * empty honor name. The general click and level taps open the account page. The recharge tap
     * sets the consumption sub-scene to "41" before opening the VIP recharge URL, while radio rows
     * use "32".
     */
    private void bindUserInfo(NovelViewHolder holder, DataLogin dataLogin) {
        if (dataLogin == null) {
            holder.mUserInfoView.setVisibility(View.INVISIBLE);
            return;
        }
        UserHonorResp userHonorResp = dataLogin.getUserHonorResp();
        holder.mUserInfoView.setVisibility(View.VISIBLE);
        int honorId = 0;
        String honorValue = "";
        if (userHonorResp != null) {
            honorId = userHonorResp.getStyleId();
            honorValue = userHonorResp.getItemName();
        }
        // Same styling as bindRadioOwner: white shadow with all shadow values 0 on the name, a 1dp
        // left offset for the name layout, and the identification badge hidden.
        holder.mUserInfoView.setShadowLayerToUserName(0f, 0f, 0f, R.color.color_FFFFFF);
        holder.mUserInfoView.setLinearLayoutNameLeft(DensityUtils.dip2px(mContext, 1));
        holder.mUserInfoView.setUserIdentificationVisible(false);
        holder.mUserInfoView.setUserInfo(dataLogin, honorId, honorValue, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(mContext, dataLogin.getUid());
            }
        }, new ClickHandler() {
            @Override
            public void onGuardGroupClick(long roomId) {
                JumpServiceLocator.getInstance().getLiveJumpService().jumpToGuardGroupByAll(mContext, roomId, false, -1);
            }

            @Override
            public void onKClick() {
                ConsumeReporter.getInstance().setSubScene("41");
                RouteUtils.openUrl(mContext, SchemeUrls.vipRechargeUrl());
            }

            @Override
            public void onLevelClick(long uid) {
                JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(mContext, uid);
            }

            @Override
            public void onMedalClick(Context context, DataLogin dataLogin) {
                // Uses the adapter's mContext, not the context handed to the callback.
                JumpServiceLocator.getInstance().getPersonJumpService().openLoginSuccess(mContext, dataLogin);
            }
        });
    }

    /**
     * Novel covers are cropped to 102x136, while radio covers use 102x102. The drawable is shown
     * until the image loads, and static-image loading follows mIsPad as set in the constructor.
     */
    private void bindNovelCover(NovelViewHolder holder, DataNovelDetailWithUserInfo novelWithUserInfo) {
        if (novelWithUserInfo == null) {
            return;
        }
        UxinImageLoader.getInstance().displayWithOptions(holder.mCoverView, novelWithUserInfo.getCoverPicUrl(), ImageLoadOptions.create()
                .setResizeSizeDp(102, 136)
                .setPlaceholderAndErrorDrawable(R.drawable.group_icon_ip_page)
                .setForceStaticImage(mIsPad));
    }

    /**
     * Binds in this order: cover, corner label, dub icon (shown only when the dub count is above
     * 0), AVG marker, text, honor tags, author, then the row click. A null novel returns before
     * any view is touched.
     */
    private void bindNovel(NovelViewHolder holder, TimelineItemResp timelineItemResp) {
        DataNovelDetailWithUserInfo novelWithUserInfo = timelineItemResp.getNovelResp();
        if (novelWithUserInfo == null) {
            return;
        }
        bindNovelCover(holder, novelWithUserInfo);
        bindNovelLabel(holder, novelWithUserInfo);
        holder.mCvIcon.setVisibility(novelWithUserInfo.getNovelDubCount() > 0 ? View.VISIBLE : View.GONE);
        holder.mAvgTypeLayout.setVisibility(novelWithUserInfo.isAvgType() ? View.VISIBLE : View.GONE);
        bindNovelText(holder, novelWithUserInfo);
        List<DataHonerTagResp> choiceTagList = novelWithUserInfo.getHonerTagResp();
        // A null or empty tag list hides mHonorRankView.
        if (null != choiceTagList && choiceTagList.size() > 0) {
            holder.mHonorRankView.setVisibility(View.VISIBLE);
            // Each tag is passed to bindHonorTag in list order, together with the novel and page
            // name.
            for (int i = 0; i < choiceTagList.size(); i++) {
                DataHonerTagResp tagResp = choiceTagList.get(i);
                holder.mHonorRankView.bindHonorTag(tagResp, novelWithUserInfo, mPageName);
            }
        } else {
            holder.mHonorRankView.setVisibility(View.GONE);
        }

        bindUserInfo(holder, novelWithUserInfo.getUserResp());
        // The listener is replaced on every bind, so a recycled row reports the novel it currently
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onNovelClick(novelWithUserInfo);
                }
            }
        });
    }

    /**
     * An empty or null title or introduction collapses its view with GONE, so the row shrinks
     * instead of leaving a gap. Both branches set visibility, so a recycled row never keeps old
     * text visible.
     */
    private void bindNovelText(NovelViewHolder holder, DataNovelDetailWithUserInfo novelWithUserInfo) {
        if (novelWithUserInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(novelWithUserInfo.getTitle())) {
            holder.mTitleText.setVisibility(View.VISIBLE);
            holder.mTitleText.setText(novelWithUserInfo.getTitle());
        } else {
            holder.mTitleText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(novelWithUserInfo.getIntroduce())) {
            holder.mContentText.setVisibility(View.VISIBLE);
            holder.mContentText.setText(novelWithUserInfo.getIntroduce());
        } else {
            holder.mContentText.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the corner label. A serialized novel with daily updates shows the daily-update text. A
     * serialized novel without them hides the label with INVISIBLE, so the layout stays fixed. A
     * novel that is not serialized shows the finished text on the member-goods background.
     */
    private void bindNovelLabel(NovelViewHolder holder, DataNovelDetailWithUserInfo novelWithUserInfo) {
        if (novelWithUserInfo == null) {
            return;
        }
        if (novelWithUserInfo.isSerializedNovel()) {
            if (novelWithUserInfo.isDailyUpdate()) {
                holder.mStarText.setVisibility(View.VISIBLE);
                holder.mStarText.setText((R.string.group_daily_update));
                holder.mStarText.setBackgroundResource(R.drawable.group_du_bg_label_new);
            } else {
                holder.mStarText.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.mStarText.setVisibility(View.VISIBLE);
            holder.mStarText.setText(R.string.group_novel_has_done);
            holder.mStarText.setBackgroundResource(R.drawable.icon_member_goods);
        }

        // Set after setBackgroundResource because Android applies a background drawable's own
        // padding when the background is set, which would replace these values. The result is 10dp
        // left, 1dp top and bottom, and 7dp right.
        holder.mStarText.setPadding(mDp10, mDp1, mDp7, mDp1);
    }

    /**
     * Views of one radio-drama row, found once at creation; the corner mark here is an image, not
     * text.
     */
    static class RadioViewHolder extends RecyclerView.ViewHolder {

        /**
         * 封面背景
         */
        ImageView mCoverView;
        /**
         * 角标
         */
        ImageView mStarView;
        /**
         * 标题
         */
        TextView mTitleText;
        /**
         * 配音者
         */
        TextView mCvText;
        /**
         * 描述
         */
        TextView mContentText;
        /**
         * 用户信息
         */
        GroupUserInfoView mUserInfoView;

        public RadioViewHolder(@NonNull View itemView) {
            super(itemView);
            mCoverView = itemView.findViewById(R.id.iv_cover_bg_radio);
            mStarView = itemView.findViewById(R.id.tv_star_radio_radio);
            mTitleText = itemView.findViewById(R.id.tv_title_radio);
            mContentText = itemView.findViewById(R.id.tv_content_radio);
            mUserInfoView = itemView.findViewById(R.id.view_bean_user_radio);
            mCvText = itemView.findViewById(R.id.tv_cv);
        }
    }

    /**
     * Mirrors bindUserInfo for the drama's owner: the recharge tap uses sub-scene "32", and the
     * block is INVISIBLE when there is no owner.
     */
    private void bindRadioOwner(RadioViewHolder holder, DataRadioDrama dataRadioDrama) {
        if (dataRadioDrama == null) {
            return;
        }

        final DataLogin owner = dataRadioDrama.getOwnerResp();
        if (owner != null) {
            holder.mUserInfoView.setVisibility(View.VISIBLE);
            UserHonorResp userHonorResp = owner.getUserHonorResp();
            int honorId = 0;
            String honorValue = "";
            if (userHonorResp != null) {
                honorId = userHonorResp.getStyleId();
                honorValue = userHonorResp.getItemName();
            }

            holder.mUserInfoView.setShadowLayerToUserName(0f, 0f, 0f, R.color.color_FFFFFF);
            holder.mUserInfoView.setLinearLayoutNameLeft(DensityUtils.dip2px(mContext, 1));
            holder.mUserInfoView.setUserIdentificationVisible(false);
            holder.mUserInfoView.setUserInfo(owner, honorId, honorValue, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(mContext, owner.getUid());
                }
            }, new ClickHandler() {
                @Override
                public void onGuardGroupClick(long roomId) {
                    JumpServiceLocator.getInstance().getLiveJumpService().jumpToGuardGroupByAll(mContext, roomId, false, -1);
                }

                @Override
                public void onKClick() {
                    ConsumeReporter.getInstance().setSubScene("32");
                    RouteUtils.openUrl(mContext, SchemeUrls.vipRechargeUrl());
                }

                @Override
                public void onLevelClick(long uid) {
                    JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(mContext, uid);
                }

                @Override
                public void onMedalClick(Context context, DataLogin dataLogin) {
                    JumpServiceLocator.getInstance().getPersonJumpService().openLoginSuccess(mContext, dataLogin);
                }
            });
        } else {
            holder.mUserInfoView.setVisibility(View.INVISIBLE);
        }
    }

    private void bindRadioCover(RadioViewHolder holder, DataRadioDrama radioDrama) {
        if (radioDrama == null) {
            return;
        }

        // Radio covers are square at 102dp and use a different placeholder from novel covers.
        UxinImageLoader.getInstance().displayWithOptions(holder.mCoverView, radioDrama.getCoverPic(),
                ImageLoadOptions.create().setResizeSizeDp(102, 102).setPlaceholderAndErrorDrawable(R.drawable.base_bg_default_homecover).setForceStaticImage(mIsPad));
    }

    /**
     * Unlike bindNovel there is no early return here. Each helper returns on its own when the
     * drama is null, and the click listener is still attached, passing the drama and the raw item.
     */
    private void bindRadio(RadioViewHolder holder, TimelineItemResp item) {
        final DataRadioDrama drama = item.getRadioDramaResp();
        bindRadioCover(holder, drama);
        bindRadioMark(holder, drama);
        bindRadioText(holder, drama);
        bindRadioOwner(holder, drama);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onRadioClick(drama, item);
                }
            }
        });
    }

    /**
     * When dubbing names are shown the description is limited to one line, otherwise to two. Max
     * lines are set even when the description is then hidden.
     */
    private void bindRadioText(RadioViewHolder holder, DataRadioDrama radioDrama) {
        if (radioDrama == null) {
            return;
        }
        if (!TextUtils.isEmpty(radioDrama.getTitle())) {
            holder.mTitleText.setVisibility(View.VISIBLE);
            holder.mTitleText.setText(radioDrama.getTitle());
        } else {
            holder.mTitleText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(radioDrama.getCvNameStr())) {
            holder.mCvText.setText(radioDrama.getCvNameStr());
            holder.mCvText.setVisibility(View.VISIBLE);
            holder.mContentText.setMaxLines(1);
        } else {
            holder.mCvText.setVisibility(View.GONE);
            holder.mContentText.setMaxLines(2);
        }
        if (!TextUtils.isEmpty(radioDrama.getDesc())) {
            holder.mContentText.setVisibility(View.VISIBLE);
            holder.mContentText.setText(radioDrama.getDesc());
        } else {
            holder.mContentText.setVisibility(View.GONE);
        }
    }

    /**
     * A non-empty mark URL shows the corner image loaded with the shared 18dp-high options;
     * otherwise the view is removed with GONE.
     */
    private void bindRadioMark(RadioViewHolder holder, DataRadioDrama radioDrama) {
        if (radioDrama == null) {
            return;
        }
        String markUrl = radioDrama.getMarkUrl();
        if (!TextUtils.isEmpty(markUrl)) {
            holder.mStarView.setVisibility(View.VISIBLE);
            UxinImageLoader.getInstance().displayWithOptions(holder.mStarView, markUrl, mPlaceholderOptions);
        } else {
            holder.mStarView.setVisibility(View.GONE);
        }
    }

    /**
     * item点击回调接口
     */
    public interface ItemClickListener {
        /**
         * Receives the drama as bindRadio read it, which may be null, plus the full timeline item.
         */
        void onRadioClick(DataRadioDrama drama, TimelineItemResp item);
        /**
         * bindNovel attaches no listener when the novel data is null, so this never receives null.
         */
        void onNovelClick(DataNovelDetailWithUserInfo novel);
    }

}
