/*
 * Contract for the page that creates a live room. Its getters report what the host has entered or
 * picked so far: title, chosen time and price, image Uri, upload types and upload info. Other
 * calls open the image pickers, camera and upload list. The rest deliver results: recommended
 * price, room types, groups to bind, audit outcome, creation success or failure, and the jump into
 * streaming.
 */
package com.solrino.room.createlive;

import android.net.Uri;

import com.solrino.base.baseclass.BaseView;
import com.solrino.common.oss.data.DataUploadInfo;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.createlive.data.DataCreateRoomType;
import com.solrino.room.createlive.data.LiveRecommandPriceData;
import com.solrino.room.network.data.DataGroupBindList;
import com.solrino.room.video.ImageAndVideoFragment;

import java.util.List;

/**
 * CreateLivePresenter's view: the create-live page of CreateLiveActivity.
 */
public interface CreateLiveView extends BaseView {

    String getTitleText();

    long getmCurrentChooseTime();

    long getCurrentChoosePrice();

    Uri getCurrentImageUri();

    int getImageUploadType();

    int getCurrentSendImageType();

    void setCurrentImageType(int imageType);

    DataUploadInfo getDataUploadInfo();

    /**
     * Paired with getDataUploadInfo, so the upload info can be stored on the page and read back
     * later.
     */
    void setDataUploadInfo(DataUploadInfo dataUploadInfo);

    ImageAndVideoFragment getImageAndVideoFragment();

    void chooseMultiImage(boolean single, int chosedImageType);

    void showCamaraAction();

    void showUploadImageList();

    void updateSuccessNum();

    void setBgImage(String bg);

    void setDataLiveRoomInfo(DataLiveRoomInfo dataLiveRoomInfo);

    void updateRecommandPrice(LiveRecommandPriceData data);

    void updateSelectEffectId(int effectId);

    void showLiveModelsArea(List<DataCreateRoomType> liveList);

    void showBindGroupArea(DataGroupBindList bindList);

    void onAuditSuccess();

    void onAuditFail();

    void createLiveRoomSuccess(DataLiveRoomInfo dataLiveRoomInfo);

    void createLiveRoomFailure(Throwable throwable);

    void jumpToLiveStreamingActivity(DataLiveRoomInfo dataLiveRoomInfo);
}
