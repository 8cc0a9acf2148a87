/*
 * Binds live-room recommendation cards for a two-column search grid and handles taps on them. The
 * constructor derives one card size from the screen width and passes the adapter to
 * setFooterListener as its OnAdapterItemClickListener. createViewHolder registers clicks on the
 * whole card and on the host nickname. bindItemClick sizes the cover area and hands each field to
 * LiveRoomViewBinder. onItemClick2 sends a nickname tap to the host's profile, and sends a card
 * tap into the room followed by an analytics event.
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

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.baseclass.mvp.OnAdapterItemClickListener;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.R;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.live.LiveRoomViewBinder;
import com.solrino.sharedbox.live.RoomStatusIconsLayout;

import app.config7.SchemeUrls;

import java.util.HashMap;

public class LiveRoomRecommendAdapter extends BaseRecyclerAdapter<DataLiveRoomInfo> implements OnAdapterItemClickListener {

    /**
     * itemHeight is itemWidth divided by this value, so covers come out wider than tall.
     */
    private final float coverRatio = 1.82f; // 直播间封面图的宽高比
    /**
     * This must be an Activity, because bindItemClick casts it when loading the cover image.
     */
    private Context context;
    /**
     * Passed unchanged to the live jump service when a card is tapped.
     */
    private String fromPage;
    private int itemWidth;
    private int itemHeight;

    public LiveRoomRecommendAdapter(Context context, String fromPage) {
        this.context = context;
        this.fromPage = fromPage;
        // Half of the screen width left after 34dp of spacing. Example: a 1080 px screen at
        // density 3 gives (1080 - 102) / 2 = 489, and itemHeight = (int) (489 / 1.82) = 268.
        itemWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 34)) / 2;
        itemHeight = (int) (itemWidth / coverRatio);
        setFooterListener(this);
    }

    @Override
    protected int getItemType2(int position) {
        return R.layout.item_search_recommend_room;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int position, int dataPosition) {
        super.bindItemClick(holder, position, dataPosition);
        DataLiveRoomInfo model = getItem(position);
        if (null == model) {
            return;
        }
        // The cast holds because createViewHolder here returns a BaseViewHolder every time.
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        View coverLayout = baseViewHolder.getView2(R.id.recommend_cover_layout);
        // Written on each bind so the cover container matches the width and height passed to
        // setCoverImage below.
        coverLayout.getLayoutParams().width = itemWidth;
        coverLayout.getLayoutParams().height = itemHeight;
        // Status icons, cover, price, viewer count, title and nickname are each delegated to
        // LiveRoomViewBinder with the matching view from this row.
        LiveRoomViewBinder.setStatusIcons(model.getIconUrlList(),
                (RoomStatusIconsLayout) baseViewHolder.getView2(R.id.layout_search_room_status));
        LiveRoomViewBinder.setCoverImage((Activity) context, model,
                (ImageView) baseViewHolder.getView2(R.id.iv_search_room_cover), itemWidth, itemHeight);
        LiveRoomViewBinder.setGoldPrice(context, model,
                (TextView) baseViewHolder.getView2(R.id.tv_search_room_is_pay));
        LiveRoomViewBinder.setFlowWithAnim(model,
                (TextView) baseViewHolder.getView2(R.id.tv_view_number),
                (ImageView) baseViewHolder.getView2(R.id.iv_room_status));
        LiveRoomViewBinder.setTitleIfPresent(model,
                (TextView) baseViewHolder.getView2(R.id.tv_search_room_title));
        TextView tvHost = (TextView) baseViewHolder.getView2(R.id.tv_host_nick);
        LiveRoomViewBinder.setNickname(model.getUserInfo(), tvHost);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(viewType, parent, false);
        BaseViewHolder baseViewHolder = new BaseViewHolder(view, this);
        // onItemClick2 tells these two registered views apart by their ids.
        baseViewHolder.addOnClickListeners(R.id.ll_search_room_item, R.id.tv_host_nick);
        return baseViewHolder;
    }

    @Override
    public void onItemClick2(BaseRecyclerAdapter adapter, View view, int position) {
        // Without a context neither the profile route nor the room jump can start, so the tap is
        // dropped.
        if (null == context) {
            return;
        }
        DataLiveRoomInfo model = getItem(position);
        if (null == model) {
            return;
        }
        int id = view.getId();
        // A nickname tap opens the host profile only when the room carries user info, and
        // otherwise does nothing.
        if (id == R.id.tv_host_nick) {
            DataLogin dataLogin = model.getUserInfo();
            if (null != dataLogin) {
                RouteUtils.openUrl(context, SchemeUrls.userInfoNoSlideUrl(dataLogin.getUid()));
            }

        } else if (id == R.id.ll_search_room_item) {
            // Enters the room with the fromPage given to the constructor, then reports the room id
            // under "living_room". The report does not depend on the jump's outcome.
            JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(
                    context, fromPage, model.getRoomId(), 17012L);
            HashMap<String, String> report = new HashMap<>(2);
            report.put("living_room", String.valueOf(model.getRoomId()));
            AnalyticsTracker.trackWithParamsNoContext("consume", "click_search_recommend_live", "1",
                    report, "search", AnalyticsTracker.getSourcePageId2(context));
        }
    }
}
