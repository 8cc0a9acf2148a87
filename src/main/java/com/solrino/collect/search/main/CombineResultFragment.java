/*
 * Shows the combined search results as a 12-span grid, optionally headed by an AI answer block
 * built from a spacer view and a SearchAiAnswerModuleView that is inserted as an adapter header.
 * The presenter delivers results through replaceItems, appendItems and clearItems into resultList,
 * and every change funnels through refreshListIfIdle into applyRefresh. applyRefresh pushes the
 * list to ResultCombineAdapter, decides whether the AI header is attached, and updates the empty
 * view and a floating back-to-bottom button. Scroll callbacks fade the list background, keep the
 * AI-only page pinned to its bottom, and feed an exposure tracker that reports visible items
 * grouped by module type. EventBus handlers patch like, follow, favorite and IP-subscription state
 * into adapter items in place. setSearchWord resets the state when the trimmed keyword changes,
 * and onSearchStarted then arms hasSearched and may send the AI request.
 */
package com.solrino.collect.search.main;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

import ui.click.DebouncedClickListener;

import com.solrino.ai.faqs.bean.AiFAQsMessage;
import com.solrino.ai.faqs.bean.AiFAQsShopsNoteCard;
import com.solrino.ai.faqs.detail.AiFAQsDetailActivity;
import com.solrino.ai.faqs.helper.AiFaqsDataHelper;
import com.solrino.ai.faqs.helper.NoteCardNavigator;
import com.solrino.ai.faqs.markdown.interaction.MarkdownSelectionHelper;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.R;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.search.com.CommonListFragment;
import com.solrino.collect.search.com.CommonListPresenter;
import com.solrino.collect.search.data.DataNovelBestResp;
import com.solrino.collect.search.data.DataSearchBestPlayLetBean;
import com.solrino.collect.search.data.DataSearchBestRadioDramaResp;
import com.solrino.collect.search.data.DataSearchBestUserResp;
import com.solrino.collect.search.data.DataSearchIp;
import com.solrino.collect.search.data.DataSearchIpItem;
import com.solrino.collect.search.data.DataSearchItem;
import com.solrino.collect.search.data.DataSearchResp;
import com.solrino.collect.search.data.DataSearchResultIpState;
import com.solrino.collect.search.item.post.SearchPostAutoPlayHelper;
import com.solrino.collect.search.other.IpSubscribeEvent;
import com.solrino.collect.search.other.ItemSpacingDecoration;
import com.solrino.collect.search.other.ProviderHolder;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.common.BizType;
import com.solrino.data.im.DataImgTxtResp;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.playlet.DataMultimediaPlayLetBean;
import com.solrino.data.poi.DataPOISimpleResp;
import com.solrino.data.radio.DataCVInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.data.read.Book;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.analytics.ScrollExposureTracker;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.radio.RadioFavoriteEvent;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.sharedbox.utils.UserTypeChecker;
import com.solrino.unitydata.DataGoodsProductResp;
import com.solrino.unitydata.TimelineItemResp;

import app.eventbus.EventBusHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import refresh.RefreshEvent;

import app.search.view.SearchSubView;

import uxa.UxaPageProvider;

/**
 * Implements the SearchSubView callbacks the presenter drives: result delivery, empty and error
 * feedback, history and skeleton toggling, and the page data attached to analytics events.
 */
public class CombineResultFragment extends CommonListFragment
        implements SearchSubView {

    /**
     * Bundle key for the presenter type; createPresenter reads it and falls back to 1 when the
     * fragment has no arguments.
     */
    public static final String ARGS_TYPE = "ARGS_TYPE";
    /**
     * Bundle key for the query type; createAdapter copies it into searchType before the adapter is
     * built, and setSearchType can overwrite it later.
     */
    private static final String ARGS_SEARCH_TYPE = "ARGS_SEARCH_TYPE";
    /**
     * Starts as an empty string rather than null; getCurrentPageData omits it while empty, and
     * isBriefVisible refuses to log the AI brief until a non-blank id is set.
     */
    private String searchId = "";
    /**
     * Stored exactly as given, untrimmed and possibly null; setSearchWord only compares trimmed
     * copies to decide whether the search state must be reset.
     */
    private String searchWord;
    private String searchType;
    /**
     * Divider under the search bar; it is made visible after view creation and by hideHistory, and
     * hidden by showEmptyView.
     */
    private View diliveLineView;
    private ResultCombineAdapter resultAdapter;
    private SearchResultWidget searchFilter;
    /**
     * The fragment's own copy of the results; applyRefresh hands it to the adapter. Its emptiness
     * also decides the empty view, whether the AI-only page counts as visible, and whether the AI
     * module gets a "more" listener.
     */
    private final List<DataSearchItem> resultList = new ArrayList<>();
    /**
     * Created lazily by ensureAiContainer and reused for the fragment's lifetime; it holds the
     * spacer followed by the AI module and is added to the adapter as a single header.
     */
    private LinearLayout contentLayout;
    private SearchAiAnswerModuleView aiAnswerModule;
    private ScrollExposureTracker exposureTracker;
    /**
     * Top spacer inside contentLayout; updateSpacerHeight sizes it and shows it only in the hidden
     * (search-result) state.
     */
    private View spacerView;

    /**
     * Running sum of vertical scroll deltas, clamped at zero but not capped above; only the
     * derived fraction is capped. clearSearch resets it to 0.
     */
    private int scrollOffset;
    /**
     * 100dp converted to pixels in onPreCreateView; it is the divisor of the fade fraction, so it
     * must be set before the first scroll callback.
     */
    private int scrollRange;
    private int defaultBgColor;
    private int skinBgColor;
    private boolean pendingFlag;
    /**
     * Set by onSearchStarted and cleared by resetSearchState and clearSearch; it gates both the
     * special result display in applyRefresh and the AI request in saveSearchHistory.
     */
    private boolean hasSearched = false;
    /**
     * Re-posted to the RecyclerView until the list is idle; refreshListIfIdle removes any pending
     * copy first, so at most one is queued.
     */
    private final Runnable refreshTask = () -> 
        refreshListIfIdle();

    /**
     * Shared auto-play helper; its bound player is passed to the adapter, and the idle scroll
     * listener asks it to recompute which post should auto-play.
     */
    private SearchPostAutoPlayHelper itemFactory = SearchPostAutoPlayHelper.Companion.getInstance();
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    /**
     * True after showSearchResult and false after hideHistory; while true the AI header stays
     * attached with its spacer shown, even when the AI feature is off.
     */
    private boolean isHiddenState = false;
    /**
     * Guards the header against being added twice or removed when absent; attachAiAnswer and
     * detachAiAnswer flip it only after a successful call to the adapter.
     */
    private boolean isAiViewAttached = false;
    /**
     * Evaluated once when the fragment is constructed; when true, onRecyclerScrolled skips the
     * background fade and keeps the default color.
     */
    private final boolean isLightMode = UserTypeChecker.getInstance().isCurrentCode14();
    /**
     * Tri-state cache: null means the provider status has not been read yet. Once
     * toggleIpSubscribe sets it to true it is never set back to false.
     */
    private Boolean ipSubscribed = null;

    /**
     * Drops any queued refreshTask; it does nothing while the view does not exist, because no task
     * can have been posted without a RecyclerView.
     */
    private void cancelRefreshTask() {
        if (recyclerView != null) {
            recyclerView.removeCallbacks(refreshTask);
        }
    }
    /**
     * Whether the AI answer flow is enabled for this search; it gates the special display in
     * applyRefresh and the AI request in saveSearchHistory.
     */
    private boolean showAiAnswer = false;
    /**
     * Transparent full-size layer created on demand over the list, hosting the back-to-bottom
     * button; removed together with the button in onDestroyView.
     */
    private FrameLayout overlayLayout;
    private ImageView backToBottomView;
    /**
     * Pinned-to-bottom flag for the AI-only page. While true, content growth scrolls the list to
     * the end and the button stays hidden; a user drag clears it.
     */
    private boolean shouldScrollToBottom = true;

    /**
     * Given to the AI module as its layout-changed listener only while the module is shown, so
     * answer growth can keep a pinned list at the bottom.
     */
    private final Runnable contentLayoutChangedTask = () -> 
        refreshUpdateStatic();

    /**
     * Posted instead of logging directly so the AI brief visibility check runs after the pending
     * layout pass has placed the module.
     */
    private final Runnable logShowTask = () -> 
        logBriefShow();

    /**
     * Maintains the pin flag from user gestures; it is registered in onActivityCreated and removed
     * in onDestroyView.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Remembers that the current gesture began with a drag, so the following idle state can
        // tell a user scroll apart from a programmatic one.
        private boolean wasDragging = false;

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
            // Outside the AI-only page the flag is forced back to pinned, which keeps the button
            // hidden and makes the next AI display start at the bottom.
            if (!isAiVisible()) {
                wasDragging = false;
                shouldScrollToBottom = true;
                updateBackToBottomView();
                return;
            }
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                wasDragging = true;
                shouldScrollToBottom = false;
                updateBackToBottomView();
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Example: the user drags up, which unpins the list; if the fling settles at the
                // very end (cannot scroll down) the list is pinned again, while stopping midway
                // leaves it unpinned with the button visible.
                if (wasDragging && !rv.canScrollVertically(1)) {
                    shouldScrollToBottom = true;
                }
                wasDragging = false;
                updateBackToBottomView();
                if (aiAnswerModule != null) {
                    aiAnswerModule.clearContent();
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            // Re-evaluated on every scroll step because canScrollVertically(1) changes as the list
            // approaches its end.
            updateBackToBottomView();
        }
    };

    private final View.OnClickListener moreClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            openAiDetail();
        }
    };

    /**
     * When results exist, a card tap opens the AI detail page like the "more" button does; only on
     * the AI-only page does it open the tapped shop note card.
     */
    private final SearchAiAnswerModuleView.NoteCardListener answerModuleListener = card -> {
        if (!resultList.isEmpty()) {
            openAiDetail();
        } else {
            openShopNoteCard(card);
        }
    };

    /**
     * The source page id is stored only when the context supplies one through UxaPageProvider;
     * other contexts produce arguments without that key.
     */
    public static CombineResultFragment newInstance(Context context, int type, String searchType) {
        Bundle args = new Bundle();
        args.putInt(ARGS_TYPE, type);
        args.putString(ARGS_SEARCH_TYPE, searchType);
        if (context instanceof UxaPageProvider) {
            args.putString("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        CombineResultFragment fragment = new CombineResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The fade only runs when the presenter reports radio or special-book results and the
     * light-mode check is off; in every other case the background is reset to the default color.
     */
    @Override
    protected void onRecyclerScrolled(RecyclerView view, int dx, int dy) {
        super.onRecyclerScrolled(view, dx, dy);
        if (getPresenter() != null && ((CombineResultPresenter) getPresenter()).hasRadioOrSpecialBook()
                && !isLightMode) {
            // Example: at density 3, scrollRange is 300px; after scrolling 150px the fraction is
            // 0.5, so the background is halfway between the transparent default and the skin
            // color. Scrolling back up below 0 clamps to 0.
            scrollOffset += dy;
            if (scrollOffset < 0) {
                scrollOffset = 0;
            }
            // Fade the list background in over the first scrollRange pixels
            float fraction = scrollOffset * 1.0F / scrollRange;
            // Past scrollRange the fraction exceeds 1 and is capped, so further scrolling keeps
            // the full skin color.
            float progress = !(fraction > 1.0F) ? fraction : 1.0F;
            int color = (Integer) argbEvaluator.evaluate(progress, defaultBgColor, skinBgColor);
            recyclerView.setBackgroundColor(color);
        } else {
            recyclerView.setBackgroundColor(defaultBgColor);
        }
    }

    /**
     * Runs after super because it uses rootView and recyclerView; the exposure tracker attaches to
     * recyclerView when it is initialised here.
     */
    @Override
    protected void onPostCreateView(ViewGroup contentContainer, Bundle savedInstanceState) {
        super.onPostCreateView(contentContainer, savedInstanceState);
        initExposureTracker();
        diliveLineView = rootView.findViewById(R.id.dilive_line);
        diliveLineView.setBackgroundColor(skin.support.SkinCompat.getColor(R.color.color_skin_E9E8E8));
        diliveLineView.setVisibility(View.VISIBLE);
        // Usually a no-op on first creation because spacerView is built lazily; it takes effect
        // when the view is recreated while the fragment still holds its AI container.
        updateAiLayoutHeight(ScreenUtils.isLargeScreenDevice3(getContext()));
    }

    /**
     * These values are read by onRecyclerScrolled and clearSearch, so they are prepared here
     * before any list content or scroll event exists.
     */
    @Override
    protected void onPreCreateView(ViewGroup contentContainer, Bundle savedInstanceState) {
        super.onPreCreateView(contentContainer, savedInstanceState);
        backgroundResId = R.color.color_transparent;
        scrollRange = DisplayUtils.dpToPxInt(100);
        defaultBgColor = ResourceUtils.getColor(R.color.transparent);
        skinBgColor = skin.support.SkinCompat.getColor(R.color.color_skin_FFFFFF);
    }

    /**
     * searchFilter may still be null at this point; setSearchFilter forwards a later value to the
     * presenter through setPager.
     */
    @Override
    protected CommonListPresenter<SearchSubView> createPresenter() {
        int type = getArguments() != null ? getArguments().getInt(ARGS_TYPE) : 1;
        return new CombineResultPresenter(type, searchFilter);
    }

    /**
     * searchWord is often still null here; setSearchType and the adapter's own setters later push
     * the current parameters again.
     */
    @Override
    protected BaseRecyclerAdapter createAdapter() {
        if (getArguments() != null) {
            searchType = getArguments().getString(ARGS_SEARCH_TYPE);
        }
        // Requires the host context to be a BaseActivity; any other host fails this cast when the
        // adapter is created.
        resultAdapter = new ResultCombineAdapter((BaseActivity) getContext(), getPageName(),
                itemFactory.bindPlayer(getContext(), getPageName()));
        resultAdapter.setSearchParams(getCurrentPageId(), getSourcePageId(), searchWord, searchType);
        resultAdapter.setSubscribeListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onSubscribeClick();
            }
        });
        return resultAdapter;
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, which is why the auto-play listener can cast
     * layoutManager to LinearLayoutManager.
     */
    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getActivity(), 12);
    }

    /**
     * Hiding the tab clears any markdown text selection; showing a non-empty list posts the AI
     * brief log and an exposure report. The best-user card state follows visibility in both
     * directions.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            MarkdownSelectionHelper.clearAllSelections();
        }
        if (isVisibleToUser && getAdapter() != null && getAdapter().getItems() != null
                && getAdapter().getItems().size() > 0) {
            postLogShowTask();
            if (exposureTracker != null) {
                exposureTracker.scheduleReport();
            }
        }
        if (resultAdapter != null) {
            resultAdapter.updateBestUserState(isVisibleToUser);
        }
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    /**
     * The skeleton placeholder is hidden whenever the empty view is toggled either way, so it
     * never stays on top of a real result or empty state.
     */
    @Override
    public void showOrHideEmptyView(boolean show) {
        super.showOrHideEmptyView(show);
        hideSkeleton();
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
        return new ItemSpacingDecoration(getContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        onRefresh();
    }

    /**
     * Only favorite events with a positive radio id are applied; other favorite events are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RadioFavoriteEvent radioFavoriteEvent) {
        if (radioFavoriteEvent == null) {
            return;
        }
        if (radioFavoriteEvent.isFavorite() && radioFavoriteEvent.getRadioId() > 0) {
            onRadioEvent(radioFavoriteEvent.getRadioId(), radioFavoriteEvent.getFavoriteStatus());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicEvent dynamicEvent) {
        if (dynamicEvent == null) {
            return;
        }
        if (dynamicEvent.getContentType() == DynamicEvent.ContentType.ContentTypeCommentAndLike) {
            onCommentLikeEvent(dynamicEvent.getContentId(), dynamicEvent.isLiked(), dynamicEvent.getLikeCount(),
                    dynamicEvent.getCommentCount());
        } else if (dynamicEvent.getContentType() == DynamicEvent.ContentType.ContentTypeFollow) {
            onFollowEvent(dynamicEvent);
        }
    }

    /**
     * Applies only to events for the IP the presenter currently holds; it updates the presenter
     * flag and then the first adapter item carrying IP info, rebinding just that row with a
     * subscribe payload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IpSubscribeEvent subscribeEvent) {
        if (getPresenter() instanceof CombineResultPresenter) {
            Long ipId = ((CombineResultPresenter) getPresenter()).getIpId();
            if (ipId != null && ipId.equals(subscribeEvent.getIpId())) {
                notifySubscribeState(subscribeEvent.isSubscribe());
                if (resultAdapter != null) {
                    int position = -1;
                    // The loop stops at the first item with IP info, so at most one row is patched
                    // even if several rows carry IP state.
                    for (int i = 0; i < resultAdapter.getItemList().size(); i++) {
                        DataSearchItem item = resultAdapter.getItemList().get(i);
                        if (item.getResultIpState() != null && item.getResultIpState().getIpInfo() != null) {
                            item.getResultIpState().getIpInfo().setSubscribe(subscribeEvent.isSubscribe());
                            position = i;
                            break;
                        }
                    }
                    if (position != -1) {
                        resultAdapter.notifyItemChanged(position, DynamicEvent.ContentType.ContentSubscribeIp);
                    }
                }
            }
        }
    }

    private void onCommentLikeEvent(long dynamicId, boolean isLike, long likeCount, int commentCount) {
        if (getAdapter() instanceof ResultCombineAdapter) {
            ((ResultCombineAdapter) getAdapter()).updateDynamicLike(dynamicId, isLike, likeCount,
                    commentCount);

        }
    }

    private void onRadioEvent(long radioId, int favoriteStatus) {
        ((ResultCombineAdapter) getAdapter()).updateFavoriteStatus(radioId, favoriteStatus);
    }

    private void onFollowEvent(DynamicEvent dynamicEvent) {
        if (dynamicEvent == null) {
            return;
        }
        if (getAdapter() instanceof ResultCombineAdapter) {
            ((ResultCombineAdapter) getAdapter()).updateFollowStatus(dynamicEvent);

        }
    }

    /**
     * Pausing also pauses the best-user card state; onResume does not resume it, and
     * setUserVisibleHint turns it back on.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (resultAdapter != null) {
            resultAdapter.updateBestUserState(false);
        }
    }

    /**
     * Re-logs the AI brief when returning to a visible tab; postLogShowTask drops any earlier
     * queued copy first.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser()) {
            postLogShowTask();
        }
    }

    @Override
    protected boolean shouldAutoRefresh() {
        return false;
    }

    @Override
    protected boolean isTopContainerVisible() {
        return false;
    }

    /**
     * Two listeners are added: the pin tracker, and one that recomputes auto-play each time
     * scrolling settles.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Auto-play is recomputed only on idle, not while scrolling, so playback does
                    // not switch during a fling.
                    itemFactory.calculateAutoPlay(true, (LinearLayoutManager) layoutManager,
                            (ResultCombineAdapter) getAdapter());
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Uses the incoming configuration for the large-screen check, because the device metrics may
     * not reflect the change yet.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateAiLayoutHeight(ScreenUtils.isLargeScreenConfig(newConfig));
    }

    /**
     * Example: a 1080px-wide screen gives 1080 / 1.5625 = 691px; on a large screen with a 2400px
     * height it uses 2400 / 2 = 1200px. The existing layout params are changed in place and never
     * created here.
     */
    private void updateAiLayoutHeight(boolean isLargerScreen) {
        if (spacerView != null) {
            int height = (int) (DensityUtils.getScreenWidth(getContext()) / 1.5625F);
            if (isLargerScreen) {
                height = DensityUtils.getScreenHeight(getContext()) / 2;
            }
            ViewGroup.LayoutParams lp = spacerView.getLayoutParams();
            if (lp != null) {
                lp.height = height;
            }
        }
    }

    /**
     * The listener and overlay are removed before super tears the view down, while their parents
     * are still reachable.
     */
    @Override
    public void onDestroyView() {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        removeBackToBottomView();
        super.onDestroyView();
    }

    /**
     * Leaves the search-result state, so updateAiAnswerView hides the spacer and detaches the
     * header unless the AI feature is on.
     */
    @Override
    public void hideHistory() {
        isHiddenState = false;
        updateAiAnswerView();
        if (diliveLineView != null) {
            diliveLineView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts a sticky unsubscribe event for the presenter's IP; EventBus also delivers sticky
     * events to subscribers that register later, including this fragment's own handler.
     */
    @Override
    public void clearHistory() {
        if (getPresenter() instanceof CombineResultPresenter) {
            EventBusHelper
                    .postSticky(new IpSubscribeEvent(false, ((CombineResultPresenter) getPresenter()).getIpId()));
        }
    }

    @Override
    public String getKeyword() {
        return searchWord;
    }

    /**
     * Enters the search-result state, which keeps the AI header attached with the spacer visible.
     */
    @Override
    public void showSearchResult() {
        isHiddenState = true;
        updateAiAnswerView();
    }

    /**
     * Example: changing " cat " to "cat" trims to the same key and keeps the state; null and ""
     * both count as "". Only a real change runs resetSearchState.
     */
    public void setSearchWord(String searchKey) {
        String oldKey = TextUtils.isEmpty(this.searchWord) ? "" : this.searchWord.trim();
        String newKey = TextUtils.isEmpty(searchKey) ? "" : searchKey.trim();
        this.searchWord = searchKey;
        if (!TextUtils.equals(oldKey, newKey)) {
            resetSearchState();
        }
    }

    /**
     * The presenter is updated immediately when it already exists; otherwise createPresenter picks
     * the field up later.
     */
    public void setSearchFilter(SearchResultWidget searchFilter) {
        this.searchFilter = searchFilter;
        if (getPresenter() instanceof CombineResultPresenter) {
            ((CombineResultPresenter) getPresenter()).setPager(this.searchFilter);
        }
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public String getSearchId() {
        return searchId;
    }

    /**
     * Pushes the new type to the adapter and to the AI module; the "1" passed to the module is the
     * same fixed value getCurrentPageData reports as the result tab.
     */
    public void setSearchType(String searchType) {
        this.searchType = searchType;
        if (resultAdapter != null) {
            resultAdapter.setSearchParams(getCurrentPageId(), getSourcePageId(), searchWord, this.searchType);
        }
        if (aiAnswerModule != null) {
            aiAnswerModule.updateAnswer(this.searchType, String.valueOf(1));
        }
    }

    @Override
    public void showEmptyView() {
        if (diliveLineView != null) {
            diliveLineView.setVisibility(View.GONE);
        }
    }

    /**
     * Example: no results with the AI feature on shows no empty view, because the AI answer fills
     * the page; no results with the feature off shows it.
     */
    @Override
    public void updateEmptyState() {
        boolean hasAi = resultAdapter != null && resultAdapter.isFeatureOn();
        boolean emptyResult = resultList.isEmpty() && !hasAi;
        showOrHideEmptyView(emptyResult);
    }

    /**
     * Besides the toast or dialog shown by toggleIpSubscribe, this posts a sticky "subscribed"
     * event for the presenter's IP, which the IP subscribe handler above also receives.
     */
    @Override
    public void showNetworkError() {
        toggleIpSubscribe();
        if (getPresenter() instanceof CombineResultPresenter) {
            EventBusHelper.postSticky(
                    new IpSubscribeEvent(true, ((CombineResultPresenter) getPresenter()).getIpId()));
        }
    }

    /**
     * The best-user views are refreshed before the list is replaced. An exposure report is
     * scheduled for any non-null list while visible, including an empty one.
     */
    @Override
    public void replaceItems(List items) {
        if (resultAdapter != null) {
            resultAdapter.refreshBestUserViews();
        }
        resultList.clear();
        if (items != null && !items.isEmpty()) {
            resultList.addAll(items);
        }
        refreshList();
        if (items != null && isVisibleToUser() && exposureTracker != null) {
            exposureTracker.scheduleReport();
        }
    }

    /**
     * Adds to resultList rather than replacing it; the refreshed adapter list still comes from
     * applyRefresh's setItems2.
     */
    @Override
    public void appendItems(List items) {
        if (items != null && !items.isEmpty()) {
            resultList.addAll(items);
        }
        refreshList();
    }

    /**
     * The history visibility is expressed by the skeleton placeholder: visible shows it and hidden
     * hides it, and nothing happens before the skeleton exists.
     */
    @Override
    public void setHistoryVisible(boolean visible) {

        if (skeletonScreen != null) {
            if (visible) {
                skeletonScreen.show();
            } else {
                skeletonScreen.hide();
            }
        }
    }

    @Override
    public String getSearchText() {
        return searchType;
    }

    /**
     * search_word and search_id are omitted when empty, while search_query_type is always put,
     * even when searchType is null.
     */
    @Override
    public HashMap<String, String> getCurrentPageData() {
        HashMap<String, String> hashMap = new HashMap<>(6);
        if (!TextUtils.isEmpty(getKeyword())) {
            hashMap.put("search_word", getKeyword());
        }
        if (!TextUtils.isEmpty(searchId)) {
            hashMap.put("search_id", searchId);
        }
        hashMap.put("search_result_tab",
                String.valueOf(1));
        hashMap.put("search_query_type", searchType);
        return hashMap;
    }

    @Override
    public String getCurrentPageId() {
        return "search_result";
    }

    @Override
    public void clearItems() {
        resultList.clear();
        refreshList();
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonParams initSkeletonParams() {
        return new com.ethanhua.skeleton.SkeletonParams.a_2().j(centerContainer)
                .i(R.layout.search_layout_skeleton_combine_result).d();
    }

    /**
     * Needs both the container and the adapter; if either is missing the flag stays false so a
     * later call can retry.
     */
    private void attachAiAnswer() {
        if (isAiViewAttached) {
            return;
        }
        if (contentLayout == null || resultAdapter == null) {
            return;
        }
        resultAdapter.addHeader(contentLayout);
        isAiViewAttached = true;
    }

    private void detachAiAnswer() {
        if (!isAiViewAttached) {
            return;
        }
        if (resultAdapter == null) {
            return;
        }
        resultAdapter.removeHeader();
        isAiViewAttached = false;
    }

    /**
     * Example: feature off and not in the hidden state detaches the header. With the feature off
     * but the hidden state on, the header is attached with the spacer visible and the module gone;
     * with the feature on, the module is shown as well.
     */
    private void updateAiAnswerView() {
        if (resultAdapter == null || getContext() == null) {
            return;
        }
        boolean showModule = resultAdapter.isFeatureOn();
        boolean hiddenFrag = isHiddenState;

        if (!showModule && !hiddenFrag) {
            detachAiAnswer();
            return;
        }
        ensureAiContainer();
        updateSpacerHeight(hiddenFrag);
        showAiAnswerModule(showModule);
        attachAiAnswer();
    }

    /**
     * Groups per-item exposure maps by module id, creating the list on first use; a null map is
     * ignored.
     */
    private void addToSparseList(SparseArray<List<Map<String, Object>>> map, int moduleId, Map<String, Object> params) {
        if (map == null) {
            return;
        }
        List<Map<String, Object>> list = map.get(moduleId);
        if (list == null) {
            list = new ArrayList<>();
            map.put(moduleId, list);
        }
        list.add(params);
    }

    /**
     * The tracker uses reverse layout and calls back with the index range of visible items. Each
     * callback logs the AI brief, then builds one analytics event per module type in two passes:
     * collect, then report.
     */
    private void initExposureTracker() {
        exposureTracker = new ScrollExposureTracker();
        exposureTracker.setReverseLayout(true);
        exposureTracker.setListener(new ScrollExposureTracker.ExposureListener() {
            @Override
            public void onVisibleRangeChanged(int firstIndex, int lastIndex) {
                logBriefShowEvent();
                if (getAdapter() == null) {
                    return;
                }
                List<?> list = getAdapter().getItems();
                if (list == null || list.size() == 0) {
                    return;
                }
                // moduleMap collects item maps per module type; moduleBizMap keeps one biz type
                // per module type, and a later item of the same module overwrites an earlier one.
                SparseArray<List<Map<String, Object>>> moduleMap = new SparseArray<>();
                SparseArray<Integer> moduleBizMap = new SparseArray<>();
                int count = list.size();

                // Range-wide accumulators for best cards and labels; when several matching items
                // are visible, the last one in the range wins. categoryId is shared by cases 6 and
                // 22.
                List<Map<String, Object>> dynaids = null;
                int categoryId = 0;
                long userId = 0;
                DataSearchBestRadioDramaResp radioBest = null;
                long radioId = 0;
                DataSearchBestPlayLetBean playletBest = null;
                long bookId = 0;
                DataNovelBestResp novelBest = null;

                for (int i = firstIndex; i <= lastIndex; i++) {
                    // The visible range can run past the data list, for example onto footer rows,
                    // so the loop stops at the list size.
                    if (count <= i) {
                        break;
                    }
                    DataSearchItem item = (DataSearchItem) list.get(i);
                    if (item == null) {
                        continue;
                    }
                    // Adapter positions include header rows, such as the AI header, while list
                    // indices do not, so the header count is added before asking for the view
                    // type.
                    int skipCount = getAdapter().getHeaderCount();
                    int viewType = getAdapter().getItemViewType(skipCount + i);
                    Map<String, Object> map = new HashMap<>(4);
                    int bizType;
                    int moduleType;
                    // The view type picks which payload is read; most cases key the entry by the
                    // item's own item type, which becomes the reported module_type.
                    switch (viewType) {
                        // Only radio or record dramas are reported; other drama kinds create a map
                        // that is never added.
                        case 1:
                        case 2: {
                            if (item.getItemResp() == null) {
                                break;
                            }
                            DataRadioDrama dramaRadio = item.getItemResp().getRadioDramaResp();
                            if (dramaRadio == null) {
                                break;
                            }
                            map.put("radioId", dramaRadio.getRadioDramaId());
                            if (dramaRadio.isRadio()) {
                                moduleType = item.getItemType();
                                bizType = BizType.RADIO_DRAMA.getCode();
                                moduleBizMap.put(moduleType, bizType);
                                map.put("biz_type", bizType);
                                addToSparseList(moduleMap, item.getItemType(), map);
                            } else if (dramaRadio.isRecord()) {
                                moduleType = item.getItemType();
                                bizType = BizType.RECORD.getCode();
                                moduleBizMap.put(moduleType, bizType);
                                map.put("biz_type", bizType);
                                addToSparseList(moduleMap, item.getItemType(), map);
                            }
                            break;
                        }
                        case 3: {
                            DataLogin userResp = item.getItemResp() != null ? item.getItemResp().getUserResp() : null;
                            if (userResp == null) {
                                break;
                            }
                            moduleType = item.getItemType();
                            bizType = BizType.USER.getCode();
                            moduleBizMap.put(moduleType, bizType);
                            map.put("biz_type", bizType);
                            map.put("user", userResp.getUid());
                            addToSparseList(moduleMap, item.getItemType(), map);
                            break;
                        }
                        case 4: {
                            DataLiveRoomInfo roomResp = item.getItemResp() != null ? item.getItemResp().getRoomResp() : null;
                            if (roomResp == null) {
                                break;
                            }
                            moduleType = item.getItemType();
                            bizType = BizType.ROOM.getCode();
                            moduleBizMap.put(moduleType, bizType);
                            map.put("biz_type", bizType);
                            map.put("living_room", roomResp.getRoomId());
                            map.put("live_type", roomResp.getStatus());
                            addToSparseList(moduleMap, item.getItemType(), map);
                            break;
                        }
                        case 5: {
                            DataLogin virtualBoyFriend = item.getVirtualBoyFriendResp();
                            if (virtualBoyFriend == null) {
                                break;
                            }
                            DataLiveRoomInfo roomResp = virtualBoyFriend.getRoomResp();
                            if (roomResp == null) {
                                break;
                            }
                            moduleType = item.getItemType();
                            bizType = BizType.ROOM.getCode();
                            moduleBizMap.put(moduleType, bizType);
                            map.put("biz_type", bizType);
                            map.put("living_room", roomResp.getRoomId());
                            map.put("live_type", roomResp.getStatus());
                            addToSparseList(moduleMap, item.getItemType(), map);
                            break;
                        }
                        case 6: {
                            DataRadioDrama dramaRadio = item.getRadioDramaResp();
                            if (dramaRadio == null) {
                                break;
                            }
                            categoryId = item.getCategoryId();
                            moduleType = item.getItemType();
                            bizType = BizType.RADIO_DRAMA.getCode();
                            moduleBizMap.put(moduleType, bizType);
                            map.put("biz_type", bizType);
                            map.put("radioId", dramaRadio.getRadioDramaId());
                            addToSparseList(moduleMap, item.getItemType(), map);
                            break;
                        }
                        case 7: {
                            // Assigned before the null check, so a visible best card with no
                            // payload clears radioBest for the later label lookup.
                            radioBest = item.getBestRadioDramaResp();
                            if (radioBest == null) {
                                break;
                            }
                            DataRadioDrama bestDrama = radioBest.getRadioDramaResp();
                            if (bestDrama == null) {
                                break;
                            }
                            // Defaults to the radio-drama code, so logBestCardShow still gets a
                            // biz type when the drama is neither radio nor record.
                            bizType = BizType.RADIO_DRAMA.getCode();
                            map.put("radioId", bestDrama.getRadioDramaId());
                            if (bestDrama.isRadio()) {
                                bizType = BizType.RADIO_DRAMA.getCode();
                                moduleBizMap.put(item.getItemType(), bizType);
                                map.put("biz_type", bizType);
                                addToSparseList(moduleMap, item.getItemType(), map);
                            } else if (bestDrama.isRecord()) {
                                bizType = BizType.RECORD.getCode();
                                moduleBizMap.put(item.getItemType(), bizType);
                                map.put("biz_type", bizType);
                                addToSparseList(moduleMap, item.getItemType(), map);
                            }
                            radioId = bestDrama.getRadioDramaId();
                            List<Object> cvUsers = new ArrayList<>();
                            if (bestDrama.getCvRespList() != null && !bestDrama.getCvRespList().isEmpty()) {
                                List<?> cvList = bestDrama.getCvRespList();
                                // At most the first four CVs are reported
                                if (cvList.size() > 4) {
                                    cvList = cvList.subList(0, 4);
                                }
                                // CV entries without a user are skipped, so fewer than four may be
                                // sent, and the CV event is reported only when at least one
                                // remains.
                                int cvCount = cvList.size();
                                for (int j = 0; j < cvCount; j++) {
                                    DataLogin cvResp = ((DataCVInfo) cvList.get(j)).getCvResp();
                                    if (cvResp != null) {
                                        Map<String, Object> cvMap = new HashMap<>(4);
                                        cvMap.put("biz_type", BizType.USER.getCode());
                                        cvMap.put("user", cvResp.getUid());
                                        cvUsers.add(cvMap);
                                    }
                                }
                                if (!cvUsers.isEmpty()) {
                                    logBestCardShow(radioId, bizType, item.getItemType(), cvUsers);
                                }
                            }
                            break;
                        }
                        case 8: {
                            DataSearchBestUserResp bestUser = item.getBestUserResp();
                            if (bestUser == null || bestUser.getUserResp() == null) {
                                break;
                            }
                            userId = bestUser.getUserResp().getUid();
                            moduleType = item.getItemType();
                            bizType = BizType.USER.getCode();
                            moduleBizMap.put(moduleType, bizType);
                            map.put("biz_type", bizType);
                            map.put("user", userId);
                            addToSparseList(moduleMap, item.getItemType(), map);
                            break;
                        }
                        case 9: {
                            if (item.getItemResp() == null) {
                                break;
                            }
                            DataRadioDrama dramaRadio = item.getItemResp().getRadioDramaResp();
                            if (dramaRadio == null) {
                                break;
                            }
                            moduleType = item.getItemType();
                            bizType = BizType.RECORD.getCode();
                            moduleBizMap.put(moduleType, bizType);
                            map.put("biz_type", bizType);
                            map.put("radioId", dramaRadio.getRadioDramaId());
                            addToSparseList(moduleMap, item.getItemType(), map);
                            break;
                        }
                        case 10: {
                            if (item.getItemResp() == null) {
                                break;
                            }
                            DataRadioDramaSet dramaSet = item.getItemResp().getRadioDramaSetResp();
                            if (dramaSet == null) {
                                break;
                            }
                            // Sets that are neither record sets nor voice sets are not reported.
                            if (!dramaSet.isRecordSet() && !dramaSet.isVoice()) {
                                break;
                            }
                            moduleType = item.getItemType();
                            bizType = BizType.RECORD_SET.getCode();
                            moduleBizMap.put(moduleType, bizType);
                            map.put("biz_type", bizType);
                            map.put("radiosetId", dramaSet.getSetId());
                            addToSparseList(moduleMap, item.getItemType(), map);
                            break;
                        }
                        case 11: {
                            if (item.getItemResp() == null) {
                                break;
                            }
                            DataGoodsProductResp goods = item.getItemResp().getGoodsResp();
                            if (goods == null) {
                                break;
                            }
                            // Goods, IP-list and POI cases take the biz type from the response
                            // instead of a fixed code.
                            bizType = item.getItemResp().getBizType();
                            moduleBizMap.put(item.getItemType(), bizType);
                            map.put("biz_type", bizType);
                            map.put("goodsid", goods.getGoodsId());
                            addToSparseList(moduleMap, item.getItemType(), map);
                            break;
                        }
                        // Each dynamic produces two records: a detailed map in dynaids, sent as
                        // "dynamics" for module type 214, and a short map in the module list. The
                        // raffle marker is logged per item on every range change.
                        case 14: {
                            TimelineItemResp timeLineItemResp = item.getItemResp();
                            if (timeLineItemResp == null) {
                                break;
                            }
                            if (dynaids == null) {
                                dynaids = new ArrayList<>();
                            }
                            bizType = timeLineItemResp.getBizType();
                            Map<String, Object> dyMap = new HashMap<>(6);
                            dyMap.put("biz_type", bizType);
                            dyMap.put("dynamic", timeLineItemResp.getContentId());
                            dyMap.put("user", timeLineItemResp.getAuthorUid());
                            // group is null when the item has no tag.
                            dyMap.put("group", timeLineItemResp.getTagResp() != null
                                    ? Integer.valueOf(timeLineItemResp.getTagResp().getId()) : null);
                            // Stays 0 when the content is neither image-text nor video, or has no
                            // bound drama.
                            long dramaId = 0;
                            if (timeLineItemResp.isItemTypeImgtxt()) {
                                DataImgTxtResp imgTxtResp = timeLineItemResp.getImgTxtResp();
                                if (imgTxtResp != null && imgTxtResp.getBindDramaResp() != null) {
                                    dramaId = imgTxtResp.getBindDramaResp().getRadioDramaId();
                                }
                            } else if (timeLineItemResp.isItemTypeVideo()) {
                                DataHomeVideoContent videoResp = timeLineItemResp.getVideoResp();
                                if (videoResp != null && videoResp.getBindDramaResp() != null) {
                                    dramaId = videoResp.getBindDramaResp().getRadioDramaId();
                                }
                            }
                            logRaffleShow(timeLineItemResp);
                            dyMap.put("radioId", dramaId);
                            dyMap.put("dynamic_type", "1");
                            dynaids.add(dyMap);
                            moduleBizMap.put(item.getItemType(), bizType);
                            map.put("biz_type", bizType);
                            map.put("dynamic", timeLineItemResp.getContentId());
                            addToSparseList(moduleMap, item.getItemType(), map);
                            break;
                        }
                        case 15: {
                            DataSearchResp dataSearchResp = item.getItemResp();
                            if (dataSearchResp == null) {
                                break;
                            }
                            DataMultimediaPlayLetBean multimediaPlayLet = dataSearchResp.getMultimediaResp();
                            if (multimediaPlayLet == null) {
                                break;
                            }
                            int manuscript = dataSearchResp.getBizType();
                            moduleBizMap.put(item.getItemType(), manuscript);
                            map.put("biz_type", manuscript);
                            map.put("dramaid", multimediaPlayLet.getId());
                            addToSparseList(moduleMap, item.getItemType(), map);
                            break;
                        }
                        case 16:
                            // Assigned whether or not it is null, like radioBest, so module type
                            // 217 uses the last best short-drama card in the range.
                            playletBest = item.getBestShortDramaResp();
                            if (playletBest != null) {
                                DataMultimediaPlayLetBean multimediaPlayLet1 = playletBest.getMultimediaResp();
                                if (multimediaPlayLet1 != null) {
                                    moduleType = playletBest.getBizType();
                                    moduleBizMap.put(item.getItemType(), moduleType);
                                    map.put("biz_type", moduleType);
                                    map.put("dramaid", multimediaPlayLet1.getId());
                                    addToSparseList(moduleMap, item.getItemType(), map);
                                }
                            }
                            break;
                        case 17:
                            // The IP status card is always reported under module type 222
                            if (item.getResultIpState() != null && item.getResultIpState().getIpInfo() != null) {
                                DataSearchResultIpState ipState = item.getResultIpState();
                                moduleType = 222;
                                bizType = BizType.IP.getCode();
                                moduleBizMap.put(moduleType, bizType);
                                map.put("biz_type", bizType);
                                map.put("goodsid", ipState.getIpInfo().getIpId());
                                addToSparseList(moduleMap, 222, map);
                            }
                            break;
                        case 18: {
                            if (item.getItemResp() == null) {
                                break;
                            }
                            DataSearchIpItem ips = item.getItemResp().getIpsResp();
                            if (ips == null) {
                                break;
                            }
                            bizType = item.getItemResp().getBizType();
                            moduleBizMap.put(item.getItemType(), bizType);
                            map.put("biz_type", bizType);
                            map.put("goodsid", ips.getId());
                            addToSparseList(moduleMap, item.getItemType(), map);
                            break;
                        }
                        case 19: {
                            if (item.getItemResp() == null) {
                                break;
                            }
                            DataPOISimpleResp poiResp = item.getItemResp().getPoiResp();
                            if (poiResp == null) {
                                break;
                            }
                            bizType = item.getItemResp().getBizType();
                            moduleBizMap.put(item.getItemType(), bizType);
                            map.put("biz_type", bizType);
                            map.put("poiid", poiResp.getId());
                            addToSparseList(moduleMap, item.getItemType(), map);
                            break;
                        }
                        case 20: {
                            TimelineItemResp novelItemResp = item.getItemResp();
                            if (novelItemResp == null) {
                                break;
                            }
                            Book book = novelItemResp.getNovelV2Resp();
                            if (book == null) {
                                break;
                            }
                            moduleType = item.getItemType();
                            bizType = BizType.CH_NOVEL.getCode();
                            moduleBizMap.put(moduleType, bizType);
                            map.put("biz_type", bizType);
                            map.put("novel_id", book.getNovel_id());
                            addToSparseList(moduleMap, item.getItemType(), map);
                            break;
                        }
                        case 21: {
                            novelBest = item.getBestNovelResp();
                            if (novelBest == null) {
                                break;
                            }
                            Book novel = novelBest.getNovelV2Resp();
                            if (novel == null) {
                                break;
                            }
                            // bookId is kept for module type 224's content_id; the novel id is
                            // also written into the item map.
                            bookId = novel.getNovel_id();
                            moduleType = item.getItemType();
                            bizType = BizType.CH_NOVEL.getCode();
                            moduleBizMap.put(moduleType, bizType);
                            map.put("biz_type", bizType);
                            map.put("novel_id", novel.getNovel_id());
                            addToSparseList(moduleMap, item.getItemType(), map);
                            break;
                        }
                        case 22: {
                            Book book = item.getNovelV2Resp();
                            if (book == null) {
                                break;
                            }
                            categoryId = item.getCategoryId();
                            moduleType = item.getItemType();
                            bizType = BizType.CH_NOVEL.getCode();
                            moduleBizMap.put(moduleType, bizType);
                            map.put("biz_type", bizType);
                            map.put("novel_id", book.getNovel_id());
                            addToSparseList(moduleMap, item.getItemType(), map);
                            break;
                        }
                        default:
                            break;
                    }

                }
                // Second pass: one event per module type that collected at least one item.
                int moduleCount = moduleMap.size();
                for (int index = 0; index < moduleCount; index++) {
                    int moduleType = moduleMap.keyAt(index);
                    List<Map<String, Object>> items = moduleMap.get(moduleType);
                    if (items == null || items.size() == 0) {
                        continue;
                    }
                    HashMap logParams = new HashMap<>(4);
                    logParams.put("search_word", searchWord);
                    logParams.put("search_type", searchType);
                    logParams.put("module_type", String.valueOf(moduleType));
                    // label_id for module type 206 uses categoryId from the last case 6 or 22 item
                    // in the range, or 0 if there was none.
                    if (moduleType == 206) {
                        logParams.put("label_id", String.valueOf(categoryId));
                    }
                    if (moduleType == 209) {
                        logParams.put("user", String.valueOf(userId));
                        logParams.put("content_id", String.valueOf(userId));
                    } else if (moduleType == 207 || moduleType == 208) {
                        logParams.put("radioId", String.valueOf(radioId));
                        logParams.put("content_id", String.valueOf(radioId));
                        if (radioBest != null && radioBest.getRadioDramaResp() != null) {
                            logParams.put("label_id", radioBest.getRadioDramaResp().getCategoryLabelIds());
                        }
                    } else if (moduleType == 217) {
                        if (playletBest != null) {
                            logParams.put("dramaid", String.valueOf(playletBest.getPlayLetId()));
                            logParams.put("content_id", String.valueOf(playletBest.getPlayLetId()));
                        }
                    } else if (moduleType == 224) {
                        logParams.put("content_id", String.valueOf(bookId));
                        if (novelBest != null && novelBest.getNovelV2Resp() != null) {
                            logParams.put("label_id", novelBest.getNovelV2Resp().getCategoryIds());
                        }
                    } else if (moduleType == 214) {
                        logParams.put("dynamics", dynaids);
                    }
                    // member_type is added only for a logged-in account.
                    DataLogin resp = LoginInfoManager.getInstance().getDataLogin();
                    if (resp != null) {
                        logParams.put("member_type", String.valueOf(resp.getMemberType()));
                    }
                    HashMap mapData = new HashMap<>(2);
                    // IP details come from the last item with IP state in the whole adapter list,
                    // not just the visible range.
                    if (moduleType == 222) {
                        DataSearchResultIpState ipSatteBean = findLastResultIpState();
                        if (ipSatteBean != null && ipSatteBean.getIpInfo() != null) {
                            DataSearchIp ipResp = ipSatteBean.getIpInfo();
                            mapData.put("ipid", String.valueOf(ipResp.getIpId()));
                            mapData.put("ipname", ipResp.getIpName());
                            mapData.put("is_subscribe", ipResp.isSubscribe() ? "1" : "0");
                        }
                    }
                    // Best-card module types report "best_card_show" without the per-item array,
                    // and biz_type is added only when a positive value was recorded (the lookup
                    // defaults to 0). All others report "search_result_content_show" with the item
                    // array, plus category for 206 and 225.
                    String eventKey;
                    if (moduleType == 208
                            || moduleType == 207
                            || moduleType == 209
                            || moduleType == 217
                            || moduleType == 224) {
                        int bizTypeValue = moduleBizMap.get(moduleType, 0);
                        if (bizTypeValue > 0) {
                            logParams.put("biz_type", String.valueOf(bizTypeValue));
                        }
                        eventKey = "best_card_show";
                    } else {
                        mapData.put("contentArray", items);
                        if (moduleType == 206 || moduleType == 225) {
                            mapData.put("category", String.valueOf(categoryId));
                        }
                        eventKey = "search_result_content_show";
                    }
                    Analytics.getInstance().createEventBuilderForPage(getContext(),
                            "consume", eventKey)
                            .setEventType("3")
                            .setPageId(getCurrentPageId())
                            .setPageData(getCurrentPageData())
                            .setAdditionalParams(mapData)
                            .setParams(logParams).report();
                }
            }
        });
        exposureTracker.attachRecyclerView(recyclerView);
    }

    /**
     * Without a view there is no layout to collide with, so the refresh is applied directly.
     * Otherwise it is deferred while the RecyclerView is laying out or scrolling, because changing
     * adapter data mid-layout is rejected by RecyclerView.
     */
    private void refreshListIfIdle() {
        if (recyclerView == null) {
            applyRefresh();
            return;
        }
        recyclerView.removeCallbacks(refreshTask);
        if (!recyclerView.isComputingLayout() && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            applyRefresh();
        } else {
            // Each posted run repeats the check, so during a long fling the refresh keeps
            // re-posting until the list settles.
            recyclerView.post(refreshTask);
        }
    }

    /**
     * Re-checks layout because the posted task can run while another layout pass has started. The
     * order matters: the special flag and the AI header are set before the items, and the empty
     * state and button are read from the final list.
     */
    private void applyRefresh() {
        if (recyclerView != null && recyclerView.isComputingLayout()) {
            recyclerView.removeCallbacks(refreshTask);
            recyclerView.post(refreshTask);
            return;
        }
        ResultCombineAdapter adapterRef = this.resultAdapter;
        if (adapterRef == null) {
            return;
        }
        // Special results are allowed only when the AI answer is enabled and a search has actually
        // started for the current keyword.
        adapterRef.setCanShowSpecial(isShowingAiAnswer() && hasSearched);
        updateAiAnswerView();
        adapterRef.setItems2(resultList);
        updateEmptyState();
        updateBackToBottomView();
    }

    /**
     * Removing before posting collapses bursts of triggers into one brief-show log.
     */
    private void postLogShowTask() {
        if (recyclerView == null) {
            return;
        }
        recyclerView.removeCallbacks(logShowTask);
        recyclerView.post(logShowTask);
    }

    /**
     * Scans from the end, so the last item with IP state is returned; it returns null when there
     * is no adapter or no such item.
     */
    private DataSearchResultIpState findLastResultIpState() {
        ResultCombineAdapter adapterRef = this.resultAdapter;
        if (adapterRef == null) {
            return null;
        }
        for (int i = adapterRef.getItemList().size() - 1; i >= 0; i--) {
            if (adapterRef.getItemList().get(i).getResultIpState() != null) {
                return adapterRef.getItemList().get(i).getResultIpState();
            }
        }
        return null;
    }

    /**
     * Built once; the spacer is added before the module so it sits above the answer. Without a
     * context nothing is created and callers see null views.
     */
    private void ensureAiContainer() {
        if (contentLayout != null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        spacerView = new View(context);
        spacerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        contentLayout.addView(spacerView);
        aiAnswerModule = new SearchAiAnswerModuleView(context);
        contentLayout.addView(aiAnswerModule);
    }

    public void setShowAiAnswer(boolean show) {
        this.showAiAnswer = show;
        refreshList();
    }

    /**
     * The pending refresh is cancelled before a fresh one is requested, so an older queued run
     * cannot apply stale results after the list is cleared. It also hides the empty view and
     * restores the unfaded background.
     */
    public void clearSearch() {
        hasSearched = false;
        resultList.clear();
        cancelRefreshTask();
        refreshList();
        showOrHideEmptyView(false);
        scrollOffset = 0;
        if (recyclerView != null) {
            recyclerView.setBackgroundColor(defaultBgColor);
        }
    }

    private boolean isShowingAiAnswer() {
        return showAiAnswer;
    }

    /**
     * hasSearched must be set first, because saveSearchHistory returns immediately while it is
     * false.
     */
    public void onSearchStarted() {
        hasSearched = true;
        saveSearchHistory();
    }

    /**
     * Clearing the special flag before updateAiAnswerView keeps the old keyword's special display
     * from surviving into the refresh.
     */
    private void resetSearchState() {
        hasSearched = false;
        cancelRefreshTask();
        if (resultAdapter != null) {
            resultAdapter.setCanShowSpecial(false);
            updateAiAnswerView();
        }
        refreshList();
    }

    private void refreshList() {
        refreshListIfIdle();
    }

    /**
     * Every path that passes the hasSearched check ends in refreshList. The AI request is sent
     * only with the AI answer enabled, a non-blank query and id, a query that differs from the
     * helper's current question, and an id the helper has not already replayed.
     */
    private void saveSearchHistory() {
        if (!hasSearched) {
            return;
        }
        if (!isShowingAiAnswer()) {
            refreshList();
            return;
        }
        String query = searchWord == null ? "" : searchWord.trim();
        String sid = searchId == null ? "" : searchId.trim();
        if (TextUtils.isEmpty(query) || TextUtils.isEmpty(sid)) {
            refreshList();
            return;
        }
        AiFaqsDataHelper helper = AiFaqsDataHelper.INSTANCE;
        // Example: query "cat" and current question "cat " trim to the same text, so no second
        // request is sent.
        if (!TextUtils.equals(query, helper.getCurrentQuestion().trim())) {
            if (!helper.isCurrentSearchReplayed(sid)) {
                helper.sendSearchRequest(1, query, sid);
            }
        }
        refreshList();
    }

    /**
     * true shows the spacer at the computed height and false hides it. The height uses the same
     * formula as updateAiLayoutHeight but checks the device instead of a configuration.
     */
    private void updateSpacerHeight(boolean fromHealth) {
        if (spacerView == null) {
            return;
        }
        if (!fromHealth) {
            spacerView.setVisibility(View.GONE);
            return;
        }
        int height;
        if (ScreenUtils.isLargeScreenDevice3(getContext())) {
            height = DensityUtils.getScreenHeight(getContext()) / 2;
        } else {
            height = (int) (DensityUtils.getScreenWidth(getContext()) / 1.5625F);
        }
        ViewGroup.LayoutParams lp = spacerView.getLayoutParams();
        if (lp == null) {
            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            lp.height = height;
        }
        // The params are always set back on the view, even when only the height field changed, so
        // the new height is applied.
        spacerView.setLayoutParams(lp);
        spacerView.setVisibility(View.VISIBLE);
    }

    private void showAiAnswerModule(boolean show) {
        if (aiAnswerModule == null) {
            return;
        }
        // Hiding also drops the layout-changed listener, so a hidden module cannot trigger
        // scroll-to-bottom.
        if (!show) {
            aiAnswerModule.setVisibility(View.GONE);
            aiAnswerModule.setOnContentLayoutChangedListener(null);
            return;
        }
        aiAnswerModule.setVisibility(View.VISIBLE);
        aiAnswerModule.setOnContentLayoutChangedListener(contentLayoutChangedTask);
        aiAnswerModule.updateAnswer(searchType, String.valueOf(1));
        boolean hasResults = !resultList.isEmpty();
        // The "more" click listener is passed only when results exist; on the AI-only page the
        // module gets none.
        aiAnswerModule.bind(hasResults, hasResults ? moreClickListener : null, answerModuleListener);
        postLogShowTask();
    }

    /**
     * Does nothing without an activity or a keyword; the click is logged before the detail screen
     * opens.
     */
    private void openAiDetail() {
        FragmentActivity activity = getActivity();
        if (activity == null || TextUtils.isEmpty(searchWord)) {
            return;
        }
        logBriefClick();
        AiFAQsDetailActivity.launchWithQueryType(activity, 5);
    }

    private void openShopNoteCard(@Nullable AiFAQsShopsNoteCard shopNote) {
        FragmentActivity activity = getActivity();
        if (activity == null || shopNote == null) {
            return;
        }
        NoteCardNavigator.openNoteCard(activity, shopNote);
    }

    private void removeOverlayLayout() {
        if (overlayLayout == null) {
            return;
        }
        ViewParent parent = overlayLayout.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(overlayLayout);
        }
        overlayLayout = null;
    }

    /**
     * The overlay is removed on both paths, so calling this with no button still clears an
     * orphaned overlay.
     */
    private void removeBackToBottomView() {
        if (backToBottomView == null) {
            removeOverlayLayout();
            return;
        }
        ViewParent parent = backToBottomView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(backToBottomView);
        }
        backToBottomView = null;
        removeOverlayLayout();
    }

    /**
     * Runs when the AI content layout changes. Off the AI-only page it re-pins the list and hides
     * the button; otherwise it follows the new content only if the list is pinned.
     */
    private void refreshUpdateStatic() {
        if (!isAiVisible()) {
            shouldScrollToBottom = true;
            updateBackToBottomView();
            return;
        }
        scheduleScrollToBottom(false);
    }

    /**
     * immediate bypasses the pin check and is used by the button tap. The scroll is posted so it
     * runs after the layout pass that measured the new content.
     */
    private void scheduleScrollToBottom(boolean immediate) {
        if (recyclerView == null) {
            return;
        }
        if (!immediate && !shouldScrollToBottom) {
            return;
        }
        recyclerView.post(() -> scrollToBottomIfNeeded(immediate));
    }

    private void scrollToBottomIfNeeded(boolean immediate) {
        if (recyclerView != null && isAiVisible()) {
            boolean pinned = immediate || shouldScrollToBottom;
            if (pinned) {
                // Without immediate it scrolls only when there is still room below; scrollBy with
                // the full content range is large enough to reach the end, because RecyclerView
                // stops at its last item.
                boolean shouldScroll = immediate || recyclerView.canScrollVertically(1);
                if (shouldScroll) {
                    recyclerView.scrollBy(0, recyclerView.computeVerticalScrollRange());
                }
            }
            updateBackToBottomView();
            return;
        }
        updateBackToBottomView();
    }

    /**
     * Also creates the button lazily on first use. It is shown only on the AI-only page, while
     * unpinned, with content still below.
     */
    private void updateBackToBottomView() {
        ensureBackToBottomView();
        if (backToBottomView == null) {
            return;
        }
        boolean shouldShow = isAiVisible() && !shouldScrollToBottom && recyclerView != null
                && recyclerView.canScrollVertically(1);
        backToBottomView.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Walks up from the RecyclerView to rootView or centerContainer and keeps the last frame-like
     * ancestor met, so the outermost one wins. Example: list, FrameLayout, LinearLayout, then a
     * ConstraintLayout centerContainer returns centerContainer.
     */
    @Nullable
    private ViewGroup findOverlayParent() {
        ViewGroup frameLayout = null;
        for (ViewGroup current = recyclerView; current != null; current = current != rootView ? current : null) {
            ViewParent parent = current.getParent();
            if (!(parent instanceof ViewGroup)) {
                break;
            }
            current = (ViewGroup) parent;
            if (isFrameLikeLayout(current)) {
                frameLayout = current;
            }
            if (current == rootView || current == centerContainer) {
                break;
            }
        }
        if (frameLayout != null) {
            return frameLayout;
        }
        if (centerContainer instanceof ViewGroup && isFrameLikeLayout(centerContainer)) {
            return centerContainer;
        }
        if (rootView instanceof ViewGroup && isFrameLikeLayout((ViewGroup) rootView)) {
            return (ViewGroup) rootView;
        }
        return null;
    }

    /**
     * These parents let a MATCH_PARENT child be drawn over its siblings instead of being stacked
     * after them.
     */
    private boolean isFrameLikeLayout(ViewGroup viewGroup) {
        return viewGroup instanceof FrameLayout || viewGroup instanceof RelativeLayout
                || viewGroup instanceof ConstraintLayout;
    }

    /**
     * Not clickable or focusable, so touches outside the button fall through to the list. It is
     * added last and brought to front so it draws above the list.
     */
    @Nullable
    private FrameLayout ensureOverlayLayout() {
        if (overlayLayout != null) {
            return overlayLayout;
        }
        ViewGroup parent = findOverlayParent();
        if (parent == null || getContext() == null) {
            return null;
        }
        overlayLayout = new FrameLayout(getContext());
        overlayLayout.setClickable(false);
        overlayLayout.setFocusable(false);
        overlayLayout.setLayoutParams(createOverlayLayoutParams(parent));
        parent.addView(overlayLayout);
        overlayLayout.bringToFront();
        return overlayLayout;
    }

    /**
     * Params are created for the parent's own type so the overlay fills it; other parents get
     * plain ViewGroup params.
     */
    private ViewGroup.LayoutParams createOverlayLayoutParams(ViewGroup parent) {
        if (parent instanceof FrameLayout) {
            return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (parent instanceof RelativeLayout) {
            return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (parent instanceof ConstraintLayout) {
            return new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Starts hidden; a tap re-pins the list and scrolls at once, even when canScrollVertically
     * would say there is nothing left.
     */
    private void ensureBackToBottomView() {
        if (backToBottomView != null) {
            return;
        }
        FrameLayout layout = ensureOverlayLayout();
        if (layout == null || getContext() == null) {
            return;
        }
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.ai_faqs_icon_back_to_bottom);
        imageView.setVisibility(View.GONE);
        imageView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                shouldScrollToBottom = true;
                scheduleScrollToBottom(true);
            }
        });
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Placed at bottom center, 74dp above the overlay's bottom edge.
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp.bottomMargin = DensityUtils.dipToPx(getContext(), 74.0F);
        layout.addView(imageView, lp);
        layout.bringToFront();
        backToBottomView = imageView;
    }

    /**
     * True only for the AI-only page: the list is on screen, there are no results, the AI feature
     * is on, and the module reports itself unclamped. Any result row turns off pinning and the
     * button.
     */
    private boolean isAiVisible() {
        if (recyclerView == null) {
            return false;
        }
        if (!recyclerView.isShown()) {
            return false;
        }
        if (aiAnswerModule == null || resultAdapter == null) {
            return false;
        }
        if (!resultList.isEmpty() || !resultAdapter.isFeatureOn()) {
            return false;
        }
        return aiAnswerModule.isUnclamped();
    }

    /**
     * query_text falls back to the search word when the helper has no current question, and empty
     * values are left out. Without a latest message, status is reported as 2 and both ids are
     * empty.
     */
    private HashMap<String, String> buildLogParams(boolean includeStatus) {
        AiFaqsDataHelper helper = AiFaqsDataHelper.INSTANCE;
        AiFAQsMessage latest = helper.getLatestMessage();
        String sessionId = helper.getSessionId2();
        String queryId = latest == null ? "" : latest.getAnswer().getRequestId();
        String requestId = latest == null ? "" : latest.getAnswer().getAiRequestId();
        String queryText = helper.getCurrentQuestion();
        if (TextUtils.isEmpty(queryText)) {
            queryText = searchWord;
        }
        int status = latest == null ? 2 : latest.getAnswer().getRenderStatus();
        HashMap<String, String> params = new HashMap<>(6);
        if (includeStatus) {
            params.put("status", String.valueOf(status));
        }
        if (!TextUtils.isEmpty(sessionId)) {
            params.put("session_id", sessionId);
        }
        if (!TextUtils.isEmpty(queryId)) {
            params.put("query_id", queryId);
        }
        if (!TextUtils.isEmpty(requestId)) {
            params.put("request_id", requestId);
        }
        if (!TextUtils.isEmpty(queryText)) {
            params.put("query_text", queryText);
        }
        return params;
    }

    /**
     * Each cheap check runs before the geometry check; the brief counts as shown only when part of
     * the module is actually on screen with a positive height.
     */
    private boolean isBriefVisible() {
        if (!isVisibleToUser()) {
            return false;
        }
        if (getContext() == null || recyclerView == null) {
            return false;
        }
        if (resultAdapter == null || aiAnswerModule == null) {
            return false;
        }
        if (!resultAdapter.isFeatureOn()) {
            return false;
        }
        if (aiAnswerModule.getVisibility() != View.VISIBLE || !aiAnswerModule.isShown()) {
            return false;
        }
        String sid = searchId == null ? "" : searchId.trim();
        if (TextUtils.isEmpty(sid)) {
            return false;
        }
        Rect aiRect = new Rect();
        return aiAnswerModule.getGlobalVisibleRect(aiRect) && aiRect.height() > 0;
    }

    private void logBriefShowEvent() {
        logBriefShow();
    }

    /**
     * Reported with status; the click event below omits status.
     */
    private void logBriefShow() {
        if (!isBriefVisible()) {
            return;
        }
        HashMap<String, String> params = buildLogParams(true);
        Analytics.getInstance().createEventBuilderForPage(getContext(),
                "consume", "AI_QA_brief_show")
                .setEventType("3")
                .setPageId(getCurrentPageId())
                .setPageData(getCurrentPageData())
                .setAdditionalParams(params)
                .report();
    }

    private void logBriefClick() {
        if (getContext() == null) {
            return;
        }
        Analytics.getInstance().createEventBuilderForPage(getContext(),
                "consume", "AI_QA_brief_click")
                .setEventType("1")
                .setPageId(getCurrentPageId())
                .setPageData(getCurrentPageData())
                .setAdditionalParams(buildLogParams(false))
                .report();
    }

    /**
     * Logged only for items with a non-zero lottery status. Any non-video item is treated as
     * image-text, and an id of 0 skips the event.
     */
    private void logRaffleShow(TimelineItemResp timeLineItemResp) {
        if (timeLineItemResp == null) {
            return;
        }
        long contentId = 0;
        if (timeLineItemResp.isItemTypeVideo()) {
            DataHomeVideoContent videoResp = timeLineItemResp.getVideoResp();
            if (videoResp != null && videoResp.getLotteryStatus() != 0) {
                contentId = videoResp.getId();
            }
        } else {
            DataImgTxtResp imgTxtResp = timeLineItemResp.getImgTxtResp();
            if (imgTxtResp != null && imgTxtResp.getLotteryStatus() != 0) {
                contentId = imgTxtResp.getId();
            }
        }
        if (contentId == 0) {
            return;
        }
        HashMap<String, String> params = new HashMap<>(2);
        params.put("dynamic", String.valueOf(contentId));
        Analytics.getInstance().createEventBuilderForPage(getContext(),
                "default",
                "raffle_marking_show")
                .setEventType("3")
                .setParams(params)
                .report();
    }

    /**
     * The provider status is read once and cached. The first call with a false status marks it
     * true, refreshes the provider and shows the success dialog; later calls only toast, so the
     * dialog appears at most once per fragment instance.
     */
    private void toggleIpSubscribe() {
        if (ipSubscribed == null) {
            ipSubscribed = ProviderHolder.INSTANCE.getStatus();
        }
        if (Boolean.TRUE.equals(ipSubscribed)) {
            ToastUtils.showReplacingCentered(getString(R.string.search_ip_subscribe_success));
        } else {
            ipSubscribed = true;
            ProviderHolder.INSTANCE.refresh();
            showSubscribeSuccessDialog();
        }
    }

    /**
     * If the presenter reports the IP as already subscribed, the tap asks to cancel. Otherwise a
     * logged-in user subscribes, and a guest is sent to the launch page.
     */
    private void onSubscribeClick() {
        if (isSharedPageMode()) {
            showCancelSubscribeDialog();
            return;
        }
        if (LoginInfoManager.getInstance().isLogin()) {
            requestSubscribe(true);
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                JumpServiceLocator.getInstance().getAppJumpService().openLaunchPage(activity, true);
            }
        }
    }

    /**
     * Returns the presenter's subscribed flag, and false when the presenter is not a
     * CombineResultPresenter.
     */
    private boolean isSharedPageMode() {
        if (getPresenter() instanceof CombineResultPresenter) {
            return ((CombineResultPresenter) getPresenter()).isIpSubscribed();
        }
        return false;
    }

    /**
     * Passes the presenter's current IP id, which may be null.
     */
    private void requestSubscribe(boolean isSubscribe) {
        if (getPresenter() instanceof CombineResultPresenter) {
            ((CombineResultPresenter) getPresenter()).subscribeIp(getPresenterId(), isSubscribe);
        }
    }

    private Long getPresenterId() {
        if (getPresenter() instanceof CombineResultPresenter) {
            return ((CombineResultPresenter) getPresenter()).getIpId();
        }
        return null;
    }

    private void notifySubscribeState(boolean isSubscribe) {
        if (getPresenter() instanceof CombineResultPresenter) {
            ((CombineResultPresenter) getPresenter()).setIpSubscribed(isSubscribe);
        }
    }

    private void onSubscribeConfirmed(View v) {
        requestSubscribe(false);
    }

    /**
     * Does nothing without a context; outside touches do not dismiss the dialog, and only confirm
     * sends the unsubscribe.
     */
    private void showCancelSubscribeDialog() {
        if (getContext() == null) {
            return;
        }
        CommonUseDialog dialog = new CommonUseDialog(getContext());
        dialog.setTitleIntRes(R.string.search_my_ip_cancel_title);
        dialog.setTitleTextBold(true);
        dialog.setMessge(R.string.search_my_ip_cancel_content);
        dialog.setCancelBtnText(R.string.base_gift_waken_cancel_text);
        dialog.setConfirmBtnText(R.string.common_confirm_text);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setConfirmClickListener(this::onSubscribeConfirmed);
        dialog.show();
    }

    /**
     * Skipped when the activity is gone or destroyed, so a late result does not show a dialog on a
     * dead window.
     */
    private void showSubscribeSuccessDialog() {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        CommonUseDialog dialog = new CommonUseDialog(getActivity());
        dialog.setTitleIntRes(R.string.search_ip_subscribe_success_title);
        dialog.setMessge(R.string.search_ip_subscribe_success_content);
        dialog.setTitleTextBold(true);
        dialog.justShowConfirmBtn();
        dialog.setConfirmBtnText(R.string.i_know);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * A separate event for a best card's CV users. It uses a raw map because it mixes String
     * values with the user list.
     */
    private void logBestCardShow(long id, int type, int bestType, List<Object> users) {
        HashMap params = new HashMap<>(6);
        params.put("search_word", searchWord);
        params.put("search_type", searchType);
        params.put("module_type", String.valueOf(bestType));
        params.put("biz_type", String.valueOf(type));
        params.put("content_id", String.valueOf(id));
        params.put("contentArray", users);
        Analytics.getInstance().createEventBuilderForPage(getContext(),
                "consume", "best_card_content_show")
                .setEventType("3")
                .setPageId(getCurrentPageId())
                .setParams(params)
                .report();
    }
}
