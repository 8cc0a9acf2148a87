/*
 * Adapter whose items are lists of music entries, each list shown as one MusicVerticalColumnView
 * column. A new holder is set up with the low-RAM flag and the cover click listener stored in the
 * adapter. A full bind hands the whole list to the column, and a partial bind with a payload only
 * refreshes the play state or the animation state. setCoverClickListener must be called before
 * holders are created, because the listener is passed on only in createItemViewHolder.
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
import com.solrino.radio.view.MusicVerticalColumnView;

import java.util.List;

/**
 * 音频榜单-横滑的分列
 *
 */
public class MusicVerticalListAdapter extends BaseListRecyclerAdapter<List<DataMusicContent>> {


    /**
     * Read once in the constructor and given to each column view the adapter creates.
     */
    private final boolean lowRamPhone;
    private MusicItemClickListener coverClickListener;

    public MusicVerticalListAdapter() {
        lowRamPhone = DeviceUtils.isLowRamPhone();
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int dataPosition) {
        super.bindItemClickListeners(holder, position, dataPosition);
        // A null list skips setData after the base click binding, so the column is left unchanged.
        List<DataMusicContent> data = getItem(position);
        if (data == null) {
            return;
        }

        if (holder instanceof BaseViewHolder) {
            BaseViewHolder baseHolder = (BaseViewHolder) holder;
            MusicVerticalColumnView columnView = (MusicVerticalColumnView) baseHolder.getView(R.id.music_vertical_column_view);
            columnView.setData(data);
        }
    }

    @Override
    protected void bindPartialItem(RecyclerView.ViewHolder holder, int position, int dataPosition, List<Object> payloads) {
        // With no payload, only the base class's click binding runs; this class's setData step is
        // not invoked from here.
        if (payloads == null || payloads.size() == 0) {
            super.bindItemClickListeners(holder, position, dataPosition);
        } else {
            // Only the first payload is read: a Boolean refreshes the play state, an Integer
            // becomes the animation state, and any other type does nothing.
            Object payloadFirst = payloads.get(0);
            if (holder instanceof BaseViewHolder) {
                if (payloadFirst instanceof Boolean) {
                    MusicVerticalColumnView columnView = (MusicVerticalColumnView) ((BaseViewHolder) holder).getView(R.id.music_vertical_column_view);
                    columnView.refreshPlayState();
                } else if (payloadFirst instanceof Integer) {
                    //更新状态
                    MusicVerticalColumnView columnView = (MusicVerticalColumnView) ((BaseViewHolder) holder).getView(R.id.music_vertical_column_view);
                    columnView.setAnimationState((Integer) payloadFirst);
                }
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_item_music_vertical, parent, false);
        BaseViewHolder viewHolder = new BaseViewHolder(view, this);
        MusicVerticalColumnView columnView = (MusicVerticalColumnView) viewHolder.getView(R.id.music_vertical_column_view);
        columnView.setLowRAMPhoneFlag(lowRamPhone);
        // Columns created before setCoverClickListener is called keep the listener that was set
        // when they were created.
        columnView.setOnSingleMusicCoverClick(coverClickListener);
        return viewHolder;
    }

    public void setCoverClickListener(MusicItemClickListener coverClickListener) {
        this.coverClickListener = coverClickListener;
    }

}
