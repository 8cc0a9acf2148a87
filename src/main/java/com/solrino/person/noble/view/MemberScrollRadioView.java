/*
 * Shows a horizontally scrolling row of radio dramas for one member-centre partition, with a
 * "more" link and exposure reporting. The constructors inflate the layout and wire the list,
 * adapter, item spacing and exposure tracker, then bind the "more" click. setData later fills the
 * adapter and records the partition id and title that the "more" click uses. Item clicks, the
 * "more" click and visible-range changes all report analytics through the one shared
 * analyticsParams map. So the keys merged in setData, and the radioId written by exposure reports,
 * travel with every later event. Both clicks call the optional close-dialog listener after
 * starting navigation.
 */
package com.solrino.person.noble.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.network.data.DataMemberPartitionResp;
import com.solrino.person.noble.ContinueOpenMemberDialogFragment;
import com.solrino.person.noble.MemberMoreActivity;
import com.solrino.person.noble.NobleRadioDramaAdapter;
import com.solrino.sharedbox.analytics.ScrollExposureTracker;

import java.util.HashMap;
import java.util.List;

/**
 * 用于会员中心的滑动广播剧
 */
public class MemberScrollRadioView extends ConstraintLayout {
    /**
     * Created once in initViews; setData fills its items, and the item-click and exposure
     * callbacks read from it.
     */
    private NobleRadioDramaAdapter radioAdapter;
    private TextView moreTextView;
    private ScrollExposureTracker exposureHelper;
    /**
     * Holds the id and title from the latest non-empty setData; until then the more click launches
     * with 0 and null.
     */
    private long partitionId;
    private String partitionTitle;
    private ContinueOpenMemberDialogFragment.CloseDialogListener closeDialogListener;
    /**
     * Shared by all three analytics events and only ever added to, never cleared, so keys
     * accumulate across setData calls and exposure reports.
     */
    private HashMap<String, Object> analyticsParams = new HashMap<>();

    public MemberScrollRadioView(@NonNull Context context) {
        this(context, null);
    }

    public MemberScrollRadioView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MemberScrollRadioView(@NonNull Context context, @Nullable AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initViews must run first: it assigns moreTextView, which bindMoreClick dereferences
        // immediately.
        initViews(context);
        bindMoreClick();
    }

    private void bindMoreClick() {
        moreTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login is read at click time, so the launched screen gets the account current
                // then, not the one present when the listener was bound.
                DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
                MemberMoreActivity.launch(getContext(), partitionId, partitionTitle, dataLogin);
                if (closeDialogListener != null) {
                    closeDialogListener.onCloseDialog();
                }
                AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", "click_all_radio_button")
                        .setEventType("1")
                        .setPmObject(analyticsParams).report();
            }
        });
    }

    private void initViews(Context context) {
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        View mRootView = mInflater.inflate(R.layout.layout_member_scroll_radio_view, this, true);
        // 12dp is converted to px once and captured by the item decoration below.
        final int itemSpacing = DensityUtils.dpToPx(context, 12f);
        moreTextView = mRootView.findViewById(R.id.tv_radio_more);
        RecyclerView scrollRadioView = mRootView.findViewById(R.id.rv_radio_container);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        scrollRadioView.setLayoutManager(linearLayoutManager);
        scrollRadioView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (adapter == null) {
                    return;
                }
                // Every item but the first gets a left gap, so spacing sits only between items.
                // For example, with 3 items, positions 1 and 2 get 12dp while position 0 gets
                // none. A view with no adapter position reports -1 and fails pos > 0.
                if (pos > 0 && pos <= adapter.getItemCount() - 1) {
                    outRect.left = itemSpacing;
                }
            }
        });
        radioAdapter = new NobleRadioDramaAdapter(context);
        radioAdapter.setOnItemClickListener2(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (radioAdapter == null) {
                    return;
                }
                // The position comes from the adapter; a null item at that index is ignored rather
                // than opening a player.
                DataRadioDrama drama = radioAdapter.getItem(position);
                if (drama == null) {
                    return;
                }
                // Opens the player with the drama's id and biz type before closing the host dialog
                // and reporting the click.
                JumpServiceLocator.getInstance().getRadioJumpService()
                        .openRadioPlayer(view.getContext(), drama.getRadioDramaId(), false, drama.getBizType());
                if (closeDialogListener != null) {
                    closeDialogListener.onCloseDialog();
                }
                AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                                "default", "click_radioplay")
                        .setEventType("1")
                        .setPmObject(analyticsParams)
                        .report();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        scrollRadioView.setAdapter(radioAdapter);

        exposureHelper = new ScrollExposureTracker();
        exposureHelper.setListener(new ScrollExposureTracker.ExposureListener() {
            @Override
            public void onVisibleRangeChanged(int firstVisible, int lastVisible) {
                reportVisibleRange(firstVisible, lastVisible);
            }
        });
        // The tracker calls back with first and last visible positions, which reportVisibleRange
        // turns into one exposure event.
        exposureHelper.attachRecyclerView(scrollRadioView);
    }

    public void setCloseDialogListener(ContinueOpenMemberDialogFragment.CloseDialogListener dialogListener) {
        closeDialogListener = dialogListener;
    }

    public void setData(DataMemberPartitionResp data, HashMap<String, Object> analyticsMap) {
        // A null response, or a null or empty drama list, hides the whole view; the adapter then
        // keeps whatever items it had before.
        if (data == null || data.getRadioDramaRespList() == null || data.getRadioDramaRespList().size() <= 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            if (analyticsMap != null) {
                // Merges into the existing map instead of replacing it, so keys from an earlier
                // call survive unless overwritten.
                this.analyticsParams.putAll(analyticsMap);
            }
            partitionId = data.getId();
            partitionTitle = data.getTitle();
            radioAdapter.setItems(data.getRadioDramaRespList());
            if (exposureHelper != null) {
                // Scheduled after setItems so the report reads the new list rather than the
                // previous one.
                exposureHelper.scheduleReport();
            }
        }
    }

    private void reportVisibleRange(int firstVisible, int lastVisible) {
        if (radioAdapter == null) {
            return;
        }
        List<DataRadioDrama> items = radioAdapter.getItems();
        if (items == null) {
            return;
        }
        int size = items.size();
        StringBuilder radioBuilder = new StringBuilder();
        // The range is inclusive and clipped to the list size, so positions past the end are
        // skipped; null items are skipped as well.
        for (int i = firstVisible; i <= lastVisible && size > i; i++) {
            DataRadioDrama dramaItem = items.get(i);
            if (dramaItem == null) {
                continue;
            }
            // Joins ids with '-'. For example, visible positions 0..2 with ids 5, 8 and 9 build
            // "5-8-9-", and the trailing dash is removed below.
            radioBuilder.append(dramaItem.getRadioDramaId()).append("-");

        }
        // A length above 1 means at least one id and dash were appended; a range with no usable
        // items reports nothing.
        if (radioBuilder.length() > 1) {
            radioBuilder.deleteCharAt(radioBuilder.length() - 1);
            if (analyticsParams != null) {
                // Stored in the shared map, so later click events also carry the most recently
                // exposed ids.
                analyticsParams.put("radioId", radioBuilder.toString());
                AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume", "radio_show")
                        .setEventType("3").setPmObject(analyticsParams).report();
            }
        }
    }
}
