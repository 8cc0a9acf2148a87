/*
 * Shows a drama's roles as a horizontal strip with a total-count label above it. The constructor
 * reads the item background color from XML attributes, builds the list with its spacing, and
 * registers a scroll listener. setData fills the strip or hides the whole view when there is
 * nothing to show, and appendRoles adds further pages. Clicks on the count label, clicks on a role
 * and reaching the end of the strip are all passed to one OnRoleClickListener, which receives a
 * role's id rather than its position.
 */
package com.solrino.radio.view;

import com.solrino.sharedbox.radio.RadioRoleAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.data.radio.DataDramaRoleResp;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import decoration.SpaceItemDecoration;
import com.solrino.base.utils.DensityUtils;
import com.solrino.radio.R;
import com.solrino.utils.ResourceUtil;

import java.util.List;

/**
 * 角色
 *
 */
public class RadioDramaRoleView extends ConstraintLayout implements View.OnClickListener, OnItemClickListener {
    private RadioRoleAdapter adapter;

    private RecyclerView rvRole;

    private int itemSpacing;
    private int itemPadding;
    private TextView tvRoleNum;
    /**
     * Optional; while null, label clicks, role clicks and load-more requests are dropped.
     */
    private OnRoleClickListener clickListener;

    private int bgColor;

    public RadioDramaRoleView(Context context) {
        this(context, null);
    }

    public RadioDramaRoleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The background color and the spacing values must be set before initView, because the adapter
     * takes bgColor and the item decoration takes the spacing when they are built.
     */
    public RadioDramaRoleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RadioDramaCardView);
        // Falls back to the radio_color_33f8f8f8 color when the attribute is not set in XML.
        bgColor = typedArray.getColor(
                R.styleable.RadioDramaCardView_item_bg_color, ResourceUtil.getColor(R.color.radio_color_33f8f8f8));
        typedArray.recycle();
        // 10dp between items and 12dp of padding, converted to pixels for the item decoration.
        itemSpacing = DensityUtils.dip2px(context, 10.0F);
        itemPadding = DensityUtils.dip2px(context, 12.0F);
        initView(context);
        addScrollListener();
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.radio_drama_role_list_view, this, true);
        tvRoleNum = view.findViewById(R.id.tv_role_num_role);
        rvRole = view.findViewById(R.id.rv_role);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvRole.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so the horizontal strip does not join a parent's nested
        // scroll.
        rvRole.setNestedScrollingEnabled(false);
        rvRole.addItemDecoration(new SpaceItemDecoration(itemSpacing, 0, itemPadding, 0, itemPadding, 0));
        if (adapter == null) {
            adapter = new RadioRoleAdapter(context, bgColor);
        }
        adapter.setOnItemClickListener(this);
        rvRole.setAdapter(adapter);
        tvRoleNum.setOnClickListener(this);
    }

    /**
     * 添加滚动事件监听
     */
    private void addScrollListener() {
        if (rvRole != null) {
            rvRole.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Load more fires only when scrolling stops with the last item visible and
                    // more items than laid-out children. For example, with 8 items, 4 children and
                    // last visible position 7 it fires; with 3 items all on screen, 3 > 3 fails
                    // and it does not. It fires again each time scrolling stops at the end, so the
                    // listener must tolerate repeated calls.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                        int totalItemCount = layoutManager.getItemCount();
                        //判断是否滚动到末尾
                        if (layoutManager.getChildCount() > 0 && lastVisibleItem >= totalItemCount - 1 && layoutManager.getItemCount() > layoutManager.getChildCount()) {
                            if (clickListener != null) {
                                clickListener.onLoadMore();
                            }
                        }

                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // Only the count label is registered for this handler.
        if (view.getId() == R.id.tv_role_num_role) {
            if (clickListener != null) {
                clickListener.onRoleNumClick();
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Looks up the role at the clicked position and passes only its id; a missing role is
        // skipped.
        if (clickListener != null && adapter != null) {
            DataDramaRoleResp role = adapter.getItem(position);
            if (role != null) {
                clickListener.onRoleClick(role.getId());
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * Replaces the items and shows the formatted total; a null or empty list hides the whole view
     * instead, leaving the old items in the adapter.
     */
    public void setData(List<DataDramaRoleResp> data, int totalNumber) {
        if (data != null && data.size() > 0) {
            setVisibility(VISIBLE);
            tvRoleNum.setText(String.format(getContext().getString(R.string.radio_total_number), totalNumber));
            adapter.setItems(data);
        } else {
            setVisibility(GONE);
        }

    }

    /**
     * 追加数据
     */
    public void appendRoles(List<DataDramaRoleResp> data) {
        // Empty or null pages are ignored, and neither the visibility nor the count label is
        // changed here.
        if (data != null && data.size() > 0) {
            adapter.addItems(data);
        }
    }

    public void setClickListener(OnRoleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Callbacks for the count label, the end-of-list load and a tap on a role, the last carrying
     * the role's id.
     */
    public interface OnRoleClickListener {
        void onRoleNumClick();

        void onLoadMore();

        void onRoleClick(long roleId);
    }
}
