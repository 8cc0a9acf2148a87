package com.solrino.video.playlist;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.playlet.DataMultimediaPlayLetBean;
import com.solrino.video.network.data.VideoCaptureResp;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 剧集导入最后一步，精彩剧集（剧集选择）
 */
public interface PlaylistCaptureView extends BaseView {

    /**
     * 展示短剧信息
     */
    void showPlayletInfo(@Nullable DataMultimediaPlayLetBean data);

    /**
     * 展示精彩剧集
     */
    void showCaptures(@Nullable List<VideoCaptureResp> data, @Nullable DataMultimediaPlayLetBean playlet);

}
