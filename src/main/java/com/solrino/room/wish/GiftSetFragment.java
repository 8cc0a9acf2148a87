/*
 * Shows one tab's wish goods as a horizontally scrolling grid of two rows and fetches that tab's
 * list at most once per fragment instance. The tab whose index equals the default-check index
 * starts its fetch as soon as its view is built. Other tabs wait until the host calls
 * loadDataOnce. Both request outcomes hide the skeleton and refresh the empty view, which also
 * tells the TabListener when the tab holds items. The host reads the current choice through
 * getCheckedGoods.
 */
package com.solrino.room.wish;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.CallbackWrapper;
import com.solrino.base.utils.DialogSizeUtils;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.room.R;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataWishGoodsList;
import com.solrino.room.network.response.ResponseWishGoodsList;

import java.util.List;

import app.log.AppLogger;

public class GiftSetFragment extends BaseFragment {

    private static final String TAB_ID = "tab_id";
    private static final String TAB_INDEX = "tab_index";
    private static final String DEFAULT_CHECK_TAB = "default_check_tab";

    private RecyclerView recyclerView;

    private GiftSelectAdapter adapter;
    private CallbackWrapper<ResponseWishGoodsList> wishListRequest;
    private TabListener listener;
    private long tabId;
    private int tabIndex;
    private ViewStub emptyViewStub;
    private View emptyView;
    private boolean pendingLoad = true;

    /**
     * The stub is inflated only on the first call, and emptyView then stands in for it. The
     * listener fires on every call that finds items, not just the first.
     */
    private void updateEmptyView() {
        if (null != emptyViewStub && null == emptyView) {
            emptyView = emptyViewStub.inflate();
            TextView emptyTv = emptyView.findViewById(R.id.empty_tv);
            emptyTv.setText(R.string.rank_data_empty_text);
        }

        boolean isEmpty = isEmpty();
        if (!isEmpty && null != listener) {
            listener.onTabDataReady(tabIndex);
        }

        if (null != emptyView) {
            emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * All three values go into the arguments Bundle under the keys above. Later code reads them
     * back with the same literal strings.
     */
    public static GiftSetFragment newInstance(long tabId, int tabIndex,
                                              int defaultCheckTab) {
        Bundle bundle = new Bundle(4);
        bundle.putLong(TAB_ID, tabId);
        bundle.putInt(TAB_INDEX, tabIndex);
        bundle.putInt(DEFAULT_CHECK_TAB, defaultCheckTab);
        GiftSetFragment fragment = new GiftSetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * tabIndex is only filled in onCreateView, so the log shows whatever value it held when the
     * request starts. When the response has null data, the adapter keeps its earlier items.
     */
    private void requestWishList() {
        Bundle bundle = getArguments();
        if (null == bundle) {
            AppLogger.common("arguments is null");
            return;
        }
        tabId = bundle.getLong("tab_id");
        AppLogger.common("tabId=" + tabId + " tabIndex:" + tabIndex);
        wishListRequest = ApiLiveModel.getDefault()
                .wishListGoodsList(getPageName(),
                        tabId, new ApiResponseCallback<ResponseWishGoodsList>() {
                            @Override
                            public void onSuccess(
                                    ResponseWishGoodsList response) {
                                hideSkeleton();
                                DataWishGoodsList data = response.getData();
                                if (null != data) {
                                    List<DataGoods> dataGoodsList =
                                            data.getGoodList();
                                    adapter.setItems(dataGoodsList);
                                }
                                updateEmptyView();
                            }

                            @Override
                            public void onFailure2(Throwable throwable) {
                                hideSkeleton();
                                updateEmptyView();
                                // Concatenating a null cause yields the text "null" in front of
                                // the message.
                                AppLogger.common(throwable.getCause() + throwable.getMessage());
                            }
                        });
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonParams initSkeletonParams() {
        int res = R.layout.live_skeleton_layout_wish_select_list;
        return new com.ethanhua.skeleton.SkeletonParams.a_2().j(recyclerView).i(res)
                .d();
    }

    /**
     * The flag is cleared even when requestWishList returns early with no arguments. A failed or
     * skipped load therefore never retries on this instance.
     */
    public void loadDataOnce() {
        if (pendingLoad) {
            requestWishList();
            pendingLoad = false;
        }
    }

    public DataGoods getCheckedGoods() {
        if (null != adapter) {
            return adapter.getSelectedGoods();
        } else {
            AppLogger.common("adapter is null");
            return null;
        }
    }


    public long getTabId() {
        return tabId;
    }

    /**
     * Reports empty before onCreateView creates the adapter, and when the item list is null or has
     * no entries.
     */
    public boolean isEmpty() {
        return null == adapter || null == adapter.getItems()
                || adapter.getItems().size() == 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View contentView = inflater
                .inflate(R.layout.fragment_gift_setting_list, container,
                        false);
        emptyViewStub = contentView.findViewById(R.id.empty_view_stub);
        recyclerView = contentView.findViewById(R.id.rev);
        recyclerView.setItemAnimator(null);
        // A GridLayoutManager with span count 2 turned horizontal lays items out in two rows that
        // scroll sideways. The cast works because GridLayoutManager extends LinearLayoutManager.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getContext(),
                2);
        ((LinearLayoutManager) mLayoutManager)
                .setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView.setLayoutManager(mLayoutManager);
        // Each cell gets a quarter of the capped dialog width. For example, a capped width of 1080
        // gives cells 270 wide.
        int itemWidth = DialogSizeUtils.getCappedWidth(getContext()) / 4;
        adapter = new GiftSelectAdapter(itemWidth);

        recyclerView.setAdapter(adapter);
        if (null != getArguments()) {
            tabIndex = getArguments().getInt("tab_index");
            int defaultCheckIndex =
                    getArguments().getInt("default_check_tab", -1);
            if (tabIndex == defaultCheckIndex) {
                loadDataOnce();
            }
        }

        initSkeleton();
        return contentView;
    }

    /**
     * Cancels the outstanding request and drops the listener reference when the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != wishListRequest) {
            wishListRequest.cancel();
            wishListRequest = null;
        }
        this.listener = null;
    }


    public void setListener(TabListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host. It receives this fragment's tab index each time a load leaves the
     * adapter non-empty.
     */
    public interface TabListener {

        void onTabDataReady(int tabIndex);

    }
}
