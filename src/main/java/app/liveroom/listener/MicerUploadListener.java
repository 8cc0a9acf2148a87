package app.liveroom.listener;

import com.solrino.data.live.DataRoomPicAndVideo;

import java.util.List;

/**
 * Results of a video upload made by a user on the mic.
 */
public interface MicerUploadListener {

    void onMicerVideoUploadProgress(int progress);

    void onMicerLocalVideoUploadSuccess(DataRoomPicAndVideo video);

    void onMicerOutLinkUploadSuccess(DataRoomPicAndVideo video);

    void onMicerPiaVideoUploadSuccess(List<DataRoomPicAndVideo> list);

    void onMicerUploadVideoFailed(int type);
}
