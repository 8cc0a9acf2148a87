/*
 * Lets the user pick a radio drama for a new video and returns it to the caller as the activity
 * result. On creation it builds the views, wires listeners, adds a SearchRadioResultFragment to
 * the result container and records a page show event. Pull-to-refresh reloads the default list
 * through the presenter. Submitting a keyword hands the search to the fragment and reveals its
 * container, and clearing the text resets and hides it again. Tapping a drama, in the list or in
 * the fragment, sets RESULT_OK with id, title, cover and business type extras and finishes.
 */
package com.solrino.video.publish.tag;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.OnAdapterItemClickListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.KeyboardUtils;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.video.DataIconExplain;
import com.solrino.video.R;

import java.util.List;

/**
 * 创建视频选择短剧/广播剧
 */
public class PublishRadioTagSelectActivity extends BaseMVPActivity<RadioTagPresenter> implements RadioTagView,
        TextWatcher, View.OnClickListener, TextView.OnEditorActionListener, SwipeRefreshListener {

    private ImageView cancelSearchButton;
    private TextView searchButton;
    private EditText searchInput;
    private ImageView backButton;
    private SearchRadioResultFragment searchResultFragment;
    private FrameLayout searchResultContainer;
    private Group clearGroup;
    private TextView tipsText;
    private ImageView tipsIcon;
    /**
     * Set from the icon explanation; taps on the tips text or icon open it only when it is
     * non-empty.
     */
    private String jumpUrl;
    /**
     * Holds the last submitted keyword after trimming; the cancel button clears it.
     */
    private String searchKeyword = "";
    private ViewStub emptyViewStub;
    private View emptyView;
    private SwipeToLoadLayout refreshLayout;
    private RecyclerView recyclerView;
    private RadioSearchAdapter adapter;
    /**
     * The request code and extra keys are shared with SearchRadioResultFragment, which fills the
     * same extras when a search result is picked.
     */
    public static final int REQUEST_CODE = 1;
    public static final String EXTRA_RADIO_ID = "key_radio_id";
    public static final String EXTRA_RADIO_TITLE = "key_radio_title";
    public static final String EXTRA_RADIO_COVER = "key_radio_cover";
    public static final String EXTRA_RADIO_BIZ_TYPE = "key_radio_biz_type";

    /**
     * The context must be an Activity, because it is cast in order to start this screen for a
     * result. When it also provides a page id, that id is sent as the source page extra.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, PublishRadioTagSelectActivity.class);
        if (context instanceof uxa.UxaPageProvider) {
            intent.putExtra("key_source_page", ((uxa.UxaPageProvider) context).getUxaPageId());
        }
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.video_activity_publish_tag_select);
        // initView must run before initListener, which uses the views that initView looks up.
        initView();
        initListener();
        // 加载结果界面
        showSearchResult();
        // The event carries the current page id and the source page id, both read through getUI,
        // which returns this activity.
        trackPageShow();
    }

    private void showSearchResult() {
        // The fragment is created and added only once; later calls keep the existing instance.
        if (null == searchResultFragment) {
            searchResultFragment = new SearchRadioResultFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_search_result, searchResultFragment);
            // The commit runs asynchronously, so the fragment is not yet added right after this
            // call. Until it is, hideSearchResult leaves the container alone.
            transaction.commit();
        }
    }

    private void trackPageShow() {
        AnalyticsTracker.trackWithParams(this,
                "default", "choose_radio_page_show",
                "7", null, getUI().getCurrentPageId(), getUI().getSourcePageId());
    }

    private void initListener() {
        searchInput.addTextChangedListener(this);
        searchInput.setOnEditorActionListener(this);
        backButton.setOnClickListener(this);
        cancelSearchButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        tipsText.setOnClickListener(this);
        tipsIcon.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Starts the layout in the refreshing state; overRefreshAndLoadMore is what switches it
        // off.
        refreshLayout.setRefreshing(true);
    }

    private void initView() {
        cancelSearchButton = findViewById(R.id.cancel_radio_search);
        searchButton = findViewById(R.id.tv_radio_search);
        searchInput = findViewById(R.id.et_search_input);
        backButton = findViewById(R.id.back_radio_search);
        searchResultContainer = findViewById(R.id.fl_search_result);
        clearGroup = findViewById(R.id.group_clear_flag);
        tipsText = findViewById(R.id.tips_radio_search);
        tipsIcon = findViewById(R.id.icon_tips_radio_search);
        emptyViewStub = findViewById(R.id.empty_view_stub);
        refreshLayout = findViewById(R.id.swipe_to_load_layout);
        recyclerView = findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created only if missing, but it is attached to the list every time.
        if (adapter == null) {
            adapter = new RadioSearchAdapter(this);
            adapter.setFooterListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick2(BaseRecyclerAdapter adapter, View view, int position) {
                  // Reads the tapped drama through the outer adapter field, not the callback's
                  // adapter parameter; a null item ends the tap without a result.
                  DataRadioDrama item = PublishRadioTagSelectActivity.this.adapter.getItem(position);
                  if (item == null) {
                      return;
                  }
                  Intent intent = new Intent();
                  intent.putExtra(EXTRA_RADIO_ID, item.getRadioDramaId());
                  intent.putExtra(EXTRA_RADIO_TITLE, item.getTitle());
                  intent.putExtra(EXTRA_RADIO_COVER, item.getCoverPic());
                  intent.putExtra(EXTRA_RADIO_BIZ_TYPE, item.getBizType());
                  // The caller reads back RESULT_OK together with these four extras.
                  setResult(RESULT_OK, intent);
                  finish();
                }
            });
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text, whether deleted by the user or set by the cancel button, hides the clear
        // controls. It also empties the fragment's list and empty view and hides the result
        // container.
        if (TextUtils.isEmpty(s)) {
            clearGroup.setVisibility(View.GONE);
            if (null != searchResultFragment) {
                // 清空数据
                searchResultFragment.resetView();
                hideSearchResult();
            }
        } else {
            // The clear controls are set visible only when they are not visible already.
            if (clearGroup.getVisibility() != View.VISIBLE) {
                clearGroup.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public String getCurrentPageId() {
        return "choose_radio_page";
    }

    @Override
    protected RadioTagPresenter createPresenter() {
        return new RadioTagPresenter();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks are routed by view id, because one listener serves all five views.
        if (id == R.id.back_radio_search) {
            finish();
        } else if (id == R.id.cancel_radio_search) {
            // setText fires afterTextChanged with empty text right away, which resets the fragment
            // before the keyword is cleared below.
            searchInput.setText("");
            // 清空当前搜索内容
            searchKeyword = "";
            // 同时隐藏搜索结果
            hideSearchResult();
        } else if (id == R.id.tv_radio_search) {
            submitSearch();
        } else if (id == R.id.tips_radio_search || id == R.id.icon_tips_radio_search) {
            // Without a jump URL from showIconExplain, taps on the tips do nothing.
            if (!TextUtils.isEmpty(jumpUrl)) {
                RouteUtils.openUrl(PublishRadioTagSelectActivity.this, jumpUrl);
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action submits, but true is returned for every action, so other editor
        // actions are consumed as well.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            submitSearch();
        }
        return true;
    }

    private void submitSearch() {
        // The keyboard is hidden even when the keyword is empty; input of only whitespace trims to
        // empty and just shows a toast.
        KeyboardUtils.hideKeyboard(this, searchInput);
        searchKeyword = searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(searchKeyword)) {
            showToast(getString(R.string.please_input_search_content));
            return;
        }
        // 搜索内容
        performSearch();
    }

    private void performSearch() {
        // searchResultFragment is created in onCreateExecute, so it exists here. It receives the
        // keyword and reloads, and its container is then shown if it was hidden.
        searchResultFragment.searchKeyword(searchKeyword);
        if (searchResultContainer.getVisibility() != View.VISIBLE) {
            searchResultContainer.setVisibility(View.VISIBLE);
        }
    }

    private void hideSearchResult() {
        // The container is hidden only after the fragment is added; before the add commits, this
        // call does nothing.
        if (null != searchResultFragment) {
            if (searchResultFragment.isAdded()) {
                searchResultContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showRadioDramas(List<DataRadioDrama> list) {
        // A null or empty list leaves the current items in place.
        if (list != null && list.size() > 0) {
            adapter.setItems(list);
        }
    }

    @Override
    public void showIconExplain(DataIconExplain iconExplain) {
        // Each part is applied only if present, so text or an icon that is missing keeps its
        // previous content.
        if (null != iconExplain) {
            if (!TextUtils.isEmpty(iconExplain.getContent())) {
                // 展示文本
                tipsText.setText(iconExplain.getContent());
            }

            // The icon is loaded at a height of 19 dp with original size enabled.
            if (!TextUtils.isEmpty(iconExplain.getIconUrl())) {
                // 展示图标
                UxinImageLoader.getInstance().displayWithOptions(tipsIcon,
                        iconExplain.getIconUrl(), ImageLoadOptions.create()
                                .setResizeHeightDp(19)
                                .enableOriginalSize());
            }

            // jumpUrl is replaced even when the new value is empty, and the icon is shown only if
            // there is a link to follow.
            jumpUrl = iconExplain.getJumpUrl();
            // 是否可跳转
            tipsIcon.setVisibility(TextUtils.isEmpty(jumpUrl) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the default drama list through the presenter.
        getPresenter().loadDramaList();
    }

    @Override
    public void overRefreshAndLoadMore() {
        // The null guard makes the call harmless if it arrives before the views are looked up.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showOrHideEmptyView(boolean show) {
        if (show) {
            // The stub is inflated at most once, then cleared, and later calls only toggle
            // emptyView. Hiding before the first show does nothing, because no view exists yet.
            if (emptyViewStub != null && emptyView == null) {
                emptyView = emptyViewStub.inflate();
                emptyViewStub = null;
            }
        }

        if (emptyView != null) {
            emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
