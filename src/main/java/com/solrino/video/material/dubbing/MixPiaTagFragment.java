/*
 * Drives the screen where a merged dubbing video is published: the user previews the clip, writes
 * a description and picks group tags. Publishing runs as a chain of callbacks. First come the
 * permission, description and group checks, then a product-words check that calls back
 * onCheckPassed. After that it fetches cloud upload credentials, uploads the merged file, creates
 * the theme content on the server, and polls its status through the handler every five seconds. A
 * progress dialog follows the chain, fed by a self-reposting runnable and closed by a short
 * animation to 100%. Every polling outcome deletes the unzipped resource folder and finishes the
 * host activity, while upload and create errors only dismiss the dialog and show a toast.
 */
package com.solrino.video.material.dubbing;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.network.ApiCallback;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.utils.ProductWordsChecker;
import com.solrino.collect.publish.PublishParams;
import com.solrino.collect.publish.group.PublishGroupTagAdapter;
import com.solrino.collect.publish.group.utils.PublishCheckTagHelper;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.common.oss.CloudFileManager;
import com.solrino.common.oss.OssApiManager;
import com.solrino.common.oss.data.DataUploadInfo;
import com.solrino.data.group.DataGroup;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.video.DataVideoTopicContent;
import com.solrino.response.ResponseThemeCreateContent;
import com.solrino.sharedbox.group.TagStyleInfo;
import com.solrino.sharedbox.select.tag.SearchSelectTagActivity;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.taglist.FlowTagLayout;
import com.solrino.video.R;
import com.solrino.video.event.CloseEvent;
import com.solrino.video.network.response.ResponsePublishVideoResult;
import com.solrino.video.preview.PreviewVideoActivity;
import com.solrino.video.view.LoadingProgressDialog;

import account.ServiceHub;
import account.UserSession;
import ui.click.DebouncedClickListener;
import app.time.TimeUtils;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import app.oss.OssTransferListener;
import upload.UploadInfoResponse;
import video.network.VideoApi;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 混剪模块的 - 上传页面
 */
public class MixPiaTagFragment extends BaseMVPFragment<DefaultTagPresenter> implements ProductWordsChecker.OnWordsCheckListener,
        DefaultTagView, Handler.Callback {
    public static final String TAG = "MixPiaTagFragment";

    /**
     * Local file read from the "MergedVideoPath" argument; it is the cover image source, the
     * preview source, the upload source, and is handed to the success page.
     */
    private String mergedVideoPath;
    /**
     * Created anew by showUploadingDialog on each publish and null before that, which is why
     * dismissProgressDialog and updateProgressText test it first.
     */
    private LoadingProgressDialog progressDialog;

    /**
     * Passed to SearchSelectTagActivity and matched in onActivityResult to read back the chosen
     * tag.
     */
    private static final int REQUEST_CODE_SEARCH_TAG = 1;
    public static final String PAGE_ID_LOG = "Android_MixPiaTagFragment";
    private ImageView coverImageView;
    private FlowTagLayout tagLayout;
    private PublishGroupTagAdapter tagAdapter;
    private EditText contentEt;
    private long themeId;
    private long materialId;
    private TextView contentEtNum;
    /**
     * Read as an int from arguments and divided by 1000 before it is sent, so it is handled as
     * milliseconds.
     */
    private int mediaDuration;

    /**
     * Folder deleted once polling ends, whether it succeeds or fails.
     */
    private String resUnzipFilePath;

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected DefaultTagPresenter createPresenter() {
        return new DefaultTagPresenter();
    }

    /**
     * Runs the gates in order: account service present, content-level authorization, non-empty
     * description, then the group check. Only the empty-description gate shows a message; the
     * others return silently.
     */
    private void checkAndPublish(String groupIds) {
        UserSession accountService = ServiceHub.getInstance().getAccountService();
        if (accountService == null) {
            return;
        }

        boolean auth = accountService.checkIsAuthContentLevel(getActivity(), PAGE_ID_LOG, "operational_publish_works", false);
        if (!auth) {
            return;
        }

        if (TextUtils.isEmpty(contentEt.getText().toString())) {
            ToastUtils.show(getString(R.string.video_pia_show_add_des));
            return;
        }

        // With no groups selected the group helper is skipped and the words check starts at once;
        // otherwise the words check starts only when the helper calls onStateCleared.
        if (TextUtils.isEmpty(groupIds)) {
            showSensitiveWordsDialog();
            return;
        }

        PublishCheckTagHelper.checkSelectedGroups(groupIds, PAGE_ID_LOG, getContext(), new PublishCheckTagHelper.PublishCheckCallback() {
            @Override
            public void onStateCleared() {
                showSensitiveWordsDialog();
            }
        });
    }

    private void showSensitiveWordsDialog() {
        // Passes this fragment as the listener, so a passing check arrives in onCheckPassed and
        // starts publishing.
        ProductWordsChecker.checkProductWords(getContext(), getString(R.string.video_publish_product_have_sensitive_words),
                getString(R.string.tv_create_group_success_confirm),
                PAGE_ID_LOG,
                contentEt.getText().toString(), 12, MixPiaTagFragment.this);

    }

    @Override
    public void onCheckPassed() {
        // Publishing is started before the click is tracked, so the dialog appears before the
        // analytics call runs.
        startPublish();
        trackPublishClick(getCurrentPageId(), getSourcePageId());
    }

    private void startPublish() {
        //开始上传动效
        showUploadingDialog();
        uploadDubbingVideo();
        // Posted as a sticky event right after the upload chain is started, not after it
        // completes.
        EventBusHelper.postSticky(new CloseEvent());
    }

    private void uploadVideoToOss(@NonNull DataUploadInfo info) {
        // The cloud client is reconfigured on every upload with the credentials just fetched, so
        // nothing from an earlier upload is reused.
        CloudFileManager.getInstance().configure(new CloudFileManager.CloudConfig.Builder()
                .setAccessKey(info.getCtxd())
                .setSecretKey(info.getCtxs())
                .setEndpoint(info.getCtx())
                .setBucket(info.getCtep())
                .setToken(info.getRegion())
                .setProvider(info.getProvider())
                .build());

        long timeMillis = System.currentTimeMillis();
        // Not null-checked here; checkAndPublish has already returned early when the account
        // service was null.
        long accountId = ServiceHub.getInstance().getAccountService().getAccountId();
        // For account 42 and time millis t this gives "<formatted date>/42_t.mp4"; the object key
        // below adds info.getFilePath() in front, but only videoName is later sent to the server.
        String videoName = TimeUtils.formatDate(timeMillis) + File.separator + accountId + "_" + timeMillis + ".mp4";
        CloudFileManager.getInstance().upload(info.getBucketName(), info.getFilePath() + File.separator + videoName, mergedVideoPath, new OssTransferListener() {
            @Override
            public void onFailure(@Nullable Exception e, @Nullable String e1, @Nullable String msg) {
                AppLogger.common(TAG, "executeOSSUpload onFailure e=" + e + " e1=" + e1);
                onUploadError("executeOSSUpload onFailure e=" + e + " e1=" + e1);
            }

            @Override
            public void onSuccess(@Nullable String s, @Nullable String s1) {
                AppLogger.common(TAG, "executeOSSUpload onSuccess");
                // Only a completed upload moves on to creating the server record.
                publishWorksToServer(videoName);
            }
        });

    }

    private void publishWorksToServer(String videoName) {

        if (null == tagAdapter) {
            return;
        }

        // Integer division truncates, e.g. 15800 ms becomes 15 seconds.
        int duration = mediaDuration / 1000;
        AppLogger.common(TAG, "duration:" + duration);
        // Same source id that trackPublishClick reports as group_activity_id.
        long groupActivityId = PublishParams.getInstance().getSourceId();
        VideoApi.getInstance().createThemeContent(themeId, materialId, videoName, duration, 2,
                contentEt.getText().toString(), tagAdapter.getSelectedGroupIds(), groupActivityId,
                "Android_MixingActivity",
                new ApiCallback<ResponseThemeCreateContent>() {
                    @Override
                    public void onSuccess(ResponseThemeCreateContent response) {

                        if (null != response.getData()) {
                            // Kept so finishAndShowSuccess can open the success page with it.
                            videoTopicContent = response.getData();
                            // 开始轮询
                            VideoLoopData loopData = new VideoLoopData();
                            // Polling is keyed by the id of the content the server just created.
                            loopData.id = videoTopicContent.getId();
                            loopData.type = 12;
                            scheduleStatusQuery(loopData);
                        } else {
                            videoTopicContent = null;
                            onUploadError("create video data is null");
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        String errorMsg = "publishWorksToServer failure t=" + throwable.getMessage();
                        onUploadError(errorMsg);
                    }
                });
    }

    private static final int MAX_POLL_DURATION_SECONDS = 4;
    /**
     * scheduleStatusQuery schedules while loopCount is 0 to 35, so at most 36 queries run, about
     * three minutes at five-second intervals, before the timeout path.
     */
    private static final int MAX_POLL_COUNT = 35;
    /**
     * Also delays the first query, so the first status check comes five seconds after creation.
     */
    private static final int POLL_INTERVAL_MS = 5 * 1000; // 5 秒轮询间隔
    private static final int MSG_POLL_VIDEO_STATUS = -10000;

    /**
     * Kept in a field so onDestroy can cancel it.
     */
    private ValueAnimator progressAnimator;

    private DataVideoTopicContent videoTopicContent;

    /**
     * Built with this fragment as the callback so poll messages reach handleMessage; it also
     * carries progressRunnable, and onDestroy sets it to null.
     */
    private LeakSafeHandler handler = new LeakSafeHandler(this);
    /**
     * Counts scheduled polls and is reset only on the timeout path.
     */
    private int loopCount = 0;

    /**
     * Queues one delayed status query carrying loopData, or ends polling once the count limit is
     * passed.
     */
    private void scheduleStatusQuery(VideoLoopData loopData) {
        if (loopData == null) {
            AppLogger.common(TAG, "videoLoopData is null");
            return;
        }

        // Trace: calls one through 36 see loopCount 0 to 35 and schedule; call 37 sees 36, records
        // failure code 1 and ends polling.
        if (loopCount > MAX_POLL_COUNT) {
            loopCount = 0;
            loopData.fail(1, "loop video status timeout");
            finishWithLoopFailure(loopData);
            return;
        }
        if (handler == null) {
            AppLogger.common(TAG, "handler is null");
            return;
        }

        // Incremented before sending, so the count includes the query now pending.
        ++loopCount;
        Message message = Message.obtain();
        message.what = MSG_POLL_VIDEO_STATUS;
        message.obj = loopData;
        handler.sendMessageDelayed(message, POLL_INTERVAL_MS);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (msg.what == MSG_POLL_VIDEO_STATUS) {
            Object obj = msg.obj;
            if (obj instanceof VideoLoopData) {
                queryVideoStatus((VideoLoopData) obj);
                return true;
            }
        }
        return false;
    }

    /**
     * Shared end for timeout, machine-check failure, empty status data and failed status requests;
     * after the animation it behaves like the success end except that no success page opens.
     */
    private void finishWithLoopFailure(final VideoLoopData loopData) {

        if (handler != null) {
            // Detaches this fragment from the handler before the final animation, so no further
            // poll message is dispatched here.
            handler.setCallback(null);
        }

        animateProgressTo100(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismissProgressDialog();

                // Shows the publish-success string here too, the same toast on every failure path.
                showToast(R.string.video_publish_success);

                FileUtils.delete(new File(resUnzipFilePath));

                if (getActivity() != null) {
                    getActivity().finish();
                }

                if (loopData != null) {
                    // Logged only after the activity has been told to finish, with the code and
                    // message recorded by fail.
                    AppLogger.common(TAG, "loopFail: " + loopData);
                }

            }
        });
    }

    /**
     * Replaces the gradual tick with a 500 ms animation to 100%, then runs listener when it ends.
     */
    private void animateProgressTo100(@NonNull Animator.AnimatorListener listener) {
        // Raises the bound that progressRunnable checks, so its tick may also keep counting up to
        // 100.
        maxProgress = 100;

        int startValue = 90;
        // Starts from the current value only when it is strictly between 0 and 90, e.g. 42
        // animates 42 to 100; 0 or 90 and above start at 90.
        if (progress > 0 && progress < 90) {
            startValue = progress;
        }

        progressAnimator = ValueAnimator.ofInt(startValue, 100);
        progressAnimator.setDuration(500);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animator writes the same progress field the runnable increments.
                progress = (int) animation.getAnimatedValue();
                updateProgressText(progress + "%");
            }
        });
        progressAnimator.addListener(listener);
        progressAnimator.start();
    }

    /**
     * 完成上传并且显示上传成功的页面及跳转
     */
    private void finishAndShowSuccess() {
        // Same detaching as the failure end, so a queued poll cannot run after success.
        if (handler != null) {
            handler.setCallback(null);
        }

        animateProgressTo100(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismissProgressDialog();

                // Opens the success page only with both a context and the created content;
                // otherwise it just logs, but still deletes the folder and finishes.
                if (getContext() != null && videoTopicContent != null) {
                    PublishSuccessActivity.start(getContext(), videoTopicContent, mergedVideoPath);
                } else {
                    AppLogger.common(TAG, "context or mVideoJustCreated is null");
                }

                FileUtils.delete(new File(resUnzipFilePath));

                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Asks the server for the publish result of loopData.id and picks the next step from the
     * upload status.
     */
    private void queryVideoStatus(VideoLoopData loopData) {

        if (loopData == null) {
            AppLogger.common(TAG, "loop data is null");
            return;
        }

        VideoApi.getInstance().getPublishResult(loopData.id, getPageName(), new ApiCallback<ResponsePublishVideoResult>() {
            @Override
            public void onSuccess(ResponsePublishVideoResult response) {
                DataHomeVideoContent data = response.getData();
                if (data != null) {
                    int uploadStatus = data.getUploadStatus();
                    // Status 4 ends with success and 6 ends with failure; any other status
                    // schedules another poll.
                    if (uploadStatus == STATUS_UPLOAD_SUCCESS) {
                        finishAndShowSuccess();
                    } else if (uploadStatus == STATUS_MACHINE_CHECK_FAILED) {
                        // 机审失败，结束轮询
                        loopData.fail(3, "the result of machine check is error");
                        finishWithLoopFailure(loopData);
                    } else {
                        scheduleStatusQuery(loopData);
                    }
                } else {
                    // Failure codes set in this class: 1 timeout, 2 empty data, 3 machine-check
                    // failure, 4 request failure.
                    loopData.fail(2, "loop to query videoStatus error, response.getData is null");
                    finishWithLoopFailure(loopData);
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                // Guards a null throwable so the message text can always be built.
                loopData.fail(4, "loop to query videoStatus error, throwable:" + (throwable != null ? throwable.getMessage() : "null"));
                finishWithLoopFailure(loopData);
            }
        });
    }

    /**
     * Upper bound for the gradual tick while the upload and server steps run.
     */
    private static final int PROGRESS_PUBLISH_LIMIT = 90;
    /**
     * Percentage shown in the dialog, written by both progressRunnable and progressAnimator.
     */
    private int progress;
    /**
     * Bound checked by progressRunnable: 90 during upload, 100 once animateProgressTo100 runs.
     */
    private int maxProgress;
    /**
     * Adds one percent every 500 ms while progress does not exceed maxProgress; from 0 with bound
     * 90 it shows 1 through 91, about 45 seconds, then stops reposting.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (progress <= maxProgress) {
                progress++;
                updateProgressText(progress + "%");
                handler.postDelayed(this, 500);
            }
        }
    };

    /**
     * Reports the publish click with the preset group and group activity when present; it returns
     * without tracking when there is no current page id.
     */
    private void trackPublishClick(String currentPageId, String sourcePageId) {
        if (TextUtils.isEmpty(currentPageId)) {
            return;
        }
        PublishParams publishParams = PublishParams.getInstance();
        DataTag tag = publishParams.getTag();
        long sourceId = publishParams.getSourceId();
        HashMap<String, String> params = null;
        // The map is built only when there is something to put in it, e.g. tag id 88 and source id
        // 0 give {"group":"88"}; with neither, null is passed.
        if (tag != null || sourceId > 0) {
            params = new HashMap<>(2);
            if (tag != null) {
                params.put("group", String.valueOf(tag.getId()));
            }
            if (sourceId > 0) {
                params.put("group_activity_id", String.valueOf(sourceId));
            }
        }
        AnalyticsTracker.trackWithParamsNoContext("produce", "click_publish_pia_video", "1", params, currentPageId, sourcePageId);
    }

    /**
     * Upload status values returned by getPublishResult that queryVideoStatus treats as terminal.
     */
    public static final int STATUS_UPLOAD_SUCCESS = 4;
    public static final int STATUS_MACHINE_CHECK_FAILED = 6;

    /**
     * Removes any queued tick before posting, so only one tick chain runs at a time.
     */
    private void startProgress(int progress) {
        maxProgress = progress;
        handler.removeCallbacks(progressRunnable);
        handler.post(progressRunnable);
    }

    private void showUploadingDialog() {
        progressDialog = new LoadingProgressDialog(getActivity());
        // Not cancelable by back press or outside touch, so the dialog stays up through the whole
        // publish chain.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        progressDialog.setUploadingText(getString(R.string.video_uploading));
    }

    /**
     * Ends a failed upload or create step: it logs, hides the dialog, shows a toast and drops the
     * created content, but leaves the activity and the unzipped folder in place.
     */
    private void onUploadError(String log) {
        AppLogger.common(TAG, log);
        dismissProgressDialog();
        showToast(R.string.video_dubbing_upload_error);
        videoTopicContent = null;
    }

    /**
     * Starts the visible progress at once, then fetches upload credentials; the upload itself
     * begins only in the success callback.
     */
    private void uploadDubbingVideo() {
        startProgress(PROGRESS_PUBLISH_LIMIT);
        OssApiManager.getInstance().fetchOssInfo(5, "Android_MixingActivity", new ApiCallback<UploadInfoResponse>() {
            @Override
            public void onSuccess(UploadInfoResponse response) {
                if (response != null && response.getData() != null) {
                    uploadVideoToOss(response.getData());
                } else {
                    onUploadError("uploadDubbingVideo data is null");
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                String errorMsg = "uploadDubbingVideo failure t=" + throwable.getMessage();
                onUploadError(errorMsg);
            }
        });
    }

    /**
     * Does nothing when the dialog was never created or is no longer showing.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Progress updates are dropped while no dialog is showing.
     */
    public void updateProgressText(String log) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setLoadingText(log);
        }
    }

    @Override
    public String getPageName() {
        return "Android_MixTagFragment";
    }

    @Override
    public String getCurrentPageId() {
        return "publish_pia_video";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returns when there is no result intent, so no tag is added.
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_SEARCH_TAG:
                Bundle extras = data.getExtras();
                DataTag tag = (DataTag) extras.getSerializable("tag_result_key");

                // Duplicates are skipped using the list's contains check on DataTag.
                if (!tagAdapter.getGroupList().contains(tag)) {
                    tagAdapter.addTag(tag);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before initData, which uses coverImageView and tagLayout.
        View inflate = View.inflate(getContext(), R.layout.video_fragment_mix_pia_tag, null);
        initView(inflate);
        initData();
        return inflate;
    }

    /**
     * Reads the launch arguments, loads the cover, builds the tag adapter with the preset tag,
     * then asks the presenter for default tags.
     */
    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mergedVideoPath = arguments.getString("MergedVideoPath");
            resUnzipFilePath = arguments.getString("ResUnZipFilePath");
            themeId = arguments.getLong("ThemeId");
            materialId = arguments.getLong("MaterialId");
            mediaDuration = arguments.getInt("MediaDuration");

            // The cover is loaded from the video path at screen width by 199 dp, with a
            // placeholder shown meanwhile.
            UxinImageLoader.getInstance().displayWithSize(
                    coverImageView,
                    mergedVideoPath,
                    R.drawable.bg_placeholder_375_212,
                    DisplayUtils.SCREEN_WIDTH,
                    DisplayUtils.dpToPx(199)
            );
        }

        tagAdapter = new PublishGroupTagAdapter();
        tagAdapter.setAddStyle(new TagStyleInfo(
                R.color.color_white,  // 字体颜色
                R.drawable.bg_item_group_add_tag, // 背景选择器
                0, // 字体大小
                R.drawable.icon_select_group_add // 左侧图标
        ));

        tagLayout.setTagAdapter(tagAdapter);

        PublishParams publishParams = PublishParams.getInstance();
        // A tag preset in PublishParams is added first with display type 1, which blocks the
        // default tags in showDefaultTags.
        DataTag tag = publishParams.getTag();
        if (tag != null) {
            tag.setDisplayType(1);
            tagAdapter.addTag(tag);
        }

        tagAdapter.setListener(new PublishGroupTagAdapter.PublishGroupTagListener() {
            @Override
            public void onTagRemoved(DataTag tag) {

            }

            @Override
            public void onAddClick(View v) {
                // The picked tag comes back through onActivityResult under
                // REQUEST_CODE_SEARCH_TAG.
                SearchSelectTagActivity.launchForResult(getActivity(), REQUEST_CODE_SEARCH_TAG);
            }
        });

        // Requested last; showDefaultTags ignores the result if any tag is already in the list.
        getPresenter().loadDefaultTags(4);
    }

    private void initView(View inflate) {
        // A debounced listener, so rapid repeated taps do not start several publish chains.
        inflate.findViewById(R.id.tv_publish).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Selected group ids are read at tap time, so tags added or removed up to then
                // count.
                checkAndPublish(tagAdapter.getSelectedGroupIds());
            }
        });
        inflate.findViewById(R.id.iv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelDialog();
            }
        });
        coverImageView = inflate.findViewById(R.id.cover_iv);
        inflate.findViewById(R.id.iv_play_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preview opens only once a video path has been read from the arguments.
                if (mergedVideoPath != null) {
                    PreviewVideoActivity.launchWithOuterInfo(v.getContext(), 5, mergedVideoPath, null);
                }
            }
        });
        tagLayout = inflate.findViewById(R.id.select_video_tag);
        contentEt = (EditText) inflate.findViewById(R.id.video_des_et);
        contentEtNum = (TextView) inflate.findViewById(R.id.video_des_et_num);
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counter only; e.g. 12 characters show "12/30", and this listener does not limit
                // input.
                contentEtNum.setText(s.length() + "/30");
            }
        });
    }

    @Override
    public void showDefaultTags(List<DataTag> list) {
        if (tagAdapter == null || list == null || list.size() <= 0) {
            return;
        }

        List<DataTag> groupList = tagAdapter.getGroupList();
        if (groupList.size() > 0) {
            return;
        }
        tagAdapter.addTags(list);
    }

    public void showCancelDialog() {
        // Asks for confirmation before leaving; confirming finishes the host activity without
        // deleting the unzipped folder.
        CommonUseDialog.showCommonDialog(getActivity(), 0, R.string.video_really_want_to_cancle_release,
                R.string.video_reluctantly_cancle, R.string.hand_slipped, new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        getActivity().finish();
                    }
                }).hideTitleView().show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        AppLogger.common(TAG, "Mixing Tag onDestroy");
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator.removeAllUpdateListeners();
            progressAnimator = null;
        }

        if (handler != null) {
            handler.setCallback(null);
            // The runnable is removed before the handler is cleared; scheduleStatusQuery checks
            // for a null handler and stops.
            handler.removeCallbacks(progressRunnable);
            handler = null;
        }
        videoTopicContent = null;
    }

}
