/*
 * Shows live room cards in a horizontal search lane, with a trailing more card marked by MORE_ID.
 * getViewType picks the card from the item and its room status. createItemViewHolder builds the
 * views in code at a fixed size and wires click handlers that navigate and then report through
 * sendCardClick. bindItemClickListeners pushes the room data into whichever view the holder
 * carries. The more card opens the works list of loginUser and reports through sendMoreClick. Both
 * report helpers read the search fields by casting the context to SearchPageView.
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

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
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

import app.config7.SchemeUrls;
import chat.JumpServiceLocator;
import com.solrino.common.utils.RouteUtils;

public class LaneTALiveAdapter extends BaseListRecyclerAdapter<DataSearchRoomAssembleResp> {

    /**
     * An item whose id equals this value is shown as the more card.
     */
    public static final int MORE_ID = -777;

    /**
     * Types 1 and 2 choose the living card or the room status view, and -111 chooses the more
     * card. createItemViewHolder turns any other type into an empty View.
     */
    public static final int TYPE_LIVING_CARD = 1;
    public static final int TYPE_ROOM_STATUS = 2;
    public static final int TYPE_MORE = -111;


    private final Context context;
    private DataLogin loginUser;
    private String keyword;

    /**
     * Computed once from 206 by 116 dp. At a screen density of 2 this is about 412 by 232 pixels,
     * and the more card uses the height for both sides.
     */
    private int cardWidth;
    private int cardHeight;

    public LaneTALiveAdapter(Context context, DataLogin login, String keyword) {
        this.context = context;
        this.loginUser = login;
        this.keyword = keyword;
        cardWidth = DensityUtils.dip2px(context, 206);
        cardHeight = DensityUtils.dip2px(context, 116);
    }


    @Override
    protected int getViewType(int position) {
        DataSearchRoomAssembleResp data = getItem(position);
        if (data == null) {
            // Null items, and items without room info below, fall back to the base type, which
            // leads to the empty View unless it matches one of the constants.
            return super.getViewType(position);
        }
        if (data.getId() == MORE_ID) {
            // 查看更多
            return TYPE_MORE;
        }
        DataLiveRoomInfo liveRoomInfo = data.getRoomResp();
        if (liveRoomInfo == null) {
            return super.getViewType(position);
        }
        // A room status of 4 gets the living card; any other status gets the room status view.
        if (liveRoomInfo.getStatus() == 4) {
            //直播中卡片
            return TYPE_LIVING_CARD;
        } else {
            return TYPE_ROOM_STATUS;
        }

    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int realPosition) {
        super.bindItemClickListeners(holder, position, realPosition);

        DataSearchRoomAssembleResp data = getItem(position);

        // Checked after the base call, so the base binding runs even for a null item.
        if (holder == null || data == null) {
            return;
        }

        // The more card only gets its label. Room cards are bound according to their actual view
        // class, so the empty fallback view is left alone.
        if (holder instanceof LaneTALiveAdapter.MoreViewHolder) {
            ((MoreViewHolder) holder).moreText.setText(context.getString(R.string.person_search_look_more));
        } else {
            View itemView = holder.itemView;
            if (itemView instanceof LivingRoomStatusCardView) {
                ((LivingRoomStatusCardView) itemView).bindCard(data.getRoomResp(), loginUser, data.getCommunicateResp(), data.getCommentRespList(), true,
                        DeviceUtils.isLowRamPhone(), holder.itemView, true);
            } else if (itemView instanceof SearchRoomStatusView) {
                ((SearchRoomStatusView) itemView).setData(data.getRoomResp());
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder;
        // Room views are built in code, not inflated, so the layout params below decide the card
        // size. The living card is also told its size through setCoverSize.
        if (i == TYPE_LIVING_CARD) {
            //直播中卡片
            LivingRoomStatusCardView livingStatusCardView = new LivingRoomStatusCardView(context);
            holder = new BaseViewHolder(livingStatusCardView, this);
            livingStatusCardView.setOnClickLivingRoomStatusCardViewListener(new LivingRoomStatusCardView.OnStatusCardClickListener() {
                @Override
                public void onClickLivingStatusCardView(long uid, long roomId) {
                    // Both callbacks open the room with the search keyword and the fixed value
                    // 17012L. They then report with module type 209 and live type 4.
                    JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(context, keyword, roomId,
                            17012L);
                    sendCardClick(uid, 209, roomId, 4);
                }

                @Override
                public void onClickCallingStatusCardView(long uid, long roomId) {
                    JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(context, keyword, roomId,
                            17012L);
                    sendCardClick(uid, 209, roomId, 4);
                }
            });
            // The card size is applied both to the holder's layout params and to the card's cover.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(cardWidth, cardHeight);
            livingStatusCardView.setCoverSize(cardWidth, cardHeight);
            holder.itemView.setLayoutParams(params);
        } else if (i == TYPE_ROOM_STATUS) {
            SearchRoomStatusView searchRoomStatusView = new SearchRoomStatusView(context);
            searchRoomStatusView.setLowRAMPhoneFlag(DeviceUtils.isLowRamPhone());
            holder = new BaseViewHolder(searchRoomStatusView, this);
            searchRoomStatusView.setOnRoomTypeClickListener(new LiveRoomJumpAction(keyword, 17012L) {
                @Override
                public void bindLiveRoom(View view, DataLiveRoomInfo liveRoomInfo) {
                    // The jump action's own handling runs first. The click is then reported with
                    // the room's real status as live_type.
                    super.bindLiveRoom(view, liveRoomInfo);
                    sendCardClick(liveRoomInfo.getUid(), 209, liveRoomInfo.getRoomId(), liveRoomInfo.getStatus());
                }
            });
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(cardWidth, cardHeight);
            holder.itemView.setLayoutParams(params);
        } else if (i == TYPE_MORE) {
            View view = inflater.inflate(R.layout.search_result_lane_item_more_layout, viewGroup, false);
            holder = new LaneTALiveAdapter.MoreViewHolder(view, this);
            // The more card is square, with each side equal to cardHeight.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(cardHeight, cardHeight);
            holder.itemView.setLayoutParams(params);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a logged-in user the tap does nothing; sendMoreClick and the works
                    // list URL both need the user's uid.
                    if (loginUser == null) {
                        return;
                    }
                    sendMoreClick();
                    RouteUtils.openUrl(context, SchemeUrls.worksListUrl(loginUser.getUid()));
                }
            });
        } else {
            // The fallback is a blank View that does not take the adapter.
            holder = new BaseViewHolder(new View(context));
        }
        return holder;
    }

    /**
     * Holds the more card's label and icon; only the label is set when binding.
     */
    class MoreViewHolder extends BaseViewHolder {
        ImageView moreIcon;
        TextView moreText;

        public MoreViewHolder(@NonNull View itemView, BaseListRecyclerAdapter adapter) {
            super(itemView, adapter);
            moreText = itemView.findViewById(R.id.more_tv);
            moreIcon = itemView.findViewById(R.id.more_iv);
        }
    }

    /**
     * content_id is the user uid with the USER biz type, and sub_content_id is the room id with
     * the ROOM biz type.
     */
    private void sendCardClick(long uid, int moduleType, long roomId, int liveType) {
        HashMap<String, String> map = new HashMap<>(6);
        map.put("search_word", ((SearchPageView) context).getKeyword());
        map.put("search_type", ((SearchPageView) context).getSearchText());
        map.put("content_id", String.valueOf(uid));
        map.put("module_type", String.valueOf(moduleType));
        map.put("biz_type", String.valueOf(BizType.USER.getCode()));
        map.put("sub_content_id", String.valueOf(roomId));
        map.put("sub_biz_type", String.valueOf(BizType.ROOM.getCode()));
        map.put("live_type", String.valueOf(liveType));

        AnalyticsTracker.getInstance().buildEvent(context,
                "consume",
                "best_card_content_click").setLevel("1").setParams(map).report();
    }

    /**
     * Reports module type 209 with the ROOM biz type and the user's uid. It reads loginUser
     * directly, so it must only be called after the null check in the click handler.
     */
    private void sendMoreClick() {
        HashMap<String, String> map = new HashMap<>(8);
        map.put("search_word", ((SearchPageView) context).getKeyword());
        map.put("search_type", ((SearchPageView) context).getSearchText());
        map.put("module_type", String.valueOf(209));
        map.put("biz_type", String.valueOf(BizType.ROOM.getCode()));
        map.put("user", String.valueOf(loginUser.getUid()));


        AnalyticsTracker.getInstance().buildEvent(context,
                "consume",
                "click_more_recommend").setLevel("1").setParams(map).report();
    }
}
