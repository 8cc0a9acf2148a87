/*
 * Shows the list of refining results in a RecyclerView whose height follows the item count. Up to
 * 8 items wrap their content; beyond that the list is capped at 8 rows of 52dp and scrolls. The
 * close button forwards to RefiningListener.onRefresh.
 */
package com.solrino.gift.view.refining;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.gift.network.data.DataRefiningMeltedChip;
import com.solrino.gift.refining.adapter.DissectResultAdapter;
import com.solrino.giftmodule.R;

import java.util.List;

/**
 * 礼物炼化结果列表
 */
public class GiftDissectResultMultipleView extends FrameLayout {
    private RecyclerView recyclerView;
    private ImageView closeButton;
    private DissectResultAdapter adapter;
    private RefiningListener listener;
    /**
     * Row count at which the list stops growing and scrolls instead.
     */
    private final int itemLimit = 8;
    private int maxHeight;

    public GiftDissectResultMultipleView(@NonNull Context context) {
        this(context, null);
    }

    public GiftDissectResultMultipleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftDissectResultMultipleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void updateListHeight(boolean isLessThanLimitNum) {
        // The cast assumes the RecyclerView's parent in the inflated layout is a ConstraintLayout;
        // any other parent type throws ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.height = isLessThanLimitNum ? ConstraintLayout.LayoutParams.WRAP_CONTENT : maxHeight;
        recyclerView.setLayoutParams(layoutParams);
    }

    private void initView() {

        // Inflated with no root, so the layout root's own layout attributes are dropped. addView
        // then gives it this frame's default layout params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.gift_dissect_result_list, null, false);
        recyclerView = view.findViewById(R.id.rv_dissect_result_list);
        closeButton = view.findViewById(R.id.iv_dissect_result_list_cha);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        adapter = new DissectResultAdapter();

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });

        addView(view);

        // 设置recyclerview的最大高度
        maxHeight = DensityUtils.dip2px(getContext(), 52.f) * itemLimit;

    }

    public void setData(List<DataRefiningMeltedChip> data) {
        if (data != null) {
            // Example: 8 items use WRAP_CONTENT and 9 use maxHeight. A null list skips the height
            // change but is still handed to the adapter.
            updateListHeight(data.size() <= itemLimit);
        }

        if (adapter != null) {
            adapter.setItems(data);
        }
    }

    public void setOnChaClickListener(RefiningListener listener) {
        this.listener = listener;
    }

}
