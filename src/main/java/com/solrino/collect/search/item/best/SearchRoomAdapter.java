/*
 * Adapter for a horizontal lane of room cards built from DataSearchRoomAssembleResp entries.
 * getItemType picks the card: an entry whose id equals MORE_ITEM_ID becomes the more card, a room
 * with status 4 a LivingRoomStatusCardView and any other room a SearchRoomStatusView, while a null
 * entry or null room gets the base class's type. onCreateHolder builds living and room cards in
 * code at a fixed 206x116dp and wires taps to open the live room or the works list and send an
 * analytics event; onBindHolder fills the card from the entry. Any other view type gets a blank
 * View. Report methods cast the context to SearchPageView.
 */
package com.solrino.collect.search.item.best;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.config7.SchemeUrls;
import com.solrino.common.utils.RouteUtils;
import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.BaseMvpAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.R;
import com.solrino.collect.search.data.DataSearchRoomAssembleResp;
import com.solrino.analytics.AnalyticsTracker;
import com.solrino.data.common.BizType;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.dynamic.LiveRoomJumpAction;
import com.solrino.sharedbox.identify.live.LivingRoomStatusCardView;

import app.search.view.SearchPageView;

import java.util.HashMap;

/**
 * 最佳匹配-电台房间
 */
public class SearchRoomAdapter extends BaseMvpAdapter<DataSearchRoomAssembleResp> {

    /**
     * Sentinel compared with the entry's id, not its room id.
     */
    public static final int MORE_ITEM_ID = -777;
    public static final int TYPE_LIVING = 1;
    public static final int TYPE_ROOM = 2;
    /**
     * View type of the more card, distinct from TYPE_LIVING and TYPE_ROOM.
     */
    public static final int TYPE_MORE = -111;

    private final Context context;
    private int cardWidth;
    private int cardHeight;
    /**
     * Passed to living cards at bind time; its uid is what the more card reports and routes to,
     * and the more tap does nothing while it is null.
     */
    private DataLogin dataLogin;

    private String pageSource;

    public SearchRoomAdapter(Context context, DataLogin dataLogin, String pageSource) {
        this.context = context;
        this.dataLogin = dataLogin;
        this.pageSource = pageSource;
        // Computed once; living and room cards use 206x116dp, and the more card uses the 116dp
        // height for both sides.
        this.cardWidth = DensityUtils.dip2px(context, 206f);
        this.cardHeight = DensityUtils.dip2px(context, 116f);
    }

    @Override
    protected int getItemType(int position) {
        DataSearchRoomAssembleResp dataSearchRoomAssembleResp = getItem(position);
        if (dataSearchRoomAssembleResp == null) {
            // Null entries and entries without a room fall back to the base type, which
            // onCreateHolder turns into a blank View unless it equals one of the three constants.
            return super.getItemType(position);
        }
        if (dataSearchRoomAssembleResp.getId() == MORE_ITEM_ID) {
            return TYPE_MORE;
        }
        DataLiveRoomInfo dataLiveRoomInfo = dataSearchRoomAssembleResp.getRoomResp();
        if (dataLiveRoomInfo == null) {
            return super.getItemType(position);
        }
        if (dataLiveRoomInfo.getStatus() == 4) {
            return TYPE_LIVING;
        } else {
            return TYPE_ROOM;
        }
    }

    @Override
    protected void onBindHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
        // The base bind runs first; the entry is then read and nothing more happens when it or the
        // holder is null.
        super.onBindHolder(holder, position, viewType);

        DataSearchRoomAssembleResp item = getItem(position);

        if (holder == null || item == null) {
            return;
        }

        if (holder instanceof MoreViewHolder) {
            TextView moreTv = ((MoreViewHolder) holder).moreText;
            moreTv.setText(context.getString(R.string.person_search_look_more));
        } else {
            View itemView = holder.itemView;
            // The view's class, not viewType, decides the bind, so a blank fallback view gets no
            // data.
            if (itemView instanceof LivingRoomStatusCardView) {
                ((LivingRoomStatusCardView) itemView).bindCard(item.getRoomResp(),
                        dataLogin, item.getCommunicateResp(), item.getCommentRespList(),
                        true, DeviceUtils.isLowRamPhone(), holder.itemView, true);
            } else if (itemView instanceof SearchRoomStatusView) {
                ((SearchRoomStatusView) itemView).setData(item.getRoomResp());
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == TYPE_LIVING) {
            LivingRoomStatusCardView view = new LivingRoomStatusCardView(context);
            viewHolder = new BaseViewHolder(view, this);
            view.setOnClickLivingRoomStatusCardViewListener(new LivingRoomStatusCardView.OnStatusCardClickListener() {
                @Override
                public void onClickCallingStatusCardView(long uid, long roomId) {
                    JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(context, pageSource, roomId, 17012L);
                    reportContentClick(uid, 209, roomId, 4);
                }

                @Override
                public void onClickLivingStatusCardView(long uid, long roomId) {
                    JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(context, pageSource, roomId, 17012L);
                    reportContentClick(uid, 209, roomId, 4);
                }
            });
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(cardWidth, cardHeight);
            // The cover gets the same size as the card's layout params below.
            view.setCoverSize(cardWidth, cardHeight);
            viewHolder.itemView.setLayoutParams(layoutParams);
        } else if (viewType == TYPE_ROOM) {
            SearchRoomStatusView view = new SearchRoomStatusView(context);
            view.setLowRAMPhoneFlag(DeviceUtils.isLowRamPhone());
            viewHolder = new BaseViewHolder(view, this);
            view.setOnRoomTypeClickListener(new LiveRoomJumpAction(pageSource, 17012L) {
                @Override
                public void bindLiveRoom(View v, DataLiveRoomInfo roomInfo) {
                    // Keeps the base jump behaviour, then reports with the room's own status as
                    // live_type, unlike living cards which always send 4.
                    super.bindLiveRoom(v, roomInfo);
                    reportContentClick(roomInfo.getUid(), 209, roomInfo.getRoomId(), roomInfo.getStatus());
                }
            });
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(cardWidth, cardHeight);
            viewHolder.itemView.setLayoutParams(layoutParams);
        } else if (viewType == TYPE_MORE) {
            View view = inflater.inflate(R.layout.search_result_lane_item_more_layout, parent, false);
            viewHolder = new MoreViewHolder(view, this);
            // Uses cardHeight for both sides, giving a 116dp square that matches the lane's
            // height.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    cardHeight, cardHeight
            );
            viewHolder.itemView.setLayoutParams(layoutParams);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without dataLogin there is no uid for the report or the route, so the tap is
                    // ignored.
                    if (dataLogin == null) {
                        return;
                    }
                    reportMoreClick();

                    RouteUtils.openUrl(context, SchemeUrls.worksListUrl(dataLogin.getUid()));
                }
            });
        } else {
            // Blank holder for null entries, null rooms or unknown types; unlike the others it is
            // built without the adapter.
            viewHolder = new BaseViewHolder(new View(context));
        }
        return viewHolder;
    }

    /**
     * The context must implement SearchPageView, otherwise the casts throw ClassCastException.
     * content_id carries the user uid and sub_content_id the room id, with biz types USER and ROOM
     * to match.
     */
    private void reportContentClick(long uid, int moduleType, long roomId, int liveType) {
        HashMap<String, String> params = new HashMap<>(6);
        params.put("search_word", ((SearchPageView) context).getKeyword());
        params.put("search_type", ((SearchPageView) context).getSearchText());
        params.put("content_id", String.valueOf(uid));
        params.put("module_type", String.valueOf(moduleType));
        params.put("biz_type", String.valueOf(BizType.USER.getCode()));
        params.put("sub_content_id", String.valueOf(roomId));
        params.put("sub_biz_type", String.valueOf(BizType.ROOM.getCode()));
        params.put("live_type", String.valueOf(liveType));
        AnalyticsTracker.getInstance().createEvent(context, "consume", "best_card_content_click").setType("1").setParams(params).report();
    }

    /**
     * Dereferences dataLogin unchecked; its only caller, the more-card click, returns first when
     * it is null.
     */
    private void reportMoreClick() {
        HashMap<String, String> params = new HashMap<>(8);
        params.put("search_word", ((SearchPageView) context).getKeyword());
        params.put("search_type", ((SearchPageView) context).getSearchText());
        params.put("module_type", String.valueOf(209));
        params.put("biz_type", String.valueOf(BizType.ROOM.getCode()));
        params.put("user", String.valueOf(dataLogin.getUid()));
        AnalyticsTracker.getInstance().createEvent(context, "consume", "click_more_recommend").setType("1").setParams(params).report();
    }

    /**
     * Holds the more card's text view, which onBindHolder sets to the look-more string.
     */
    class MoreViewHolder extends BaseViewHolder {
        TextView moreText;
        ImageView moreIcon;

        public MoreViewHolder(@NonNull View itemView, BaseMvpAdapter adapter) {
            super(itemView, adapter);
            moreText = itemView.findViewById(R.id.more_tv);
            moreIcon = itemView.findViewById(R.id.more_iv);
        }
    }
}
