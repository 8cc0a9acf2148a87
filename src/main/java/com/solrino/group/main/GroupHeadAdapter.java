/*
 * Adapter for the discovery page's group category grid, built on BaseRecyclerAdapter. Ordinary
 * rows show a category cover, name and tinted background, and open either the user's own timeline
 * profile or a group list filtered by category. A row whose view type is VIEW_TYPE_MORE holds a
 * nested three-column grid of up to nine DataGroupInfo entries from the DataHomeMoreGroup given to
 * setMoreGroup, and tapping anywhere on that card opens the task center. The nested grid's adapter
 * is created in onCreateViewHolder and filled in onBindViewHolder, so binding that row needs a
 * holder this adapter created.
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

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import chat.JumpServiceLocator;
import decoration.GridSpaceDecoration;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.group.DataGroupInfo;
import com.solrino.group.R;
import com.solrino.group.network.data.DataHomeGroupList;
import com.solrino.group.network.data.DataHomeMoreGroup;
import com.solrino.sharedbox.group.GroupColorHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> @Description:群聊发现页热门群聊分类Adapter </p>
 *
 */
public class GroupHeadAdapter extends BaseRecyclerAdapter<DataHomeGroupList> {

    private static final int VIEW_TYPE_MORE = 100;
    private static final int SPAN_COUNT = 3;
    /**
     * Cap on entries in the nested grid; nine fills three full rows of SPAN_COUNT columns.
     */
    private static final int MAX_GROUP_ITEMS = 9;
    private static final int headItemLayout = R.layout.group_layout_new_head_item;
    private static final int headMoreItemLayout = R.layout.group_layout_new_head_more_item;
    /**
     * Replaced each time a more-row holder is created; bindMoreHeader fills whichever adapter was
     * created last.
     */
    private GroupHeadMoreAdapter categoryAdapter;
    /**
     * setMoreGroup only stores this value; the more row shows it on its next bind, and while it is
     * null that row is left unfilled.
     */
    private DataHomeMoreGroup moreGroup;
    private Context context;

    public GroupHeadAdapter(Context context, boolean isNewDiscover) {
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

    /**
     * Runs the base bind first, then fills the row by view type. A holder of an unexpected class,
     * or a null item, is left as the base bound it.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (getItemViewType(position) == VIEW_TYPE_MORE) {
            if (!(holder instanceof MoreGroupViewHolder)) {
                return;
            }
            MoreGroupViewHolder moreHolder = (MoreGroupViewHolder) holder;
            bindMoreHeader(moreHolder);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpServiceLocator.getInstance().getAppJumpService().openTaskCenter(context);
                }
            });
            // Touches on the inner grid are forwarded to the item so the whole card stays clickable
            moreHolder.getMoreRecyclerView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning the item's result makes the listener consume the event whenever
                    // the item handles it, so the inner grid does not process that touch itself.
                    return holder.itemView.onTouchEvent(event);
                }
            });
            return;
        }

        DataHomeGroupList item = getItem(position);
        if (item == null) {
            return;
        }
        if (!(holder instanceof GroupCategoryViewHolder)) {
            return;
        }
        GroupCategoryViewHolder arrayHolder = (GroupCategoryViewHolder) holder;
        loadGroupCover(item.getClassificationPicUrl(), arrayHolder.getCoverView());
        // An empty name leaves whatever text the recycled view already had.
        if (!TextUtils.isEmpty(item.getClassificationName())) {
            arrayHolder.getNameView().setText(item.getClassificationName());
        }

        // The translucent tint is derived from the category description through GroupColorHelper.
        arrayHolder.getColorBgView().setBackgroundColor(GroupColorHelper.getTranslucentThemeColor(item.getClassificationDesc()));
        arrayHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getType() == 1) {
                    // 我创建的社群
                    JumpServiceLocator.getInstance().getGroupJumpService().openTimelineProfile(context, ServiceHub.getInstance().getAccountService().getAccountId(), true);
                } else {
                    JumpServiceLocator.getInstance().getAppJumpService().launchGroupList(context, item.getType(), item.getClassificationId(), 0, item.getClassificationName());
                }
                // Logged after either navigation branch.
                AnalyticsUtil.logEventSimple(context, "um_event_click_groupzone");
            }
        });
    }

    /**
     * Sets the title when it is non-empty and gives the nested adapter at most the first nine
     * entries; 12 entries show indexes 0 to 8. A null group or null list leaves the grid's earlier
     * contents. The entries are copied into a new list, so the nested adapter never holds a
     * subList view of the source.
     */
    private void bindMoreHeader(MoreGroupViewHolder holder) {
        if (moreGroup == null) {
            return;
        }
        if (!TextUtils.isEmpty(moreGroup.getName())) {
            holder.getMoreNameView().setText(moreGroup.getName());
        }
        List<DataGroupInfo> moreGroupInfoList = moreGroup.getTagRespList();
        if (moreGroupInfoList == null) {
            return;
        }
        List<DataGroupInfo> showList = new ArrayList<>();
        if (moreGroupInfoList.size() > MAX_GROUP_ITEMS) {
            showList.addAll(moreGroupInfoList.subList(0, MAX_GROUP_ITEMS));
        } else {
            showList.addAll(moreGroupInfoList);
        }
        categoryAdapter.setItems(showList);
    }

    private void loadGroupCover(String url, ImageView coverView) {
        // Loads the cover at a fixed 72 by 98 size, with the f4f4f4 drawable as the fallback
        // image.
        UxinImageLoader.getInstance().displayWithSize(coverView, url, R.drawable.group_rect_f4f4f4_c9, 72, 98);
    }

    /**
     * Both layouts are inflated without a parent, so the inflater does not apply the XML root's
     * layout params.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == VIEW_TYPE_MORE) {
            View itemView = LayoutInflater.from(context).inflate(headMoreItemLayout, null);
            MoreGroupViewHolder moreHolder = new MoreGroupViewHolder(itemView);
            holder = moreHolder;
            RecyclerView moreRecyclerView = moreHolder.getMoreRecyclerView();
            // The nested grid has SPAN_COUNT columns with 1 dp spacing in both directions, and a
            // fresh GroupHeadMoreAdapter is set on it.
            moreRecyclerView.setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
            moreRecyclerView.setFocusable(false);
            int spacePx = DensityUtils.dpToPx(context, 1);
            moreRecyclerView.addItemDecoration(new GridSpaceDecoration(SPAN_COUNT, spacePx, spacePx, false));
            categoryAdapter = new GroupHeadMoreAdapter(context);
            moreRecyclerView.setAdapter(categoryAdapter);
        } else {
            View itemView = LayoutInflater.from(context).inflate(headItemLayout, null);
            holder = new GroupCategoryViewHolder(itemView);
        }
        return holder;
    }

    /**
     * Holds the cover, name and tint background views of an ordinary category row, looked up once
     * when the holder is created.
     */
    class GroupCategoryViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverView;
        private TextView nameView;
        private View colorBgView;

        public GroupCategoryViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_group_cover);
            nameView = itemView.findViewById(R.id.tv_group_name);
            colorBgView = itemView.findViewById(R.id.second_color_bg);
        }

        public ImageView getCoverView() {
            return coverView;
        }

        public View getColorBgView() {
            return colorBgView;
        }

        public TextView getNameView() {
            return nameView;
        }
    }

    /**
     * Holds the nested grid and title of the more row; the title uses the same view id as the
     * category name view.
     */
    class MoreGroupViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView moreRecyclerView;
        private TextView moreNameView;

        public MoreGroupViewHolder(View itemView) {
            super(itemView);
            moreRecyclerView = itemView.findViewById(R.id.rv_group_head_more);
            moreNameView = itemView.findViewById(R.id.tv_group_name);
        }

        public RecyclerView getMoreRecyclerView() {
            return moreRecyclerView;
        }

        public TextView getMoreNameView() {
            return moreNameView;
        }


    }
}
