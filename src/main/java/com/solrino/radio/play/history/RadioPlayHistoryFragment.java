/*
 * Shows the radio play history list, loading it through a PlayHistoryDramaPresenter and drawing it
 * with a PlayHistoryAdapter. The presenter receives the fragment arguments before the view is
 * created, and the first load is started from onPostCreateView; overRefreshAndLoadMore stops the
 * indicator and switches pull-to-refresh off. Presenter callbacks replace, append or remove rows,
 * and deletes are handed to the presenter. An online tap on an entry with a drama plays it unless
 * it is the set the presenter already holds, then closes the play list dialog.
 */
package com.solrino.radio.play.history;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.R;
import com.solrino.radio.play.DialogStackManager;
import com.solrino.radio.play.RadioStreamActivity;
import com.solrino.radio.play.forground.RadioPlayServiceManager;
import com.solrino.radio.play.jump.RadioStatusChecker;
import com.solrino.radio.play.listdialog.DramaIconResolver;
import com.solrino.radio.utils.DramaParamUtils;
import com.solrino.router.jump.extra.RadioJumpExtra;
import com.solrino.unitydata.TimelineItemResp;

import com.ethanhua.skeleton.SkeletonParams;

import java.util.List;
import java.util.Map;

import app.radio.callback.EmptyPlaybackListener;
import decoration.SpaceItemDecoration3;
import net.lanvotro.NetworkUtils2;
import radio.RadioPlayReporter;

public class RadioPlayHistoryFragment
        extends BaseListMVPFragment<PlayHistoryDramaPresenter,
        PlayHistoryAdapter>
        implements RadioPlayHistoryView,
        PlayHistoryAdapter.OnHistoryItemClickListener {

    public static final String ARG_RADIO_DRAMA_SET_ID = "radio_drama_set_id";
    public static final String ARG_LIST_STYLE_MODE = "radio_list_style_mode";

    public static RadioPlayHistoryFragment newInstance(long radioDramaSetId,
                                                       DramaIconResolver style) {
        RadioPlayHistoryFragment fragment = new RadioPlayHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(ARG_RADIO_DRAMA_SET_ID, radioDramaSetId);
        bundle.putSerializable(ARG_LIST_STYLE_MODE, style);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onPreCreateView(@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onPreCreateView(container, savedInstanceState);
        getPresenter().readArguments(getArguments());
    }

    @Override
    protected void onPostCreateView(@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onPostCreateView(container, savedInstanceState);
        setupItemDecoration();
        skin.support.SkinCompat.setBackgroundColor(rootView, getPresenter().getSpanCount());
        // The first load is started here; onRefresh hides the empty view and asks the presenter to
        // refresh.
        onRefresh();
    }

    @Override
    protected ListPageView createView() {
        return this;
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams.a_2()
                .j(centerContainer)
                .i(R.layout.radio_skeleton_layout_horizontal_line_two)
                .d();
    }

    @Override
    protected PlayHistoryDramaPresenter createPresenter() {
        return new PlayHistoryDramaPresenter();
    }

    @Override
    protected PlayHistoryAdapter createAdapter() {
        PlayHistoryAdapter historyAdapter = new PlayHistoryAdapter(getActivity(), getPresenter().getListStyle());
        historyAdapter.setOnItemClickListener(this);
        return historyAdapter;
    }

    @Override
    protected boolean shouldAutoRefresh() {
        return false;
    }

    @Override
    protected boolean isTopContainerVisible() {
        return false;
    }

    public void setupItemDecoration() {
        // No decoration is added without the list or the activity, since converting the 18dp gap
        // to pixels needs the activity.
        if (recyclerView == null || getActivity() == null) {
            return;
        }
        recyclerView.addItemDecoration(new SpaceItemDecoration3(1,
                DensityUtils.dip2px(getActivity(), 18f), 0));
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.radio_dialog_no_history;
    }

    @Override
    protected int getEmptyIconResId() {
        return R.drawable.base_icon_empty_dynamic;
    }

    @Override
    public void onRefresh() {
        showOrHideEmptyView(false);
        if (getPresenter() != null) {
            getPresenter().refresh();
        }
    }

    @Override
    public void onLoadMore() {
        if (getPresenter() != null) {
            // Load-more calls requestHistory, while a pull calls refresh.
            getPresenter().requestHistory();
        }
    }

    @Override
    public void replaceHistory(List<TimelineItemResp> dataList) {
        // Null or empty pages are ignored, so an empty refresh result leaves the rows already
        // shown.
        if (null == dataList || dataList.size() <= 0) {
            return;
        }
        if (null == getAdapter()) {
            return;
        }
        getAdapter().setItems(dataList);
    }

    @Override
    public void appendHistory(List<TimelineItemResp> dataList) {
        if (null == dataList || dataList.size() <= 0) {
            return;
        }
        if (null == getAdapter()) {
            return;
        }
        getAdapter().addAllItems(dataList);
    }

    @Override
    public void notifyDataChanged() {
        if (null != getAdapter()) {
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void overRefreshAndLoadMore() {
        // When refresh or load-more ends, a running refresh indicator is stopped and
        // pull-to-refresh is disabled.
        super.overRefreshAndLoadMore();
        if (null != swipeToLoadLayout) {
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
        }
        setRefreshEnable(false);
    }

    public void resetList() {
        if (null != getAdapter()) {
            // The empty view is shown only when an adapter exists to clear.
            getAdapter().clearItems();
            showOrHideEmptyView(true);
        }
    }

    @Override
    public void onItemRemoved(TimelineItemResp timelineItemResp, int position) {
        if (null == timelineItemResp || null == getPresenter() || null == getAdapter()) {
            return;
        }
        // Drops the item at position from the adapter's list and shows the empty view once none
        // remain; e.g. removing position 0 from a one-item list shows it.
        getAdapter().notifyItemRemoved(position);
        getAdapter().getItems().remove(position);
        showOrHideEmptyView(getAdapter().getItemCount() == 0);
    }

    @Override
    public void onDeleteClick(TimelineItemResp timelineItemResp, int position) {
        if (null == getPresenter()) {
            return;
        }
        getPresenter().deleteItem(timelineItemResp, position);
    }

    @Override
    public void onItemClick(DataRadioDramaSet radioSet) {
        // Offline taps only show a toast and return before the dialog is closed.
        boolean b = NetworkUtils2.isNetworkConnected(getActivity());
        if (!b) {
            showToast(R.string.radio_toast_connect_network);
            return;
        }
        if (radioSet == null) {
            return;
        }
        DataRadioDrama radioDramaResp = radioSet.getRadioDramaResp();
        if (radioDramaResp == null) {
            return;
        }

        // The ids are held in locals that are never reassigned so the anonymous callback below can
        // capture them.
        long finalSetId = radioSet.getSetId();
        long finalRadioId = radioDramaResp.getRadioDramaId();
        RadioJumpExtra playExtra = RadioJumpExtra.build()
                .setComeFrom(0)
                .setBizType(radioDramaResp.getBizType())
                .setPlayScene(209);

        //在RadioStreamActivity中直接播放，不进行校验
        if (finalSetId != getPresenter().getRadioDramaSetId()) {
            if (getActivity() instanceof RadioStreamActivity) {
                RadioStatusChecker.playListenList(getContext(), getPageName(), finalSetId, finalRadioId, playExtra, null);
            } else {
                // Outside RadioStreamActivity the status check runs first, and the play list is
                // queried and played only from its onSuccess callback.
                RadioStatusChecker.checkStatusAndPlay(getContext(), getPageName(), finalSetId, finalRadioId, new EmptyPlaybackListener() {
                    @Override
                    public void onSuccess() {
                        super.onSuccess();
                        RadioPlayServiceManager.getInstance().queryPlayListAndPlay(finalSetId, finalRadioId, playExtra);
                    }
                });
            }

            // Reporting and clearing happen right after either path starts, without waiting for
            // the status check.
            reportSetClick(radioSet);
            //清空删除数据
            RadioPlayServiceManager.getInstance().clearDeleteList(true);
        }
        // The play list dialog fragment is removed whether or not a new episode was chosen.
        DialogStackManager.getInstance().removeFragment(getActivity(), "tag_radio_play_list");
    }

    /**
     * 点击单集埋点
     *
     * @param radioDramaSet 被点击的单集
     */
    private void reportSetClick(DataRadioDramaSet radioDramaSet) {
        if (radioDramaSet == null) {
            return;
        }
        int playlistTab = 1;

        // The click is reported only when the episode carries its origin drama, since the set
        // params are built from it.
        if (radioDramaSet.getOriginRadioDramaResp() == null) {
            return;
        }

        Map<String, String> nParam = DramaParamUtils.buildSetParams(radioDramaSet, radioDramaSet.getOriginRadioDramaResp(), true);
        // RadioPlayReporter here is the imported radio.RadioPlayReporter, not the class of that
        // name in the forground package; it gets the same set params before the consume event is
        // built.
        RadioPlayReporter.reportSetChangeIfNeeded(radioDramaSet.getRadioDramaId(), radioDramaSet.getSetId(), nParam, "405");
        //追加参数
        Map<String, String> kParam = DramaParamUtils.buildSetNextStepParams(radioDramaSet);
        kParam.put("playlisttab", String.valueOf(playlistTab));

        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getActivity(), "consume", "click_radioset_playlist_onset")
                .setPageId(getCurrentPageId())
                .setEventType("1")
                .setParams(nParam)
                .setExtraParams(kParam)
                .report();
    }

    @Override
    public String getCurrentPageId() {
        // Page ids come from the host activity when it is a BaseView, so events from this fragment
        // carry the activity's page; otherwise the fragment's own ids are used.
        if (getActivity() != null && getActivity() instanceof BaseView) {
            BaseView baseView = (BaseView) getActivity();
            return baseView.getCurrentPageId();
        }
        return super.getCurrentPageId();
    }

    @Override
    public String getSourcePageId() {
        if (getActivity() != null && getActivity() instanceof BaseView) {
            BaseView baseView = (BaseView) getActivity();
            return baseView.getSourcePageId();
        }
        return super.getSourcePageId();
    }
}
