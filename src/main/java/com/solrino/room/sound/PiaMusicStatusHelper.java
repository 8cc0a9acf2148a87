/*
 * Keeps a playingPosition and does three jobs. It styles a row's status icon and title from the
 * item's play status. It writes play status into a list so that at most one item is non-zero, then
 * asks the listener to redraw. It also draws download-state payloads onto a PiaMusicViewHolder.
 * playingPosition is moved both by updatePlayStatus and, during binding, by updateStatusView.
 */
package com.solrino.room.sound;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.appinit.AppResources;
import com.solrino.room.R;
import com.solrino.room.sound.data.DataPiaMusic;
import com.solrino.ui.progress.DownloadProgress;

import java.util.List;

/**
 * PIA音乐状态管理工具类，负责处理播放状态相关的逻辑
 */
public class PiaMusicStatusHelper {

    // 状态常量

    public static final int STATE_LOADING = 1;
    public static final int STATE_FINISHED = 2;
    public static final int STATE_NONE = -1;

    /**
     * -1 when no row has been tracked. The reset to 0 in updatePlayStatus does not change it.
     */
    private int playingPosition = -1; // 保存前一个播放的位置
    private StatusChangeListener listener;

    /**
     * 状态变化监听接口
     */
    public interface StatusChangeListener {
        void onDataChanged();
    }

    /**
     * 更新播放状态视图
     *
     * @param pia        音乐数据对象
     * @param position   当前位置
     * @param statusIcon 状态图标
     * @param title      标题文本
     */
    public void updateStatusView(DataPiaMusic pia, int position, ImageView statusIcon, TextView title) {
        // Status 2 shows a still icon and status 1 an animated one. Every other value, 0 and 3
        // included, hides the icon and uses the plain title color.
        if (pia.getPlayStatus() == 2) {
            statusIcon.clearAnimation();
            statusIcon.setVisibility(View.VISIBLE);
            statusIcon.setBackgroundResource(R.drawable.icon_music_play_01);
            playingPosition = position; // 保存当前位置
            title.setTextColor(AppResources.getInstance().getContext().getResources().getColor(R.color.color_FF8383));
        } else if (pia.getPlayStatus() == 1) {
            // 播放动画
            statusIcon.setVisibility(View.VISIBLE);
            statusIcon.setBackgroundResource(R.drawable.anim_live_music_play);
            ((AnimationDrawable) statusIcon.getBackground()).start();
            playingPosition = position; // 保存当前位置
            title.setTextColor(AppResources.getInstance().getContext().getResources().getColor(R.color.color_FF8383));
        } else {
            // 未播放状态：恢复白色
            statusIcon.clearAnimation();
            statusIcon.setVisibility(View.GONE);
            title.setTextColor(AppResources.getInstance().getContext().getResources().getColor(R.color.white_87alpha));
        }
    }

    /**
     * 处理进度更新的payload
     *
     * @param holder   ViewHolder
     * @param position 位置
     * @param payloads 载荷列表
     */
    public void updateProgressPayload(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Only an Integer first payload on a PiaMusicViewHolder has any effect. STATE_FINISHED
        // hides the whole progress container, while other values show the download icon again.
        if (payloads == null || payloads.isEmpty()) {
            return;
        }
        Object p = payloads.get(0);
        if (p instanceof Integer) {
            if (holder instanceof PiaMusicViewHolder) {
                PiaMusicViewHolder finalHolder = (PiaMusicViewHolder) holder;
                int state = (Integer) p;
                if (state == STATE_LOADING) {
                    finalHolder.downloadProgress.startLoading();
                    finalHolder.downloadIcon.setVisibility(View.GONE);
                    finalHolder.downloadProgress.setVisibility(View.VISIBLE);
                } else if (state == STATE_FINISHED) {
                    finalHolder.downloadProgress.setProgress(100L);
                    finalHolder.downloadProgress.stopLoading();
                    finalHolder.downloadProgress.setVisibility(View.GONE);
                    finalHolder.progressContainer.setVisibility(View.GONE);
                    finalHolder.downloadIcon.setVisibility(View.GONE);
                } else {
                    finalHolder.downloadProgress.setProgress(0L);
                    finalHolder.downloadProgress.stopLoading();
                    finalHolder.downloadIcon.setImageResource(R.drawable.icon_background_music_download);
                    finalHolder.downloadIcon.setVisibility(View.VISIBLE);
                    finalHolder.downloadProgress.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 更新播放状态
     *
     * @param position   当前位置
     * @param playStatus 播放状态
     * @param items      数据列表
     */
    public void updatePlayStatus(int position, int playStatus, List<DataPiaMusic> items) {
        // With no listener the items are left untouched. Setting every item to 0 first means at
        // most one item is non-zero afterwards.
        if (items == null || items.size() == 0 || listener == null) {
            return;
        }
        // 重置所有项的状态
        for (DataPiaMusic dataPiaMusic : items) {
            dataPiaMusic.setPlayStatus(0);
        }
        // 位置无效或状态为 STATE_NONE 时只刷新，不更新playingPosition
        if (position < 0 || position >= items.size() || playStatus == STATE_NONE) {
            // Everything is cleared and playingPosition is kept.
            listener.onDataChanged();
            return;
        }
        // Status 3 is written without moving playingPosition, and updateStatusView draws it like a
        // row that is not playing.
        if (playStatus == 3) {
            // 直接设置该项状态，不更新playingPosition
            items.get(position).setPlayStatus(playStatus);
            listener.onDataChanged();
        } else if (playingPosition == position) {
            // 更新当前选中项状态
            items.get(playingPosition).setPlayStatus(playStatus);
            listener.onDataChanged();
        }
        // 新位置：先恢复之前的，再更新新的
        else {
            // 对前一个恢复状态
            if (playingPosition >= 0 && playingPosition < items.size()) {
                // The reset loop already set this item to 0, so the listener may be called twice.
                // Example: with playingPosition 2, a call with (5, 1) zeroes all items, redraws,
                // sets item 5 to 1, redraws again, and sets playingPosition to 5.
                items.get(playingPosition).setPlayStatus(0);
                listener.onDataChanged();
            }
            // 更新当前项状态
            items.get(position).setPlayStatus(playStatus);
            listener.onDataChanged();
            // 更新中间变量为当前位置，完成切换
            playingPosition = position;
        }
    }

    /**
     * 设置监听器
     */
    public void setListener(StatusChangeListener listener) {
        this.listener = listener;
    }

    /**
     * PIA音乐ViewHolder
     */
    static class PiaMusicViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shared by PiaMusicAdapter and this helper. The title and progress ids match the official
         * music row layout.
         */
        TextView title;

        View progressContainer;

        DownloadProgress downloadProgress;

        View divider;

        ImageView downloadIcon;

        ImageView statusIcon;

        public PiaMusicViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_offical_music_name);
            progressContainer = itemView.findViewById(R.id.rl_bar_progress);
            downloadProgress = (DownloadProgress) itemView.findViewById(R.id.bar_progress);
            downloadProgress.setMax(100L);
            downloadIcon = (ImageView) itemView.findViewById(R.id.iv_remote_music);
            statusIcon = (ImageView) itemView.findViewById(R.id.iv_music_status);
            divider = itemView.findViewById(R.id.v_divid);
        }
    }
}
