/*
 * Prepares a video for the publish screen from a Bundle and hands it to PublishVideoManager.
 * initFromBundle must run first: it reads either a serialized outlink or local material, or builds
 * local material from a raw video path, and pushes orientation, cover and submit state to the
 * view. publish then chooses the local route (upload, then publish) or the outlink route (publish
 * only) from whichever source was loaded, and the getters expose the same loaded state.
 */
package com.solrino.video.publish;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import app.log.AppLogger;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.collect.publish.params.PublishVideoParams;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.log.DataLogcenterM;
import com.solrino.sharedbox.lottie.download.logic.ResourcePathHelper;
import com.solrino.unitydata.LocalMaterialData;
import com.solrino.video.network.data.DataOutlinkResult;

import java.io.FileOutputStream;
import java.io.IOException;

public class PublishVideoPresenter extends BasePresenter2<PublishSubmitView> {
    private static final String TAG = "PublishVideoPresenter";
    /**
     * Set only from the Bundle; non-null means the screen is publishing an outlink.
     */
    private DataOutlinkResult outlinkResult;
    /**
     * Non-null means the screen has a local video; it takes priority over an outlink in publish.
     */
    private LocalMaterialData localMaterial;
    /**
     * Local cover path sent with a local publish; set from the material or replaced by the
     * generated thumbnail once that is written.
     */
    private String coverPath;
    private DataLogcenterM logData;
    /**
     * Video path copied from the material in initFromBundle when it is non-empty.
     */
    private String composedVideoPath;

    /**
     * Bundle keys used when the caller passes a raw video path and its size instead of serialized
     * material.
     */
    private final String localVideoPathKey = "local_video_path";
    private final String videoWidthKey = "videowidth";
    private final String videoHeightKey = "videoheight";

    /**
     * Loads the cover as a Bitmap and writes it as a quality-100 JPEG to the temp directory,
     * named by the current millis. The material's cover path and coverPath are updated when the
     * load completes, which can be after initFromBundle returns.
     */
    private void generateThumbnail(final LocalMaterialData localMaterial) {
        // The image loader is given the material's cover path, which for a raw path is the video
        // file itself.
        String imgUrl = localMaterial.getOriginVideoCoverPath();
        UxinImageLoader.getInstance()
                .prefetchUrl(
                        getContext(),
                        imgUrl,
                        ImageLoadOptions.create().enableBitmapResult().setListener(new ImageLoadListener<Bitmap>() {
                            @Override
                            public boolean onResourceReady(Bitmap resource) {
                                // Temp file name built from the current millis, e.g. a load at
                                // 1700 ms gives "<temp dir>/1700thumbnail.jpeg".
                                String path = ResourcePathHelper.getTempDir()
                                        + "/"
                                        + System.currentTimeMillis()
                                        + "thumbnail"
                                        + ".jpeg";

                                try (FileOutputStream out = new FileOutputStream(path)) {
                                    resource.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // On a write failure the material and coverPath keep their
                                    // earlier paths.
                                    return super.onResourceReady(resource);
                                }
                                // Runs only after a successful write, so publish uses the
                                // thumbnail only if it finished before the user submitted.
                                localMaterial.setOriginVideoCoverPath(path);
                                coverPath = path;
                                return super.onResourceReady(resource);
                            }
                        }));
    }

    public void initFromBundle(Bundle bundle) {
        if (bundle != null) {
            // Each serialized value may be missing, leaving the field null.
            outlinkResult = (DataOutlinkResult) bundle.getSerializable("outer_video_info");
            localMaterial = (LocalMaterialData) bundle.getSerializable("local_video_info");
            logData = (DataLogcenterM) bundle.getSerializable("dataLogcenterM");
            String localVideoPath = bundle.getString(localVideoPathKey);
            // A raw path is used only when no serialized local material was given.
            if (!TextUtils.isEmpty(localVideoPath) && localMaterial == null) {
                localMaterial = new LocalMaterialData();
                localMaterial.setOriginVideoCoverPath(localVideoPath);
                // Bundle.getInt returns 0 for a missing key, so a missing size gives a 0 by 0
                // video.
                int bitmapWidth = bundle.getInt(videoWidthKey);
                int bitmapHeight = bundle.getInt(videoHeightKey);
                localMaterial.setVideoWidth(bitmapWidth);
                localMaterial.setVideoHeight(bitmapHeight);
                // Starts the async thumbnail load; the following lines do not wait for it.
                generateThumbnail(localMaterial);
                // The same path serves as the video to upload and the thumbnail source.
                localMaterial.setComposedVideoPath(localVideoPath);
                logData = new DataLogcenterM();
                logData.setSource(localVideoPath);
            }
        }

        // Orientation code for the tag: equal sides give 2, taller than wide gives 1, wider gives
        // 0; e.g. 1080 wide by 1920 high gives 1, and a 0 by 0 size gives 2.
        if (localMaterial != null) {
            int heightPx = localMaterial.getVideoHeight();
            int widthPx = localMaterial.getVideoWidth();
            if (heightPx == widthPx) {
                getUI()
                        .setTagText(localMaterial.getComposedVideoPath(), 2);
            } else if (heightPx > widthPx) {
                getUI().setTagText(localMaterial.getComposedVideoPath(), 1);
            } else {
                getUI().setTagText(localMaterial.getComposedVideoPath(), 0);
            }
        }
        // 本地视频
        if (hasLocalVideo()) {
            composedVideoPath = localMaterial.getComposedVideoPath();
            // An empty composed path skips the cover and resets the title count instead.
            if (!TextUtils.isEmpty(composedVideoPath)) {
                getUI().hideKeyboard();
                // The cover shown may be the original path, since the thumbnail write may not have
                // finished yet.
                coverPath = localMaterial.getOriginVideoCoverPath();
                getUI().setCoverUrl(coverPath);
            } else {
                getUI().setTitleCount(0);
            }
        }
        getUI().setCoverUrl("");
        // Submit is enabled whether or not any video was loaded.
        getUI().setSubmitEnabled(true);
    }

    /**
     * Null params are logged and ignored, leaving the view as it is.
     */
    public void publish(PublishVideoParams publishParams) {
        if (publishParams == null) {
            AppLogger.common(TAG, "doPublish params is null");
            return;
        }
        // Local video wins when both sources are loaded; a local publish goes through the storage
        // upload before the server publish.
        if (hasLocalVideo()) {
            publishParams.setMaterialId(localMaterial.getMaterialId() == 0 ? 0 : localMaterial.getMaterialId());
            publishParams.setLocalCoverPath(coverPath);
            publishParams.setLocalVideoPath(localMaterial.getComposedVideoPath());
            // The view's page name is passed as the source page for the manager's logs and
            // analytics.
            PublishVideoManager.getInstance().uploadLocalVideo(publishParams, getUI().getPageName());
        } else if (hasOutlink()) {
            // Outlinks set their media type here; local publishes rely on the type already in the
            // params.
            publishParams.setMediaType(PublishVideoManager.OUTLINK_VIDEO_TYPE);
            publishParams.setOutLinkUrl(outlinkResult.getLinkUrl());
            PublishVideoManager.getInstance().publishVideo(publishParams, getUI().getPageName());
        }
        // The view is switched to its empty state even when neither source was loaded and nothing
        // was sent.
        getUI().showEmptyState();
    }

    public LocalMaterialData getLocalMaterial() {
        return localMaterial;
    }

    /**
     * Opposite priority to publish: an outlink's URL is returned first, then the local composed
     * path, else null.
     */
    public String getPreviewPath() {
        String previewPath;
        if (hasOutlink()) {
            previewPath = outlinkResult.getUrl();
        } else if (hasLocalVideo()) {
            previewPath = localMaterial.getComposedVideoPath();
        } else {
            previewPath = null;
        }
        return previewPath;
    }

    public DataOutlinkResult getOutlinkResult() {
        return outlinkResult;
    }

    /**
     * True once initFromBundle has loaded or built local material.
     */
    public boolean hasLocalVideo() {
        return localMaterial != null;
    }

    @Override
    public void onUICreate(Bundle saveState) {
        super.onUICreate(saveState);
    }

    public boolean hasOutlink() {
        return outlinkResult != null;
    }

    /**
     * Sends a plain analytics event with only a page id, without relation or extension data.
     */
    public void trackEvent(String eventTopic, String eventId, String eventType, String pageId) {
        AnalyticsManager.getInstance()
                .createEventBuilder(eventTopic, eventId)
                .setEventType(eventType)
                .setNowPageId(pageId)
                .send();
    }
}
