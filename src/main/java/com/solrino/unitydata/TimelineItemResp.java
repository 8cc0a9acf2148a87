/*
 * Wraps one timeline feed entry whose content can be one of many payload kinds (live room, video,
 * novel or chapter, image-text, audio, chat room, radio drama, user and others), each in its own
 * field, with an integer itemType saying which one applies. Most behaviour (ids, author, top and
 * recommend flags, watch time, exposure JSON) is a chain of itemType checks that reads only the
 * matching payload and falls back to null, 0 or false. Like, comment and follow state is reached
 * through getDynamicModel, which returns the selected payload as a shared DynamicModel view.
 * Callers must set itemType and the matching payload together, or these reads come back empty.
 */
package com.solrino.unitydata;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.solrino.data.adv.DataAdResp;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.audio.DataAudioResp;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.data.chat.DataChatRoomResp;
import com.solrino.data.column.DataColumnInfo;
import com.solrino.data.comment.DataComment;
import com.solrino.data.common.FooterData;
import com.solrino.data.exposure.BaseExposureData;
import com.solrino.data.group.DataGroup;
import com.solrino.data.group.DataInfoIpDetail;
import com.solrino.data.im.DataImgTxtResp;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.person.DataUserCollectionResp;
import com.solrino.data.playlet.DataMultimediaPlayLetBean;
import com.solrino.data.podcast.DataPodcastEpisode;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.data.radio.DataRadioLabel;
import com.solrino.data.read.Book;
import com.solrino.data.timeline.DataSectionResp;
import com.solrino.data.video.BaseVideoData;
import com.solrino.data.video.DataAnimeInfo;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.AppLogger;

/**
 * Methods that dispatch on itemType read only the payload field it selects, so a payload stored
 * under a non-matching itemType is ignored by them.
 */
public class TimelineItemResp extends BaseVideoData implements BaseExposureData {
    /**
     * Log tag for the AppLogger lines written when a dispatching method meets an itemType it has
     * no branch for.
     */
    private static final String TAG = "TimelineItemResp";
    private static final long serialVersionUID = 1870479356601328612L;

    // 以下是用于自定义数据类型
    public interface ItemType {
        /**
         * These values are compared against itemType by the isItemType helpers and switch
         * statements below; they are not contiguous, and some are grouped, for example 4, 12, 13
         * and 107 all count as video.
         */
        int TYPE_ROOM = 1;
        int TYPE_DYNAMIC = 7;
        int TYPE_VIDEO_V2 = 4;
        int TYPE_VIDEO_EXTRA = 12;
        int TYPE_VIDEO_OTHER = 13;
        int TYPE_NOVEL = 8;
        int TYPE_CHAPTER = 23;
        int TYPE_ALBUM_RADIO = 100;
        int TYPE_VIDEO_OLD = 30;
        int TYPE_ANIME_INFO = 36;
        int TYPE_AUDIO = 37;

        int TYPE_IMGTXT = 38;
        int TYPE_PLAYLET = 118;
        int TYPE_SUBJECT = 40;
        int TYPE_H5_SCHEME = 119;
        int TYPE_IP_CONTENT = 64;

        int TYPE_AUDIO_ONLINE = 41;
        int TYPE_AUDIO_ROOM = 42;
        int TYPE_AUDIO_SECTION = 43;
        int TYPE_GROUP = 25;
        int TYPE_CHAT = 54;
        int TYPE_USER = 19;
        int TYPE_RADIO = 105;
        int TYPE_ALBUM = 106;
        int TYPE_RADIO_SET = 108;
        int TYPE_SECREADMISC = 107;
        int TYPE_ALBUM_SET = 109;
        int TYPE_H5_READER = 70;
        int TYPE_VOICE = 62;
        int TYPE_READ = 122;
    }

    // 以下是动态顶部样式type
    public static int TYPE_TODAY_RECOMMEND = 1;
    public static int TYPE_GUESS_YOU_LIKE = 2;

    // 数据对应的类型
    private int itemType;

    // 数据的来源
    private int itemSource;

    // 以下是类型为 TYPE_RADIO 和 TYPE_ALBUM 的数据
    private DataRadioDrama radioDramaResp;

    // 以下是类型为 TYPE_USER 的数据
    private DataLogin userResp;

    // 以下是类型为 TYPE_ROOM 的数据
    private DataLiveRoomInfo roomResp;

    // 以下是类型为 TYPE_GROUP 的数据
    private DataGroup tagResp;

    /**
     * Payload for TYPE_CHAT; it is also the DynamicModel returned for that type.
     */
    private DataChatRoomResp chatRoomResp;

    // 小说（类型为 TYPE_NOVEL）
    private DataNovelDetailWithUserInfo novelResp;

    // 类型为 TYPE_CHAPTER 的数据
    private ChaptersBean chapterResp;

    // 以下是类型为 TYPE_VIDEO 的数据
    private DataHomeVideoContent videoResp;

    // 以 itemType == TYPE_IMGTXT 的数据
    private DataImgTxtResp imgTxtResp;

    /**
     * Protected rather than private, so subclasses can read it directly; within this class it is
     * only read and written by its accessors.
     */
    protected DataAdv advInfoResp;

    // 以 itemType == TYPE_AUDIO 的数据
    private DataAudioResp audioResp;

    // 以 itemType == TYPE_SUBJECT 的数据
    private DataSubjectResp subjectResp;

    /**
     * Read and written only through its accessors; no itemType dispatch in this class consults it.
     */
    private DataColumnInfo categoryResp;

    /**
     * Held only through its accessors; none of the dispatching methods read it.
     */
    private DataSectionResp sectionResp;

    /**
     * Held only through its accessors; no itemType branch reads it.
     */
    private DataRadioLabel categoryLabelResp;

    // 以 itemType == TYPE_H5_READER 的数据
    private Book novelV2Resp;

    // 以动漫时间轴形式 itemType == TYPE_ANIME_INFO 的数据
    private DataAnimeInfo animeResp;

    /**
     * Kept only through its accessors; the itemType dispatch never reads it.
     */
    private DataInfoIpDetail ipContentResp;

    //以 itemType == TYPE_ALBUM_SET 或 TYPE_VOICE 的数据
    private DataRadioDramaSet radioDramaSetResp;

    /**
     * Read and written only through its accessors; none of the type-based lookups use it.
     */
    private DataUserCollectionResp userCollectionResp;

    /**
     * Held only through its accessors and not consulted by any itemType branch.
     */
    private DataPodcastEpisode podcastEpisodeResp;

    /**
     * Held only through its accessors; no dispatching method reads it.
     */
    private MaterialResp materialResp;

    /**
     * Kept only through its accessors, apart from the ad held in advInfoResp.
     */
    private DataAdResp thirdAdvBeanAssembleResp;

    /**
     * Status code read by isDelete and isUnUsable: -1 means deleted and 0 means unusable, so with
     * the int default of 0 an item whose status was never set reports as unusable.
     */
    private int contentDelete;

    private int recommendType;

    /**
     * Opaque object stored and returned unchanged; this class never inspects it.
     */
    private Object timelineTag;

    /**
     * List and count are stored independently, so the count is not derived from the list size.
     */
    private List<DataLogin> tipUserListResp;

    private int tipCountResp;

    /**
     * Only the value 1 makes getIsIdolPublish return true.
     */
    private int isIdolPublish;

    /**
     * Independent of isTop(), which reads the payload's own top flag instead of this field.
     */
    private boolean isDynamicTop;

    private long planId;

    // 热度文案
    private String hotTime;

    private FooterData footerData;

    // 上拉加载提示文案
    private String footerLimitDesc;

    // 推荐时间
    private long recommendTime;

    // 推荐原因
    private String recommendReason;

    /**
     * Added to the exposure JSON in getExtraExpData only when it is greater than zero.
     */
    private int recommendSource;

    //暖场广告上报位置
    private int warmAdvPos;

    //暖场广告上报位置
    public int getWarmAdvPos() {
        return warmAdvPos;
    }

    public void setWarmAdvPos(int warmAdvPos) {
        this.warmAdvPos = warmAdvPos;
    }

    public long getPlanId() {
        return planId;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public boolean isTopDynamic() {
        return isDynamicTop;
    }

    public void setTopDynamic(boolean dynamicTop) {
        isDynamicTop = dynamicTop;
    }

    public boolean getIsIdolPublish() {
        // Any value other than exactly 1, including 0, negative or 2, yields false.
        return isIdolPublish == 1;
    }

    public void setIsIdolPublish(int isIdolPublish) {
        this.isIdolPublish = isIdolPublish;
    }

    public int getItemSource() {
        return itemSource;
    }

    public void setItemSource(int itemSource) {
        this.itemSource = itemSource;
    }

    public Book getNovelV2Resp() {
        return novelV2Resp;
    }

    public void setNovelV2Resp(Book novelV2Resp) {
        this.novelV2Resp = novelV2Resp;
    }

    /**
     * Returns the author of the selected payload: room owner, novel or chapter author, video,
     * image-text, audio or chat room user, or the group leader for a group; every other type,
     * including TYPE_USER (whose user sits in userResp), logs and returns null.
     */
    public DataLogin getDataLogin() {
        if (isItemTypeRoom()) {
            if (roomResp != null) {
                return roomResp.getUserInfo();
            }
        } else if (isItemTypeNovel()) {
            // isItemTypeNovel covers both novels and chapters, so this second check picks the
            // payload; a TYPE_CHAPTER item reads chapterResp.
            if (itemType == ItemType.TYPE_NOVEL) {
                if (novelResp != null) {
                    return novelResp.getUserResp();
                }
            } else {
                if (chapterResp != null) {
                    return chapterResp.getUserResp();
                }
            }
        } else if (isItemTypeVideo()) {
            if (videoResp != null) {
                return videoResp.getUserResp();
            }
        } else if (isItemTypeImgtxt()) {
            if (imgTxtResp != null) {
                return imgTxtResp.getUserResp();
            }
        } else if (isItemTypeAudio()) {
            if (audioResp != null) {
                return audioResp.getUserResp();
            }
        } else if (isItemTypeGroup()) {
            if (tagResp != null) {
                return tagResp.getGroupLeaderUserResp();
            }
        } else if (isItemTypeChat()) {
            if (chatRoomResp != null) {
                return chatRoomResp.getUserResp();
            }
        } else {
            AppLogger.common(TAG, "getTitle itemType=" + itemType);
        }
        return null;
    }

    public DataLogin getUserResp() {
        return userResp;
    }

    public void setUserResp(DataLogin userResp) {
        this.userResp = userResp;
    }

    public DataRadioDrama getRadioDramaResp() {
        return radioDramaResp;
    }

    public void setRadioDramaResp(DataRadioDrama radioDramaResp) {
        this.radioDramaResp = radioDramaResp;
    }

    public DataLiveRoomInfo getRoomResp() {
        return roomResp;
    }

    public void setRoomResp(DataLiveRoomInfo roomResp) {
        this.roomResp = roomResp;
    }

    public DataGroup getTagResp() {
        return tagResp;
    }

    public void setTagResp(DataGroup tagResp) {
        this.tagResp = tagResp;
    }

    public void setNovelResp(DataNovelDetailWithUserInfo novelResp) {
        this.novelResp = novelResp;
    }

    public ChaptersBean getChapterResp() {
        return chapterResp;
    }

    public void setChapterResp(ChaptersBean chapterResp) {
        this.chapterResp = chapterResp;
    }

    public DataHomeVideoContent getVideoResp() {
        return videoResp;
    }

    public void setVideoResp(DataHomeVideoContent videoResp) {
        this.videoResp = videoResp;
    }

    /**
     * Goes through getDynamicModel, so it reads the payload's user rather than the userResp field
     * that TYPE_USER items use; types with no model give null.
     */
    public DataLogin getUserRespFromChild() {
        DynamicModel item = getDynamicModel();
        if (item != null) {
            return item.getUserResp();
        }
        return null;
    }

    /**
     * Writes to the selected payload through getDynamicModel; for types without a model the value
     * is silently dropped.
     */
    public void setUserRespFromChild(DataLogin dataLogin) {
        DynamicModel item = getDynamicModel();
        if (item != null) {
            item.setUserResp(dataLogin);
        }
    }

    public DataAdv getAdvInfoResp() {
        return advInfoResp;
    }

    public void setAdvInfoResp(DataAdv advInfoResp) {
        this.advInfoResp = advInfoResp;
    }

    public DataColumnInfo getCategoryResp() {
        return categoryResp;
    }

    public void setCategoryResp(DataColumnInfo categoryResp) {
        this.categoryResp = categoryResp;
    }

    public DataAudioResp getAudioResp() {
        return audioResp;
    }

    public void setAudioResp(DataAudioResp audioResp) {
        this.audioResp = audioResp;
    }

    public DataRadioLabel getCategoryLabelResp() {
        return categoryLabelResp;
    }

    public void setCategoryLabelResp(DataRadioLabel categoryLabelResp) {
        this.categoryLabelResp = categoryLabelResp;
    }

    /**
     * Only -1 counts as deleted; 0 is reported separately by isUnUsable, and any other value is
     * neither.
     */
    public boolean isDelete() {
        return contentDelete == -1;
    }

    public boolean isUnUsable() {
        return contentDelete == 0;
    }

    public int getContentDelete() {
        return contentDelete;
    }

    public void setContentDelete(int contentDelete) {
        this.contentDelete = contentDelete;
    }

    public Object getTimelineTag() {
        return timelineTag;
    }

    public void setTimelineTag(Object timelineTag) {
        this.timelineTag = timelineTag;
    }

    public DataPodcastEpisode getPodcastEpisodeResp() {
        return podcastEpisodeResp;
    }

    public void setPodcastEpisodeResp(DataPodcastEpisode podcastEpisodeResp) {
        this.podcastEpisodeResp = podcastEpisodeResp;
    }

    /**
     * Picks the primary id of the selected payload, returning 0 when the payload is null or the
     * type has no branch; for example TYPE_CHAPTER gives the chapter id, TYPE_ALBUM gives the
     * radio drama id, and TYPE_RADIO_SET or TYPE_ANIME_INFO fall through to 0 with a log line.
     */
    public long getRealId() {
        long contentId;
        if (isItemTypeRoom()) {
            contentId = roomResp == null ? 0 : roomResp.getRoomId();
        } else if (isItemTypeNovel()) {
            if (itemType == ItemType.TYPE_NOVEL) {
                contentId = novelResp == null ? 0 : novelResp.getNovelId();
            } else {
                contentId = chapterResp == null ? 0 : chapterResp.getChapterId();
            }
        } else if (isItemTypeReadBook()) {
            contentId = novelV2Resp == null ? 0 : novelV2Resp.getNovel_id();
        } else if (isItemTypeVideo()) {
            if (videoResp != null) {
                contentId = videoResp.getId();
                // Video ids of 0 are retried from the multimedia bean only for playlet sub-types;
                // for example a playlet video with id 0 and multimedia id 88 returns 88, while a
                // non-playlet video with id 0 stays 0.
                if (contentId == 0) {
                    if (videoResp.isPlayLetVideoBySubType()) {
                        DataMultimediaPlayLetBean multimediaResp = videoResp.getMultimediaResp();
                        contentId = multimediaResp == null ? 0 : multimediaResp.getId();
                    }
                }
            } else {
                contentId = 0;
            }
        } else if (isItemTypeImgtxt()) {
            contentId = imgTxtResp == null ? 0 : imgTxtResp.getId();
        } else if (isItemTypeAudio()) {
            contentId = audioResp == null ? 0 : audioResp.getId();
        } else if (isItemTypeSubject()) {
            contentId = subjectResp == null ? 0 : subjectResp.getId();
        } else if (isItemTypeGroup()) {
            contentId = tagResp == null ? 0 : tagResp.getId();
        } else if (isItemTypeChat()) {
            contentId = chatRoomResp == null ? 0 : chatRoomResp.getId();
        } else if (isItemTypeRadio() || isItemTypeAlbum()) {
            contentId = radioDramaResp == null ? 0 : radioDramaResp.getRadioDramaId();
        } else if (isItemTypeUser()) {
            contentId = userResp == null ? 0 : userResp.getId();
        } else if (isItemTypeAlbumSet() || isItemTypeVoice()) {
            contentId = radioDramaSetResp == null ? 0 : radioDramaSetResp.getSetId();
        } else {
            contentId = 0;
            AppLogger.common(TAG, "getTitle itemType=" + itemType);
        }
        return contentId;
    }

    /**
     * Room returns directly. The chapter type reads chapterResp and the novel type reads
     * novelResp. Only an exact value of 1 counts as top.
     */
    public boolean isTop() {
        // Types with no branch here, such as radio, user or group, log and keep the default false.
        boolean isTop = false;
        if (isItemTypeRoom()) {
            return roomResp != null && roomResp.getIsTop() == 1;
        } else if (itemType == ItemType.TYPE_CHAPTER) {
            if (chapterResp != null && chapterResp.getIsTop() == 1) {
                isTop = true;
            }
        } else if (isItemTypeVideo()) {
            if (videoResp != null && videoResp.getIsTop() == 1) {
                isTop = true;
            }
        } else if (isItemTypeImgtxt()) {
            if (imgTxtResp != null && imgTxtResp.getIsTop() == 1) {
                isTop = true;
            }
        } else if (isItemTypeAudio()) {
            if (audioResp != null && audioResp.getIsTop() == 1) {
                isTop = true;
            }
        } else if (isItemTypeChat()) {
            if (chatRoomResp != null && chatRoomResp.getIsTop() == 1) {
                isTop = true;
            }
        } else if (isItemTypeNovel()) {
            isTop = novelResp != null && novelResp.getIsTop() == 1;
        } else {
            AppLogger.common(TAG, "isTop itemType=" + itemType);
        }

        return isTop;
    }

    /**
     * Same dispatch as isTop. The chapter type reads chapterResp and the novel type reads
     * novelResp, and only a value of 1 means recommended.
     */
    public boolean isRecommend() {
        boolean isRecommend = false;
        if (isItemTypeRoom()) {
            return roomResp != null && roomResp.getIsRecommend() == 1;
        } else if (itemType == ItemType.TYPE_CHAPTER) {
            if (chapterResp != null && chapterResp.getIsRecommend() == 1) {
                isRecommend = true;
            }
        } else if (isItemTypeVideo()) {
            if (videoResp != null && videoResp.getIsRecommend() == 1) {
                isRecommend = true;
            }
        } else if (isItemTypeImgtxt()) {
            if (imgTxtResp != null && imgTxtResp.getIsRecommend() == 1) {
                isRecommend = true;
            }
        } else if (isItemTypeAudio()) {
            if (audioResp != null && audioResp.getIsRecommend() == 1) {
                isRecommend = true;
            }
        } else if (isItemTypeChat()) {
            if (chatRoomResp != null && chatRoomResp.getIsRecommend() == 1) {
                isRecommend = true;
            }
        } else if (isItemTypeNovel()) {
            isRecommend = novelResp != null && novelResp.getIsRecommend() == 1;
        } else {
            AppLogger.common(TAG, "isRecommend itemType=" + itemType);
        }

        return isRecommend;
    }

    /**
     * Mirrors the branch order of isRecommend, so TYPE_CHAPTER writes chapterResp and TYPE_NOVEL
     * writes novelResp; a null payload or unmatched type leaves everything unchanged.
     */
    public void setIsRecommend(int isRecommend) {
        if (isItemTypeRoom()) {
            if (roomResp != null) {
                roomResp.setIsRecommend(isRecommend);
            }
        } else if (itemType == ItemType.TYPE_CHAPTER) {
            if (chapterResp != null) {
                chapterResp.setIsRecommend(isRecommend);
            }
        } else if (isItemTypeVideo()) {
            if (videoResp != null) {
                videoResp.setIsRecommend(isRecommend);
            }
        } else if (isItemTypeImgtxt()) {
            if (imgTxtResp != null) {
                imgTxtResp.setIsRecommend(isRecommend);
            }
        } else if (isItemTypeAudio()) {
            if (audioResp != null) {
                audioResp.setIsRecommend(isRecommend);
            }
        } else if (isItemTypeChat()) {
            if (chatRoomResp != null) {
                chatRoomResp.setIsRecommend(isRecommend);
            }
        } else if (isItemTypeNovel()) {
            if (novelResp != null) {
                novelResp.setIsRecommend(isRecommend);
            }
        } else {
            AppLogger.common(TAG, "isRecommend itemType=" + itemType);
        }
    }

    public int getItemType() {
        return itemType;
    }

    /**
     * Changing the type does not clear or move any payload field, so the matching payload must be
     * set for the new type as well.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<DataLogin> getTipUserListResp() {
        return tipUserListResp;
    }

    public void setTipUserListResp(List<DataLogin> tipUserListResp) {
        this.tipUserListResp = tipUserListResp;
    }

    public int getTipCountResp() {
        return tipCountResp;
    }

    public void setTipCountResp(int tipCountResp) {
        this.tipCountResp = tipCountResp;
    }

    public MaterialResp getMaterialResp() {
        return materialResp;
    }

    public void setMaterialResp(MaterialResp materialResp) {
        this.materialResp = materialResp;
    }

    /**
     * The exposure business type is the item type itself, so the numbers in ItemType are what gets
     * reported.
     */
    @Override
    public int getBizType() {
        return getItemType();
    }

    /**
     * 包含在各个子内容实体类实现了BaseExposureData的接口将获取包含子的信息
     */
    @Override
    public JSONObject getExtraExpData() {
        // The switch covers the same types as getDynamicModel; every other type leaves expJson
        // null and the method returns null without adding any uid.
        JSONObject expJson = null;
        switch (itemType) {
            case ItemType.TYPE_ROOM:
                expJson = getRoomResp() == null ? null : getRoomResp().getExtraExpData();
                break;
            case ItemType.TYPE_VIDEO_V2:
            case ItemType.TYPE_VIDEO_EXTRA:
            case ItemType.TYPE_VIDEO_OTHER:
            case ItemType.TYPE_SECREADMISC:
                expJson = getVideoResp() == null ? null : getVideoResp().getExtraExposureData();
                break;
            case ItemType.TYPE_IMGTXT:
                expJson = getImgTxtResp() == null ? null : getImgTxtResp().getExtraExposureData();
                break;
            case ItemType.TYPE_AUDIO:
                expJson = getAudioResp() == null ? null : getAudioResp().getExtraExposureData();
                break;
            case ItemType.TYPE_NOVEL:
                expJson = getNovelResp() == null ? null : getNovelResp().getExtraExpData();
                break;
            case ItemType.TYPE_CHAPTER:
                expJson = getChapterResp() == null ? null : getChapterResp().getExtraExposureData();
                break;
            case ItemType.TYPE_CHAT:
                expJson = getChatRoomResp() == null ? null : getChatRoomResp().getExtraExposureData();
                break;
        }
        // Enriches the payload's exposure JSON with the author id from getAuthorUid; for example a
        // room item whose owner id is 42 and recommendSource is 3 gets "uid":42 and
        // "recommendSource":3, while recommendSource 0 adds no such key.
        if (expJson != null) {
            try {
                expJson.put("uid", getAuthorUid());
                if (recommendSource > 0) {
                    expJson.put("recommendSource", recommendSource);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return expJson;
    }

    /**
     * 需要上报的主内容ID，比如小说章节ID，电台章节ID，视频内容ID
     */
    @Override
    public long getContentId() {
        return getRealId();
    }

    /**
     * 表示主内容的作者ID
     */
    @Override
    public long getAuthorUid() {
        // The dynamic model is checked first; if one exists but carries no user, the method
        // returns 0 without trying the radio or video branches.
        if (this.getDynamicModel() != null) {
            if (this.getDynamicModel().getUserResp() != null) {
                return this.getDynamicModel().getUserResp().getId();
            }
        } else if (isItemTypeRadioAlbum() && radioDramaResp != null) {
            DataLogin ownerResp = radioDramaResp.getOwnerResp();
            return ownerResp != null ? ownerResp.getId() : 0L;
        } else if (isItemTypeVideo() && videoResp != null) {
            return videoResp.getOwnerId();
        }

        return  0L;
    }

    public boolean isItemTypeRoom() {
        return itemType == ItemType.TYPE_ROOM;
    }

    public boolean isItemTypeVideo() {
        // TYPE_SECREADMISC is counted as video here, and the same grouping is repeated in
        // getExtraExpData and getDynamicModel.
        return itemType == ItemType.TYPE_VIDEO_V2
                || itemType == ItemType.TYPE_VIDEO_EXTRA
                || itemType == ItemType.TYPE_VIDEO_OTHER
                || itemType == ItemType.TYPE_SECREADMISC;
    }

    public boolean isItemTypeImgtxt() {
        return itemType == ItemType.TYPE_IMGTXT;
    }

    public boolean isItemTypeSubject() {
        return itemType == ItemType.TYPE_SUBJECT;
    }

    /**
     * Covers both novels and chapters; methods that need to tell them apart compare itemType with
     * TYPE_NOVEL or TYPE_CHAPTER afterwards.
     */
    public boolean isItemTypeNovel() {
        return itemType == ItemType.TYPE_NOVEL || itemType == ItemType.TYPE_CHAPTER;
    }

    public boolean isItemTypeReadBook() {
        return itemType == ItemType.TYPE_H5_READER;
    }

    public boolean isItemTypeAudio() {
        return itemType == ItemType.TYPE_AUDIO;
    }

    public boolean isItemTypeGroup() {
        return itemType == ItemType.TYPE_GROUP;
    }

    public boolean isItemTypeChat() {
        return itemType == ItemType.TYPE_CHAT;
    }

    public boolean isItemTypeUser() {
        return itemType == ItemType.TYPE_USER;
    }

    public boolean isItemTypeRadio() {
        return itemType == ItemType.TYPE_RADIO;
    }

    public boolean isItemTypeAlbum() {
        return itemType == ItemType.TYPE_ALBUM;
    }

    /**
     * Tests the same constant as isItemTypeAlbumSet, so the two always agree.
     */
    public boolean isItemTypeSingle() {
        return itemType == ItemType.TYPE_ALBUM_SET;
    }

    public boolean isItemTypeRadioSet() {
        return itemType == ItemType.TYPE_RADIO_SET;
    }

    /**
     * True for either TYPE_RADIO or TYPE_ALBUM, the two types whose payload is radioDramaResp.
     */
    public boolean isItemTypeRadioAlbum() {
        return itemType == ItemType.TYPE_RADIO || itemType == ItemType.TYPE_ALBUM;
    }

    public boolean isItemTypeAlbumSet() {
        return itemType == ItemType.TYPE_ALBUM_SET;
    }

    public boolean isItemTypeAnimeInfo() {
        return itemType == ItemType.TYPE_ANIME_INFO;
    }

    public boolean isItemTypeVoice() {
        return itemType == ItemType.TYPE_VOICE;
    }

    public boolean isItemTypeH5OrScheme() {
        return itemType == ItemType.TYPE_H5_SCHEME;
    }

    /**
     * 判断是不是动漫视频
     */
    public boolean isAnimeVideo() {
        return videoResp != null && videoResp.isAnimeVideo();
    }

    public DataNovelDetailWithUserInfo getNovelResp() {
        return novelResp;
    }

    public DataRadioDramaSet getRadioDramaSetResp() {
        return radioDramaSetResp;
    }

    public void setRadioDramaSetResp(DataRadioDramaSet radioDramaSetResp) {
        this.radioDramaSetResp = radioDramaSetResp;
    }

    public DataInfoIpDetail getIpContentResp() {
        return ipContentResp;
    }

    public void setIpContentResp(DataInfoIpDetail ipContentResp) {
        this.ipContentResp = ipContentResp;
    }

    public DataUserCollectionResp getUserCollectionResp() {
        return userCollectionResp;
    }

    public void setUserCollectionResp(DataUserCollectionResp userCollectionResp) {
        this.userCollectionResp = userCollectionResp;
    }

    public DataSubjectResp getSubjectResp() {
        return subjectResp;
    }

    public void setSubjectResp(DataSubjectResp subjectResp) {
        this.subjectResp = subjectResp;
    }

    public DataSectionResp getSectionResp() {
        return sectionResp;
    }

    public void setSectionResp(DataSectionResp sectionResp) {
        this.sectionResp = sectionResp;
    }

    /**
     * Returns an empty string unless the video, its label exposure data and a non-empty label
     * string are all present.
     */
    private String getLabelContent() {
        String lables = "";
        if (getVideoResp() != null && getVideoResp().getLabelExposureResp() != null && !TextUtils.isEmpty(
                getVideoResp().getLabelExposureResp().getLabels())) {
            lables = getVideoResp().getLabelExposureResp().getLabels();
        }
        return lables;
    }

    @Override
    public String getLabels() {
        return getLabelContent();
    }

    public DataAnimeInfo getAnimeResp() {
        return animeResp;
    }

    public void setAnimeResp(DataAnimeInfo animeResp) {
        this.animeResp = animeResp;
    }

    public DataChatRoomResp getChatRoomResp() {
        return chatRoomResp;
    }

    public void setChatRoomResp(DataChatRoomResp chatRoomResp) {
        this.chatRoomResp = chatRoomResp;
    }

    public void setImgTxtResp(DataImgTxtResp imgTxtResp) {
        this.imgTxtResp = imgTxtResp;
    }

    public DataImgTxtResp getImgTxtResp() {
        return imgTxtResp;
    }

    /**
     * Only room, novel-family and video types are handled; TYPE_CHAPTER also reads novelResp here,
     * not chapterResp.
     */
    public String getWatchHistoryTime() {
        if (isItemTypeRoom()) {
            return roomResp == null ? null : roomResp.getWatchHistoryTime();
        } else if (isItemTypeNovel()) {
            return novelResp == null ? null : novelResp.getWatchHistoryTime();
        } else if (isItemTypeVideo()) {
            return videoResp == null ? null : videoResp.getWatchHistoryTime();
        } else {
            AppLogger.common(TAG, "getWatchHistoryTime itemType=" + itemType);
        }
        return null;
    }

    /**
     * Falls back to 0 when the type has no dynamic model.
     */
    public int getCommentCount() {
        int commentCount = 0;
        DynamicModel item = getDynamicModel();
        if (item != null) {
            commentCount = item.getCommentCount();
        }
        return commentCount;
    }

    public boolean isLiked() {
        return getIsLiked() == 1;
    }

    /**
     * Returns the model's raw like value, or 0 when no model exists; isLiked treats only 1 as
     * liked.
     */
    public int getIsLiked() {
        if (getDynamicModel() != null) {
            return getDynamicModel().getIsLike();
        }
        return 0;
    }

    public void setIsLiked(boolean liked) {
        DynamicModel item = getDynamicModel();
        if (item != null) {
            item.setIsLike(liked ? 1 : 0);
        }
    }

    /**
     * Falls back to 0 when there is no dynamic model.
     */
    public int getLikeCount() {
        int result = 0;
        DynamicModel item = getDynamicModel();
        if (item != null) {
            result = item.getLikeCount();
        }
        return result;
    }

    /**
     * Has no effect for types without a dynamic model.
     */
    public void setLikeCount(int likeCount) {
        DynamicModel item = getDynamicModel();
        if (item != null) {
            item.setLikeCount(likeCount);
        }
    }

    public boolean getIsFollowed() {
        DynamicModel item = getDynamicModel();
        // Needs a model and a follow value of exactly 1.
        return (item != null) && item.getIsFollowed() == 1;
    }

    /**
     * Any input other than 1, for example 0 or 2, is stored as not followed (0).
     */
    public void setIsFollowed(int isFollowed) {
        if (isFollowed == 1) {
            setFollowed(true);
        } else {
            setFollowed(false);
        }
    }

    /**
     * Has no effect for types without a dynamic model.
     */
    public void setFollowed(boolean followed) {
        DynamicModel item = getDynamicModel();
        if (item != null) {
            item.setIsFollowed(followed ? 1 : 0);
        }
    }

    /**
     * Has no effect for types without a dynamic model.
     */
    public void setCommentCount(int commentCount) {
        DynamicModel item = getDynamicModel();
        if (item != null) {
            item.setCommentCount(commentCount);
        }
    }

    /**
     * Has no effect for types without a dynamic model.
     */
    public void setCommentRespList(List<DataComment> commentRespList) {
        DynamicModel item = getDynamicModel();
        if (item != null) {
            item.setCommentRespList(commentRespList);
        }
    }

    /**
     * feedTypeId is stored as the tip level and planIdFromServer as the total tip diamonds, but
     * only on audio payloads or on the content of a video adapter; other models receive just the
     * comment list, and a null model (instanceof is false for null) receives nothing.
     */
    public void setCommentRespListAndFeed(List<DataComment> commentRespList, int feedTypeId, long planIdFromServer) {
        DynamicModel item = getDynamicModel();
        if (item instanceof DataAudioResp) {
            ((DataAudioResp) item).setAudioTipLevel(feedTypeId);
            ((DataAudioResp) item).setAudioTotalTipDiamond(planIdFromServer);
            item.setCommentRespList(commentRespList);
        } else if (item instanceof VideoContentAdapter) {
            VideoContentAdapter videoContentAdapter = (VideoContentAdapter) item;
            videoContentAdapter.getContent().setVideoTipLevel(feedTypeId);
            videoContentAdapter.getContent().setVideoTotalTipDiamond(planIdFromServer);
            item.setCommentRespList(commentRespList);
        } else if (item != null) {
            item.setCommentRespList(commentRespList);
        }
    }

    /**
     * Writes to videoResp whenever it is present, without checking itemType.
     */
    public void setVideoTipLevel(int videoTipLevel) {
        if (videoResp != null) {
            videoResp.setVideoTipLevel(videoTipLevel);
        }
    }

    /**
     * Writes to videoResp whenever it is present, regardless of itemType.
     */
    public void setVideoTotalTipDiamond(long videoTotalTipDiamond) {
        if (videoResp != null) {
            videoResp.setVideoTotalTipDiamond(videoTotalTipDiamond);
        }
    }

    public String getHotTime() {
        return hotTime;
    }

    public void setHotTime(String hotTime) {
        this.hotTime = hotTime;
    }

    public FooterData getFooterData() {
        return footerData;
    }

    public void setFooterData(FooterData footerData) {
        this.footerData = footerData;
    }

    public String getFooterLimitDesc() {
        return footerLimitDesc;
    }

    public void setFooterLimitDesc(String footerLimitDesc) {
        this.footerLimitDesc = footerLimitDesc;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    /**
     * Maps itemType to the payload that serves as the shared like, comment, follow and author
     * view; video types get a new VideoContentAdapter on every call, so that result is never null
     * even when videoResp is, and separate calls return separate wrapper objects.
     */
    public DynamicModel getDynamicModel() {
        switch (itemType) {
            case ItemType.TYPE_ROOM:
                return roomResp;
            case ItemType.TYPE_VIDEO_V2:
            case ItemType.TYPE_VIDEO_EXTRA:
            case ItemType.TYPE_VIDEO_OTHER:
            case ItemType.TYPE_SECREADMISC:
                return new VideoContentAdapter(videoResp);
            case ItemType.TYPE_IMGTXT:
                return imgTxtResp;
            case ItemType.TYPE_AUDIO:
                return audioResp;
            case ItemType.TYPE_NOVEL:
                return novelResp;
            case ItemType.TYPE_CHAPTER:
                return chapterResp;
            case ItemType.TYPE_CHAT:
                return chatRoomResp;
            default:
                return null;
        }
    }

    @Override
    public long getVideoResId() {
        // Returns 0 when no video payload is set; equals relies on this value.
        return this.videoResp == null ? 0 : videoResp.getId();
    }

    public long getAudioResId() {
        return this.audioResp == null ? 0 : audioResp.getId();
    }

    @Override
    public String getVideoUrl() {
        // Returns null when no video payload is set.
        return videoResp == null ? null : videoResp.getFileName();
    }

    @Override public int hashCode() {
        return super.hashCode();
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        // After the identity check, an item with no positive video id equals nothing but itself,
        // so non-video items are compared by identity only.
        long videoId = getVideoResId();
        if (videoId <= 0) {
            return false;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        TimelineItemResp that = (TimelineItemResp) other;
        // Two items with video id 5 are equal even if their other fields differ.
        return getVideoResId() == that.getVideoResId();
    }

    public int getRecommendSource() {
        return recommendSource;
    }

    public void setRecommendSource(int recommendSource) {
        this.recommendSource = recommendSource;
    }

    public int getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(int type) {
        this.recommendType = type;
    }

    public long getRecommendTime() {
        return recommendTime;
    }

    public void setRecommendTime(long recommendTime) {
        this.recommendTime = recommendTime;
    }

    public DataAdResp getThirdAdvBeanAssembleResp() {
        return thirdAdvBeanAssembleResp;
    }

    public void setThirdAdvBeanAssembleResp(DataAdResp thirdAdvBeanAssembleResp) {
        this.thirdAdvBeanAssembleResp = thirdAdvBeanAssembleResp;
    }
}
