/*
 * RecyclerView adapter that shows rank lists, each entry a DataRankListInfo. Id 3 marks the
 * live-anchor rank and every other id is a drama rank. For each row, onBindViewHolder sets a
 * gradient background, the title, the icon and a cover taken from the first entry. It then clears
 * the row's LinearLayout and inflates up to five cards into it: anchor cards through
 * bindAnchorCards, drama cards through bindDramaList. Anchor clicks go to the listener given to
 * the constructor and send a live-click report, while drama clicks send a click report and open
 * the drama detail. parentId, lowRamPhone and reportModuleInfo are read during binding, so they
 * must be set before rows bind.
 */
package com.solrino.radio.recommendv2.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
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
import com.solrino.data.recommend.ReportModuleInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.radio.play.jump.RadioDramaJumper;
import com.solrino.sharedbox.analytics.radio.RadioReportParams;
import com.solrino.sharedbox.live.LiveRoomAdapter;
import app.appinit.AppResources;
import image.ImageScaleMode;
import app.fragment.contract.ParamsCallback;
import ui.click.DebouncedClickListener;

import java.util.HashMap;
import java.util.List;

public class RankListAdapter extends BaseRecyclerAdapter<DataRankListInfo> {
    /**
     * Type 1 is a single drama rank, 2 a single live rank, 3 one drama rank among several, and 4
     * one live rank among several. Types 1 and 2 inflate the single layout and the rest inflate
     * the multi layout.
     */
    private static final int VIEW_TYPE_ONE = 0x01;
    private static final int VIEW_TYPE_TWO = 0x02;
    private static final int VIEW_TYPE_THREE = 0x03;
    private static final int VIEW_TYPE_FOUR = 0x04;
    private static final long LIVE_RANK_ID = 3L;
    /**
     * Caps how many cards one row shows. Longer lists are cut to their first five entries.
     */
    private static final int MAX_CARD_COUNT = 5;

    private static final int LIVE_RANK_TYPE = 3;
    public static final String RANK_TYPE = "rank";
    private final LiveRoomAdapter.OnRoomClickListener liveRoomListener;
    private final Context context;
    /**
     * Alpha applied only to the gradient's top colour: 0.8 × 255 = 204, which is 0xCC.
     */
    private final float backgroundAlpha = 0.8f;
    private LayoutInflater inflater;
    /**
     * Converted from dp to pixels in the constructor, using the application context rather than
     * the context passed in.
     */
    private int strokeWidth;
    private ReportModuleInfo reportModuleInfo;
    private int coverSize;
    private boolean lowRamPhone;
    private long parentId;
    /**
     * This value is only stored and returned here; binding never reads it.
     */
    private int selectedPosition = 0;

    public RankListAdapter(Context context, LiveRoomAdapter.OnRoomClickListener liveRoomListener) {
        this.context = context;
        this.liveRoomListener = liveRoomListener;
        inflater = LayoutInflater.from(context);
        strokeWidth = DensityUtils.dp2px(AppResources.getInstance().getContext(), 2.0F);
        coverSize = DensityUtils.dp2px(AppResources.getInstance().getContext(), 52.0F);

    }

    @Override
    public int getItemViewType(int position) {
        // Positions out of range, a missing list or a null entry fall back to the base adapter's
        // type.
        if (items == null || items.size() <= position || position < 0
                || items.get(position) == null) {
            return super.getItemViewType(position);
        }

        // The type depends on the total item count as well as the id. A list of [id 3, id 7] gives
        // 4 at position 0 and 3 at position 1, while a list holding only id 3 gives 2. Growing the
        // list from one item to two therefore switches every row to the multi layout.
        if (items.get(position).getId() == LIVE_RANK_ID) {
            if (items.size() == 1) {
                return VIEW_TYPE_TWO;
            }
            return VIEW_TYPE_FOUR;
        }

        if (items.size() == 1) {
            return VIEW_TYPE_ONE;
        }

        return VIEW_TYPE_THREE;
    }

    /**
     * Row holder. containerView is the LinearLayout whose children are rebuilt as cards on every
     * bind.
     */
    private static class RankViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView rankIcon;

        private ImageView coverView;

        private ImageView bgView;

        private LinearLayout containerView;

        public RankViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_drama_rank_title);
            rankIcon = itemView.findViewById(R.id.iv_drama_rank);
            coverView = itemView.findViewById(R.id.iv_rank_cover);
            bgView = itemView.findViewById(R.id.iv_rank_bg);

            containerView = itemView.findViewById(R.id.container_radio_rank);
        }
    }

    /**
     * A plain field bundle, not a RecyclerView holder. A new one is built for each card inflated
     * during a bind and is not kept.
     */
    private static class DramaCardViewHolder {
        private View root;
        private ImageView coverView;
        private ImageView coverSymbol;
        private TextView sortView;
        private TextView introView;
        private TextView titleView;
        private View coverBg;

        public DramaCardViewHolder(View itemView) {
            root = itemView;
            sortView = itemView.findViewById(R.id.recommend_radio_rank_sort_tv);
            coverView = itemView.findViewById(R.id.recommend_radio_rank_cover_iv);
            introView = itemView.findViewById(R.id.recommend_radio_rank_introduction);
            titleView = itemView.findViewById(R.id.recommend_radio_rank_title);
            coverBg = itemView.findViewById(R.id.recommend_radio_rank_cover_bg);
            coverSymbol = itemView.findViewById(R.id.recommend_radio_rank_cover_symbol_iv);
            // 设置cover区域的clipToOutline
            View coverRoot = itemView.findViewById(R.id.recommend_radio_rank_cover_root);
            coverRoot.setClipToOutline(true);
        }
    }

    /**
     * liveRoot is the view passed to the room listener when the card is clicked.
     */
    private static class AnchorCardViewHolder {
        private View root;
        private View liveRoot;
        private ImageView coverSymbol;
        private TextView sortView;
        private RankAvatarImageView avatar;
        private TextView introText;
        private TextView titleText;

        public AnchorCardViewHolder(View itemView) {
            root = itemView;
            liveRoot = itemView.findViewById(R.id.view_live_root);
            sortView = itemView.findViewById(R.id.recommend_radio_rank_sort_tv);
            avatar = itemView.findViewById(R.id.aiv_recommend_live_rank_head);
            coverSymbol = itemView.findViewById(R.id.recommend_radio_rank_cover_symbol_iv);

            titleText = itemView.findViewById(R.id.recommend_radio_rank_title);
            introText = itemView.findViewById(R.id.recommend_radio_rank_introduction);
        }
    }

    /**
     * Only anchor cards use this adapter-wide parentId. Drama cards use the parent id of their own
     * DataRankListInfo.
     */
    public long getParentId() {
        return parentId;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    /**
     * Read while binding avatars and rank icons. Rows already bound keep the old setting until
     * they are bound again.
     */
    public void setLowRamPhone(boolean lowRamPhone) {
        this.lowRamPhone = lowRamPhone;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * May stay null. The module_* keys are then left out of both click reports.
     */
    public void setReportModuleInfo(ReportModuleInfo reportModuleInfo) {
        this.reportModuleInfo = reportModuleInfo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View multiView;
        // Only the view type picks the layout. Both layouts are wrapped in the same
        // RankViewHolder, so they must contain the ids that holder looks up.
        if (viewType == VIEW_TYPE_ONE || viewType == VIEW_TYPE_TWO) {
            multiView = inflater.inflate(R.layout.radio_layout_recom_radio_drama_rank_single, parent, false);
        } else {
            multiView = inflater.inflate(R.layout.radio_layout_recom_radio_drama_rank_multi, parent, false);
        }
        return new RankViewHolder(multiView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Covers a missing list and a stale position. The item itself is null-checked next.
        if (items == null || items.size() <= position) {
            return;
        }
        DataRankListInfo item = getItem(position);
        if (item == null) {
            return;
        }

        // The header is bound before the list check, so a rank with no entries still shows its
        // background, title and icon.
        if (holder instanceof RankViewHolder) {
            RankViewHolder rankHolder = (RankViewHolder) holder;
            bindRankBackground(rankHolder, item);
            bindRankTitle(rankHolder, item);
            bindRankIcon(rankHolder, item);
            bindRankCover(rankHolder, item);
            if (item.getId() == LIVE_RANK_ID) {
                List<DataAnchorsRank> anchorsRankList = item.getLivingAnchorsRankInfoRespList();
                // The container is cleared so a recycled row does not keep the cards of the rank
                // it showed before.
                if (anchorsRankList == null || anchorsRankList.size() == 0) {
                    rankHolder.containerView.removeAllViews();
                    return;
                }
                List<DataAnchorsRank> rankList;
                // subList returns a view of the source list. For example, eight anchors become
                // indices 0 to 4.
                if (anchorsRankList.size() > MAX_CARD_COUNT) {
                    rankList = anchorsRankList.subList(0, MAX_CARD_COUNT);
                } else {
                    rankList = anchorsRankList;
                }
                bindAnchorCards(rankHolder.containerView, rankList, parentId);

            } else {
                List<DataRadioDrama> dramaRankList = item.getItemResp();
                if (dramaRankList == null || dramaRankList.size() == 0) {
                    rankHolder.containerView.removeAllViews();
                    return;
                }

                List<DataRadioDrama> rankList;
                if (dramaRankList.size() > MAX_CARD_COUNT) {
                    rankList = dramaRankList.subList(0, MAX_CARD_COUNT);
                } else {
                    rankList = dramaRankList;
                }
                // Both the rank's own parent id and its id are passed down, for use in the drama
                // click report.
                bindDramaList(rankHolder.containerView, rankList, item.getParentId(), item.getId());
            }

        }
    }

    /**
     * Loads the first entry's image into the row cover at 351×399 dp. If the list is empty or its
     * first entry is null, nothing is loaded.
     */
    private void bindRankCover(RankViewHolder holder, DataRankListInfo info) {
        if (info == null) {
            return;
        }
        if (info.getId() == LIVE_RANK_ID) {
            List<DataAnchorsRank> rankList = info.getLivingAnchorsRankInfoRespList();
            if (rankList != null && rankList.size() > 0){
                DataAnchorsRank rank = rankList.get(0);
                if (rank != null && rank.getUserResp() != null){
                    String url = rank.getUserResp().getHeadPortraitUrl();
                    UxinImageLoader.getInstance().displayWithOptions(holder.coverView, url, ImageLoadOptions.create().setResizeSizeDp(351, 399)
                            .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53));
                }
            }
        }else {
            List<DataRadioDrama> rankList = info.getItemResp();
            if (rankList != null && rankList.size() > 0){
                DataRadioDrama rank = rankList.get(0);
                if (rank != null) {
                    String url = rank.getCoverPic();
                    UxinImageLoader.getInstance().displayWithOptions(holder.coverView, url, ImageLoadOptions.create().setResizeSizeDp(351, 399)
                            .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53));
                }

            }
        }
    }


    /**
     * Each non-null anchor gets a freshly inflated card. Numbering uses the list index, so skipped
     * nulls still consume a number: [a, null, b] shows ranks 1 and 3.
     */
    private void bindAnchorCards(LinearLayout container, List<DataAnchorsRank> anchorsRankList, long parentId) {
        if (container == null || anchorsRankList == null || anchorsRankList.size() == 0) {
            return;
        }
        container.removeAllViews();
        for (int i = 0; i < anchorsRankList.size(); i++) {
            DataAnchorsRank rank = anchorsRankList.get(i);
            if (rank == null) {
                continue;
            }

            View rankCardRoot = inflater.inflate(R.layout.radio_item_recommend_radio_live_rank_card, null);
            AnchorCardViewHolder holder = new AnchorCardViewHolder(rankCardRoot);

            bindRankNumber(holder.sortView, i);
            bindCrownVisibility(holder.coverSymbol, i);
            bindAnchorAvatar(holder.avatar, rank, i);

            DataLogin dataLogin = rank.getUserResp();
            if (dataLogin != null) {
                bindNickname(holder.titleText, dataLogin.getNickname());
                bindIntroduction(holder.introText, dataLogin.getIntroduction());
            }
            bindAnchorClick(holder, rank, i, parentId);
            container.addView(rankCardRoot);
        }
    }

    /**
     * The room and user ids are sent as relation data. index is the card's position in the row,
     * starting from 0.
     */
    private void reportLiveClick(DataLiveRoomInfo roomInfo, int index) {
        if (roomInfo == null) {
            return;
        }

        HashMap<String, String> linkMap = new HashMap<>(4);
        linkMap.put("living_room", String.valueOf(roomInfo.getRoomId()));
        linkMap.put("user", String.valueOf(roomInfo.getUid()));

        HashMap<String, String> eventMap = new HashMap<>(16);
        eventMap.put("room_source_type", String.valueOf(roomInfo.getRoomSourceCode()));
        eventMap.put("room_index", String.valueOf(index));
        if (reportModuleInfo != null) {
            eventMap.put("module_name", reportModuleInfo.getModuleName());
            eventMap.put("module_index", String.valueOf(reportModuleInfo.getModuleIndex()));
            eventMap.put("module_id", String.valueOf(reportModuleInfo.getModuleId()));
            eventMap.put("module_type", String.valueOf(reportModuleInfo.getModuleType()));
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(
                context,
                "consume", "live_corridor_click"
        )
                .setEventType("1")
                .setRelationData(linkMap)
                .setEventParams(eventMap)
                .report();
    }

    /**
     * The report needs both a context and a drama. If the context implements ParamsCallback, it is
     * given page params built from the drama before the click event is sent.
     */
    private void reportDramaClick(DataRadioDrama dataRadioDrama, long parentId, long id) {
        if (context == null) {
            return;
        }
        if (dataRadioDrama == null) {
            return;
        }

        long radioDramaId = dataRadioDrama.getRadioDramaId();
        HashMap<String, String> maps = new HashMap<>(2);
        maps.put("workId", String.valueOf(radioDramaId));

        HashMap<String, String> eventMap = new HashMap<>(16);
        // The click type is fixed at "6". The list and second-level list types carry the parent
        // rank id and the rank id.
        eventMap.put("radioplay_click_type", "6");
        eventMap.put("radioplay_list_type", String.valueOf(parentId));
        eventMap.put("radioplay_list_2nd_type", String.valueOf(id));

        if (reportModuleInfo != null) {
            eventMap.put("module_name", reportModuleInfo.getModuleName());
            eventMap.put("module_index", String.valueOf(reportModuleInfo.getModuleIndex()));
            eventMap.put("module_id", String.valueOf(reportModuleInfo.getModuleId()));
            eventMap.put("module_type", String.valueOf(reportModuleInfo.getModuleType()));
        }

        if (context instanceof ParamsCallback) {
            HashMap<String, String> pageParams = RadioReportParams.buildPageParams(context, dataRadioDrama, 0L);
            ((ParamsCallback) context).submitParams(pageParams);
        }
        HashMap<String, Object> params = RadioReportParams.buildDramaParams(dataRadioDrama, 0L);
        AnalyticsManager.getInstance().createEventBuilder("consume", "click_radioplay")
                .setEventType("1")
                .setPageName("index_recommend")
                .setRelationData(maps)
                .setPmObject(params)
                .setEventParams(eventMap)
                .report();
    }

    /**
     * Replaces the colour's alpha byte with a scaled and clamped value. For example, a = 0.8 and
     * 0xFF112233 give 204 << 24 = 0xCC000000 plus 0x112233, which is 0xCC112233. Addition behaves
     * like OR here because the rgb part has its top byte cleared.
     */
    private int withAlpha(float a, int color) {
        int alpha = Math.min(255, Math.max(0, (int) (a * 255.0f))) << 24;
        int rgb = 0x00ffffff & color;
        return alpha + rgb;
    }

    private void bindIntroduction(TextView introView, String introduction) {
        if (introView == null) {
            return;
        }
        introView.setText(introduction);
    }

    /**
     * Builds a new top-to-bottom gradient on each bind, from the from-colour at 80% alpha to the
     * to-colour with its own alpha. Color.parseColor throws IllegalArgumentException on a string
     * it cannot parse.
     */
    private void bindRankBackground(RankViewHolder rankHolder, DataRankListInfo item) {
        int[] drawColor = {
                withAlpha(backgroundAlpha, Color.parseColor(item.getFromColor())),
                Color.parseColor(item.getToColor())};
        GradientDrawable drawable = new GradientDrawable();
        drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        drawable.setColors(drawColor);

        ImageView backgroundView = rankHolder.bgView;
        backgroundView.setImageDrawable(drawable);
    }

    private void bindAnchorAvatar(RankAvatarImageView avatarView, DataAnchorsRank rank, int index) {
        if (rank == null || avatarView == null) {
            return;
        }
        // The low-RAM flag is set before setData, so it is in place when the avatar loads.
        avatarView.setLowRAMPhoneFlag(lowRamPhone);
        avatarView.setData(rank.getUserResp(), index);
    }

    private void bindAnchorClick(AnchorCardViewHolder holder,
                                 DataAnchorsRank rank,
                                 int position,
                                 long parentId) {
        // A debounced listener. With no room listener the click does nothing and no report is
        // sent.
        holder.root.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View v) {
                if (liveRoomListener != null) {
                    DataLiveRoomInfo roomInfo = rank.getRoomResp();
                    liveRoomListener.onRoomClick(roomInfo, holder.liveRoot, parentId);
                    reportLiveClick(roomInfo, position);
                }
            }
        });
    }

    private void bindDramaCover(DramaCardViewHolder holder, DataRadioDrama dataRadioDrama) {
        if (holder == null || dataRadioDrama == null) {
            return;
        }
        ImageView cover = holder.coverView;

        // Covers are requested at 52×52 dp, the same size coverSize holds in pixels.
        UxinImageLoader.getInstance().displayWithOptions(cover,
                dataRadioDrama.getCoverPic(),
                ImageLoadOptions.create()
                        .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                        .setResizeSizeDp(52, 52));
    }

    private void bindDramaClick(DramaCardViewHolder holder,
                                DataRadioDrama dataRadioDrama,
                                long parentId,
                                long id) {
        if (holder == null || dataRadioDrama == null) {
            return;
        }
        // Id and biz type are captured at bind time, so the click uses these values even if the
        // object changes later.
        long dramaId = dataRadioDrama.getRadioDramaId();
        int bizType = dataRadioDrama.getBizType();

        // Unlike anchor cards, drama cards use a plain click listener with no debounce.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportDramaClick(dataRadioDrama, parentId, id);
                DataRadioDetailJump data = new DataRadioDetailJump.Builder().radioDramaId(dramaId).bizType(bizType).build();
                RadioDramaJumper.INSTANCE.jumpToRadioDetail(context, data);
            }
        });
    }

    private void bindDramaRankStroke(DramaCardViewHolder holder, int position) {
        if (holder == null) {
            return;
        }

        // Only a GradientDrawable background is changed. mutate() gives this card its own drawable
        // state, so the stroke does not spread to other cards built from the same resource.
        Drawable drawable = holder.coverBg.getBackground();
        if (drawable instanceof GradientDrawable) {
            int color;
            GradientDrawable gradientDrawable = (GradientDrawable) drawable.mutate();
            // Positions 0 to 2 get their colour from rankColors. Every other card gets a
            // transparent stroke of the same width.
            if (position >= 0 && position < 3) {
                color = ResourceUtils.getColor(rankColors[position]);
            } else {
                color = ResourceUtils.getColor(R.color.transparent);
            }
            gradientDrawable.setStroke(strokeWidth, color);
            holder.coverBg.setBackground(gradientDrawable);
        }
    }

    private void bindRankNumber(TextView rankNumber, int position) {
        if (rankNumber == null) {
            return;
        }
        // Displays position + 1. The first three ranks use 25 sp text and the rest use 18 sp.
        rankNumber.setText(String.valueOf(position + 1));
        if (position < 3) {
            rankNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, rankTextSizeTop);
        } else {
            rankNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, rankTextSizeNormal);
        }
    }

    private void bindCrownVisibility(ImageView symbole, int position) {
        if (symbole == null) {
            return;
        }
        // Only the first card shows the crown symbol. All others set it to GONE so it takes no
        // space.
        if (position == 0) {
            symbole.setVisibility(View.VISIBLE);
        } else {
            symbole.setVisibility(View.GONE);
        }
    }

    /**
     * Also used to set drama titles.
     */
    private void bindNickname(TextView nameView, String nickname) {
        if (nameView == null) {
            return;
        }
        nameView.setText(nickname);
    }

    private float rankTextSizeTop = 25;
    private float rankTextSizeNormal = 18;
    /**
     * Stroke colours for ranks 1 to 3, indexed by card position.
     */
    private final int[] rankColors = new int[]{R.color.color_EAC00D,
            R.color.color_D6E4F3,
            R.color.color_D0A37C};


    /**
     * A null or empty list returns before the container is cleared. onBindViewHolder clears it
     * itself for that case.
     */
    public void bindDramaList(LinearLayout container, List<DataRadioDrama> dramaRankList, long parentId, long id) {
        if (container == null || dramaRankList == null || dramaRankList.size() == 0) {
            return;
        }
        container.removeAllViews();
        for (int i = 0; i < dramaRankList.size(); i++) {
            DataRadioDrama dataRadioDrama = dramaRankList.get(i);
            if (dataRadioDrama == null) {
                continue;
            }

            View rankCardRoot = inflater.inflate(R.layout.radio_item_recommend_radio_drama_rank_card, null);
            DramaCardViewHolder holder = new DramaCardViewHolder(rankCardRoot);
            bindRankNumber(holder.sortView, i);
            bindDramaRankStroke(holder, i);
            bindCrownVisibility(holder.coverSymbol, i);
            bindDramaCover(holder, dataRadioDrama);
            bindNickname(holder.titleView, dataRadioDrama.getTitle());
            String cvNameStr = dataRadioDrama.getCvNameStr();
            // Shows the voice-actor text, or the description when that text is null or empty.
            if (TextUtils.isEmpty(cvNameStr)) {
                bindIntroduction(holder.introView, dataRadioDrama.getDesc());
            } else {
                bindIntroduction(holder.introView, cvNameStr);
            }
            bindDramaClick(holder, dataRadioDrama, parentId, id);
            container.addView(rankCardRoot);
        }
    }


    /**
     * The icon is requested at 17×15 dp and is forced to a static image on low-RAM phones.
     */
    public void bindRankIcon(RankViewHolder rankHolder, DataRankListInfo item) {
        ImageView iconView = rankHolder.rankIcon;
        UxinImageLoader.getInstance().displayWithOptions(iconView, item.getIconUrl(), ImageLoadOptions.create()
                .setPlaceholderAndErrorDrawable(ImageScaleMode.DEFAULT)
                .setResizeSizeDp(17, 15)
                .setForceStaticImage(lowRamPhone));
    }

    /**
     * Sets only the title text, with no null check on the holder, the item or the name.
     */
    public void bindRankTitle(RankViewHolder rankHolder, DataRankListInfo item) {
        rankHolder.titleView.setText(item.getName());
    }

}
