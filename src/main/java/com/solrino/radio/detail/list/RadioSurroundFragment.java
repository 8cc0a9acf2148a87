/*
 * Lists goods linked to one radio drama in a two-column grid, loaded through the presenter by
 * radio id. onPreCreateView reads the radio id and biz type from the arguments, and
 * onPostCreateView starts the first load with them. Results arrive through setSurroundList,
 * appendSurroundList and updateEmptyView. Tapping an item opens its scheme and sends two analytics
 * events keyed by radio id and goods id.
 */
package com.solrino.radio.detail.list;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.OnAdapterItemClickListener;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.radio.DataRadioDramaSurround;
import com.solrino.radio.R;
import com.solrino.sharedbox.utils.DisplayUtils;

import java.util.HashMap;
import java.util.List;

import analytics3.AnalyticsUtil;

/**
 * pkg com.solrino.radio.detail.list
 *
 * @Description：电台-关联周边
 */
public class RadioSurroundFragment extends
        BaseListMVPFragment<SurroundListPresenter, SurroundGoodsAdapter> implements
        RadioSurroundView, OnAdapterItemClickListener {

    /**
     * Argument keys written by newInstance and read back in onPreCreateView.
     */
    public static final String ARG_RADIO_ID = "ARGS_RADIO_ID";
    public static final String ARG_BIZ_TYPE = "BIZ_TYPE";

    /**
     * The same instance createAdapter returns. Kept so the span lookup and the item and view
     * callbacks can check it for null before it is created.
     */
    private SurroundGoodsAdapter surroundAdapter;
    // 电台id
    private long radioId;
    /**
     * Read from the arguments, and sent with the page data and the click events; 0 when absent.
     */
    private int bizType;

    public static RadioSurroundFragment newInstance(long radioId, int bizType) {
        Bundle bundle = new Bundle();
        bundle.putLong(ARG_RADIO_ID, radioId);
        bundle.putInt(ARG_BIZ_TYPE, bizType);
        RadioSurroundFragment fragment = new RadioSurroundFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isTopContainerVisible() {
        return false;
    }

    @Override
    protected boolean isMiniShowing() {
        return true;
    }

    @Override
    protected int getEmptyIconResId() {
        return R.drawable.base_icon_empty_dynamic;
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.radio_empty_surround;
    }

    @Override
    protected ListPageView createView() {
        return this;
    }

    /**
     * The footer spans both columns and every item takes one. Example: 5 goods fill rows of 2, 2
     * and 1, and the footer then needs 2 spans, so it starts a row of its own.
     */
    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (null != surroundAdapter && surroundAdapter.isFooterPosition(position)) {
                    return 2;
                }
                return 1;
            }
        });

        return gridLayoutManager;
    }

    /**
     * Registers this fragment as the footer listener and shows the loading footer from the start.
     */
    @Override
    protected SurroundGoodsAdapter createAdapter() {
        surroundAdapter = new SurroundGoodsAdapter();
        surroundAdapter.setFooterListener(this);
        surroundAdapter.setLoadingFooter(true);
        return surroundAdapter;
    }

    @Override
    protected SurroundListPresenter createPresenter() {
        return new SurroundListPresenter();
    }

    /**
     * Stores the id and reloads when the presenter exists. If called before the view is created, a
     * positive argument id read in onPreCreateView replaces it.
     */
    public void setRadioId(long radioId) {
        this.radioId = radioId;
        if (getPresenter() != null) {
            getPresenter().refresh(radioId);
        }
    }

    /**
     * Does nothing when the adapter or the item is missing. goods_type is "2" for item type 3 and
     * "1" for every other type.
     */
    @Override
    public void onItemClick2(BaseRecyclerAdapter adapter, View view, int position) {
        if (null == surroundAdapter) {
            return;
        }

        DataRadioDramaSurround item = surroundAdapter
                .getItem(position);

        if (item == null) {
            return;
        }

        RouteUtils.openScheme(getContext(), item.getScheme());

        HashMap<String, String> params = new HashMap<>(4);
        params.put("workId", String.valueOf(radioId));
        params.put("goodsid", String.valueOf(item.getIdByType()));

        if (item.getType() == 3) {
            params.put("goods_type", String.valueOf(2));
        } else {
            params.put("goods_type", String.valueOf(1));
        }
        params.put("biz_type", String.valueOf(bizType));
        AnalyticsManager.getInstance().buildEvent(getContext(), "consume", "radio_play_detail_goods_click")
                .setType("1").setParams(params).send();
        final HashMap<String, String> data = new HashMap<>(4);
        data.put("Um_Key_radioID", String.valueOf(radioId));
        data.put("Um_Key_goodsID", String.valueOf(item.getIdByType()));
        AnalyticsUtil.logEventWithParams(getContext(),
                "Um_Event_radio_play_detail_goods_click",
                data);
    }

    @Override
    public void setSurroundList(List<DataRadioDramaSurround> goodsInfos) {
        if (null != surroundAdapter) {
            surroundAdapter.addAllItemsDeprecated(goodsInfos);
        }
    }

    @Override
    public void appendSurroundList(List<DataRadioDramaSurround> goodsInfos) {
        if (null != surroundAdapter) {
            surroundAdapter.setItems(goodsInfos);
        }
    }

    /**
     * Shows the empty view when the adapter's items are null or empty; does nothing before the
     * adapter exists.
     */
    @Override
    public void updateEmptyView() {
        if (null != surroundAdapter) {
            List<DataRadioDramaSurround> data = surroundAdapter.getItems();
            showOrHideEmptyView(data == null || data.size() <= 0);
        }
    }

    /**
     * Always holds both keys; the values are 0 when the arguments lacked them.
     */
    @Override public HashMap<String, String> getCurrentPageData() {
        HashMap<String, String> params = new HashMap<>(4);
        params.put("radioId", String.valueOf(radioId));
        params.put("biz_type", String.valueOf(bizType));
        return params;
    }

    /**
     * Both paging calls use the current radioId.
     */
    @Override
    public void onLoadMore() {
        getPresenter().loadMore(radioId);
    }

    @Override
    public void onRefresh() {
        getPresenter().refresh(radioId);
    }

    /**
     * Adds 3dp of horizontal padding to the grid. The pull gesture is disabled, but onRefresh is
     * called directly to start the first load.
     */
    @Override
    protected void onPostCreateView(ViewGroup rootContainer, Bundle savedInstanceState) {
        super.onPostCreateView(rootContainer, savedInstanceState);
        skin.support.SkinCompat.setBackgroundColor(rootView, R.color.radio_color_skin_FFFFFF);
        int padding = DisplayUtils.dpToPxInt(3);
        recyclerView.setPadding(padding, 0,
                padding, 0);
        setRefreshEnable(false);
        onRefresh();
    }

    /**
     * Only a positive argument id replaces radioId; bizType is always taken and defaults to 0 when
     * missing.
     */
    @Override
    protected void onPreCreateView(ViewGroup rootContainer, Bundle savedInstanceState) {
        super.onPreCreateView(rootContainer, savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            long recommendRadioId = bundle.getLong(ARG_RADIO_ID);
            if (recommendRadioId > 0) {
                radioId = recommendRadioId;
            }
            bizType = bundle.getInt(ARG_BIZ_TYPE);
        }
    }
}
