/*
 * Sends three live-room requests through the shared ApiLiveModel instance: toggling the anchor's
 * picture and video switch, deleting a room media item, and reporting a chosen image, each tagged
 * with the same caller string. The first two call back into the attached ImageVideoView on success
 * only after checking it is still present and attached. Failures and the report's result are
 * ignored.
 */
package com.solrino.room.video;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.live.DataRoomPicAndVideo;
import com.solrino.room.network.ApiLiveModel;

public class ImageVideoPresenter extends BasePresenter2<ImageVideoView> {

    /**
     * 更新上墙开关
     *
     * @param anchorId
     * @param bit      1:开启 0:关闭
     */
    public void updatePicVideoSwitch(long anchorId, int bit) {
        ApiLiveModel.getDefault().setAnchorPicVideoSwitcher(anchorId, bit, "Android_ImageAndVideoFragment",
                new ApiCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData data) {
                        // The response may arrive after the view is gone, so a null or detached
                        // view drops the result.
                        if (getUI() == null || getUI().isDetached()) {
                            return;
                        }
                        // A bit of 1 maps to isOpen true and any other value reports closed; a
                        // refresh is always requested.
                        getUI().updateSwitchState(bit == 1, true);
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                    }
                });
    }

    /**
     * 删除直播间图片或者视频
     *
     * @param roomId
     * @param data
     */
    public void deleteRoomMedia(long roomId, DataRoomPicAndVideo data, final int index, final int position) {
        // Only the media id and room id are sent; index and position are passed unchanged to
        // onMediaDeleted.
        ApiLiveModel.getDefault().deleteLiveRoomMedia(data.getId(), roomId, "Android_ImageAndVideoFragment", new ApiCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData data) {
                if (getUI() == null || getUI().isDetached()) {
                    return;
                }
                getUI().onMediaDeleted(index, position);
            }

            @Override
            public void onFailure2(Throwable throwable) {
            }
        });
    }

    public void reportImageSelected2(long roomId, int position, String picUrl) {
        // Both outcomes of this report are ignored.
        ApiLiveModel.getDefault().reportImageSelected(roomId, position, picUrl, "Android_ImageAndVideoFragment", new ApiCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData data) {
            }

            @Override
            public void onFailure2(Throwable throwable) {
            }
        });
    }
}
