/*
 * Shows a list of suggestions for the word being typed and sends the user onward when one is
 * tapped. setSearchWord asks CorrelationPresenter for data, and the presenter answers through
 * showCorrelationList or clearCorrelation on this view. Words and hints set before onResume are
 * only stored, then replayed once the fragment resumes. Taps on word, user, radio drama and tag
 * rows open the matching screen, tell the CorrelationListener callback about it, and ask the
 * presenter to report the click. Visible-range changes are reported through the presenter as well.
 * The callback must be set before the view is created, because view creation hands the callback's
 * value at that moment to the presenter.
 */
package com.solrino.person.search.correlation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.analytics.AnalyticsTracker;
import com.solrino.base.BasePresenter;
import com.solrino.base.MvpView;
import com.solrino.router.jump.extra.RadioJumpExtra;
import com.solrino.data.common.BizType;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.search.DataSearchCorrelationResp;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.radio.DataWatchProgressInfoResp;
import com.solrino.sharedbox.analytics.ScrollExposureTracker;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.route.RouteManager;
import chat.JumpServiceLocator;
import com.solrino.base.service.ServiceManager;
import com.solrino.base.view.decoration.VerticalSpaceDecoration;
import com.solrino.base.utils.DensityUtils;
import com.solrino.library.view.SafeClickListener;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.personal.homepage.UserProfileActivity;
import com.solrino.utils.ScrollHelper;

import java.util.List;

public class SearchCorrelationFragment extends BaseMVPFragment implements ScrollExposureTracker.ExposureListener, CorrelationAdapter.CorrelationAdapterListener, CorrelationView, ScrollHelper.ScrollCallback {
    private RecyclerView recyclerView;
    private TextView hintView;
    private CorrelationAdapter adapter;
    private int itemSpacing;
    /**
     * Set to true in onResume; until then, word and hint updates are only stored.
     */
    private boolean resumed;
    private String searchWord;
    /**
     * The word last sent to the presenter, used to skip repeats; clearCorrelation resets it so the
     * same word can be requested again.
     */
    private String lastSearchWord;
    private String hintWord;
    /**
     * Set when a word or hint arrives before resume, so that onResume replays them.
     */
    private boolean pendingRefresh;
    private ScrollExposureTracker impressionTracker;
    private ScrollHelper scrollHelper;
    private CorrelationListener callback;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Subclasses can override this to supply another presenter.
     */
    protected CorrelationPresenter newPresenter() {
        return new CorrelationPresenter();
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater,
                                       ViewGroup container,
                                       Bundle savedInstanceState) {
        // Order matters: itemSpacing must be set before initAdapter uses it, and initViews must
        // run before the scroll helper, tracker and adapter, which all use recyclerView.
        View view = inflater.inflate(R.layout.fragment_search_correlation, null);
        initDimensions();
        initViews(view);
        ensureContext();
        initScrollHelper();
        initImpressionTracker();
        initAdapter();
        return view;
    }

    @Override
    protected MvpView getUI() {
        return getUiView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumed is set before the replay so setHintWord and setSearchWord act on the values
        // instead of deferring them again.
        resumed = true;
        if (pendingRefresh) {
            restorePendingSearch();
        }
        AnalyticsTracker.getInstance()
                .createEvent(getContext(), "default", "search_correlation_page_show")
                .setEventType("7")
                .setModule("search")
                .report();
    }

    private void initDimensions() {
        // Rows are spaced 110 dp apart. The presenter gets the callback value held now, so a
        // callback set after view creation is not passed on here.
        itemSpacing = DensityUtils.dp2px(getContext(), 110.0F);
        ((CorrelationPresenter) getPresenter()).setCorrelationListener(callback);
    }

    private void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        hintView = (TextView) view.findViewById(R.id.person_search_hint);
        hintView.setTextColor(ContextCompat.getColor(getContext(), R.color.base_theme_color));
        hintView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (callback != null) {
                    // Tapping the hint starts a search, passing "2" to the listener.
                    callback.startSearch("2");
                }
            }
        });
        hintView.setVisibility(View.VISIBLE);
    }

    private void ensureContext() {
        if (getContext() == null) {
            return;
        }
    }

    private void initScrollHelper() {
        // Any earlier helper is released first, so a recreated view does not leave an old callback
        // attached.
        releaseScrollHelper();
        scrollHelper = new ScrollHelper(getActivity());
        scrollHelper.setCallback(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The listener is told as soon as the user starts dragging the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && callback != null) {
                    callback.onListDragged();
                }
            }
        });
    }

    private void initImpressionTracker() {
        impressionTracker = new ScrollExposureTracker();
        impressionTracker.setListener(this);
        impressionTracker.attachRecyclerView(recyclerView);
    }

    private void initAdapter() {
        adapter = new CorrelationAdapter();
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new VerticalSpaceDecoration(itemSpacing));
    }

    private void restorePendingSearch() {
        // The hint is replayed first, then the word. Since setSearchWord sets the hint from the
        // word, a stored hint "x" with a stored word "ab" ends up showing "ab".
        if (!TextUtils.isEmpty(hintWord)) {
            setHintWord(hintWord);
        }
        if (!TextUtils.isEmpty(searchWord)) {
            setSearchWord(searchWord);
        }
        pendingRefresh = false;
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
        // Before resume the word is only kept, and a later onResume repeats this call.
        if (!resumed) {
            pendingRefresh = true;
            return;
        }
        // A null word, or one equal to the last request, sends nothing; typing "ab" twice makes
        // only one request unless clearCorrelation has run in between.
        if (searchWord == null || searchWord.equals(lastSearchWord)) {
            return;
        }
        setHintWord(searchWord);
        // The list returns to the top before the new request so that new results show from their
        // first row.
        scrollToTop();
        ((CorrelationPresenter) getPresenter()).requestCorrelation(searchWord);
        lastSearchWord = searchWord;
    }

    public void setHintWord(String hintWord) {
        this.hintWord = hintWord;
        if (!resumed) {
            pendingRefresh = true;
            return;
        }
        // The hint text comes from a format string resource filled in with the word.
        hintView.setText(String.format(getContext().getString(R.string.person_search_hint), hintWord));
    }

    private void scrollToTop() {
        if (!resumed) {
            return;
        }
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    private void notifyImpressions() {
        if (impressionTracker == null) {
            return;
        }
        impressionTracker.reportExposure();
    }

    public void setCallback(CorrelationListener callback) {
        this.callback = callback;
    }

    public String getCurrentWord() {
        // Returns an empty string when there is no presenter; otherwise returns the presenter's
        // keyword.
        if (getPresenter() == null) {
            return "";
        }
        return ((CorrelationPresenter) getPresenter()).getKeyword();
    }

    private void notifyWordSelected(String word) {
        if (callback == null) {
            return;
        }
        callback.onItemSelected(word);
    }

    @Override
    public void showCorrelationList(List<DataSearchCorrelationResp> data) {
        if (adapter == null) {
            return;
        }
        // The adapter receives the current word even when the data is null. Null data just clears
        // the list; otherwise the rows are replaced and their exposure is reported.
        adapter.setKeyword(searchWord);
        if (data == null) {
            adapter.clear();
            return;
        }
        adapter.clear();
        adapter.addData(data);
        notifyImpressions();
    }

    @Override
    public void clearCorrelation() {
        if (adapter == null) {
            return;
        }
        adapter.clear();
        // Resetting lastSearchWord lets the next setSearchWord call request the same word again.
        lastSearchWord = null;
    }

    @Override
    public void onWordBarClick(int position) {
        if (adapter == null || adapter.getItem(position) == null) {
            return;
        }
        DataSearchCorrelationResp data = adapter.getItem(position);
        if (data == null) {
            return;
        }
        String word = data.getWordBar();
        if (TextUtils.isEmpty(word)) {
            return;
        }
        if (callback == null) {
            return;
        }
        // Both listener methods receive the word. The reported position is 1-based after the
        // headers: with one header, a tap at position 3 reports "3".
        callback.onWordClick(word);
        notifyWordSelected(word);
        ((CorrelationPresenter) getPresenter()).reportWordClick(word, String.valueOf(position - adapter.getHeaderCount() + 1));
    }

    @Override
    public void onUserClick(int position) {
        if (adapter == null) {
            return;
        }
        DataSearchCorrelationResp data = adapter.getItem(position);
        if (data == null) {
            return;
        }
        DataLogin userResp = data.getUserResp();
        if (userResp == null) {
            return;
        }
        DataLiveRoomInfo liveInfo = data.getRoomResp();
        // A user who has room info opens that live room; a user without it opens their profile
        // page.
        if (liveInfo != null) {
            JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(
                    getContext(),
                    getCurrentPageId(),
                    liveInfo.getRoomId(),
                    17021L
            );
        } else {
            UserProfileActivity.launch(getActivity(), userResp.getUid());
        }
        // The nickname is passed on as the chosen word, and the click is reported with the same
        // 1-based position as word taps.
        notifyWordSelected(userResp.getNickname());
        ((CorrelationPresenter) getPresenter()).reportUserClick(userResp, liveInfo, position - adapter.getHeaderCount() + 1);
    }

    @Override
    public void onRadioDramaClick(int position) {
        if (adapter == null) {
            return;
        }
        DataSearchCorrelationResp data = adapter.getItem(position);
        if (data == null) {
            return;
        }
        DataRadioDrama radioDrama = data.getRadioDramaResp();
        if (radioDrama == null) {
            return;
        }
        // Playback resumes from saved progress only for RADIO_DRAMA biz type with a non-zero last
        // watched set. The progress is saved first, then that set is opened; otherwise the player
        // opens on the drama.
        if (data.getBizType() == BizType.RADIO_DRAMA.getCode()
                && radioDrama.getWatchProgressInfoResp() != null
                && radioDrama.getWatchProgressInfoResp().getLastWatchSetId() != 0) {
            DataWatchProgressInfoResp progressInfoResp = radioDrama.getWatchProgressInfoResp();
            ServiceManager.getInstance().getRadioService().saveWatchProgress(
                    progressInfoResp.getLastWatchSetId(),
                    progressInfoResp.getLastWatchProgress()
            );
            RadioJumpExtra extras = RadioJumpExtra.build().setBizType(radioDrama.getBizType());
            JumpServiceLocator.getInstance().getRadioJumpService().openRadioWithExtra(
                    getContext(),
                    getCurrentPageId(),
                    progressInfoResp.getLastWatchSetId(),
                    radioDrama.getRadioDramaId(),
                    extras
            );
        } else {
            JumpServiceLocator.getInstance().getRadioJumpService().openRadioPlayer(getActivity(), radioDrama.getRadioDramaId(), false, radioDrama.getBizType());
        }
        notifyWordSelected(radioDrama.getTitle());
        ((CorrelationPresenter) getPresenter()).reportRadioDramaClick(radioDrama, position - adapter.getHeaderCount() + 1);
    }

    @Override
    public void onTagClick(int position) {
        if (adapter == null || adapter.getItem(position) == null) {
            return;
        }
        DataSearchCorrelationResp data = adapter.getItem(position);
        if (data == null) {
            return;
        }
        DataTag tag = data.getTagResp();
        if (tag == null) {
            return;
        }
        // A tag tap opens the tag detail page, then passes the tag name on as the chosen word.
        RouteManager.getInstance().getTagRouter().openTagDetail(getActivity(), tag.getId());
        notifyWordSelected(tag.getName());
        ((CorrelationPresenter) getPresenter()).reportTagClick(tag, position - adapter.getHeaderCount() + 1);
    }

    @Override
    public void onVisibleRangeChanged(int startIndex, int endIndex) {
        // The listener is told first, then the presenter reports the range using the adapter's
        // rows.
        if (callback != null) {
            callback.onItemsExposed();
        }
        ((CorrelationPresenter) getPresenter()).reportExposure(adapter, startIndex, endIndex);
    }

    @Override
    public void onScrollVisibilityChanged(boolean visible, int scrollY) {
        // The presenter is told the page is visible only after the fragment has resumed.
        if (!resumed) {
            return;
        }
        if (visible) {
            ((CorrelationPresenter) getPresenter()).onPageVisible();
        }
    }

    private void releaseScrollHelper() {
        if (scrollHelper != null) {
            // The callback is detached before release so the helper cannot call back into this
            // fragment afterwards.
            scrollHelper.setCallback((ScrollHelper.ScrollCallback) null);
            scrollHelper.release();
            scrollHelper = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the helper and dropping the callback stops later calls to a listener that may
        // no longer exist.
        releaseScrollHelper();
        callback = null;
    }

    /**
     * Subclasses can override this to supply a different view for the presenter.
     */
    protected CorrelationView getUiView() {
        return this;
    }
}
