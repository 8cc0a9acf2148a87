/*
 * Shows a horizontal, paged list of drama role cards and forwards user actions to one
 * OnRoleListEventListener. setData replaces the adapter's items and writes the total into the
 * count label, and addRoles appends a further page. When scrolling comes to rest at the last item
 * of an overflowing list, the listener's onLoadMore fires, which is the cue for the caller to
 * fetch more and pass it to addRoles. Clicks on a card become onRoleClick with that role's id, and
 * a click on the count label becomes onRoleNumClick.
 */
package com.solrino.radio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.radio.DataDramaRoleResp;
import com.solrino.radio.R;
import com.solrino.radio.adapter.RoleCardAdapter;
import decoration.SpaceItemDecoration;

import java.util.List;

/**
 * Acts as its own click listener for the count label and its own item listener for the adapter.
 */
public class RadioDramaRoleListView extends FrameLayout implements View.OnClickListener, OnItemClickListener {

    /** 角色列表-角色数量 */
    private TextView roleNumText;

    /** 角色列表 */
    private RecyclerView roleRecycler;

    private RoleCardAdapter roleAdapter;

    public interface OnRoleListEventListener {
        void onRoleClick(long roleId);
        void onRoleNumClick();
        void onLoadMore();
    }

    private OnRoleListEventListener roleListener;

    public RadioDramaRoleListView(Context context) {
        this(context, null);
    }

    public RadioDramaRoleListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioDramaRoleListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView must run first because addScrollListener attaches to the RecyclerView that
        // initView looks up.
        initView(context);
        addScrollListener();
    }

    private void addScrollListener() {
        if (roleRecycler != null) {
            roleRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // 0 is RecyclerView.SCROLL_STATE_IDLE, so the check runs only once a scroll
                    // has stopped.
                    if (newState == 0) {
                        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int lastVisibleItem = lm.findLastVisibleItemPosition();
                        // Load more requires laid-out children, the last adapter item being
                        // visible, and more items than are on screen. For example, 10 items with 4
                        // visible and last visible position 9 triggers it, while 3 items all on
                        // screen do not, because 3 > 3 is false.
                        if (lm.getChildCount() > 0
                                && lastVisibleItem >= lm.getItemCount() - 1
                                && lm.getItemCount() > lm.getChildCount()) {
                            // 加载更多
                            if (roleListener != null) {
                                roleListener.onLoadMore();
                            }

                        }
                    }
                }
            });
        }
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.radio_item_drama_detail_role_list, this, true);
        roleNumText = view.findViewById(R.id.tv_role_num);
        roleRecycler = view.findViewById(R.id.rv_role);

        int itemPaddingPx = DensityUtils.dp2px(context, 12);
        int spacePx = DensityUtils.dp2px(context, 10f);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        roleRecycler.setLayoutManager(linearLayoutManager);
        // item间的间距
        roleRecycler.addItemDecoration(new SpaceItemDecoration(spacePx, 0, itemPaddingPx, 0, itemPaddingPx, 0));

        // The adapter is created only if absent and is then bound to this view as its click
        // listener.
        if (roleAdapter == null) {
            roleAdapter = new RoleCardAdapter(context);
        }
        roleAdapter.setOnItemClickListener(this);
        roleRecycler.setAdapter(roleAdapter);

        roleNumText.setOnClickListener(this);

        // The count label starts hidden. setData changes only its text, not its visibility.
        roleNumText.setVisibility(View.GONE);
    }

    /**
     * Null or empty pages are ignored, and anything else is appended through addItems.
     */
    public void addRoles(List<DataDramaRoleResp> roleList) {
        if (roleList != null && roleList.size() > 0) {
            roleAdapter.addItems(roleList);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_role_num) {
            if (null != roleListener) {
                roleListener.onRoleNumClick();
            }
        }
    }

    /**
     * 角色列表item点击
     */
    @Override
    public void onItemClick(View view, int position) {
        if (roleListener != null && roleAdapter != null) {
            // The role is looked up by adapter position at click time. A null result sends
            // nothing.
            DataDramaRoleResp dataSeason = roleAdapter.getItem(position);
            if (dataSeason != null) {
                roleListener.onRoleClick(dataSeason.getId());
            }
        }
    }

    /**
     * A null or empty list changes neither the label nor the items. roleAllCount is the displayed
     * total, independent of how many roles were passed.
     */
    public void setData(List<DataDramaRoleResp> dataList, int roleAllCount) {
        if (dataList != null && dataList.size() > 0) {
            roleNumText.setText(String.format(getContext().getString(R.string.radio_total_number),
                    roleAllCount));
            roleAdapter.setItems(dataList);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    public void setRoleListEventListener(OnRoleListEventListener roleListener) {
        this.roleListener = roleListener;
    }
}
