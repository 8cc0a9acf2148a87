/*
 * Binds one radio-drama search result into a card: cover, highlighted title and description, up to
 * two category labels, a horizontal list of its sets, a sc list for its cv entries and a play
 * button. Taps on the card become navigation and analytics events. setData stores the drama in
 * radioDrama and rebuilds the PlaySetHelper. The tap handlers then read only that stored drama,
 * choosing between the last watched set and the first free set and routing the chosen set through
 * openSet to a URL, a live room or the in-app player. Call setAdapter and setPagerName before
 * setData, and host the view in a Context that implements SearchPageHost, since every analytics
 * path casts to it.
 */
package com.solrino.person.search.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.JustifyContent;
import com.solrino.analytics.AnalyticsTracker;
import com.solrino.analytics.data.UxaDataMerger;
import com.solrino.analytics.provider.UxaDataProvider;
import com.solrino.base.account.AccountManager;
import chat.JumpServiceLocator;
import com.solrino.router.jump.extra.RadioJumpExtra;
import com.solrino.base.bean.RoomJumpExtra;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.home.tag.DataInfiniteTag;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaRoomAssembleResp;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.log.Logger;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.play.PlayRuleUtils;
import com.solrino.base.play.PlaySetHelper;
import com.solrino.base.router.RouteManager;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.RouterUtils;
import decoration.SpaceItemDecoration;
import com.solrino.base.utils.DensityUtils;
import com.solrino.library.view.SafeClickListener;
import com.solrino.person.R;
import com.solrino.person.network.data.DataSearchBestRadioDramaResp;
import com.solrino.collect.search.data.DataSearchItem;
import com.solrino.ui.view.SpannableUtils;
import com.solrino.person.search.adapter.SearchResultAdapter;
import com.solrino.person.search.adapter.TagLabelAdapter;
import com.solrino.person.search.contract.SearchPageHost;
import com.solrino.theme.ColorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

/**
 * Implements OnTagClickListener so its own label adapter reports tag taps back here, and
 * SkinCompatSupportable so skin changes reapply the background through mSkinHelper.
 */
public class SearchBestRadioDramaView extends RelativeLayout implements TagLabelAdapter.OnTagClickListener, SkinCompatSupportable {

    private static final String TAG = SearchBestRadioDramaView.class.getName();
    private ImageView coverImage;
    private ImageView symbolImage;
    private ImageView recordImage;
    private LinearLayout playButtonLayout;
    private TextView descText;
    private RecyclerView tagsRecycler;
    private TagLabelAdapter labelAdapter;
    private TextView lookerNumText;
    private RecyclerView setRecycler;
    private SearchBestRadioDramaScListView scListView;
    private BaseRecyclerAdapter adapter;
    private TextView titleText;
    private TextView playText;
    private ImageView playIcon;

    /**
     * Kept from the constructor and cast to SearchPageHost for analytics, so it must be the
     * hosting page itself.
     */
    private Context context;
    private View coverFrame;
    /**
     * Size 18 without animation, used only for the symbol badge; the cover builds its own options
     * on each bind.
     */
    private final ImageOptions imageOptions;
    /**
     * Pixel values of 100dp and 110dp computed in the constructor; the 110dp value is also the
     * cover height in both layouts.
     */
    private int coverWidthSmall;
    private int coverWidthLarge;

    /**
     * Only the first two category labels, counted by index, can become tags.
     */
    private static final int MAX_LABEL_COUNT = 2;

    private int type = 1;

    /**
     * Drama of the latest bind. It becomes null when a response carries no drama, which turns
     * card, play and slide handling into no-ops.
     */
    private DataRadioDrama radioDrama;
    /**
     * Rebuilt on every bind by setPlayButton; its last set is written to the play record manager
     * before playback starts.
     */
    private PlaySetHelper playSetHelper;
    private String pagerName;
    /**
     * Item type of the search result, sent as module_type in click events and handed to the set
     * adapter and the sc list.
     */
    private int itemType;

    public SearchBestRadioDramaView(Context context) {
        this(context, null);
    }

    public SearchBestRadioDramaView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchBestRadioDramaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created before inflation so background attributes from attrs are captured for later
        // applySkin calls.
        mSkinHelper = new SkinCompatBackgroundHelper(this);
        mSkinHelper.loadFromAttributes(attrs, defStyleAttr);
        this.imageOptions = ImageOptions.create().setSize(18).noAnimation();
        this.context = context;
        // Inflating with this as root and attachToRoot true returns this view itself, so the
        // listener set on view below sits on the card.
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_best_radio_drama_layout, this,
                true);
        // The card id must match the one the click listener checks; otherwise a card tap falls
        // through both branches and does nothing.
        setId(R.id.rl_bast_radio_drama);
        coverImage = findViewById(R.id.iv_work_cover);
        symbolImage = findViewById(R.id.iv_symbol);
        recordImage = findViewById(R.id.iv_record);
        descText = findViewById(R.id.tv_search_radio_desc);
        tagsRecycler = findViewById(R.id.rv_search_radio_tags);
        lookerNumText = findViewById(R.id.tv_search_radio_looker_num);
        playButtonLayout = findViewById(R.id.ll_play_btn);
        playIcon = findViewById(R.id.iv_play);
        playText = findViewById(R.id.tv_play);
        setRecycler = findViewById(R.id.mRecyclerView);
        scListView = findViewById(R.id.search_best_sc_list);
        titleText = findViewById(R.id.tv_search_radio_title);
        coverFrame = findViewById(R.id.fl_radio_cover);
        // Clips the cover frame's children to the frame's background outline.
        coverFrame.setClipToOutline(true);
        coverWidthLarge = DensityUtils.dip2px(context, 110);
        coverWidthSmall = DensityUtils.dip2px(context, 100);
        initRecyclerView();
        initLabelList();
        view.setOnClickListener(clickListener);
        playButtonLayout.setOnClickListener(clickListener);
        // Slide analytics fire only when scrolling settles to idle, so a whole drag or fling sends
        // one event.
        setRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportSlideAnalytics();
                }
            }
        });

        ColorUtils.apply(context, this);
    }

    /**
     * module_type is 207 when isRadio holds, 208 when isRecord holds, and left out when neither
     * matches.
     */
    private void reportSlideAnalytics() {
        if (null == radioDrama) {
            return;
        }

        HashMap<String, String> map = new HashMap<>(8);
        // Casts without a check; a host that is not a SearchPageHost throws ClassCastException
        // here.
        map.put("search_word", ((SearchPageHost) context).getSearchKeyword());
        map.put("search_type", ((SearchPageHost) context).getSearchType());
        if (radioDrama.isRadio()) {
            map.put("module_type", String.valueOf(207));
        } else if (radioDrama.isRecord()) {
            map.put("module_type", String.valueOf(208));
        }
        map.put("radioId", String.valueOf(radioDrama.getRadioDramaId()));
        map.put("biz_type", String.valueOf(radioDrama.getBizType()));

        AnalyticsTracker.getInstance().newEvent(getContext(), "consume", "best_radio_card_oneset_slide")
                .setEventType("4").withParams(map).send();
    }

    public void setPagerName(String pagerName) {
        this.pagerName = pagerName;
    }

    /**
     * Initialised after super returns and before the constructor body runs, so it is ready when
     * the constructor attaches it. The card and the play button share it and are told apart by
     * view id; with no bound drama both taps are ignored.
     */
    SafeClickListener clickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            if (null == radioDrama) {
                return;
            }
            int viewId = v.getId();
            if (viewId == R.id.rl_bast_radio_drama) {// 最佳广播剧卡片
                // 卡片点击（消耗-最佳广播剧卡片点击）
                reportCardClick(radioDrama, "best_radio_card_click", 0);
                JumpServiceLocator.getInstance().getRadioJumpService().openRadioPlayer(getContext(), radioDrama.getRadioDramaId(), false,
                        radioDrama.getBizType());

            } else if (viewId == R.id.ll_play_btn) {// 播放按钮
                // 播放按钮点击（消耗-最佳广播剧卡片 - 播放按钮点击）
                reportCardClick(radioDrama, "best_radio_card_play_click", 0);
                // 有服务端拉取的播放记录同步到本地后再播放
                if (playSetHelper != null) {
                    // With no helper or no last set, playback relies on whatever the local play
                    // record already holds.
                    DataRadioDramaSet lastSetResp = playSetHelper.getLastSet();
                    if (lastSetResp != null) {
                        AccountManager.getInstance().getPlayRecordManager()
                                .updateProgress(lastSetResp.getLastWatchSetId(), lastSetResp.getLastWatchProgress());
                    }
                }
                // PlayRuleUtils decides from the drama alone. When it refuses, playFirstFreeSet
                // may still resume the last set if that set is neither paid nor VIP-free.
                if (PlayRuleUtils.canPlayLastWatch(radioDrama)) {
                    playLastWatchSet();
                } else {
                    playFirstFreeSet();
                }
            }

        }
    };

    /**
     * 播放该广播剧最后一次收听的集，取不到时播放第一集或pv。
     */
    private DataRadioDramaSet playLastWatchSet() {
        // Example: with last watch id 42 and sets 10 and 42, set 42 opens; with id 99 nothing
        // matches, so the first non-null set opens instead.
        DataRadioDramaSet lastWatchSet = getLastWatchSet();
        if (null == lastWatchSet) {
            lastWatchSet = getFirstSetOrPv();
        }

        // Null only when the drama has no non-null set, and then nothing opens.
        if (null == lastWatchSet) {
            return lastWatchSet;
        }
        openSet(lastWatchSet);
        return lastWatchSet;
    }

    /**
     * 获取上次收听的集，找不到时返回null
     */
    public DataRadioDramaSet getLastWatchSet() {
        // Precedence: the drama's own last-watch set, then index 0 when the id is zero or less,
        // then a linear search by id.
        if (radioDrama != null) {
            if (radioDrama.getLastWatchSetResp() != null) {// 历史播放记录不为空，则直接返回
                return radioDrama.getLastWatchSetResp();
            }
            // 所有的集数列表，取需要播放的集
            long lastWatchSetId = radioDrama.getLastWatchSetId();
            List<DataRadioDramaSet> setList = radioDrama.getSetRespList();
            if (setList != null && setList.size() > 0) {
                if (lastWatchSetId <= 0) {
                    // Index 0 may itself be null, which callers treat as not found.
                    return setList.get(0);
                } else {
                    for (DataRadioDramaSet set : setList) {
                        if (set != null && lastWatchSetId == (set.getSetId())) {
                            return set;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * 获取集数的第一集，如果为null 则获取第一个pv
     */
    public DataRadioDramaSet getFirstSetOrPv() {
        if (null == radioDrama) {
            return null;
        }
        List<DataRadioDramaSet> setList = radioDrama.getSetRespList();

        if (null == setList || setList.size() == 0) {
            return null;
        }

        int size = setList.size();
        // Returns the first non-null entry whatever its type, so unlike getFirstFreeSetOrPv it can
        // return a paid set.
        for (int i = 0; i < size; i++) {
            DataRadioDramaSet temp = setList.get(i);
            if (null != temp) {
                return temp;
            }
        }
        return null;
    }

    private DataRadioDramaSet playFirstFreeSet() {
        // The click handler has already checked radioDrama, so it is non-null here. With no last
        // watch id there is nothing to resume, so the first free set or pv opens directly, and
        // openSet ignores a null result.
        if (radioDrama.getLastWatchSetId() <= 0) {
            DataRadioDramaSet tempSet = getFirstFreeSetOrPv();
            openSet(tempSet);
            return tempSet;
        }
        DataRadioDramaSet lastSetResp = getLastWatchSet();
        if (null == lastSetResp) {
            return lastSetResp;
        }
        // A radio-type last set resumes in the in-app player only when it is neither paid nor
        // VIP-free; otherwise the first free entry plays instead.
        if (lastSetResp.isRadioOrRadioVideoType()) {
            if (lastSetResp.isSetNeedBuy() || lastSetResp.isVipFree()) {
                DataRadioDramaSet firstFreeSet = getFirstFreeSetOrPv();
                openSet(firstFreeSet);
            } else {
                JumpServiceLocator.getInstance().getRadioJumpService().openRadioWithExtra(context, pagerName, lastSetResp.getSetId(),
                        radioDrama.getRadioDramaId(), RadioJumpExtra.build().setBizType(radioDrama.getBizType()));
            }

        } else {
            // Other set types open their link URL, or a live room when there is no link; with
            // neither, nothing opens.
            if (!TextUtils.isEmpty(lastSetResp.getLinkurl())) {
                RouterUtils.openUrl(context, lastSetResp.getLinkurl());
                AccountManager.getInstance().getPlayRecordManager().recordPlay(pagerName, radioDrama.getLastWatchSetId());
                AccountManager.getInstance().getPlayRecordManager().markPlayed(lastSetResp.getSetId());
            } else if (lastSetResp.isLiveType()) {
                openLiveRoom(lastSetResp);
            }
        }
        return lastSetResp;
    }

    /**
     * 获取第一个免费集或者pv
     */
    public DataRadioDramaSet getFirstFreeSetOrPv() {
        if (null == radioDrama) {
            return null;
        }
        List<DataRadioDramaSet> setList = radioDrama.getSetRespList();

        if (null == setList || setList.size() <= 0) {
            return null;
        }

        for (int i = 0; i < setList.size(); i++) {
            DataRadioDramaSet set = setList.get(i);
            if (null == set) {
                continue;
            }
            // Video and live entries count as free and return at once.
            if (set.isVideoType() || set.isLiveType()) {
                return set;
            }

            // Example: [null, paid radio set, free radio set] skips the first two and returns the
            // third. Entries of any other type are skipped.
            if (set.isRadioOrRadioVideoType()) {
                if (set.isVipFree() || set.isSetNeedBuy()) {
                    continue;
                }
                return set;
            }

        }

        return null;
    }

    private void openSet(DataRadioDramaSet dataRadioDramaSet) {
        // A null result from the lookups above ends here without any navigation.
        if (null == dataRadioDramaSet) {
            return;
        }
        // The link URL takes priority over the live type, and the live type over the in-app set
        // page. recordPlay and markPlayed are both given this set's id.
        if (!TextUtils.isEmpty(dataRadioDramaSet.getLinkurl())) {
            RouterUtils.openUrl(context, dataRadioDramaSet.getLinkurl());
            AccountManager.getInstance().getPlayRecordManager().recordPlay(pagerName, dataRadioDramaSet.getSetId());
            AccountManager.getInstance().getPlayRecordManager().markPlayed(dataRadioDramaSet.getSetId());
        } else if (dataRadioDramaSet.isLiveType()) {
            openLiveRoom(dataRadioDramaSet);
        } else {
            // Reached only through the click path, which has already checked radioDrama.
            JumpServiceLocator.getInstance().getRadioJumpService().openRadioWithExtra(context, pagerName, dataRadioDramaSet.getSetId(),
                    radioDrama.getRadioDramaId(),
                    RadioJumpExtra.build().setBizType(radioDrama.getBizType()));
        }
    }

    private void openLiveRoom(DataRadioDramaSet lastSetResp) {
        // A missing link anywhere in the set, room-assemble and room chain is logged and ends the
        // jump without marking the set played.
        if (lastSetResp == null) {
            Logger.log(TAG, "lastWatchSet is null");
            return;
        }
        DataRadioDramaRoomAssembleResp roomAssembleResp = lastSetResp.getRoomAssembleResp();
        if (roomAssembleResp == null) {
            Logger.log(TAG, "roomAssembleResp is null");
            return;
        }
        DataLiveRoomInfo roomResp = roomAssembleResp.getRoomResp();
        if (roomResp == null) {
            Logger.log(TAG, "roomResp is null");
            return;
        }
        RoomJumpExtra extra = new RoomJumpExtra();
        // sourceSubtype is 22010 when isRadio holds and 23010 otherwise; without a bound drama,
        // neither field is set on the extra.
        if (radioDrama != null) {
            extra.sourceSubtype = radioDrama.isRadio() ? 22010L : 23010L;
            extra.mWorkId = radioDrama.getRadioDramaId();
        }
        RouteManager.getInstance().getLiveRouter().enterRoom(context, pagerName, roomResp.getId(), extra);
        // The set is marked played after the room jump is requested.
        AccountManager.getInstance().getPlayRecordManager().markPlayed(lastSetResp.getSetId());
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setRecycler.setLayoutManager(manager);
        // Adds the spacing only once, so a repeated call does not stack decorations.
        if (setRecycler.getItemDecorationCount() == 0) {
            setRecycler.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(context, 10), 0, 0, 0,
                    DensityUtils.dip2px(context, 12), 0));
        }
    }

    /**
     * setData casts this adapter to SearchResultAdapter, so callers must pass one. The field
     * follows every call, but the RecyclerView keeps the first adapter attached to it.
     */
    public void setAdapter(BaseRecyclerAdapter adapter) {
        this.adapter = adapter;
        if (setRecycler.getAdapter() == null) {
            setRecycler.setAdapter(adapter);
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns without changing anything when the item or its best-drama response is null.
     */
    public void setData(DataSearchItem dataSearchItem, String keyword) {
        if (null == dataSearchItem) {
            return;
        }

        DataSearchBestRadioDramaResp bestRadioDramaResp = dataSearchItem.getBestRadioDramaResp();
        if (null == bestRadioDramaResp) {
            return;
        }
        this.itemType = dataSearchItem.getItemType();
        radioDrama = bestRadioDramaResp.getRadioDramaResp();
        // The views keep what the previous bind drew, while taps now do nothing.
        if (radioDrama == null) {
            return;
        }
        // Width handed to resize; biz type 106 lowers it to 100 to match its narrower frame.
        int coverWidth = 110;
        // Biz type 105 shows the optional mark badge, a square 110dp frame and the watch count
        // with end status. 106 shows the record icon, a 100 by 110dp frame and the bare count. Any
        // other biz type leaves these views as the previous bind set them.
        if (radioDrama.getBizType() == 105) {
            String markUrl = radioDrama.getMarkUrl();
            if (!TextUtils.isEmpty(markUrl)) {
                symbolImage.setVisibility(VISIBLE);
                ImageLoader.getInstance().loadImage(symbolImage, markUrl, imageOptions);
            } else {
                symbolImage.setVisibility(GONE);
            }
            recordImage.setVisibility(GONE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) coverFrame.getLayoutParams();
            lp.width = coverWidthLarge;
            lp.height = coverWidthLarge;
            coverFrame.setLayoutParams(lp);
            // End status 0 picks the serial text; any other value picks the finished text.
            String endStatus = radioDrama.getEndStatus() == 0 ? getContext()
                    .getString(R.string.person_search_radio_in_the_serial) : getContext()
                    .getString(R.string.person_search_radio_has_finished);
            lookerNumText.setText(getContext().getString(R.string.person_search_radio_watchcount_endstatus,
                    NumberFormatUtil.formatCount(radioDrama.getWatchCount()), endStatus));
        } else if (radioDrama.getBizType() == 106) {
            symbolImage.setVisibility(GONE);
            recordImage.setVisibility(VISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) coverFrame.getLayoutParams();
            lp.width = coverWidthSmall;
            lp.height = coverWidthLarge;
            coverFrame.setLayoutParams(lp);
            coverWidth = 100;
            lookerNumText.setText(NumberFormatUtil.formatCount(radioDrama.getWatchCount()));
        }
        String coverPic = radioDrama.getCoverPic();
        ImageLoader.getInstance().loadImage(coverImage, coverPic,
                ImageOptions.create().setPlaceholder(R.drawable.bg_placeholder_94_53).resize(coverWidth, 110));
        titleText.setText(SpannableUtils.highlightDefault(radioDrama.getTitle(), keyword));
        String desc = radioDrama.getDesc();
        // Example: "a\nb" becomes "a b". A null or empty description becomes an empty string
        // before highlighting.
        if (!TextUtils.isEmpty(desc)) {//去掉换行符
            desc = desc.replaceAll("\n", " ");
        } else {
            desc = "";
        }
        descText.setText(SpannableUtils.highlightDefault(desc, keyword));

        setPlayButton(radioDrama);
        setLabelData(radioDrama);
        // Without an adapter the set list is neither filled nor hidden.
        if (adapter != null) {
            List<DataRadioDramaSet> listSet = radioDrama.getSetRespList();
            if (listSet != null && listSet.size() > 0) {
                setRecycler.setVisibility(VISIBLE);
                if (bestRadioDramaResp.isMore()) {
                    // 追加“更多”占位集
                    DataRadioDramaSet set = new DataRadioDramaSet();
                    // The entry carries set id -777 and the drama id. It is added to the drama's
                    // own list rather than a copy, so later lookups over getSetRespList also see
                    // it.
                    set.setSetId(-777);
                    set.setRadioDramaId(radioDrama.getRadioDramaId());
                    listSet.add(set);
                    bestRadioDramaResp.setMore(false); // 只追加一次
                }
                // Same list object as listSet, now including any appended entry.
                adapter.setItems(radioDrama.getSetRespList());
                ((SearchResultAdapter) adapter).setModuleType(itemType);
                ((SearchResultAdapter) adapter).setRadioDrama(radioDrama);
            } else {
                setRecycler.setVisibility(GONE);
            }
        }

        if (scListView != null) {
            if (radioDrama != null && radioDrama.getCvRespList() != null && radioDrama.getCvRespList().size() > 0) {
                scListView.setVisibility(VISIBLE);
                // pagerName is passed as it stands at this moment, so setPagerName must come first
                // for it to reach the sc list.
                scListView.setData(radioDrama, keyword, pagerName, ((SearchPageHost) context).getSearchType(), String.valueOf(itemType));
            } else {
                scListView.setVisibility(GONE);
            }
        }

    }

    private void setPlayButton(DataRadioDrama dataRadioDrama) {
        if (dataRadioDrama == null) {
            return;
        }
        // A new helper is built on every bind, so its state reflects only the current drama.
        playSetHelper = new PlaySetHelper();

        playSetHelper.setRadioDrama(dataRadioDrama);

        playSetHelper.refresh();

        DataRadioDramaSet lastSetResp = playSetHelper.getLastSet();
        if (null != lastSetResp) {
            // Copying the helper's last set id into the drama lets getLastWatchSet and
            // playFirstFreeSet resume that set on tap.
            radioDrama.setLastWatchSetId(lastSetResp.getSetId());
        }

        playText.setText(playSetHelper.getPlayText());
        //动画设置
        boolean show = playSetHelper.isPlayEnabled();
        // When play is disabled the button is removed from layout; the animated icon is loaded
        // only while the button is shown.
        playButtonLayout.setVisibility(show ? VISIBLE : GONE);
        playButtonLayout.setAlpha(show ? 1 : 0.4f);
        if (show) {
            ImageLoader.getInstance().loadGif(playIcon, R.drawable.person_mb_icon_detailpage_play_gif);
        } else {
            playIcon.setImageResource(R.drawable.person_mb_icon_detailpage_play);
        }

    }

    private void setLabelData(DataRadioDrama dataRadioDrama) {
        if (labelAdapter == null) {
            return;
        }
        List<DataInfiniteTag> tagList = new ArrayList<>();
        List<DataCategoryLabel> categoryLabels = dataRadioDrama.getCategoryLabels();
        if (null != categoryLabels) {
            for (int i = 0; i < categoryLabels.size(); i++) {
                // Example: labels [null, A, B] yield only A, because the null entry still uses one
                // of the two index slots.
                if (i >= MAX_LABEL_COUNT) {
                    break;
                }
                DataCategoryLabel dataCategoryLabel = categoryLabels.get(i);
                if (null == dataCategoryLabel) {
                    continue;
                }
                DataInfiniteTag tempTag = new DataInfiniteTag();
                // Tags built here have type 0, so onTagClick opens the tag page for them instead
                // of acting as a card tap.
                tempTag.setType(0);
                tempTag.setId(dataCategoryLabel.getId());
                tempTag.setName(dataCategoryLabel.getName());
                tagList.add(tempTag);
            }
        }

        // An empty list is also set, which clears tags left over from a previous bind.
        labelAdapter.setTags(tagList);
    }

    private void initLabelList() {
        // Labels flow left to right and wrap onto new rows, aligned to the start.
        FlexboxLayoutManagerCustom layoutManager = new FlexboxLayoutManagerCustom(getContext(), FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        layoutManager.setAlignItems(AlignItems.FLEX_START);
        tagsRecycler.setLayoutManager(layoutManager);
        labelAdapter = new TagLabelAdapter(getContext());
        labelAdapter.setOnTagClickListener(this);
        tagsRecycler.setAdapter(labelAdapter);
    }

    @Override
    public void onTagClick(DataInfiniteTag tag) {
        // Type 10002 tags act as a card tap: performClick runs the card listener, which reports
        // its own event, so no label event is sent here.
        if (tag.getType() == 10002) {
            performClick();
            return;
        }
        if (null == radioDrama) {
            return;
        }
        RouteManager.getInstance().getTagRouter().openTagPage(getContext(), tag.getId());
        // 标签点击 （消耗-最佳广播剧卡片标签点击）
        reportCardClick(radioDrama, "best_radio_card_label_click", tag.getId());
    }

    /**
     * module_type here is the item type from setData, unlike the 207 and 208 values sent by the
     * slide event.
     */
    private void reportCardClick(DataRadioDrama dataRadioDrama, String eventCode, int labelId) {
        HashMap<String, String> map = new HashMap<>(8);
        map.put("search_word", ((SearchPageHost) context).getSearchKeyword());
        map.put("search_type", ((SearchPageHost) context).getSearchType());
        map.put("radioId", String.valueOf(dataRadioDrama.getRadioDramaId()));
        map.put("biz_type", String.valueOf(dataRadioDrama.getBizType()));
        map.put("module_type", String.valueOf(itemType));
        // Card and play taps pass 0, which leaves label_id out; only a positive id is reported.
        if (labelId > 0) {
            map.put("label_id", String.valueOf(labelId));
        }

        // A context that is a UxaDataProvider also receives the drama's parameters before the
        // event is sent.
        if (getContext() instanceof UxaDataProvider) {
            HashMap<String, String> data = UxaDataMerger.buildRadioParams(getContext(), dataRadioDrama, 0);
            ((UxaDataProvider) getContext()).appendData(data);
        }

        HashMap<String, Object> ext = UxaDataMerger.buildRadioExtra(dataRadioDrama, 0);

        AnalyticsTracker.getInstance().newEvent(context, "consume",
                eventCode).setEventType("1").withParams(map).withExtra(ext)
                .send();
    }

    /**
     * 同步关注状态
     */
    public void setEventSyncContent(DynamicEvent contentEvent) {
        if (null == contentEvent) {
            return;
        }
        // Only follow events are forwarded, passing the follow state and user id to the sc list.
        if (contentEvent.getContentType() == DynamicEvent.ContentType.ContentTypeFollow) {
            if (null != scListView) {
                scListView.updateFollowState(contentEvent.isFollowed(), contentEvent.getUserId());
            }
        }
    }

    @Override
    public void applySkin() {
        if (mSkinHelper != null) {
            mSkinHelper.applySkin();
        }
    }

    /**
     * Declared without an initializer, so the value the constructor assigns is never overwritten;
     * it is still null while the super constructor runs.
     */
    private SkinCompatBackgroundHelper mSkinHelper;

    @Override
    public void setBackgroundResource(int resId) {
        // Passes the new resource id to the skin helper so later applySkin calls use it; the null
        // check covers calls made before the constructor assigns the helper.
        super.setBackgroundResource(resId);
        if (mSkinHelper != null) {
            mSkinHelper.onSetBackgroundResource(resId);
        }
    }
}
