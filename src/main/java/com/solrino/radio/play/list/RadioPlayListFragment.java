/*
 * Lists the sets of the drama being played and lets the user pick or remove one. The presenter
 * reads the fragment arguments in onPreCreateView and is asked for the set list in
 * onPostCreateView; it answers through showSets, which fills PlayingSetAdapter and scrolls to the
 * current index. Row clicks are forwarded to the OnSetSelectListener, which must be set before the
 * view is created for the played set ids to reach the adapter. As a DramaSetListener, the fragment
 * redraws when a set is selected and passes changes to the online set list to the presenter.
 */
package com.solrino.radio.play.list;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.R;
import com.solrino.radio.play.forground.RadioPlayServiceManager;
import com.solrino.radio.play.listdialog.DramaIconResolver;
import com.solrino.sharedbox.radio.DramaSetListener;

import decoration.SpaceItemDecoration;
import app.log.AppLogger;
import net.lanvotro.NetworkUtils2;

import java.util.List;

public class RadioPlayListFragment extends BaseListMVPFragment<PlayingListPresenter, PlayingSetAdapter>
        implements RadioPlayListView, OnItemClickListener, DramaSetListener {

    public static final String TAG = "RadioPlayListFragment";
    public static final String ARG_RADIO_DRAMA_ID = "radio_drama_id";
    public static final String ARG_RADIO_DRAMA_SET_ID = "radio_drama_set_id";
    public static final String ARG_LIST_STYLE_MODE = "radio_list_style_mode";

    /**
     * Packs the ids and the icon resolver into the arguments bundle; the resolver is stored with
     * putSerializable, so DramaIconResolver must be Serializable.
     */
    public static RadioPlayListFragment newInstance(long dramaId, long dramaSetId, DramaIconResolver listStyleMode) {
        RadioPlayListFragment fragment = new RadioPlayListFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_RADIO_DRAMA_ID, dramaId);
        args.putLong(ARG_RADIO_DRAMA_SET_ID, dramaSetId);
        args.putSerializable(ARG_LIST_STYLE_MODE, listStyleMode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Receives row clicks and supplies the ids of sets already played; it may stay null, and then
     * clicks are ignored.
     */
    private OnSetSelectListener itemSelectListener;

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void notifyDataChanged() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected boolean isTopContainerVisible() {
        return false;
    }

    public void addItemDecoration() {
        if (recyclerView != null && getActivity() != null) {
            // Only the last spacing argument is nonzero: 15dp converted to pixels for the current
            // display.
            SpaceItemDecoration itemDecoration = new SpaceItemDecoration(0, 0, 0, 0, 0, DensityUtils.dpToPx(getActivity(), 15.0F));
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    @Override
    protected PlayingSetAdapter createAdapter() {
        // The presenter must already exist here, since the adapter takes its list style mode.
        PlayingSetAdapter adapter = new PlayingSetAdapter(getActivity(), getPresenter().getListStyleMode());
        adapter.setOnItemClickListener2(this);
        adapter.setRemoveListener(new PlayingSetAdapter.OnPlaySetRemoveListener() {
            @Override
            public void onPlaySetRemoved(int position, long dramaSetId, long dramaId) {
                // Removal needs a network unless playback came from the downloads. Offline, the
                // removal is refused with a toast and the row stays.
                if (!RadioPlayServiceManager.getInstance().isOfflinePlay()
                        && !NetworkUtils2.isNetworkAvailable(getContext())) {
                    AppLogger.radioInfo(TAG, "Non-download list listening, no network can delete a single episode");
                    ToastUtils.postResource(R.string.radio_disconnect_network);
                    return;
                }
                getAdapter().removeItem(position);
                RadioPlayServiceManager.getInstance().sendSeekToSetAction(dramaSetId, dramaId);
                getPresenter().reportDeleteSet(getActivity(), dramaId, dramaSetId);
            }
        });
        return adapter;
    }

    @Override
    protected PlayingListPresenter createPresenter() {
        return new PlayingListPresenter();
    }

    /**
     * Returns null while no adapter exists, and otherwise the items the adapter currently holds.
     */
    public List<DataRadioDramaSet> getSets() {
        if (getAdapter() != null) {
            return getAdapter().getItems();
        }
        return null;
    }


    // 对外接口
    public interface OnSetSelectListener {
        /**
         * Row clicks in this fragment always pass clientInner as false, and the set may be null.
         */
        void onSetSelected(boolean clientInner, @Nullable DataRadioDramaSet data);

        List<Long> getPlayedSetIds();
    }

    public void setItemSelectListener(OnSetSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    @Override
    public void onDramaSetSelected(@Nullable DataRadioDramaSet dataRadioDramaSet) {
        // The selected set itself is not used; the whole list is redrawn.
        notifyDataChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        if (itemSelectListener != null && getAdapter() != null) {
            DataRadioDramaSet set = getAdapter().getItem(position);
            itemSelectListener.onSetSelected(false, set);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void onPostCreateView(ViewGroup rootView, Bundle savedInstanceState) {
        super.onPostCreateView(rootView, savedInstanceState);
        addItemDecoration();

        // Pull-to-refresh and load-more are turned off, matching the empty onRefresh and
        // onLoadMore; the list comes from the single requestSetList call.
        setRefreshEnable(false);
        setLoadMoreEnable(false);
        getPresenter().requestSetList();

        // The played ids are read once here, so a listener set later does not update the adapter.
        if (itemSelectListener != null) {
            List<Long> setIds = itemSelectListener.getPlayedSetIds();
            getAdapter().setPlayingSetIds(setIds);
        }

        skin.support.SkinCompat.setBackgroundColor(this.rootView, getPresenter().getListStyleValue());
    }

    @Override
    protected void onPreCreateView(ViewGroup rootView, Bundle savedInstanceState) {
        super.onPreCreateView(rootView, savedInstanceState);
        // Arguments are read before the view exists, so the presenter holds the ids and the style
        // mode before onPostCreateView requests the list.
        getPresenter().readArguments(getArguments());
    }

    @Override
    public void showSets(List<DataRadioDramaSet> data, int currentIndex) {
        if (getAdapter() == null) {
            return;
        }
        // A null list and an empty list both clear the adapter and show the empty view with the
        // radio_play_list_empty text.
        if (data == null || data.size() <= 0) {
            getAdapter().clearItems();
            showOrHideEmptyView(true);
        } else {
            showOrHideEmptyView(false);
            getAdapter().setItems(data);
            // Jumps to the current index without animation.
            recyclerView.scrollToPosition(currentIndex);
        }
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.radio_play_list_empty;
    }

    @Override
    protected ListPageView createView() {
        return this;
    }

    @Override
    public void onDramaSetsLoaded(boolean offline, @Nullable List<DataRadioDramaSet> data) {
        // Sets loaded for offline play are ignored; only online loads update the presenter's list.
        if (getPresenter() != null && !offline) {
            getPresenter().onSetListChanged(data);
        }
    }
}
