/*
 * Binds a ranked list of anchors into cards. Each bind fills the avatar, nickname and introduction
 * from the rank's user data, shows the 1-based position (with larger text for the first three) and
 * puts a symbol on position 0 only. Tapping a card passes the room and moduleId to the listener
 * given in the constructor, then sends a click event built from moduleId, moduleIndex and the
 * holder's current adapter position. moduleId and moduleIndex are read when the click happens, so
 * their setters must run before cards can be tapped. lowRamPhone starts from the device memory
 * check and is passed to the avatar view on every bind.
 */
package com.solrino.kilaaudio.main.recommend;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.basemodule.view.RankAvatarImageView;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.kilaaudio.R;
import com.solrino.sharedbox.live.LiveRoomAdapter;

import ui.click.DebouncedClickListener;

import java.util.HashMap;

/**
 * 直播榜单
 */
@Deprecated
public class RecommendLiveRankAdapter extends BaseRecyclerAdapter<DataAnchorsRank> {

    private final Context context;
    private LiveRoomAdapter.OnRoomClickListener clickListener;
    /**
     * Both sizes are in sp because bindSortNumber applies them with COMPLEX_UNIT_SP; the larger
     * one is for positions below TOP_RANK_COUNT.
     */
    private final float TOP_SORT_TEXT_SIZE = 25f;
    private final float OTHER_SORT_TEXT_SIZE = 18f;

    private long moduleId;
    private boolean lowRamPhone;
    private int moduleIndex = 0;
    /**
     * Positions 0, 1 and 2 fall below this count and get TOP_SORT_TEXT_SIZE.
     */
    private static final int TOP_RANK_COUNT = 3;
    /**
     * 埋点参数 标记：直播列表来源模块
     */
    public static final String MODULE_NAME = "rank";

    public RecommendLiveRankAdapter(
            Context context, LiveRoomAdapter.OnRoomClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        // Only the starting value; setLowRamPhone can override it later, and bindAvatar reads the
        // current value on each bind.
        this.lowRamPhone = DeviceUtils.isMemoryLow();
    }

    /**
     * This is where content is bound as well as where the click is wired, so each bind fills the
     * card and replaces the card root's listener with one that captures the current rank and
     * holder.
     */
    @Override
    protected void bindItemClick(
            RecyclerView.ViewHolder viewHolder, final int position, final int dataPosition) {
        // The helpers below rely on getView2, so a holder of any other type is left untouched.
        if (!(viewHolder instanceof BaseViewHolder)) {
            return;
        }
        final DataAnchorsRank rank = getItem(position);
        if (null == rank) {
            return;
        }
        BaseViewHolder holder = (BaseViewHolder) viewHolder;
        // 绑定卡片
        bindRankCard(holder, rank, position);
        // 绑定序号
        bindSortNumber(holder, position);
        // The listener captures this bind's rank, so a recycled holder clicks through to whichever
        // rank was bound to it last.
        holder.getView2(R.id.view_live_root).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (null != clickListener) {
                    DataLiveRoomInfo room = rank.getRoomResp();
                    // The listener is called even when the rank has no room and receives null in
                    // that case, while the analytics event below is sent only when a room exists.
                    clickListener.onRoomClick(room,
                            holder.getView2(R.id.view_live_root), moduleId);

                    if (null == room) {
                        return;
                    }

                    HashMap<String, String> roomReportMap = new HashMap<>(4);
                    roomReportMap.put("living_room", String.valueOf(room.getRoomId()));
                    roomReportMap.put("user", String.valueOf(room.getUid()));

                    HashMap<String, String> reportMap = new HashMap<>(8);
                    reportMap.put("module_name", MODULE_NAME);
                    reportMap.put("module_index", String.valueOf(getModuleIndex()));
                    reportMap.put("module_id", String.valueOf(moduleId));
                    reportMap.put("room_source_type", String.valueOf(room.getRoomSourceCode()));
                    // The position is read at click time, not bind time, so it reflects any moves
                    // since binding and is RecyclerView.NO_POSITION (-1) if the holder is no
                    // longer attached.
                    reportMap.put("room_index", String.valueOf(viewHolder.getAdapterPosition()));

                    AnalyticsManager.getInstance().createEventBuilderForPage(context, "consume",
                            "live_corridor_click")
                            .setEventType("1")
                            .setDataMap(roomReportMap)
                            .setExtraMap(reportMap)
                            .send();
                }
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(
            LayoutInflater inflater, ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.radio_item_recommend_radio_live_rank_card, parent,
                false);
        BaseViewHolder holder = new BaseViewHolder(view, RecommendLiveRankAdapter.this);
        holder.addOnClickListener(R.id.view_live_root);
        return holder;
    }

    /**
     * 绑定直播卡片
     */
    private void bindRankCard(BaseViewHolder currentHolder, DataAnchorsRank rank, int position) {
        // Avatar first, then nickname, then introduction; the avatar is the only one that also
        // needs the position.
        bindAvatar(currentHolder, rank, position);
        bindTitle(currentHolder, rank);
        bindIntroduction(currentHolder, rank);
    }

    /**
     * 绑定头像
     */
    private void bindAvatar(BaseViewHolder holder, final DataAnchorsRank rank, int position) {
        if (null == rank) {
            return;
        }
        RankAvatarImageView aiv = (RankAvatarImageView) holder
                .getView2(R.id.aiv_recommend_live_rank_head);
        aiv.setLowRAMPhoneFlag(lowRamPhone);
        // The position is passed through with the user data, which lets the avatar view style
        // itself by rank.
        aiv.setData(rank.getUserResp(), position);
    }

    /**
     * 绑定简介
     */
    private void bindIntroduction(BaseViewHolder holder, DataAnchorsRank rank) {
        // When the rank has no user data, nothing is written, and the text from the holder's
        // previous binding stays on screen.
        if (null == rank || null == rank.getUserResp()) {
            return;
        }
        TextView tvIntroduction = (TextView) holder
                .getView2(R.id.recommend_radio_rank_introduction);
        tvIntroduction.setText(rank.getUserResp().getIntroduction());
    }

    /**
     * 绑定名称
     */
    private void bindTitle(BaseViewHolder holder, DataAnchorsRank rank) {
        if (null == rank || null == rank.getUserResp()) {
            return;
        }
        TextView tvTitle = (TextView) holder.getView2(R.id.recommend_radio_rank_title);
        tvTitle.setText(rank.getUserResp().getNickname());
    }

    /**
     * 绑定左侧序号
     */
    private void bindSortNumber(BaseViewHolder holder, int position) {
        // Example: position 0 shows "1" at 25sp, and position 3 shows "4" at 18sp.
        if (position >= 0 && position < getItemCount()) {
            TextView tvNumber = (TextView) holder.getView2(R.id.recommend_radio_rank_sort_tv);
            tvNumber.setText(String.valueOf((position + 1)));
            tvNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                    position < TOP_RANK_COUNT ? TOP_SORT_TEXT_SIZE : OTHER_SORT_TEXT_SIZE);
        }
        // This runs outside the range check, so the symbol visibility is reset on every bind.
        bindCoverSymbol(holder, position);
    }

    /**
     * 榜一特殊标识
     */
    private void bindCoverSymbol(BaseViewHolder holder, int position) {
        ImageView symbolIv = (ImageView) holder
                .getView2(R.id.recommend_radio_rank_cover_symbol_iv);

        // Both branches set visibility explicitly so that a recycled holder that once showed rank
        // one hides the symbol again.
        if (position == 0) {
            symbolIv.setVisibility(View.VISIBLE);
        } else {
            symbolIv.setVisibility(View.GONE);
        }
    }

    public long getModuleId() {
        return moduleId;
    }

    public void setModuleId(long moduleId) {
        this.moduleId = moduleId;
    }

    /**
     * 是否低内存
     * 
     * @param lowRamPhone true 低内存
     */
    public void setLowRamPhone(boolean lowRamPhone) {
        this.lowRamPhone = lowRamPhone;
    }

    public int getModuleIndex() {
        return moduleIndex;
    }

    public void setModuleIndex(int moduleIndex) {
        this.moduleIndex = moduleIndex;
    }

}
