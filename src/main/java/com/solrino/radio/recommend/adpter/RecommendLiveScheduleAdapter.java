/*
 * Binds live schedule entries into RecommendScheduleRoomCard views. Each holder gets the low-RAM
 * flag and the source when it is created and is added to holders, so pauseAllCards and
 * resumeAllCards reach every card created, bound or not, until clearHolders. updateFollowState
 * changes the follow flag in the data and posts a Boolean payload, which bindPartialItem applies
 * through setFollowState without a full rebind. setSource only affects holders created after the
 * call, while setUseInActive applies at the next bind.
 */
package com.solrino.radio.recommend.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.live.DataLiveScheduleTime;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.radio.recommend.view.RecommendScheduleRoomCard;

import java.util.ArrayList;
import java.util.List;

public class RecommendLiveScheduleAdapter extends BaseListRecyclerAdapter<DataLiveScheduleTime> {
    //低内存机型
    private final boolean isLowRamPhone;
    private boolean useInActive;
    private long source;

    /**
     * Every holder ever created stays here until clearHolders, which keeps the pause and resume
     * loops able to reach off-screen cards too.
     */
    private final ArrayList<BaseViewHolder> holders = new ArrayList<>();

    public RecommendLiveScheduleAdapter() {
        isLowRamPhone = DeviceUtils.isLowRamPhone();
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int realPosition) {
        super.bindItemClickListeners(holder, position, realPosition);
        DataLiveScheduleTime data = getItem(position);
        if (null == data) {
            return;
        }
        if (holder instanceof BaseViewHolder) {
            RecommendScheduleRoomCard roomCard = (RecommendScheduleRoomCard) ((BaseViewHolder) holder).getView(R.id.room_card);
            roomCard.setUseInActive(useInActive);
            roomCard.setData(data);
        }
    }

    @Override
    protected void bindPartialItem(RecyclerView.ViewHolder holder, int position, int realPosition, List<Object> payloads) {
        if (holder instanceof BaseViewHolder) {
            BaseViewHolder roomHolder = (BaseViewHolder) holder;
            // An empty payload list leaves the card as it is. A Boolean payload is the followed
            // state posted by updateFollowState.
            if (payloads.size() != 0) {
                Object playload = payloads.get(0);
                if (playload instanceof Boolean) {
                    RecommendScheduleRoomCard roomCard = (RecommendScheduleRoomCard) roomHolder.getView(R.id.room_card);
                    roomCard.setFollowState((Boolean) playload);
                }
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder;

        View roomCard = LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_item_recommend_schedule_room_card, parent, false);
        baseViewHolder = new BaseViewHolder(roomCard, this);

        RecommendScheduleRoomCard card = (RecommendScheduleRoomCard) baseViewHolder.getView(R.id.room_card);
        card.setIsLowRamPhone(isLowRamPhone);
        // source is read only here, so it must be set before the list creates its holders.
        card.setSource(source);

        holders.add(baseViewHolder);
        return baseViewHolder;
    }

    public void clearHolders() {
        holders.clear();
    }

    public void updateFollowState(long uid, boolean followed) {
        int itemCount = getData().size();
        for (int i = 0; i < itemCount; i++) {
            DataLiveScheduleTime data = getData().get(i);
            if (data == null || data.getUserResp() == null) {
                continue;
            }
            DataLogin user = data.getUserResp();
            // Every entry for the uid is updated, since the same user may appear in several slots.
            // Entries already in the requested state cause no redraw.
            if (user.getUid() == uid && user.isFollowed() != followed) {
                user.setFollowed(followed);
                notifyItemChanged(i, followed);
            }
        }
    }

    public void pauseAllCards() {
        int size = holders.size();
        for (int i = 0; i < size; i++) {
            RecommendScheduleRoomCard roomCard = (RecommendScheduleRoomCard) holders.get(i).getView(R.id.room_card);
            if (roomCard != null) {
                roomCard.pause();
            }
        }
    }

    public void resumeAllCards() {
        int size = holders.size();
        for (int i = 0; i < size; i++) {
            RecommendScheduleRoomCard roomCard = (RecommendScheduleRoomCard) holders.get(i).getView(R.id.room_card);
            if (roomCard != null) {
                roomCard.resume();
            }
        }
    }

    public void setSource(long source) {
        this.source = source;
    }

    public void setUseInActive(boolean useActive) {
        this.useInActive = useActive;
    }
}
