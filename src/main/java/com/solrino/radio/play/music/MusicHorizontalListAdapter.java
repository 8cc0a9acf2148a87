/*
 * Adapter for a list of single music entries, each shown by a MusicHorizontalSingleView. A new
 * holder is set up with the low-RAM flag and the click listener stored in the adapter. A full bind
 * passes the entry and its position to the view, and a partial bind with a payload only refreshes
 * the play icon or the play animation. setSingleClickListener must be called before holders are
 * created, because the listener is handed over only in createItemViewHolder.
 */
package com.solrino.radio.play.music;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.radio.R;
import com.solrino.radio.network.data.DataMusicContent;
import com.solrino.radio.view.MusicHorizontalSingleView;

import java.util.List;

/**
 * 音频库和音频榜单改为横向流列表后的适配器
 *
 */
public class MusicHorizontalListAdapter extends BaseListRecyclerAdapter<DataMusicContent> {
    /**
     * Read once when the adapter is made and given to every view it creates.
     */
    private final boolean lowRamPhone;

    private MusicItemClickListener singleClickListener;

    public MusicHorizontalListAdapter() {
        lowRamPhone = DeviceUtils.isLowRamPhone();
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int dataPosition) {
        super.bindItemClickListeners(holder, position, dataPosition);
        // A null entry leaves the view unchanged after the base click binding has run.
        DataMusicContent data = getItem(position);
        if (data == null) {
            return;
        }
        if (holder instanceof BaseViewHolder) {
            BaseViewHolder baseHolder = (BaseViewHolder) holder;
            MusicHorizontalSingleView singleView = (MusicHorizontalSingleView) baseHolder.getView(R.id.music_single_view);
            singleView.setData(position, data);
        }
    }

    @Override
    protected void bindPartialItem(RecyclerView.ViewHolder holder, int position, int dataPosition, List<Object> payloads) {
        // With no payload, only the base class's click binding runs; this class's setData step is
        // not invoked from here.
        if (payloads == null || payloads.size() == 0) {
            super.bindItemClickListeners(holder, position, dataPosition);
        } else {
            // Only the first payload is read: a Boolean refreshes the play icon, an Integer is
            // passed on as the animation state, and any other type does nothing.
            Object payloadFirst = payloads.get(0);

            if (holder instanceof BaseViewHolder) {
                if (payloadFirst instanceof Boolean) {
                    MusicHorizontalSingleView singleView = (MusicHorizontalSingleView) ((BaseViewHolder) holder).getView(R.id.music_single_view);
                    singleView.updatePlayIcon();
                } else if (payloadFirst instanceof Integer) {
                    //更新状态
                    MusicHorizontalSingleView singleView = (MusicHorizontalSingleView) ((BaseViewHolder) holder).getView(R.id.music_single_view);
                    singleView.updatePlayAnimation((Integer) payloadFirst);
                }
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_item_music_horizontal_single, parent, false);
        BaseViewHolder baseViewHolder = new BaseViewHolder(view, this);
        MusicHorizontalSingleView singleView = (MusicHorizontalSingleView) baseViewHolder.getView(R.id.music_single_view);
        singleView.setLowRAMPhoneFlag(lowRamPhone);
        // Views created before setSingleClickListener is called keep the listener that was set
        // when they were created.
        singleView.setOnSingleMusicClick(singleClickListener);
        return baseViewHolder;
    }


    public void setSingleClickListener(MusicItemClickListener singleClickListener) {
        this.singleClickListener = singleClickListener;
    }

}
