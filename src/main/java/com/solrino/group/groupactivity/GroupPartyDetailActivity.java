package com.solrino.group.groupactivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import account.ServiceHub;

import app.gift.anim2.GiftQuaviVio;
import app.gift.anim2.GiftAnimStepListener;
import app.log.AppLogger;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.dynamic.view.UploadProgressBar;
import com.solrino.collect.publish.PublishFileManager;
import com.solrino.collect.publish.PublishParams;
import com.solrino.collect.publish.PublishProgressListener;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.CameraHelper;
import com.solrino.data.group.DataGroup;
import com.solrino.data.party.DataPartyInfo;
import com.solrino.group.R;
import com.solrino.group.utils.PublishMediaHelper;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.ui.round.RCImageView;
import com.solrino.unitydata.TimelineItemResp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import me.nereo.multi_image_selector.image.Image;

import video.PlayerListener;
import player.PlayerService;

import pl.droidsonroids.gif.GifImageView;

import uxa.UxaPageProvider;

/**
 * 派对详情界面
 */
public class GroupPartyDetailActivity extends BaseMVPActivity<PartyDetailPresenter> implements PartyDetailView,
        View.OnClickListener, GiftQuaviVio, GroupPartyFragment.JoinPartyListener {

    public static final String PAGE_TAG = "Android_GroupPartyDetailActivity";
    /**
     * This tag is kept to 23 characters, the length limit Android enforced on log tags in older
     * releases.
     */
    private static final String LOG_TAG = "GroupPartyDetailActivit";
    private static final String EXTRA_GROUP_ID = "groupId";
    private static final String EXTRA_ACTIVITY_ID = "activityId";
    protected static final int REQUEST_CODE_PICK_IMAGE = 101;

    private GifImageView backImage;// 返回按钮
    private RCImageView coverImage;// 群组封面
    private TextView titleText;// 标题
    private ImageView goLookImage;// 去围观
    private ImageView shareImage;// 分享
    private FrameLayout joinLayout;// 参与区域
    private TextView joinButton;// 参与按钮
    private UploadProgressBar uploadProgressBar;// 上传进度条

    private long activityId;
    private int groupId;

    private DataGroup group;
    private DataPartyInfo partyInfo;
    GroupPartyFragment partyFragment;

    private PublishMediaHelper photoPickerHelper;

    public static void launch(Context context, long activityId, int groupId) {
        Intent intent = new Intent(context, GroupPartyDetailActivity.class);
        intent.putExtra(EXTRA_ACTIVITY_ID, activityId);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        // The source page id is attached only when the caller can provide one.
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        context.startActivity(intent);
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // The order matters. The intent ids must be read before initViews builds the fragment from
        // them, and views must exist before listeners are attached. The upload sync comes last
        // because it drives the progress bar.
        setContentView(R.layout.group_party_detail_activity);
        readIntentArgs();
        initViews();
        initListener();
        loadActivityDetail();
        // partyInfo is normally still null on first create. The fragment's OnPartyInfoListener
        // calls initData once the detail arrives.
        if (partyInfo != null) {
            initData();
        }
        syncUploadProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are only detached when the active publish job belongs to this activity id, so
        // closing one detail page does not unhook the progress listener of another page's upload.
        if (PublishParams.getInstance().getSourceId() == activityId) {
            PublishFileManager.getInstance().detachListener();
            ServiceHub.getInstance().getVideoModuleService().removeUploadListener();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A missing extra yields 0, which matches no upload branch, so the call below then
            // only zeroes the progress bar.
            int mediaType = intent.getIntExtra("media_type", 0);
            AppLogger.common("GroupPartyDetailActivit", "onNewIntent: mediaType = " + mediaType);
            updateUploadState(mediaType, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This fires on every resume, including returns from the publish or camera screens.
        HashMap<String, String> hasMap = new HashMap<>(2);
        hasMap.put("group_activity_id", String.valueOf(activityId));
        AnalyticsManager.getInstance()
                .createEventBuilder("default", "group_activities_details")
                .setEventType("7")
                .setExtension(hasMap)
                .setCurrentPageId("group_activities_details")
                .commit();
    }

    private void readIntentArgs() {
        BaseBundle bundle = getData();
        // Absent extras read as 0 for both ids.
        activityId = bundle.getLong(EXTRA_ACTIVITY_ID);
        groupId = bundle.getInt(EXTRA_GROUP_ID);
    }

    private void initViews() {
        backImage = findViewById(R.id.iv_back);
        coverImage = findViewById(R.id.cover_iv);
        titleText = findViewById(R.id.tv_title);
        goLookImage = findViewById(R.id.iv_go_look);
        shareImage = findViewById(R.id.iv_share);
        joinLayout = findViewById(R.id.fl_join);
        joinButton = findViewById(R.id.tv_join_party);
        uploadProgressBar = findViewById(R.id.upload_progress);

        // The fragment is created with the ids read in readIntentArgs, so this must run after it.
        partyFragment = GroupPartyFragment.newInstance(groupId, 0, activityId);
        partyFragment.setHeaderPadding(DensityUtils.dip2px(getApplicationContext(), 10.0F));
        partyFragment.setShowCover(true);
        partyFragment.setRefreshEnabled(true);
        partyFragment.setShowTitle(false);
        partyFragment.setPartyActionHandler(this);
        partyFragment.setActionListener(this);
        partyFragment.setPartyInfoListener(new GroupPartyFragment.PartyInfoListener() {
            @Override
            public void onPartyInfoChanged(DataPartyInfo activityDetail) {
                partyInfo = activityDetail;
                initData();
            }
        });
        mPresenter.showPartyFragment(this, R.id.fl_detail_page, partyFragment);
    }

    private void hideUploadProgress() {
        uploadProgressBar.setVisibility(View.GONE);
    }

    private void initListener() {
        backImage.setOnClickListener(this);
        coverImage.setOnClickListener(this);
        titleText.setOnClickListener(this);
        goLookImage.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        joinButton.setOnClickListener(this);

        // The helper is created only once. The callback is still reset on each call so that it
        // points at this activity.
        if (photoPickerHelper == null) {
            photoPickerHelper = new PublishMediaHelper();
        }
        photoPickerHelper.setCallback(new PublishMediaHelper.SelectCallback() {

            @Override
            public void onImagesSelected(ArrayList<Image> imagePath) {
                JumpServiceLocator.getInstance().getVideoJumpService().jumpToVideoPublish(GroupPartyDetailActivity.this);
            }

            @Override
            public void onPhotoUri(Uri imageUri) {
                CameraHelper.startCamera(GroupPartyDetailActivity.this, imageUri, REQUEST_CODE_PICK_IMAGE);
            }

            @Override
            public void onPermissionGranted() {

            }
        });

    }

    private void loadActivityDetail() {
        mPresenter.loadGroup(activityId);
        mPresenter.loadShareInfoForParty(activityId);
    }

    private void initData() {
        // Requires partyInfo to be non-null; both callers ensure this.
        updateJoinState(partyInfo.getActivityStatus());
    }

    public void hideJoinLayout() {
        // This is public and may run before initViews, when joinLayout is still null.
        if (joinLayout != null) {
            joinLayout.setVisibility(View.GONE);
        }
    }

    private void syncUploadProgress() {
        // Progress is restored only for an upload started from this same activity. The video
        // service is checked first; the generic file publisher is consulted only when no video
        // upload is active (state 0 or below).
        if (PublishParams.getInstance().getSourceId() == activityId) {
            PlayerService videoService = ServiceHub.getInstance().getVideoModuleService();
            if (videoService.getPublishCount() > 0) {
                int videoProgress = videoService.getPublishProgress();
                updateUploadState(7, videoProgress);
                AppLogger.common(LOG_TAG, "update upload video progress = " + videoProgress);
            } else {
                if (PublishFileManager.getInstance().getState() > 0) {
                    int progress = (int) PublishFileManager.getInstance().getProgress();
                    int mediaType = PublishFileManager.getInstance().getMediaType();
                    updateUploadState(mediaType, progress);
                    AppLogger.common(LOG_TAG, "update upload media = " + mediaType + " progress = " + progress);
                }
            }
        }
    }

    private void registerMediaPublishCallback() {
        uploadProgressBar.setProgVisible();
        // Setting a new listener here replaces any earlier one. onDestroy detaches it only when
        // the publish source id matches activityId.
        PublishFileManager.getInstance().setListener(new PublishProgressListener() {
            @Override
            public void onProgress(float progress) {
                uploadProgressBar.setProgress((int) progress);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                AppLogger.common(LOG_TAG, "onPublishFileStart errorMsg =  " + errorMsg + " / errorCode = " + errorCode);
                uploadProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(TimelineItemResp resp) {
                onUploadResult(resp);
            }

            @Override
            public void onStateChanged(int operateType) {
            }
        });
    }

    private void onUploadResult(TimelineItemResp resp) {
        // The bar is always hidden on success. The tab switch and jump happen only while the page
        // is visible and the fragment exists.
        if (uploadProgressBar != null) {
            uploadProgressBar.setVisibility(View.GONE);
        }
        if (isVisibleToUser() && partyFragment != null) {
            partyFragment.setCurrentTab(0);
            partyFragment.requestJumpToItem(resp);
        }
    }


    /**
     * Progress is set before the bar type is chosen. Type 10 maps to bar type 2, type 9 to bar
     * type 1, and type 7 to bar type 3 in observeVideoUpload. Any other media type, including the
     * 0 default from onNewIntent, only resets the progress value.
     */
    private void updateUploadState(int mediaType, int progress) {
        uploadProgressBar.setProgress(progress);
        // 7 走视频上传服务，9、10 走通用文件发布
        switch (mediaType) {
            case 10:
                uploadProgressBar.setUploadType(2);
                registerMediaPublishCallback();
                break;
            case 7:
                observeVideoUpload();
                break;
            case 9:
                uploadProgressBar.setUploadType(1);
                registerMediaPublishCallback();
            default:
                break;
        }
    }

    private void observeVideoUpload() {
        uploadProgressBar.setProgVisible();
        uploadProgressBar.setUploadType(3);
        // The video service holds this listener beyond the activity's lifetime, so it gets a weak
        // wrapper rather than the activity itself.
        ServiceHub.getInstance().getVideoModuleService().setUploadListener(new WeakUploadCallback(this));
    }

    /**
     * Holds the activity weakly so a long-running video upload does not keep a finished activity
     * alive. Every callback silently does nothing once the activity has been collected.
     */
    private static class WeakUploadCallback implements PlayerListener {

        private WeakReference<GroupPartyDetailActivity> activityRef;

        public WeakUploadCallback(GroupPartyDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onProgress(float progress) {
            GroupPartyDetailActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.setUploadProgress(progress);
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            GroupPartyDetailActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.hideUploadProgress();
            AppLogger.common(LOG_TAG, "onPublishVideoStart errorMsg =  " + errorMsg + " / errorCode = " + errorCode);
        }

        @Override
        public void onSuccess(TimelineItemResp resp) {
            GroupPartyDetailActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.onUploadResult(resp);
        }
    }

    private void updateJoinState(int status) {
        // Status 1 hides the join area, and status 2 shows an enabled join button. Any other value
        // shows a disabled button with a grey background.
        if (status == 1) {
            joinLayout.setVisibility(View.GONE);
        } else if (status == 2) {
            joinLayout.setVisibility(View.VISIBLE);
            joinButton.setText(getString(R.string.group_join_party));
            joinButton.setEnabled(true);
        } else {
            joinLayout.setVisibility(View.VISIBLE);
            joinButton.setText(getString(R.string.group_activity_endding));
            joinButton.setEnabled(false);
            joinButton.setBackgroundResource(R.drawable.rect_e6c7c7c7_c6);
        }
    }

    private void setUploadProgress(float progress) {
        // The float progress is truncated, not rounded: 42.9 shows as 42.
        uploadProgressBar.setProgress((int) progress);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_back) {
            finish();
        } else if (i == R.id.cover_iv || i == R.id.iv_go_look || i == R.id.tv_title) {
            JumpServiceLocator.getInstance().getGroupJumpService().openTimelineTab(this, groupId);
        } else if (i == R.id.iv_share) {
            getPresenter().sharePartyDetail(groupId);
        } else if (i == R.id.tv_join_party) {
            // The join click is logged after the operation is handed to the presenter, whatever
            // the outcome.
            getPresenter().publishToParty(this, group, partyInfo, photoPickerHelper);

            HashMap<String, String> hasMap = new HashMap<>(2);
            hasMap.put("group_activity_id", String.valueOf(activityId));
            AnalyticsManager.getInstance()
                    .createEventBuilder(
                            "produce",
                            "click_activities_join"
                    )
                    .setCurrentPageId(getCurrentPageId())
                    .setEventType("1")
                    .setExtension(hasMap)
                    .commit();
        }
    }

    @Override
    public String getCurrentPageId() {
        return "group_activities_details";
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected PartyDetailPresenter createPresenter() {
        return new PartyDetailPresenter();
    }

    @Override
    public void showGroup(DataGroup result) {
        if (result != null) {
            // groupId from the intent is overwritten by the loaded group's id, so later jumps and
            // sharing use the server value.
            group = result;
            groupId = result.getId();
            titleText.setText(result.getName());
            UxinImageLoader.getInstance().displayWithSize(coverImage, result.getCoverPicUrl(),
                    R.drawable.icon_default_group_pic, 22, 30);
            DataLogin groupLeader = result.getGroupLeaderUserResp();
            // When the group has no leader data the user is treated as a non-admin.
            boolean isAdmin = (groupLeader != null) && (groupLeader.getId() == ServiceHub.getInstance().getCommonService().getAccountId());
            partyFragment.setGroupAdmin(isAdmin);
        }
    }

    @Override
    public void onJoinParty(DataPartyInfo info) {
        getPresenter().publishToParty(this, group, partyInfo, photoPickerHelper);
    }

    @Override
    public void playSpecialGift(GiftAnimStepListener listener, int giftType, int giftId,
                                int playCount, long goodRandomId, long goodPrize, int poolId) {
        getPresenter().requestPartyOperation(listener, giftType, giftId, playCount, goodRandomId, goodPrize, poolId);
    }

    @Override
    public void playSpecialGiftWithText(GiftAnimStepListener listener, int giftId, int giftSpecialType,
                                        long requestId, int playCount, int totalCount, String message,
                                        int textColor, int poolId) {

    }

    @Override
    public void playCombinedGift(GiftAnimStepListener listener, int giftId, int giftType, int playCount,
                                 int preCount, int addCount, long activeId, Integer roomId) {

    }

    @Override
    public void playLinkedGift(GiftAnimStepListener listener, String giftName, int giftType, long activeId, int number, int roomId) {
        getPresenter().sendPartyOperation(listener, giftName, giftType, activeId, number, roomId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK_IMAGE) {
            if (photoPickerHelper != null) {
                Bitmap bitmap = null;
                // The camera thumbnail comes from the "data" extra. When it is absent the helper
                // still receives the result code with a null bitmap.
                if (data != null && data.getExtras() != null) {
                    bitmap = (Bitmap) data.getExtras().get("data");
                }
                photoPickerHelper.onPhotoResult(resultCode, this, bitmap);
            }
        }
    }
}
