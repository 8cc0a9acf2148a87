/*
 * Shows one tab's question list in a ListView inside a SwipeToLoadLayout. Creating the view wires
 * the swipe listeners and turns on the refresh indicator. Swipe refresh calls the presenter's
 * refresh, and load-more calls loadNextPage. The presenter answers through showQuestions,
 * finishRefreshing and the enable toggles. The adapter is created on the first showQuestions call,
 * using the questionType held at that moment.
 */
package com.solrino.kilaaudio.home.question;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.app.AppInitializer;
import com.solrino.room.network.data.DataQuestionBean;

import java.util.List;

import app.log.AppLogger;

/**
 * One tab's question list. questionType must be set before the first load; setQuestionType also
 * passes it to a presenter that already exists.
 */
public class MyQuestionFragment extends BaseMVPFragment<MyQuestionPresenter> implements MyQuestionView, SwipeRefreshListener,
        OnLoadMoreListener, MyQuestionAdapter.OnItemActionListener {

    public static final String TAG = "Android_MyQuestionFragment";
    private final String pageName = "MyQuestionFragment";
    /**
     * Defaults to 3, the pager's first type, until setQuestionType overrides it.
     */
    private int questionType = 3;
    private MyQuestionAdapter adapter;
    private View emptyView;
    private SwipeToLoadLayout swipeLayout;
    private ListView listView;

    /**
     * The empty view's text is set once here. Its visibility is driven afterwards by
     * showQuestions.
     */
    private void initView(View rootView) {
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        listView = (ListView) rootView.findViewById(R.id.swipe_target);
        emptyView = rootView.findViewById(R.id.empty_view);
        ImageView emptyIcon = (ImageView) emptyView.findViewById(R.id.empty_icon);
        TextView emptyTv = (TextView) emptyView.findViewById(R.id.empty_tv);
        emptyTv.setText(getContext().getString(R.string.my_question_empty_des));
    }

    private void setupRefreshListeners() {
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setRefreshEnabled(true);
        swipeLayout.setLoadMoreEnabled(true);
        // Refreshing is turned on through post, so it runs from the message queue after this setup
        // returns rather than in the middle of view creation.
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void showQuestions(List<DataQuestionBean> data) {
        // The adapter is built lazily once, so a later type change does not reach an adapter that
        // already exists.
        if (adapter == null) {
            adapter = new MyQuestionAdapter(questionType);
            adapter.setListener(this);
            listView.setAdapter(adapter);
        }
        adapter.replaceItems(data);
        // After the items are replaced, an empty list shows the empty view and a non-empty list
        // hides it.
        if (adapter.getCount() > 0) {
            if (emptyView.getVisibility() == View.VISIBLE) {
                emptyView.setVisibility(View.GONE);
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finishRefreshing() {
        // This may be called before onCreateViewExecute has assigned swipeLayout, in which case
        // nothing happens.
        if (swipeLayout == null) {
            return;
        }
        // The presenter uses this one call for both refresh and load-more results, so both
        // indicators are stopped.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
    }

    @Override
    public void setQuestionType(int questionType) {
        this.questionType = questionType;
        // Before the presenter exists, the value is only stored, and createPresenter copies it
        // later.
        if (getPresenter() != null) {
            getPresenter().setQuestionType(questionType);
        }
    }

    @Override
    protected MyQuestionPresenter createPresenter() {
        MyQuestionPresenter presenter = new MyQuestionPresenter();
        // The type is copied into the presenter here; later setQuestionType calls pass it on too.
        presenter.setQuestionType(questionType);
        return presenter;
    }

    @Override
    public void showErrorToast(String msg) {
        showToast(msg);
    }

    @Override
    public Context getContext() {
        // Falls back to the application context while the fragment is detached, so callers still
        // get a Context.
        return getActivity() == null ? AppInitializer.getInstance().getContext() : getActivity();
    }

    @Override
    public String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void setRefreshEnabled(boolean enable) {
        swipeLayout.setRefreshEnabled(enable);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_quetion, null);
        initView(view);
        setupRefreshListeners();
        AppLogger.common(getPageName(),"--onCreateViewExecute--");
        return view;
    }

    @Override
    protected BaseView getUI() {
        return this;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemAction(int action, DataQuestionBean data) {
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh restarts at page 1.
        getPresenter().refresh();
    }

    @Override
    public void onLoadMore() {
        // Load-more asks the presenter for the page after its current one.
        getPresenter().loadNextPage();
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        swipeLayout.setLoadMoreEnabled(enable);
    }
}
