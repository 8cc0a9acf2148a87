/*
 * Shows a horizontal list of drama roles under a header giving their total count, and reports taps
 * and load-more requests to one RoleClickListener. setData replaces the list and hides the whole
 * view when the list is empty, while appendRoles adds a further page. The scroll listener asks for
 * that page when the list comes to rest at its last item. Taps on the count header, taps on a
 * role, and the end-of-list check are the three routes into the listener.
 */
package com.solrino.sharedbox.radio;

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

import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.data.radio.DataDramaRoleResp;
import com.solrino.sharedbox.R;

import java.util.List;

import decoration.SpaceItemDecoration;

/**
 * 广播剧详情 content 下 角色列表自定义view
 *
 */

public class RadioDramaRoleView extends ConstraintLayout implements View.OnClickListener, OnItemClickListener {
    private TextView roleCountText;
    private RecyclerView roleRecyclerView;
    private RadioRoleAdapter roleAdapter;

    private RoleClickListener clickListener;
    // recyclerview item 背景色
    private int itemBgColor;
    private int leftSpacing;
    private int rightSpacing;

    public RadioDramaRoleView(Context context) {
        this(context, null);
    }

    public RadioDramaRoleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioDramaRoleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The colour comes from the shared RadioDramaCardView attributes with color_bg_33f8f8f8 as
        // fallback; it and both spacings must be set before initViews, which passes them to the
        // adapter and to the item decoration.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadioDramaCardView);
        itemBgColor = typedArray.getColor(R.styleable.RadioDramaCardView_item_bg_color, ResourceUtils.getColor(R.color.color_bg_33f8f8f8));
        typedArray.recycle();

        leftSpacing = DensityUtils.dpToPx(context, 10.f);
        rightSpacing = DensityUtils.dpToPx(context, 12.f);

        initViews(context);
        setupScrollListener();
    }

    private void setupScrollListener() {
        if (roleRecyclerView != null) {
            roleRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // 滑动到底部
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // The cast holds because initViews installs a LinearLayoutManager before
                        // this listener is added.
                        LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int lastItem = llm.findLastVisibleItemPosition();
                        // Fires only when items are laid out, the last visible position is the
                        // final item, and there are more items than on screen: with 5 items all
                        // visible nothing fires; with 20 items, 4 on screen and position 19
                        // visible, it does.
                        if (llm.getChildCount() > 0 && lastItem >= llm.getItemCount() - 1 && (llm.getItemCount() > llm.getChildCount())) {
                            if (null != clickListener) {
                                clickListener.onLoadMore();
                            }
                        }
                    }
                }
            });
        }
    }

    private void initViews(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.radio_drama_role_list_view, this, true);
        roleCountText = root.findViewById(R.id.tv_role_num_role);
        roleRecyclerView = root.findViewById(R.id.rv_role);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        roleRecyclerView.setLayoutManager(manager);
        // Nested scrolling is off, so horizontal drags stay within this list.
        roleRecyclerView.setNestedScrollingEnabled(false);
        roleRecyclerView.addItemDecoration(new SpaceItemDecoration(leftSpacing, 0, rightSpacing,0,rightSpacing,0));
        if (roleAdapter ==null){
            roleAdapter = new RadioRoleAdapter(context,itemBgColor);
        }
        roleAdapter.setOnItemClickListener(this);
        roleRecyclerView.setAdapter(roleAdapter);
        roleCountText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.tv_role_num_role){
            if (clickListener !=null){
                clickListener.onMoreClick();
            }
        }
    }

    /**
     * Null or empty pages are ignored; unlike setData, this never changes visibility or the count
     * text.
     */
    public void appendRoles(List<DataDramaRoleResp> roleRespList) {
        if (roleRespList != null && roleRespList.size() > 0) {
            roleAdapter.addItems(roleRespList);
        }
    }

    /**
     * num is the total shown in the header and can differ from the list size, e.g. 10 roles loaded
     * out of 37 puts 37 into radio_total_number.
     */
    public void setData(List<DataDramaRoleResp> roleRespList, int num) {
        if (roleRespList !=null && roleRespList.size()>0){
            setVisibility(VISIBLE);
            roleCountText.setText(String.format(getContext().getString(R.string.radio_total_number),num));
            roleAdapter.setItems(roleRespList);
        }else {
            setVisibility(GONE);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (clickListener!=null && roleAdapter!=null){
            // Only the role's id is passed on; a position with no item is ignored.
            DataDramaRoleResp resp = roleAdapter.getItem(position);
            if (resp!=null){
                clickListener.onRoleClick(resp.getId());
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    public void setClickListener(RoleClickListener clickListener){
        this.clickListener = clickListener;
    }

    /** 点击事件回调 */
    public interface RoleClickListener {
        void onRoleClick(long roleId);

        void onMoreClick();
        /**
         * Raised each time the list comes to rest at its end, so it can repeat for the same page.
         */
        void onLoadMore();
    }






}
