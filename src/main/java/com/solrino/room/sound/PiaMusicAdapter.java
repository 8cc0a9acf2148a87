/*
 * Lists Pia tracks with a play-status icon and a download control. Play styling and status
 * bookkeeping go to the PiaMusicStatusHelper this adapter owns, which calls back onDataChanged to
 * redraw everything. updatePlayStatus hands the adapter's items to that helper. Partial binds use
 * a fresh helper, since updateProgressPayload reads none of the helper's state.
 */
package com.solrino.room.sound;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.appinit.AppResources;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.room.R;
import com.solrino.room.sound.data.DataPiaMusic;

import java.util.List;

/**
 * Pia 音乐列表适配器
 */

public class PiaMusicAdapter extends BaseRecyclerAdapter<DataPiaMusic> implements PiaMusicStatusHelper.StatusChangeListener {
    private PiaMusicClickListener listener;
    private PiaMusicStatusHelper statusHelper; // 统一管理播放状态逻辑

    public PiaMusicAdapter() {
        // The listener must be set here, because the helper's updatePlayStatus returns without
        // doing anything when it has none.
        statusHelper = new PiaMusicStatusHelper();
        statusHelper.setListener(this);
    }

    public void updatePlayStatus(int position, int playStatus) {
        if (statusHelper != null) {
            statusHelper.updatePlayStatus(position, playStatus, items);
        }
    }

    public void setListener(PiaMusicClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int piaMusicPosition) {
        super.onBindViewHolder(holder, piaMusicPosition);
        // A missing item leaves the recycled row as it was.
        DataPiaMusic pia = getItem(piaMusicPosition);

        if (pia == null) {
            return;
        }

        if (holder instanceof PiaMusicStatusHelper.PiaMusicViewHolder) {
            final PiaMusicStatusHelper.PiaMusicViewHolder h = (PiaMusicStatusHelper.PiaMusicViewHolder) holder;
            h.title.setText(pia.getName());
            h.downloadIcon.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onMusicUrlClick(pia.getUrl());
                }
            });

            // 设置进度容器显示/隐藏
            h.progressContainer.setVisibility(pia.isDownload() ? View.GONE : View.VISIBLE);

            // 委托给工具类处理播放状态样式
            if (statusHelper != null) {
                // This can also move the helper's playingPosition to this row when its status is 1
                // or 2.
                statusHelper.updateStatusView(pia, piaMusicPosition, h.statusIcon, h.title);
            }

            h.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(piaMusicPosition);
                }
            });

            // Title width is the screen width minus 50dp, recomputed on each bind.
            int max = DisplayUtils.getScreenWidth(AppResources.getInstance().getContext()) - DisplayUtils.dp2px(AppResources.getInstance().getContext(), 50.0F);
            h.title.setMaxWidth(max);

            // 设置分割线显示/隐藏
            h.divider.setVisibility(piaMusicPosition == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pia_music_layout, parent, false);
        return new PiaMusicStatusHelper.PiaMusicViewHolder(layout);
    }

    /**
     * 数据变化回调（实现StatusChangeListener接口）
     */
    @Override
    public void onDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (payloads == null || payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // 委托给工具类处理进度payload
            PiaMusicStatusHelper helper = new PiaMusicStatusHelper();
            // A new helper per call leaves the owned helper's playingPosition untouched.
            helper.updateProgressPayload(holder, position, payloads);
        }
    }

    /**
     * 监听器接口
     */
    public interface PiaMusicClickListener {
        public void onItemClick(int position);

        /**
         * 下载
         */
        public void onMusicUrlClick(String url);
    }
}
