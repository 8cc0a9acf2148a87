/*
 * Shows one tab of search results in a six-column grid and reports what the user sees to
 * analytics. The base list fragment builds its list config through createListConfig, a
 * SearchResultAdapter chosen by the bundled type and the current SearchState, and its data adapter
 * through createPresenter, a SearchAllPresenter fed with keyword and search type. Callers set
 * keyword, search type, state and search id on the fragment, and the setters pass them on to
 * whichever of those objects already exists. A ScrollExposureTracker attached to the list turns
 * each visible range into per-module exposure events. Scroll callbacks fade the list background,
 * and event-bus handlers update user, follow and content state in place.
 */
package com.solrino.person.search;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.analytics.AnalyticsTracker;
import uxa.UxaPageProvider;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.BasePresenter;
import com.solrino.base.utils.DensityUtils2;
import account.ServiceHub;
import com.solrino.data.common.BizType;
import com.solrino.data.radio.DataCVInfo;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.im.DataImgTxtResp;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.base.event.ActionEvent;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.analytics.ScrollExposureTracker;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.com.CommonAdapter;
import com.solrino.person.com.CommonListFragment;
import com.solrino.person.decoration.SearchItemDecoration;
import com.solrino.person.network.data.DataSearchBestRadioDramaResp;
import com.solrino.person.network.data.DataSearchBestUserResp;
import com.solrino.collect.search.data.DataSearchItem;
import com.solrino.person.network.data.DataSearchProduct;
import com.solrino.collect.search.data.DataSearchResp;
import com.solrino.person.search.adapter.SearchAllPresenter;
import com.solrino.person.search.contract.SearchResultView;
import com.solrino.person.search.presenter.SearchResultAdapter;
import com.solrino.person.search.view.SearchHelper;
import com.solrino.person.search.view.SearchState;
import com.solrino.skin.ColorUtils;
import com.solrino.visitor.VisitorEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索结果都走这里，type区别
 */
public class CombineResultFragment extends com.solrino.person.com.CommonListFragment implements SearchResultView {

    /**
     * Bundle key for the int that createAdapter hands to SearchResultAdapter as its type.
     */
    public static final String ARGS_TYPE_KEY = "ARGS_TYPE";
    /**
     * Bundle key for the search type string; createPresenter copies it into searchType, which
     * setSearchType can later replace.
     */
    private static final String ARGS_SEARCH_TYPE_KEY = "ARGS_SEARCH_TYPE";

    /**
     * Data adapter built in createPresenter; it is null until then, so addTopPlaceholder,
     * refreshData and setSearchType check it before use.
     */
    private SearchAllPresenter presenter;

    /**
     * Read when the presenter is created and on every analytics event; a later setKeyword alone
     * does not reach the presenter, because only createPresenter and setSearchType pass it through
     * setSearchParams.
     */
    private String keyword;
    private String searchType;

    /**
     * Starts empty so getCurrentPageData leaves out search_id until setSearchId supplies a value.
     */
    private String searchId = "";

    private ScrollExposureTracker exposureTracker;
    /**
     * Running sum of vertical scroll deltas since the last resetState; divided by scrollThreshold
     * it gives how far the background has faded toward opaque.
     */
    private int scrollOffset;
    /**
     * 100dp converted to pixels in initView; scrolling this far makes the background fully opaque.
     */
    private int scrollThreshold;
    private int transparentColor;
    private int opaqueColor;
    private SearchState searchState;
    private boolean loadPending;
    private SearchHelper searchHelper = SearchHelper.SearchViewHelperFactory.getInstance();
    /**
     * Reused on every scroll to blend transparentColor into opaqueColor.
     */
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Keeps the state for createAdapter and, if the list config already exists as a
     * SearchResultAdapter, forwards it there too, so the state is applied whether this runs before
     * or after the adapter is built.
     */
    public void setSearchState(SearchState searchState) {
        this.searchState = searchState;
        if (getPresenter() instanceof SearchResultAdapter) {
            ((SearchResultAdapter) getPresenter()).setSearchState(searchState);
        }
    }

    /**
     * The fragment is created empty and receives everything through its arguments bundle, which
     * survives recreation by the system.
     */
    public static CombineResultFragment newInstance(Context context, int type, String searchType) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARGS_TYPE_KEY, type);
        bundle.putString(ARGS_SEARCH_TYPE_KEY, searchType);
        // A context that provides a page id is stored as the source page under key_source_page;
        // any other context leaves that key out.
        if (context instanceof UxaPageProvider) {
            bundle.putString("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        CombineResultFragment fragment = new CombineResultFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected BasePresenter createListConfig() {
        return createAdapter();
    }

    @Override
    protected BaseRecyclerAdapter createPresenter() {
        // Search type comes from the arguments at creation time; if there are no arguments the
        // value set earlier by setSearchType is kept.
        if (getArguments() != null) {
            searchType = getArguments().getString(ARGS_SEARCH_TYPE_KEY);
        }

        // Casts the context to BaseActivity, so the fragment must be hosted by a BaseActivity or
        // this throws ClassCastException.
        presenter = new SearchAllPresenter((BaseActivity) getContext(), getPageName(), searchHelper.createItemHelper(getContext(), getPageName()));
        presenter.setSearchParams(getCurrentPageId(), getSourcePageId(), keyword, searchType);
        return presenter;
    }

    protected CommonAdapter<SearchResultView> createAdapter() {
        // Type 1 applies only when there are no arguments at all; a bundle without the key yields
        // 0, the Bundle default for getInt.
        int type = 1;
        if (getArguments() != null) {
            type = getArguments().getInt(ARGS_TYPE_KEY);
        }
        // Uses whatever searchState holds now; a state set later reaches the adapter through
        // setSearchState.
        return new SearchResultAdapter(type, searchState);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Six spans; because GridLayoutManager extends LinearLayoutManager, the idle-scroll
        // listener in onActivityCreated can cast the layout manager to LinearLayoutManager.
        return new GridLayoutManager(getActivity(), 6);
    }

    @Override
    protected int getEmptyDescriptionRes() {
        return R.string.search_empty_des;
    }

    @Override
    protected int getEmptyImageRes() {
        return R.drawable.base_icon_empty_dynamic;
    }


    @Override
    public String getCurrentPageId() {
        return "search_result";
    }

    /**
     * Prepares the tab for a new query: drops old rows, hides the empty view, and sets the offset
     * back to zero with a transparent background so the fade restarts from the top.
     */
    public void resetState() {
        if (getAdapter() != null) {
            getAdapter().clearData();
        }
        showEmptyView(false);
        scrollOffset = 0;
        if (recyclerView != null) {
            recyclerView.setBackgroundColor(transparentColor);
        }
    }

    @Override
    public HashMap<String, String> getCurrentPageData() {
        // search_word and search_id are added only when non-empty; search_result_tab is always 1,
        // and search_query_type is put even when searchType is null.
        HashMap<String, String> hashMap = new HashMap<>(6);
        if (!TextUtils.isEmpty(getKeyword())) {
            hashMap.put("search_word", getKeyword());
        }
        if (!TextUtils.isEmpty(searchId)) {
            hashMap.put("search_id", searchId);
        }
        hashMap.put("search_result_tab", String.valueOf(1));
        hashMap.put("search_query_type", searchType);
        return hashMap;
    }

    @Override
    public String getKeyword() {
        return keyword;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // Results arrive in one load, so neither paging nor pull-to-refresh is offered.
        return false;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void addTopPlaceholder() {
        if (presenter != null) {
            View blankHeader = new View(getActivity());
            // Header height is screen width divided by 1.5625, i.e. 64% of the width; a
            // 1080px-wide screen gives 691px after truncating 691.2.
            int height = (int) (DensityUtils2.screenWidth / 1.5625F);
            blankHeader.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            presenter.addHeaderView(blankHeader);
        }
    }

    @Override
    public void refreshData() {
        // Reloads through the presenter; does nothing if createPresenter has not run yet.
        if (presenter != null) {
            presenter.reload();
        }
    }

    /**
     * Stores the type and, once the presenter exists, resends all search params, which also passes
     * along the current keyword.
     */
    public void setSearchType(String searchType) {
        this.searchType = searchType;
        if (null != presenter) {
            presenter.setSearchParams(getCurrentPageId(), getSourcePageId(), keyword, this.searchType);
        }
    }

    @Override
    protected void initView(ViewGroup rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        backgroundColorRes = R.color.color_transparent;
        Context context = rootView.getContext();
        // 100dp in pixels, for example 300px at a screen density of 3.
        scrollThreshold = DensityUtils.dp2px(context, 100.0F);
        transparentColor = ContextCompat.getColor(context, R.color.transparent);
        // The opaque end of the fade is resolved through the skin ColorUtils rather than
        // ContextCompat.
        opaqueColor = ColorUtils.getColor(R.color.color_skin_FFFFFF);
    }


    @Override
    protected void afterInitView(ViewGroup rootView, Bundle saveInstanceState) {
        super.afterInitView(rootView, saveInstanceState);
        // Runs after the base setup because the tracker attaches to recyclerView, which must exist
        // by then.
        initExposureTracker();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new SearchItemDecoration(getContext());
    }

    @Override
    public void onDataLoaded(List list) {
        super.onDataLoaded(list);

        // Reports exposure right after a load only while the tab is visible; a hidden tab waits
        // until setUserVisibleHint makes it visible.
        if (null != list && isVisibleToUser() && null != exposureTracker) {
            exposureTracker.reportExposure();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // On becoming visible with rows already loaded, reports what is on screen, covering data
        // that arrived while the tab was hidden.
        if (isVisibleToUser && null != getAdapter() && null != getAdapter().getData() && getAdapter().getData().size() > 0 && null != exposureTracker) {
            exposureTracker.reportExposure();
        }
    }

    /**
     * Builds the tracker whose listener turns each visible data range into analytics: every
     * visible row is sorted by its view type, its id is appended under its item type (the module
     * type), and the biz type for that module is stored alongside; afterwards one event per module
     * type that gathered ids is sent.
     */
    private void initExposureTracker() {
        exposureTracker = new ScrollExposureTracker();
        exposureTracker.setEnabled(true);

        exposureTracker.setListener(new ScrollExposureTracker.ExposureListener() {
            @Override
            public void onVisibleRangeChanged(int firstPosition, int lastPosition) {

                if (null == getAdapter()) {
                    return;
                }

                List<DataSearchItem> valueList = getAdapter().getData();
                if (null == valueList || valueList.size() == 0) {
                    return;
                }

                // Both arrays are keyed by the row's item type: the ids seen for that module and
                // the biz type last written for it.
                SparseArray<List<String>> arrayList = new SparseArray<>();
                SparseArray<Integer> bizTypeArray = new SparseArray<>();
                // Each holds a single value, so when several matching rows are visible the last
                // one in the range is the one reported.
                int categoryId = 0;
                long bestUserId = 0L;
                long bestRadioId = 0L;

                // Created only when a feed row is seen, so the dynamics field is null unless
                // module 214 has rows.
                List<Map<String, Object>> feedContentList = null;

                int listCount = valueList.size();
                int level = firstPosition;

                // firstPosition and lastPosition are data indices; the loop stops early once the
                // range passes the list end, so a range 3..12 over 8 items visits 3..7.
                while (level <= lastPosition) {
                    if (listCount <= level) {
                        break;
                    }
                    DataSearchItem dataSearchItem = valueList.get(level);

                    if (null != dataSearchItem) {
                        // View type is looked up at the data index plus the header count, because
                        // adapter positions include header rows before data index 0.
                        int viewType = getAdapter().getItemViewType(getAdapter().getHeaderCount() + level);

                        switch (viewType) {
                            // Radio drama or record rows; a drama that is neither radio nor record
                            // is not reported.
                            case 1:
                            case 2:
                                if (null != dataSearchItem.getItemResp()) {
                                    DataRadioDrama dataRadioDrama = dataSearchItem.getItemResp().getRadioDramaResp();
                                    if (null != dataRadioDrama) {
                                        if (dataRadioDrama.isRadio()) {
                                            bizTypeArray.put(dataSearchItem.getItemType(), BizType.RADIO_DRAMA.getCode());
                                            addValue(arrayList, dataSearchItem.getItemType(), String.valueOf(dataRadioDrama.getRadioDramaId()));
                                        } else if (dataRadioDrama.isRecord()) {
                                            bizTypeArray.put(dataSearchItem.getItemType(), BizType.RECORD.getCode());
                                            addValue(arrayList, dataSearchItem.getItemType(), String.valueOf(dataRadioDrama.getRadioDramaId()));
                                        }
                                    }
                                }
                                break;
                            // Best radio drama card: records its type and id, keeps its id as
                            // bestRadioId for the 207/208 event, and sends a separate staff event
                            // for its CV users.
                            case 7:
                                DataSearchBestRadioDramaResp dataSearchBestRadioDramaResp = dataSearchItem.getBestRadioDramaResp();
                                if (null == dataSearchBestRadioDramaResp) {
                                    break;
                                }
                                DataRadioDrama radioDramaResp = dataSearchBestRadioDramaResp.getRadioDramaResp();
                                if (null == radioDramaResp) {
                                    break;
                                }
                                //类型的曝光
                                int bizType = BizType.RADIO_DRAMA.getCode();
                                // bizType starts as the radio code and changes only for records; a
                                // drama that is neither adds no module entry but still passes the
                                // radio code to the staff event.
                                if (radioDramaResp.isRadio()) {
                                    bizType = BizType.RADIO_DRAMA.getCode();
                                    bizTypeArray.put(dataSearchItem.getItemType(), bizType);
                                    addValue(arrayList, dataSearchItem.getItemType(), String.valueOf(radioDramaResp.getRadioDramaId()));
                                } else if (radioDramaResp.isRecord()) {
                                    bizType = BizType.RECORD.getCode();
                                    bizTypeArray.put(dataSearchItem.getItemType(), bizType);
                                    addValue(arrayList, dataSearchItem.getItemType(), String.valueOf(radioDramaResp.getRadioDramaId()));
                                }

                                // 内容的曝光
                                bestRadioId = radioDramaResp.getRadioDramaId();

                                //声优位置的曝光
                                if (radioDramaResp.getCvRespList() != null && radioDramaResp.getCvRespList().size() > 0) {
                                    List<DataCVInfo> cvRespList = null;

                                    // At most four CVs are reported, so a drama with six CVs
                                    // reports only the first four.
                                    if (radioDramaResp.getCvRespList().size() > 4) {
                                        cvRespList = radioDramaResp.getCvRespList().subList(0, 4);
                                    } else {
                                        cvRespList = radioDramaResp.getCvRespList();
                                    }
                                    int lenth = cvRespList.size();

                                    // Joins CV uids with commas, skipping entries without a user,
                                    // so uids 11, missing, 12 give "11,12".
                                    StringBuffer buffer = new StringBuffer();
                                    for (int j = 0; j < lenth; j++) {
                                        DataLogin dataLogin = cvRespList.get(j).getCvResp();
                                        if (dataLogin != null) {
                                            if (buffer.length() > 0) {
                                                buffer.append(",");
                                            }
                                            buffer.append(dataLogin.getUid());
                                        }
                                    }
                                    // Sent whenever the drama has CVs, even if none had a user, in
                                    // which case content is empty.
                                    reportBestRadioStaffShow(bestRadioId, bizType, dataSearchItem.getItemType(), buffer.toString());
                                }

                                break;
                            // Best user card: keeps the uid as bestUserId for the user field of
                            // the 209 event.
                            case 8:
                                DataSearchBestUserResp bestUserResp = dataSearchItem.getBestUserResp();
                                if (bestUserResp == null) {
                                    break;
                                }
                                DataLogin user = bestUserResp.getUserResp();
                                if (user == null) {
                                    break;
                                }
                                bestUserId = bestUserResp.getUserResp().getUid();
                                bizTypeArray.put(dataSearchItem.getItemType(), BizType.USER.getCode());
                                addValue(arrayList, dataSearchItem.getItemType(), String.valueOf(bestUserId));

                                break;
                            // Plain user row, reported by uid under the user biz type.
                            case 3:
                                DataLogin dataLogin = null != dataSearchItem.getItemResp() ? dataSearchItem.getItemResp().getUserResp() : null;
                                if (null != dataLogin) {
                                    bizTypeArray.put(dataSearchItem.getItemType(), BizType.USER.getCode());
                                    addValue(arrayList, dataSearchItem.getItemType(), String.valueOf(dataLogin.getUid()));
                                }

                                break;
                            // Live room row, reported by room id under the room biz type.
                            case 4:
                                DataLiveRoomInfo roomInfo = null != dataSearchItem.getItemResp() ? dataSearchItem.getItemResp().getRoomResp() : null;
                                if (null != roomInfo) {
                                    bizTypeArray.put(dataSearchItem.getItemType(), BizType.ROOM.getCode());
                                    addValue(arrayList, dataSearchItem.getItemType(), String.valueOf(roomInfo.getRoomId()));
                                }

                                break;
                            // Rows from getVirtualBoyFriendResp count as room exposure using the
                            // room attached to that user, and are skipped when there is none.
                            case 5:
                                DataLogin virtualUser = dataSearchItem.getVirtualBoyFriendResp();
                                if (virtualUser == null) {
                                    break;
                                }
                                DataLiveRoomInfo liveRoomInfo = virtualUser.getRoomResp();
                                if (liveRoomInfo == null) {
                                    break;
                                }
                                bizTypeArray.put(dataSearchItem.getItemType(), BizType.ROOM.getCode());
                                addValue(arrayList, dataSearchItem.getItemType(), String.valueOf(liveRoomInfo.getRoomId()));
                                break;
                            // Category row: its category id is kept for the label_id field of
                            // module 206, and the drama id is reported.
                            case 6:
                                DataRadioDrama dataRadioDrama = dataSearchItem.getRadioDramaResp();
                                if (dataRadioDrama == null) {
                                    break;
                                }
                                categoryId = dataSearchItem.getCategoryId();
                                bizTypeArray.put(dataSearchItem.getItemType(), BizType.RADIO_DRAMA.getCode());
                                addValue(arrayList, dataSearchItem.getItemType(), String.valueOf(dataRadioDrama.getRadioDramaId()));
                                break;
                            // Rows of this view type are always reported as records, without
                            // checking isRecord.
                            case 9:
                                if (null != dataSearchItem.getItemResp()) {
                                    DataRadioDrama radioDrama = dataSearchItem.getItemResp().getRadioDramaResp();
                                    if (null != radioDrama) {
                                        bizTypeArray.put(dataSearchItem.getItemType(), BizType.RECORD.getCode());
                                        addValue(arrayList, dataSearchItem.getItemType(), String.valueOf(radioDrama.getRadioDramaId()));
                                    }
                                }

                                break;
                            // Set rows count only when the set reports itself as a record set.
                            case 10:
                                if (null != dataSearchItem.getItemResp()) {
                                    DataRadioDramaSet recordSet = dataSearchItem.getItemResp().getRadioDramaSetResp();
                                    if (recordSet != null && recordSet.isRecordSet()) {
                                        bizTypeArray.put(dataSearchItem.getItemType(), BizType.RECORD_SET.getCode());
                                        addValue(arrayList, dataSearchItem.getItemType(), String.valueOf(recordSet.getSetId()));
                                    }

                                }

                                break;
                            // Goods rows take their biz type from the response instead of a fixed
                            // code, and are reported by goods id.
                            case 11:
                                if (null != dataSearchItem.getItemResp()) {
                                    DataSearchProduct dataProduct = dataSearchItem.getItemResp().getGoodsResp();
                                    if (null != dataProduct) {
                                        bizTypeArray.put(dataSearchItem.getItemType(), dataSearchItem.getItemResp().getBizType());
                                        addValue(arrayList, dataSearchItem.getItemType(), String.valueOf(dataProduct.getGoodsId()));
                                    }
                                }

                                break;
                            // Feed row: besides its content id, builds one map with biz type,
                            // content id, author, tag id (null without a tag) and the drama bound
                            // to its image-text or video post (0 if none), collected for the
                            // dynamics field of module 214.
                            case 14:
                                if (null != dataSearchItem.getItemResp()) {
                                    DataSearchResp dataSearchResp = dataSearchItem.getItemResp();
                                    if (null != dataSearchResp) {
                                        if (null == feedContentList) {
                                            feedContentList = new ArrayList<>();
                                        }

                                        Map<String, Object> keyListHashMap = new HashMap<>(6);
                                        keyListHashMap.put("biz_type", dataSearchResp.getBizType());
                                        keyListHashMap.put("dynamic", dataSearchResp.getContentId());
                                        keyListHashMap.put("user", dataSearchResp.getAuthorUid());
                                        keyListHashMap.put("group", dataSearchResp.getTagResp() != null ? dataSearchResp.getTagResp().getId() : null);
                                        long radioId = 0;

                                        if (dataSearchResp.isItemTypeImgtxt()) {
                                            if (dataSearchResp.getImgTxtResp() != null &&
                                                    dataSearchResp.getImgTxtResp().getBindDramaResp() != null) {
                                                radioId = dataSearchResp.getImgTxtResp().getBindDramaResp().getRadioDramaId();
                                            }
                                        } else if (dataSearchResp.isItemTypeVideo()) {
                                            if (dataSearchResp.getVideoResp() != null &&
                                                    dataSearchResp.getVideoResp().getBindDramaResp() != null) {
                                                radioId = dataSearchResp.getVideoResp().getBindDramaResp().getRadioDramaId();
                                            }
                                        }
                                        // Raffle marking is sent for each visible feed row as it
                                        // is gathered, separate from the module events below.
                                        reportRaffleMarking(dataSearchResp);

                                        keyListHashMap.put("radioId", radioId);
                                        keyListHashMap.put("dynamic_type", "1");

                                        feedContentList.add(keyListHashMap);

                                        bizTypeArray.put(dataSearchItem.getItemType(), dataSearchResp.getBizType());
                                        addValue(arrayList, dataSearchItem.getItemType(), String.valueOf(dataSearchResp.getContentId()));
                                    }
                                }

                                break;
                        }
                    }
                    level++;
                }

                String eventName;
                HashMap map;

                int size = arrayList.size();
                // One event per module type that gathered at least one id.
                for (int i = 0; i < size; i++) {
                    int moduleType = arrayList.keyAt(i);
                    List<String> list = arrayList.get(moduleType);
                    if (null == list || list.size() == 0) {
                        continue;
                    }
                    map = new HashMap<>(4);
                    map.put("search_word", keyword);
                    map.put("search_type", searchType);
                    map.put("module_type", String.valueOf(moduleType));

                    // Category label is attached only to module 206.
                    if (moduleType == 206) {
                        map.put("label_id", String.valueOf(categoryId));
                    }

                    // Every key in arrayList got a biz type in the same branch that added its id,
                    // so this lookup finds a value; zero or negative codes are left out of the
                    // event.
                    int bizType = bizTypeArray.get(moduleType);
                    if (bizType > 0) {
                        map.put("biz_type", String.valueOf(bizType));
                    }

                    if (moduleType == 209) {
                        map.put("user", String.valueOf(bestUserId));
                    }

                    if (moduleType == 207 || moduleType == 208) {
                        map.put("radioId", String.valueOf(bestRadioId));
                    }
                    if (moduleType == 214) {
                        map.put("dynamics", feedContentList);
                    }
                    // member_type is added only when the account service returns an account.
                    DataLogin userHome = ServiceHub.getInstance().getAccountService().getAccount();
                    if (null != userHome) {
                        map.put("member_type", String.valueOf(userHome.getMemberType()));
                    }

                    HashMap<String, String> extendMap = new HashMap<>(2);
                    // The module's ids comma-joined in visit order, so ids 12 and 34 become
                    // "12,34".
                    extendMap.put("content", TextUtils.join(",", list));

                    // Best radio and best user modules use their own event names; every other
                    // module uses the generic content event.
                    if (moduleType == 208 || moduleType == 207) {
                        eventName = "best_radio_card_show";
                    } else if (moduleType == 209) {
                        eventName = "best_user_card_show";
                    } else {
                        eventName = "search_result_content_show";
                    }

                    AnalyticsTracker.getInstance().createEvent(getContext(), "consume", eventName).setEventLevel("3")
                            .setCurrentPageId(getCurrentPageId())
                            .setPageData(getCurrentPageData())
                            .setExtraData(extendMap)
                            .setEventData(map).report();

                }

            }
        });

        // Attaching hooks the tracker to this list's scrolling so the listener above receives
        // visible ranges.
        exposureTracker.attachRecyclerView(recyclerView);

    }

    /**
     * Sends raffle_marking_show for a feed item whose video content, or otherwise image-text
     * content, has a non-zero lottery status, using that content's id; items without such content,
     * or with id 0, send nothing.
     */
    private void reportRaffleMarking(TimelineItemResp itemResp) {
        if (null == itemResp) {
            return;
        }
        long raffleId = 0L;
        // Any item that is not a video is read as image-text.
        if (itemResp.isItemTypeVideo()) {
            DataHomeVideoContent dataHomeVideoContent = itemResp.getVideoResp();
            if (null != dataHomeVideoContent && dataHomeVideoContent.getLotteryStatus() != 0) {
                raffleId = dataHomeVideoContent.getId();
            }
        } else {
            DataImgTxtResp dataHomeVideoContent = itemResp.getImgTxtResp();
            if (null != dataHomeVideoContent && dataHomeVideoContent.getLotteryStatus() != 0) {
                raffleId = dataHomeVideoContent.getId();
            }
        }

        if (raffleId == 0) {
            return;
        }

        HashMap<String, String> videoMap = new HashMap<>(2);
        videoMap.put("dynamic", String.valueOf(raffleId));
        AnalyticsTracker.getInstance().createEvent(getContext(), "default", "raffle_marking_show").setEventLevel("3")
                .setEventData(videoMap)
                .report();
    }

    @Override
    protected void onRecyclerScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onRecyclerScrolled(recyclerView, dx, dy);
        // 随滚动渐变列表背景色
        if (getPresenter() != null && ((SearchResultAdapter) getPresenter()).hasTopHeader()) {
            // Deltas are summed, so scrolling back up lowers the offset and fades the background
            // back toward transparent.
            scrollOffset += dy;
            // With a 300px threshold and offset 150 the ratio is 0.5, halfway from transparent to
            // opaque; past 300px the ratio is capped at 1.
            float ratio = scrollOffset * 1.0f / scrollThreshold;
            if (ratio > 1.0f) {
                ratio = 1.0f;
            }
            int calculatedColor = (int) argbEvaluator.evaluate(ratio, transparentColor, opaqueColor);
            this.recyclerView.setBackgroundColor(calculatedColor);
        } else {
            this.recyclerView.setBackgroundColor(transparentColor);
        }
    }

    /**
     * Appends value under key, creating that key's list on first use, so each module keeps its ids
     * in visit order.
     */
    private void addValue(SparseArray<List<String>> hashMap, int key, String value) {
        if (null == hashMap) {
            return;
        }
        List<String> list = hashMap.get(key);
        if (null == list) {
            list = new ArrayList<>();
            hashMap.put(key, list);
        }
        list.add(value);
    }

    public String getSearchId() {
        return searchId;
    }

    /**
     * The id is sent as search_id with page data from the next event on.
     */
    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    @Override
    protected boolean isBindEventBus() {
        // Enables event-bus delivery to the onEventMainThread handlers below.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VisitorEvent event) {
        // A visitor event reloads the results through autoRefresh.
        autoRefresh();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, the helper checks the visible items; it needs getAdapter
                // to be a SearchAllPresenter.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    searchHelper.checkVisibleItems(true, (LinearLayoutManager) layoutManager, (SearchAllPresenter) getAdapter());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActionEvent event) {
        if (event == null) {
            return;
        }
        // Only successful actions for a positive uid update the rows.
        if (event.isSuccess() && event.getUid() > 0) {
            updateUserStatus(event.getUid(), event.getStatus());
        }
    }

    /**
     * Casts getAdapter without a type check, so it must be a SearchAllPresenter when this runs.
     */
    private void updateUserStatus(long uid, int status) {
        ((SearchAllPresenter) getAdapter()).updateUserStatus(uid, status);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicEvent event) {
        if (event == null) {
            return;
        }

        // Like and comment changes update counts on the matching content; follow changes are
        // passed to the presenter as a whole event; other content types are ignored.
        if (event.getContentType() == DynamicEvent.ContentType.ContentTypeCommentAndLike) {
            updateContentStatus(event.getContentId(), event.isLight(), event.getCommentId(), event.getCommentNum());
        } else if (event.getContentType() == DynamicEvent.ContentType.ContentTypeFollow) {
            forwardFollowEvent(event);
        }
    }

    private void updateContentStatus(long contentId, boolean isLight, long commentId, int commentNum) {
        // Skipped when the adapter is not a SearchAllPresenter.
        if (getAdapter() instanceof SearchAllPresenter) {
            ((SearchAllPresenter) getAdapter()).updateContentStatus(contentId, isLight, commentId, commentNum);
        }
    }

    private void forwardFollowEvent(DynamicEvent event) {
        if (event == null) {
            return;
        }
        if (getAdapter() instanceof SearchAllPresenter) {
            ((SearchAllPresenter) getAdapter()).updateFollowStatus(event);
        }
    }

    /**
     * Sends best_radio_card_staff_show for the best radio card with search context, module and biz
     * type, and the drama id; the comma-joined CV uids go in the content extra.
     */
    private void reportBestRadioStaffShow(long radio, int bizType, int moduleType, String cvUsers) {
        HashMap<String, String> dataMap = new HashMap<>(6);
        dataMap.put("search_word", keyword);
        dataMap.put("search_type", searchType);
        dataMap.put("module_type", String.valueOf(moduleType));
        dataMap.put("biz_type", String.valueOf(bizType));
        dataMap.put("radioId", String.valueOf(radio));

        HashMap<String, String> extendMap = new HashMap<>(2);
        extendMap.put("content", cvUsers);

        AnalyticsTracker.getInstance().createEvent(getContext(), "consume", "best_radio_card_staff_show").setEventLevel("3")
                .setCurrentPageId(getCurrentPageId())
                .setExtraData(extendMap)
                .setEventData(dataMap)
                .report();
    }
}
