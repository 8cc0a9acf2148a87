/*
 * Shows recommended live rooms in two-column cells, each a wide cover at a 1.82 width-to-height
 * ratio. Binding hands status icons, cover, pay label, viewer count, title and host nickname to
 * RoomViewHelper. The adapter is its own click listener. A tap on the row jumps to the live room
 * and logs an event; a tap on the host nickname opens the host's profile.
 */
package com.solrino.collect.search.middle;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.baseclass.mvp.ItemClickListener;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.R;
import com.solrino.common.analytics.PageSourceHelper;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.live.RoomStatusIconsLayout;
import com.solrino.sharedbox.live.RoomViewHelper;

import java.util.HashMap;

import chat.JumpServiceLocator;

import router.IdFormatter;

public class SearchRecommendRoomAdapter extends BaseListRecyclerAdapter<DataLiveRoomInfo> implements ItemClickListener {

    /**
     * Width-to-height ratio; dividing the width by it gives a wide, short cover.
     */
    private final float coverRatio = 1.82f;
    private Context context;
    private int coverWidth;
    private int coverHeight;
    private String sourceTag;

    public SearchRecommendRoomAdapter(Context context, String source) {
        this.context = context;
        this.sourceTag = source;
        int screenWidth = DensityUtils.getScreenWidth(context);
        // For example, on a 1080 px screen at density 3, 34dp is 102 px, so the width is (1080 −
        // 102) / 2 = 489 px and the height is 489 / 1.82 ≈ 268 px.
        coverWidth = (screenWidth - DensityUtils.dp2px(context, 34)) / 2;
        coverHeight = (int) (coverWidth / coverRatio);
        setOnItemClickListener(this);
    }

    @Override
    protected int getViewType(int position) {
        return R.layout.item_search_recommend_room;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int viewType) {
        super.bindItemClickListeners(holder, position, viewType);
        DataLiveRoomInfo data = getItem(position);
        if (data == null) {
            return;
        }
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;

        View coverContainer = baseViewHolder.getView(R.id.recommend_cover_layout);
        coverContainer.getLayoutParams().width = coverWidth;
        // Set on every bind so that every holder gets the computed size.
        coverContainer.getLayoutParams().height = coverHeight;

        RoomStatusIconsLayout statusIconsLayout = (RoomStatusIconsLayout) baseViewHolder.getView(R.id.layout_search_room_status);
        RoomViewHelper.setStatusIcons(data.getIconUrlList(), statusIconsLayout);

        ImageView coverView = (ImageView) baseViewHolder.getView(R.id.iv_search_room_cover);
        // The cast requires that the context given to the constructor is an Activity; any other
        // context throws ClassCastException here.
        RoomViewHelper.bindCover((Activity) context, data, coverView, coverWidth, coverHeight);

        TextView payLabel = (TextView) baseViewHolder.getView(R.id.tv_search_room_is_pay);
        RoomViewHelper.bindPayLabel(context, data, payLabel);

        TextView viewNumber = (TextView) baseViewHolder.getView(R.id.tv_view_number);
        ImageView roomStatus = (ImageView) baseViewHolder.getView(R.id.iv_room_status);

        // The viewer count text and the room status icon are bound together from the same room
        // data.
        RoomViewHelper.bindViewNumber(data, viewNumber, roomStatus);

        TextView titleView = (TextView) baseViewHolder.getView(R.id.tv_search_room_title);
        RoomViewHelper.bindTitle(data, titleView);

        TextView hostNickView = (TextView) baseViewHolder.getView(R.id.tv_host_nick);
        RoomViewHelper.bindHostNick(data.getUserInfo(), hostNickView);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(viewType, parent, false);
        BaseViewHolder holder = new BaseViewHolder(view, this);
        // Both views route to onItemClick, which tells them apart by view id.
        holder.setOnClickListeners(R.id.ll_search_room_item, R.id.tv_host_nick);
        return holder;
    }

    @Override
    public void onItemClick(BaseListRecyclerAdapter adapter, View view, int position) {
        if (context == null) {
            return;
        }
        DataLiveRoomInfo data = getItem(position);
        if (data == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_host_nick) {
            DataLogin loginInfo = data.getUserInfo();
            if (loginInfo != null) {
                // The profile opens only when the room carries host info.
                RouteUtils.openProfile(context, IdFormatter.formatId(loginInfo.getUid()));
            }
        } else if (id == R.id.ll_search_room_item) {
            // Passes sourceTag, the room id and a fixed long code to the live jump service.
            JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(context, sourceTag, data.getRoomId(), 17012L);

            HashMap<String, String> props = new HashMap<>(2);
            props.put("living_room", String.valueOf(data.getRoomId()));
            // Logs a search-recommendation live click, carrying the room id and the current page
            // source.
            PageSourceHelper.trackEvent("consume", "click_search_recommend_live",
                    "1", props, "search", PageSourceHelper.getPageSource(context));
        }
    }
}
