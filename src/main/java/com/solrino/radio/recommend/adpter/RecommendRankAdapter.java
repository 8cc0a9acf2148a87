/*
 * Builds the rank cards of a recommend page inside a RecyclerView. Each DataRankListInfo becomes
 * one card with a gradient background, a name, an icon, a cover image and up to five rows inflated
 * into its container. The live rank (id 3) fills the rows with anchors, and a click goes to the
 * OnRoomClickListener and then to an analytics event. Any other rank fills the rows with dramas,
 * and a click reports analytics and then opens the drama detail. Callers set the module id, the
 * module index and the low-RAM flag; bind and click code read these fields later.
 */
package com.solrino.radio.recommend.adpter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.basemodule.view.RankAvatarImageView;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.radio.DataRadioDetailJump;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.data.rank.DataRankListInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.radio.play.jump.RadioDramaJumper;
import com.solrino.sharedbox.analytics.radio.RadioReportParams;
import com.solrino.sharedbox.live.LiveRoomAdapter.OnRoomClickListener;

import app.appinit.AppResources;

import app.fragment.contract.ParamsCallback;

import ui.click.DebouncedClickListener;

import image.ImageScaleMode;

import java.util.HashMap;
import java.util.List;

public class RecommendRankAdapter extends BaseRecyclerAdapter<DataRankListInfo> {
    /**
     * Number of top positions (0 to 2) that get the larger rank number and a colored cover stroke;
     * bindStroke indexes rankColors below this bound, so the array needs at least this many
     * entries.
     */
    private static final int RANK_ID_COUNT = 3;
    /**
     * Card id that marks the live anchors rank; bindCover, getItemViewType and onBindViewHolder
     * all compare getId against it to choose between anchor rows and drama rows.
     */
    private static final long LIVING_RANK_ID = 3;
    /**
     * Cap on rows per card; onBindViewHolder cuts longer lists with subList, so a list of 8 shows
     * only its first 5 entries.
     */
    private static final int MAX_DISPLAY_COUNT = 5;
    /**
     * Stroke colors for cover positions 0, 1 and 2, indexed directly by row position in
     * bindStroke.
     */
    private final int[] rankColors = {R.color.color_EAC00D, R.color.color_D6E4F3, R.color.color_D0A37C};
    /**
     * Opacity for the top color of the card gradient; withAlpha turns 0.8 into an alpha byte of
     * 204.
     */
    private final float backgroundAlpha = 0.8f;
    private final Context context;
    private final OnRoomClickListener listener;
    private LayoutInflater inflater;
    /**
     * Passed to the room click listener with each live room click and reported as module_id; set
     * it before binding so that rows and events carry the right value.
     */
    private long moduleId;
    private int moduleIndex = 0;
    private int coverSize;
    /**
     * Width in pixels of the cover stroke set in bindStroke, converted from 2dp once at
     * construction.
     */
    private int strokeWidth;
    /**
     * Sizes in sp for rank numbers: positions 0 to 2 use 25, the rest use 18.
     */
    private float topTextSize = 25;
    private float normalTextSize = 18;
    /**
     * View types: ONE is a lone drama card, TWO a lone live card, THREE a drama card among
     * several, FOUR a live card among several; onCreateViewHolder maps only the lone or multi
     * distinction to a layout.
     */
    private static final int ITEM_TYPE_ONE = 1;
    private static final int ITEM_TYPE_TWO = 2;
    private static final int ITEM_TYPE_THREE = 3;
    private static final int ITEM_TYPE_FOUR = 4;
    /**
     * Read at bind time by bindIcon and bindAvatar, so a change only reaches rows bound after it.
     */
    private boolean lowRamPhone;

    /**
     * Sent as module_name in the live room click event.
     */
    public static final String MODULE_NAME = "rank";

    /**
     * The dp conversions use the application context from AppResources, while the passed context
     * inflates views, opens drama details and builds analytics events.
     */
    public RecommendRankAdapter(Context context, OnRoomClickListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        strokeWidth = DensityUtils.dpToPx(AppResources.getInstance().getContext(), 2);
        coverSize = DensityUtils.dpToPx(AppResources.getInstance().getContext(), 52);

    }

    public long getModuleId() {
        return moduleId;
    }

    public int getModuleIndex() {
        return moduleIndex;
    }

    public void setModuleId(long moduleId) {
        this.moduleId = moduleId;
    }

    public void setLowRamPhone(boolean lowRamPhone) {
        this.lowRamPhone = lowRamPhone;
    }

    public void setModuleIndex(int moduleIndex) {
        this.moduleIndex = moduleIndex;
    }

    /**
     * The low-RAM flag is passed to setForceStaticImage, so setLowRamPhone must be called before
     * binding to take effect.
     */
    public void bindIcon(RankViewHolder holder, DataRankListInfo info) {
        UxinImageLoader.getInstance().displayWithOptions(RankViewHolder.getRankIcon(holder), info.getIconUrl(), ImageLoadOptions.create().setPlaceholderAndErrorDrawable(ImageScaleMode.DEFAULT).setResizeSizeDp(17, 15).setForceStaticImage(lowRamPhone));
    }

    public void bindName(RankViewHolder holder, DataRankListInfo info) {
        RankViewHolder.getTitleView(holder).setText(info.getName());
    }


    /**
     * The cover shows the first entry of the card: the head portrait of the first live anchor for
     * the live rank, or the cover picture of the first drama otherwise. If the list is empty or
     * the first entry or its user is null, nothing is loaded, so a recycled view keeps its earlier
     * image.
     */
    private void bindCover(RankViewHolder holder, DataRankListInfo info) {

        if (info == null) {
            return;
        }

        if (info.getId() == LIVING_RANK_ID) {

            List<DataAnchorsRank> livingAnchorsRankInfoRespList = info.getLivingAnchorsRankInfoRespList();
            if (livingAnchorsRankInfoRespList != null && livingAnchorsRankInfoRespList.size() > 0) {
                DataAnchorsRank dataAnchorsRank = livingAnchorsRankInfoRespList.get(0);
                if (dataAnchorsRank != null && dataAnchorsRank.getUserResp() != null) {
                    UxinImageLoader.getInstance().displayWithOptions(RankViewHolder.getCoverView(holder), dataAnchorsRank.getUserResp().getHeadPortraitUrl(),
                            ImageLoadOptions.create().setResizeSizeDp(351, 399)
                                    .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53));
                }
            }

        } else {
            List<DataRadioDrama> dataRadioDrama = info.getItemResp();
            if (dataRadioDrama != null && dataRadioDrama.size() > 0) {
                DataRadioDrama drama = dataRadioDrama.get(0);
                if (drama != null) {
                    UxinImageLoader.getInstance().displayWithOptions(RankViewHolder.getCoverView(holder), drama.getCoverPic(),
                            ImageLoadOptions.create().setResizeSizeDp(351, 399)
                                    .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53));
                }
            }
        }
    }

    /**
     * Clears the container, then inflates one row per non-null anchor. The index i counts skipped
     * nulls too, so entries [a, null, b] show ranks 1 and 3, and b gets no top badge or large
     * number.
     */
    private void bindLiveRankList(LinearLayout containLayout, List<DataAnchorsRank> listLiveData, long moduleId) {
        if (containLayout == null || listLiveData == null || listLiveData.size() == 0) {
            return;
        }
        containLayout.removeAllViews();

        for (int i = 0; i < listLiveData.size(); i++) {
            DataAnchorsRank data = listLiveData.get(i);
            if (data == null) {
                continue;
            }
            // Inflated with no parent, so layout attributes on the row's root are not applied as
            // layout params; addView then gives the row the container's default params.
            View view = inflater.inflate(R.layout.radio_item_recommend_radio_live_rank_card, null);
            LiveRankViewHolder holder = new LiveRankViewHolder(view);

            bindRankNumber(LiveRankViewHolder.getSortView(holder), i);
            bindTopBadge(LiveRankViewHolder.getCoverSymbol(holder), i);
            bindAvatar(LiveRankViewHolder.getAvatar(holder), data, i);
            // With no user data the title and intro keep the texts of the freshly inflated layout.
            DataLogin userResp = data.getUserResp();
            if (userResp != null) {
                bindTitle(LiveRankViewHolder.getTitle(holder), userResp.getNickname());
                bindText2(LiveRankViewHolder.getIntro(holder), userResp.getIntroduction());
            }

            bindLiveClick(holder, data, i, moduleId);

            containLayout.addView(view);
        }

    }
    private void bindText2(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }
    /**
     * Paints a top-to-bottom gradient from the card's from color at 80% opacity to its to color;
     * Color.parseColor throws if either string is not a valid color, which aborts the bind.
     */
    private void bindBackground(RankViewHolder holder, DataRankListInfo info) {
        int fromAlphaColor = withAlpha(backgroundAlpha, Color.parseColor(info.getFromColor()));
        int[] colors = new int[]{fromAlphaColor, Color.parseColor(info.getToColor())};
        GradientDrawable gd = new GradientDrawable();
        gd.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        gd.setColors(colors);

        RankViewHolder.getBgView(holder).setImageDrawable(gd);
    }

    /**
     * The low-RAM flag is set before setData so that the avatar load already uses it; the row
     * position also goes to the avatar view.
     */
    private void bindAvatar(RankAvatarImageView avatarImageView, DataAnchorsRank data, int position) {
        if (data == null || avatarImageView == null) {
            return;
        }
        avatarImageView.setLowRAMPhoneFlag(lowRamPhone);
        avatarImageView.setData(data.getUserResp(), position);

    }

    /**
     * The listener is checked when the click happens, not at bind time; with no listener, neither
     * the room click nor the tracking runs. A null room info is still handed to onRoomClick, but
     * trackLiveRoomClick then reports nothing.
     */
    private void bindLiveClick(LiveRankViewHolder holder, DataAnchorsRank data, int index, long moduleId) {
        LiveRankViewHolder.getRoot(holder).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                if (listener != null) {
                    DataLiveRoomInfo dataLiveRoomInfo = data.getRoomResp();
                    listener.onRoomClick(dataLiveRoomInfo, LiveRankViewHolder.getLiveRoot(holder), moduleId);
                    trackLiveRoomClick(dataLiveRoomInfo, index);
                }
            }
        });

    }

    /**
     * Reports a "consume"/"live_corridor_click" event for the page of the context. The room and
     * user ids go in one extension map; the module name, index, id, room source code and the
     * 0-based row index go in a second map, and both are passed to setExtension in turn.
     */
    private void trackLiveRoomClick(DataLiveRoomInfo data, int roomIndex) {
        if (null == data) {
            return;
        }

        HashMap<String, String> reportExpands = new HashMap<>(4);
        reportExpands.put("living_room", String.valueOf(data.getRoomId()));
        reportExpands.put("user", String.valueOf(data.getUid()));

        HashMap<String, String> reportEvents = new HashMap<>(8);
        reportEvents.put("module_name", MODULE_NAME);
        reportEvents.put("module_index", String.valueOf(getModuleIndex()));
        reportEvents.put("module_id", String.valueOf(getModuleId()));
        reportEvents.put("room_source_type", String.valueOf(data.getRoomSourceCode()));
        reportEvents.put("room_index", String.valueOf(roomIndex));

        AnalyticsManager.getInstance().createEventBuilderForPage(context, "consume", "live_corridor_click").setEventType("1").setExtension(reportExpands).setExtension(reportEvents).report();
    }

    /**
     * Same clear-then-inflate loop as the live rows, with the same numbering across skipped nulls.
     * Each row also gets a rank colored stroke. listType and listType2 only travel into the click
     * tracking; onBindViewHolder passes the card's parent id and its own id.
     */
    public void bindDramaList(LinearLayout containLayout, List<DataRadioDrama> listLiveData, long listType, long listType2) {
        if (containLayout == null || listLiveData == null || listLiveData.size() == 0) {
            return;
        }
        containLayout.removeAllViews();

        for (int i = 0; i < listLiveData.size(); i++) {
            DataRadioDrama data = listLiveData.get(i);
            if (data == null) {
                continue;
            }
            View view = inflater.inflate(R.layout.radio_item_recommend_radio_drama_rank_card, null);
            DramaRankViewHolder holder = new DramaRankViewHolder(view);

            bindRankNumber(DramaRankViewHolder.getSortView(holder), i);
            bindStroke(holder, i);
            bindTopBadge(DramaRankViewHolder.getCoverSymbol(holder), i);
            bindDramaCover(holder, data);
            bindTitle(DramaRankViewHolder.getTitle(holder), data.getTitle());
            bindText2(DramaRankViewHolder.getIntro(holder), data.getDesc());

            bindDramaClick(holder, data, listType, listType2);

            containLayout.addView(view);
        }

    }

    /**
     * Loads the drama cover resized to 52 by 52 dp, with a placeholder that also shows on load
     * error.
     */
    private void bindDramaCover(DramaRankViewHolder holder, DataRadioDrama data) {

        if (holder == null || data == null) {
            return;
        }

        UxinImageLoader.getInstance().displayWithOptions(DramaRankViewHolder.getCoverView(holder), data.getCoverPic(), ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53).setResizeSizeDp(52, 52));
    }

    /**
     * The drama id and biz type are read at bind time and captured by the listener. The listener
     * is a plain one, not debounced, and it reports the click before it opens the detail page
     * through RadioDramaJumper.
     */
    private void bindDramaClick(DramaRankViewHolder holder, DataRadioDrama data, long listType, long listType2) {

        if (holder == null || data == null) {
            return;
        }
        long radioDramaId = data.getRadioDramaId();
        int bizType = data.getBizType();

        DramaRankViewHolder.getRoot(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackDramaClick(data, listType, listType2);
                DataRadioDetailJump dataRadioDetailJumpBean = new DataRadioDetailJump.Builder()
                        .radioDramaId(radioDramaId)
                        .bizType(bizType).build();
                RadioDramaJumper.INSTANCE.jumpToRadioDetail(context, dataRadioDetailJumpBean);
            }
        });

    }


    /**
     * Reports "click_radioplay" with page name index_recommend and click type "6". When the
     * context implements ParamsCallback, page params built from the drama are submitted to it
     * first. The drama id goes in one extension map, the list types in another, and drama params
     * built by RadioReportParams go in as the pm object.
     */
    private void trackDramaClick(DataRadioDrama data, long listType, long listType2) {
        if (null == context || null == data) {
            return;
        }

        long radioDramaId = data.getRadioDramaId();
        HashMap<String, String> reportExpands = new HashMap<>(2);
        reportExpands.put("workId", String.valueOf(radioDramaId));

        HashMap<String, String> reportEvents = new HashMap<>(2);
        reportEvents.put("radioplay_click_type", "6");
        reportEvents.put("radioplay_list_type", String.valueOf(listType));
        reportEvents.put("radioplay_list_2nd_type", String.valueOf(listType2));

        if (context instanceof ParamsCallback) {
            HashMap<String, String> mapPage = RadioReportParams.buildPageParams(context, data, 0L);
            ((ParamsCallback) context).submitParams(mapPage);
        }

        HashMap<String, Object> mapObject = RadioReportParams.buildDramaParams(data, 0L);
        AnalyticsManager.getInstance().createEventBuilder("consume", "click_radioplay")
                .setEventType("1")
                .setPageName("index_recommend")
                .setExtension(reportExpands)
                .setPmObject(mapObject)
                .setExtension(reportEvents)
                .report();
    }

    /**
     * Clamps alpha times 255 to 0 to 255 and swaps it into the top byte. Example: 0.8 gives 204
     * (0xCC); base 0xFF336699 masks to 0x336699, plus 0xCC000000 gives 0xCC336699. Adding works
     * like OR because the masked low 24 bits cannot carry into the alpha byte.
     */
    private int withAlpha(float alpha, int baseColor) {
        int alphaInt = Math.min(255, Math.max(0, (int) (alpha * 255)));
        return (baseColor & 0xffffff) + (alphaInt << 24);
    }

    /**
     * The type depends on both the card id and whether the list holds exactly one card. Example:
     * three cards with the live rank at index 1 give FOUR for it and THREE for the others. A null
     * entry or an index out of range falls back to the base type.
     */
    @Override
    public int getItemViewType(int position) {

        if (items != null && items.size() > position && position >= 0) {
            DataRankListInfo dataRankListInfo = items.get(position);
            if (dataRankListInfo == null) {
                return super.getItemViewType(position);
            }

            if (dataRankListInfo.getId() == LIVING_RANK_ID) {
                return items.size() == 1 ? ITEM_TYPE_TWO : ITEM_TYPE_FOUR;
            } else {
                return items.size() == 1 ? ITEM_TYPE_ONE : ITEM_TYPE_THREE;
            }
        }

        return super.getItemViewType(position);
    }

    /**
     * The base class binds first. Then only a RankViewHolder with a non-null item is filled, in
     * this order: background, name, icon, cover, then rows.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        if (items == null || items.size() <= position) {
            return;
        }

        DataRankListInfo dataRankListInfo = getItem(position);
        if (dataRankListInfo == null) {
            return;
        }
        if (holder instanceof RankViewHolder) {
            RankViewHolder rankViewHolder = (RankViewHolder) holder;
            bindBackground(rankViewHolder, dataRankListInfo);

            bindName(rankViewHolder, dataRankListInfo);

            bindIcon(rankViewHolder, dataRankListInfo);

            bindCover(rankViewHolder, dataRankListInfo);

            // The container is cleared before the empty-list checks below. Without this, a
            // recycled card whose new list is empty would keep the rows of its previous item.
            LinearLayout rankContainer = RankViewHolder.getContainer(rankViewHolder);
            if (rankContainer != null) {
                rankContainer.removeAllViews();
            }

            //直播数据
            if (dataRankListInfo.getId() == LIVING_RANK_ID) {
                List<DataAnchorsRank> livingAnchorsRankInfoRespList = dataRankListInfo.getLivingAnchorsRankInfoRespList();
                if (livingAnchorsRankInfoRespList == null || livingAnchorsRankInfoRespList.size() == 0) {
                    return;
                }
                // subList gives a view over the first five entries of the list held by the item;
                // the rows only read from it.
                if (livingAnchorsRankInfoRespList.size() > MAX_DISPLAY_COUNT) {
                    livingAnchorsRankInfoRespList = livingAnchorsRankInfoRespList.subList(0, MAX_DISPLAY_COUNT);
                }
                bindLiveRankList(RankViewHolder.getContainer(rankViewHolder), livingAnchorsRankInfoRespList, moduleId);

            } else {
                //剧排行
                List<DataRadioDrama> itemResp = dataRankListInfo.getItemResp();
                if (itemResp == null || itemResp.size() == 0) {
                    return;
                }
                if (itemResp.size() > MAX_DISPLAY_COUNT) {
                    itemResp = itemResp.subList(0, MAX_DISPLAY_COUNT);
                }
                // The card's parent id is reported as the list type and its own id as the second
                // list type.
                bindDramaList(RankViewHolder.getContainer(rankViewHolder), itemResp, dataRankListInfo.getParentId(), dataRankListInfo.getId());
            }
        }

    }

    /**
     * Types ONE and TWO inflate the single layout; THREE, FOUR and any other type inflate the
     * multi layout. Both are wrapped in a RankViewHolder, so both layouts are read through the
     * same view ids.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case ITEM_TYPE_TWO:
            case ITEM_TYPE_ONE:
                view = inflater.inflate(R.layout.radio_layout_recom_radio_drama_rank_single, parent, false);
                break;

            case ITEM_TYPE_THREE:
            case ITEM_TYPE_FOUR:
            default:
                view = inflater.inflate(R.layout.radio_layout_recom_radio_drama_rank_multi, parent, false);
                break;
        }

        return new RankViewHolder(view);
    }

    /**
     * Only the first row shows the badge; other rows hide it with GONE, so it takes no space.
     */
    private void bindTopBadge(ImageView coverSymbolView, int position) {
        if (coverSymbolView == null) {
            return;
        }
        if (position == 0) {
            coverSymbolView.setVisibility(View.VISIBLE);
        } else {
            coverSymbolView.setVisibility(View.GONE);
        }
    }

    private void bindTitle(TextView titleView, String title) {
        if (null != titleView) {
            titleView.setText(title);
        }
    }

    /**
     * Shows the 1-based rank; position 2 shows "3" at 25sp, and position 3 shows "4" at 18sp.
     */
    private void bindRankNumber(TextView titleView, int position) {

        if (titleView == null) {
            return;
        }
        titleView.setText(String.valueOf(position + 1));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, position < RANK_ID_COUNT ? topTextSize : normalTextSize);

    }

    /**
     * The background is mutated before the stroke changes. Inflated drawables share their state,
     * so without this a change in one row could show in other rows. Positions 0 to 2 take their
     * rankColors entry, and later ones get a transparent stroke. Nothing changes if the background
     * is not a GradientDrawable.
     */
    private void bindStroke(DramaRankViewHolder dramaRankViewHolder, int position) {
        if (dramaRankViewHolder == null) {
            return;
        }
        Drawable drawable = DramaRankViewHolder.getCoverBg(dramaRankViewHolder).getBackground();
        if (drawable instanceof GradientDrawable) {
            GradientDrawable gd = (GradientDrawable) drawable.mutate();

            int color = position >= 0 && position < RANK_ID_COUNT ? ResourceUtils.getColor(rankColors[position]) :
                    ResourceUtils.getColor(R.color.transparent);
            gd.setStroke(strokeWidth, color);
            DramaRankViewHolder.getCoverBg(dramaRankViewHolder).setBackground(gd);

        }
    }

    /**
     * Looks up the card views once when the holder is created; the static getters return them for
     * the adapter's bind methods.
     */
    private static class RankViewHolder extends RecyclerView.ViewHolder {
        /**
         * 标题
         */
        private TextView titleView;
        private ImageView rankIcon;
        private ImageView coverView;
        private ImageView bgView;
        private LinearLayout container;

        public RankViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_drama_rank_title);
            rankIcon = itemView.findViewById(R.id.iv_drama_rank);
            coverView = itemView.findViewById(R.id.iv_rank_cover);
            bgView = itemView.findViewById(R.id.iv_rank_bg);
            container = itemView.findViewById(R.id.container_radio_rank);

        }

        public static TextView getTitleView(RankViewHolder holder) {
            return holder.titleView;
        }

        public static LinearLayout getContainer(RankViewHolder holder) {
            return holder.container;
        }

        public static ImageView getBgView(RankViewHolder holder) {
            return holder.bgView;
        }

        public static ImageView getCoverView(RankViewHolder holder) {
            return holder.coverView;
        }

        public static ImageView getRankIcon(RankViewHolder holder) {
            return holder.rankIcon;
        }
    }

    /**
     * Not a RecyclerView holder: it only caches the views of one inflated live row. The root takes
     * the click, while liveRoot is the view passed on to the room click listener.
     */
    private static class LiveRankViewHolder {
        /**
         * 排名
         */
        private TextView sortView;
        private TextView titleView;

        private RankAvatarImageView avatarView;

        private ImageView coverSymbolView;

        /**
         * 根布局
         */
        private View root;
        private View liveRoot;
        /**
         * 介绍
         */

        private TextView introView;

        public LiveRankViewHolder(View view) {
            root = view;
            liveRoot = view.findViewById(R.id.view_live_root);
            sortView = view.findViewById(R.id.recommend_radio_rank_sort_tv);
            avatarView = view.findViewById(R.id.aiv_recommend_live_rank_head);
            coverSymbolView = view.findViewById(R.id.recommend_radio_rank_cover_symbol_iv);
            titleView = view.findViewById(R.id.recommend_radio_rank_title);
            introView = view.findViewById(R.id.recommend_radio_rank_introduction);
        }

        public static View getRoot(LiveRankViewHolder liveRankViewHolder) {
            return liveRankViewHolder.root;
        }

        public static RankAvatarImageView getAvatar(LiveRankViewHolder liveRankViewHolder) {
            return liveRankViewHolder.avatarView;
        }

        public static ImageView getCoverSymbol(LiveRankViewHolder liveRankViewHolder) {
            return liveRankViewHolder.coverSymbolView;
        }

        public static View getLiveRoot(LiveRankViewHolder liveRankViewHolder) {
            return liveRankViewHolder.liveRoot;
        }

        public static TextView getIntro(LiveRankViewHolder liveRankViewHolder) {
            return liveRankViewHolder.introView;
        }

        public static TextView getSortView(LiveRankViewHolder liveRankViewHolder) {
            return liveRankViewHolder.sortView;
        }

        public static TextView getTitle(LiveRankViewHolder liveRankViewHolder) {
            return liveRankViewHolder.titleView;
        }
    }

    /**
     * Caches the views of one inflated drama row; the root takes the click, and coverBgView
     * carries the background that bindStroke mutates.
     */
    private static class DramaRankViewHolder {
        /**
         * 排名
         */
        private TextView sortView;

        private ImageView coverSymbolView;
        /**
         * 封面图
         */
        private ImageView coverView;

        private View coverBgView;
        /**
         * 标题
         */
        private TextView titleView;

        /**
         * 根布局
         */
        private View root;

        /**
         * 介绍
         */
        private TextView introView;

        public DramaRankViewHolder(View view) {
            root = view;
            sortView = view.findViewById(R.id.recommend_radio_rank_sort_tv);
            coverView = view.findViewById(R.id.recommend_radio_rank_cover_iv);
            introView = view.findViewById(R.id.recommend_radio_rank_introduction);
            titleView = view.findViewById(R.id.recommend_radio_rank_title);
            coverBgView = view.findViewById(R.id.recommend_radio_rank_cover_bg);
            coverSymbolView = view.findViewById(R.id.recommend_radio_rank_cover_symbol_iv);
            // Clips the cover container to its outline, which by default comes from its
            // background, so the cover image follows that shape.
            view.findViewById(R.id.recommend_radio_rank_cover_root).setClipToOutline(true);
        }

        public static View getRoot(DramaRankViewHolder dramaRankViewHolder) {
            return dramaRankViewHolder.root;
        }

        public static View getCoverBg(DramaRankViewHolder dramaRankViewHolder) {
            return dramaRankViewHolder.coverBgView;
        }

        public static ImageView getCoverView(DramaRankViewHolder dramaRankViewHolder) {
            return dramaRankViewHolder.coverView;
        }

        public static ImageView getCoverSymbol(DramaRankViewHolder dramaRankViewHolder) {
            return dramaRankViewHolder.coverSymbolView;
        }

        public static TextView getIntro(DramaRankViewHolder dramaRankViewHolder) {
            return dramaRankViewHolder.introView;
        }

        public static TextView getSortView(DramaRankViewHolder dramaRankViewHolder) {
            return dramaRankViewHolder.sortView;
        }

        public static TextView getTitle(DramaRankViewHolder dramaRankViewHolder) {
            return dramaRankViewHolder.titleView;
        }
    }
}
