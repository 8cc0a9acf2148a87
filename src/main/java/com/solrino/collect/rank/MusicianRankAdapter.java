/*
 * Binds a RecyclerView list of musician ranking entries, each row showing a rank number, identity
 * badges, name, score, avatar, an album strip and a live-room status card. The adapter is set up
 * in two steps: the constructor fixes theme colours, tab ids and device flags, and setters supply
 * the arrow icon, click callbacks, guard flag and album visibility, which need to be in place
 * before rows are created or bound. Full binds go through bindItemClick, while integer payloads
 * refresh only the call timer. Card clicks flow through LiveJumpUtils to jumpToRoom, which opens
 * the room, dismisses the surrounding panel and logs analytics.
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

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.R;
import com.solrino.collect.rank.anchor.LiveAnchorRankContainerFragment;
import com.solrino.collect.rank.view.MusicianRankAlbumTop3View;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.SpanUtils;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.sharedbox.identify.live.LivingRoomStatusCardView;
import com.solrino.sharedbox.live.LiveJumpUtils;

import analytics3.AnalyticsUtil;

import app.feed.ClickHandler;
import app.live.listener.LiveUserActionListener;
import app.log.AppLogger;
import app.time.TimeUtils;

import ui.click.DebouncedClickListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MusicianRankAdapter extends BaseRecyclerAdapter<DataAnchorsRank> {

    private final Context context;

    /**
     * Filled lazily by getRankType; stays null for tabs other than 103 and 104.
     */
    private String rankTypeCache;
    private int tabType; // 榜单类型
    /**
     * Only reported to analytics as the tabId param, separate from tabType, which drives
     * getRankType.
     */
    private int tabId;

    /**
     * Selects white text colours, is sent as the analytics scene flag and as the scene argument to
     * LiveJumpUtils, and its inverse switches on card and avatar decoration.
     */
    private final boolean lightTheme;
    /**
     * Together with tabType it decides which rank type code getRankType returns; nothing in this
     * class changes it after construction, which keeps the cached code valid.
     */
    private boolean cardLiveMode;

    private int textColorRes;
    private int nameColorRes;
    private int fansBgRes;
    private int diamondColorRes;
    private int arrowColorRes;

    /**
     * Read once at construction from the device memory state and handed to avatars and status
     * cards.
     */
    private final boolean lowRam;
    /**
     * Gates status card clicks and guard-group and medal clicks; level clicks ignore it. Click
     * handlers read it at click time, so a change applies without a rebind.
     */
    private boolean guardEnabled;
    /**
     * Receives avatar taps and identification clicks; while null, those taps do nothing.
     */
    private LiveUserActionListener dramaCallback;
    /**
     * Pixel gap between the arrow icon and the score, 4 dp converted at construction.
     */
    private int spanGap;
    /**
     * Must name a valid drawable before the first holder is created: createViewHolder loads it
     * once into arrowDrawable and reuses that drawable for every score line.
     */
    private int arrowResId;
    private Drawable arrowDrawable;

    /**
     * When false, every bound row hides its album strip.
     */
    private boolean radioDramaVisible;
    /**
     * Optional; when set, it closes the panel after a room jump.
     */
    private LiveAnchorRankContainerFragment.PanelDismissListener containerListener;

    public MusicianRankAdapter(
            Context context, boolean lightTheme, int tabType, int tabId, boolean cardLiveMode) {
        super();
        this.context = context;
        this.lightTheme = lightTheme;
        this.cardLiveMode = cardLiveMode;
        this.tabType = tabType;
        this.tabId = tabId;

        // Colours are picked once here and applied in createViewHolder, and lightTheme is final,
        // so a different theme needs a new adapter.
        textColorRes = lightTheme ? R.color.color_FFFFFF : R.color.color_text;
        nameColorRes = lightTheme ? R.color.color_FFFFFF : R.color.color_text;
        fansBgRes = lightTheme ? R.color.color_33_EBEBEB : R.color.color_skin_e9e8e8;
        diamondColorRes = lightTheme ? R.color.color_FFFFFF : R.color.color_text_2nd;
        arrowColorRes = lightTheme ? R.color.color_26E9E8E8 : R.color.color_skin_e9e8e8;
        lowRam = DeviceUtils.isMemoryLow();

        spanGap = DensityUtils.dip2px(context, 4);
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
    protected int getFooterBackground() {
        return R.color.transparent;
    }

    private void bindCard(MusicianRankViewHolder holder, DataAnchorsRank anchorsRank) {
        // A fresh listener is set on every bind; uid and room id come from the card itself, and
        // guardEnabled is read at click time.
        final LivingRoomStatusCardView statusCardView = holder.statusCardView;
        statusCardView.bindCardWithFlags(
                anchorsRank.getRoomResp(),
                anchorsRank.getUserResp(),
                anchorsRank.getCommunicateResp(),
                anchorsRank.getCommentRespList(),
                !lightTheme,
                lowRam,
                holder.itemView,
                true,
                lightTheme);
        statusCardView.setOnClickLivingRoomStatusCardViewListener(
                new LivingRoomStatusCardView.OnStatusCardClickListener() {
                    @Override
                    public void onClickCallingStatusCardView(long uid, long liveRoomId) {
                        if (guardEnabled) {
                            handleCardClick(uid, liveRoomId, false);
                        }
                    }

                    @Override
                    public void onClickLivingStatusCardView(long uid, long liveRoomId) {
                        if (guardEnabled) {
                            handleCardClick(uid, liveRoomId, true);
                        }
                    }
                });
    }

    private void handleCardClick(long uid, long roomId, boolean isLiveNow) {
        LiveJumpUtils.INSTANCE.jumpOrShowNotice(
                uid,
                roomId,
                false,
                lightTheme,
                new LiveJumpUtils.Callback2() {
                    @Override
                    public void onResult(long uid, long roomId, boolean isLiving) {
                        jumpToRoom(uid, roomId);
                    }
                });
    }

    /**
     * Uses the same entry name and source subtype 15001 as the presenter, and reports the page
     * name as this adapter's simple class name.
     */
    private void jumpToRoom(long uid, long roomId) {
        JumpServiceLocator.getInstance()
                .getLiveJumpService()
                .jumpToLiveRoom(context, "Android_HomeAnchorRankFragment", roomId, 15001L);
        // 关闭排行榜弹窗
        if (containerListener != null) {
            containerListener.dismissPanel();
        }
        HashMap<String, String> umengMap = new HashMap<>(10);
        umengMap.put("living_room", String.valueOf(roomId));
        umengMap.put("user", String.valueOf(uid));
        umengMap.put("source_type", "0");
        umengMap.put("source_subtype", String.valueOf(15001L));
        umengMap.put("tabId", String.valueOf(tabId));
        umengMap.put("rankType", getRankType());
        // scene is "1" for the light theme and "0" otherwise, the same values the presenter
        // derives from isLiveScene.
        umengMap.put(
                "scene", lightTheme ? "1" : "0");
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(
                        context,
                        "consume",
                        "live_work_click")
                .setPageName(MusicianRankAdapter.this.getClass().getSimpleName())
                .setEventType("1")
                .setParams(umengMap)
                .build();

        HashMap<String, String> umengMapNew = new HashMap<>(2);
        umengMapNew.put(
                "Um_Key_roomID", String.valueOf(roomId));
        AnalyticsUtil.logEventWithParams(
                context,
                "Um_Event_live_work_click",
                umengMapNew);
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
        // The base bind runs first; a null item then leaves the holder as the base left it.
        super.bindItemClick(holder, adapterPosition, position);
        MusicianRankViewHolder viewHolder = (MusicianRankViewHolder) holder;
        DataAnchorsRank rank = getItem(position);
        if (rank == null) return;
        // Positions 0 to 2 show a medal image from topIconRes indexed by position; from position 3
        // on, the rank text is formatted with position + 1, so position 3 shows the format filled
        // with 4.
        if (position < TOP_THREE_COUNT) {
            viewHolder.topRankNumView.setVisibility(View.VISIBLE);
            viewHolder.topRankNumView.setImageResource(topIconRes[position]);
            viewHolder.normalRankNumText.setVisibility(View.GONE);
        } else {
            viewHolder.normalRankNumText.setVisibility(View.VISIBLE);
            String rank_num =
                    String.format(
                            Locale.getDefault(),
                            viewHolder
                                    .normalRankNumText
                                    .getContext()
                                    .getString(R.string.rank_guard_ranking_item_num),
                            position + 1);
            viewHolder.normalRankNumText.setText(rank_num);
            viewHolder.topRankNumView.setVisibility(View.GONE);
        }

        // 身份标识
        viewHolder.identifyLayout.bindLoginSimple(rank.getUserResp());
        setTextOrEmpty(viewHolder.nameText, rank.getNickName()); // 用户昵称
        // Score line: the cached arrow image, a spanGap-wide space, then the score formatted by
        // NumberFormatUtil; arrowDrawable is already loaded because createViewHolder runs before
        // any bind.
        SpanUtils.with(viewHolder.diamondsText)
                .appendImage(arrowDrawable, 2)
                .appendSpace(spanGap)
                .append(NumberFormatUtil.formatNumber(rank.getRankScore()))
                .create();
        viewHolder.nameText.setSingleLine(true);

        viewHolder.headView.setLowRAMPhoneFlag(lowRam);
        viewHolder.headView.setShowDramaMaster(!lightTheme);
        viewHolder.headView.setDataWithDecorAnim(rank.getUserResp(), !lightTheme);
        // hostId is read at tap time; an empty id is logged and ignored, otherwise the numeric id
        // and nickname go to dramaCallback to open a private chat.
        viewHolder.headView.setOnClickListener(
                new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        final String uid = rank.getHostId();
                        if (TextUtils.isEmpty(uid)) {
                            AppLogger.liveInfo(logTag, "click userHead exception because of empty hostId!");
                            return;
                        }
                        if (dramaCallback != null) {
                            dramaCallback.onPrivateChatOpened(Long.parseLong(uid), rank.getNickName());
                        }
                    }
                });

        // guardEnabled and dramaCallback are passed as they are at bind time, so later setter
        // calls reach the album strip only after a rebind.
        viewHolder.albumTop3View.setData(
                rank.getHostId(), rank.getRadioDramaInfoList(), guardEnabled, dramaCallback);
        // Applied after setData, so the strip ends up hidden whatever setData did to it.
        if (!radioDramaVisible) {
            viewHolder.albumTop3View.setVisibility(View.GONE);
        }
        bindCard(viewHolder, rank);
    }

    @Override
    protected void bindItemClickWithPayloads(
            RecyclerView.ViewHolder holder, int adapterPosition, int position, List<Object> payloads) {
        // No payloads means a full rebind through the base class.
        if (payloads == null || payloads.isEmpty()) {
            super.bindItemClickWithPayloads(holder, adapterPosition, position, payloads);
            return;
        }
        for (Object o : payloads) {
            // Only Integer payloads are handled, and their value is not read; each one rewrites
            // the call timer from the item's communicate time. Other payload types update nothing,
            // and an item without communicate data makes the whole method return without touching
            // the row.
            if (o instanceof Integer && holder instanceof MusicianRankViewHolder) {
                MusicianRankViewHolder viewHolder = (MusicianRankViewHolder) holder;
                if (getItemList().get(position).getCommunicateResp() == null) return;
                long time = getItemList().get(position).getCommunicateResp().getTime();
                viewHolder
                        .statusCardView
                        .getCallingStatusCardView()
                        .callTimeText.setText(TimeUtils.formatClockSeparator(time, ""));
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int type) {
        // The first holder creation loads the arrow once and sets its bounds to its minimum size,
        // which a drawable needs before it can be drawn inside a text span.
        if (arrowDrawable == null) {
            arrowDrawable = context.getDrawable(arrowResId);
            final int width = arrowDrawable.getMinimumWidth();
            final int height = arrowDrawable.getMinimumHeight();
            arrowDrawable.setBounds(0, 0, width, height);
        }
        // Inflated with attachToRoot false, because RecyclerView attaches item views itself.
        View itemView =
                LayoutInflater.from(context).inflate(R.layout.rank__item_musician_rank, parent, false);
        MusicianRankViewHolder viewHolder = new MusicianRankViewHolder(itemView,type, this);

        // Theme colours are applied once per created holder through the skin helper, not on each
        // bind.
        skin.support.SkinCompat.setTextColor(viewHolder.normalRankNumText, textColorRes);
        skin.support.SkinCompat.setTextColor(viewHolder.nameText, nameColorRes);
        skin.support.SkinCompat.setBackgroundColor(viewHolder.albumTop3View.getSivMoreAlbumRightArrow(), fansBgRes);
        skin.support.SkinCompat.setTextColor(viewHolder.diamondsText, diamondColorRes);
        skin.support.SkinCompat.setBackgroundColor(viewHolder.separatorView, arrowColorRes);
        return viewHolder;
    }

    /**
     * Computed on the first call and cached: tab 103 gives "5" in card-live mode or "2" otherwise,
     * and tab 104 gives "6" or "3". Any other tab returns null, and because the cache stays empty
     * the check runs again on every call.
     */
    public String getRankType() {
        if (TextUtils.isEmpty(rankTypeCache)) {
            if (tabType == 103) {
                rankTypeCache = cardLiveMode ? "5" : "2";
            } else if (tabType == 104) {
                rankTypeCache = cardLiveMode ? "6" : "3";
            }
        }
        return rankTypeCache;
    }

    public void setGuardEnabled(boolean enable) {
        this.guardEnabled = enable;
    }

    public void setArrowResId(int arrowResId) {
        this.arrowResId = arrowResId;
    }

    public void setRadioDramaVisible(boolean radioDramaVisible) {
        this.radioDramaVisible = radioDramaVisible;
    }

    public void setContainerListener(LiveAnchorRankContainerFragment.PanelDismissListener containerListener) {
        this.containerListener = containerListener;
    }

    public void setDramaCallback(LiveUserActionListener dramaCallback) {
        this.dramaCallback = dramaCallback;
    }

    /**
     * Static nested holder that keeps only a weak reference to the adapter; its identification
     * click handler reads dramaCallback and guardEnabled through that reference at click time.
     */
    private static class MusicianRankViewHolder extends RecyclerView.ViewHolder {

        WeakReference<MusicianRankAdapter> adapterRef;
        ConstraintLayout parentLayout;

        TextView nameText;

        UserIdentificationInfoLayout identifyLayout;
        TextView diamondsText;

        AvatarImageView headView;

        // 前三排名
        ImageView topRankNumView;
        // 前三以后排名
        TextView normalRankNumText;

        private final View separatorView;

        private final MusicianRankAlbumTop3View albumTop3View;

        private final LivingRoomStatusCardView statusCardView;

        public MusicianRankViewHolder(View itemView, int type, MusicianRankAdapter adapter) {
            super(itemView);
            adapterRef = new WeakReference<>(adapter);

            parentLayout =
                    (ConstraintLayout)
                            itemView.findViewById(R.id.cl_parent_rank);
            nameText = (TextView) itemView.findViewById(R.id.tv_home_anchor_name);
            identifyLayout =
                    (UserIdentificationInfoLayout)
                            itemView.findViewById(R.id.user_identify);
            diamondsText =
                    (TextView) itemView.findViewById(R.id.tv_home_anchor_diamonds);

            headView = (AvatarImageView) itemView.findViewById(R.id.aiv_user_header_info_rank);
            topRankNumView =
                    (ImageView) itemView.findViewById(R.id.iv_home_anchor_rank_num_top3);
            normalRankNumText =
                    (TextView) itemView.findViewById(R.id.tv_anchor_rank_num_normal);

            separatorView = itemView.findViewById(R.id.live_anchor_rank_separator);
            albumTop3View =
                    (MusicianRankAlbumTop3View) itemView.findViewById(R.id.rank_album_top3);
            statusCardView = (LivingRoomStatusCardView) itemView.findViewById(R.id.lr_status_card);
            statusCardView.setCoverSize(
                    DensityUtils.dip2px(itemView.getContext(), 206),
                    DensityUtils.dip2px(itemView.getContext(), 116));
            // Level clicks need only a callback, guard-group and medal clicks also need
            // guardEnabled, and onKClick does nothing.
            identifyLayout.setOnUserIdentificationClickListener(
                    new ClickHandler() {
                        @Override
                        public void onLevelClick(long uid) {
                            if (adapterRef != null) {
                                ClickHandler clickHandler = adapterRef.get().dramaCallback;
                                if (clickHandler != null) {
                                    clickHandler.onLevelClick(uid);
                                }
                            }
                        }

                        @Override
                        public void onGuardGroupClick(long uid) {
                            if (adapterRef != null) {
                                ClickHandler clickHandler = adapterRef.get().dramaCallback;
                                if (adapterRef.get().guardEnabled && clickHandler != null) {
                                    clickHandler.onGuardGroupClick(uid);
                                }
                            }
                        }

                        @Override
                        public void onMedalClick(Context context, DataLogin user) {
                            if (adapterRef != null) {
                                ClickHandler clickHandler = adapterRef.get().dramaCallback;
                                if (adapterRef.get().guardEnabled && clickHandler != null) {
                                    clickHandler.onMedalClick(context, user);
                                }
                            }
                        }

                        @Override
                        public void onKClick() {}
                    });
        }

        /**
         * Replaces the weak reference, so click handling reads the given adapter's callback and
         * flags.
         */
        public void setAdapter(MusicianRankAdapter adapter) {
            this.adapterRef = new WeakReference<>(adapter);
        }
    }

    private static final int TOP_THREE_COUNT = 3;
    private static final String logTag = "d";

    /**
     * One image per top-three position, in order; it must keep TOP_THREE_COUNT entries because
     * bindItemClick indexes it by positions below that count.
     */
    private final int[] topIconRes = {
        R.drawable.rank_icon_sale_hour_one,
        R.drawable.rank_icon_sale_hour_two,
        R.drawable.rank_icon_sale_hour_three
    };
}
