/*
 * Shows the episode list of one radio drama in a list that does not scroll on its own, does not
 * refresh and does not load more. Its rows are the drama's episode entries followed by its time
 * entries. setRadioDrama stores the drama, passes it to the presenter and fills the adapter.
 * bindData pushes the play-history ids into both adapter and presenter. The drama and the current
 * episode id are kept in fields because setters return early while the presenter or adapter is
 * null, and onPostCreateView applies them again once both exist. Event-bus messages and onResume
 * either refresh the rows or move the presenter's selected episode.
 */
package com.solrino.radio.detail.list;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.network.BaseData;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.data.common.BizType;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.data.radio.DataRadioDramaTime;
import com.solrino.radio.R;
import com.solrino.radio.play.forground.RadioPlayHistoryManager;
import com.solrino.radio.play.forground.RadioPlayServiceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uxa.UxaPageProvider;
import app.event2.CountHolderR;
import app.event2.LongPair;
import app.log.AppLogger;

/**
 * pkg com.solrino.radio.detail.list
 */
public class RadioDramaSetListFragment extends
        BaseListMVPFragment<RadioDramaSetListPresenter, RadioDramaSetListAdapter>
        implements RadioDramaSetView {

    /*** 选集 ***/

    private DataRadioDrama radioDrama;
    /**
     * Episode id to preselect; kept here so onPostCreateView can pass it to the presenter again
     * once the presenter exists.
     */
    private long currentSetId;
    /**
     * When non-empty, it takes the place of the base class value in getSourcePageId.
     */
    private String sourcePageId;

    /**
     * Replaces the field with the history manager's current list on every call, so each bindData
     * works from the latest history.
     */
    private void loadPlayingSetIds() {
        playingSetIds = RadioPlayHistoryManager.getInstance().getHistory();
    }

    private List<Long> playingSetIds;

    /**
     * The host's source page id goes into the arguments under "key_source_page" only when the
     * context implements UxaPageProvider; otherwise the bundle stays empty.
     */
    public static RadioDramaSetListFragment newInstance(Context context) {
        AppLogger.radioInfo("Bugly_RadioDramaSetListFragment", "RadioDramaSetListFragment newInstance: ");
        RadioDramaSetListFragment fragment = new RadioDramaSetListFragment();
        Bundle bundle = new Bundle();
        if (context instanceof UxaPageProvider) {
            bundle.putString("key_source_page", ((UxaPageProvider) context).getSourcePageId());
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * History is reloaded even when the adapter or presenter is missing. A null history leaves the
     * ids the adapter and presenter already hold in place. The drama is applied again only once
     * one has been set.
     */
    private void bindData() {
        loadPlayingSetIds();
        if (getAdapter() == null || getPresenter() == null) {
            return;
        }
        if (playingSetIds != null) {
            getAdapter().setSetIds(playingSetIds);
            getPresenter().setSetIds(playingSetIds);
        }
        if (radioDrama != null) {
            getAdapter().setRadioDrama(radioDrama);
        }
    }

    @Override
    protected RadioDramaSetListAdapter createAdapter() {
        return new RadioDramaSetListAdapter(getActivity());
    }

    @Override
    protected RadioDramaSetListPresenter createPresenter() {
        return new RadioDramaSetListPresenter();
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    /**
     * The field is written before the null check, so a call made before the presenter exists still
     * takes effect through onPostCreateView.
     */
    public void setCurrentSetId(long currentSetId) {
        this.currentSetId = currentSetId;
        if (getPresenter() == null) {
            return;
        }
        getPresenter().setInitialSetId(currentSetId);
    }

    public void setSourcePageId(String sourcePageId) {
        this.sourcePageId = sourcePageId;
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected boolean isTopContainerVisible() {
        return false;
    }

    /**
     * Rebinds history and drama, then redraws every row, since a history change can alter the
     * marking of any row.
     */
    @Override public void refresh() {
        bindData();
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Empty map until a drama is set; after that, radio id and biz type as strings.
     */
    @Override public HashMap<String, String> getCurrentPageData() {
        HashMap<String, String> params = new HashMap<>(4);
        if (radioDrama != null) {
            params.put("radioId", String.valueOf(radioDrama.getRadioDramaId()));
            params.put("biz_type", String.valueOf(radioDrama.getBizType()));
        }
        return params;
    }

    @Override public String getCurrentPageId() {
        return "radio_play_detail";
    }

    /**
     * Falls back to the base class value when sourcePageId is null or empty.
     */
    @Override public String getSourcePageId() {
        if (TextUtils.isEmpty(sourcePageId)) {
            return super.getSourcePageId();
        }
        return sourcePageId;
    }

    /**
     * Only the first value of the pair is used, as the episode id to select. The event is ignored
     * before the presenter exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LongPair pair) {
        if (pair == null || getPresenter() == null) {
            return;
        }
        long setId = pair.getFirst();
        getPresenter().setInitialSetId(setId);
    }

    /**
     * The payload is not read; any such event causes a full refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CountHolderR data) {
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        DataRadioDramaSet localSet = RadioPlayServiceManager.getInstance().getCurrentSet();
        if (localSet == null || radioDrama == null) {
            return;
        }
        // Refreshes only for local playback of an episode with a non-zero block id that belongs to
        // this drama. For example, returning while another drama plays locally, or while playback
        // is remote, changes nothing.
        if (!RadioPlayServiceManager.getInstance().isRemotePlaying()
                && localSet.getBlockId() != 0L
                && localSet.getRadioDramaId() == radioDrama.getRadioDramaId()) {
            refresh();
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void onPreCreateView(ViewGroup rootContainer, Bundle savedInstanceState) {
        super.onPreCreateView(rootContainer, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        AppLogger.radioInfo("Bugly_RadioDramaSetListFragment", "RadioDramaSetListFragment onStart: ");
    }

    /**
     * The list is filled only from the drama object in setRadioDrama, so nested scrolling,
     * pull-to-refresh and load-more are turned off. The stored drama and episode id are then
     * applied now that presenter and adapter exist, and adapter clicks are routed to the
     * presenter.
     */
    @Override
    protected void onPostCreateView(ViewGroup rootContainer, Bundle savedInstanceState) {
        super.onPostCreateView(rootContainer, savedInstanceState);
        skin.support.SkinCompat.setBackgroundColor(rootView, R.color.radio_color_skin_FFFFFF);
        recyclerView.setNestedScrollingEnabled(false);
        setRefreshEnable(false);
        setLoadMoreEnable(false);
        // A drama that is still null shows the empty view here.
        setRadioDrama(radioDrama);
        setCurrentSetId(currentSetId);
        getAdapter().setListener(getPresenter());
        getAdapter().setLoadingFooter(true);
    }

    /**
     * A null drama and the radio-drama biz type share the "no set" text; every other biz type gets
     * the "no record" text.
     */
    @Override
    protected int getEmptyTextResId() {
        if (radioDrama == null) {
            return R.string.radio_drama_no_set;
        } else {
            return radioDrama.getBizType() == BizType.RADIO_DRAMA.getCode() ? R.string.radio_drama_no_set
                    : R.string.radio_drama_no_record;
        }
    }

    @Override
    protected ListPageView createView() {
        return this;
    }

    /**
     * A null argument only shows the empty view and keeps any earlier drama. A non-null drama is
     * stored before the null check so it can be applied later. Example: 3 episodes and 2 time
     * entries give 5 rows, episodes first.
     */
    @Override
    public void setRadioDrama(DataRadioDrama dataRadioDrama) {
        if (dataRadioDrama == null) {
            showOrHideEmptyView(true);
            return;
        } else {
            this.radioDrama = dataRadioDrama;
        }
        if (getPresenter() == null || getAdapter() == null) {
            return;
        }
        getPresenter().setRadioDrama(dataRadioDrama);

        List<DataRadioDramaSet> list = dataRadioDrama.getSetRespList();
        List<DataRadioDramaTime> dataList = dataRadioDrama.getRadioDramaTimeResps();
        List<BaseData> all = new ArrayList<>();
        if (list != null) {
            all.addAll(list);
        }
        if (dataList != null) {
            all.addAll(dataList);
        }
        if (all.size() == 0) {
            getAdapter().clearItems();
            showOrHideEmptyView(true);
        } else {
            showOrHideEmptyView(false);
            // bindData runs before setItems, so the history ids and the drama are already in the
            // adapter when the new items arrive.
            bindData();
            getAdapter().setItems(all);
        }
    }
}
