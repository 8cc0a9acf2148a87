/*
 * Shows one tab of search results in a list, with the tab chosen by the integer type argument from
 * newInstance. That type decides which adapter createAdapter builds (user, news, topic, video,
 * live, picture or all results), which list presenter SearchPresenterCreator returns, and whether
 * the layout is a two-column grid. The search word and search type are stored in fields first and
 * then pushed into whichever adapter exists, so values set before or after the adapter is built
 * both reach it. Event-bus events update follow, like and live status in the live and news rows. A
 * ScrollExposureTracker reports the content ids of visible rows to analytics.
 */
package com.solrino.person.search;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.analytics.AnalyticsTracker;
import uxa.UxaPageProvider;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.BasePresenter;
import account.ServiceHub;
import com.solrino.base.event.ActionEvent;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.analytics.ScrollExposureTracker;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import decoration.SpaceItemDecoration;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.com.CommonAdapter;
import com.solrino.person.com.CommonListFragment;
import com.solrino.collect.search.data.DataSearchResp;
import com.solrino.person.search.contract.SearchResultView;
import com.solrino.person.search.presenter.SearchPresenterCreator;
import com.solrino.person.search.result.SearchAllPresenter;
import com.solrino.person.search.result.SearchLivePresenter;
import com.solrino.person.search.result.SearchNewsPresenter;
import com.solrino.person.search.result.SearchPicPresenter;
import com.solrino.person.search.result.SearchTopicPresenter;
import com.solrino.person.search.result.SearchUserPresenter;
import com.solrino.person.search.result.SearchVideoPresenter;
import com.solrino.person.search.view.SearchHelper;
import com.solrino.theme.ColorUtils;
import com.solrino.visitor.VisitorEvent;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索用户、话题等结果页面
 */
public class OtherResultFragment extends CommonListFragment implements SearchResultView {
    /**
     * Bundle keys written by newInstance; getResultType and createAdapter read the values back
     * from the fragment arguments.
     */
    private static final String TYPE_ARG_KEY = "ARGS_TYPE";
    private static final String SEARCH_TYPE_ARG_KEY = "ARGS_SEARCH_TYPE";


    /**
     * Changed through setLoadEnabled and set back to true on every refresh().
     */
    private boolean loadEnabled = true;

    private String searchWord;
    private String searchType;
    /**
     * Starts empty so getCurrentPageData leaves search_id out until setSearchId supplies a value.
     */
    private String searchId = "";
    /**
     * Kept as fields so setSearchType can update report info later; at most one of the two is
     * non-null, depending on the tab type.
     */
    private SearchAllPresenter allPresenter;
    private SearchNewsPresenter newsPresenter;
    /**
     * Built in initView and null before that, which is why the exposure calls check it.
     */
    private ScrollExposureTracker impressionTracker;

    private final SearchHelper searchViewHelper = SearchHelper.SearchViewHelperFactory.getInstance();

    public void setLoadEnabled(boolean loadEnabled) {
        this.loadEnabled = loadEnabled;
    }

    public boolean isLoadEnabled() {
        return loadEnabled;
    }

    /**
     * type selects the presenter (see createAdapter) and type2 is kept as the search type. The
     * source page id is stored only when the context is a UxaPageProvider.
     */
    public static OtherResultFragment newInstance(Context context, int type, String type2) {
        Bundle args = new Bundle();
        args.putInt(TYPE_ARG_KEY, type);
        args.putString(SEARCH_TYPE_ARG_KEY, type2);
        // The source page id is stored only when the context supplies one; otherwise the key is
        // absent from the arguments.
        if (context instanceof UxaPageProvider) {
            args.putString("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        OtherResultFragment fragment = new OtherResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new SpaceItemDecoration(0, 0, 0, 20, 0, 0);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    protected BasePresenter createListPresenter() {
        // The list presenter is keyed by the same result type as the adapter, so the two always
        // match the same tab.
        return createPresenterFactory();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the live tab (21) refreshes its visible items, and only once scrolling settles; the
        // adapter cast depends on createAdapter building a SearchLivePresenter for type 21.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && getResultType() == 21) {
            searchViewHelper.updateVisibleItems(true, (LinearLayoutManager) layoutManager, (SearchLivePresenter) getAdapter());
        }
    }

    public void setSearchWord(String searchWord) {
        // The word is stored before the null check so an adapter built later in createAdapter
        // still picks it up.
        this.searchWord = searchWord;
        if (null == getAdapter()) {
            return;
        }
        // Type 1 has no case here, so a new word reaches allPresenter only through a later
        // setSearchType call, which passes searchWord into setReportInfo.
        switch (getResultType()) {
            case 2:
                ((SearchUserPresenter) getAdapter()).setSearchWord(searchWord);
                break;
            case 3:
                ((SearchNewsPresenter) getAdapter()).setSearchWord(searchWord);
                break;
            case 5:
                ((SearchTopicPresenter) getAdapter()).setSearchWord(searchWord);
                break;
            case 20:
                ((SearchVideoPresenter) getAdapter()).setSearchWord(searchWord);
                break;
            case 21:
                ((SearchLivePresenter) getAdapter()).setSearchWord(searchWord);
                break;
            case 22:
                ((SearchPicPresenter) getAdapter()).setSearchWord(searchWord);
                break;

            default:
                break;
        }
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Picture results use a two-column grid; other tabs use the base class layout manager.
        if (getResultType() == 22) {
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Before the adapter exists, every position takes a single column.
                    if (getAdapter() == null) {
                        return 1;
                    }
                    int bottomCount = 0;
                    List list = getAdapter().getContentList();
                    if (list != null) {
                        bottomCount = list.size();
                    }
                    // Content rows take one column and any position past them takes both. For
                    // example, with 5 content items, positions 0 to 4 get span 1 and position 5
                    // gets span 2.
                    if (position < bottomCount) {
                        return 1;
                    } else {
                        return 2;
                    }
                }
            });
            return layoutManager;
        } else {
            return super.createLayoutManager();
        }
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        if (null != getArguments()) {
            // Reading the argument here replaces any value given earlier to setSearchType, so the
            // adapter always starts with the search type from newInstance.
            searchType = getArguments().getString(SEARCH_TYPE_ARG_KEY);
        }

        // Each case seeds its adapter with the word and type held at creation time; later changes
        // arrive through setSearchWord and setSearchType.
        switch (getResultType()) {
            case 1:
                // The cast requires the host context to be a BaseActivity.
                allPresenter = new SearchAllPresenter((BaseActivity) getContext(), getPageName(), searchViewHelper.createDelegate(getContext(), getPageName()));
                allPresenter.setReportInfo(getCurrentPageId(), getSourcePageId(), searchWord, searchType);
                return allPresenter;
            case 2:
                return new SearchUserPresenter(getPageName());
            case 3:
                newsPresenter = new SearchNewsPresenter(getPageName());
                newsPresenter.setSearchWord(searchWord);
                newsPresenter.setReportInfo(getCurrentPageId(), getSourcePageId(), searchWord, searchType);
                return newsPresenter;
            case 5:
                SearchTopicPresenter topicPresenter = new SearchTopicPresenter(searchType);
                topicPresenter.setSearchWord(searchWord);
                return topicPresenter;
            case 20:
                SearchVideoPresenter videoPresenter = new SearchVideoPresenter(getPageName());
                videoPresenter.setSearchWord(searchWord);
                videoPresenter.setSearchType(searchType);
                return videoPresenter;
            case 21:
                SearchLivePresenter livePresenter = new SearchLivePresenter(getContext(), searchViewHelper.createDelegate(getContext(), getPageName()), getPageName());
                livePresenter.setSearchType(searchType);
                livePresenter.setSearchWord(searchWord);
                return livePresenter;
            case 22:
                SearchPicPresenter picPresenter = new SearchPicPresenter();
                picPresenter.setSearchWord(searchWord);
                picPresenter.setSearchType(searchType);
                return picPresenter;
            // Unknown types, including 0 when there are no arguments, yield no adapter, and the
            // other methods guard against that null.
            default:
                return null;
        }
    }

    protected CommonAdapter<SearchResultView> createPresenterFactory() {
        return new SearchPresenterCreator(getResultType());
    }

    @Override
    protected int getEmptyTextRes() {
        return R.string.search_empty_des;
    }

    @Override
    protected int getEmptyIconRes() {
        return R.drawable.base_icon_empty_dynamic;
    }

    @Override
    public void onRefreshComplete() {
    }

    /**
     * Rows are cleared before loading so old results do not stay on screen beside the new ones.
     */
    public void refresh() {
        loadEnabled = true;
        if (getAdapter() != null) {
            getAdapter().clear();
        }
        loadData(false);
    }

    @Override
    public void onLoadMoreComplete() {
    }

    @Override
    public HashMap<String, String> getCurrentPageData() {
        // The word and the id are added only when non-empty, while the tab number and the query
        // type are always put in, even if the query type is still null.
        HashMap<String, String> data = new HashMap<>(6);
        if (!TextUtils.isEmpty(getSearchWord())) {
            data.put("search_word", getSearchWord());
        }
        if (!TextUtils.isEmpty(searchId)) {
            data.put("search_id", searchId);
        }
        data.put("search_result_tab", String.valueOf(getResultType()));
        data.put("search_query_type", searchType);
        return data;
    }

    public int getResultType() {
        // Returns 0 when no arguments were set, which matches no case in createAdapter.
        return null != getArguments() ? getArguments().getInt(TYPE_ARG_KEY) : 0;
    }

    /**
     * 搜索数据分类
     */
    public void setSearchType(String searchTypeTag) {
        // Only the all and news presenters receive the new type here; the other adapters keep the
        // type they were given in createAdapter.
        this.searchType = searchTypeTag;
        if (null != allPresenter) {
            allPresenter.setReportInfo(getCurrentPageId(), getSourcePageId(), searchWord, searchType);
        }
        if (null != newsPresenter) {
            newsPresenter.setReportInfo(getCurrentPageId(), getSourcePageId(), searchWord, searchType);
        }
    }

    @Override
    public String getSearchWord() {
        return searchWord;
    }

    @Override
    public String getCurrentPageId() {
        return "search_result";
    }

    @Override
    protected void initView(ViewGroup rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        // The tracker is set up again each time the view is initialised and attached to the list
        // in setupImpressionTracker.
        setupImpressionTracker();
        ColorUtils.setBackgroundColor(contentView, R.color.color_background);
    }

    @Override
    public void onDataLoaded(List data) {
        super.onDataLoaded(data);
        // Exposure is reported only for non-null data, only while the tab is visible, and only
        // after the tracker exists.
        if (null != data && isVisibleToUser() && null != impressionTracker) {
            impressionTracker.reportExposure();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When an already loaded tab becomes visible again, its shown rows are reported again.
        if (isVisibleToUser && null != getAdapter() && null != getAdapter().getData() && getAdapter().getData().size() > 0) {
            if (impressionTracker != null) {
                impressionTracker.reportExposure();
            }
        }

    }

    private void setupImpressionTracker() {
        impressionTracker = new ScrollExposureTracker();
        impressionTracker.setListener(new ScrollExposureTracker.ExposureListener() {
            @Override
            public void onVisibleRangeChanged(int startIndex, int endIndex) {
                // Builds one analytics event per visible range from the adapter rows between
                // startIndex and endIndex.
                if (getAdapter() == null) {
                    return;
                }
                List itemList = getAdapter().getData();
                if (itemList == null || itemList.size() == 0) {
                    return;
                }
                int bizType = 0;
                StringBuilder contentIdList = new StringBuilder();
                // stops at the first index outside the list
                for (int i = startIndex; i <= endIndex && i < itemList.size() && i >= 0; i++) {
                    DataSearchResp item = (DataSearchResp) itemList.get(i);
                    contentIdList.append(item.getContentId());
                    // The separator depends on endIndex and the list end. For start 2 and end 4 with
                    // at least five rows, the result is "a,b,c".
                    if (i < endIndex && i < itemList.size() - 1) {
                        contentIdList.append(",");
                    }
                    // Overwritten on every pass, so the event carries the biz type of the last row
                    // in range, or 0 if the range held no rows.
                    bizType = item.getBizType();
                }
                HashMap<String, String> eventParams = new HashMap<>(2);
                eventParams.put("content", contentIdList.toString());
                HashMap<String, String> bizParams = new HashMap<>(4);
                bizParams.put("search_word", searchWord);
                bizParams.put("search_type", searchType);
                bizParams.put("biz_type", bizType + "");
                // member_type is sent only when an account is logged in.
                DataLogin loginInfo = ServiceHub.getInstance().getAccountService().getAccount();
                if (loginInfo != null) {
                    bizParams.put("member_type", loginInfo.getMemberType() + "");
                }
                // Page data, the joined content ids and the biz parameters all go into one event.
                AnalyticsTracker.getInstance()
                        .createEvent(getContext(), "consume", "search_result_content_show")
                        .setPageData(getCurrentPageData())
                        .setEventType("3")
                        .setExtraData(eventParams)
                        .setBizParams(bizParams)
                        .report();
            }
        });
        impressionTracker.attachRecyclerView(recyclerView);
    }


    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VisitorEvent event) {
        // A visitor event reloads data only on the news tab (3).
        if (getResultType() == 3) {
            reloadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActionEvent actionEvent) {
        if (null == actionEvent) {
            return;
        }
        if (getResultType() == 21) {
            // Only successful actions with a positive room id update the live rows.
            if (actionEvent.isSuccess() && actionEvent.getId() > 0) {
                updateLiveStatus(actionEvent.getId(), actionEvent.getStatus());
            }
        }
    }

    private void updateLiveStatus(long roomId, int followStatus) {
        // The instanceof check makes this a no-op for any adapter other than the live one.
        if (getAdapter() instanceof SearchLivePresenter) {
            ((SearchLivePresenter) getAdapter()).updateLiveStatus(roomId, followStatus);
        }
    }

    /**
     * 关注和点赞评论事件
     *
     * @param contentEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicEvent contentEvent) {
        if (null == contentEvent) {
            return;
        }
        // Follow events update follow state, comment and like events update praise and comment
        // counts, and other content types are ignored.
        if (contentEvent.getContentType() == DynamicEvent.ContentType.ContentTypeFollow) {
            updateFollowStatus(contentEvent.getContentId(), contentEvent.isFollowed());
        } else if (contentEvent.getContentType() == DynamicEvent.ContentType.ContentTypeCommentAndLike) {
            updateContentStatus(contentEvent.getContentId(), contentEvent.isPraised(),
                    contentEvent.getPraiseCount(), contentEvent.getCommentCount());
        }
    }

    private void updateContentStatus(long roomId, boolean isPraised,
                                     long praisedCount, int commentCount) {
        // Only the live adapter handles praise and comment updates.
        if (getAdapter() instanceof SearchLivePresenter) {
            ((SearchLivePresenter) getAdapter()).updateContentStatus(roomId, isPraised, praisedCount, commentCount);
        }
    }

    /**
     * 更新关注状态
     */
    private void updateFollowStatus(long userId, boolean isFollowed) {
        // Follow changes reach the live or the news adapter; all other tabs ignore them.
        if (getAdapter() instanceof SearchLivePresenter) {
            ((SearchLivePresenter) getAdapter()).updateFollowStatus(userId, isFollowed);
        } else if (getAdapter() instanceof SearchNewsPresenter) {
            ((SearchNewsPresenter) getAdapter()).updateFollowStatus(userId, isFollowed);
        }
    }
}
