package app.liveroom.listener;

import com.solrino.data.live.DataRoomPicAndVideo;

import java.util.List;

/**
 * The host's picture and short-video panel: what the panel asks of the room, and the results of
 * uploading a video for the anchor.
 */
public interface LiveMediaListener {

    void onCamearUploadImage(int imageType);

    /**
     * Opens the camera (both implementers show their screen's camera action).
     */
    void showCameraAction();

    void uploadImage(boolean isSelectAlbum, int type);

    void chooseEffect(int effect);

    void playShortVideoInLive(DataRoomPicAndVideo video);

    void sendDisplayImageToLive(String fileUrl);

    void sendBgImageToLive(String fileUrl);

    void removeDisplayImage();

    void onAnchorPicVideoSwitcherChanged(boolean isOpened);

    void onGetPicAndShortVideoListSuccess();

    void onUploadVideoProgressChanged(int progress);

    void onLocalVideoUploadSuccess(DataRoomPicAndVideo video);

    void onOutLinkUploadSuccess(DataRoomPicAndVideo video);

    void onPiaVideoUploadSuccess(List<DataRoomPicAndVideo> list);

    void onUploadVideoFail(int type);
}
