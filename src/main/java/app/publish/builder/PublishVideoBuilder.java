/*
 * Collects publishing options through chained with-calls and copies them into a new
 * PublishVideoParams in build. Each setter stores its argument as given, lists included, and
 * returns the same builder. build turns the local media type and the originVideo flag into a
 * request code through resolveMediaType, and copies text and id fields only when they are
 * non-empty or positive. One builder can build more than once, but the resolved media code is kept
 * after the first build.
 */
package app.publish.builder;

import android.text.TextUtils;

import com.solrino.collect.publish.params.PublishVideoParams;

import java.util.List;

import me.nereo.multi_image_selector.image.Image;

/**
 * 视频发布参数构建类
 */
public class PublishVideoBuilder {
    private int duration;
    private String url;
    private String introduce;
    private String tagId;
    private String title;
    private String coverUrl;
    private String localAudioPath;
    private long animeId;
    private String requestPage;
    private long groupActivityId;
    private boolean fromNewPublish;
    private boolean saveVideo;
    private List<Image> localImgs;
    private List<String> ossUrls;
    private int mediaType;
    private boolean originVideo;
    private long materialId;
    private String outLinkUrl;
    private long bindDramaId;
    private int bindBizType;
    private int source;
    private Long statementTagId;
    /**
     * -1 means no code has been resolved yet; resolveMediaType returns any other value without
     * looking at mediaType or originVideo.
     */
    private int cachedMediaType = -1;

    /**
     * Maps mediaType 1 to 0 or 6 and mediaType 2 to 1 or 7, taking the first of each pair when
     * originVideo is true, and maps 3 to 8 in either case; for example, 2 with originVideo false
     * gives 7. Any other mediaType leaves the cache at -1, so -1 is returned and the mapping runs
     * again on the next call.
     */
    private int resolveMediaType() {
        if (cachedMediaType != -1) {
            return cachedMediaType;
        }
        //将本地的mediaType转换为接口所需的mediaType，结果会被缓存
        if (mediaType == 1) {
            if (originVideo) {
                cachedMediaType = 0;
            } else {
                cachedMediaType = 6;
            }
        } else if (mediaType == 2) {
            if (originVideo) {
                cachedMediaType = 1;
            } else {
                cachedMediaType = 7;
            }
        } else if (mediaType == 3) {
            cachedMediaType = 8;
        }
        return cachedMediaType;
    }

    public PublishVideoBuilder withOutLinkUrl(String outLinkUrl) {
        this.outLinkUrl = outLinkUrl;
        return this;
    }

    public PublishVideoBuilder withRequestPage(String requestPage) {
        this.requestPage = requestPage;
        return this;
    }

    public PublishVideoBuilder withSaveVideo(boolean saveVideo) {
        this.saveVideo = saveVideo;
        return this;
    }

    public PublishVideoBuilder withSource(int source) {
        this.source = source;
        return this;
    }

    /**
     * statementTagId is a boxed Long, so null can be stored, and build passes it to params
     * unchanged.
     */
    public PublishVideoBuilder withStatementTagId(Long statementTagId) {
        this.statementTagId = statementTagId;
        return this;
    }

    public PublishVideoBuilder withTagId(String tagId) {
        this.tagId = tagId;
        return this;
    }

    public PublishVideoBuilder withTitle(String title) {
        this.title = title;
        return this;
    }

    public PublishVideoBuilder withUrl(String url) {
        this.url = url;
        return this;
    }

    public PublishVideoParams build() {
        PublishVideoParams params = new PublishVideoParams();
        params.setMediaType(resolveMediaType());
        params.setUrl(url);
        params.setOutLinkUrl(outLinkUrl);
        params.setMaterialId(materialId);
        params.setCoverUrl(coverUrl);
        // Empty or null text fields and non-positive ids are skipped, which leaves whatever
        // PublishVideoParams holds by default; the other fields are copied even when they are zero
        // or null.
        if (!TextUtils.isEmpty(tagId)) {
            params.setTagId(tagId);
        }
        if (bindDramaId > 0) {
            params.setBindDramaId(bindDramaId);
        }
        if (bindBizType > 0) {
            params.setBindBizType(bindBizType);
        }
        if (!TextUtils.isEmpty(title)) {
            params.setTitle(title);
        }
        if (!TextUtils.isEmpty(introduce)) {
            params.setIntroduce(introduce);
        }
        params.setAnimeId(animeId);
        params.setSaveVideo(saveVideo);
        params.setOriginVideo(originVideo);
        // The builder passes on the list references it was given, without making a copy of its
        // own.
        params.setLocalImgs(localImgs);
        params.setOssUrls(ossUrls);
        params.setDuration(duration);
        params.setLocalAudioPath(localAudioPath);
        params.setRequestPage(requestPage);
        params.setGroupActivityId(groupActivityId);
        params.setFromNewPublish(fromNewPublish);
        params.setSource(source);
        params.setStatementTagId(statementTagId);

        return params;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Returns the raw local value, not the code that build sends.
     */
    public int getMediaType() {
        return mediaType;
    }

    public String getLocalAudioPath() {
        return localAudioPath;
    }

    public List<Image> getLocalImgs() {
        return localImgs;
    }

    public List<String> getOssUrls() {
        return ossUrls;
    }

    public String getRequestPage() {
        return requestPage;
    }

    public boolean isOriginVideo() {
        return originVideo;
    }

    public boolean isSaveVideo() {
        return saveVideo;
    }

    public PublishVideoBuilder withAnimeId(long animeId) {
        this.animeId = animeId;
        return this;
    }

    public PublishVideoBuilder withCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
        return this;
    }

    public PublishVideoBuilder withDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public PublishVideoBuilder withFromNewPublish(boolean fromNewPublish) {
        this.fromNewPublish = fromNewPublish;
        return this;
    }

    /**
     * Sets the local type that resolveMediaType maps; it has no effect once a code is cached,
     * whether by an earlier build or by withMediaTypeCode.
     */
    public PublishVideoBuilder withMediaType(int mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public PublishVideoBuilder withGroupActivityId(long groupActivityId) {
        this.groupActivityId = groupActivityId;
        return this;
    }

    public PublishVideoBuilder withIntroduce(String introduce) {
        this.introduce = introduce;
        return this;
    }

    public PublishVideoBuilder withLocalAudioPath(String localAudioPath) {
        this.localAudioPath = localAudioPath;
        return this;
    }

    public PublishVideoBuilder withLocalImgs(List<Image> localImgs) {
        this.localImgs = localImgs;
        return this;
    }

    public PublishVideoBuilder withMaterialId(long materialId) {
        this.materialId = materialId;
        return this;
    }

    /**
     * Stores an already resolved request code that build uses as is, skipping the mapping; passing
     * -1 clears it, so the mapping runs again.
     */
    public PublishVideoBuilder withMediaTypeCode(int mediaType) {
        this.cachedMediaType = mediaType;
        return this;
    }

    /**
     * Chooses between the two codes for media types 1 and 2, and, like withMediaType, only takes
     * effect before a code is cached.
     */
    public PublishVideoBuilder withOriginVideo(boolean originVideo) {
        this.originVideo = originVideo;
        return this;
    }

    public PublishVideoBuilder withOssUrls(List<String> ossUrls) {
        this.ossUrls = ossUrls;
        return this;
    }

    public PublishVideoBuilder withBindBizType(int bindBizType) {
        this.bindBizType = bindBizType;
        return this;
    }

    public PublishVideoBuilder withBindDramaId(long bindDramaId) {
        this.bindDramaId = bindDramaId;
        return this;
    }
}
