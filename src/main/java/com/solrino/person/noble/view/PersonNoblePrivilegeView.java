/*
 * Builds the privileges section. setData hides the section when the response is null or its
 * content list is empty. Otherwise it sets the title, picks the "more" link text based on whether
 * the login is a noble user, and rebuilds a row of up to twenty tiles with edge margins and gaps.
 * A click on the "more" link calls the action executor's onLoginRequired, but only once setData
 * has stored a response. The login passed to setData is used for the link text only and is not
 * kept.
 */
package com.solrino.person.noble.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.utils.DensityUtils;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.network.data.DataMemberPartitionContentResp;
import com.solrino.person.network.data.DataMemberPartitionResp;

import java.util.ArrayList;

import ui.click.DebouncedClickListener;

public class PersonNoblePrivilegeView extends ConstraintLayout {
    private TextView titleView;
    private LinearLayout container;
    /**
     * Each pixel field here is converted once in initView from its dp constant using
     * DensityUtils.dip2px. setData reads the margin and spacing values.
     */
    private int itemSpacing;
    private static final int ITEM_SIZE = 52;
    private int itemSize;
    //两个item之间的间距
    private static final int ITEM_SPACING = 34;
    //首个和末尾item左右的间距
    private static final int LEFT_MARGIN_DP = 12;
    private int leftEdgeMargin;
    private static final int RIGHT_MARGIN_DP = 12;
    private int rightEdgeMargin;
    private TextView moreView;
    /**
     * Set by a setData call that reaches the visible path. The more-link handler reads it to
     * decide whether to act.
     */
    private DataMemberPartitionResp partitionResp;
    private NobleDramaActionExecutor actionExecutor;

    /**
     * Entries after the twentieth are not shown.
     */
    private static final int MAX_ITEM_COUNT = 20;

    public PersonNoblePrivilegeView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PersonNoblePrivilegeView(@NonNull Context context,
                                    @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PersonNoblePrivilegeView(@NonNull Context context,
                                    @Nullable AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setActionExecutor(NobleDramaActionExecutor executor) {
        this.actionExecutor = executor;
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_person_noble_privillege, this, true);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        view.setLayoutParams(params);
        view.setPadding(0, DensityUtils.dip2px(context, 10), 0, DensityUtils.dip2px(context, 20));
        titleView = view.findViewById(R.id.title);
        container = view.findViewById(R.id.container);
        itemSpacing = DensityUtils.dip2px(getContext(), ITEM_SPACING);
        // Looked up on this view rather than on the inflated root. Because the layout is attached
        // to this view, both lookups find the same child.
        moreView = findViewById(R.id.more_container);
        moreView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Until setData has shown content, the link does nothing.
                if (partitionResp == null) {
                    return;
                }
                int id = v.getId();
                if (id == R.id.more_container) {
                    if (actionExecutor != null) {
                        actionExecutor.onLoginRequired();
                    }
                }
            }
        });
        leftEdgeMargin = DensityUtils.dip2px(context, LEFT_MARGIN_DP);
        rightEdgeMargin = DensityUtils.dip2px(context, RIGHT_MARGIN_DP);
        itemSize = DensityUtils.dip2px(getContext(), ITEM_SIZE);
    }

    public void setData(DataMemberPartitionResp resp, DataLogin login) {
        if (resp == null) {
            // A hidden section gets height 0 as well as GONE. The visible path sets the height
            // back to WRAP_CONTENT.
            getLayoutParams().height = 0;
            setVisibility(GONE);
            return;
        }
        if (resp.getPartitionContentRespList() == null || resp.getPartitionContentRespList().size() <= 0) {
            getLayoutParams().height = 0;
            setVisibility(GONE);
            return;
        }
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setVisibility(VISIBLE);
        partitionResp = resp;
        container.removeAllViews();
        titleView.setText(resp.getTitle());
        // A null login counts as not noble, so it gets the upgrade text.
        if (login != null && login.isNobleUser()) {
            moreView.setText(R.string.person_noble_my_noble_level);
        } else {
            moreView.setText(R.string.person_noble_upgrade);
        }
        ArrayList<DataMemberPartitionContentResp> itemList = resp.getPartitionContentRespList();
        if (itemList == null) {
            container.setVisibility(View.GONE);
            return;
        } else {
            if (itemList.size() <= 0) {
                container.setVisibility(View.GONE);
                return;
            } else {
                container.setVisibility(View.VISIBLE);
            }
        }
        container.removeAllViews();
        // With 2 items, the first tile gets leftEdgeMargin plus itemSpacing on its right, and the
        // second gets rightEdgeMargin. With 25 items, only 20 tiles are built.
        int loopNum = Math.min(itemList.size(), MAX_ITEM_COUNT);
        for (int i = 0; i < loopNum; i++) {
            View privilegeItemView = addPrivilegeItem(itemList.get(i));
            // addPrivilegeItem created these params as LinearLayout params, so the cast holds and
            // the margins apply to the added tile.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) privilegeItemView.getLayoutParams();
            if (i == 0) {
                params.leftMargin = leftEdgeMargin;
            }
            if (i < loopNum - 1) {
                params.rightMargin = itemSpacing;
            } else {
                params.rightMargin = rightEdgeMargin;
            }
        }
    }

    private View addPrivilegeItem(DataMemberPartitionContentResp item) {
        PersonNoblePrivilegeItemView view = new PersonNoblePrivilegeItemView(getContext());
        view.setData(item);
        // Unlike the goods cards, tiles wrap both width and height, so their width comes from the
        // tile layout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        container.addView(view, params);
        return view;
    }
}
