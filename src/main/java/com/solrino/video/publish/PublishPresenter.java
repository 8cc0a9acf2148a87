/*
 * Holds the state of one video publish page and turns it into calls on the view, the network layer
 * and the upload managers. A post's source is either a local material (`localMaterial`) or an
 * outer link (`outerVideoInfo`), and most methods branch on which one is set. Local takes
 * precedence in `doPublish`, while `getPublishUrl` checks the outer link first.
 * `restoreFromBundle` fills the source from the page's bundle and pushes cover orientation and
 * cover URL to the view. `queryGroupWhiteList` and `fetchStatementConfig` then configure which
 * sections the view shows, and every network callback checks that the activity still exists before
 * touching the UI. POI, goods, radio, topic and statement selections sit in fields until
 * `doPublish`, `updateDynamic` or the report methods read them.
 */
package com.solrino.video.publish;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.collect.publish.PublishFileManager;
import com.solrino.collect.publish.params.PublishVideoParams;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.group.DataCheckGroupWhiteList;
import com.solrino.data.poi.DataPOISimpleResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseCheckGroupWhiteList;
import com.solrino.response.ResponseJoinGroupMsgData;
import com.solrino.sharedbox.lottie.download.logic.ResourcePathHelper;
import com.solrino.unitydata.DataGoodsProductResp;
import com.solrino.unitydata.LocalMaterialData;
import com.solrino.video.R;
import com.solrino.video.network.data.DataOutlinkResult;
import com.solrino.video.network.data.DataStatementConfig;
import com.solrino.video.network.data.DataStatementTagResp;
import com.solrino.video.network.response.ResponseStatementConfig;

import account.ServiceHub;
import app.log.AppLogger;
import app.network.ApiClient;
import video.network.VideoApi;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All state lives in plain mutable fields. `reset`, `resetPublishState`, `resetGoods`,
 * `resetRadioState` and `clearPoiList` each clear a different subset of it, so a new field has to
 * be added to whichever reset should drop it.
 */
public class PublishPresenter extends BasePresenter2<PublishView> {
    private static final String LOG_TAG = "PublishPresenter";
    /**
     * A non-null value means the post comes from a local video; `hasLocalVideo` is just this null
     * check.
     */
    private LocalMaterialData localMaterial;
    private int sourceType;
    private final String KEY_LOCAL_VIDEO_PATH = "local_video_path";
    private long raffleId;
    /**
     * A non-null value means the post is an outer link; `hasOutlink` is just this null check.
     */
    private DataOutlinkResult outerVideoInfo;
    private ArrayList<DataPOISimpleResp> poiList;
    private DataStatementTagResp statementTag;
    private long radioId;
    private long bindTopicId;
    /**
     * Written by `saveThumbnail`, by `restoreFromBundle` and by `setCoverPath`; `doPublish` passes
     * it as the local cover path.
     */
    private String coverPath;
    /**
     * Stays null until `setCoverPath` receives a non-empty path and sets it to 1; `reset` puts it
     * back to null.
     */
    private Integer coverType;
    private String composedVideoPath;
    private ArrayList<DataGoodsProductResp> goodsProducts;
    private boolean boundFlag;
    private boolean userJoinedGroup;
    private long latestId;
    /**
     * Filled by the white-list response. When it is empty, `getBindHintText` falls back to the
     * generic search hint.
     */
    private String bindHintText;
    private int bizType;
    private final String KEY_VIDEO_WIDTH = "videowidth";
    private final String KEY_VIDEO_HEIGHT = "videoheight";
    /**
     * Stays null until `fetchStatementConfig` succeeds, and every statement method treats null as
     * "no statement".
     */
    private DataStatementConfig statementConfig;

    /**
     * First tries to read a frame synchronously from the path. If that yields nothing, it asks the
     * image loader to decode the same path as a bitmap. In that branch the thumbnail is saved
     * later, in the loader callback, so `coverPath` can change after this method has returned.
     */
    private void prepareCover(LocalMaterialData localMaterialData) {
        String originVideoCoverPath = localMaterialData.getOriginVideoCoverPath();
        Bitmap bitmap = extractFirstFrame(originVideoCoverPath);
        if (bitmap != null) {
            saveThumbnail(bitmap, localMaterialData);
        } else {
            // The cover comes as a Bitmap.
            UxinImageLoader.getInstance().prefetchUrl(getContext(), originVideoCoverPath, ImageLoadOptions.create().enableBitmapResult().setListener(new ImageLoadListener(){
                @Override
                public boolean onLoadFailed(@Nullable Exception exception) {
                    return super.onLoadFailed(exception);
                }

                @Override
                public boolean onResourceReady(Object resource) {
                    // Only a bitmap result is saved; any other resource type leaves the cover path
                    // as it was.
                    if (resource instanceof Bitmap) {
                        PublishPresenter.this.saveThumbnail((Bitmap)resource, localMaterialData);
                    }
                    return super.onResourceReady(resource);
                }
            }));
        }
    }

    /**
     * Returns null both when no frame is found and when any exception is thrown, so callers only
     * need a null check. Asking for time 0 with `OPTION_CLOSEST_SYNC` gives the sync frame nearest
     * the start of the video.
     */
    private Bitmap extractFirstFrame(String videoPath) {
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(videoPath);
            Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime(0L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (bitmap != null) {
                return bitmap;
            }
        } catch (Exception e) {
            AppLogger.error(LOG_TAG, "getVideoFirstFrame error", e);
        } finally {
            // The release in `finally` frees the retriever whether the frame was found, missing or
            // failed.
            if (mediaMetadataRetriever != null) {
                // `release` declares `IOException`, so it has its own catch and a failure here is
                // only logged.
                try {
                    mediaMetadataRetriever.release();
                } catch (IOException e) {
                    AppLogger.error(LOG_TAG, "getVideoFirstFrame release error", e);
                }
            }
        }
        return null;
    }

    /**
     * The file name is the temp directory, a slash, the current milliseconds and "thumbnail.jpeg",
     * for example `<temp>/12345thumbnail.jpeg`, so repeated saves do not overwrite each other.
     */
    private void saveThumbnail(Bitmap bitmap, LocalMaterialData localMaterialData) {
        String thumbnailPath = ResourcePathHelper.getTempDir()
                + "/" + System.currentTimeMillis() + "thumbnail.jpeg";
        try (FileOutputStream outputStream = new FileOutputStream(thumbnailPath)) {
            // Quality 100 is the highest JPEG quality setting, and try-with-resources closes the
            // stream even if `compress` throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        } catch (IOException e) {
            AppLogger.error(LOG_TAG, "saveBitmap LocalMaterialData  error", e);
            return;
        }
        // These assignments sit after the try block and run only when the write succeeded.
        localMaterialData.setOriginVideoCoverPath(thumbnailPath);
        coverPath = thumbnailPath;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public LocalMaterialData getLocalMaterial() {
        return this.localMaterial;
    }

    public long getRaffleId() {
        return this.raffleId;
    }

    public void setBoundFlag(boolean boundFlag) {
        this.boundFlag = boundFlag;
    }

    public void setRaffleId(long raffleId) {
        this.raffleId = raffleId;
    }

    /**
     * Returns null when neither source is set.
     */
    public String getPublishUrl() {
        if (hasOutlink()) {
            return this.outerVideoInfo.getUrl();
        }
        if (hasLocalVideo()) {
            return this.localMaterial.getComposedVideoPath();
        }
        return null;
    }

    public DataOutlinkResult getOutlinkResult() {
        return this.outerVideoInfo;
    }

    public void setPoiList(ArrayList<DataPOISimpleResp> list) {
        this.poiList = list;
    }

    /**
     * Joins the ids with commas and skips null entries. For example, entries with ids 3, null and
     * 7 give "3,7". A null or empty list gives "".
     */
    public String getPoiIdsString() {
        if (poiList == null || poiList.isEmpty()) {
            return "";
        }
        StringBuilder ids = new StringBuilder();
        for (DataPOISimpleResp poi : poiList) {
            if (poi != null) {
                // A comma is added only once something has already been appended, so the result
                // never starts with a comma even when leading entries are null.
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(poi.getId());
            }
        }
        return ids.toString();
    }

    public ArrayList<DataPOISimpleResp> getPoiList() {
        return poiList;
    }

    /**
     * Joins the selected hint strings with "/" in the fixed order radio, music, goods. For
     * example, drama and goods give the radio hint, "/", then the goods hint. With no flags set it
     * returns "".
     */
    public String buildBindHint(boolean hasDrama, boolean hasMusic, boolean hasGoods) {
        List<String> bindHints = new ArrayList<>();
        if (hasDrama) {
            bindHints.add(getString(R.string.publish_search_hint_radio));
        }
        if (hasMusic) {
            bindHints.add(getString(R.string.publish_search_hint_music));
        }
        if (hasGoods) {
            bindHints.add(getString(R.string.publish_search_hint_goods));
        }
        if (bindHints.isEmpty()) {
            return "";
        }
        return String.join("/", bindHints);
    }

    public String getBindHintText() {
        if (TextUtils.isEmpty(bindHintText)) {
            return getString(R.string.publish_search_hint);
        }
        return bindHintText;
    }

    public void setStatementTag(@Nullable DataStatementTagResp statement) {
        this.statementTag = statement;
    }

    @Nullable
    public DataStatementTagResp getStatementTag() {
        return statementTag;
    }

    @NonNull
    public List<DataStatementTagResp> getStatementTags() {
        // Returns a new empty list rather than null while the config is not loaded.
        if (statementConfig == null) {
            return new ArrayList<>();
        }
        return statementConfig.getTagResps();
    }

    public void setBindTopicId(long topicId) {
        bindTopicId = topicId;
    }

    public void setUserJoinedGroup(boolean joined) {
        userJoinedGroup = joined;
    }

    /**
     * Works in three phases: restore the source objects, tell the view the cover orientation, then
     * push the cover. The bundle may be null, in which case only the fields already held are used.
     */
    public void restoreFromBundle(Bundle bundle) {
        if (bundle != null) {
            outerVideoInfo = (DataOutlinkResult) bundle.getSerializable("outer_video_info");
            localMaterial = (LocalMaterialData) bundle.getSerializable("local_video_info");
            String videoPath = bundle.getString(KEY_LOCAL_VIDEO_PATH);
            // A raw video path is used only when no serialized local material came with the
            // bundle. Width and height default to 0 when the keys are absent.
            if (!TextUtils.isEmpty(videoPath) && localMaterial == null) {
                localMaterial = new LocalMaterialData();
                // The video path goes into the cover-path slot so that `prepareCover` extracts the
                // frame from the video itself. On success, `saveThumbnail` replaces it with the
                // JPEG path.
                localMaterial.setOriginVideoCoverPath(videoPath);
                int keyVideoWidth = bundle.getInt(KEY_VIDEO_WIDTH);
                int keyVideoHeight = bundle.getInt(KEY_VIDEO_HEIGHT);
                localMaterial.setVideoWidth(keyVideoWidth);
                localMaterial.setVideoHeight(keyVideoHeight);
                prepareCover(localMaterial);
                // The composed path is set after `prepareCover` and does not depend on it, so it
                // is the raw video path whether or not a thumbnail was made.
                localMaterial.setComposedVideoPath(videoPath);
            }
        }
        if (localMaterial != null) {
            int videoHeight = localMaterial.getVideoHeight();
            int videoWidth = localMaterial.getVideoWidth();
            // 2: square, 1: portrait, 0: landscape
            if (videoHeight == videoWidth) {
                getUI().setCoverIndex(2);
            } else if (videoHeight > videoWidth) {
                getUI().setCoverIndex(1);
            } else {
                getUI().setCoverIndex(0);
            }
        }
        if (hasLocalVideo()) {
            composedVideoPath = localMaterial.getComposedVideoPath();
            // A local material with a composed path gets its cover pushed to the view; one without
            // a composed path gets a title count of 0 instead.
            if (!TextUtils.isEmpty(composedVideoPath)) {
                coverPath = localMaterial.getOriginVideoCoverPath();
                getUI().setCoverUrl(coverPath);
            } else {
                getUI().setTitleCount(0);
            }
        }
        getUI().setCoverUrl("");
    }

    /**
     * Failures are ignored, so the view keeps whatever sections it already shows. The `enabled`
     * argument is forwarded to the view calls that take it.
     */
    public void queryGroupWhiteList(int sourceType, boolean enabled) {
        ApiClient.getInstance().fetchGroupWhiteList(getUI().getPageName(), String.valueOf(sourceType), new ApiResponseCallback<ResponseCheckGroupWhiteList>(){

            @Override
            public void onFailure2(@NonNull Throwable throwable) {
            }

            @Override
            public void onSuccess(ResponseCheckGroupWhiteList response) {
                if (!PublishPresenter.this.isActivityExist()) {
                    return;
                }
                if (response == null || !response.isSuccess()) {
                    return;
                }
                DataCheckGroupWhiteList data = response.getData();
                if (data == null) {
                    return;
                }
                PublishPresenter.this.getUI().setUploading(data.showBindGroup());
                if (data.showBindPOI()) {
                    PublishPresenter.this.getUI().setSubmitEnabled(enabled);
                } else {
                    PublishPresenter.this.getUI().hidePublishPage();
                }
                // Stored so that `isUserJoinedGroup` reflects the server's answer.
                PublishPresenter.this.userJoinedGroup = data.isUserJoinGroup();
                boolean isBindRadioDrama = data.isBindRadioDrama();
                boolean isBindMusic = data.isBindMusic();
                boolean isBindGoods = data.isBindGoods();
                // With no bind flag set, the dialog is shown and `bindHintText` keeps its old
                // value. Otherwise the prompt is chosen as follows: drama or music with goods
                // gives `bind_works_goods`, drama or music without goods gives `bind_works`, and
                // goods alone gives `bind_goods`.
                if (!isBindRadioDrama && !isBindMusic && !isBindGoods) {
                    getUI().showPublishDialog();
                } else {
                    int promptRes;
                    if (isBindRadioDrama || isBindMusic) {
                        promptRes = isBindGoods ? R.string.video_publish_bind_works_goods : R.string.video_publish_bind_works;
                    } else {
                        promptRes = R.string.video_publish_bind_goods;
                    }
                    bindHintText = buildBindHint(isBindRadioDrama, isBindMusic, isBindGoods);
                    getUI().setPrivacy(enabled, promptRes);
                }
                if (data.showLottery()) {
                    getUI().showCategoryPicker();
                } else {
                    getUI().showPublishSuccess();
                }
                if (data.showTopic()) {
                    getUI().showPartyList(data.getActivityList(), enabled);
                } else {
                    getUI().hideTopic();
                }
            }
        });
    }

    public void setRadioId(long j) {
        radioId = j;
    }

    public long getBindTopicId() {
        return bindTopicId;
    }

    public Integer getCoverType() {
        return coverType;
    }

    public long getRadioId() {
        return radioId;
    }

    /**
     * Clears only the video source and the cover. Bindings, POIs, goods and the statement
     * selection stay as they are.
     */
    public void reset() {
        outerVideoInfo = null;
        localMaterial = null;
        composedVideoPath = null;
        coverPath = null;
        coverType = null;
    }

    public boolean hasLocalVideo() {
        return localMaterial != null;
    }

    public boolean hasOutlink() {
        return outerVideoInfo != null;
    }

    public boolean isBoundFlag() {
        return boundFlag;
    }

    /**
     * Sends the request code with a fixed 0. Only a successful response shows the given title and
     * subtitle through `showPublishError`; failures are ignored.
     */
    public void requestJoinGroup(int requestCode, final String title, final String subtitle) {
        ApiClient.getInstance().fetchJoinGroupMsgByName(getUI().getPageName(), requestCode, 0, new ApiResponseCallback<ResponseJoinGroupMsgData>(){

            @Override
            public void onFailure2(Throwable throwable) {
            }

            @Override
            public void onSuccess(ResponseJoinGroupMsgData data) {
                if (!PublishPresenter.this.isActivityExist()) {
                    return;
                }
                if (data != null && data.isSuccess()) {
                    PublishPresenter.this.getUI().showPublishError(title, subtitle);
                }
            }
        });
    }

    public boolean isUserJoinedGroup() {
        return userJoinedGroup;
    }

    /**
     * A failed or unsuccessful response leaves `statementConfig` null, so the statement checks
     * keep answering "not shown" and "not required".
     */
    public void fetchStatementConfig() {
        VideoApi.getInstance().getStatementConfig(getUI().getPageName(), new ApiResponseCallback<ResponseStatementConfig>(){

            @Override
            public void onFailure2(Throwable throwable) {
            }

            @Override
            public void onSuccess(ResponseStatementConfig response) {
                if (!PublishPresenter.this.isActivityExist()) {
                    return;
                }
                if (response != null && response.isSuccess()) {
                    PublishPresenter.this.statementConfig = response.getData();
                    PublishPresenter.this.getUI().showPartyPicker();
                }
            }
        });
    }

    /**
     * Builds the analytics params from the arguments, not from the fields of the same name. Each
     * of radio, biz type and group is added only when positive, and member type only when an
     * account is present.
     */
    public void reportPostFinish(int group, long radioId, int bizType) {
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        HashMap<String, String> videoCallName = new HashMap<>(6);
        if (radioId > 0L) {
            videoCallName.put("radioId", String.valueOf(radioId));
        }
        if (bizType > 0) {
            videoCallName.put("biz_type", String.valueOf(bizType));
        }
        if (dataLogin != null) {
            videoCallName.put("member_type", String.valueOf(dataLogin.getMemberType()));
        }
        if (group > 0) {
            videoCallName.put("group", String.valueOf(group));
        }
        // `is_raffle` is always sent: 0 when no raffle id is set, 1 for any other value.
        if (raffleId == 0L) {
            videoCallName.put("is_raffle", String.valueOf(0));
        } else {
            videoCallName.put("is_raffle", String.valueOf(1));
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume", "post_finish_click")
                .withType("1")
                .withParams(videoCallName)
                .commit();
    }

    /**
     * Clears the radio and goods bindings together; POIs and the topic are kept.
     */
    public void resetPublishState() {
        radioId = 0;
        bizType = 0;
        goodsProducts = null;
    }

    /**
     * `bizType` is cleared here too, because goods and radio share that field.
     */
    public void resetGoods() {
        bizType = 0;
        goodsProducts = null;
    }

    public void clearPoiList() {
        poiList = null;
    }

    /**
     * Keeps `goodsProducts` even though `bizType` is reset.
     */
    public void resetRadioState() {
        radioId = 0;
        bizType = 0;
    }

    public long getLatestId() {
        return latestId;
    }

    public void setLatestId(long latestId) {
        this.latestId = latestId;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    /**
     * An empty path is ignored, which keeps the previous cover and cover type.
     */
    public void setCoverPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        coverPath = path;
        coverType = 1;
    }

    public void setGoodsProducts(ArrayList<DataGoodsProductResp> goodsProducts) {
        this.goodsProducts = goodsProducts;
    }

    /**
     * Returns true only when the caller reports a statement binding and the loaded config says the
     * statement is both shown and required.
     */
    public boolean isStatementRequired(boolean hasStatementBound) {
        if (hasStatementBound && statementConfig != null) {
            return statementConfig.shouldShow() && statementConfig.isRequired();
        }
        return false;
    }

    public int getBizType() {
        return bizType;
    }

    /**
     * Follows the same rule as `getPoiIdsString`: comma-joined, null entries skipped, and "" for a
     * null or empty list.
     */
    public String getGoodsIdsString() {
        if (goodsProducts != null && !goodsProducts.isEmpty()) {
            StringBuilder goodIds = new StringBuilder();
            for (DataGoodsProductResp goods : goodsProducts) {
                if (goods != null) {
                    if (goodIds.length() > 0) {
                        goodIds.append(",");
                    }
                    goodIds.append(goods.getGoodsId());
                }
            }
            return goodIds.toString();
        }
        return "";
    }

    public ArrayList<DataGoodsProductResp> getGoodsProducts() {
        return goodsProducts;
    }

    /**
     * Both this and `updateVideo` hand the params to `PublishFileManager`; only this one also
     * calls `showPublishPage`.
     */
    public void publishVideo(PublishVideoParams publishVideoParams) {
        AppLogger.common(LOG_TAG, "do publish img txt" + publishVideoParams);
        PublishFileManager.getInstance().startPublish(publishVideoParams);
        getUI().showPublishPage();
    }

    /**
     * An id of 0 or below counts as no tag selected.
     */
    public boolean isStatementTagBound() {
        return statementTag != null && statementTag.getId() > 0;
    }

    /**
     * True when a statement is required but no tag with a positive id is chosen.
     */
    public boolean needsStatementConfirm(boolean hasStatementBound) {
        return isStatementRequired(hasStatementBound) && !isStatementTagBound();
    }

    public void updateVideo(PublishVideoParams videoParams) {
        AppLogger.common(LOG_TAG, "do Update img txt" + videoParams);
        PublishFileManager.getInstance().startPublish(videoParams);
    }

    public boolean shouldShowStatement() {
        return statementConfig != null && statementConfig.shouldShow();
    }

    /**
     * A null params object is logged and ignored. A local video wins over an outer link. Outer
     * links are sent with media type 2. With neither source set, nothing is uploaded, yet
     * `showEmptyState` still runs.
     */
    public void doPublish(PublishVideoParams params) {
        if (params == null) {
            AppLogger.common(LOG_TAG, "doPublish params is null");
            return;
        }
        if (hasLocalVideo()) {
            params.setMaterialId(localMaterial.getMaterialId() != 0L ? localMaterial.getMaterialId() : 0L);
            params.setLocalCoverPath(coverPath);
            params.setLocalVideoPath(localMaterial.getComposedVideoPath());
            PublishVideoManager.getInstance().uploadLocalVideo(params, getUI().getPageName());
        } else if (hasOutlink()) {
            params.setMediaType(2);
            params.setOutLinkUrl(outerVideoInfo.getLinkUrl());
            PublishVideoManager.getInstance().publishVideo(params, getUI().getPageName());
        }
        getUI().showEmptyState();
    }

    /**
     * Returns early once the activity is destroyed, so no event is built for a closed page.
     * `is_raffle` follows the same 0/1 rule as in `reportPostFinish`.
     */
    public void reportPublishClick(String eventKey, String eventKey2, String key, String value) {
        if (isActivityDestoryed()) {
            return;
        }
        HashMap<String, String> param = new HashMap<>(2);
        if (raffleId == 0L) {
            param.put("is_raffle", String.valueOf(0));
        } else {
            param.put("is_raffle", String.valueOf(1));
        }
        AnalyticsManager.
                getInstance().createEventBuilderForPage(getContext(), eventKey, eventKey2)
                .withType(key)
                .withPageId(value)
                .withParams(param)
                .setSourcePageId(getUI().getSourcePageId())
                .commit();
    }

    /**
     * Non-positive ids and empty strings are turned into null before the update call, so only
     * values that are actually set are sent.
     */
    public void updateDynamic(PublishVideoParams param) {
        if (param == null) {
            AppLogger.common(LOG_TAG, "doVideoUpdate params is null");
            return;
        }
        Long bindDramaIds = param.getBindDramaId() > 0 ? param.getBindDramaId() : null;
        // The topic comes from this presenter's `bindTopicId` field, not from the params object.
        Long bindTopicIds = bindTopicId != 0 ? bindTopicId : null;
        Integer mBizType = param.getBindBizType() > 0 ? param.getBindBizType() : null;
        String goodsIds = !TextUtils.isEmpty(param.getGoodsIdList()) ? param.getGoodsIdList() : null;
        String poiIds = !TextUtils.isEmpty(param.getPoiIdList()) ? param.getPoiIdList() : null;
        // `showLoading` runs before the request. Both callbacks call `showCoverPicker` first; a
        // network failure and an unsuccessful response both end in `showCoverError`.
        getUI().showLoading();
        VideoApi.getInstance().updateVideo(param.getDynamicId(), param.getTitle(), param.getIntroduce(), bindDramaIds, bindTopicIds, mBizType, goodsIds, poiIds, getUI().getPageName(), new ApiResponseCallback<ResponseNoData>(){

            @Override
            public void onFailure2(Throwable throwable) {
                if (!PublishPresenter.this.isActivityExist()) {
                    return;
                }
                PublishPresenter.this.getUI().showCoverPicker();
                PublishPresenter.this.getUI().showCoverError();
            }

            @Override
            public void onSuccess(ResponseNoData response) {
                if (PublishPresenter.this.isActivityDestoryed()) {
                    return;
                }
                PublishPresenter.this.getUI().showCoverPicker();
                // Only a successful response hides the keyboard and moves on to `showTagPicker`.
                if (response != null && response.isSuccess()) {
                    PublishPresenter.this.getUI().hideKeyboard();
                    PublishPresenter.this.getUI().showTagPicker();
                } else {
                    PublishPresenter.this.getUI().showCoverError();
                }
            }
        });
    }

}
