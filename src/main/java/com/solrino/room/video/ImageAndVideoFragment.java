/*
 * Lets a live-room host pick a room background picture, a displayed picture or a background
 * effect, and upload or delete pictures, all inside a landscape dialog. initView binds the views,
 * then initData reads the argument Bundle and builds three horizontal adapters: effects,
 * background pictures and the host's display pictures. A click sets sourceType (0 for background,
 * 1 for display) before the upload chooser opens, and later progress, success and failure
 * callbacks branch on that same field, so it must be set first. Choices go out through the
 * LiveMediaListener given to setListener and are reported through the presenter, while the picture
 * lists come from the shared RoomPicAndVideoManager.
 */
package com.solrino.room.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPLandDialogFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DialogSizeUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.view.CommonDialog;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataRoomPicAndVideo;
import com.solrino.data.live.DataRoomPicAndVideoInfo;
import com.solrino.room.R;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.core.model.LiveRoomVideoUploadModel;
import com.solrino.room.manager.RoomPicAndVideoManager;
import com.solrino.room.utils.LiveClientTypeChecker;
import com.solrino.sharedbox.oss.PicVideoUploadListener;

import java.util.List;

import app.appinit.AppResources;
import events.PermissionChecker2;
import app.eventbus.EventBusHelper;
import app.liveroom.listener.LiveMediaListener;
import app.log.AppLogger;

public class ImageAndVideoFragment extends BaseMVPLandDialogFragment<ImageVideoPresenter>
        implements View.OnClickListener, PicVideoUploadListener, ImageVideoView, ImageAndVideoAdapter.UserMediaListener,
        ImageAndVideoAdapter.OfficialPicListener, OnItemClickListener, ImageAndVideoAdapter.IndexListener {

    public static final String TAG = "Android_ImageAndVideoFragment";
    /**
     * Background upload is refused once userPicCount reaches this value.
     */
    private static final int MAX_BG_PIC_COUNT = 50;
    private static final String LOG_TAG = "ImageAndVideoFragment";

    /**
     * Adapter for the display-picture list, refilled by refreshUserPics from the manager's room
     * picture info; onMediaDeleted uses the same positions for the adapter and the manager.
     */
    private ImageAndVideoAdapter userAdapter;
    /**
     * Adapter for background pictures; it is built with the int 0 and the current bgImageUrl, and
     * it serves selection, deletion and manage mode.
     */
    private ImageAndVideoAdapter officialAdapter;
    private RecyclerView userRecyclerView;
    private RecyclerView officialRecyclerView;
    private RecyclerView effectRecyclerView;
    private ImageAndVideoAdapter effectAdapter;
    private TextView progressText;
    private ImageView switcherView;
    /**
     * Mirrors the switch icon: read from the arguments, then changed only by updateSwitchState,
     * and read by toggleSwitcher to request the opposite state.
     */
    private boolean switcherOpened = true;//直播间新设置的开关
    private long uid;
    /**
     * Count of background pictures whose uploadType is not 2, taken from the official list at
     * start and from each background upload batch, and lowered by one on every background
     * deletion; onClick compares it with MAX_BG_PIC_COUNT.
     */
    private int userPicCount;
    /**
     * Every use checks this for null first, so without setListener nothing is sent out and the
     * dismiss calls that depend on it are skipped.
     */
    private LiveMediaListener listener;
    /**
     * Its visibility is the manage-mode flag that toggleManagerMode reads and flips; it is also
     * the background upload button.
     */
    private View manageLayer;
    /**
     * With progressTotal, this is the pair stored by setUploadProgress: the number of pictures
     * requested and the number completed, as the parameters of showUploadProgress are documented.
     */
    private int progressCurrent;
    private int progressTotal;
    private View progressLayout;
    private View bgProgressLayout;
    private TextView bgProgressText;

    /**
     * Adds to userPicCount and never resets it, skipping items of uploadType 2; for example,
     * uploadTypes 1, 2, 1 add 2.
     */
    private void countUserPics(List<DataRoomPicAndVideo> list) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (list.get(i).getUploadType() != 2) {
                userPicCount++;
            }
        }
    }

    /**
     * Hides only the progress layout that belongs to the current sourceType. Posting the change
     * runs it on the view's UI thread, so upload callbacks can call this from any thread.
     */
    private void hideProgressViews() {
        if (sourceType == 1) {
            if (progressLayout == null) {
                return;
            }
            progressLayout.post(new Runnable() {
                @Override
                public void run() {
                    progressLayout.setVisibility(View.GONE);
                }
            });
            return;
        }

        if (sourceType == 0) {
            if (bgProgressLayout == null) {
                return;
            }
            bgProgressLayout.post(new Runnable() {
                @Override
                public void run() {
                    bgProgressLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * True while fewer pictures have completed than were requested; for example, 3 and 1 gives
     * true, and 3 and 3 gives false.
     */
    private boolean isUploadInProgress() {
        return progressCurrent > progressTotal;
    }

    /**
     * 刷新主播动态图片
     */
    private void refreshUserPics() {
        // Nothing changes until the manager has info and initData has created userAdapter; an
        // empty list leaves the adapter's previous items in place.
        RoomPicAndVideoManager roomPicAndVideoManager = RoomPicAndVideoManager.getInstance();
        DataRoomPicAndVideoInfo info = roomPicAndVideoManager.getRoomPicAndVideoInfo();
        if (info == null || userAdapter == null) {
            return;
        }

        List<DataRoomPicAndVideo> data = info.getData();
        if (data != null && data.size() > 0) {
            showOrHideEmptyView(false);
            userAdapter.setItems(data);
        } else {
            showOrHideEmptyView(true);
        }
    }

    /**
     * 刷新官方预设背景图
     */
    private void refreshOfficialPics() {
        // Loads only a non-empty list. Because countUserPics adds to the count, each call here
        // counts the whole list again.
        List<DataRoomPicAndVideo> list = RoomPicAndVideoManager.getInstance().getBackPics();
        if (list != null && list.size() > 0 && officialAdapter != null) {
            officialAdapter.setItems(list);
            countUserPics(list);
        }
    }

    /**
     * 切换管理模式
     */
    private void toggleManagerMode() {
        // Hiding the layer sets the complete label in color_FF8383 and calls setEnabled(false) on
        // the official adapter; showing it restores the manage label with the skin color and calls
        // setEnabled(true).
        if (manageLayer.getVisibility() == View.VISIBLE) {
            manageLayer.setVisibility(View.GONE);
            String complete = getContext().getString(R.string.complete);
            manageText.setText(complete);
            manageText.setTextColor(getContext().getResources().getColor(R.color.color_FF8383));
            officialAdapter.setEnabled(false);
        } else {
            String manage = getContext().getString(R.string.common_manager);
            manageText.setText(manage);
            skin.support.SkinCompat.setTextColor(manageText, R.color.color_skin_2B2727);

            manageLayer.setVisibility(View.VISIBLE);
            officialAdapter.setEnabled(true);
        }
        // A full redraw lets every visible item pick up the new enabled state.
        officialAdapter.notifyDataSetChanged();
    }

    /**
     * 应用背景特效
     */
    private void applyBgEffect() {
        // Highlights the default effect tile with the border and check layer, then selects index
        // 0, which also dismisses the dialog.
        rootView12.setBackgroundResource(R.drawable.rect_stick2_ff8383_c9);
        checkLayerView.setVisibility(View.VISIBLE);
        selectEffect(0);
    }

    /**
     * 切换开关状态
     */
    private void toggleSwitcher() {
        // Requests 1 when the switch is closed and 0 when it is open; switcherOpened itself is not
        // changed here.
        getPresenter().updatePicVideoSwitch(roomId, switcherOpened ? 0 : 1);
        AppLogger.liveInfo(LOG_TAG, "onPushPicVideoSwiterClick isCurrentSwitcherOpened = " + switcherOpened);
    }

    /**
     * 从相机上传图片
     */
    private void uploadCameraImage(View view) {
        // Passes 7 for a background upload and 4 for a display upload; any other sourceType sends
        // nothing.
        if (listener != null) {
            if (sourceType == 0) {
                listener.onCamearUploadImage(7);
            } else if (sourceType == 1) {
                listener.onCamearUploadImage(4);
            }
        }
    }

    /**
     * 从相册上传图片
     */
    private void uploadGalleryImage(View view) {
        // Refused while the manager reports any pending item; otherwise the listener gets (true,
        // 7) for a background pick or (false, 4) for a display pick.
        if (RoomPicAndVideoManager.getInstance().getTotalCount() > 0) {
            ToastUtils.show4(getString(R.string.current_uploading_video));
            return;
        }

        if (sourceType == 0) {
            if (listener != null) {
                listener.uploadImage(true, 7);
            }
        } else if (sourceType == 1) {
            if (listener != null) {
                listener.uploadImage(false, 4);
            }
        }
    }

    /**
     * 选择特效
     */
    private void selectEffect(int index) {
        // The index is stored under last_select_live_effect_id even when no listener is set, and
        // the dialog is dismissed either way.
        if (listener != null) {
            listener.chooseEffect(index);
        }
        dismiss();

        SpUtils.putInt(AppResources.getInstance().getContext(), "last_select_live_effect_id", index);
    }

    /**
     * 显示上传选择框
     */
    private void showUploadChooser() {
        // 判断是否已经有图片在上传中
        if (sourceType != 0 && isUploadInProgress()) {
            ToastUtils.show4(getString(R.string.uploading_wait));
            return;
        }

        // Background uploads skip the in-progress check above because onClick already limits them
        // by userPicCount. The handler below expects option ids 0 and 1 to follow this order:
        // gallery, then camera.
        CharSequence[] sequences = {getString(R.string.picture_source_gallery), getString(R.string.picture_source_camera)};
        CommonDialog dialog = new CommonDialog(getContext());

        dialog.setTitleVisibility(View.GONE)
              .addOptions(sequences, new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      // The chooser is closed before the gallery or camera flow starts.
                      dialog.dismiss();
                      switch (view.getId()) {
                          case 0:// 从相册上传
                              uploadGalleryImage(view);
                              break;
                          case 1:// 从相机上传
                              uploadCameraImage(view);
                              break;
                      }
                  }
              })
              .setCancelButton(getString(R.string.common_cancel), new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      dialog.dismiss();
                  }
              })
              .showDialog(true);

        // The width is capped after showDialog, once the dialog exists.
        dialog.setWidth(DialogSizeUtils.getCappedWidth(getContext()));
    }

    /**
     * 开始上传流程
     */
    private void startUpload() {
        showUploadChooser();
    }

    /**
     * 更新进度文本显示
     */
    private void updateProgressText(int progress, int success) {
        // -1 hides only the text. Any other value shows the layout, and 1 to 100 become a percent,
        // so 42 shows "42%". 0 and other negatives keep the old text, while values above 100 set
        // "%" alone.
        if (progressText != null) {
            if (progress == -1) {
                progressText.setVisibility(View.GONE);
            } else {
                progressLayout.setVisibility(View.VISIBLE);
                String progressStr = "";
                if (progress <= 100 && progress != 0) {
                    progressStr = String.valueOf(progress);
                }
                if (progress > 0) {
                    progressStr += "%";
                    progressText.setText(progressStr);
                }
            }
        }
    }


    /**
     * 更新背景上传进度文本显示
     */
    private void updateBgProgressText(int progress) {
        // Same rules as updateProgressText, except there is no -1 branch, so every call shows the
        // background layout.
        if (bgProgressText != null && bgProgressLayout != null) {
            bgProgressLayout.setVisibility(View.VISIBLE);
            String progressStr = "";
            if (progress <= 100 && progress != 0) {
                progressStr = String.valueOf(progress);
            }
            if (progress > 0) {
                progressStr += "%";
                bgProgressText.setText(progressStr);
            }
        }
    }

    @Override
    protected ImageVideoPresenter createPresenter() {
        return new ImageVideoPresenter();
    }

    private View officialPicRV2;
    private View uploadBeforeView;
    private View uploadEndView;
    private ImageView checkLayerView;
    /**
     * Default effect tile: clicking it applies effect 0, and its border together with
     * checkLayerView marks it as the selected effect.
     */
    private RelativeLayout rootView12;

    private long roomId;
    private int funType;
    // 0: 背景图 1: 动态图片
    private int sourceType;
    /**
     * File name of the current background, or "" when the argument is missing; onMediaDeleted
     * compares it with a deleted picture to tell whether that picture was in use.
     */
    private String bgImageUrl;
    private String displayImageUrl;
    private boolean hideMicAndVideo;
    private int effectId;
    private boolean isLiving;
    private boolean canOperate;
    /**
     * Defaults to true when the key is absent, and it feeds canOperate.
     */
    private boolean ignoreOtherDeviceWriteMessage;
    private View micDescView;
    private View videoSendView;

    public final static String KEY_IGNORE_OTHER_DEVICE = "isIgnoreOtherDeviceWriteMessage";

    /**
     * Must run after initView because it writes to the views found there, and getArguments must
     * not be null because its first read would fail.
     */
    private void initData() {
        Bundle bundle = getArguments();
        roomId = bundle.getLong("roomId");
        funType = bundle.getInt("funType");
        uid = bundle.getLong("uid");

        bgImageUrl = bundle.getString("bgImage", "");
        displayImageUrl = bundle.getString("displayImage", "");
        switcherOpened = bundle.getBoolean("isPicVideoSwitcherOpened");
        isLiving = bundle.getBoolean("isLiving", false);
        hideMicAndVideo = bundle.getBoolean("hideMicAndVideo");
        effectId = bundle.getInt("effectId");
        ignoreOtherDeviceWriteMessage = bundle.getBoolean(KEY_IGNORE_OTHER_DEVICE, true);

        DataLiveRoomInfo dataLiveRoomInfo = LiveSdkDelegate.getInstance().getDataLiveRoomInfo();
        // When false, onClick refuses the effect tile and both upload buttons, and every adapter
        // receives the flag.
        canOperate = LiveClientTypeChecker.isStartLiveClient2(dataLiveRoomInfo, ignoreOtherDeviceWriteMessage);

        if (effectId == 0) {//当前特效为默认特效
            rootView12.setBackgroundResource(R.drawable.rect_stick2_ff8383_c9);
            checkLayerView.setVisibility(View.VISIBLE);
        }

        if (hideMicAndVideo) {
            micDescView.setVisibility(View.GONE);
            switcherView.setVisibility(View.GONE);
            videoSendView.setVisibility(View.GONE);
        }

        LinearLayoutManager linearLayoutManagerM = new LinearLayoutManager(getContext());
        linearLayoutManagerM.setOrientation(LinearLayoutManager.HORIZONTAL);
        effectRecyclerView.setLayoutManager(linearLayoutManagerM);
        // Three adapters of one class are built, and they differ in the int argument (3 here, 0
        // and 1 below), the selected URL and the listeners attached; all get the same isLiving,
        // effectId and canOperate.
        effectAdapter = new ImageAndVideoAdapter(this, getContext(), 3, "", isLiving, effectId, canOperate);
        effectRecyclerView.setAdapter(effectAdapter);
        effectAdapter.setIndexListener(this);

        LinearLayoutManager mLayoutManagerM = new LinearLayoutManager(getContext());
        mLayoutManagerM.setOrientation(LinearLayoutManager.HORIZONTAL);
        officialRecyclerView.setLayoutManager(mLayoutManagerM);
        officialAdapter = new ImageAndVideoAdapter(this, getContext(), 0, bgImageUrl, isLiving, effectId, canOperate);
        officialRecyclerView.setAdapter(officialAdapter);
        officialAdapter.setPicListener(this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        userRecyclerView.setLayoutManager(mLayoutManager);
        userAdapter = new ImageAndVideoAdapter(this, getContext(), 1, displayImageUrl, isLiving, effectId, canOperate);
        userRecyclerView.setAdapter(userAdapter);
        userAdapter.setVideoListener(this);
        userAdapter.setOnItemClickListener(this);

        // Passing false only updates the icon, so the listener is not told about the starting
        // state.
        updateSwitchState(switcherOpened, false);
        // userPicCount starts from the official list here.
        refreshOfficialPics();
        // This runs after the official list so both lists show once the dialog opens.
        refreshUserPics();
    }

    private TextView manageText;

    /**
     * Finds every view the other methods use; the switcher, default tile, both upload buttons and
     * manage text send their clicks to onClick.
     */
    private void initView(View view) {
        switcherView = view.findViewById(R.id.iv_micer_push_pic_video_switer);
        switcherView.setOnClickListener(this);

        officialRecyclerView = view.findViewById(R.id.officialPicRV);
        userRecyclerView = view.findViewById(R.id.userLoadRV);
        progressText = view.findViewById(R.id.tv_upload_progress);
        progressLayout = view.findViewById(R.id.ll_progress);
        bgProgressLayout = view.findViewById(R.id.ll_bg_progress);
        bgProgressText = view.findViewById(R.id.tv_upload_bg_progress);

        rootView12 = view.findViewById(R.id.rootView);
        rootView12.setOnClickListener(this);

        effectRecyclerView = view.findViewById(R.id.rv_effect);
        checkLayerView = view.findViewById(R.id.iv_check_layer);

        uploadBeforeView = view.findViewById(R.id.tv_upload_before);
        uploadEndView = view.findViewById(R.id.tv_upload_end);

        manageLayer = view.findViewById(R.id.iv_check_bg);
        manageLayer.setOnClickListener(this);
        view.findViewById(R.id.iv_check_pic).setOnClickListener(this);

        manageText = view.findViewById(R.id.tv_manager);
        manageText.setOnClickListener(this);

        micDescView = view.findViewById(R.id.tv_mic_desc);
        videoSendView = view.findViewById(R.id.rl_video_send);
    }

    @Override
    public void onUploadFailed() {
        // Only the progress layout of the current sourceType is hidden, and no data changes.
        AppLogger.liveInfo(LOG_TAG, "onUploadImageFailed");
        hideProgressViews();
    }

    @Override
    public void onVideoClick(final int position) {
        // The listener plays the item found at the clicked position; a null item or listener does
        // nothing.
        if (userAdapter != null) {
            final DataRoomPicAndVideo picAndVideo = userAdapter.getItem(position);
            AppLogger.liveInfo(LOG_TAG, "onVideoClick picAndVideo =" + picAndVideo);
            if (picAndVideo != null && listener != null) {
                listener.playShortVideoInLive(picAndVideo);
            }
        }

    }

    /**
     * Ignored until initData has created userAdapter; otherwise the picture goes into the shared
     * manager and the list is redrawn from there.
     */
    public void addPicVideo(DataRoomPicAndVideo picVideo) {
        if (userAdapter == null || picVideo == null) {
            return;
        }
        RoomPicAndVideoManager.getInstance().addRoomPic(picVideo);
        refreshUserPics();
    }

    public void addPicVideos(List<DataRoomPicAndVideo> list) {
        if (userAdapter == null || list == null) {
            return;
        }

        // Same flow as addPicVideo for a whole list; a null list is ignored.
        RoomPicAndVideoManager.getInstance().addRoomPics(list);
        refreshUserPics();
    }

    @Override
    public void onIndexSelected(int index) {
        // Clears the default tile's highlight before selecting. On low memory the effect is still
        // chosen, and a toast says it is not supported.
        rootView12.setBackgroundResource(0);
        checkLayerView.setVisibility(View.GONE);
        selectEffect(index);
        if (DeviceUtils.isMemoryLow()) {
            ToastUtils.postResource(R.string.live_not_support_effect);
        }
    }

    public void handleUploadResult(DataRoomPicAndVideoInfo infoList) {
        // Background results go straight into the front of the official adapter, and userPicCount
        // rises by the counted pictures of the batch. Display-picture results go through
        // the manager and are then refreshed.
        if (sourceType == 0) {//上传预设
            if (officialAdapter == null) {
                return;
            }
            if (infoList == null || infoList.getData() == null || infoList.getData().size() <= 0) {
                return;
            }
            if (officialAdapter.getItems().size() > 0) {
                officialAdapter.getItems().get(0);
            } else {
                new DataRoomPicAndVideo().setUploadType(2);
            }
            // New background pictures go before the existing ones, and only those with an
            // uploadType other than 2 are counted; for example, a batch of 3 with one uploadType 2
            // raises userPicCount by 2.
            officialAdapter.addAllToFront(infoList.getData());
            countUserPics(infoList.getData());
        } else {//上传动态图片
            if (userAdapter == null) {
                return;
            }
            if (infoList == null || infoList.getData() == null || infoList.getData().size() <= 0) {
                return;
            }

            RoomPicAndVideoManager roomPicAndVideoManager = RoomPicAndVideoManager.getInstance();
            // File names are registered with the manager before the pictures are added, and the
            // list is then redrawn from the manager.
            roomPicAndVideoManager.addFileNames(infoList.getPicUrls());
            roomPicAndVideoManager.addRoomPics(infoList.getData());
            refreshUserPics();
        }
    }


    @Override
    public void onUserPicSelected(int position) {

        // VR and OBS room types are refused before anything else. Only items of mediaType 4 are
        // sent, and the dialog closes only when a listener exists.
        DataLiveRoomInfo dataLiveRoomInfo = LiveSdkDelegate.getInstance().getDataLiveRoomInfo();
        if (dataLiveRoomInfo != null) {
            //虚拟房间类型直播间逻辑判断
            if (dataLiveRoomInfo.isVRVideoRoomType() || dataLiveRoomInfo.isOBSVideoRoomType()) {
                showToast(R.string.virtual_live_no_send_pic);
                return;
            }
        }

        if (userAdapter == null) {
            return;
        }

        final DataRoomPicAndVideo picAndVideo = userAdapter.getItem(position);
        if (picAndVideo == null) {
            return;
        }
        if (picAndVideo.getMediaType() != 4) {
            return;
        }

        String picUrl = picAndVideo.getFileName();
        AppLogger.liveInfo(LOG_TAG, "onImageClick picUrl = " + picUrl);
        if (listener != null) {
            listener.sendDisplayImageToLive(picUrl);

            // 最后展示图片
            if (roomId > 0) {
                // A type 2 report is sent only for a positive roomId.
                getPresenter().reportImageSelected2(roomId, 2, picUrl);
            }

            dismiss();
        }
    }

    public void setListener(LiveMediaListener listener) {
        this.listener = listener;
    }

    /**
     * 点击官方预设背景图选择事件
     */
    @Override
    public void onPicSelected(int position) {
        // Needs a non-empty file name and a listener. bgImageUrl is updated so that onMediaDeleted
        // can later detect deletion of this picture.
        if (officialAdapter == null) {
            return;
        }
        final DataRoomPicAndVideo picAndVideo = officialAdapter.getItem(position);
        AppLogger.liveInfo(LOG_TAG, "onOfficialImageCLick officialAdapterItem = " + picAndVideo);
        if (picAndVideo != null && !TextUtils.isEmpty(picAndVideo.getFileName())) {
            if (listener != null) {
                listener.sendBgImageToLive(picAndVideo.getFileName());
                bgImageUrl = picAndVideo.getFileName();
                if (roomId > 0) {
                    // 背景图选择
                    getPresenter().reportImageSelected2(roomId, 1, picAndVideo.getFileName());
                }
                dismiss();
            }
        }
    }


    /**
     * Stores the pair read by isUploadInProgress and onResume; the first value is the requested
     * count and the second is the completed count.
     */
    public void setUploadProgress(int progress, int total) {
        progressCurrent = progress;
        progressTotal = total;
    }

    @Override
    public void onPicDelete(int position) {
        if (officialAdapter == null) {
            return;
        }
        DataRoomPicAndVideo picAndVideo = officialAdapter.getItem(position);
        if (picAndVideo != null) {
            getPresenter().deleteRoomMedia(roomId, picAndVideo, position, 0);
        }
    }


    /**
     * @param progress 需上传的图片总数
     * @param total    已上传完成的图片数
     */
    public void showUploadProgress(final int progress, final int total) {
        // Only display uploads show this text; background progress goes through onProgress
        // instead.
        if (sourceType == 0) {
            return;
        }

        if (progressText != null) {
            progressLayout.setVisibility(View.VISIBLE);
            uploadBeforeView.setVisibility(View.GONE);
            uploadEndView.setVisibility(View.GONE);
            setUploadProgress(progress, total);

            progressText.setVisibility(View.VISIBLE);
            // Once every picture is done, the finished text stays for 1000 ms before both views
            // hide. Otherwise the text reads total+1 over progress, so progress 5 and total 2
            // shows 3/5.
            if (progress == total) {
                progressText.setText(progressText.getContext().getString(R.string.image_uploaded));
                progressText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressText.setVisibility(View.GONE);
                        progressLayout.setVisibility(View.GONE);
                    }
                }, 1000);
            } else {
                progressText.post(new Runnable() {
                    @Override
                    public void run() {
                        StringBuilder builder = new StringBuilder();
                        builder.append("（");
                        builder.append(progressText.getContext().getString(R.string.image_uploading));
                        builder.append(total + 1);
                        builder.append("/");
                        builder.append(progress);
                        builder.append("）");
                        progressText.setText(builder.toString());
                    }
                });
            }

        }
    }

    public void updateProgressFromManager(int progress) {
        // 100 and -1 both end the display; any other value goes to updateProgressText.
        if (progress == 100 || progress == -1) {
            progressLayout.post(new Runnable() {
                @Override
                public void run() {
                    progressLayout.setVisibility(View.GONE);
                }
            });
        } else {
            updateProgressText(progress, 5);
        }
    }

    /**
     * @param infoList 上传图上传返回的图片地址列表
     */
    @Override
    public void onUploadSuccess(DataRoomPicAndVideoInfo infoList) {
        // The result is applied before the progress views are hidden, and both steps branch on the
        // same sourceType.
        AppLogger.liveInfo(LOG_TAG, "onUploadImageSuccess picAndVideoInfo = " + infoList);
        handleUploadResult(infoList);
        hideProgressViews();
    }

    @Override
    public void updateSwitchState(boolean isSwitcherOpened, boolean needNotifyMicer) {
        // Sets the field and icon together; only when needNotifyMicer is true and a listener
        // exists is the change passed on.
        AppLogger.liveInfo(LOG_TAG, "updateSwitcherStatus isSwitcherOpened and needNotifyMicer" + isSwitcherOpened + needNotifyMicer);
        switcherOpened = isSwitcherOpened;
        int resId = isSwitcherOpened ? R.drawable.icon_switch_open_pink : R.drawable.icon_switch_close_pink;
        switcherView.setImageResource(resId);
        if (needNotifyMicer && listener != null) {
            listener.onAnchorPicVideoSwitcherChanged(isSwitcherOpened);
        }
    }

    @Override
    public void onClick(View v) {

        // With canOperate false, the effect tile and both upload buttons only show a toast, while
        // the switcher and manage text still work.
        int id = v.getId();
        if (!canOperate && (id == R.id.rootView || id == R.id.iv_check_bg || id == R.id.iv_check_pic)) {
            ToastUtils.postResource(R.string.live_start_live_device_operate);
            return;
        }
        if (id == R.id.iv_micer_push_pic_video_switer) {
            toggleSwitcher();
        } else if (id == R.id.iv_check_bg) {
            // sourceType is set before startUpload so the chooser and every later upload callback
            // use the background branch.
            sourceType = 0;
            // Upload is refused once userPicCount reaches MAX_BG_PIC_COUNT (50).
            if (userPicCount >= MAX_BG_PIC_COUNT) {
                String error = getString(R.string.user_send_bg_limit);
                ToastUtils.show4(error);
            } else {
                startUpload();
            }
        } else if (id == R.id.iv_check_pic) {
            DataLiveRoomInfo dataLiveRoomInfo = LiveSdkDelegate.getInstance().getDataLiveRoomInfo();
            if (dataLiveRoomInfo != null) {
                //虚拟房间类型直播间逻辑判断
                if (dataLiveRoomInfo.isVRVideoRoomType() || dataLiveRoomInfo.isOBSVideoRoomType()) {
                    showToast(R.string.virtual_live_no_send_pic);
                    return;
                }
            }
            // Set only after the VR and OBS check passes, so a refused click keeps the previous
            // sourceType.
            sourceType = 1;
            startUpload();
        } else if (id == R.id.rootView) {
            // Effects apply only while the room is live; otherwise a tip is shown.
            if (!isLiving) {
                String tip = StringResUtil.getString(R.string.use_bg_effect_when_room_living);
                ToastUtils.show4(tip);
            } else {
                applyBgEffect();
            }
        } else if (id == R.id.tv_manager) {
            toggleManagerMode();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the LibraryDialog style before any view is created.
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must come before initData, which writes to the views that initView found.
        View view = inflater.inflate(R.layout.layout_image_and_video, container, false);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the upload model's listener when the fragment is destroyed.
        LiveRoomVideoUploadModel.getInstance().clearListener();
    }

    @Override
    public void onItemLongClick(View view, final int position) {

        if (userAdapter == null) {
            return;
        }
        final DataRoomPicAndVideo model = userAdapter.getItem(position);
        if (model == null) {
            return;
        }
        CommonUseDialog confirmDialog = new CommonUseDialog(getContext())
                .hideTitleView()
                .setMessge(getString(R.string.cancel_confirm))
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        final ImageVideoPresenter imageVideoPresenter = getPresenter();
                        imageVideoPresenter.deleteRoomMedia(roomId, model, position, 1);
                        if (listener != null) {
                            userAdapter.clearSelectionAt(position);
                            // 最后展示图片删除
                            imageVideoPresenter.reportImageSelected2(roomId, 3, model.getFileName());

                            if (!model.getFileName().equals(userAdapter.getSelectedFileName())) {
                                return;
                            }
                            // 取消正在展示的图片
                            listener.removeDisplayImage();
                        }
                    }
                });
        confirmDialog.show();
    }

    @Override
    public void onItemClick(View v, int position) {

    }

    @Override
    public void onResume() {
        // Redraws progress on return: an unfinished tracked upload shows its count text again;
        // otherwise, if the manager has pending items, its getLiveCount value drives
        // updateProgressFromManager.
        super.onResume();
        int uploadProgress = progressCurrent;
        int uploadTotal = progressTotal;
        if (uploadProgress > uploadTotal) {
            showUploadProgress(uploadProgress, uploadTotal);
        } else if (RoomPicAndVideoManager.getInstance().getTotalCount() > 0) {
            int progress = RoomPicAndVideoManager.getInstance().getLiveCount();
            updateProgressFromManager(progress);
        }
    }

    @Override
    public void onMediaDeleted(int position, int type) {
        if (type == 1) {
            if (position < 0 || position > RoomPicAndVideoManager.getInstance().getRoomPics().size() - 1) {
                return;
            }
            userAdapter.clearSelectionAt(position);
            RoomPicAndVideoManager.getInstance().removePicAt(position);
            userAdapter.removeItemWithAnimation(position);
            userAdapter.notifyDataSetChanged();
            if (userAdapter.getItemCount() == 0) {
                showOrHideEmptyView(true);
            }

        } else if (type == 0) {
            DataRoomPicAndVideo targetPic = officialAdapter.getItem(position);
            officialAdapter.removeItemAt(position);
            // The count drops even when the removed item is null.
            userPicCount--;
            if (targetPic == null) {
                return;
            }
            String targetUrl = targetPic.getFileName();
            if (bgImageUrl.equals(targetUrl)) {
                DataRoomPicAndVideo bgDataRoomPic = officialAdapter.getItem(position);
                if (bgDataRoomPic == null) {
                    return;
                }
                if (listener != null && !TextUtils.isEmpty(bgDataRoomPic.getFileName())) {
                    listener.sendBgImageToLive(bgDataRoomPic.getFileName());
                    EventBusHelper.postSticky(new PermissionChecker2());
                    bgImageUrl = bgDataRoomPic.getFileName();
                    officialAdapter.setSelectedFileName(bgImageUrl);
                    getPresenter().reportImageSelected2(roomId, 1, bgDataRoomPic.getFileName());
                }
            }
        }
    }

    private void showOrHideEmptyView(boolean isEmpty) {
    }

    @Override
    public void onProgress(final int progress) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sourceType == 1) {
                    return;
                }
                if (sourceType == 0) {
                    updateBgProgressText(progress);
                    return;
                }
            }
        });
    }

    @Override
    public void onVideoDeselected(int position) {
        // Removes the displayed image before clearing the selection; the type 3 report goes out
        // only for mediaType 4 items with a positive roomId, and the dialog closes whenever a
        // listener exists.
        AppLogger.liveInfo(LOG_TAG, "onSameImageClick position = " + position);

        if (listener == null) {
            return;
        }
        listener.removeDisplayImage();
        userAdapter.clearSelectionAt(position);
        DataRoomPicAndVideo model = userAdapter.getItem(position);
        if (model != null && model.getMediaType() == 4) {
            String picUrl = model.getFileName();
            AppLogger.liveInfo(LOG_TAG, "onSameImageClick picUrl = " + picUrl);
            if (roomId > 0) {
                getPresenter().reportImageSelected2(roomId, 3, picUrl);
            }
        }
        dismiss();
    }

    @Override
    protected BaseView getUI() {
        // The fragment serves as its own view for the presenter.
        return this;
    }
}
