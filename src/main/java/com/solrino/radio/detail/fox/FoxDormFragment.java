/*
 * Shows the fox dorm timeline of one radio in a lazily built page, as the view side of
 * RadioFoxDormPresenter. createLazyView runs its setup in a fixed order: arguments pick the light
 * or dark style, views are found and styled, then the sort header, adapter, listeners and exposure
 * tracker are made. Each step uses fields set by an earlier one. The presenter sends lists,
 * load-more state, upload progress and the empty or content switch back through the
 * RadioFoxDormView methods. Scrolls, sort changes and menu choices become presenter calls. Bind
 * count, item removal and state reset are passed on to an optional FoxDormListener.
 */
package com.solrino.radio.detail.fox;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.click.DebouncedClickListener;
import app.feed.FeedPageType;
import app.skin2.DarkSkinResources;
import app.skin2.FoxStyleConfig;
import app.skin2.LightSkinResources;
import chat.JumpServiceLocator;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.basemodule.view.lazy.LazyLoadFragment;
import com.solrino.collect.comment.view.CommentSortView;
import com.solrino.collect.dynamic.view.UploadProgressBar;
import com.solrino.common.utils.AnimationHelper;
import com.solrino.common.view.CommonDialog;
import com.solrino.radio.R;
import com.solrino.radio.detail.fox.view.FoxDormHeaderView;
import com.solrino.radio.network.data.DataFoxDormTimeLineResp;
import com.solrino.radio.view.slide.RadioBottomSlideRecyclerView;
import com.solrino.sharedbox.analytics.ScrollExposureTracker;

import java.util.List;

public class FoxDormFragment extends LazyLoadFragment<RadioFoxDormPresenter>
        implements
        RadioFoxDormView,
        OnLoadMoreListener,
        CommentSortView.OnSortChangeListener,
        ScrollExposureTracker.ExposureListener {
    /**
     * Argument key for the style. STYLE_1 picks the light skin and STYLE_2 the dark one.
     */
    public static final String STYLE_KEY = "style";
    public static final int STYLE_1 = 1;
    public static final int STYLE_2 = 2;
    /**
     * Menu code for which showItemMenu shows nothing.
     */
    private static final int TYPE_NONE = 0;

    /**
     * Set only in readArguments from STYLE_KEY. The view, header, adapter and empty-layout setup
     * all read it, so it must be set before they run.
     */
    private FoxStyleConfig styleConfig;

    private RadioBottomSlideRecyclerView recyclerView;
    private UploadProgressBar uploadProgressBar;
    private ImageView publishImage;
    private SwipeToLoadLayout swipeLayout;
    private View emptyView;
    private View rootView;

    private FoxDormAdapter adapter;
    private FoxDormHeaderView headerView;
    private FoxDormListener listener;

    private ScrollExposureTracker exposureAnalytics;

    /**
     * Lets a host hear about bind count changes, item removal and state reset. Each call is passed
     * on only when a listener is set.
     */
    public interface FoxDormListener {
        void setBindCount(int count);

        void onItemRemoved();

        void resetState();
    }

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Each scroll step checks again whether the list is near its end and should load more.
            FoxDormFragment.this.checkLoadMore();
        }
    };

    public DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            // The empty view's goto button and the publish image share this listener. The view id
            // decides whether the footer action or the publish flow runs.
            if (v.getId() == R.id.tv_goto_fox_dorm) {
                getPresenter().onFooterClick();
            } else if (v.getId() == R.id.iv_publish_dynamic) {
                getPresenter().loadPublishGroup();
            }
        }
    };

    private void initAnalytics() {
        exposureAnalytics = new ScrollExposureTracker();
        exposureAnalytics.setListener(this);
        // Needs recyclerView, so this must run after initViews.
        exposureAnalytics.attachRecyclerView(recyclerView);
    }

    private void initHeaderView() {
        if (null == getContext()) {
            return;
        }
        headerView = new FoxDormHeaderView(getContext());
        headerView.setTitleTextColor(styleConfig.getTitleTextColor());
        headerView.setSortBackgroundDrawableResource(styleConfig.getSortBackgroundDrawable());
        headerView.setSortTextBackgroundDrawableResource(styleConfig.getSortTextBackgroundDrawable());
        headerView.setSortSelectTextColorResource(styleConfig.getSortSelectTextColor());
        headerView.setSortUnSelectTextColorResource(styleConfig.getSortUnSelectTextColor());
        // Starts with sort type 1. onRadioChanged later refreshes with whatever sort the header
        // then holds.
        headerView.setSortTypeAndUpdateUi(1);
        headerView.setOnSortChangeListener(this);
        // Stays hidden until appendData or updateData brings items.
        headerView.setVisibility(View.GONE);
    }

    private void bindListeners() {
        publishImage.setOnClickListener(clickListener);
        swipeLayout.setOnLoadMoreListener(this);
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void initViews() {
        if (null == getContext()) {
            return;
        }
        skin.support.SkinCompat.setBackgroundColor(rootView, styleConfig.getPageBackground());
        recyclerView = rootView.findViewById(R.id.swipe_target);
        // Only the light style turns off interception on the list view.
        if (styleConfig instanceof LightSkinResources) {
            recyclerView.setInterceptAble(false);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        publishImage = rootView.findViewById(R.id.iv_publish_dynamic);
        swipeLayout = rootView.findViewById(R.id.swipe_to_load_layout);
        // Pull-to-refresh is off and only load-more is used. The whole list stays hidden until
        // showContent makes it visible.
        swipeLayout.setRefreshEnabled(false);
        swipeLayout.setLoadMoreEnabled(true);
        swipeLayout.setVisibility(View.GONE);
        uploadProgressBar = rootView.findViewById(R.id.upload_progress_bar);
        uploadProgressBar.setImgViewCorner(0);
        uploadProgressBar.setProgBackgroundColor(styleConfig.getUploadProgressBackgroundColor());
        uploadProgressBar.setUploadImageIcon(styleConfig.getUploadImageIcon());
        uploadProgressBar.setUploadVideoIcon(styleConfig.getUploadVideoIcon());
        uploadProgressBar.setUploadTextColor(styleConfig.getUploadTextColor());
    }

    public static FoxDormFragment newInstance(
            int styleType, long radioId, long setId, long radioUserId, String title, String cover) {
        // Puts the style and radio details into arguments. readArguments reads the style itself
        // and gives the whole bundle to the presenter for the rest.
        FoxDormFragment foxDormFragment = new FoxDormFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FoxDormFragment.STYLE_KEY, styleType);
        bundle.putLong("radio_id", radioId);
        bundle.putLong("set_id", setId);
        bundle.putLong("extra_author_id", radioUserId);
        bundle.putString("extra_title", title);
        bundle.putString("extra_cover", cover);
        foxDormFragment.setArguments(bundle);
        return foxDormFragment;
    }

    public void setDormListener(FoxDormListener listener) {
        this.listener = listener;
    }

    public void loadDormData(
            long radioId, long setId, long radioUserId, String title, String cover, int sortType) {
        // Calls made before the presenter exists are dropped.
        if (getPresenter() == null) {
            return;
        }
        getPresenter().updateRadioInfo(radioId, setId, radioUserId, title, cover, sortType);
    }

    private void checkLoadMore() {
        if (recyclerView == null || swipeLayout == null || adapter == null) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
            // Loading starts when the last visible row is within three rows of the end. For
            // example, with 20 rows, a last visible position of 17 starts a load because 17 + 3 >=
            // 20. It is skipped while a load is running or while the footer shows, because the
            // footer is shown only when load-more is off.
            if (lastPosition != RecyclerView.NO_POSITION
                    && !adapter.hasFooter()
                    && !getPresenter().isLoading()
                    && ((lastPosition + 3) >= adapter.getItemCount())) {
                swipeLayout.autoLoadMore();
            }
        }
    }

    private void initAdapter() {
        // The header is added and the presenter is set as the click listener before the adapter is
        // attached to the list.
        adapter = new FoxDormAdapter();
        adapter.setStyleConfig(styleConfig);
        adapter.addHeader(headerView);
        adapter.setListener(getPresenter());
        recyclerView.setAdapter(adapter);
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        // Without arguments, neither the style nor the presenter's radio data is set.
        if (bundle != null) {
            int styleType = bundle.getInt(STYLE_KEY);
            if (styleType == STYLE_1) {
                styleConfig = new LightSkinResources();
            } else if (styleType == STYLE_2) {
                styleConfig = new DarkSkinResources();
            }
            // The presenter reads the radio id, set id, author, title and cover from the same
            // bundle.
            getPresenter().parseArguments(bundle);
        }
    }

    @Override
    public void onVisibleRangeChanged(int startPosition, int endPosition) {
        if (getPresenter() == null || adapter == null) {
            return;
        }
        // The presenter gets the full item list together with the visible range of rows.
        getPresenter().reportExposure(adapter.getItems(), startPosition, endPosition);
    }

    private void reportExposure() {
        if (exposureAnalytics == null) {
            return;
        }
        // The tracker schedules a report instead of sending one right away. Nothing happens before
        // initAnalytics has run.
        exposureAnalytics.scheduleReport();
    }

    @Override
    public void appendData(List<DataFoxDormTimeLineResp> list) {
        if (adapter == null) {
            return;
        }
        // The new page is added to the end of the list, and the header is made visible since there
        // is now data.
        adapter.addAllItems(list);
        headerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateData(List<DataFoxDormTimeLineResp> list) {
        if (adapter == null || headerView == null) {
            return;
        }
        adapter.setItems(list);
        // Replaces the list. The header shows only when there is at least one item, and exposure
        // is scheduled for the new content.
        headerView.setVisibility((list == null || list.size() == 0) ? View.GONE : View.VISIBLE);
        reportExposure();
    }

    private void showEmptyLayout() {
        if (null == getContext()) {
            return;
        }
        // The ViewStub is inflated only once. Later calls reuse emptyView, so its styling and
        // click listener are set only the first time.
        if (emptyView == null) {
            ViewStub emptyViewStub = rootView.findViewById(R.id.view_stub_empty);
            emptyView = emptyViewStub.inflate();

            TextView emptyTipTv = emptyView.findViewById(R.id.empty_tv);
            skin.support.SkinCompat.setTextColor(emptyTipTv, styleConfig.getEmptyTextColor());

            TextView emptyFooterTv = emptyView.findViewById(R.id.tv_goto_fox_dorm);
            emptyFooterTv.setVisibility(View.VISIBLE);
            skin.support.SkinCompat.setTextColor(emptyFooterTv, styleConfig.getGotoTextColor());
            skin.support.SkinCompat.setBackground(emptyFooterTv, styleConfig.getGotoBackground());
            Drawable drawable = skin.support.SkinCompat.c(styleConfig.getGotoArrowIcon());
            emptyFooterTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            emptyFooterTv.setOnClickListener(clickListener);
        }
    }

    @Override
    public void overLoadMore() {
        if (swipeLayout == null) {
            return;
        }
        if (swipeLayout.isLoadingMore()) {
            // The load-more spinner is stopped only if it is running.
            swipeLayout.setLoadingMore(false);
        }
    }

    @Override
    public void setLoadMoreEnabled(boolean enable) {
        if (swipeLayout != null) {
            swipeLayout.setLoadMoreEnabled(enable);
        }
        if (adapter != null) {
            // The footer is shown exactly when load-more is off. This marks the end of the list,
            // and checkLoadMore stops asking for more.
            adapter.setHasFooter(!enable);
        }
    }

    @Override
    public void setBindCount(int bindCount) {
        if (listener != null) {
            listener.setBindCount(bindCount);
        }
    }

    @Override
    public void onLoadMore() {
        // Load-more asks the presenter to reload. The presenter later ends the spinner through
        // overLoadMore.
        getPresenter().reload();
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonParams initSkeletonParams() {
        com.ethanhua.skeleton.SkeletonParams.a_2 builder = new com.ethanhua.skeleton.SkeletonParams.a_2();
        // The skeleton covers swipeLayout and uses the fox dorm skeleton layout.
        return builder.j(swipeLayout).i(R.layout.radio_skeleton_layout_foxdorm).d();
    }

    @Override
    public void onSortChange(int sortType) {
        if (swipeLayout == null) {
            return;
        }
        // Load-more is turned back on before the list is refreshed with the new sort.
        swipeLayout.setLoadMoreEnabled(true);
        getPresenter().refresh(sortType);
    }

    @Override
    protected void lazyLoad() {
        // On the first lazy load, the list is refreshed the same way as after a radio change, then
        // the recommend show is reported.
        onRadioChanged();
        getPresenter().reportRecommendShow();
    }

    @Override
    public void onRadioChanged() {
        // Scrolls to the top and refreshes with the header's current sort. Does nothing until both
        // views exist.
        if (headerView != null && recyclerView != null) {
            recyclerView.scrollToPosition(0);
            getPresenter().refresh(headerView.getSortType());
        }
    }

    @Override
    public void updatePublishProgress(int uploadType, float progress) {
        if (uploadProgressBar == null) {
            return;
        }
        uploadProgressBar.setUploadType(uploadType);
        // Progress of 100 or more hides the bar. The float is cut to an int, so 42.9 shows as 42.
        uploadProgressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
        uploadProgressBar.setProgress((int) progress);
    }

    @Override
    public void onPublishSuccess(int uploadType) {
        if (uploadProgressBar == null || getPresenter() == null) {
            return;
        }
        uploadProgressBar.setVisibility(View.GONE);
        // After a successful publish, the list is reloaded from the top.
        onRadioChanged();
    }

    @Override
    public void onPublishError(int uploadType) {
        if (uploadProgressBar == null) {
            return;
        }
        uploadProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView() {
        // The empty layout is inflated on first use, then shown, and the list is hidden.
        showEmptyLayout();
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
        swipeLayout.setVisibility(View.GONE);
    }

    @Override
    public List<DataFoxDormTimeLineResp> getDataList() {
        if (adapter == null) {
            // Returns null until the adapter exists.
            return null;
        }
        return adapter.getItems();
    }

    @Override
    public void showContent() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        // Hides the empty layout if it was ever inflated and shows the list again.
        swipeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void notifyItemRemoved(int position) {
        if (adapter == null) {
            return;
        }
        // The presenter gives a data index, so the adapter's header rows are added to get the row
        // position. For example, data index 0 with one header is row 1.
        adapter.notifyItemRemoved(position + adapter.getHeaderCount());
    }

    @Override
    public void onItemRemoved() {
        if (listener != null) {
            listener.onItemRemoved();
        }
    }

    @Override
    public void resetState() {
        if (listener != null) {
            listener.resetState();
        }
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected RadioFoxDormPresenter createPresenter() {
        return new RadioFoxDormPresenter();
    }

    @Override
    protected View createLazyView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.radio_fragment_fox_dorm, container, false);
        readArguments();
        initViews();
        initHeaderView();
        initAdapter();
        bindListeners();
        initAnalytics();

        return rootView;
    }

    @Override
    public void showItemDialog(DataFoxDormTimeLineResp resp) {
        // Asks the user to confirm pulling the item's author black. pullBlackDynamic runs only
        // when the user confirms.
        CommonUseDialog.showCommonDialog(
                        getActivity(),
                        0,
                        R.string.radio_fox_dorm_confirm_pull_black,
                        0,
                        0,
                        new CommonUseDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(View v) {
                                getPresenter().pullBlackDynamic(resp);
                            }
                        })
                .hideTitleView()
                .show();
    }

    /**
     * 显示拉黑或举报的弹框
     */
    private void showPullBlackOrReportDialog(DataFoxDormTimeLineResp resp) {
        showOptionsDialog(
                new CharSequence[]{
                        DensityUtils.getString(getContext(), R.string.radio_fox_dorm_pull_black),
                        DensityUtils.getString(getContext(), R.string.report)
                },
                new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // The view id is compared with the option order: 0 is pull black and 1 is
                        // report.
                        switch (v.getId()) {
                            case 0:
                                showItemDialog(resp);
                                break;
                            case 1:
                                getPresenter().reportContent(resp);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * 显示拉黑或删除的弹框
     */
    private void showPullBlackOrDeleteDialog(DataFoxDormTimeLineResp resp) {
        showOptionsDialog(
                new CharSequence[]{
                        DensityUtils.getString(getContext(), R.string.radio_fox_dorm_pull_black),
                        DensityUtils.getString(getContext(), R.string.delete)
                },
                new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        switch (v.getId()) {
                            case 0:
                                showItemDialog(resp);
                                break;
                            case 1:
                                // Delete goes through refreshItem, which asks the user to confirm
                                // before deleting.
                                refreshItem(resp);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * 显示删除弹框(评论)
     */
    private void showDeleteDialog(DataFoxDormTimeLineResp resp) {
        showOptionsDialog(
                new CharSequence[]{DensityUtils.getString(getContext(), R.string.delete)},
                new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // The only option is delete, so any click goes to the confirm step.
                        refreshItem(resp);
                    }
                });
    }

    /**
     * 显示举报弹框
     */
    private void showReportDialog(DataFoxDormTimeLineResp resp) {
        showOptionsDialog(
                new CharSequence[]{DensityUtils.getString(getContext(), R.string.report)},
                new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // The only option is report, so any click reports the item.
                        getPresenter().reportContent(resp);
                    }
                });
    }

    private void showOptionsDialog(
            CharSequence[] options, final DebouncedClickListener dismissClickListener) {
        // Clicking an option first runs the caller's listener, then closes the dialog. Cancel only
        // closes it.
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.addOptions(
                options,
                new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        if (dismissClickListener != null) {
                            dismissClickListener.onDebouncedClick(v);
                        }
                        dialog.dismiss();
                    }
                });
        dialog.setCancelButton(
                getString(R.string.common_cancel),
                new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        dialog.dismiss();
                    }
                });
        // The dialog gets the bottom-sheet window setup before it is shown.
        AnimationHelper.setupBottomSheetWindow(dialog);
        dialog.showDialog(true);
    }

    @Override
    public void showItemMenu(int position, DataFoxDormTimeLineResp resp) {
        // The menu code picks the dialog: 1 is report, 2 is delete, 3 is pull black or report, and
        // 4 is pull black or delete. 0 and any other code show nothing.
        switch (position) {
            case 2:
                showDeleteDialog(resp);
                break;
            case 1:
                showReportDialog(resp);
                break;
            case 3:
                showPullBlackOrReportDialog(resp);
                break;
            case 4:
                showPullBlackOrDeleteDialog(resp);
                break;
            case TYPE_NONE:
            default:
        }
    }

    @Override
    public void refreshItem(DataFoxDormTimeLineResp resp) {
        // Despite its name, this asks the user to confirm deleting the comment and calls
        // deleteDynamic only when the user confirms.
        CommonUseDialog.showCommonDialog(
                        getActivity(),
                        0,
                        R.string.radio_fox_dorm_confirm_delete_comment,
                        0,
                        0,
                        new CommonUseDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(View v) {
                                getPresenter().deleteDynamic(resp);
                            }
                        })
                .hideTitleView()
                .show();
    }

    @Override
    public void bindPlayItem(DataFoxDormTimeLineResp resp, int position, int area) {
        // Null items are ignored. Any other item is opened through the group jump service with
        // this page's fixed source values and the given position and area.
        if (resp == null) {
            return;
        }
        JumpServiceLocator.getInstance()
                .getGroupJumpService()
                .openTimelineItemDefault(
                        getActivity(),
                        resp,
                        19001L,
                        FeedPageType.DYNAMIC,
                        position,
                        area,
                        140,
                        false);
    }
}
