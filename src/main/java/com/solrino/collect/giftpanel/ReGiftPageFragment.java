/*
 * Shows one grid page of gifts in the gift panel. newInstance puts the goods list into the
 * arguments; onCreate reads it from there unless setGoodsList has already supplied one, and
 * onCreateView builds a RegiftAdapter with ReGiftConfig.columnCount columns. Item selections and
 * target id changes from the adapter are forwarded to ReGiftPageListener together with this page.
 */
package com.solrino.collect.giftpanel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.collect.R;
import com.solrino.data.gift.goods.DataGoods;

import java.util.ArrayList;

/**
 * 礼物面板分页.
 */
public class ReGiftPageFragment extends Fragment {

    private ArrayList<DataGoods> goodsList;
    private View rootView;
    private ReGiftPageListener listener;
    //默认选中的位置
    private int selectedIndex;
    /**
     * Stays null until onCreateView, so a setGoodsList call before then only stores the list.
     */
    RegiftAdapter regiftAdapter;

    public static ReGiftPageFragment newInstance(ArrayList<DataGoods> list) {
        Bundle args = new Bundle();
        args.putSerializable("goods_list", list);
        ReGiftPageFragment fragment = new ReGiftPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public RegiftAdapter getAdapter() {
        return regiftAdapter;
    }

    public void setListener(ReGiftPageListener listener) {
        this.listener = listener;
    }

    /**
     * Null lists are ignored. A list set before the view exists is stored and used when the
     * adapter is created.
     */
    public void setGoodsList(ArrayList<DataGoods> list) {
        if (list == null) {
            return;
        }

        goodsList = list;
        if (regiftAdapter != null) {
            regiftAdapter.setData(goodsList);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (goodsList == null) {
            goodsList = (ArrayList<DataGoods>) bundle.getSerializable("goods_list");
        }
        // newInstance does not write this key, so the index stays -1 unless another caller adds it
        // to the arguments.
        selectedIndex = bundle.getInt("curSelectedIndex", -1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.regift_fragment_page, container, false);

        RecyclerView recyclerView = rootView.findViewById(R.id.my_recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), ReGiftConfig.columnCount);

        //创建adapter以及数据源
        ReGiftItemListener itemListener = new ReGiftItemListener() {
            @Override
            public void onItemSelected(View view, int pos, boolean select) {
                if (listener != null) {
                    // pos indexes goodsList, the same list the adapter was given. Without a
                    // listener the selection is dropped.
                    listener.onGiftSelected(ReGiftPageFragment.this, goodsList.get(pos), select);
                }
            }

            @Override
            public void onTargetIdChanged(long id) {
                if (listener != null) {
                    listener.onTargetIdChanged(id);
                }
            }
        };

        regiftAdapter = new RegiftAdapter(getContext(), goodsList, itemListener);
        // The selected index is applied before the adapter is attached to the RecyclerView.
        regiftAdapter.updateSelection(selectedIndex);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(regiftAdapter);
        return rootView;
    }
}
