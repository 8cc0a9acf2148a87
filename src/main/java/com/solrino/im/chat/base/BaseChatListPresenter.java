package com.solrino.im.chat.base;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics3.AnalyticsUtil;

import app.log.AppLogger;

import app.im.ChatRoomApi;

import app.oss.OssTransferListener;

import chat.JumpServiceLocator;

import account.ServiceHub;
import account.UserSession;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.monitor.NetworkStateReceiver;
import com.solrino.base.utils.KeyboardUtils;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.collect.login.bind.BindPhoneGuard;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.commondownload.CommonDownloadManager;
import com.solrino.common.commondownload.DownloadListener2;
import com.solrino.common.oss.CloudFileManager;
import com.solrino.common.oss.OssApiManager;
import com.solrino.common.oss.data.DataUploadInfo;
import com.solrino.common.utils.ImageUtil;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.chat.DataChatImgMsgContent;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.chat.DataChatShopContent;
import com.solrino.data.chat.DataChatSystemMsgContent;
import com.solrino.im.R;
import com.solrino.im.bean.IMInteractiveParams;
import com.solrino.im.bean.IMSessionType;
import com.solrino.im.chat.record.VoicePlayerHelper;
import com.solrino.im.manager.IMChatManager;
import com.solrino.im.security.ChatAudioEncryptHelper;
import com.solrino.im.utils.ServerTimeHelper;
import com.solrino.im.view.ChatInputLayout;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.router.jump.extra.ImagePreviewData;
import com.solrino.sharedbox.lottie.download.logic.ResourcePathHelper;

import connection.ConnectionListener;

import net.lanvotro.NetworkUtils;

import upload.UploadInfoResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseChatListPresenter<U extends ChatView> extends BasePresenter2<U>
        implements SwipeRefreshListener, ChatAdapter.ChatActionListener, ChatInputLayout.SendListener,
        ConnectionListener, app.chat.view.ChatView, ChatAdapter.RoomProvider, ChatAdapter.MessageListener {
    /**
     * Written into every log line and passed as the tag of each IMInteractiveParams this presenter
     * builds.
     */
    protected String logTag = "Android_BaseChatListActivity";
    /**
     * Overwritten by every onHistoryLoaded call with the hasMore flag from that response.
     */
    protected boolean hasMoreHistory;
    private final String conversationPage = "private_conversation";
    /**
     * Request type used only for the first requestMsgs call in registerListeners, with version 0.
     */
    protected final int initialRequestType = 1;
    /**
     * Blocks a second history page request while one is in flight; set in onRefresh and cleared in
     * onHistoryLoaded's posted runnables or when there is no version to page from.
     */
    private boolean isRefreshing;
    protected final String className = getClass().getSimpleName();

    /**
     * Locally added outgoing messages keyed by client message id; an entry is removed when a send
     * reports status 0 and kept on failure so onResendMessage can find it.
     */
    protected HashMap<Long, DataChatMsgContent> pendingMessages = new HashMap<>();
    /**
     * Upload credentials for voice files, reused until isTokenExpired reports true.
     */
    private DataUploadInfo audioUploadInfo;
    /**
     * Upload credentials for images, reused until isTokenExpired reports true.
     */
    private DataUploadInfo imageUploadInfo;
    /**
     * Bound to the main looper, so every runnable posted from a callback runs where the adapter
     * and views can be touched.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper());


    public boolean isHasMoreHistory() {
        return hasMoreHistory;
    }

    { // mediaplayer
        playingPosition = -1;
        playingAudioPath = null;
    }

    private String playingAudioPath;
    private int playingPosition;


    /**
     * Decrypts the stored clip to a temporary file and plays that; when decryptToTempFile returns
     * null the given path is played as is. The original path is kept in playingAudioPath so
     * replayLastAudio decrypts again. The listener callbacks read the playingPosition field when
     * they fire, not the position argument.
     */
    public void playAudio(String audioFilePath, final int position) {
        this.playingPosition = position;

        File decryptedFile = ChatAudioEncryptHelper.INSTANCE.decryptToTempFile(audioFilePath);

        playingAudioPath = audioFilePath;
        String playPath = decryptedFile != null ? decryptedFile.getPath() : audioFilePath;

        VoicePlayerHelper.play(getContext(), playPath, new VoicePlayerHelper.PlayerListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // State 1 is sent to the adapter once the player is prepared; completion and error
                // both send state 2.
                getUI().getAdapter().updateAudioPlaying(playingPosition, 1);
            }

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

                // 播放结束后删除临时解密文件
                ChatAudioEncryptHelper.INSTANCE.deleteEncryptedFile(decryptedFile);

                getUI().getAdapter().updateAudioPlaying(playingPosition, 2);
            }

            @Override
            public void onError(MediaPlayer mediaPlayer, int what, int extra) {
                // 播放错误后也删除临时解密文件
                ChatAudioEncryptHelper.INSTANCE.deleteEncryptedFile(decryptedFile);
                AppLogger.common(logTag, "playAudio err :" + what + " extra = " + extra);
                getUI().getAdapter().updateAudioPlaying(playingPosition, 2);
            }
        });
    }

    public void resetPlayingPosition() {
        this.playingPosition = -1;
    }

    public int getPlayingPosition() {
        return playingPosition;
    }


    /**
     * Only replays when a clip has been played and the position was not cleared by
     * resetPlayingPosition.
     */
    public void replayLastAudio() {
        if (!TextUtils.isEmpty(playingAudioPath) && playingPosition >= 0) {
            playAudio(playingAudioPath, playingPosition);
        }
    }

    /**
     * Hook called by fillSessionId with the session id taken from a message while the current id
     * is 0 or less.
     */
    protected void onSessionIdFilled(long sessionId) {}

    /**
     * Entry point for a single live message. It drops non-system messages sent by the logged-in
     * account, records the session id, runs the onMessageSent hook and the interception hook, and
     * only then adds the message on the main thread.
     */
    @Override
    public void onInteractiveClick(DataChatMsgContent msgContent, @NonNull final IMInteractiveParams params) {

        if (msgContent == null) {
            AppLogger.common(logTag, "notifySingle msgContent is null");
            return;
        }

        //过滤掉自己发送的群消息
        if (!msgContent.isSysMsg() && msgContent.getUserInfo() != null) {
            // Compared against the current account id so that a message echoed back from this
            // account is not shown twice.
            if (msgContent.getUserInfo().getId() == ServiceHub.getInstance().getAccountService().getAccountId()) {
                AppLogger.common(logTag, "u get a msg from yourself!!! uid = " + msgContent.getUserInfo().getId());
                return;
            }
        }


        fillSessionId(msgContent);

        // Called for received messages too, not only after this user sends.
        onMessageSent();

        // When a subclass intercepts, the session id and onMessageSent steps above have already
        // run but the message never reaches the adapter.
        if (shouldInterceptMessage(msgContent, params)) return;

        mainHandler.post(new Runnable() {
            @Override
            public void run() {

                getUI().onResume2();

                // Read before addMessage so the check reflects the list as the user left it; a
                // user scrolled up into history is not pulled down by the new row.
                boolean shouldCrlBottom = getUI().getAdapter().isAtBottom();

                getUI().getAdapter().addMessage(msgContent);
                if (shouldCrlBottom) {
                    getUI().getAdapter().scrollToBottom();
                }

                // System content is handed to the subclass only after the message is already in
                // the list.
                if (msgContent.isSysMsg()) {
                    onSystemMessage(msgContent.getSysContentResp());
                }
            }
        });
    }

    /**
     * Uses the base getSessionId, which returns 0, so in the base class every non-null message
     * triggers the hook; a subclass that stores the id stops further calls once it is above 0.
     */
    private void fillSessionId(DataChatMsgContent msgContent) {
        if (msgContent == null) return;

        if (getSessionId() <= 0) {
            onSessionIdFilled(msgContent.getSessionId());
            AppLogger.common(logTag, "fillSessionId mCurrentSessionId = " + msgContent.getSessionId());
        }
    }

    /**
     * Maps a private session to "0" and any other session type to "1".
     */
    private String getSessionTypeFlag() {
        return getSessionType() == IMSessionType.PRIVATE_SESSION ? "0" : "1";
    }

    protected void onMessageSent() {
    }

    protected void onSystemMessage(DataChatSystemMsgContent sysContent) {
    }


    /**
     * 是否阻断消息 true 阻断 false 不阻断
     */
    protected synchronized boolean shouldInterceptMessage(DataChatMsgContent msgContent, @NonNull IMInteractiveParams params) {
        // The base keeps every message; an override returning true stops onInteractiveClick before
        // the message is added to the adapter.
        return false;
    }

    /**
     * 初始化列表滚动监听、网络监听与消息监听，并请求消息
     */
    protected void registerListeners(Intent intent) {
        // Reaching the top of the list while idle pulls the previous page through onRefresh, whose
        // isRefreshing guard ignores repeated triggers.
        getUI().getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // State 0 is RecyclerView's idle scroll state, so the request fires once the
                // scroll settles on the first item, not on every frame.
                if (newState == 0
                        && ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0) {
                    onRefresh();
                    getUI().setLoading(true);
                }
            }
        });
        NetworkStateReceiver.addListener(this);
        // Observers are registered before the first request so its response has a listener;
        // onUIDestory must unregister them with the same ids.
        IMChatManager.getInstance().registerMessageObserver(getChatId(), this);
        IMChatManager.getInstance().registerSystemMessageObserver(getSessionId(), this);
        // Version 0 with request type 1 asks for the initial page.
        IMChatManager.getInstance().requestMsgs(getSessionId(), getSessionServerId(),
                new IMInteractiveParams(initialRequestType, logTag, 0L, getSessionType()));
    }

    /**
     * Checked inside upload credential callbacks so a response that arrives after the screen is
     * gone does not start an upload.
     */
    protected boolean isViewAlive() {
        return getUI() != null && !getUI().isDestoryed();
    }


    /**
     * Shows a page of history. Request type 4 replaces the whole list, response type 3 keeps the
     * scroll position, and an empty page only ends the loading state when the response type is 3.
     */
    @Override
    public void onHistoryLoaded(boolean hasMore, List<DataChatMsgContent> dataChatList, @NonNull final IMInteractiveParams params) {

        hasMoreHistory = hasMore;

        if (dataChatList != null && !dataChatList.isEmpty()) {
            AppLogger.common(logTag, "msg size=" + dataChatList.size());
            // The last element of the list is used as the source of the session id.
            DataChatMsgContent firstMsg = dataChatList.get(dataChatList.size() - 1);
            fillSessionId(firstMsg);

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Request type 4 is sent by onScrollBottom and onConnect; clearing first makes
                    // the new page replace the list instead of appending to it.
                    if (params.getRequestType() == 4) {

                        getUI().getAdapter().clearItems();
                    }
                    getUI().setLoading(false);
                    isRefreshing = false;

                    getUI().showHistory(dataChatList);

                    // Response type 2 also starts the message_receive page analytics.
                    if (params.getResponseType() == 2) {
                        AnalyticsUtil.logPageStart(getContext(), "message_receive");
                    }

                    // Response type 3 leaves the scroll position alone, so only other types jump
                    // to the newest message.
                    if (params.getResponseType() != 3) {
                        getUI().getAdapter().scrollToBottom();
                    }

                }
            });

        } else if (params.getResponseType() == 3) {
            // With no messages, response type 3 still has to clear the spinner and the refresh
            // guard, or onRefresh would stay blocked.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    getUI().setLoading(false);
                    isRefreshing = false;
                }
            });
        }


    }

    /**
     * Opens a one-image gallery for the tapped message at index 0.
     */
    @Override
    public void onImageClick(DataChatImgMsgContent content, int position, String pageName) {

        String pictureUrl = ServiceHub.getInstance().getAccountService().getPictureUrl();
        if (TextUtils.isEmpty(pictureUrl)) {
            pictureUrl = "https://img.example/";
        }
        String url = content.getUrl();

        String headUrl = url.startsWith("file://") ? url : pictureUrl + url;

        // 预览单图
        ArrayList<ImagePreviewData> previewData = new ArrayList<>(1);
        previewData.add(new ImagePreviewData(headUrl, content.getWidth(), content.getHeight()));
        JumpServiceLocator.getInstance().getAppJumpService().openImageGallery(getContext(), previewData, 0, pageName);
    }

    /**
     * Handles a tap on a host reference. Nothing happens without a context, inside a live
     * streaming activity, or when the host is the current account.
     */
    @Override
    public void onReplyClick(long hostId, long roomId, String pageName) {
        if (getContext() == null || ServiceHub.getInstance().getLiveModuleService().isLiveStreamingActivity(getContext())) {
            return;
        }

        //打开主播个人主页
        if (ServiceHub.getInstance().getAccountService().getAccountId() != hostId) {

            // The same map feeds both analytics calls below.
            HashMap<String, String> map = new HashMap<>(6);
            map.put("user", String.valueOf(hostId));

            if (isLiving()) {
                //进入直播间
                map.put("goto_living", "1");
                map.put("roomId", String.valueOf(roomId));
                map.put("anchor_id", String.valueOf(hostId));
                map.put("living_room", String.valueOf(roomId));
                // 18015 is chosen when isRoomActive() is true, otherwise 18008.
                long jumpPath = isRoomActive() ? 18015L : 18008L;
                JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(getContext(), getUI().getPageName(), getRoomId(), jumpPath);

            } else {
                map.put("goto_living", "0");
                map.put("living_room", "0");
                JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(getContext(), hostId);
            }
            // Logged in both the live and profile branches.
            AnalyticsUtil.logEventWithParams(getContext(), pageName, map);


            // Builds a consume event for the given page with value "1", the private_conversation
            // page name and the same parameters.
            AnalyticsManager.getInstance().createEventBuilderForPage(
                            getContext(),
                            "consume",
                            pageName)
                    .setValue("1")
                    .setPageName(conversationPage)
                    .setParams(map)
                    .build();
        }
    }

    /**
     * Toggles voice playback for a message row; playback is refused while the input is shown.
     */
    @Override
    public void onMentionClick(String fileUrl, int position) {
        if (getUI().isInputShown()) {
            ToastUtils.showLong(getString(R.string.chat_dialog_no_voice));
            return;
        }

        String path;
        // A second tap on the row that is playing pauses it and marks it stopped.
        if (playingPosition == position && VoicePlayerHelper.isPlaying()) {
            VoicePlayerHelper.pause();
            getUI().getAdapter().updateAudioPlaying(playingPosition, 2);
            return;
        } else if (playingPosition != position && VoicePlayerHelper.isPlaying()) {
            VoicePlayerHelper.pause();
            getUI().getAdapter().updateAudioPlaying(playingPosition, 2);
        }


        // Also stops audio played through the IM service so two clips never overlap.
        ServiceHub.getInstance().getIMService()
                .stopAudio(getContext());
        // 再文件系统播放，最后播放网络
        String fileName = ResourcePathHelper.fileNameFromUrl(fileUrl);
        String audioFilePath = StoragePaths.getChatAudioDir() + File.separator + fileName;
        // A clip already saved under the chat audio directory is played from disk; otherwise the
        // download is started and the remote URL is played directly at the same time. Example: a
        // file URL whose name part is a.amr resolves to the chat audio directory plus /a.amr.
        if (FileUtils.isFileExists(audioFilePath)) {
            path = audioFilePath;
        } else {
            String url = ServiceHub.getInstance().getIMService().getFileBaseUrl() + fileUrl;
            downloadAudio(url, audioFilePath);
            path = url;
        }
        playAudio(path, position);

    }

    /**
     * Reads the picked paths from the select_result extra; an empty or missing list does nothing.
     */
    public void handleImageSelection(Intent data) {
        final ArrayList<String> mSelectedImages = data.getStringArrayListExtra("select_result");
        if (mSelectedImages != null && mSelectedImages.size() > 0) {
            // Cached image credentials are reused until expired; otherwise they are fetched with
            // scene 53 and the upload runs in the success callback.
            if (imageUploadInfo != null && !imageUploadInfo.isTokenExpired()) {
                uploadImages(mSelectedImages);
            } else {
                OssApiManager.getInstance().fetchOssInfo(53, getUI().getPageName(), new ApiResponseCallback<UploadInfoResponse>() {
                    @Override
                    public void onSuccess(UploadInfoResponse response) {
                        if (isViewAlive() && response != null) {
                            imageUploadInfo = response.getData();
                            uploadImages(mSelectedImages);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {

                    }
                });
            }

        }
    }

    /**
     * Ignores recordings with a duration of 0 or less or whose file no longer exists, and stops
     * when the bind-phone flow is launched.
     */
    public void sendAudio(long duration, String filePath) {
        if (duration > 0 && FileUtils.isFileExists(filePath)) {

            if (BindPhoneGuard.launchBindIfNeeded(getContext())) {
                return;
            }

            // Same credential caching as images, fetched with scene 15 for voice.
            if (audioUploadInfo != null && !audioUploadInfo.isTokenExpired()) {
                sendAudioIfAllowed(duration, filePath);
            } else {
                OssApiManager.getInstance().fetchOssInfo(15, getUI().getPageName(), new ApiResponseCallback<UploadInfoResponse>() {
                    @Override
                    public void onSuccess(UploadInfoResponse response) {
                        if (isViewAlive() && response != null) {
                            audioUploadInfo = response.getData();
                            sendAudioIfAllowed(duration, filePath);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {

                    }
                });
            }
        }
    }

    /**
     * Visitors get a toast and nothing is sent; users without a bound phone see the bind flow with
     * the keyboard hidden.
     */
    @Override
    public void sendText(CharSequence text) {

        if (ServiceHub.getInstance().getAccountService().isVisitor()) {
            ToastUtils.show4(getContext().getString(R.string.system_defend_can_not_publish));
            return;
        }
        //未绑定手机号，拉起登录框
        if (BindPhoneGuard.launchBindIfNeeded(getContext())) {
            KeyboardUtils.hideKeyboard(getContext(), getUI().getContentView2());
            return;
        }

        // Stamped with the server clock from ServerTimeHelper, then shown and sent at once through
        // addMessage.
        DataChatMsgContent msg = new MessageBuilder()
                .setSessionId(getSessionId())
                .setUniqueId(getChatId())
                .setCreateTime(ServerTimeHelper.getInstance().getCurrentServerTime())
                .setText(text.toString())
                .build();
        addMessage(msg, true);
    }

    /**
     * A missing account session stops the action silently; visitors get a toast.
     */
    @Override
    public void onPicClick() {
        UserSession accountService = ServiceHub.getInstance().getAccountService();
        if (accountService == null) {
            return;
        }
        if (accountService.isVisitor()) {
            ToastUtils.show4(getContext().getString(R.string.system_defend_can_not_publish));
            return;
        }
        // The auth check runs only when a subclass overrides needsAuthCheck to return true.
        if (needsAuthCheck() && !accountService.checkIsAuth(getContext(), getUI().getPageName())) {
            return;
        }

        getUI().refreshList();
    }

    protected boolean needsAuthCheck() {
        return false;
    }

    /**
     * Stores the current input text as the draft for the given session, skipped when the view is
     * gone or detached or has no action listener.
     */
    protected void saveDraft(long sessionId) {
        if (getUI() != null && !getUI().isDetached()
                && getUI().getActionListener() != null) {
            String text = getUI().getActionListener().getContent();
            IMChatManager.getInstance().saveDraft(sessionId, text);
        }
    }

    /**
     * Shop messages follow the same immediate add-and-send path as text.
     */
    public void sendShopMessage(DataChatShopContent shopContentResp) {
        DataChatMsgContent msg = new MessageBuilder()
                .setSessionId(getSessionId())
                .setUniqueId(getChatId())
                .setCreateTime(ServerTimeHelper.getInstance().getCurrentServerTime())
                .setShop(shopContentResp)
                .build();
        addMessage(msg, true);
    }

    /**
     * Re-requests with type 4 and version 0, which onHistoryLoaded treats as a full replacement of
     * the list.
     */
    @Override
    public void onScrollBottom() {
        AppLogger.common(logTag, "notifyIMConnected ");
        IMInteractiveParams params = new IMInteractiveParams(4, logTag, 0, getSessionType());
        IMChatManager.getInstance().requestMsgs(getSessionId(), getSessionServerId(), params);
    }

    /**
     * The popup is shown only while the activity still exists.
     */
    @Override
    public void onMessageLongPress(View v, DataChatMsgContent msg, boolean isSend) {
        if (isActivityExist()) {
            getUI().showPopupMenu(v, msg, isSend);
        }
    }

    /**
     * Places the URL into the input box instead of opening it.
     */
    @Override
    public void onUrlClick(String url) {
        if (isActivityExist()) {
            getUI().getActionListener().setContent(url);
        }
    }

    /**
     * Saves the latest messages first, then creates the chat room and logs back into it with the
     * forced flag set.
     */
    @Override
    public void onChatCleared() {

        saveRecentMessages();

        AppLogger.common(logTag, "notifyIMDisconnected retry connect socket");

        //登陆网络聊天室
        IMChatManager.getInstance().createChatRoom2(getContext(), "BaseChatListPresenter notifyIMDisconnected");
        IMChatManager.getInstance().loginImChatRoom(true, "BaseChatListPresenter notifyIMDisconnected");

    }

    /**
     * Receives every send result, not only failures. Status 0 removes the message from
     * pendingMessages and runs the success hooks; any other status shows the error hook and keeps
     * the entry for resending.
     */
    @Override
    public void onSendFailed(int resultCode, String message, DataChatMsgContent msg) {
        AppLogger.common(logTag, "notifyMessageSendResult, resultCode = " + resultCode + ", mgs send status = " + msg.getSendStatus());
        DataChatMsgContent pendings;
        // On success the server message id and status are copied onto the pending message
        // instance, which is the object the adapter holds.
        if (msg.getSendStatus() == 0) {
            pendings = pendingMessages.remove(msg.getClientMsgId());
            fillSessionId(msg);

            AnalyticsUtil.logPageStart(getContext(), "message_send");
            onMessageSent();
        } else {
            onSendError(resultCode);
            pendings = pendingMessages.get(msg.getClientMsgId());
        }

        if (pendings != null) {
            pendings.setMid(msg.getMid());
            pendings.setSendStatus(msg.getSendStatus());

            // Result 9158 carries a JSON body; when its code field is 1431 the status is changed
            // to -2. A body that is not valid JSON is only printed and the status from msg stays.
            if (resultCode == 9158 && !TextUtils.isEmpty(message)) {
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    int code = jsonObject.getInt("code");
                    if (code == 1431) {
                        pendings.setSendStatus(-2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }

        // Copied to a final local for the runnable; if no pending entry matched, the adapter
        // receives null.
        DataChatMsgContent realPendings = pendings;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                getUI().getAdapter().notifyStatusChanged(realPendings);
            }
        });
    }

    /**
     * 出错时提示错误信息
     */
    @CallSuper
    protected void onSendError(int errorCode) {
        // Only code 9104 shows a toast; overrides must call through.
        if (errorCode == 9104) {
            ToastUtils.show4(getString(R.string.im_send_bad_msg_text));
        }
    }

    /**
     * Replaces an existing row with the updated content on the main thread.
     */
    @Override
    public void onMsgReceived(final DataChatMsgContent msgContent) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                getUI().getAdapter().updateMessage(msgContent);
            }
        });
    }

    protected abstract IMSessionType getSessionType();

    protected abstract long getSessionServerId();

    protected abstract long getChatId();

    /**
     * The base reports no session, which makes fillSessionId call onSessionIdFilled for every
     * message.
     */
    protected long getSessionId() {
        return 0L;
    }

    /**
     * Performs the network send; addMessage calls it directly, and the upload callbacks call it
     * after a file upload.
     */
    protected abstract void sendMessage(final DataChatMsgContent msg);

    /**
     * Leaves the current panel through onBackPressed2 and hides loading.
     */
    @Override
    public void onEmojiPanelShow() {
        getUI().onBackPressed2();
        getUI().hideLoading();
    }

    /**
     * The recording is encrypted in place before sending, so the stored file is always the
     * encrypted one and uploads decrypt it again.
     */
    @Override
    public void onVoiceRecorded(long duration, String voicePath) {
        AppLogger.common(logTag, "onStartSendAudio " + voicePath + "=duration = " + duration);
        ChatAudioEncryptHelper.INSTANCE.encryptInPlace(voicePath);
        sendAudio(duration, voicePath);
    }

    /**
     * The 200 ms delay lets the layout settle before scrolling to the newest message.
     */
    @Override
    public void onClick(View v) {
        getUI().hideLoading();
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getUI().getAdapter().scrollToBottom();
            }
        }, 200);
    }

    /**
     * Unknown ids are ignored. The message is re-keyed because its old client id was removed from
     * the map.
     */
    @Override
    public void onResendMessage(long cliMsgId) {
        final DataChatMsgContent msg = pendingMessages.remove(cliMsgId);
        if (msg != null) {
            msg.setSendStatus(1);
            // The current time becomes the new client id; the map entry is added under it so the
            // next send result can match.
            msg.setClientMsgId(System.currentTimeMillis());
            getUI().getAdapter().replaceMessage(msg, msg);
            pendingMessages.put(msg.getClientMsgId(), msg);
            getUI().getAdapter().scrollToBottom();


            sendMessage(msg);

            AppLogger.common(logTag, "resend the msg!");
        }
    }

    /**
     * 直接输入content的内容
     */
    protected void setInputContent(String content) {
        // Empty content is ignored; otherwise the text is set and the keyboard opens after 200 ms.
        if (!TextUtils.isEmpty(content)) {
            if (getUI() != null && !getUI().isDetached()
                    && getUI().getActionListener() != null) {
                getUI().getActionListener().setContent(content);
                KeyboardUtils.showSoftInputDelayed(getContext(), getUI().getContentView2(), 200);
            }
        }
    }

    /**
     * Pages backwards from the oldest message in the adapter using its version code with request
     * type 2.
     */
    @Override
    public void onRefresh() {
        if (isRefreshing) {
            return;
        }
        isRefreshing = true;
        List<DataChatMsgContent> messages = getUI().getAdapter().getMessages();
        DataChatMsgContent firstMsg = messages == null || messages.isEmpty() ? null : messages.get(0);
        // An empty list or a first message with version 0 leaves nothing to page from, so loading
        // ends at once.
        if (firstMsg != null && firstMsg.getVersionCode() != 0) {
            IMChatManager.getInstance().requestMsgs(getSessionId(),
                    getSessionServerId(),
                    new IMInteractiveParams(
                            2,
                            logTag,
                            firstMsg.getVersionCode(),
                            getSessionType()));
        } else {
            getUI().setLoading(false);
            isRefreshing = false;
        }
    }

    /**
     * Unregisters the observers and network listener added in registerListeners.
     */
    @Override
    public void onUIDestory() {
        super.onUIDestory();

        // Unregisters with the same ids used in registerListeners.
        IMChatManager.getInstance().unregisterMessageObserver(getChatId(), this);
        IMChatManager.getInstance().unregisterSystemMessageObserver(getSessionId());

        NetworkStateReceiver.removeListener(this);

        // Dropping queued runnables keeps posted adapter updates from running against a destroyed
        // view.
        mainHandler.removeCallbacksAndMessages(null);//remove all msg
    }

    /**
     * Saves the latest messages on every stop, then hides the keyboard.
     */
    @Override
    public void onUIStop() {
        super.onUIStop();

        saveRecentMessages();


        KeyboardUtils.hideKeyboard(getContext(), getUI().getContentView2());
    }

    @Override
    public void onDisConnect() {

    }

    /**
     * After the network returns, the list is reloaded with request type 4, the same request as
     * onScrollBottom.
     */
    @Override
    public void onConnect(NetworkUtils.NetworkType connectState) {
        IMInteractiveParams params = new IMInteractiveParams(
                4, logTag, 0, getSessionType());
        IMChatManager.getInstance().requestMsgs(getSessionId(), getSessionServerId(), params);
    }

    /**
     * Shows a locally built message at once, sets its avatar frame from the account, records it as
     * pending and scrolls down; the network send happens only when sendToRemote is true.
     */
    protected void addMessage(DataChatMsgContent msg, boolean sendToRemote) {
        getUI().onResume2();

        UserSession userSession = ServiceHub.getInstance().getAccountService();
        if (userSession != null) {
            DataLogin userInfo = userSession.getAccount();
            if (userInfo != null) {
                String randomAvatarDecor = userInfo.getRandomAvatarDecor();
                msg.setHeadBoxUrl(randomAvatarDecor);
            }
        }
        getUI().getAdapter().addMessage(msg);
        // Keyed by the client id set by MessageBuilder; onSendFailed and onResendMessage look it
        // up by that key.
        pendingMessages.put(msg.getClientMsgId(), msg);
        getUI().getAdapter().scrollToBottom();
        if (sendToRemote) {
            sendMessage(msg);
        }
    }

    /**
     * Saves at most the newest 100 messages for this chat. Example: with 150 messages, subList(50,
     * 150) is copied, keeping indices 50 to 149.
     */
    protected synchronized void saveRecentMessages() {
        List<DataChatMsgContent> list = getUI().getAdapter().getMessages();
        if (list == null || list.isEmpty()) {
            return;
        }
        int size = list.size();
        List<DataChatMsgContent> msgs = null;
        // A copy is passed in both branches, so later adapter changes do not alter the saved list.
        if (size > 100) {
            msgs = new ArrayList<>(list.subList(size - 100, size));
            IMChatManager.getInstance().saveMsgs(getChatId(), msgs);
        } else {
            msgs = new ArrayList<>(list);
            IMChatManager.getInstance().saveMsgs(getChatId(), msgs);
        }

    }

    /**
     * Calls ChatRoomApi.withdrawMessage with both message ids and the session server id; success
     * is ignored and failures are only logged.
     */
    public void reportMessageRead(long cliMsgId, long serviceMsgId) {
        ChatRoomApi.getInstance().withdrawMessage(getUI().getPageName(), cliMsgId, serviceMsgId, getSessionServerId(), new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData response) {

            }

            @Override
            public void onFailure2(Throwable throwable) {
                AppLogger.common(className, throwable.getMessage());
            }
        }
        );
    }


    /**
     * 下载语音文件，成功后加密保存
     */
    private void downloadAudio(final String url, final String audioFilePath) {
        // Saves the clip at audioFilePath and encrypts it in place on success, matching the
        // encrypted form onVoiceRecorded stores.
        CommonDownloadManager.getInstance().downloadFile(
                url,
                audioFilePath,
                new DownloadListener2() {
                    @Override
                    public void onSuccess(String fileUrl, String filePath) {
                        super.onSuccess(fileUrl, filePath);
                        ChatAudioEncryptHelper.INSTANCE.encryptInPlace(filePath);
                    }

                    @Override
                    public void onFailure(int errorCode, @Nullable String errMsg) {
                        super.onFailure(errorCode, errMsg);
                        AppLogger.common(logTag, "downLoadAudio fail " + errorCode + " msg = " + errMsg + " = url = " + url);
                    }
                }
        );
    }

    /**
     * When the input box holds text, the dialog clears it and nothing is sent; otherwise the voice
     * message is built and uploaded.
     */
    private void sendAudioIfAllowed(long duration, String filePath) {
        if (!getUI().getActionListener().isEmpty()) {
            showNoVoiceDialog();
        } else {
            sendAudioMessage(duration, filePath);
        }
    }

    /**
     * Applies the same input-box rule as voice, then uploads each picked image as its own message.
     */
    private void uploadImages(ArrayList<String> mSelectedImages) {
        if (!getUI().getActionListener().isEmpty()) {
            showNoVoiceDialog();
        } else {
            if (mSelectedImages != null && mSelectedImages.size() > 0) {

                long accountId = ServiceHub.getInstance().getAccountService().getAccountId();
                // CloudFileManager is a shared instance reconfigured here for images and in
                // sendAudioMessage for voice before each upload.
                CloudFileManager.getInstance().configure(new CloudFileManager.CloudConfig.Builder()
                        .setAccessKey(imageUploadInfo.getCtxd())
                        .setSecretKey(imageUploadInfo.getCtxs())
                        .setEndpoint(imageUploadInfo.getCtx())
                        .setBucket(imageUploadInfo.getCtep())
                        .setProvider(imageUploadInfo.getProvider())
                        .setToken(imageUploadInfo.getRegion())
                        .build());
                // The 10 ms pause makes each uploadImage call read a later currentTimeMillis,
                // which is part of its object key.
                for (String filePath : mSelectedImages) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    uploadImage(accountId, filePath);
                }
            }
        }


    }

    /**
     * Clears the input box before showing the one-button dialog.
     */
    private void showNoVoiceDialog() {
        getUI().getActionListener().clear();
        CommonUseDialog mNoVoiceDialog = new CommonUseDialog((getContext()));
        mNoVoiceDialog.setMessge(getContext().getResources().getString(R.string.im_group_chat_dialog_no_voice))
                .hideTitleView()
                .justShowConfirmBtn();
        mNoVoiceDialog.show();
    }

    /**
     * Shows the image message with its local path before uploading, then sends it from the upload
     * callback.
     */
    private void uploadImage(long accountId, final String filePath) {
        final DataChatMsgContent dataChatMsgContent = buildImageMessage(filePath);
        // Records client id to local URL in the adapter's getUserNames map before the upload
        // replaces the message URL.
        getUI().getAdapter().getUserNames().put(dataChatMsgContent.getClientMsgId(), dataChatMsgContent.getImgContentResp().getUrl());
        addMessage(dataChatMsgContent, false);
        // Key is the account id followed by the current millis, with .gif for GIF files and .png
        // for all others. Example: account 42 at millis 1000 gives 421000.png.
        String key = "" + accountId + System.currentTimeMillis();
        String resultObjectKey;
        if (ImageUtil.isGif(filePath)) {
            resultObjectKey = key + ".gif";
        } else {
            resultObjectKey = key + ".png";
        }
        // The callback keeps the key so a successful upload can store it as the image URL.
        ImageUploadCallback imageUploadCallback = new ImageUploadCallback(dataChatMsgContent, resultObjectKey);
        CloudFileManager.getInstance().upload(imageUploadInfo.getBucketName(), resultObjectKey, filePath, imageUploadCallback);
    }

    /**
     * 上传语音文件，成功后发送消息
     */
    private void sendAudioMessage(long duration, String audioFilePath) {

        // Added without sending; the message only goes out once the upload succeeds.
        final DataChatMsgContent dataChatMsgContent = buildAudioMessage(duration, audioFilePath);
        addMessage(dataChatMsgContent, false);
        // Without credentials the message is marked -1 right away.
        if (audioUploadInfo == null) {
            dataChatMsgContent.setSendStatus(-1);
            getUI().getAdapter().notifyStatusChanged(dataChatMsgContent);
            return;
        }

        CloudFileManager.getInstance().configure(new CloudFileManager.CloudConfig.Builder()
                .setAccessKey(audioUploadInfo.getCtxd())
                .setSecretKey(audioUploadInfo.getCtxs())
                .setEndpoint(audioUploadInfo.getCtx())
                .setBucket(audioUploadInfo.getCtep())
                .setProvider(audioUploadInfo.getProvider())
                .setToken(audioUploadInfo.getRegion())
                .build());
        // 上传解密后的临时文件
        File decryptedFile = ChatAudioEncryptHelper.INSTANCE.decryptToTempFile(audioFilePath);
        String uploadPath = decryptedFile != null ? decryptedFile.getPath() : audioFilePath;
        // Both outcomes of the callback delete the temporary decrypted file.
        AudioUploadCallback audioUploadCallback = new AudioUploadCallback(decryptedFile, dataChatMsgContent);
        CloudFileManager.getInstance().upload(audioUploadInfo.getBucketName(), dataChatMsgContent.getAudioContentResp().getAudioUrl(), uploadPath, audioUploadCallback);
    }

    /**
     * 语音地址为上传目录加文件名，时长最多60秒
     */
    private DataChatMsgContent buildAudioMessage(long duration, String audioFilePath) {
        String resultObjectKey = ResourcePathHelper.fileNameFromUrl(audioFilePath);
        // The message's audio address is the upload directory, when known, plus the local file
        // name. The upload in sendAudioMessage uses the key read back from this message.
        String realPath = (audioUploadInfo != null ? audioUploadInfo.getFilePath() + File.separator : "")
                + resultObjectKey;
        // Milliseconds are rounded to whole seconds and capped at 60. Example: 1499 gives 1, 1500
        // gives 2, 75000 gives 75 and then 60.
        long validLength = Math.round(duration / 1000F);
        if (validLength > 60) {
            validLength = 60;
        }
        return new MessageBuilder()
                .setSessionId(getSessionId())
                .setUniqueId(getChatId())
                .setCreateTime(ServerTimeHelper.getInstance().getCurrentServerTime())
                .setAudio(validLength, realPath)
                .build();
    }

    /**
     * 以本地文件路径构建图片消息
     */
    private DataChatMsgContent buildImageMessage(String filePath) {
        // inJustDecodeBounds reads only the image size, without allocating a bitmap.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int height = options.outHeight;
        int width = options.outWidth;
        String photoPath = filePath.startsWith("file://") ? filePath : "file://" + filePath;
        return new MessageBuilder()
                .setSessionId(getSessionId())
                .setUniqueId(getChatId())
                .setCreateTime(ServerTimeHelper.getInstance().getCurrentServerTime())
                .setImage(photoPath, width, height)
                .build();
    }

    /**
     * Finishes a voice upload: deletes the temporary file, then sends the message or marks it
     * failed on the main thread.
     */
    private class AudioUploadCallback extends OssTransferListener {

        final File file;
        final DataChatMsgContent content;

        AudioUploadCallback(File file, DataChatMsgContent content) {
            this.file = file;
            this.content = content;
        }

        @Override
        public void onSuccess(@Nullable String objectKey, @Nullable String fileUrl) {
            AppLogger.common(logTag, "resultObjectKey = " + objectKey);

            ChatAudioEncryptHelper.INSTANCE.deleteEncryptedFile(file);

            mainHandler.post(new AudioSendSuccessRunnable(this));
        }

        @Override
        public void onFailure(@Nullable Exception exception, @Nullable String objectKey, @Nullable String fileUrl) {
            ChatAudioEncryptHelper.INSTANCE.deleteEncryptedFile(file);

            mainHandler.post(new AudioMarkFailedRunnable(this));
            AppLogger.downloadInfo(logTag, "uploadAudioAndSendMsg failure");
        }

        /**
         * Sets status -1 so the row shows as failed.
         */
        class AudioMarkFailedRunnable implements Runnable {
            final AudioUploadCallback callback;

            AudioMarkFailedRunnable(AudioUploadCallback callback) {
                this.callback = callback;
            }

            @Override
            public void run() {
                callback.content.setSendStatus(-1);
                getUI().getAdapter().notifyStatusChanged(callback.content);
            }
        }

        /**
         * Sends the message whose audio URL is already the uploaded key.
         */
        class AudioSendSuccessRunnable implements Runnable {
            final AudioUploadCallback callback;

            AudioSendSuccessRunnable(AudioUploadCallback callback) {
                this.callback = callback;
            }

            @Override
            public void run() {
                sendMessage(callback.content);
            }
        }
    }

    /**
     * Finishes an image upload: on success the local URL is replaced by the object key and the
     * message is sent, on failure the row is marked -1.
     */
    private class ImageUploadCallback extends OssTransferListener {

        final DataChatMsgContent content;
        final String objectKey;

        ImageUploadCallback(DataChatMsgContent content, String objectKey) {
            this.content = content;
            this.objectKey = objectKey;
        }

        /**
         * The objectKey parameter hides the field; the runnable reads the field set at
         * construction.
         */
        @Override
        public void onSuccess(@Nullable String objectKey, @Nullable String fileUrl) {
            mainHandler.post(new ImageSetUrlRunnable(this));
        }

        @Override
        public void onFailure(@Nullable Exception exception, @Nullable String objectKey, @Nullable String fileUrl) {
            AppLogger.common(logTag, "upload image failure, clientException:" + (exception != null ? exception.getMessage() : null));
            mainHandler.post(new ImageMarkFailedRunnable(this));
        }

        class ImageMarkFailedRunnable implements Runnable {
            final ImageUploadCallback callback;

            ImageMarkFailedRunnable(ImageUploadCallback callback) {
                this.callback = callback;
            }

            @Override
            public void run() {
                callback.content.setSendStatus(-1);
                getUI().getAdapter().notifyStatusChanged(callback.content);
            }
        }

        class ImageSetUrlRunnable implements Runnable {
            final ImageUploadCallback callback;

            ImageSetUrlRunnable(ImageUploadCallback callback) {
                this.callback = callback;
            }

            @Override
            public void run() {
                callback.content.getImgContentResp().setUrl(callback.objectKey);
                sendMessage(callback.content);
            }
        }
    }

}
