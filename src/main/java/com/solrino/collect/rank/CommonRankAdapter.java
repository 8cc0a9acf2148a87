/*
 * Shows a ranked list of DataAnchorsRank items, all in one row layout held by a private holder,
 * where the list position is the rank. Creating a holder inflates the row, loads the diamond icon
 * once from diamondIconRes and applies the colours that the constructor chose from isDarkStyle.
 * bindItemClickListeners fills each row with the rank medal or number, name, score, avatar, album
 * strip and live status card. Taps on the card are gated by isClickEnabled and go through
 * LiveJumpHelper to openLiveRoom, which jumps to the room, closes the panel and reports two
 * analytics events. An Integer payload in bindPartialItem refreshes only the call timer text.
 */
package com.solrino.collect.rank;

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
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.R;
import com.solrino.collect.rank.anchor.LiveAnchorRankContainerFragment;
import com.solrino.collect.rank.view.MusicianRankAlbumTop3View;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.common.utils.SpanUtils;
import com.solrino.data.comment.DataComment;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.data.rank.DataRankCall;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.sharedbox.identify.live.LivingRoomStatusCardView;
import com.solrino.sharedbox.live.LiveJumpHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import listener.ClickListener;
import date.DateUtils;
import identification.OnUserIdentificationClickListener;
import listener.OnRankUserClickListener;
import com.solrino.base.log.Logger;
import chat.JumpServiceLocator;
import skin.support.SkinCompat;
import com.solrino.base.utils.AnalyticsUtils;

public class CommonRankAdapter extends BaseListRecyclerAdapter<DataAnchorsRank> {

    private static final String TAG = "CommonRankAdapter";

    /**
     * Positions 0 to 2 show a medal icon, so this count must not exceed the length of
     * topRankIcons.
     */
    private static final int TOP_RANK_COUNT = 3;

    private final int[] topRankIcons = new int[]{R.drawable.rank_icon_sale_hour_one, R.drawable.rank_icon_sale_hour_two,
            R.drawable.rank_icon_sale_hour_three};

    /**
     * Optional; when it is set, its panel is closed after a jump into a live room.
     */
    private LiveAnchorRankContainerFragment.PanelController panelController;

    private final boolean isDarkStyle;
    private boolean isSubTab;
    private final Context context;
    private OnRankUserClickListener userClickListener;
    private Drawable diamondIcon;
    private int diamondIconRes;
    /**
     * Filled lazily by getRankType and reused after that.
     */
    private String cachedRankType;

    /**
     * getRankType recognises only the values 103 and 104.
     */
    private int rankTabType;
    private int tabId;

    private int titleColorRes;

    private int nameColorRes; //主播name

    private int dividerColorRes; //分割线more albums

    private int signatureColorRes;

    private int separatorColorRes; //two items 中间的分割线

    /**
     * Gates card taps and guard-group and medal taps; avatar and level taps are not gated. It is
     * false until setClickEnabled(true) is called.
     */
    private boolean isClickEnabled;


    private final boolean lowRamDevice;
    /**
     * 4 dp in pixels, for example 12 px at a density of 3.
     */
    private int iconPadding;  //icon 和 num中间的padding
    /**
     * When false, the album strip is set to GONE after its data has been set.
     */
    private boolean showAlbumView;


    /**
     * isDarkStyle is final, so the five colour resources are fixed for the adapter's lifetime and
     * a change of style needs a new adapter.
     */
    public CommonRankAdapter(Context context, boolean isDarkStyle, int rankTabType, int tabId, boolean isSubTab) {
        this.context = context;
        this.isDarkStyle = isDarkStyle;
        this.isSubTab = isSubTab;
        this.rankTabType = rankTabType;
        this.tabId = tabId;
        titleColorRes = isDarkStyle ? R.color.color_FFFFFF : R.color.color_text;
        nameColorRes = isDarkStyle ? R.color.color_FFFFFF : R.color.color_text;
        dividerColorRes = isDarkStyle ? R.color.color_33_EBEBEB : R.color.color_skin_e9e8e8;
        signatureColorRes = isDarkStyle ? R.color.color_FFFFFF : R.color.color_text_2nd;
        separatorColorRes = isDarkStyle ? R.color.color_26E9E8E8 : R.color.color_skin_e9e8e8;
        lowRamDevice = DeviceUtils.isLowRamDevice();
        iconPadding = DensityUtils.dip2px(context, 4);
    }



    @Override
    protected int getFooterBackgroundRes() {
        return R.color.transparent;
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
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int viewType, int position) {
        super.bindItemClickListeners(holder, viewType, position);
        MusicianRankViewHolder realHolder = (MusicianRankViewHolder)holder;
        DataAnchorsRank rank = (DataAnchorsRank) getItem(position);
        // A null item leaves the row's views as they were.
        if(rank != null) {
            // Position 1 shows topRankIcons[1]; position 3 hides the icon and formats the number 4
            // into the text.
            if (position < TOP_RANK_COUNT) {
                realHolder.rankNumIcon.setVisibility(View.VISIBLE);
                realHolder.rankNumIcon.setImageResource(topRankIcons[position]);
                realHolder.rankNumText.setVisibility(View.GONE);
            } else {
                realHolder.rankNumText.setVisibility(View.VISIBLE);
                realHolder.rankNumText.setText(String.format(Locale.getDefault(), realHolder.rankNumText.getContext().getString(R.string.rank_guard_ranking_item_num), position + 1));
                realHolder.rankNumIcon.setVisibility(View.GONE);
            }
            realHolder.identifyLayout.bindUser(rank.getUserResp());
            setTextOrEmpty(realHolder.nameView, rank.getNickName());
            // Builds the score line as the diamond icon, then a gap of iconPadding px, then the
            // formatted score. diamondIcon must already have bounds, which createItemViewHolder
            // sets.
            SpanUtils.with(realHolder.diamondsView).appendImage(diamondIcon, 2).appendSpace(iconPadding)
                    .append(NumberFormatUtils.formatNumber(rank.getRankScore())).create();
            realHolder.nameView.setSingleLine(true);
            realHolder.avatarView.setLowRAMPhoneFlag(lowRamDevice);
            // Avatar decorations and the drama-master badge are shown only in the light style.
            realHolder.avatarView.setShowDramaMaster(!isDarkStyle);
            realHolder.avatarView.setDataWithDecorAnim(rank.getUserResp(), !isDarkStyle);
            // A new listener is created on each bind and captures this bind's rank, so a recycled
            // row never fires with an old item.
            realHolder.avatarView.setOnClickListener(new ClickListener() {
                @Override
                public void onViewClick(View view) {
                    // hostId is a string. An empty one is logged and ignored; a non-empty one is
                    // parsed with Long.parseLong, which throws for non-numeric text.
                    if (TextUtils.isEmpty(rank.getHostId())) {
                        Logger.print(TAG, "click userHead exception because of empty hostId!");
                        return;
                    }

                    if (userClickListener != null) {
                        userClickListener.onAvatarClick(Long.parseLong(rank.getHostId()), rank.getNickName());
                    }
                }
            });

            // The album strip gets the listener and click flag as they are at bind time, not at
            // tap time.
            MusicianRankViewHolder.getAlbumTop3View(realHolder)
                    .setData(rank.getHostId(), rank.getRadioDramaInfoList(), isClickEnabled, userClickListener);
            if (!showAlbumView) {
                MusicianRankViewHolder.getAlbumTop3View(realHolder).setVisibility(View.GONE);
            }

            bindCardView(realHolder, rank);
        }
    }




    /**
     * Passes the room, user, call and comment data to the status card, then replaces the card's
     * listener on each bind. The calling and living callbacks both go to startCall and differ only
     * in the flag they pass.
     */
    private void bindCardView(MusicianRankViewHolder holder, DataAnchorsRank rank) {
        LivingRoomStatusCardView view = MusicianRankViewHolder.getStatusCardView(holder);
        DataLiveRoomInfo roomResp = rank.getRoomResp();
        DataLogin userResp = rank.getUserResp();
        DataRankCall communicateResp = rank.getCommunicateResp();
        List<DataComment> commentRespList = rank.getCommentRespList();
        view.bindData(roomResp, userResp, communicateResp, commentRespList, !isDarkStyle, lowRamDevice,
                holder.itemView, true,
                isDarkStyle);
        MusicianRankViewHolder.getStatusCardView(holder).setOnClickLivingRoomStatusCardViewListener(new LivingRoomStatusCardView.OnClickLivingRoomStatusCardViewListener() {
            @Override
            public void onClickCallingStatusCardView(long userId, long roomId) {
                if (isClickEnabled) {  //可以被点击
                    startCall(userId, roomId, false);
                }
            }

            @Override
            public void onClickLivingStatusCardView(long userId, long roomId) {
                if (isClickEnabled) {
                    startCall(userId, roomId, true);
                }
            }
        });
    }


    private void openLiveRoom(long userId, long roomId) {
        // The same source number is sent to the jump service and reported as source_subtype.
        JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(context, "Android_HomeAnchorRankFragment", roomId, 15001L);
        if (panelController != null) {
            panelController.dismissPanel();
        }

        // Capacity 10 for the seven entries below.
        HashMap<String, String> map = new HashMap<>(10);
        map.put("living_room", String.valueOf(roomId));
        map.put("user", String.valueOf(userId));
        map.put("source_type", String.valueOf(0));
        map.put("source_subtype", String.valueOf(15001L));
        map.put("tabId", String.valueOf(tabId));
        // For tab types other than 103 and 104 this is null; HashMap accepts a null value.
        map.put("rankType", getRankType());
        // Scene is "1" for the dark style and "0" for the light style.
        map.put("scene",isDarkStyle ? "1" : "0");
        AnalyticsTracker.getDefault().createEvent(context,  "consume", "live_work_click").pageName(getClass().getSimpleName()).eventType("1").extraData(map).report();

        // A second, separate event that carries only the room id.
        HashMap<String, String> params = new HashMap<>(2);
        params.put("Um_Key_roomID",String.valueOf(roomId));
        AnalyticsUtils.onEvent(context, "Um_Event_live_work_click", params);
    }

    /**
     * LiveJumpHelper decides whether to go ahead. The room is opened only if it calls onJump, and
     * then with the ids it passes back.
     */
    private void startCall(long userId, long roomId, boolean isLiving) {
        LiveJumpHelper.INSTANCE.checkAndJump(userId, roomId, false, isDarkStyle, new LiveJumpHelper.OnJumpListener() {
            @Override
            public void onJump(long userId, long roomId, boolean isSocialLive) {
                openLiveRoom(userId, roomId);
            }
        });
    }

    @Override
    protected void bindPartialItem(RecyclerView.ViewHolder holder, int viewType, int position, List<Object> payloads) {
        // A null or empty payload list falls through to the base class's full bind. Payloads that
        // are not Integers are ignored.
        if (payloads != null && !payloads.isEmpty()) {
            for (Object payload : payloads) {
                if (payload instanceof Integer) {
                    if (holder instanceof MusicianRankViewHolder) {
                        MusicianRankViewHolder realHolder = (MusicianRankViewHolder) holder;
                        // A row with no call data ends the loop early, so any later payloads are
                        // skipped.
                        if (getDataList().get(position).getCommunicateResp() == null) return;
                        long time = getDataList().get(position).getCommunicateResp().getTime();
                        // Only the call-time text is updated, so the rest of the card is not
                        // rebound every tick.
                        MusicianRankViewHolder.getStatusCardView(realHolder).getCallingStatusCardView().callTimeView.setText(DateUtils.formatDuration(time, ""));
                    }
                }
            }
        }else {
            super.bindPartialItem(holder, viewType, position, payloads);
        }
    }




    /**
     * The diamond drawable is loaded on the first holder creation and then shared by every row.
     * setDiamondIconRes must therefore be called before the list first creates rows; a later
     * change has no effect. The bounds let the drawable be drawn inside a text span.
     */
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        if (diamondIcon == null) {
            diamondIcon = context.getDrawable(diamondIconRes);
            diamondIcon.setBounds(0, 0, diamondIcon.getMinimumWidth(), diamondIcon.getMinimumHeight());
        }

        // viewType does not change the layout: every row inflates the same layout with the
        // adapter's context.
        View itemView = LayoutInflater.from(context).inflate(R.layout.rank__item_musician_rank, parent, false);
        MusicianRankViewHolder realHolder = new MusicianRankViewHolder(itemView, viewType, this);

        // The skin colours are applied once per holder, not per bind.
        SkinCompat.setTextColor(realHolder.rankNumText,titleColorRes);
        SkinCompat.setTextColor(realHolder.nameView,nameColorRes);   //主播名字
        SkinCompat.setBackgroundColor(MusicianRankViewHolder.getAlbumTop3View(realHolder).getSivMoreAlbumRightArrow(),dividerColorRes);//more albums
        SkinCompat.setTextColor(realHolder.diamondsView,signatureColorRes);
        SkinCompat.setBackgroundColor(MusicianRankViewHolder.getSeparatorView(realHolder), separatorColorRes);  //两个items中间的分割线

        return realHolder;
    }


    /**
     * Static, so it keeps no implicit reference to the adapter; it reaches the adapter only
     * through adapterRef. The static getters expose its private final views to the adapter.
     */
    private static class MusicianRankViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout rootLayout;  //item root
        AvatarImageView avatarView;  //头像
        ImageView rankNumIcon;
        TextView rankNumText;
        TextView nameView;
        UserIdentificationInfoLayout identifyLayout;
        TextView diamondsView;
        private final View separatorView;  //两个items 中间的灰线
        private final MusicianRankAlbumTop3View albumTop3View;
        private final LivingRoomStatusCardView statusCardView;
        WeakReference<CommonRankAdapter> adapterRef;

        public static LivingRoomStatusCardView getStatusCardView(MusicianRankViewHolder holder) {
            return holder.statusCardView;
        }

        public static MusicianRankAlbumTop3View getAlbumTop3View(MusicianRankViewHolder holder) {
            return holder.albumTop3View;
        }

        public static View getSeparatorView(MusicianRankViewHolder holder) {
            return holder.separatorView;
        }

        public MusicianRankViewHolder(View itemView, int viewType, CommonRankAdapter rankAdapter) {
            super(itemView);
            adapterRef = new WeakReference<>(rankAdapter);
            rootLayout = (ConstraintLayout) itemView.findViewById(R.id.cl_parent_rank);
            nameView = (TextView) itemView.findViewById(R.id.tv_home_anchor_name);
            identifyLayout = (UserIdentificationInfoLayout) itemView.findViewById(R.id.user_identify);
            diamondsView = (TextView) itemView.findViewById(R.id.tv_home_anchor_diamonds);
            avatarView = (AvatarImageView) itemView.findViewById(R.id.aiv_user_header_info_rank); //用户头像
            rankNumIcon = (ImageView) itemView.findViewById(R.id.iv_home_anchor_rank_num_top3);
            rankNumText = (TextView) itemView.findViewById(R.id.tv_anchor_rank_num_normal);
            separatorView = itemView.findViewById(R.id.live_anchor_rank_separator);
            albumTop3View = (MusicianRankAlbumTop3View) itemView.findViewById(R.id.rank_album_top3);
            statusCardView = (LivingRoomStatusCardView) itemView.findViewById(R.id.lr_status_card);
            // The card is fixed at 206 x 116 dp, for example 618 x 348 px at a density of 3.
            statusCardView.setCardSize(DensityUtils.dip2px(itemView.getContext(), 206), DensityUtils.dip2px(itemView.getContext(), 116));

            // The adapter's listener and isClickEnabled are read on each tap, so setters called
            // after binding still take effect. Level taps are forwarded regardless of
            // isClickEnabled, guard-group and medal taps need it, and onKClick does nothing.
            identifyLayout.setOnUserIdentificationClickListener(new OnUserIdentificationClickListener() {
                @Override
                public void onLevelClick(long userId) {
                    if (adapterRef != null) {
                        OnUserIdentificationClickListener userClickListener = adapterRef.get().userClickListener;
                        if (userClickListener != null) {
                            userClickListener.onLevelClick(userId);
                        }
                    }
                }

                @Override
                public void onGuardGroupClick(long uiId) {
                    if (adapterRef != null) {
                        OnUserIdentificationClickListener userClickListener = adapterRef.get().userClickListener;
                        if (adapterRef.get().isClickEnabled && userClickListener != null) {
                            userClickListener.onGuardGroupClick(uiId);
                        }
                    }
                }

                @Override
                public void onMedalClick(Context context, DataLogin info) {
                    if (adapterRef != null) {
                        OnUserIdentificationClickListener userClickListener = adapterRef.get().userClickListener;
                        if (adapterRef.get().isClickEnabled && userClickListener != null) {
                            userClickListener.onMedalClick(context, info);
                        }
                    }
                }

                @Override
                public void onKClick() {

                }
            });
        }

        /**
         * Replaces the weak reference that the identification callbacks read.
         */
        public void setAdapter(CommonRankAdapter rankAdapter) {
            adapterRef = new WeakReference<>(rankAdapter);
        }


    }



    /**
     * Rank type reported in analytics, derived from the tab type and whether this is a sub tab.
     */
    public String getRankType() {
        // Tab 103 gives "5" on a sub tab and "2" otherwise; tab 104 gives "6" or "3". Any other
        // type leaves the cache empty, so the check runs again on every call and returns null.
        if (TextUtils.isEmpty(cachedRankType)) {
            if (rankTabType == 103) {
                cachedRankType = isSubTab ? "5" : "2";
            } else if (rankTabType == 104) {
                cachedRankType = isSubTab ? "6" : "3";
            }
        }
        return cachedRankType;
    }

    /**
     * Read when a tap happens, so it also applies to rows that are already bound.
     */
    public void setClickEnabled(boolean enabled) {
        isClickEnabled = enabled;
    }

    /**
     * Only read on the first holder creation; see createItemViewHolder.
     */
    public void setDiamondIconRes(int diamondIconRes) {
        this.diamondIconRes = diamondIconRes;
    }


    /**
     * Takes effect on rows bound after the call.
     */
    public void setShowAlbumView(boolean showAlbumView) {
        this.showAlbumView = showAlbumView;
    }


    /**
     * The panel is closed only after a successful jump to a live room.
     */
    public void setPanelController(LiveAnchorRankContainerFragment.PanelController controller) {
        panelController = controller;
    }

    /**
     * Read when a tap happens; it may be null, in which case taps are dropped.
     */
    public void setUserClickListener(OnRankUserClickListener userClickListener) {
        this.userClickListener = userClickListener;
    }

}
