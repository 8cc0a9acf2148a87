/*
 * Shows the head area's category tiles plus a "more" tile that holds a nested three-column grid of
 * group covers. onCreateViewHolder inflates either a category cell or a more cell; for a more cell
 * it also wires a GridLayoutManager and a new GroupFindHeadMoreItemAdapter into the nested list.
 * onBindViewHolder fills category cells from the DataHomeGroupList at that position. It fills the
 * more cell from the moreGroup set through setMoreGroup, writing into the nested adapter kept in
 * moreAdapter. A more holder must therefore be created before any more cell is bound.
 */
package com.solrino.group.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.group.DataGroupInfo;
import com.solrino.group.R;
import com.solrino.group.network.data.DataHomeGroupList;
import com.solrino.group.network.data.DataHomeMoreGroup;
import com.solrino.sharedbox.group.GroupColorHelper;
import decoration.GridSpaceDecoration;

import account.ServiceHub;

import java.util.ArrayList;
import java.util.List;

import chat.JumpServiceLocator;
import analytics3.AnalyticsUtil;

public class GroupFindHeadItemAdapter extends BaseRecyclerViewAdapter<DataHomeGroupList> {

    /**
     * Type that marks the more tile; getItemViewType here defers to the base class, so the more
     * branch runs only when the base returns this value.
     */
    private static final int VIEW_TYPE_MORE = 100;
    private static final int SPAN_COUNT = 3;
    /**
     * Cap on covers in the more tile, filling a 3x3 grid at SPAN_COUNT 3.
     */
    private static final int MAX_ITEMS = 9;

    private static final int LAYOUT_HEAD_ITEM = R.layout.group_layout_new_head_item;
    private static final int LAYOUT_HEAD_MORE_ITEM = R.layout.group_layout_new_head_more_item;


    private Context context;

    /**
     * Nested adapter from the most recently created more holder; bindMoreHolder writes into this
     * field.
     */
    private GroupFindHeadMoreItemAdapter moreAdapter;

    /**
     * Set by setMoreGroup without refreshing any view, so it only shows on the next bind; while it
     * is null the more tile stays unfilled.
     */
    private DataHomeMoreGroup moreGroup;

    public GroupFindHeadItemAdapter(Context context, boolean iFirstFindFragment) {
        this.context = context;
    }

    public void setMoreGroup(DataHomeMoreGroup moreGroup) {
        this.moreGroup = moreGroup;

    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // More-tile branch: fill the nested grid and wire clicks, then return before any category
        // binding.
        if (VIEW_TYPE_MORE == getItemViewType(position)) {
            //如果是更多类型
            if (!(holder instanceof GroupFindHeadMoreHolder)) {
                return;
            }
            GroupFindHeadMoreHolder moreHolder = (GroupFindHeadMoreHolder) holder;
            bindMoreHolder(moreHolder);
            //点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpServiceLocator.getInstance().getGroupJumpService().openTimelineEditor(context);
                }
            });
            // 该列表里对触摸事件的处理。
            moreHolder.moreList.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // 将 RecyclerView 的触摸事件转发给 itemView 处理。
                    return holder.itemView.onTouchEvent(event);
                }
            });
            return;
        }
        DataHomeGroupList item = getItem(position);
        if (item == null) {
            return;
        }
        if (!(holder instanceof GroupFindHeadClassHolder)) {
            return;
        }
        GroupFindHeadClassHolder headClassHolder = (GroupFindHeadClassHolder) holder;
        loadCover(item.getClassificationPicUrl(), headClassHolder.coverView);
        // An empty name leaves whatever text a recycled cell already shows.
        if (!TextUtils.isEmpty(item.getClassificationName())) {
            headClassHolder.nameView.setText(item.getClassificationName());
        }
        // The cell background is a translucent theme colour that GroupColorHelper derives from the
        // classification description.
        headClassHolder.bgView.setBackgroundColor(
                GroupColorHelper.getTranslucentThemeColor(item.getClassificationDesc())
        );
        headClassHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 opens the current account's own timeline profile; any other type opens
                // the group list for this classification, passing its type, id and name.
                if (item.getType() == 1) {
                    JumpServiceLocator.getInstance().getGroupJumpService().openTimelineProfile(context, ServiceHub.getInstance().getAccountService().getAccountId(), true);
                } else {
                    JumpServiceLocator.getInstance().getAppJumpService().launchGroupList(context, item.getType(), item.getClassificationId(), 0, item.getClassificationName());
                }
                // Logged after either branch, so every category tap counts once.
                AnalyticsUtil.logEventSimple(context, "um_event_click_groupzone");
            }
        });
    }

    /**
     * Example: 12 groups fill the grid with the first 9; 5 groups fill it with all 5. Copying into
     * a new ArrayList means the nested adapter never holds a subList view of the source list. A
     * null list leaves the nested adapter's previous data in place.
     */
    private void bindMoreHolder(GroupFindHeadMoreHolder holder) {
        DataHomeMoreGroup moreGroup = this.moreGroup;
        if (moreGroup == null) {
            return;
        }
        if (!TextUtils.isEmpty(moreGroup.getName())) {
            holder.nameView.setText(this.moreGroup.getName());
        }
        List<DataGroupInfo> tagRespList = this.moreGroup.getTagRespList();
        if (tagRespList == null) {
            return;
        }
        List<DataGroupInfo> list = new ArrayList<>();
        if (tagRespList.size() > MAX_ITEMS) {
            list.addAll(tagRespList.subList(0, MAX_ITEMS));
        } else {
            list.addAll(tagRespList);
        }
        moreAdapter.setData2(list);
    }

    private void loadCover(String coverUrl, ImageView iv) {
        // Shows the grey placeholder until the cover loads, requesting the image at 72 by 98.
        ImageLoader.getInstance().load(iv, coverUrl, R.drawable.group_rect_f4f4f4_c9, 72, 98);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (VIEW_TYPE_MORE == viewType) {
            View view = LayoutInflater.from(context).inflate(LAYOUT_HEAD_MORE_ITEM, null);
            holder = new GroupFindHeadMoreHolder(view);
            RecyclerView moreList = ((GroupFindHeadMoreHolder) holder).moreList;
            // The grid shares the outer SPAN_COUNT, uses 1dp spacing both ways, and is made
            // non-focusable.
            moreList.setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
            moreList.setFocusable(false);
            int w = DensityUtils.dip2px(context, 1f);
            moreList.addItemDecoration(new GridSpaceDecoration(SPAN_COUNT, w, w, false));
            moreAdapter = new GroupFindHeadMoreItemAdapter(context);
            moreList.setAdapter(moreAdapter);
            return holder;
        }
        View view = LayoutInflater.from(context).inflate(LAYOUT_HEAD_ITEM, null);
        holder = new GroupFindHeadClassHolder(view);
        return holder;
    }

    /**
     * Holder for a category cell: cover image, name and a coloured background view.
     */
    class GroupFindHeadClassHolder extends RecyclerView.ViewHolder {

        private ImageView coverView;
        private TextView nameView;
        private View bgView;

        public GroupFindHeadClassHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_group_cover);
            nameView = itemView.findViewById(R.id.tv_group_name);
            bgView = itemView.findViewById(R.id.second_color_bg);
        }
    }

    /**
     * Holder for the more tile: its title and the nested grid that GroupFindHeadMoreItemAdapter
     * fills.
     */
    class GroupFindHeadMoreHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private RecyclerView moreList;

        public GroupFindHeadMoreHolder(View itemView) {
            super(itemView);
            moreList = itemView.findViewById(R.id.rv_group_head_more);
            nameView = itemView.findViewById(R.id.tv_group_name);
        }
    }
}
