/*
 * Base dialog fragment that shows a pull-to-refresh, load-more list inside a dialog window and
 * hands the list logic to a presenter. onCreateView builds everything once per instance: it
 * creates the presenter, inits it with the ListPageView from createView, inflates the shared list
 * layout and wires the RecyclerView, empty view and SwipeToLoadLayout, then calls the presenter's
 * onUICreate. The fragment's lifecycle callbacks are then forwarded to the presenter. rootView,
 * presenter and adapter are kept as fields, so a later onCreateView returns the same view, and the
 * data bundle survives recreation under KEY_DATA.
 */
package com.solrino.common.baselist;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeExtraView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.LoadingDialog;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.R;

import java.util.HashMap;

/**
 * 可用于Dialog中显示的列表基类
 *
 * @param <P> Presenter Class
 * @param <A> Adapter Class
 */
public abstract class BaseListMVPDialogFragment<P extends BasePresenter2, A extends BaseRecyclerAdapter> extends DialogFragment
        implements ListPageView, SwipeRefreshListener,
        OnLoadMoreListener {

    /**
     * Key under which the data bundle is written in onSaveInstanceState and read back in
     * onCreateView.
     */
    private final static String KEY_DATA = "keyData";

    /**
     * Set once on the first onCreateView. While it is non-null, later onCreateView calls skip
     * construction and return this same view.
     */
    protected View rootView;

    /**
     * Created in onCreateView. The lifecycle callbacks call it without a null check, so they rely
     * on onCreateView having run first.
     */
    private P presenter;

    /**
     * Null when createAdapter returns null; setLoadMoreEnable checks for that before using it.
     */
    private A mAdapter;

    /**
     * Set by setData or restored from saved state. A saved copy replaces any value given by
     * setData before recreation.
     */
    protected Bundle data;

    /**
     * Only kept in memory; unlike data, it is not written to the saved state.
     */
    protected Bundle extras;


    /**
     * Comes from createLayoutManager; initViews2 throws if it is null.
     */
    protected RecyclerView.LayoutManager mLayoutManger;


    /*
     * ui
     */
    private FrameLayout llTopView;

    protected TitleBar mTitleBar;

    /**
     * Center container that holds the swipe list and the empty view; replaceEmptyView and
     * addCenterView add to it.
     */
    private FrameLayout framelayout;

    protected SwipeToLoadLayout mSwipeToLoadLayout;

    protected RecyclerView mRecyclerView;

    private FrameLayout llBootomView;

    /**
     * 空视图
     */
    protected View emptyView;
    /**
     * 对话框
     **/
    protected LoadingDialog waitingDialog;

    /**
     * Must not return null, or onCreateView throws a NullPointerException.
     */
    protected abstract P createPresenter();

    /**
     * The view returned here is handed to the presenter in init; it need not be this fragment.
     */
    protected abstract ListPageView createView();


    /**
     * May return null, in which case the RecyclerView is left without an adapter.
     */
    protected abstract A createAdapter();

    /**
     * When true, onActivityCreated pins the window to the bottom at full width and content height.
     */
    protected boolean isGravityBottom() {
        return true;
    }

    /**
     * When true, onActivityCreated sets the fade window animation and also turns the background
     * dim off.
     */
    protected boolean isWindowAnimationEnabled() {
        return true;
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Done here because the dialog and its window exist by this point, which is after the view
        // is created.
        Window window = getDialog().getWindow();
        if (null != window) {
            if (isGravityBottom()) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            if (isWindowAnimationEnabled()) {
                window.setWindowAnimations(R.style.LibraryAnimFade);
                window.setDimAmount(0.0f);
            }
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before the rootView check, so restored data replaces whatever setData stored
        // earlier.
        if (savedInstanceState != null) {
            Bundle bundle = savedInstanceState.getBundle(KEY_DATA);
            if (bundle != null) {
                data = bundle;
            }
        }
        // Guard that makes the build run once per instance. rootView is detached in onDestroyView
        // so it can be returned again here.
        if (rootView == null) {
            presenter = createPresenter();
            if (presenter == null) {
                throw new NullPointerException("createPresenter cannot return null");
            }
            // The presenter is initialised before onPreCreateView, so subclass hooks can already
            // use getPresenter.
            getPresenter().init(getActivity(), createView());
            onPreCreateView(container, savedInstanceState);
            rootView = inflater.inflate(R.layout.base_list_layout, container, false);
            initViews2();
            onPostCreateView(container, savedInstanceState);
            // Runs last, after all views and listeners are wired, so the presenter sees a complete
            // UI.
            getPresenter().onUICreate(savedInstanceState);
        }
        return rootView;
    }



    /**
     * Looks up the layout's fixed children by id and configures them from the overridable hooks.
     * It must run after rootView is inflated.
     */
    private void initViews2() {
        llTopView = (FrameLayout) rootView.findViewById(R.id.fl_top_container);
        // Read once here; later changes to isTopContainerVisible have no effect.
        if (!isTopContainerVisible()) {
            llTopView.setVisibility(View.GONE);
        }
        mTitleBar = (TitleBar) rootView.findViewById(R.id.tb_base_list_title_bar);
        framelayout = (FrameLayout) rootView.findViewById(R.id.fl_center_container);
        mSwipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipe_to_load_layout);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        mLayoutManger = createLayoutManager();
        if (null == mLayoutManger) {
            throw new NullPointerException("mLayoutManger cannot null, RecyclerView must set LayoutManager when init");
        }
        mRecyclerView.setLayoutManager(mLayoutManger);
        mAdapter = createAdapter();
        if (null != mAdapter) {
            mRecyclerView.setAdapter(mAdapter);
        }
        // Forwards scroll events to the two overridable hooks, so subclasses do not have to
        // register their own listener.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                onRecyclerScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                onRecyclerScrolled(recyclerView, dx, dy);
            }
        });
        emptyView = rootView.findViewById(R.id.empty_view);
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.empty_icon);
        // Icon rule: a value above 0 sets that drawable, -1 hides the icon, and 0 keeps the
        // layout's default. For example, -1 gives a text-only empty view.
        if (getEmptyIconResId() > 0) {
            imageView.setImageResource(getEmptyIconResId());
        } else if (getEmptyIconResId() == -1) {
            imageView.setVisibility(View.GONE);
        }

        TextView textView = (TextView) emptyView.findViewById(R.id.empty_tv);
        // Same rule for the text: -1 hides it, a value above 0 sets that string, and 0 keeps the
        // layout's text.
        if (getEmptyTextResId() == -1) {
            textView.setVisibility(View.GONE);
        } else if (getEmptyTextResId() > 0) {
            textView.setText(getEmptyTextResId());
        }
        llBootomView = (FrameLayout) rootView.findViewById(R.id.fl_bottom_container);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // The 200 ms delay lets the layout attach before it switches into the refreshing state.
        if (shouldAutoRefresh()) {
            mSwipeToLoadLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSwipeToLoadLayout.setRefreshing(true);
                }
            }, 200);
        }
        // Makes sure the layout starts with no load-more in progress.
        mSwipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * Default 0 keeps the layout's empty text; see the rule in initViews2.
     */
    protected int getEmptyTextResId() {
        return 0;
    }

    protected int getEmptyIconResId() {
        return 0;
    }

    protected final A getAdapter() {
        return mAdapter;
    }

    protected void onRecyclerScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    protected void onRecyclerScrolled(RecyclerView recyclerView, int dx, int dy) {
    }


    protected boolean shouldAutoRefresh() {
        return true;
    }

    protected void onPreCreateView(@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    }

    protected void onPostCreateView(@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    }

    /**
     * Does nothing if it is called before the view is built, because mSwipeToLoadLayout is still
     * null then.
     */
    protected void setRefreshHeader(SwipeExtraView headerView) {
        if (null != mSwipeToLoadLayout) {
            mSwipeToLoadLayout.setRefreshHeaderView((View) headerView);
        }
    }

    protected void setLoadMoreFooter(SwipeExtraView footerView) {
        if (null != mSwipeToLoadLayout) {
            mSwipeToLoadLayout.setLoadMoreFooterView((View) footerView);
        }
    }

    protected void setEmptyView(View v) {
        replaceEmptyView(v, null);
    }

    /**
     * Removes the current empty view from the center container and adds v in its place. Passing
     * null only removes it and leaves emptyView null.
     */
    protected void replaceEmptyView(View v, FrameLayout.LayoutParams layoutParams) {
        framelayout.removeView(emptyView);
        if (null != v) {
            if (null == layoutParams) {
                framelayout.addView(v);
            } else {
                framelayout.addView(v, layoutParams);
            }
        }
        emptyView = v;
    }

    protected void addTopView(View v) {
        addTopView(v, null);
    }

    /**
     * Replaces everything in the top container, title bar included, so mTitleBar becomes null and
     * subclasses must check it before use. It also hides the divider line. A null v changes
     * nothing.
     */
    protected void addTopView(View v, FrameLayout.LayoutParams layoutParams) {
        if (null != v && null != llTopView) {
            llTopView.removeAllViews();
            mTitleBar = null;
            rootView.findViewById(R.id.dilive_line).setVisibility(View.GONE);
            if (null == layoutParams) {
                llTopView.addView(v);
            } else {
                llTopView.addView(v, layoutParams);
            }
        }
    }

    /**
     * empty view显隐
     *
     * @param visiable
     */
    @Override
    public void showOrHideEmptyView(boolean visiable) {
        if (visiable) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // rootView is reused on the next onCreateView, so it must be taken out of its old parent
        // first.
        if (rootView != null) {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        getPresenter().onUIDestory();
    }

    @Override
    public void onPause() {
        super.onPause();
        getPresenter().onUIPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().onUIResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // data is saved before the presenter adds its own state and before super runs.
        if (data != null) {
            outState.putBundle(KEY_DATA, data);
        }
        if (getPresenter() != null) {
            getPresenter().onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        getPresenter().onUIStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        getPresenter().onUIStop();
    }

    @Override
    public void overRefreshAndLoadMore() {
        // Stops whichever operation is running and fires only its matching hook. When neither is
        // running, nothing is called.
        if (null == mSwipeToLoadLayout) {
            return;
        }
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
            onRefreshFinished();
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
            onLoadMoreFinished();
        }
    }

    protected void onRefreshFinished() {

    }

    protected void onLoadMoreFinished() {

    }


    @Override
    public void setRefreshEnable(boolean b) {
        if (null != mSwipeToLoadLayout) {
            mSwipeToLoadLayout.setRefreshEnabled(b);
        }
    }

    @Override
    public void setLoadMoreEnable(boolean b) {
        if (null != mSwipeToLoadLayout) {
            mSwipeToLoadLayout.setLoadMoreEnabled(b);
        }
        if (null != mAdapter) {
            // Keeps the adapter's has-more flag in step with whether load-more is enabled.
            mAdapter.setHasMore(b);
        }
    }

    @Override
    public void triggerRefresh() {
        if (null != mSwipeToLoadLayout) {
            mSwipeToLoadLayout.setRefreshing(true);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show4(msg);
    }

    @Override
    public void showToast(int resid) {
        // getString needs an attached context, so the message is dropped when the fragment is not
        // added.
        if (isAdded()) {
            showToast(getString(resid));
        }
    }

    @Override
    public void showToast(int resid, int earlyid) {
        if (isAdded()) {
            // Appends the number in brackets; for example, a message "Failed" with 12 becomes
            // "Failed [12]".
            String message = getString(resid) + " [" + earlyid + "]";
            showToast(message);
        }
    }

    @Override
    public void showToast(String msg, int earlyid) {
    }


    /**
     * 显示等待对话框
     */
    @Override
    public void showWaitingDialog() {
        showWaitingDialog(R.string.common_loading);
    }

    /**
     * 显示等待对话框
     *
     * @param resId 显示文案
     */
    @Override
    public void showWaitingDialog(final int resId) {

        // Any dialog that is still showing is closed first, so at most one waiting dialog is up at
        // a time.
        dismissWaitingDialogIfShowing();

        // 当界面不是正常活跃状态时不再尝试显示对话框
        if (isDetached() || isDestoryed() || isHidden() || getActivity() == null) {
            return;
        }

        // A new dialog is created on every call; the field always holds the latest one.
        waitingDialog = new LoadingDialog(getActivity());

        try {
            waitingDialog.showLoadingMessage(getActivity().getResources().getString(resId));
        } catch (Exception e) {
        }
    }

    @Override
    public void dismissWaitingDialogIfShowing() {

        // 界面已分离或已销毁时不做处理
        if (isDetached() || isDestoryed()) {
            return;
        }

        if (waitingDialog != null && waitingDialog.isShowing()) {
            try {
                waitingDialog.dismiss();
            } catch (Exception e) {
            }
            // Cleared so the next showWaitingDialog starts with a fresh dialog.
            waitingDialog = null;
        }
    }

    @Override
    public boolean isDestoryed() {
        return false;
    }

    public void setData(Bundle data) {
        this.data = data;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public Bundle getData() {
        return data;
    }

    public Bundle getExtras() {
        return extras;
    }


    /**
     * Built from the runtime class name; for example, a subclass MyListDialog gives
     * "Android_MyListDialog".
     */
    protected String getRequestPage() {
        return "Android_" + getClass().getSimpleName();
    }

    @Override
    public String getSourcePageId() {
        return null;
    }

    @Override
    public HashMap<String, String> getSourcePageData() {
        return null;
    }

    @Override
    public String getCurrentPageId() {
        return null;
    }

    @Override
    public HashMap<String, String> getCurrentPageData() {
        return null;
    }

    @Override
    public void hideSkeleton() {

    }


    /**
     * 底部视图
     */
    protected void addBottomView(View v) {
        addBottomView(v, null);
    }

    /**
     * Replaces any earlier bottom content. A null v, or a call made before the view is built,
     * changes nothing.
     */
    protected void addBottomView(View v, FrameLayout.LayoutParams layoutParams) {
        if (null != v && null != llBootomView) {
            llBootomView.removeAllViews();
            if (null == layoutParams) {
                llBootomView.addView(v);
            } else {
                llBootomView.addView(v, layoutParams);
            }
        }
    }

    protected void addCenterView(View view) {
        // An index of -1 appends the view as the last child, so it is drawn above the list and the
        // empty view.
        addCenterView(view, -1);
    }

    protected void addCenterView(View view, int index) {
        addCenterView(view, index, null);
    }

    /**
     * A null view is ignored. The center container must already exist, so this is only valid after
     * the view is built.
     */
    protected void addCenterView(View view, int index, FrameLayout.LayoutParams layoutParams) {
        if (null == view) {
            return;
        }
        if (null == layoutParams) {
            framelayout.addView(view, index);
        } else {
            framelayout.addView(view, index, layoutParams);
        }
    }

    /**
     * Read once during the view build to decide whether the top container is hidden.
     */
    protected boolean isTopContainerVisible() {
        return true;
    }

    /**
     * 是否是活跃状态
     *
     * @return
     */
    @Override
    public boolean isVisibleToUser() {
        return false;
    }

    @Override
    public boolean isFragmentHidden() {
        return false;
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public boolean isStopped() {
        return false;
    }

    @Override
    public String getPageName() {
        // Uses the runtime subclass name, so each subclass reports its own page name.
        return getClass().getSimpleName();
    }


    /**
     * Returns null until onCreateView has created the presenter.
     */
    protected final P getPresenter() {
        return presenter;
    }

}
