/*
 * Renders the best-match card for an audio drama in search results and routes taps on it to
 * playback, links or live rooms. setData fills the cover, title, CV line, description, play
 * button, up to two category tags, a horizontal episode list and a CV list from one
 * DataSearchItem. It also stores the drama that the click and report handlers later read. The play
 * button picks its target set through the last-watched and first-free helpers, which all read the
 * drama's set list. Card clicks, tag clicks, visible episodes and episode-list swipes are reported
 * with keyword and search type read from the hosting context, which must be a SearchPageView.
 */
package com.solrino.collect.search.item.best;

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

import account.ServiceHub;

import chat.JumpServiceLocator;

import ui.click.DebouncedClickListener;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.JustifyContent;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.collect.R;
import com.solrino.collect.search.data.DataSearchBestRadioDramaResp;
import com.solrino.collect.search.data.DataSearchItem;
import com.solrino.collect.search.item.radio.FlexboxLayoutManagerCustom;
import com.solrino.collect.search.item.radio.RadioTagAdapter;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.home.tag.DataInfiniteTag;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaRoomAssembleResp;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.router.jump.extra.RadioJumpExtra;
import com.solrino.sharedbox.analytics.ScrollExposureTracker;
import com.solrino.sharedbox.analytics.radio.RadioReportParams;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.radio.RadioPlayButtonState;
import com.solrino.sharedbox.radio.RadioUnlockUtils;
import com.solrino.sharedbox.utils.UserTypeChecker;
import com.solrino.ui.view.SpannableUtils;

import app.fragment.contract.ParamsCallback;

import decoration.SpaceItemDecoration;

import app.helper.Skinnable;

import app.log.AppLogger;

import noble.JumpParams;

import app.search.view.SearchPageView;

import skin.support.SkinCompat;
import skin.support.widget.SkinCompatBackgroundHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 最佳匹配：有声
 */
public class SearchBestRadioDramaView extends RelativeLayout implements RadioTagAdapter.OnTagClickListener,Skinnable {
    private static final String TAG = SearchBestRadioDramaView.class.getName();
    /**
     * Caps the tags taken from the drama's category labels; null labels still count toward it,
     * because the loop compares the index rather than the result size.
     */
    private static final int MAX_LABEL_COUNT = 2;

    private Context context;
    /**
     * Assigned by setData from the response, possibly to null; most click and report handlers
     * return early while it is null.
     */
    private DataRadioDrama radioDrama;
    private ImageView coverView;
    private TextView descView;
    private TextView watchCountView;
    private RecyclerView setRecyclerView;
    private int viewType = 1;
    private RecyclerView tagsRecyclerView;
    private LinearLayout playButtonView;
    private ImageView playIconView;
    private TextView playTextView;
    /**
     * Rebuilt on each setPlayButton call; the play-button click reads its current set to save
     * watch progress before navigating.
     */
    private RadioPlayButtonState playHelper;
    /**
     * Episode adapter given through setAdapter; setData and reportSetsShown cast it to
     * SearchRadioSetAdapter.
     */
    private BaseRecyclerAdapter adapter;
    private TextView cvView;
    private RadioTagAdapter tagAdapter;
    /**
     * Item type of the bound search item, sent as module_type in card and exposure events and
     * handed to the set adapter and the CV list.
     */
    private int moduleType;
    private SearchBestRadioDramaScListView scListView;
    private ScrollExposureTracker analyticsHelper;
    /**
     * Page name passed to every jump and play-position record; null until setPagerName is called.
     */
    private String pagerName;
    private ImageView symbolView;
    private ImageView recordView;
    private TextView titleView;
    private View coverFrameView;
    /**
     * Cover height in pixels (110dp), also used as the width for the square bizType 105 cover.
     */
    private int coverSize;
    /**
     * Cover width in pixels (100dp) for the bizType 106 layout.
     */
    private int coverWidth;
    private SkinCompatBackgroundHelper skinHelper;
    /**
     * Load options for the mask icon, resized to 18dp height.
     */
    private final ImageLoadOptions imageOptions;

    public SearchBestRadioDramaView(Context context) {
        this(context, null);
    }

    public SearchBestRadioDramaView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchBestRadioDramaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Background attributes are read here so setBackgroundResource and applySkin can reapply
        // the skinned background later.
        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
        imageOptions = ImageLoadOptions.create().setResizeHeightDp(18).build();
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_search_best_radio_drama_layout, this, true);
        // The root gets this id so the shared debounced listener, attached to the root as well,
        // recognises card taps by it.
        setId(R.id.rl_bast_radio_drama);

        coverView = findViewById(R.id.iv_work_cover);
        symbolView = findViewById(R.id.iv_symbol);
        recordView = findViewById(R.id.iv_record);
        descView = findViewById(R.id.tv_search_radio_desc);
        cvView = findViewById(R.id.tv_cv);
        tagsRecyclerView = findViewById(R.id.rv_search_radio_tags);
        watchCountView = findViewById(R.id.tv_search_radio_looker_num);
        playButtonView = findViewById(R.id.ll_play_btn);
        playIconView = findViewById(R.id.iv_play);
        playTextView = findViewById(R.id.tv_play);
        setRecyclerView = findViewById(R.id.mRecyclerView);
        scListView = findViewById(R.id.search_best_sc_list);
        titleView = findViewById(R.id.tv_search_radio_title);
        coverFrameView = findViewById(R.id.fl_radio_cover);
        coverFrameView.setClipToOutline(true);
        coverSize = DensityUtils.dip2px(context, 110);
        coverWidth = DensityUtils.dip2px(context, 100);

        // Both lists need their layout managers before initAnalytics attaches the exposure tracker
        // to the episode list.
        initSetList();
        initTagList();

        setOnClickListener(clickListener);
        playButtonView.setOnClickListener(clickListener);
        setRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Reports once per swipe, when scrolling settles, rather than on every scroll
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    reportOneSetSlide();//剧集水平滑动事件上报
                }
            }
        });
        initAnalytics();
        SkinCompat.register(context,this);
    }

    private void initSetList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        setRecyclerView.setLayoutManager(linearLayoutManager);
        // The guard keeps repeated calls from stacking a second spacing decoration (10dp and 12dp
        // values) on the same list.
        if (setRecyclerView.getItemDecorationCount() == 0) {
            SpaceItemDecoration itemDecoration = new SpaceItemDecoration(
                    DensityUtils.dip2px(context, 10),
                    0,
                    0,
                    0,
                    DensityUtils.dip2px(context, 12),
                    0
            );
            setRecyclerView.addItemDecoration(itemDecoration);
        }
    }

    private void initTagList() {
        // Tags flow left to right in one row with start alignment; this view is the adapter's
        // listener, so tag taps come back to onTagClick.
        FlexboxLayoutManagerCustom layoutManager = new FlexboxLayoutManagerCustom(getContext(), FlexDirection.ROW);
        layoutManager.setMaxLineCount(1);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START); // 设置主轴起始对齐
        layoutManager.setAlignItems(AlignItems.FLEX_START); // 设置交叉轴起始对齐
        tagsRecyclerView.setLayoutManager(layoutManager);

        tagAdapter = new RadioTagAdapter(getContext());
        tagAdapter.setListener(this);
        tagsRecyclerView.setAdapter(tagAdapter);
    }

    /**
     * Card and play button both report best_card_click with label 0, which leaves label_id out. A
     * card tap opens the drama's player page. A play tap first saves the play helper's current set
     * and progress. It then resumes the last or first set for unlocked dramas, and goes through
     * resolvePlaySet for locked ones.
     */
    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (radioDrama == null) {
                return;
            }
            int i = v.getId();
            if (i == R.id.rl_bast_radio_drama) {
                reportCardEvent(radioDrama, "best_card_click", 0);
                JumpServiceLocator.getInstance().getRadioJumpService().openRadioPlayer(getContext(), radioDrama.getRadioDramaId(), false, radioDrama.getBizType());
            } else if (i == R.id.ll_play_btn) {
                reportCardEvent(radioDrama, "best_card_click", 0);
                if (playHelper != null){
                    DataRadioDramaSet currentSet = playHelper.getCurrentSet();
                    if (currentSet != null){
                        ServiceHub.getInstance().getRadioModuleService().updateSetProgress(currentSet.getLastWatchSetId(), currentSet.getLastWatchProgress());
                    }
                }
                if (RadioUnlockUtils.isDramaUnlocked(radioDrama)){
                    playLastOrFirstSet();
                } else {
                    resolvePlaySet();
                }
            }
        }
    };

    /**
     * Builds the event map from the search keyword and type, the drama id (sent as both radioId
     * and content_id), biz type and module type. label_id is added only for a positive labelId, so
     * card clicks passing 0 omit it. If the context accepts ParamsCallback, page params built for
     * the drama are submitted to it before the event is reported.
     */
    private void reportCardEvent(DataRadioDrama drama, String key, long labelId) {
        HashMap<String, String> eventKv = new HashMap<>(8);
        // Throws ClassCastException unless the context implements SearchPageView.
        eventKv.put("search_word", ((SearchPageView) context).getKeyword());
        eventKv.put("search_type", ((SearchPageView) context).getSearchText());
        eventKv.put("radioId", String.valueOf(drama.getRadioDramaId()));
        eventKv.put("content_id", String.valueOf(drama.getRadioDramaId()));
        eventKv.put("biz_type", String.valueOf(drama.getBizType()));
        eventKv.put("module_type", String.valueOf(moduleType));
        if (labelId > 0) {
            eventKv.put("label_id", String.valueOf(labelId));
        }
        if (getContext() instanceof ParamsCallback) {
            HashMap<String, String> pageMap = RadioReportParams.buildPageParams(getContext(), drama, 0);
            ((ParamsCallback) getContext()).submitParams(pageMap);
        }
        HashMap<String, Object> dramaMap = RadioReportParams.buildDramaParams(drama, 0);

        AnalyticsManager.getInstance()
                .createEventBuilderForPage(context, "consume", key)
                .setEventType("1")
                .setEventParams(eventKv).setPmObject(dramaMap).report();
    }

    /**
     * A null at any step from set to room assemble response to room info is logged and aborts the
     * jump. sourceType is 22010 for radio dramas and 23010 otherwise; with no bound drama the
     * JumpParams keep their defaults. After the jump, radio playback for the set is stopped.
     */
    private void jumpToLiveRoom4(DataRadioDramaSet set) {
        if (set == null) {
            AppLogger.common(TAG, "lastWatchSet is null");
            return;
        }
        DataRadioDramaRoomAssembleResp roomAssembleResp = set.getRoomAssembleResp();
        if (roomAssembleResp == null) {
            AppLogger.common(TAG, "roomAssembleResp is null");
            return;
        }
        DataLiveRoomInfo roomResp = roomAssembleResp.getRoomResp();
        if (roomResp == null) {
            AppLogger.common(TAG, "roomResp is null");
            return;
        }
        JumpParams jumpExtra = new JumpParams();
        if (radioDrama != null) {
            jumpExtra.sourceType = radioDrama.isRadio() ? 22010 : 23010;
            jumpExtra.radioDramaId = radioDrama.getRadioDramaId();
        }
        JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(context, pagerName, roomResp.getId(), jumpExtra);
        ServiceHub.getInstance().getRadioModuleService().stopRadio(set.getSetId());
    }

    /**
     * 打开剧集
     */
    private void openSet(DataRadioDramaSet set) {
        // Routes in priority order: a link URL wins even for live sets, then live sets go to their
        // room, and any other set opens in the radio player under the bound drama's id and biz
        // type.
        if (set == null) {
            return;
        }
        if (!TextUtils.isEmpty(set.getLinkurl())) {
            RouteUtils.openUrl(context, set.getLinkurl());
            // The link jump is reported with this set's id.
            ServiceHub.getInstance().getRadioModuleService().recordPlayPosition(pagerName, set.getSetId());
            // Stops radio playback for this set after handing off to the link.
            ServiceHub.getInstance().getRadioModuleService().stopRadio(set.getSetId());
        } else if (set.isLiveType()) {
            jumpToLiveRoom4(set);
        } else {
            JumpServiceLocator.getInstance().getRadioJumpService()
                    .openRadioWithExtra(
                            context,
                            pagerName,
                            set.getSetId(),
                            radioDrama.getRadioDramaId(),
                            RadioJumpExtra.build().setBizType(radioDrama.getBizType()));
        }
    }

    /**
     * 继续播放or试听or播放
     */
    private DataRadioDramaSet resolvePlaySet() {
        // Runs when the drama is not unlocked. With no last-watched id it opens the first free set
        // or PV, or nothing if none qualifies. Otherwise, a radio or radio-video last set that
        // needs purchase or is VIP-free is swapped for the first free set, and a playable one
        // opens directly. Other last sets follow openSet's link-then-live order, and any remaining
        // type opens nothing. After a fallback the return value is still the last-watched set, not
        // the one opened.
        if (radioDrama.getLastWatchSetId() <= 0) {
            DataRadioDramaSet firstFreeSetOrPv = getFirstFreeSetOrPv();
            openSet(firstFreeSetOrPv);
            return firstFreeSetOrPv;
        }
        DataRadioDramaSet lastWatchSet = getLastWatchSet();
        // Null when no last-watch response is attached and the id matches no set in the list.
        if (lastWatchSet == null) {
            return lastWatchSet;
        }
        if (lastWatchSet.isRadioOrRadioVideoType()) {
            if (lastWatchSet.isSetNeedBuy() || lastWatchSet.isVipFree()) {
                openSet(getFirstFreeSetOrPv());
            } else {
                JumpServiceLocator.getInstance().getRadioJumpService().openRadioWithExtra(
                        context,
                        pagerName,
                        lastWatchSet.getSetId(),
                        radioDrama.getRadioDramaId(),
                        RadioJumpExtra.build().setBizType(radioDrama.getBizType())
                );
            }
        } else {
            //设置链接跳转
            if (!TextUtils.isEmpty(lastWatchSet.getLinkurl())) {
                RouteUtils.openUrl(context, lastWatchSet.getLinkurl());
                // Records the drama's last-watched id, which setPlayButton may already have
                // replaced with the play helper's current set.
                ServiceHub.getInstance().getRadioModuleService().recordPlayPosition(pagerName, radioDrama.getLastWatchSetId());
                ServiceHub.getInstance().getRadioModuleService().stopRadio(lastWatchSet.getSetId());
            } else if (lastWatchSet.isLiveType()) {
                jumpToLiveRoom4(lastWatchSet);
            }
        }
        return lastWatchSet;
    }

    /**
     * For unlocked dramas: opens the last-watched set, or the first non-null set when none
     * matches, through openSet. Returns null without opening anything when the list has no usable
     * set.
     */
    private DataRadioDramaSet playLastOrFirstSet(){
        DataRadioDramaSet lastWatchSet = getLastWatchSet();
        if (lastWatchSet == null) {
            lastWatchSet = getFirstSetOrPv();
        }
        if (lastWatchSet == null) {
            return lastWatchSet;
        }
        openSet(lastWatchSet);
        return lastWatchSet;
    }

    /**
     * The field always takes the new adapter, but the RecyclerView is bound only while it has
     * none. setData skips the episode list entirely unless this was called first.
     */
    public void setAdapter(BaseRecyclerAdapter adapter) {
        this.adapter = adapter;
        if (setRecyclerView.getAdapter() == null) {
            setRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * 获取剧集最新观看的set
     */
    public DataRadioDramaSet getLastWatchSet() {
        // Lookup order: an attached last-watch set response wins. Otherwise, with no last-watched
        // id (0 or less), the first list entry is returned. Otherwise the list is scanned for that
        // id, skipping nulls. Example: id 42 with sets 40, 41, 42 returns the third.
        if (radioDrama != null) {
            DataRadioDramaSet lastWatchSetResp = radioDrama.getLastWatchSetResp();
            if (lastWatchSetResp != null) {
                return radioDrama.getLastWatchSetResp();
            }
            long lastWatchSetId = radioDrama.getLastWatchSetId();
            List<DataRadioDramaSet> setRespList = radioDrama.getSetRespList();
            if (setRespList != null && setRespList.size() > 0) {
                // 没有上次观看，默认播放第一集
                if (lastWatchSetId <= 0) {
                    return setRespList.get(0);
                }
                //有上次观看，播放上次观看
                for (DataRadioDramaSet set : setRespList) {
                    if (set == null) {
                        continue;
                    }
                    if (lastWatchSetId == set.getSetId()) {
                        return set;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 获取免费/超级视听的第一集
     */
    public DataRadioDramaSet getFirstFreeSetOrPv() {
        // Scans in list order and returns the first video or live set, or the first radio or
        // radio-video set that is neither VIP-free nor purchase-only. Other types are skipped.
        // Example: [radio needing purchase, free radio] returns the second; a missing or empty
        // list gives null.
        if (radioDrama != null) {
            List<DataRadioDramaSet> setRespList = radioDrama.getSetRespList();
            if (setRespList != null && setRespList.size() > 0) {
                for (int i = 0; i < setRespList.size(); i++) {
                    DataRadioDramaSet set = setRespList.get(i);
                    if (set == null) {
                        continue;
                    }
                    if (set.isVideoType() || set.isLiveType()) {
                        return set;
                    } else if (set.isRadioOrRadioVideoType()) {
                        if (!set.isVipFree() && !set.isSetNeedBuy()) {
                            return set;
                        }
                    }
                }

            }
        }
        return null;
    }

    /**
     * 获取任意第一集
     */
    public DataRadioDramaSet getFirstSetOrPv() {
        // Returns the first non-null entry regardless of type or price; null for a missing or
        // empty list.
        if (radioDrama == null) {
            return null;
        }
        List<DataRadioDramaSet> setRespList = radioDrama.getSetRespList();
        if (setRespList != null && setRespList.size() != 0) {
            int setRespListSize = setRespList.size();
            for (int i = 0; i < setRespListSize; i++) {
                DataRadioDramaSet dataRadioDramaSet = setRespList.get(i);
                if (dataRadioDramaSet != null) {
                    return dataRadioDramaSet;
                }
            }

        }
        return null;
    }

    /**
     * The helper derives the current set and the button text from the drama's last-watch data.
     * That set's id is written back as the drama's lastWatchSetId, which getLastWatchSet and
     * resolvePlaySet then read.
     */
    private void setPlayButton(DataRadioDrama radioDrama) {
        if (radioDrama == null) {
            return;
        }
        playHelper = new RadioPlayButtonState();
        playHelper.setDrama(radioDrama);
        //设置button数据
        playHelper.updatePlayButtonFromLastWatch();
        DataRadioDramaSet currentSet = playHelper.getCurrentSet();
        if (currentSet != null) {
            this.radioDrama.setLastWatchSetId(currentSet.getSetId());
        }
        playTextView.setText(playHelper.getButtonText());
        boolean enabled = playHelper.isEnabled();
        playButtonView.setVisibility(enabled ? VISIBLE : GONE);
        playButtonView.setAlpha(enabled ? 1 : 0.4f);

        // Enabled buttons load the _gif play resource through the image loader; disabled ones set
        // the static drawable directly.
        if (enabled) {
            UxinImageLoader.getInstance().setImageResource(playIconView, R.drawable.person_mb_icon_detailpage_play_gif);
        } else {
            playIconView.setImageResource(R.drawable.person_mb_icon_detailpage_play);
        }
    }

    /**
     * The tracker is created once and attached to the episode list. Whenever its visible range
     * changes it calls reportSetsShown with the first and last visible positions, and setData asks
     * it to report after binding new sets.
     */
    private void initAnalytics() {
        if (analyticsHelper == null) {
            analyticsHelper = new ScrollExposureTracker();
        }
        analyticsHelper.setListener(new ScrollExposureTracker.ExposureListener() {
            @Override
            public void onVisibleRangeChanged(int firstVisibleItem, int lastVisibleItem) {
                reportSetsShown(firstVisibleItem, lastVisibleItem);
            }
        });
        analyticsHelper.attachRecyclerView(setRecyclerView);
    }

    /**
     * @param firstVisibleItem 第一个可见位置
     * @param lastVisibleItem  最后一个可见位置
     */
    private void reportSetsShown(int firstVisibleItem, int lastVisibleItem) {
        if (radioDrama == null) {
            return;
        }
        // Each visible set adds its id, as radioId, and its biz type; null items are skipped.
        // contentArray is sent only if at least one item was found.
        List<HashMap<String, Object>> contentArray = new ArrayList<>();
        // The upper bound is inclusive: for first 0 and last 3, the sets at positions 0, 1, 2 and 3
        // are reported.
        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
            //集数信息列表
            DataRadioDramaSet item = ((SearchRadioSetAdapter) adapter).getItem(i);
            if (item != null) {
                HashMap<String, Object> map = new HashMap<>(4);
                map.put("radioId", item.getSetId());
                map.put("biz_type", item.getBizType());
                contentArray.add(map);
            }
        }
        // A raw map, because it mixes string values with the contentArray list.
        HashMap eventKv = new HashMap<>(4);
        eventKv.put("search_word", ((SearchPageView) context).getKeyword());
        eventKv.put("search_type", ((SearchPageView) context).getSearchText());
        eventKv.put("content_id", String.valueOf(radioDrama.getRadioDramaId()));
        eventKv.put("biz_type", String.valueOf(radioDrama.getBizType()));
        eventKv.put("module_type", String.valueOf(moduleType));

        if (!contentArray.isEmpty()) {
            //展示的数组
            eventKv.put("contentArray", contentArray);
        }

        // The drama's category label ids go out as label_id only when non-empty.
        String categoryLabelIds = radioDrama.getCategoryLabelIds();
        if (!TextUtils.isEmpty(categoryLabelIds)) {
            eventKv.put("label_id", categoryLabelIds);
        }

        AnalyticsManager.getInstance()
                .createEventBuilderForPage(context, "consume", "best_card_content_show")
                .setEventType("3")
                .setEventParams(eventKv)
                .report();
    }

    /**
     * Converts at most the first MAX_LABEL_COUNT category labels into type-0 tags. A null label
     * still takes one of the two slots, so [null, A, B] yields only A. A null label list sends an
     * empty list, which clears earlier tags.
     */
    private void setLabelData(DataRadioDrama radioDrama) {
        if (tagAdapter == null) return;

        List<DataInfiniteTag> resultList = new ArrayList();
        List<DataCategoryLabel> list = radioDrama.getCategoryLabels();
        if (list != null) {
            for (int i = 0; i < list.size() && i < MAX_LABEL_COUNT; i++) {
                DataCategoryLabel label = list.get(i);
                if (label != null) {
                    DataInfiniteTag tag = new DataInfiniteTag();
                    tag.setType(0);
                    tag.setId(label.getId());
                    tag.setName(label.getName());
                    resultList.add(tag);
                }
            }
        }
        tagAdapter.setTags(resultList);
    }

    @Override
    public void onTagClick(DataInfiniteTag tagData) {
        // Type 10002 tags act like a tap on the whole card: performClick reaches the debounced
        // listener with this view's id. Other tags open timeline settings for the tag id narrowed
        // to int and report a label click carrying that id. Tags built by setLabelData have type
        // 0, so they take the second path.
        if (tagData.getType() == 10002/*开放标签*/) {
            performClick();
        } else if (radioDrama != null) {
            JumpServiceLocator.getInstance().getGroupJumpService().openTimelineSettings(getContext(), (int) tagData.getId());
            reportCardEvent(radioDrama, "best_radio_card_label_click", tagData.getId());
        }
    }

    public void setPagerName(String pagerName) {
        this.pagerName = pagerName;
    }

    public void setType(int type) {
        viewType = type;
    }

    /**
     * Stops before touching any view when the item, its best-drama response or the drama is null.
     * moduleType and radioDrama are assigned before the drama check, so a null drama still
     * replaces the previous one.
     */
    public void setData(DataSearchItem item, String keyword) {
        if (item == null) {
            return;
        }
        DataSearchBestRadioDramaResp data = item.getBestRadioDramaResp();
        if (data == null) {
            return;
        }
        moduleType = item.getItemType();
        radioDrama = data.getRadioDramaResp();
        if (radioDrama == null) {
            return;
        }
        // Width in dp for the cover image request: 110 by default, 100 for bizType 106 to match
        // its narrower frame.
        int coverWSize = 110;
        // bizType 105 gets a square 110dp cover, an optional mask icon, and a watch count joined
        // with the serial or finished status. bizType 106 gets a 100 by 110dp cover, the record
        // icon and the bare count. Other biz types keep whatever cover size, icons and count text
        // the view last had.
        if (radioDrama.getBizType() == 105) {
            String radioDramaMask = radioDrama.getMarkUrl();
            if (!TextUtils.isEmpty(radioDramaMask)) {
                symbolView.setVisibility(VISIBLE);
                //显示蒙版
                UxinImageLoader.getInstance().displayWithOptions(symbolView, radioDramaMask, imageOptions);
            } else {
                symbolView.setVisibility(GONE);
            }
            recordView.setVisibility(GONE);
            //set square
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) coverFrameView.getLayoutParams();
            params.width = coverSize;
            params.height = coverSize;
            coverFrameView.setLayoutParams(params);
            //结束状态内容
            int endStatus = radioDrama.getEndStatus();
            // endStatus 0 selects the in-serial text; any other value selects the finished text.
            String endStatusStr = endStatus == 0
                    ? context.getString(R.string.person_search_radio_in_the_serial)
                    : context.getString(R.string.person_search_radio_has_finished);
            String lookerNum = NumberFormatUtil.formatCount(radioDrama.getWatchCount());
            watchCountView.setText(context.getString(R.string.person_search_radio_watchcount_endstatus, lookerNum, endStatusStr));
        } else if (radioDrama.getBizType() == 106) {
            symbolView.setVisibility(GONE);
            recordView.setVisibility(VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) coverFrameView.getLayoutParams();
            coverWSize = 100;
            params.width = coverWidth;
            params.height = coverSize;
            coverFrameView.setLayoutParams(params);
            String lookerNum = NumberFormatUtil.formatCount(radioDrama.getWatchCount());
            watchCountView.setText(lookerNum);
        }


        String coverUrl = radioDrama.getCoverPic();
        UxinImageLoader.getInstance().displayWithOptions(coverView, coverUrl,
                ImageLoadOptions.create()
                        .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                        .setResizeSizeDp(coverWSize, 110));
        // Title, CV names and description are highlighted for the keyword, with the user-type
        // checker's flag passed through to the highlighter.
        titleView.setText(SpannableUtils.highlightByFlag(radioDrama.getTitle(), keyword, UserTypeChecker.getInstance().isCurrentCode14()));
        //声优数据
        if (!TextUtils.isEmpty(radioDrama.getCvNameStr())) {
            cvView.setText(SpannableUtils.highlightByFlag(radioDrama.getCvNameStr(), keyword, UserTypeChecker.getInstance().isCurrentCode14()));
            cvView.setVisibility(VISIBLE);
            // One description line when the CV line is shown, two when it is hidden.
            descView.setMaxLines(1);
        } else {
            cvView.setVisibility(GONE);
            descView.setMaxLines(2);
        }

        //内容数据
        String desc = radioDrama.getDesc();
        if(!TextUtils.isEmpty(desc)){
            // Newlines become spaces; a null or empty description is set as an empty string.
            desc = desc.replaceAll("\n"," ");
        } else {
            desc = "";
        }
        descView.setText(SpannableUtils.highlightByFlag(desc, keyword, UserTypeChecker.getInstance().isCurrentCode14()));

        // Runs before the episode list binds and writes the lastWatchSetId that the play click
        // later reads.
        setPlayButton(radioDrama);
        setLabelData(radioDrama);

        if (adapter != null) {
            List<DataRadioDramaSet> setRespList = radioDrama.getSetRespList();
            if (setRespList != null && setRespList.size() > 0) {
                setRecyclerView.setVisibility(VISIBLE);
                // When the response has more sets, an extra set with id -777 and the drama id is
                // appended to the drama's own list. The flag is then cleared so binding the same
                // data again does not append a second one.
                if (data.isMore()) {
                    DataRadioDramaSet set = new DataRadioDramaSet();
                    set.setSetId(-777);
                    set.setRadioDramaId(radioDrama.getRadioDramaId());
                    setRespList.add(set);
                    data.setMore(false);
                }
                adapter.setItems(radioDrama.getSetRespList());
                ((SearchRadioSetAdapter) adapter).setModuleType(moduleType);
                ((SearchRadioSetAdapter) adapter).setRadioDrama(radioDrama);
                // Asks the tracker to report the sets visible after rebinding.
                if (analyticsHelper != null) {
                    analyticsHelper.scheduleReport();
                }
            } else {
                setRecyclerView.setVisibility(GONE);
            }
        }

        if (scListView != null) {
            // The CV list shows only for a non-empty CV list and receives the keyword, page name,
            // search type and module type.
            if (radioDrama != null && radioDrama.getCvRespList() != null && radioDrama.getCvRespList().size() > 0) {
                scListView.setVisibility(VISIBLE);
                scListView.setData(radioDrama, keyword, pagerName, ((SearchPageView) context).getSearchText(), String.valueOf(moduleType));
            } else {
                scListView.setVisibility(GONE);
            }
        }
    }

    /**
     * 关注事件的通知，更新事件
     */
    public void setEventSyncContent(DynamicEvent dynamic) {
        // Only follow events are handled: they update the follow state for the target uid in the
        // CV list. Other content types are ignored.
        if (dynamic == null) {
            return;
        }
        DynamicEvent.ContentType contentType = dynamic.getContentType();
        if (contentType == DynamicEvent.ContentType.ContentTypeFollow) {
            if (scListView != null) {
                scListView.updateFollowState(dynamic.isFollowed(), dynamic.getTargetUid());
            }
        }
    }

    /**
     * Sends module_type 207 for radio dramas and 208 for records instead of the moduleType field;
     * a drama that is neither is sent without module_type.
     */
    private void reportOneSetSlide() {
        if (radioDrama == null) {
            return;
        }
        HashMap<String, String> eventKv = new HashMap<>(8);
        eventKv.put("search_word", ((SearchPageView) context).getKeyword());
        eventKv.put("search_type", ((SearchPageView) context).getSearchText());
        if (radioDrama.isRadio()) {
            eventKv.put("module_type", String.valueOf(207));
        } else if (radioDrama.isRecord()) {
            eventKv.put("module_type", String.valueOf(208));
        }
        eventKv.put("radioId", String.valueOf(radioDrama.getRadioDramaId()));
        eventKv.put("biz_type", String.valueOf(radioDrama.getBizType()));

        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "consume", "best_radio_card_oneset_slide")
                .setEventType("4")
                .setEventParams(eventKv)
                .report();
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        // Guarded because skinHelper is assigned only after the superclass constructor returns;
        // the helper records the new resource for later skin changes.
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resid);
        }
    }

    @Override
    public void applySkin() {
        // Called for skin changes after the SkinCompat registration in the constructor;
        // re-resolves the background for the current skin.
        if (skinHelper!=null) {
            skinHelper.applySkin();
        }
    }
}
