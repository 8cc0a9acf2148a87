/*
 * Shows one page of gift goods as a grid and passes taps on its items up to a GiftPageListener,
 * along with this fragment and the tapped goods. The list comes from the arguments bundle built by
 * newInstance, unless setGoodsList supplied one before onCreate. onCreateView builds a fresh
 * adapter over that same list and reapplies the remembered selection, so item positions index
 * goodsList directly. reportDailyExposure starts an exposure tracker at most once per formatted
 * calendar date, using a date stored in shared preferences. The tracker lasts until onDestroyView.
 */
package com.solrino.gift.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.data.gift.goods.DataGoods;
import app.log.AppLogger;
import com.solrino.gift.adapter.GiftGridAdapter;
import com.solrino.gift.config.GiftConfig;
import com.solrino.gift.listener.GiftItemListener;
import com.solrino.gift.listener.GiftPageListener;
import com.solrino.gift.manager.GiftExposureTracker;
import com.solrino.gift.manager.GiftPreferenceManager;
import com.solrino.giftmodule.R;
import com.solrino.library.utils.date.DateUtils;

import java.util.ArrayList;

public class GiftPageFragment extends Fragment {
    private static final String TAG = "GiftPageFragment";
    private ArrayList<DataGoods> goodsList;
    private View rootView;
    private GiftPageListener listener;
    private GiftGridAdapter adapter;

    /**
     * Holds -1 when nothing is selected. It is a fragment field rather than adapter state, so it
     * survives view recreation and is handed to each new adapter in onCreateView.
     */
    private int selectedPosition = -1;
    private GiftExposureTracker exposureTracker;
    private GridLayoutManager layoutManager;

    public GiftPageFragment() {

    }

    public static GiftPageFragment newInstance(ArrayList<DataGoods> dataGoodList) {
        Bundle args = new Bundle();
        args.putSerializable("goods_list", dataGoodList);
        GiftPageFragment fragment = new GiftPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public GiftGridAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A list set through setGoodsList before onCreate is kept; the arguments bundle is only
        // the fallback.
        if (goodsList == null) {
            goodsList = (ArrayList<DataGoods>) getArguments().getSerializable("goods_list");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.gift_fragment_page, container, false);
        RecyclerView recyclerView = rootView.findViewById(R.id.my_recycler_view);
        layoutManager = new GridLayoutManager(getContext(), GiftConfig.gridSpanCount);
        GiftItemListener giftItemListener = new GiftItemListener() {
            @Override
            public void onItemSelected(View v, int pos, boolean click) {
                if (listener != null) {
                    // pos indexes goodsList directly, which works because the adapter is built
                    // over this same list.
                    DataGoods goods = goodsList.get(pos);
                    if (goods == null) {
                        return;
                    }
                    // Selection changes only for selectable goods: a click on selectable position
                    // 3 stores 3, a deselect (click false) stores -1, and a non-selectable item
                    // leaves the previous value. The listener is notified in every case.
                    if (adapter.isSelectable(goods)) {
                        selectedPosition = click ? pos : -1;
                    }
                    listener.onGoodsSelected(GiftPageFragment.this, goods, click);
                }


            }

            @Override
            public void onGoodsIdAction(long id) {
                if (listener != null) {
                    listener.onGoodsIdAction(id);
                }
            }

            @Override
            public void onItemAction(View v, int pos) {
                if (listener != null) {
                    DataGoods goods = goodsList.get(pos);
                    if (goods == null) {
                        return;
                    }
                    listener.onGoodsAction(GiftPageFragment.this, goods);
                }
            }
        };
        adapter = new GiftGridAdapter(getContext(), goodsList, giftItemListener);
        // Restores the selection kept across a destroyed and recreated view.
        adapter.setSelectedPosition(selectedPosition);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    public void setListener(GiftPageListener listener) {
        this.listener = listener;
    }

    /**
     * A null list is ignored and the current one kept. Before the view exists only the field
     * changes, and onCreateView later builds the adapter over it.
     */
    public void setGoodsList(ArrayList<DataGoods> goodsList) {
        if (goodsList == null) {
            return;
        }
        this.goodsList = goodsList;
        if (adapter != null) {
            adapter.setData(this.goodsList);
        }
    }

    private void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void resetSelection() {
        selectedPosition = -1;
    }


    /**
     * Runs only when the stored date is empty or differs from today's formatted date. A second
     * call on the same day does nothing because today's date is saved right after the tracker
     * starts.
     */
    public void reportDailyExposure() {

        String lastShowDataTime = GiftPreferenceManager.getInstance().getLastShowDate();
        String currentDataTime = DateUtils.formatDate(System.currentTimeMillis());
        if (TextUtils.isEmpty(lastShowDataTime) || !lastShowDataTime.equals(currentDataTime)) {
            // The tracker is bound to the list and layout manager present at its first creation.
            // It is reused until onDestroyView clears it.
            if (exposureTracker == null) {
                exposureTracker = GiftExposureTracker.create().setData(goodsList).setLayoutManager(layoutManager);
            }
            exposureTracker.start();
            GiftPreferenceManager.getInstance().setLastShowDate(currentDataTime);
            AppLogger.debug("GiftPageFragment", "lastShowDataTime:"+lastShowDataTime+ " currentDataTime:"+ currentDataTime);
        }
    }



    @Override
    public void onDestroyView() {
        // Released and set to null so that a later reportDailyExposure builds a new tracker over
        // the next view's layout manager.
        if (exposureTracker != null) {
            exposureTracker.release();
            exposureTracker = null;
        }
        super.onDestroyView();
    }
}
