/*
 * Shows live schedule entries as room cards, using one layout for every row. Each created holder
 * is kept in a list so pauseCards and resumeCards can reach every card made so far, including
 * recycled ones; the list shrinks only through clearHolders. The low-memory flag and source id are
 * applied when a card is created, while the in-active flag is applied on every bind.
 * updateFollowState changes the user data and notifies with a Boolean payload, which the payload
 * bind turns into a follow state update on the card.
 */
package com.solrino.radio.recommend.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.live.DataLiveScheduleTime;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.radio.recommend.view.RecommendScheduleRoomCard;

import java.util.ArrayList;
import java.util.List;

public class RecommendScheduleAdapter extends BaseRecyclerAdapter<DataLiveScheduleTime> {
    private boolean useInActive;
    /**
     * 已创建的卡片holder
     */
    private final ArrayList<BaseViewHolder> holders = new ArrayList<>();
    /**
     * 是否是低内存手机
     */
    private final boolean lowRamPhone = DeviceUtils.isMemoryLow();
    /**
     * Read only in createViewHolder, so setSourceId must be called before cards are created for it
     * to reach all of them.
     */
    private long sourceId;

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int adapterPosition, final int dataPosition) {
        super.bindItemClick(holder, adapterPosition, dataPosition);
        // The entry is looked up by adapter position. A null entry leaves the card showing its
        // previous data.
        DataLiveScheduleTime data = this.getItem(adapterPosition);
        if (data == null) {
            return;
        }
        if (holder instanceof BaseViewHolder) {
            RecommendScheduleRoomCard card = (RecommendScheduleRoomCard) ((BaseViewHolder) holder).getView2(R.id.room_card);
            // Applied on every bind, so a change through setUseInActive reaches each card the next
            // time it is bound.
            card.setUseInActive(useInActive);
            card.setData(data);
        }
    }

    @Override
    protected void bindItemClickWithPayloads(RecyclerView.ViewHolder holder, int adapterPosition, int dataPosition, List<Object> payloads) {
        if (holder instanceof BaseViewHolder) {
            BaseViewHolder tempHolder = (BaseViewHolder) holder;
            if (payloads.size() != 0) {
                Object object = payloads.get(0);
                // A Boolean payload, as sent by updateFollowState, updates only the follow state
                // and skips setData.
                if (object instanceof Boolean) {
                    RecommendScheduleRoomCard card = (RecommendScheduleRoomCard) tempHolder.getView2(R.id.room_card);
                    card.setFollowState((Boolean) object);
                    return;
                }
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int type) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_item_recommend_schedule_room_card, parent, false);
        BaseViewHolder holder = new BaseViewHolder(rootView, this);
        RecommendScheduleRoomCard card = (RecommendScheduleRoomCard) holder.getView2(R.id.room_card);
        card.setIsLowRamPhone(lowRamPhone);
        card.setSource(sourceId);
        // Every holder ever created is kept, so the list also holds off-screen and recycled cards
        // until clearHolders is called.
        holders.add(holder);
        return holder;
    }

    public void clearHolders() {
        holders.clear();
    }

    /**
     * 更新关注状态
     *
     * @param uid      要更新的用户id
     * @param isFollow 是否关注
     */
    public void updateFollowState(long uid, boolean isFollow) {
        int count = items.size();
        for (int i = 0; i < count; i++) {
            DataLiveScheduleTime data = items.get(i);
            if (data != null && data.getUserResp() != null) {
                DataLogin user = data.getUserResp();
                // Only entries whose follow state actually changes are updated and notified.
                // Several entries with the same uid each flip, for example two schedule slots of
                // one host.
                if (user.getUid() == uid && user.isFollowed() != isFollow) {
                    user.setFollowed(isFollow);
                    notifyItemChanged(i, isFollow);
                }
            }
        }
    }

    public void pauseCards() {
        int size = holders.size();
        for (int i = 0; i < size; i++) {
            BaseViewHolder holder = holders.get(i);
            RecommendScheduleRoomCard card = (RecommendScheduleRoomCard) holder.getView2(R.id.room_card);
            if (card != null) {
                card.onShow();
            }
        }
    }

    public void resumeCards() {
        int size = holders.size();
        for (int i = 0; i < size; i++) {
            BaseViewHolder holder = holders.get(i);
            RecommendScheduleRoomCard card = (RecommendScheduleRoomCard) holder.getView2(R.id.room_card);
            if (card != null) {
                card.onHide();
            }
        }
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public void setUseInActive(boolean useInActive) {
        this.useInActive = useInActive;
    }
}
