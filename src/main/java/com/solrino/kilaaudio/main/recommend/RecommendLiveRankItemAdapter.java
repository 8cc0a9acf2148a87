/*
 * Binds ranked anchor cards. Each card shows an avatar, nickname and introduction, a 1-based rank
 * number whose text is larger for the top three, and a cover symbol on the first card only. All
 * binding happens inside bindItemClickListeners, which also sets the click handler on the card
 * root. A click passes the room info to laneListener and, when the room info exists, sends a
 * "live_corridor_click" analytics event with module fields. The host sets moduleId and moduleIndex
 * through setters; until then both are reported as 0.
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

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.basemodule.view.RankAvatarImageView;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.kilaaudio.R;
import com.solrino.sharedbox.live.LiveLaneAdapter;

import listener.ClickListener;

import java.util.HashMap;

@Deprecated
public class RecommendLiveRankItemAdapter extends BaseListRecyclerAdapter<DataAnchorsRank> {

    /**
     * Sent as the "module_name" value in the click analytics.
     */
    public static final String MODULE_NAME = "rank";
    /**
     * Ranks at index 0, 1 and 2 use topSortSize (25 sp); all lower ranks use normalSortSize (18
     * sp).
     */
    private static final int TOP_COUNT = 3;

    /**
     * Passed to laneListener.onLiveRoomClick and reported as "module_id". It stays 0 unless
     * setModuleId is called.
     */
    private long moduleId;
    private final float topSortSize = 25f;
    private final float normalSortSize = 18f;
    private int moduleIndex = 0;

    private final Context context;
    private LiveLaneAdapter.OnLaneListener laneListener;
    //是否为低内存机型
    private boolean lowRamFlag;

    public RecommendLiveRankItemAdapter(Context context, LiveLaneAdapter.OnLaneListener laneListener) {
        this.context = context;
        this.laneListener = laneListener;
        // The initial value comes from the device check. setLowRamFlag can override it, but the
        // change only affects cards bound after the call.
        lowRamFlag=DeviceUtils.isLowRamDevice();
    }

    private void bindRankItem(BaseViewHolder holder, DataAnchorsRank rank, int position) {
        bindAvatar(holder, rank,position);
        bindNickname(holder, rank);
        bindIntroduction(holder, rank);
    }


    /**
     * The avatar view receives the low-RAM flag before its data, along with the user and the
     * card's list position.
     */
    private void bindAvatar(BaseViewHolder holder, DataAnchorsRank rank, int position) {
        if (rank == null) {
            return;
        }
        RankAvatarImageView avatarView = (RankAvatarImageView) holder.getView2(R.id.aiv_recommend_live_rank_head);
        avatarView.setLowRAMPhoneFlag(lowRamFlag);
        avatarView.setData(rank.getUserResp(),position);

    }

    private void bindIntroduction(BaseViewHolder holder, DataAnchorsRank rank) {
        if (rank == null || rank.getUserResp() == null) {
            return;
        }
        TextView introductionView = (TextView) holder.getView2(R.id.recommend_radio_rank_introduction);
        introductionView.setText(rank.getUserResp().getIntroduction());
    }

    private void bindNickname(BaseViewHolder holder, DataAnchorsRank rank) {
        if (rank == null || rank.getUserResp() == null) {
            return;
        }
        TextView textView = (TextView) holder.getView2(R.id.recommend_radio_rank_title);
        textView.setText(rank.getUserResp().getNickname());
    }

    /**
     * Rank text is one more than the index; for example, index 0 shows "1" at 25 sp and index 4
     * shows "5" at 18 sp. The cover symbol is bound even when the index is out of range.
     */
    private void bindSortNumber(BaseViewHolder holder, int index) {
        if (index >= 0 && index < getItemCount()) {
            TextView sortView = (TextView) holder.getView2(R.id.recommend_radio_rank_sort_tv);
            sortView.setText(String.valueOf(index + 1));
            float sortSize;
            if (index < TOP_COUNT) {
                sortSize = topSortSize;
            } else {
                sortSize = normalSortSize;
            }
            sortView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sortSize);
        }
        bindCoverSymbol(holder, index);
    }

    private void bindCoverSymbol(BaseViewHolder holder, int index) {
        ImageView coverSymbolView = (ImageView) holder.getView2(R.id.recommend_radio_rank_cover_symbol_iv);
        if (index == 0) {
            coverSymbolView.setVisibility(View.VISIBLE);
        } else {
            coverSymbolView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int itemViewType) {
        if (!(holder instanceof BaseViewHolder)) {
            return;
        }
        DataAnchorsRank anchorsRank = getItem(position);
        if(anchorsRank==null){
            return;
        }
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        bindRankItem(baseViewHolder, anchorsRank, position);
        bindSortNumber(baseViewHolder, position);
        //跳转到对应的直播间
        baseViewHolder.getView2(R.id.view_live_root).setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View view) {
                // laneListener is called even when roomInfo is null; only the analytics event
                // needs room info.
                if(laneListener!=null){
                    DataLiveRoomInfo roomInfo=anchorsRank.getRoomResp();
                    laneListener.onLiveRoomClick(roomInfo,baseViewHolder.getView2(R.id.view_live_root),moduleId);
                    if(roomInfo==null){
                        return;
                    }
                    //直播间信息参数
                    HashMap<String,String> second = new HashMap<>(4);
                    second.put("living_room", String.valueOf(roomInfo.getRoomId()));
                    second.put("user", String.valueOf(roomInfo.getUid()));
                    HashMap<String,String> thirdSources = new HashMap<>(8);
                    thirdSources.put("module_name", MODULE_NAME);
                    thirdSources.put("module_index", String.valueOf(getModuleIndex()));
                    thirdSources.put("module_id", String.valueOf(moduleId));
                    thirdSources.put("room_source_type", String.valueOf(roomInfo.getRoomSourceCode()));
                    // Uses the holder's adapter position at click time, not the position captured
                    // at bind time, so the reported index follows later list changes.
                    thirdSources.put("room_index", String.valueOf(holder.getAdapterPosition()));
                    // Sent as event "live_corridor_click" in category "consume". The room and user
                    // ids go in the second data, and the module fields go in the third data.
                    AnalyticsTracker
                            .getInstance().trackWithContext(context, "consume", "live_corridor_click")
                            .setType("1")
                            .setSecondData(second)
                            .setThirdData(thirdSources).send();
                }
            }
        });


    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.radio_item_recommend_radio_live_rank_card, parent, false);
        BaseViewHolder baseViewHolder = new BaseViewHolder(itemView, this);
        // Registers the root id with the base holder. bindItemClickListeners then attaches the
        // ClickListener that does the actual work to the same view.
        baseViewHolder.setOnClickListener(R.id.view_live_root);
        return baseViewHolder;
    }
    public long getModuleId() {
        return moduleId;
    }

    public int getModuleIndex() {
        return moduleIndex;
    }

    /**
     * Should be set before cards are clicked, because each click reads the current value.
     */
    public void setModuleId(long moduleId) {
        this.moduleId = moduleId;
    }

    /**
     * Affects only cards bound after the call. Already-bound avatars keep the old flag until they
     * are rebound.
     */
    public void setLowRamFlag(boolean lowRamFlag) {
        this.lowRamFlag=lowRamFlag;
    }

    /**
     * Reported as "module_index" in the click analytics.
     */
    public void setModuleIndex(int moduleIndex) {
        this.moduleIndex = moduleIndex;
    }
}
