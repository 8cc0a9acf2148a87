/*
 * Renders one row per ranked user in a paged list. The constructor fixes the tab, scene and device
 * flags and preloads the tab's top-three badges and the score icon. createViewHolder inflates a
 * row whose holder caches its views and applies home-scene colors, and bindItemClick then fills
 * that row for a given rank index. Stealth users lose their avatar decorations and, unless the
 * viewer is that same user, also their identity, signature and live card. Taps on a live or
 * calling card go either to the listener or straight to the live room, and both paths send an
 * analytics event carrying the lazily computed rank type.
 */
package com.solrino.collect.rank.fairy;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

import account.ServiceHub;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.R;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.common.utils.SpanUtils;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.sharedbox.identify.live.LivingRoomStatusCardView;

import app.feed.ClickHandler;

import app.live.listener.StatusCardClickListener;

import app.config7.SchemeUrls;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import skin.support.widget.SkinCompatTextView;
import skin.support.widget.SkinCompatView;

/**
 * Adapter for the fairy master rank list.
 */
public class FairyMasterRankAdapter extends BaseRecyclerAdapter<DataAnchorsRank> {

    /**
     * Also sent as the current page name in the card-click analytics event.
     */
    private static final String TAG = "FairyMasterRankAdapter";

    /**
     * When true, card taps go to mListener instead of opening the room, the drama-master badge
     * stays hidden, and rows use fixed white text in place of skinned colors.
     */
    private boolean mIsHomeScene;
    private final Context mContext;
    private int mRankStyle;
    /**
     * Three badge drawables indexed by zero-based rank 0 to 2, chosen once from the tab in the
     * constructor.
     */
    private final int[] mRankIconIds;
    /**
     * Stays null until getRankType first fills it.
     */
    private String rankType;
    /**
     * Rank indexes below this get a badge image; index 3 and above get numbered text.
     */
    private static final int TOP_RANK_COUNT = 3;
    /**
     * Icon placed before the score text; its bounds are set once in the constructor so the image
     * span can draw it.
     */
    private Drawable mCloudDrawable;
    /**
     * Gap between the cloud icon and the score: 4dp, converted to pixels once.
     */
    private int mPaddingPx;
    /**
     * Selects rank type "8" when true and "7" otherwise; see getRankType.
     */
    private boolean mAltRankType;
    private int mTabId;
    private StatusCardClickListener mListener;

    /**
     * Read once here and then passed to every avatar and status card on each bind.
     */
    private final boolean mLowRamPhone;

    public FairyMasterRankAdapter(Context context,
                                  int rankStyle,
                                  int tabId,
                                  boolean altRankType,
                                  boolean homeScene,
                                  StatusCardClickListener listener) {
        mContext = context;
        mAltRankType = altRankType;
        mIsHomeScene = homeScene;
        mRankStyle = rankStyle;
        mTabId = tabId;
        mListener = listener;
        mLowRamPhone = DeviceUtils.isMemoryLow();
        mPaddingPx = DensityUtils.dip2px(context, 4.0F);
        mCloudDrawable = ContextCompat.getDrawable(context, R.drawable.rank_icon_cloud);
        // A drawable taken from resources has no bounds of its own, so the image span would have
        // no size to draw it with unless they are set here.
        mCloudDrawable.setBounds(0, 0, mCloudDrawable.getMinimumWidth(), mCloudDrawable.getMinimumHeight());
        // Must run after mTabId is assigned, because the badge set depends on it.
        mRankIconIds = loadRankIconIds();
    }

    // Top-three rank badges depend on the selected tab.
    private int[] loadRankIconIds() {
        // Tab 1 maps to the hour badge set and tab 2 to the day set; any other id, including 0 or
        // a negative one, falls through to the week set.
        if (mTabId == 1) {
            return new int[] {
                    R.drawable.rank_icon_sale_hour_one,
                    R.drawable.rank_icon_sale_hour_two,
                    R.drawable.rank_icon_sale_hour_three
            };
        }
        if (mTabId == 2) {
            return new int[] {
                    R.drawable.rank_icon_sale_day_one,
                    R.drawable.rank_icon_sale_day_two,
                    R.drawable.rank_icon_sale_day_three
            };
        }
        return new int[] {
                R.drawable.rank_icon_sale_week_one,
                R.drawable.rank_icon_sale_week_two,
                R.drawable.rank_icon_sale_week_three
        };
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int position, int rankIndex) {
        super.bindItemClick(holder, position, rankIndex);
        final RankViewHolder rankViewHolder = (RankViewHolder) holder;

        // A null item skips all binding, so the row keeps whatever its previous bind left in it.
        final DataAnchorsRank data = getItem(position);
        if (data != null) {
            // Example: rankIndex 0 shows mRankIconIds[0] and hides the number; rankIndex 3 hides
            // the badge and formats 4 into the rank string. Each branch hides the other view
            // because holders are reused.
            if (rankIndex < TOP_RANK_COUNT) {
                rankViewHolder.mTopRankIcon.setVisibility(View.VISIBLE);
                rankViewHolder.mTopRankIcon.setImageResource(mRankIconIds[rankIndex]);
                rankViewHolder.mRankNumView.setVisibility(View.GONE);
            } else {
                rankViewHolder.mRankNumView.setVisibility(View.VISIBLE);
                rankViewHolder.mRankNumView.setText(String.format(
                        Locale.getDefault(),
                        rankViewHolder.mRankNumView.getContext().getString(R.string.rank_guard_ranking_item_num),
                        rankIndex + 1));
                rankViewHolder.mTopRankIcon.setVisibility(View.GONE);
            }

            FairyMasterRankAdapter.this.setTextOrEmpty(rankViewHolder.mNameView, data.getNickName());
            // Builds the score text as the cloud icon, then a mPaddingPx space, then the formatted
            // score.
            SpanUtils.with(rankViewHolder.mRankScoreView)
                    .appendImage(mCloudDrawable, 2)
                    .appendSpace(mPaddingPx)
                    .append(NumberFormatUtil.formatNumber(data.getRankScore()))
                    .create();
            rankViewHolder.mNameView.setSingleLine(true);

            boolean isStealth = data.isStealthState();
            // Compares the signed-in account id with the ranked user's id, so getUserResp is
            // dereferenced for every non-null item.
            boolean isMe = ServiceHub.getInstance().getAccountService().getAccountId() == data.getUserResp().getId();

            // Every decoration toggle is set in both branches, so a recycled holder never carries
            // over the previous user's avatar state.
            if (isStealth) {
                rankViewHolder.mAvatarView.setSexBorderVisible(false);
                rankViewHolder.mAvatarView.setShowKLogo(false);
                rankViewHolder.mAvatarView.setShowNobleIcon(false);
                rankViewHolder.mAvatarView.setShowDramaMaster(false);
                rankViewHolder.mAvatarView.setShowDramaMusic(false);
                rankViewHolder.mStealthIcon.setVisibility(View.VISIBLE);
            } else {
                rankViewHolder.mAvatarView.setSexBorderVisible(true);
                rankViewHolder.mAvatarView.setShowKLogo(true);
                rankViewHolder.mAvatarView.setShowNobleIcon(true);
                rankViewHolder.mAvatarView.setShowDramaMaster(!mIsHomeScene);
                rankViewHolder.mAvatarView.setShowDramaMusic(true);
                rankViewHolder.mStealthIcon.setVisibility(View.GONE);
            }

            // A stealth user viewing their own row still sees their identity, signature and live
            // card; everyone else sees only the name, rank, score and avatar.
            if (isStealth && !isMe) {
                rankViewHolder.mIdentifyLayout.setVisibility(View.GONE);
                rankViewHolder.mSignatureView.setVisibility(View.GONE);
                rankViewHolder.mStatusCardView.setVisibility(View.GONE);
            } else {
                rankViewHolder.mIdentifyLayout.setVisibility(View.VISIBLE);
                rankViewHolder.mIdentifyLayout.bindLoginSimple(data.getUserResp());

                // The signature falls back from VIP info to introduction, and the view is hidden
                // when both are empty.
                if (!TextUtils.isEmpty(data.getVipInfo())) {
                    rankViewHolder.mSignatureView.setVisibility(View.VISIBLE);
                    rankViewHolder.mSignatureView.setText(data.getVipInfo());
                } else if (!TextUtils.isEmpty(data.getIntroduction())) {
                    rankViewHolder.mSignatureView.setVisibility(View.VISIBLE);
                    rankViewHolder.mSignatureView.setText(data.getIntroduction());
                } else {
                    rankViewHolder.mSignatureView.setVisibility(View.GONE);
                }

                bindLivingRoomCard(rankViewHolder, data);
            }

            // Set before the data bind so the avatar has the low-memory flag when it loads with
            // decoration animation enabled.
            rankViewHolder.mAvatarView.setLowRAMPhoneFlag(mLowRamPhone);
            rankViewHolder.mAvatarView.setDataWithDecorAnim(data.getUserResp(), true);

            // Applied after the data bind, so for stealth users the transparent inner border
            // replaces whatever color that bind set.
            if (isStealth) {
                rankViewHolder.mAvatarView.setInnerBorderColor(mContext.getResources().getColor(R.color.transparent));
            }
        }
    }

    /**
     * Rebinds the card and installs a new click listener on every bind; the listener reads
     * mIsHomeScene and mListener at tap time, not at bind time.
     */
    private void bindLivingRoomCard(final RankViewHolder rankViewHolder, DataAnchorsRank data) {
        rankViewHolder.mStatusCardView.bindCardWithFlags(
                data.getRoomResp(),
                data.getUserResp(),
                data.getCommunicateResp(),
                data.getCommentRespList(),
                true,
                mLowRamPhone,
                rankViewHolder.itemView,
                true,
                mIsHomeScene);
        rankViewHolder.mStatusCardView.setOnClickLivingRoomStatusCardViewListener(
                new LivingRoomStatusCardView.OnStatusCardClickListener() {
                    @Override
                    public void onClickLivingStatusCardView(long userId, long roomId) {
                        // The home scene hands the tap to mListener and does nothing if none was
                        // given; other scenes open the room directly. Either way the click is
                        // reported.
                        if (mIsHomeScene) {
                            if (mListener != null) {
                                mListener.onClickLivingStatusCardView(userId, roomId);
                            }
                        } else {
                            jumpToLiveRoom(userId, roomId);
                        }
                        reportLiveWorkClick(userId);
                    }

                    @Override
                    public void onClickCallingStatusCardView(long userId, long roomId) {
                        // Same routing as live taps: outside the home scene a calling card also
                        // opens the live room.
                        if (mIsHomeScene) {
                            if (mListener != null) {
                                mListener.onClickCallingStatusCardView(userId, roomId);
                            }
                        } else {
                            jumpToLiveRoom(userId, roomId);
                        }
                        reportLiveWorkClick(userId);
                    }
                });
    }

    private void jumpToLiveRoom(long userId, long roomId) {
        JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(
                mContext,
                "Android_HomeAnchorRankFragment",
                roomId,
                15001L);
    }

    private void reportLiveWorkClick(long userId) {
        // The four entries fit without the map resizing.
        Map<String, String> params = new HashMap<>(6);
        params.put("user", String.valueOf(userId));
        params.put("rankType", getRankType());
        params.put("tabId", String.valueOf(mTabId));
        // Scene is "1" for the home scene and "0" otherwise.
        params.put("scene", mIsHomeScene ? "1" : "0");
        AnalyticsManager.getInstance().createEventBuilderForPage(
                mContext,
                "consume",
                "live_work_click")
                .setCurrentPage(TAG)
                .setType("1")
                .setExtraParams(params)
                .send();
    }

    @Override
    protected int getFooterBackground() {
        return R.color.transparent;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // Keeps the base adapter's load-more paging on; its footer background is transparent, per
        // getFooterBackground.
        return true;
    }

    @Override
    protected boolean shouldShowMiniPlayer() {
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, because RecyclerView attaches the row view itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.rank_item_fairy_master_rank, parent, false);
        return new RankViewHolder(itemView, viewType, mIsHomeScene, this);
    }

    private static class RankViewHolder extends RecyclerView.ViewHolder {
        /**
         * Held weakly so a holder does not keep the adapter and its Context alive.
         */
        WeakReference<FairyMasterRankAdapter> mAdapterRef;
        ConstraintLayout mParentLayout;
        TextView mNameView;
        TextView mRankScoreView;
        ImageView mTopRankIcon;
        TextView mRankNumView;
        UserIdentificationInfoLayout mIdentifyLayout;
        TextView mSignatureView;
        ImageView mStealthIcon;
        AvatarImageView mAvatarView;
        private final LivingRoomStatusCardView mStatusCardView;
        private final View mSeparatorView;

        public RankViewHolder(View itemView, int viewType, boolean isHomeScene, FairyMasterRankAdapter adapter) {
            super(itemView);
            mAdapterRef = new WeakReference<>(adapter);
            mParentLayout = itemView.findViewById(R.id.cl_parent_rank);
            mNameView = itemView.findViewById(R.id.tv_home_anchor_name);
            mStealthIcon = itemView.findViewById(R.id.img_stealth);
            mSignatureView = itemView.findViewById(R.id.tv_home_anchor_signature);
            mIdentifyLayout = itemView.findViewById(R.id.user_identify);
            mRankScoreView = itemView.findViewById(R.id.tv_home_anchor_diamonds);
            mAvatarView = itemView.findViewById(R.id.aiv_user_header_info_rank);
            mTopRankIcon = itemView.findViewById(R.id.iv_home_anchor_rank_num_top3);
            mRankNumView = itemView.findViewById(R.id.tv_anchor_rank_num_normal);
            mSeparatorView = itemView.findViewById(R.id.live_anchor_rank_separator);
            mStatusCardView = itemView.findViewById(R.id.lr_status_card);
            // Fixes the live card cover at 206 by 114 dp, converted to pixels with the row's
            // context.
            mStatusCardView.setCoverSize(
                    DensityUtils.dip2px(itemView.getContext(), 206f),
                    DensityUtils.dip2px(itemView.getContext(), 114f));
            mIdentifyLayout.setOnUserIdentificationClickListener(new ClickHandler() {
                @Override
                public void onMedalClick(Context context, DataLogin dataLogin) {
                    if (RankViewHolder.this.mAdapterRef != null) {
                        JumpServiceLocator.getInstance().getPersonJumpService().openLoginSuccess(
                                RankViewHolder.this.mAdapterRef.get().mContext, dataLogin);
                    }
                }

                @Override
                public void onKClick() {
                }

                @Override
                public void onLevelClick(long uid) {
                    Reference<FairyMasterRankAdapter> reference = RankViewHolder.this.mAdapterRef;
                    if (reference != null) {
                        RouteUtils.jumpToUrl(
                                reference.get().mContext,
                                SchemeUrls.userLevelCenterUrl(uid));
                    }
                }

                @Override
                public void onGuardGroupClick(long anchorId) {
                    Reference<FairyMasterRankAdapter> reference = RankViewHolder.this.mAdapterRef;
                    if (reference != null) {
                        RouteUtils.jumpToUrl(
                                reference.get().mContext,
                                SchemeUrls.guardianGroupUrl(anchorId));
                    }
                }
            });
            // On the home scene the skin library is told not to restyle these views; otherwise a
            // skin change could overwrite the fixed colors set below.
            if (isHomeScene) {
                if (mNameView instanceof SkinCompatTextView) {
                    ((SkinCompatTextView) mNameView).setApplySkinEnable(false);
                }
                if (mRankNumView instanceof SkinCompatTextView) {
                    ((SkinCompatTextView) mRankNumView).setApplySkinEnable(false);
                }
                if (mSeparatorView instanceof SkinCompatView) {
                    ((SkinCompatView) mSeparatorView).setApplySkinEnable(false);
                }
            }
            // Runs after skinning is disabled so the fixed colors are not replaced later.
            applyTextColors(isHomeScene);
        }

        public void applyTextColors(boolean isHomeScene) {
            // Does nothing outside the home scene, which leaves the layout or skin colors in
            // place.
            if (isHomeScene) {
                mRankNumView.setTextColor(ResourceUtils.getColor(R.color.color_white));
                mNameView.setTextColor(ResourceUtils.getColor(R.color.color_white));
                mSeparatorView.setBackgroundColor(
                        ResourceUtils.getColor(R.color.color_26E9E8E8));
            }
        }
    }

    /**
     * Computed on the first call from mAltRankType and then cached; a null or empty value is
     * computed again.
     */
    public String getRankType() {
        if (TextUtils.isEmpty(rankType)) {
            rankType = mAltRankType ? "8" : "7";
        }
        return rankType;
    }
}
