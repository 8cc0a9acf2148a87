/*
 * Binds each adapter item, a list of DataMusicContent forming one column, to a
 * MusicVerticalColumnView. It follows the horizontal adapter: the low-memory flag is read once in
 * the constructor, and the cover-click listener is attached when a holder is created. Payload
 * binds update only the play state or the animation.
 */
package com.solrino.radio.play.music;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.radio.R;
import com.solrino.radio.network.data.DataMusicContent;
import com.solrino.radio.view.MusicVerticalColumnView;

import java.util.List;

/**
 * 声音竖向列表适配器
 *
 */

public class MusicVerticalAdapter extends BaseRecyclerAdapter<List<DataMusicContent>> {

    private MusicItemClickListener clickListener;
    private final boolean lowRamPhone;

    public MusicVerticalAdapter() {
        lowRamPhone = DeviceUtils.isMemoryLow();
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int position, int dataPosition) {

        super.bindItemClick(holder, position, dataPosition);
        // Each item is a whole column list, and a null list skips setData.
        List<DataMusicContent> contentData = getItem(position);
        if (null == contentData) {
            return;
        }
        if (holder instanceof BaseViewHolder) {
            BaseViewHolder ct = (BaseViewHolder) holder;
            MusicVerticalColumnView musicView = (MusicVerticalColumnView)
                    ct.getView(R.id.music_vertical_column_view);
            musicView.setData(contentData);
        }
    }

    @Override
    protected void bindItemClickWithPayloads(RecyclerView.ViewHolder holder, int position, int dataPosition, List<Object> payloads) {
        // Empty payloads go to the base class bind only, without the setData call in the override
        // above.
        if (payloads == null || payloads.size() == 0) {
            super.bindItemClick(holder,position, dataPosition);
        } else {
            // The first payload decides the update: a Boolean refreshes the play state, an Integer
            // sets the animation state, and anything else is ignored.
            Object data = payloads.get(0);
            if (holder instanceof BaseViewHolder) {
                if (data instanceof Boolean) {
                    ((MusicVerticalColumnView) ((BaseViewHolder) holder).getView(R.id.music_vertical_column_view)).refreshPlayState();
                } else if (data instanceof Integer) {
                    ((MusicVerticalColumnView) ((BaseViewHolder) holder).getView(R.id.music_vertical_column_view)).setAnimationState((Integer) data);
                }
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater layoutInflater,
                                                       @NonNull ViewGroup parent, int viewType) {

        BaseViewHolder holder = new BaseViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_item_music_vertical, parent, false),
                this);
        MusicVerticalColumnView musicView = (MusicVerticalColumnView)
                holder.getView(R.id.music_vertical_column_view);
        musicView.setLowRAMPhoneFlag(lowRamPhone);
        // Captures the listener set at this moment. Holders created before a later
        // setClickListener keep the listener they were created with.
        musicView.setOnSingleMusicCoverClick(clickListener);
        return holder;
    }

    public void setClickListener(MusicItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
