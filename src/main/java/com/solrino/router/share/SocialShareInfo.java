/*
 * Carries everything one social share needs: a SocialShareScene, a SocialShareReporter for
 * logging, optional report, short-link and pull-black beans, and a SocialShareMob callback.
 * Instances come only from Builder.create followed by chained setters and build. The private
 * constructor spreads the builder's strings over the scene builder's setters and the reporter's
 * setters. Title and description are cut to 100 characters. Each report setter replaces the report
 * bean, so setReporterId only has an effect when it comes after one of them.
 */
package com.solrino.router.share;

import com.solrino.data.common.DataReportBean;
import com.solrino.data.share.DataPullBlackBean;
import com.solrino.data.share.DataShorLinkBean;
import com.solrino.share.SocialShareScene;

import java.io.Serializable;

import account.ServiceHub;
import social.SocialShareMob;
import social.SocialShareReporter;

public class SocialShareInfo implements Serializable {
    private SocialShareScene mShareScene;
    private SocialShareReporter mLogReporter;
    private DataReportBean mReportBean;

    private DataShorLinkBean mShorLinkBean;
    private DataPullBlackBean mPullBlackBean;
    private SocialShareMob mCallback;

    private SocialShareInfo(Builder builder) {
        // Builder fields reach the scene by position in this chain and not by matching names. For
        // example, fromPage fills setUrlWB2, tag fills setUrlWxTime2 and sceneParam fills
        // setImagePath2. Title, description, subType and linkType together form the content.
        mShareScene = SocialShareScene.Builder.create(builder.sceneType, builder.bizType)
                .setContent(builder.title, builder.description, builder.subType, builder.linkType)
                .setUrlWB2(builder.fromPage)
                .setUrlWX2(builder.toPage)
                .setUrlWxTime2(builder.tag)
                .setUrlQQ2(builder.coverUrl)
                .setUrlQZone2(builder.extraParam)
                .setDescWB(builder.channel)
                .setDescWx2(builder.content)
                .setDescWxTime2(builder.source)
                .setDescQQ2(builder.roomParam)
                .setDescQZone2(builder.userParam)
                .setImagePath2(builder.sceneParam)
                .setMiniProgramId2(builder.roomName)
                .setMiniProgramPath2(builder.subtitle)
                .setMiniProgramUrl2(builder.secondaryTitle)
                .setWeiBoTitle(builder.roomTag)
                .setWeiBoThumbnail(builder.bgUrl)
                .setCardUrl2(builder.callbackUrl)
                .setLinkUrl2(builder.extraData)
                .build();
        // The reporter gets name as the share type, url as the source, liveId as the content id,
        // ownerId as the room status and status as the screenshot-share value. Unset values fall
        // back to the defaults "-1" for ownerId and "0" for status.
        mLogReporter = new SocialShareReporter();
        mLogReporter.setShareType(builder.name);
        mLogReporter.setSource(builder.url);
        mLogReporter.setContentId(builder.liveId);
        mLogReporter.setRoomStatus(builder.ownerId);
        mLogReporter.setScreenShotShare(builder.status);
        mReportBean = builder.reportBean;
        mShorLinkBean = builder.shortLinkBean;
        mPullBlackBean = builder.pullBlackBean;
        // A fresh callback object is made per instance and is replaced only through setCallback.
        mCallback = new SocialShareMob();
    }

    public SocialShareReporter getLogReporter() {
        return mLogReporter;
    }

    public DataPullBlackBean getPullBlackBean() {
        return mPullBlackBean;
    }

    public DataReportBean getReportBean() {
        return mReportBean;
    }

    public SocialShareScene getShareScene() {
        return mShareScene;
    }

    public DataShorLinkBean getShorLinkBean() {
        return mShorLinkBean;
    }

    public SocialShareMob getCallback() {
        return mCallback;
    }

    public void setShareType(int shareType) {
        // This changes the type on the scene that was already built, so it applies after build as
        // well.
        getShareScene().setType(shareType);
    }

    public void setCallback(SocialShareMob callback) {
        mCallback = callback;
    }

    @Override
    public String toString() {
        // The callback is left out of this string.
        return "UxSocialShareInfo{" +
                "mShareScene=" + mShareScene +
                ", mLogReporter=" + mLogReporter +
                ", mReportBean=" + mReportBean +
                ", mShorLinkBean=" + mShorLinkBean +
                ", mPullBlackBean=" + mPullBlackBean +
                '}';
    }

    public static final class Builder {

        /**
         * This limit is applied only in setTitle and setDescription.
         */
        private static final int MAX_LENGTH = 100;

        private int bizType;
        private String name;
        private String url;
        /**
         * The constructor always overwrites this default, for example create(…, 42L) stores "42".
         * Only setLiveId can change it afterwards.
         */
        private String liveId = "-1";
        private String ownerId = "-1";
        private String status = "0";
        private String roomName;
        private String subtitle;
        private String secondaryTitle;
        private String roomTag;
        private String bgUrl;
        private String callbackUrl;
        private String extraData;
        private String channel;
        private String title;
        private String description;
        private int sceneType;
        private String subType;
        private String coverUrl;
        private String extraParam;
        private String fromPage;
        private String content;
        private String source;
        private String roomParam;
        private String userParam;
        private String toPage;
        private String tag;
        private String linkType;
        private String remark;
        private String sceneParam;

        private DataReportBean reportBean;
        private DataShorLinkBean shortLinkBean;
        private DataPullBlackBean pullBlackBean;

        /**
         * The constructor is private, so create is the only entry point and it fixes bizType,
         * name, url and liveId.
         */
        private Builder(int bizType, String name, String url, long liveId) {
            this.bizType = bizType;
            this.name = name;
            this.url = url;
            this.liveId = String.valueOf(liveId);
        }

        public static final Builder create(int bizType, String name, String url, long liveId) {
            return new Builder(bizType, name, url, liveId);
        }

        /**
         * Every build call makes a new info with its own reporter and callback, using the
         * builder's current fields.
         */
        public SocialShareInfo build() {
            return new SocialShareInfo(this);
        }

        public Builder setCallbackUrl(String callbackUrl) {
            this.callbackUrl = callbackUrl;
            return this;
        }

        public Builder setRoomParam(String roomParam) {
            this.roomParam = roomParam;
            return this;
        }

        public Builder setUserParam(String userParam) {
            this.userParam = userParam;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        /**
         * setTitle.
         *
         * @param title title
         * @return builder
         */
        public Builder setTitle(String title) {
            // A null title stays null. A 150-character title keeps its first 100 characters, and
            // one of 100 or fewer is stored as given.
            if (title != null && title.length() > MAX_LENGTH) {
                this.title = title.substring(0, MAX_LENGTH);
            } else {
                this.title = title;
            }
            return this;
        }

        public Builder setSceneParam(String sceneParam) {
            this.sceneParam = sceneParam;
            return this;
        }

        public Builder setExtraData(String extraData) {
            this.extraData = extraData;
            return this;
        }

        /**
         * @param liveId the liveId
         * @return Builder
         */
        public Builder setLiveId(String liveId) {
            this.liveId = liveId;
            return this;
        }

        /**
         * @param status the status
         * @return Builder
         */
        public Builder setStatus(String status) {
            this.status = status;
            return this;
        }

        /**
         * @param ownerId the ownerId
         * @return Builder
         */
        public Builder setOwnerId(String ownerId) {
            this.ownerId = ownerId;
            return this;
        }

        public Builder setRoomName(String roomName) {
            this.roomName = roomName;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setSecondaryTitle(String secondaryTitle) {
            this.secondaryTitle = secondaryTitle;
            return this;
        }

        /**
         * 设置拉黑举报信息
         *
         * @param roomId the roomId
         * @param blackUid the blackUid
         * @param pullUid the pullUid
         * @param blackNickName the blackNickName
         * @param requestPage the requestPage
         * @param behaviorPage the behaviorPage
         * @return Builder
         */
        public Builder setPullBlackBean(Long roomId, long blackUid, long pullUid,
                                        String blackNickName, String requestPage, String behaviorPage) {
            // Each call replaces any earlier pull-black bean. The boxed roomId is passed on as
            // given.
            pullBlackBean = new DataPullBlackBean();
            pullBlackBean.setRoomId(roomId);
            pullBlackBean.setBlackUid(blackUid);
            pullBlackBean.setPullUid(pullUid);
            pullBlackBean.setBlackNickName(blackNickName);
            pullBlackBean.setRequestPage(requestPage);
            pullBlackBean.setBehaviorPage(behaviorPage);
            return this;
        }

        public Builder setReportIds(long bizType, long publisherId, long contentId, long subContentId) {
            // The account id is read from the service hub at call time. Any report bean set
            // earlier is discarded.
            reportBean = new DataReportBean(ServiceHub.getInstance().getAccountService().getAccountId());
            reportBean.setBizType(bizType);
            reportBean.setPublisherId(publisherId);
            reportBean.setContentId(contentId);
            reportBean.setSubContentId(subContentId);
            return this;
        }

        public Builder setReportContent(long bizType, long publisherId, long contentId, String content) {
            reportBean = new DataReportBean(ServiceHub.getInstance().getAccountService().getAccountId());
            reportBean.setBizType(bizType);
            // Unlike setReportIds, this stores publisherId as the content id and contentId as the
            // sub-content id, and sets no publisher id.
            reportBean.setContentId(publisherId);
            reportBean.setSubContentId(contentId);
            reportBean.setContent(content);
            return this;
        }

        public Builder setReportCover(long bizType, long publisherId, String content, String cover) {
            reportBean = new DataReportBean(ServiceHub.getInstance().getAccountService().getAccountId());
            reportBean.setBizType(bizType);
            // Here too, publisherId is stored as the content id. The cover string is kept
            // alongside the content text.
            reportBean.setContentId(publisherId);
            reportBean.setContent(content);
            reportBean.setCover(cover);
            return this;
        }

        public Builder setSceneType(int sceneType) {
            this.sceneType = sceneType;
            return this;
        }

        public Builder setShortLinkBean(DataShorLinkBean shortLinkBean) {
            this.shortLinkBean = shortLinkBean;
            return this;
        }

        public Builder setLinkType(String linkType) {
            this.linkType = linkType;
            return this;
        }

        /**
         * setDescription.
         *
         * @param description description
         * @return builder
         */
        public Builder setDescription(String description) {
            // This applies the same 100-character cut as setTitle: null stays null and longer text
            // is truncated.
            if (description != null && description.length() > MAX_LENGTH) {
                this.description = description.substring(0, MAX_LENGTH);
            } else {
                this.description = description;
            }
            return this;
        }

        public Builder setReporterId(long reporterId) {
            // This does nothing unless setReportIds, setReportContent or setReportCover ran
            // earlier. A later report setter replaces the bean and loses this id.
            if (reportBean != null) {
                reportBean.setReporterId(reporterId);
            }
            return this;
        }

        public Builder setSubType(String subType) {
            this.subType = subType;
            return this;
        }

        public Builder setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
            return this;
        }

        public Builder setExtraParam(String extraParam) {
            this.extraParam = extraParam;
            return this;
        }

        public Builder setFromPage(String fromPage) {
            this.fromPage = fromPage;
            return this;
        }

        public Builder setToPage(String toPage) {
            this.toPage = toPage;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setRemark(String remark) {
            this.remark = remark;
            return this;
        }

        public Builder setBgUrl(String bgUrl) {
            this.bgUrl = bgUrl;
            return this;
        }

        public Builder setRoomTag(String roomTag) {
            this.roomTag = roomTag;
            return this;
        }
    }
}
