/*
 * Shows one tab of search results as a list, choosing the row adapter, layout manager and skeleton
 * layout from the integer result type passed in the fragment arguments. newInstance packs that
 * type, the query type and an optional sort list into the Bundle, and every later branch reads the
 * type back through getResultType. The keyword arrives later through setSearchWord, which pushes
 * it into whichever adapter createAdapter built, so the cast in each branch must match the adapter
 * created for the same type. A ScrollExposureTracker attached after the view is built reports
 * visible rows to Analytics, and EventBus events update follow, like and favourite state in the
 * visible adapter.
 */
package com.solrino.collect.search.main;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.search.view.SearchSubView;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.collect.R;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.search.com.CommonListFragment;
import com.solrino.collect.search.com.CommonListPresenter;
import com.solrino.collect.search.data.DataSearchGroupSort;
import com.solrino.collect.search.data.DataSearchResp;
import com.solrino.collect.search.item.book.BookListAdapter;
import com.solrino.collect.search.item.goods.PersonSearchGoodsAdapter;
import com.solrino.collect.search.item.live.SearchTabRoomAdapter;
import com.solrino.collect.search.item.playlet.SearchPlayLetAdapter;
import com.solrino.collect.search.item.post.SearchPostAutoPlayHelper;
import com.solrino.collect.search.item.radio.SearchTabRadioDramaAdapter;
import com.solrino.collect.search.item.radio.RadioSearchAdapter;
import com.solrino.collect.search.item.shops.ShopSearchAdapter;
import com.solrino.collect.search.item.user.SearchTabUserAdapter;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.playlet.DataMultimediaPlayLetBean;
import com.solrino.data.poi.DataPOISimpleResp;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.read.Book;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.analytics.ScrollExposureTracker;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.radio.RadioFavoriteEvent;
import com.solrino.sharedbox.utils.UserTypeChecker;
import com.solrino.unitydata.DataGoodsProductResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import refresh.RefreshEvent;
import uxa.UxaPageProvider;
import decoration.SpaceItemDecoration;

import com.ethanhua.skeleton.SkeletonParams;

public class OtherResultFragment extends CommonListFragment implements SearchSubView {
	private static final String KEY_ARGS_TYPE = "ARGS_TYPE";
	private static final String KEY_ARGS_SEARCH_TYPE = "ARGS_SEARCH_TYPE";
	private static final String KEY_ARGS_SORT = "ARGS_SORT";
	private String searchWord;
	private String searchType;


	private SearchSortTabView sortView;

	private ScrollExposureTracker exposureTracker;

	/**
	 * Set only by createAdapter for result type 1, so setSearchType can push new search params
	 * into that adapter; it stays null for every other type.
	 */
	private ResultCombineAdapter defaultPresenter;

	/**
	 * Set only by createAdapter for result type 3; like defaultPresenter, it is kept so
	 * setSearchType can update its params.
	 */
	private SearchTabUserAdapter userPresenter;
	private SearchResultWidget sortFilter;

	/**
	 * Starts true and is set back to true by resetState; the host reads and writes it through
	 * isNeedRefresh and setNeedRefresh.
	 */
	private boolean needRefresh = true;

	private String searchId = "";
	private View dividerLine;

	/**
	 * Builds the sort tabs above the list only when the activity is a BaseActivity and the
	 * arguments hold a non-empty sort list; dividerLine must already be found, so this runs at the
	 * end of onPostCreateView.
	 */
	private void initSortHeader() {
		// 只有商品类型需要展示排序头部
		if (getResultType() != 22 || !(getActivity() instanceof BaseActivity)) {
			return;
		}
		if (getArguments() == null || getArguments().getSerializable(KEY_ARGS_SORT) == null) {
			return;
		}

		List<DataSearchGroupSort> sortList = (ArrayList<DataSearchGroupSort>) getArguments().getSerializable(
				KEY_ARGS_SORT);
		if (sortList == null || sortList.isEmpty()) {
			return;
		}
		sortView = new SearchSortTabView((BaseActivity) getActivity());
		View view = sortView.getView();
		showTopView(view, null);
		dividerLine.setVisibility(View.GONE);
		sortView.bindSortGroups(sortList);
		((SearchResultPresenter) getPresenter()).setSortType(sortView.getSelectedSortId());
		sortView.setSortChangeListener(integer -> onSortChanged(integer));
	}

	/**
	 * 设置搜索结果的曝光监听
	 */
	private void setupExposureTracking() {
		exposureTracker = new ScrollExposureTracker();
		exposureTracker.setListener(new ScrollExposureTracker.ExposureListener() {
			@Override
			public void onVisibleRangeChanged(int firstVisible, int lastVisible) {
				if (getAdapter() == null) {
					return;
				}
				List<DataSearchResp> listData = getAdapter().getItems();
				if (listData == null || listData.size() == 0) {
					return;
				}
				List<Map<String, Object>> exposureList = new ArrayList<>();
				int bizType = 0;
				for (int i = firstVisible; i <= lastVisible; i++) {
					if (i >= listData.size() || i < 0) {
						break;
					}
					DataSearchResp resp = listData.get(i);
					bizType = resp.getBizType();
					exposureList.add(OtherResultFragment.this.buildTrackParams(resp));

				}
				HashMap<String, Object> eventInfo = new HashMap<>(2);
				eventInfo.put("contentArray", exposureList);
				eventInfo.put("biz_type", String.valueOf(bizType));

				HashMap<String, String> params = new HashMap<>(6);
				params.put("search_word", searchWord);
				params.put("search_type", searchType);
				params.put("biz_type", String.valueOf(bizType));
				DataLogin login = LoginInfoManager.getInstance().getDataLogin();
				// member_type is added only when a login record exists; the other params are
				// always put, even when searchWord or searchType is null.
				if (login != null) {
					params.put("member_type", String.valueOf(login.getMemberType()));
				}

				Analytics.getInstance().newEvent(OtherResultFragment.this.getContext(), "consume", "search_result_content_show")
						.setNowPageData(getCurrentPageData())
						.withType("3")
						.withExtra(eventInfo)
						.withParams(params)
						.commit();


			}
		});
		exposureTracker.attachRecyclerView(recyclerView);
	}

	/**
	 * Adds biz_type from the item type, then one id field chosen by this tab's result type, not by
	 * the item. Example: on a type 2 tab a row with room info adds living_room and live_type. A
	 * null resp gives an empty map, and a missing nested object leaves only biz_type.
	 */
	private Map<String, Object> buildTrackParams(DataSearchResp resp) {
		Map<String, Object> params = new HashMap<>();
		if (resp == null) {
			return params;
		}

		int tabType = getResultType();
		params.put("biz_type", resp.getItemType());
		switch (tabType) {
			case 2:
				DataLiveRoomInfo liveRoomInfo = resp.getRoomResp();
				if (liveRoomInfo != null) {
					params.put("living_room", liveRoomInfo.getRoomId());
					params.put("live_type", liveRoomInfo.getStatus());
				}
				break;
			case 3:
				DataLogin dataLogin = resp.getUserResp();
				if (dataLogin != null) {
					params.put("user", dataLogin.getUid());
				}
				break;
			case 25:
				DataMultimediaPlayLetBean dataMultimedia = resp.getMultimediaResp();
				if (dataMultimedia != null) {
					params.put("dramaid", dataMultimedia.getId());
				}
				break;
			case 22:
				DataGoodsProductResp dataGoodsProductResp = resp.getGoodsResp();
				if (dataGoodsProductResp != null) {
					params.put("goodsid", dataGoodsProductResp.getGoodsId());
				}
				break;
			case 26:
				DataPOISimpleResp dataPOI = resp.getPoiResp();
				if (dataPOI != null) {
					params.put("poiid", dataPOI.getId());
				}
				break;
			case 5:
				DataRadioDrama dataRadioDrama = resp.getRadioDramaResp();
				if (dataRadioDrama != null) {
					params.put("radioId", dataRadioDrama.getRadioDramaId());
				}
				break;
			case 20:
				DataRadioDrama dataRadioSet = resp.getRadioDramaResp();
				if (dataRadioSet != null) {
					params.put("radiosetId", dataRadioSet.getRadioDramaId());
				}
				break;
			case 27:
				Book book = resp.getNovelV2Resp();
				if (book != null) {
					params.put("novel_id", book.getNovel_id());
				}
				break;
			case 21:
				params.put("dynamic", resp.getContentId());
				break;
			default:
				break;
		}
		return params;
	}

	/**
	 * Runs when a sort tab is picked: it stores the new sort id on the presenter and then reloads,
	 * so the request uses the new order. It returns null to fit the Kotlin function type the
	 * listener expects.
	 */
	private Unit onSortChanged(Integer sortId) {
		((SearchResultPresenter) getPresenter()).setSortType(sortId);
		((CommonListPresenter) getPresenter()).refreshData();
		return null;
	}

	/**
	 * create a fragment for search result
	 */
	public static OtherResultFragment newInstance(Context context, int resultType, String searchType,
												  ArrayList<DataSearchGroupSort> dataSearchGroupSorts) {
		Bundle bundle = new Bundle();
		bundle.putInt(KEY_ARGS_TYPE, resultType);
		bundle.putString(KEY_ARGS_SEARCH_TYPE, searchType);
		bundle.putSerializable(KEY_ARGS_SORT, dataSearchGroupSorts);
		if (context instanceof UxaPageProvider) {
			String pageId = ((UxaPageProvider) context).getUxaPageId();
			bundle.putString("key_source_page", pageId);
		}
		OtherResultFragment fragment = new OtherResultFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Only a SearchPostAdapter list is updated; for other adapters the favourite event is dropped.
	 */
	private void updateRadioState(long favorType, int favorState) {
		if (getAdapter() instanceof SearchPostAdapter) {
			((SearchPostAdapter) getAdapter()).updateFavoriteState(favorType, favorState);
		}

	}

	private void updateCommentAndLike(long heatType, boolean heatValue, long favorType, int favorState) {
		if (getAdapter() instanceof SearchPostAdapter) {
			((SearchPostAdapter) getAdapter()).updateCommentLike(heatType, heatValue, favorType, favorState);
		}
	}

	/**
	 * Only the post list and the user list track follow state; any other adapter ignores the
	 * change.
	 */
	private void updateFollowState(long uid, boolean followState) {
		if (getAdapter() instanceof SearchPostAdapter) {
			((SearchPostAdapter) getAdapter()).updateFollowState(uid, followState);
		} else if (getAdapter() instanceof SearchTabUserAdapter) {
			((SearchTabUserAdapter) getAdapter()).updateFollowState(uid, followState);
		}
	}


    @Override
    public void showNetworkError() {

    }

	@Override
	public void showEmptyView() {

	}

	/**
	 * After new items are shown, a report is scheduled only if the tab is visible, so hidden tabs
	 * do not log exposure. A null list skips the report.
	 */
	@Override
    public void replaceItems(List list) {
        super.replaceItems(list);
        if (list != null && isVisibleToUser()) {
            if (exposureTracker != null) {
                exposureTracker.scheduleReport();
            }
        }
    }


	/**
	 * The skeleton is built on first use here because isDefaultInitSkeleton returns false. While
	 * it is showing, the sort tabs are hidden; they come back when it is hidden.
	 */
	@Override
    public void setHistoryVisible(boolean visible) {
		if (skeletonScreen == null) {
			initSkeleton();
		}
		if (skeletonScreen != null) {
			if (visible) {
				skeletonScreen.show();
				if (sortView != null) {
					sortView.setTabVisible(false);
				}
			} else {
				hideSkeleton();
				if (sortView != null) {
					sortView.setTabVisible(true);
				}
			}

		}
	}

	@Override
	public void hideHistory() {

	}

	@Override
	public void clearHistory() {

	}

	/**
	 * Prepares the tab for a new search by clearing rows, hiding the empty view and closing any
	 * open sort popup. Setting needRefresh makes the host load again.
	 */
	public void resetState() {
		needRefresh = true;
		if (getAdapter() != null) {
			getAdapter().clearItems();
		}
		showOrHideEmptyView(false);
		if (sortView != null) {
			sortView.closePop();
		}
	}

	@Override
	public void showSearchResult() {

	}

	@Override
	protected boolean shouldAutoRefresh() {
		return false;
	}

	@Override
	protected boolean isTopContainerVisible() {
		return false;
	}

	@Override
	protected CommonListPresenter<SearchSubView> createPresenter() {
		// sortFilter is whatever setSortFilter stored before the presenter was created; it may
		// still be null here.
		return new SearchResultPresenter(getResultType(),sortFilter);
	}

	private final SearchPostAutoPlayHelper sharedCache = SearchPostAutoPlayHelper.Companion.getInstance();

	public boolean isNeedRefresh() {
		return needRefresh;
	}

	/**
	 * Clears the presenter's aiEntryShown flag.
	 */
	public void resetPresenterFlag() {
		if (getPresenter() != null) {
			((SearchResultPresenter) getPresenter()).aiEntryShown = false;
		}
	}

	public void setNeedRefresh(boolean needRefresh) {
		this.needRefresh = needRefresh;
	}

	@Override
	public String getKeyword() {
		return searchWord;
	}

	/**
	 * Stores the word, then forwards it to the adapter that createAdapter built for the same type.
	 * Before the adapter exists only the field is set, and createAdapter reads it later. Types
	 * with no case, such as 1, get no update here.
	 */
	public void setSearchWord(String word) {
		this.searchWord = word;
		if (getAdapter() == null) {
			return;
		}
		int resultType = getResultType();
		switch (resultType) {
			case 21:
				((SearchPostAdapter) getAdapter()).setKeyword(searchWord);
				break;
			case 2:
				((SearchTabRoomAdapter) getAdapter()).setSourceTag(searchWord);
				break;
			case 3:
				((SearchTabUserAdapter) getAdapter()).setSearchWord(searchWord);
				break;
			case 25:
				((SearchPlayLetAdapter) getAdapter()).setKeyword(searchWord);
				break;
			case 22:
				((PersonSearchGoodsAdapter) getAdapter()).setSearchWord(searchWord);
				break;
			case 20:
				((RadioSearchAdapter) getAdapter()).setSearchWord(searchWord);
				break;
			case 27:
				((BookListAdapter) getAdapter()).setSearchWord(searchWord);
				break;
			case 26:
				((ShopSearchAdapter) getAdapter()).setSearchWord(searchWord);
				break;
			case 5:
				((SearchTabRadioDramaAdapter) getAdapter()).setPageName(searchWord);
				break;
			default:

		}
	}

	/**
	 * Bundle.getInt returns 0 when the key is absent, so a missing type and missing arguments both
	 * give 0, which matches no adapter case.
	 */
	public int getResultType() {
		if (getArguments() != null) {
			int result = getArguments().getInt(KEY_ARGS_TYPE);
			return result;
		}
		return 0;
	}

	/**
	 * Stored for createPresenter; if the presenter already exists, it is updated right away as
	 * well.
	 */
	public void setSortFilter(SearchResultWidget sortFilter) {
		this.sortFilter = sortFilter;
		if (getPresenter() instanceof SearchResultPresenter) {
			((SearchResultPresenter) getPresenter()).setResultWidget(this.sortFilter);
		}
	}

	public String getSearchId() {
		return searchId;
	}

	public void setSearchId(String searchId) {
		this.searchId = searchId;
	}

	/**
	 * Only the type 1 and type 3 adapters hold search params; they get the current page id, source
	 * page, keyword and the new type.
	 */
	public void setSearchType(String searchType) {
		this.searchType = searchType;
		if (defaultPresenter != null) {
			defaultPresenter.setSearchParams(getCurrentPageId(),getSourcePageId(),searchWord,this.searchType);
		}
		if (userPresenter != null) {
			userPresenter.setSearchParams(getCurrentPageId(),getSourcePageId(),searchWord,this.searchType);
        }
    }

    @Override
    public String getSearchText() {
        return searchType;
    }

    @Override
    public HashMap<String, String> getCurrentPageData() {
        HashMap<String, String> dataMap = new HashMap<>(6);
        if (!TextUtils.isEmpty(getKeyword())) {
            dataMap.put("search_word", getKeyword());
        }
        if (!TextUtils.isEmpty(searchId)) {
            dataMap.put("search_id", searchId);
        }
		int resultType = getResultType();
		if (resultType == 22) {
			dataMap.put("sort_by", String.valueOf(((SearchResultPresenter)getPresenter()).getSortType()));
		}
		dataMap.put("search_result_tab", String.valueOf(resultType));
		dataMap.put("search_query_type", searchType);
		return dataMap;
	}

	@Override
	public String getCurrentPageId() {
		return "search_result";
	}

	/**
	 * Type 22 uses the goods skeleton layout, and all other types use the combined-result layout,
	 * both placed in centerContainer.
	 */
	@Override
	protected SkeletonParams initSkeletonParams() {
		SkeletonParams.a_2 builder = new SkeletonParams.a_2()
				.j(centerContainer);
		if (getResultType() == 22) {
			builder.i(R.layout.search_layout_skeleton_goods);
		} else {
			builder.i(R.layout.search_layout_skeleton_combine_result);
		}
		return builder.d();
	}

	@Override
	protected boolean isBindEventBus() {
		return true;
	}

	@Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
    	int resulType =getResultType();
    	// Only type 3, the SearchTabUserAdapter list, reloads on a RefreshEvent.
    	if (resulType == 3) {
			onRefresh();
		}
	}

	@Override
	public boolean isDefaultInitSkeleton() {
		return false;
	}

	/**
	 * Order matters: the exposure tracker needs recyclerView, and dividerLine is looked up before
	 * initSortHeader can hide it. The background comes from a resource color for users where
	 * isCurrentCode14 is true and a context exists; otherwise it comes from the skin color.
	 */
	@Override
	protected void onPostCreateView(ViewGroup view, Bundle savedInstanceState) {
		super.onPostCreateView(view, savedInstanceState);
		//初始化埋点
		setupExposureTracking();
		if (UserTypeChecker.getInstance().isCurrentCode14() && getContext() != null) {
			//初始化背景色
			rootView.setBackgroundColor(ResourcesCompat.getColor(getContext().getResources(),R.color.color_FCF7FF,null));
		}else{
			skin.support.SkinCompat.setBackgroundColor(rootView,R.color.color_background);
		}

		dividerLine = rootView.findViewById(R.id.dilive_line);
		dividerLine.setBackgroundColor(skin.support.SkinCompat.getColor(R.color.color_skin_E9E8E8));
		dividerLine.setVisibility(View.VISIBLE);
		initSortHeader();
	}

	/**
	 * searchType is read from the arguments here, before any adapter is built, so every adapter
	 * gets it. Types 21 and 1 bind an auto-play player from sharedCache. Any type without a case
	 * returns null.
	 */
	@Override
	protected BaseRecyclerAdapter createAdapter() {
		if (getArguments() != null) {
			searchType = getArguments().getString(KEY_ARGS_SEARCH_TYPE);
		}
		int resultType = getResultType();
		switch (resultType) {
			case 21:
				SearchPostAdapter adapter = new SearchPostAdapter(getContext(),
						sharedCache.bindPlayer(getContext(), getPageName()), getPageName());
				adapter.setPageSource(searchType);
				adapter.setKeyword(searchWord);
				return adapter;
			case 2:
				SearchTabRoomAdapter adapter2 = new SearchTabRoomAdapter(getPageName());
				return adapter2;
			case 3:
				userPresenter = new SearchTabUserAdapter(getPageName());
				userPresenter.setSearchWord(searchWord);
				userPresenter.setSearchParams(getCurrentPageId(),getSourcePageId(),searchWord,searchType);
				return userPresenter;
			case 25:
				SearchPlayLetAdapter adapter3 = new SearchPlayLetAdapter(resultType);
				adapter3.setSearchType(searchType);
				adapter3.setKeyword(searchWord);
				return adapter3;
			case 22:
				PersonSearchGoodsAdapter adapter4 = new PersonSearchGoodsAdapter();
				adapter4.setSearchWord(searchWord);
				adapter4.setModuleType(searchType);
				return adapter4;
			case 26:
				ShopSearchAdapter adapter5 = new ShopSearchAdapter();
				adapter5.setSearchType(searchType);
				adapter5.setSearchWord(searchWord);
				return adapter5;
			case 20:
				RadioSearchAdapter adapter6 = new RadioSearchAdapter(getPageName());
				adapter6.setSearchWord(searchWord);
				adapter6.setSearchType(searchType);
				return adapter6;
			case 27:
				BookListAdapter adapter7 = new BookListAdapter();
				adapter7.setSearchWord(searchWord);
				adapter7.setSearchType(searchType);
				return adapter7;
			case 5:
				SearchTabRadioDramaAdapter adapter8 = new SearchTabRadioDramaAdapter(searchType);
				adapter8.setPageName(searchWord);
				return adapter8;
			case 1:
				defaultPresenter = new ResultCombineAdapter((BaseActivity) getContext(), getPageName(),sharedCache.bindPlayer(getContext(), getPageName()));
				defaultPresenter.setSearchParams(getCurrentPageId(),getSourcePageId(),searchWord,searchType);
				return defaultPresenter;
		}

		return null;
	}

	/**
	 * Type 22 uses a two-column grid: positions inside the item list take one span, and any
	 * position past it takes both spans. Example: with 10 items, positions 0 to 9 take one column
	 * each and position 10 fills the row. Other types use the parent's layout manager.
	 */
	@Override
	protected RecyclerView.LayoutManager createLayoutManager() {
		if (getResultType() == 22) {
			GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
			gridLayoutManager.setSpanSizeLookup(
					new GridLayoutManager.SpanSizeLookup() {
						@Override
						public int getSpanSize(int position) {
							if (getAdapter() == null) {
								return 1;
							}
							List itemList = getAdapter().getItemList();
							return position < (itemList != null ? itemList.size() : 0) ?
									1 : 2;
						}
					});
			return gridLayoutManager;
		} else {
			return super.createLayoutManager();
		}
	}

	@Override
	protected int getEmptyTextResId() {
		return R.string.search_empty_des;
	}

	@Override
	protected int getEmptyIconResId() {
		return R.drawable.base_icon_empty_dynamic;
	}

	@Override
	protected RecyclerView.ItemDecoration createItemDecoration() {
		return new SpaceItemDecoration(0, 0, 0, 20, 0, 0);
	}

	/**
	 * Becoming visible with rows already loaded schedules an exposure report; becoming hidden
	 * closes the sort popup so it does not stay open over another tab.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);



		if (isVisibleToUser && getAdapter() != null && getAdapter().getItems() != null && getAdapter().getItems().size() > 0) {
			if (exposureTracker != null) {
				exposureTracker.scheduleReport();
			}
		}
		if (sortView != null && !isVisibleToUser) {
			sortView.closePop();
		}
	}

	@Override
	protected void onRecyclerScrollStateChanged(RecyclerView view, final int newState) {
		super.onRecyclerScrollStateChanged(view, newState);
		if (newState == 0 && getResultType() == 21) {
			sharedCache.calculateAutoPlay(true, (LinearLayoutManager) layoutManager,
					(SearchPostAdapter) getAdapter());
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(RadioFavoriteEvent event) {
		if (event == null) {
			return;
		}
		if (getResultType() == 21 && event.isValid() && event.getRadioId() > 0) {
			updateRadioState(event.getRadioId(), event.getState());
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(DynamicEvent event) {
		if (event == null) {
			return;
		}
		if (event.getContentType() == DynamicEvent.ContentType.ContentTypeFollow) {
			updateFollowState(event.getContentId(), event.isFollowed());
		} else if (event.getContentType() == DynamicEvent.ContentType.ContentTypeCommentAndLike) {
			updateCommentAndLike(event.getContentId(), event.isLiked(), event.getLikeCount(),
					event.getCommentCount());
		}
	}


}
