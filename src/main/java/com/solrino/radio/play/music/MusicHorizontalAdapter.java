/*
 * Binds DataMusicContent items to MusicHorizontalSingleView cells in a horizontal list. The
 * low-memory flag is read once in the constructor, and the click listener is handed to each view
 * when its holder is created. setClickListener therefore has to be called before cells are created
 * to reach them. Partial rebinds use the first payload to refresh only the play icon or the play
 * animation.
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
import com.solrino.radio.view.MusicHorizontalSingleView;

import java.util.List;

/**
 * 横向声音列表适配器
 *
 */

public class MusicHorizontalAdapter extends BaseRecyclerAdapter<DataMusicContent> {

    private MusicItemClickListener clickListener;
    private final boolean lowRamPhone;

    public MusicHorizontalAdapter() {
        // Read once here; createViewHolder applies the value to each view it creates.
        lowRamPhone = DeviceUtils.isMemoryLow();
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int position, int dataPosition) {
        super.bindItemClick(holder, position, dataPosition);
        // Reads the item by position, not dataPosition. A null item skips setData.
        DataMusicContent contentData = getItem(position);
        if (null == contentData) {
            return;
        }
        if (holder instanceof BaseViewHolder) {
            BaseViewHolder ct = (BaseViewHolder) holder;
            MusicHorizontalSingleView musicView = (MusicHorizontalSingleView)
                    ct.getView(R.id.music_single_view);
            musicView.setData(position, contentData);
        }
    }

    @Override
    protected void bindItemClickWithPayloads(RecyclerView.ViewHolder holder, int position, int dataPosition, List<Object> payloads) {
        // An empty payload list calls the base class bind directly, which skips the setData step
        // in this class's bindItemClick.
        if (payloads == null || payloads.size() == 0) {
            super.bindItemClick(holder, position, dataPosition);
        } else {
            // Only the first payload is used. A Boolean refreshes the play icon, an Integer is
            // passed on as the animation state, and any other type does nothing.
            Object data = payloads.get(0);
            if (holder instanceof BaseViewHolder) {
                BaseViewHolder ct = (BaseViewHolder) holder;
                if (data instanceof Boolean) {
                    ((MusicHorizontalSingleView)
                            ct.getView(R.id.music_single_view)).updatePlayIcon();
                } else if (data instanceof Integer) {
                    ((MusicHorizontalSingleView)
                            ct.getView(R.id.music_single_view))
                            .updatePlayAnimation((Integer) data);
                }
            }
        }
    }


    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater layoutInflater,
                                                       @NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = new BaseViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_item_music_horizontal_single, parent, false),
                this);
        MusicHorizontalSingleView musicView = (MusicHorizontalSingleView)
                holder.getView(R.id.music_single_view);

        musicView.setLowRAMPhoneFlag(lowRamPhone);

        // The listener in place at creation time is captured. A later setClickListener does not
        // reach cells that already exist.
        musicView.setOnSingleMusicClick(clickListener);
        return holder;
    }

    public void setClickListener(MusicItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
