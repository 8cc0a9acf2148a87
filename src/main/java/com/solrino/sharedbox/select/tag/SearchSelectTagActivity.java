/*
 * Lets the user pick a group from the joined-group tags, the recommended tags or search results,
 * and returns the pick to the caller. Setup runs in order: layout, view lookup, listeners, then
 * data, which asks SearchTagPresenter for joined groups. The presenter answers through the
 * SearchSelectTagView callbacks. An IME search sends the space-stripped input to the presenter,
 * and load more calls refreshSearch. Results fill a RecyclerView, or the empty view when there are
 * none. Scrolling either list fades in the search header, and every pick ends in finishWithGroup,
 * which sets RESULT_OK with the group and closes the screen.
 */
package com.solrino.sharedbox.select.tag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import account.ServiceHub;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.group.DataGroup;
import com.solrino.data.group.DataGroupTagList;
import com.solrino.data.home.tag.DataTag;
import com.solrino.sharedbox.R;
import com.solrino.ui.scrollview.UxinScrollView;
import com.solrino.ui.taglist.FlowTagLayout;

import java.util.List;

public class SearchSelectTagActivity extends BaseMVPActivity<SearchTagPresenter>
        implements View.OnClickListener, SearchSelectTagView, TextWatcher, TextView.OnEditorActionListener,
        OnLoadMoreListener, SearchGroupAdapter.OnGroupClickListener {
    public static final String TAG = "Android_SearchSelectTagActivity";
    public static final String EXCEPTION_TAG = "SearchSelectTagActivity_tag_exception";
    /**
     * Key under which finishWithGroup stores the picked DataGroup as a Serializable in the result
     * Intent's extras.
     */
    public static final String TAG_RESULT_KEY = "tag_result_key";

    private EditText searchInput;
    private View clearButton, cancelButton;
    private SwipeToLoadLayout swipeLayout;
    private RecyclerView resultRecycler;
    private SearchGroupAdapter resultAdapter;
    private FlowTagLayout myGroupTagLayout, recommendTagLayout;
    private TagGroupAdapter myGroupAdapter, recommendAdapter;
    private View emptySearchView, emptyJoinedView;
    private UxinScrollView scrollView;
    /**
     * Last absolute offset passed to updateHeaderFade; resetScroll sets it back to 0.
     */
    private int scrollY;
    /**
     * Pixel distance over which the header goes from transparent to opaque. initData sets it from
     * 44 dp, and it stays 0 until then.
     */
    private float fadeDistance;
    private View searchEditZone, inputBackground;
    /**
     * Hides the soft keyboard for the search input's window; showKeyboardDelayed posts it 100 ms
     * after a search is submitted.
     */
    private Runnable showKeyboardTask = new Runnable() {
        @Override
        public void run() {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    };

    /**
     * The caller gets the picked group back in onActivityResult with this requestCode, as
     * RESULT_OK with the group under TAG_RESULT_KEY.
     */
    public static void launchForResult(Activity act, int requestCode) {
        Intent intent = new Intent(act, SearchSelectTagActivity.class);
        act.startActivityForResult(intent, requestCode);
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // The layout must be set first because initView looks the views up in it, and initListener
        // dereferences those views. initData comes last: it creates the adapters before asking the
        // presenter for joined groups.
        setContentView(R.layout.activity_search_select_tag);
        initView();
        initListener();
        initData();
    }

    @Override
    protected SearchTagPresenter createPresenter() {
        return new SearchTagPresenter();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_search_clear_content) {
            // Clearing the text also triggers afterTextChanged, which hides this clear button
            // because the input is now empty.
            searchInput.setText("");
            hideSearchResult();
            resetScroll();
        } else if (id == R.id.tv_search_cancel) {
            finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only toggles the clear button; typing never starts a search, which waits for the IME
        // search action.
        if (TextUtils.isEmpty(s.toString())) {
            clearButton.setVisibility(View.GONE);
        } else if (clearButton.getVisibility() != View.VISIBLE) {
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Spaces are removed after trimming, e.g. "  red cat " becomes "redcat". An empty
            // result is still passed to the presenter.
            String key = searchInput.getText().toString().trim().replaceAll(" ", "");
            getPresenter().search(key);
            showKeyboardDelayed();
        }
        // Returns true for every action, so the editor event is consumed even when it is not a
        // search.
        return true;
    }

    @Override
    public void onLoadMore() {
        getPresenter().refreshSearch();
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        if (swipeLayout != null) {
            // Stops any running load-more spinner before switching the feature, so the indicator
            // doesn't stay on when load more is turned off.
            swipeLayout.setLoadingMore(false);
            swipeLayout.setLoadMoreEnabled(enable);
        }
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    private void initView() {
        searchInput = findViewById(R.id.et_search_input);
        clearButton = findViewById(R.id.iv_search_clear_content);
        cancelButton = findViewById(R.id.tv_search_cancel);
        swipeLayout = findViewById(R.id.stl_searc_result);
        resultRecycler = findViewById(R.id.swipe_target);
        resultRecycler.setLayoutManager(new LinearLayoutManager(this));
        myGroupTagLayout = findViewById(R.id.fl_my_group);
        recommendTagLayout = findViewById(R.id.fl_recommend_tags);
        emptySearchView = findViewById(R.id.search_empty_view);
        emptyJoinedView = findViewById(R.id.joined_group_empty_view);
        emptySearchView.setBackgroundResource(R.color.white);
        emptyJoinedView.setBackgroundResource(R.color.white);

        // Only the search empty view's icon and the joined empty view's text are customised here.
        ImageView emptyIcon = emptySearchView.findViewById(R.id.empty_icon);
        emptyIcon.setImageResource(R.drawable.icon_empty_search_results);
        TextView emptyTv = emptyJoinedView.findViewById(R.id.empty_tv);
        emptyTv.setText(getString(R.string.select_group_no_joined_group));
        scrollView = findViewById(R.id.sl_recommend_and_joined_group);
        searchEditZone = findViewById(R.id.bg_search_edit_zone);
        inputBackground = findViewById(R.id.bg_input);
    }

    private void initData() {
        myGroupAdapter = new TagGroupAdapter(this);
        myGroupAdapter.setListener(new TagGroupAdapter.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int pos) {
                DataGroup data = myGroupAdapter.getItem(pos);
                // Id -1 is the load-more placeholder appended in showMyGroups. Tapping it fetches
                // more joined groups instead of returning a group.
                if (data.getId() == -1) {
                    getPresenter().loadMoreJoinedGroups();
                } else {
                    finishWithGroup(data);
                }
            }
        });
        myGroupTagLayout.setTagAdapter(myGroupAdapter);
        recommendAdapter = new TagGroupAdapter(this);
        recommendAdapter.setListener(new TagGroupAdapter.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int pos) {
                // Recommended tags have no placeholder case; any tap returns that group.
                DataGroup data = recommendAdapter.getItem(pos);
                finishWithGroup(data);
            }
        });
        recommendTagLayout.setTagAdapter(recommendAdapter);
        // The adapters must exist before this call, since showMyGroups hides the layout and
        // returns while myGroupAdapter is null.
        getPresenter().loadJoinedGroups();
        fadeDistance = DensityUtils.dp2px(this, 44.0F);
    }

    private void initListener() {
        searchInput.addTextChangedListener(this);
        searchInput.setOnEditorActionListener(this);
        clearButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Pull to refresh stays off. Load more stays off until the presenter enables it through
        // setLoadMoreEnable.
        swipeLayout.setRefreshEnabled(false);
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadMoreEnabled(false);
        swipeLayout.setOnLoadMoreListener(this);
        // The tag scroll view and the result list drive the same header fade, each with its own
        // vertical offset.
        scrollView.setScrollViewListener(new UxinScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(UxinScrollView s, int l, int t, int oldl, int oldt) {
                SearchSelectTagActivity.this.updateHeaderFade(t);
            }
        });
        resultRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // computeVerticalScrollOffset gives the list's absolute offset rather than the dy
                // delta, which is what updateHeaderFade expects.
                SearchSelectTagActivity.this.updateHeaderFade(recyclerView.computeVerticalScrollOffset());
            }
        });
    }

    @Override
    public void showEmptyState(boolean empty) {
        // Every call stops the load-more spinner and makes the results container visible, whether
        // or not there are results.
        swipeLayout.setLoadingMore(false);
        if (empty) {
            emptySearchView.setVisibility(View.VISIBLE);
            if (resultAdapter != null) {
                // Drops the previous results so the list is empty while the empty view shows.
                resultAdapter.clearItems();
            }
        } else {
            emptySearchView.setVisibility(View.GONE);
        }
        swipeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRecommendTags(List<DataTag> tags) {
        resetScroll();
        // A null list and an empty list both show the empty state. A non-empty list creates the
        // result adapter on the first hit only and reuses it through setItems afterwards.
        if (tags == null) {
            showEmptyState(true);
            return;
        }
        if (tags.size() > 0) {
            showEmptyState(false);
            if (resultAdapter == null) {
                resultAdapter = new SearchGroupAdapter(this);
                resultAdapter.setClickListener(this);
                resultRecycler.setAdapter(resultAdapter);
            }
            resultAdapter.setItems(tags);
        } else {
            showEmptyState(true);
        }
    }

    @Override
    public void showMyGroups(DataGroupTagList groups) {
        if (myGroupAdapter == null || groups == null) {
            myGroupTagLayout.setVisibility(View.GONE);
            return;
        }
        // The response's list is modified in place: the placeholder is appended to it before it
        // reaches the adapter.
        List<DataGroup> groupList = groups.getGroupList();
        if (groupList != null && groupList.size() > 0) {
            if (groups.myGroupIsMore()) {
                // placeholder entry with id -1 acts as the "load more" tag
                DataGroup group = new DataTag();
                group.setName(getString(R.string.select_tag_load_more));
                group.setId(-1);
                groupList.add(group);
            }
            // For a later page, the adapter's last entry is removed before the new groups are
            // appended; that entry is the -1 placeholder when the earlier page had more. Example:
            // adapter [A, B, more] plus page [C, more] gives [A, B, C, more].
            int lastTagIndex = myGroupAdapter.getCount();
            if (lastTagIndex > 0) {
                myGroupAdapter.removeItem(lastTagIndex - 1);
                myGroupAdapter.getItems().addAll(groupList);
                myGroupAdapter.notifyDataSetChanged();
            } else {
                // On the first page, the list replaces the adapter's contents.
                myGroupAdapter.setItems(groupList);
            }
            myGroupTagLayout.setVisibility(View.VISIBLE);
        } else {
            myGroupTagLayout.setVisibility(View.GONE);
        }
    }

    private void showKeyboardDelayed() {
        // Removing any pending run first means that several searches within 100 ms schedule only
        // one hide.
        searchInput.removeCallbacks(showKeyboardTask);
        searchInput.postDelayed(showKeyboardTask, 100);
    }

    private void showSearchResult() {
        if (swipeLayout.getVisibility() != View.VISIBLE) {
            swipeLayout.setVisibility(View.VISIBLE);
        }
    }

    private void hideSearchResult() {
        // The empty search view is hidden together with the results, but only when the results
        // were visible.
        if (swipeLayout.getVisibility() == View.VISIBLE) {
            swipeLayout.setVisibility(View.GONE);
            emptySearchView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setJoinedGroupsVisible(boolean hasItems) {
        // Exactly one of the joined-group tags and their empty view is shown.
        if (hasItems) {
            myGroupTagLayout.setVisibility(View.VISIBLE);
            emptyJoinedView.setVisibility(View.GONE);
        } else {
            myGroupTagLayout.setVisibility(View.GONE);
            emptyJoinedView.setVisibility(View.VISIBLE);
        }
    }

    public void resetScroll() {
        // Sets both header backgrounds fully transparent, which matches a scroll offset of 0.
        scrollY = 0;
        searchEditZone.setAlpha(0f);
        inputBackground.setAlpha(0f);
    }

    public void updateHeaderFade(int dy) {
        // The argument is an absolute offset, not a delta. Alpha grows linearly and is capped at
        // 1: with fadeDistance 132 px, an offset of 66 gives 0.5 and an offset of 300 gives 1.
        scrollY = dy;
        float val = scrollY * 1.0f / fadeDistance;
        float al = val > 1f ? 1f : val;
        searchEditZone.setAlpha(al);
        inputBackground.setAlpha(al);
    }

    public void finishWithGroup(DataGroup data) {
        // finish sits in the finally block so the screen closes even if building the result fails.
        // That failure is reported through the common service, and no result is set here in that
        // case.
        try {
            Intent intent = new Intent();
            Bundle bd = new Bundle();
            bd.putSerializable(TAG_RESULT_KEY, data);
            intent.putExtras(bd);
            setResult(Activity.RESULT_OK, intent);
        } catch (Exception e) {
            ServiceHub.getInstance().getCommonService().reportError(e);
        } finally {
            finish();
        }
    }

    @Override
    public void onGroupClick(DataGroup data) {
        // Search result taps return the group the same way tag taps do.
        finishWithGroup(data);
    }
}
