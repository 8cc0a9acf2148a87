package com.solrino.group.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.collection.ArrayMap;

import app.feed.FeedPageType;
import app.log.AppLogger;
import account.ServiceHub;
import chat.TimelineNavigator;
import noble.GroupDetailState;
import group.pages.GroupPageNames;

import com.solrino.collect.comment.reply.CommentReplyActivity;
import com.solrino.collect.dynamic.comment.CommentActivity;
import com.solrino.collect.yocamediaplayer.transition.TransitionManager;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.data.chat.DataChatRoomResp;
import com.solrino.data.im.DataImgTxtResp;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.data.video.DataLocalBlackScene;
import com.solrino.group.R;
import com.solrino.group.anim.GroupAnimHelper;
import com.solrino.group.create.CreateGroupActivity;
import com.solrino.group.groupactivity.GroupPartyDetailActivity;
import com.solrino.group.groupdetail.GroupDetailsActivity;
import com.solrino.group.groupdetail.introduce.contributor.ContributorListActvity;
import com.solrino.group.labelDetail.LabelDetailActivity;
import com.solrino.group.lottery.LotteryZoneActivity;
import com.solrino.group.mine.MyGroupActivity;
import com.solrino.group.more.GroupListActivity;
import com.solrino.group.more.GroupMoreActivity;
import com.solrino.group.topic.TopicActivity;
import com.solrino.group.topic.TopicSquareActivity;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.unitydata.DynamicModel;
import com.solrino.unitydata.TimelineItemResp;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import static app.feed.FeedPageType.DYNAMIC;
import static app.feed.FeedPageType.DYNAMIC_TAG;
import static app.feed.FeedPageType.GROUP_DETAILS_DYNAMIC_HOT;
import static app.feed.FeedPageType.GROUP_DETAILS_DYNAMIC_NEW;
import static app.feed.FeedPageType.MINE;
import static app.feed.FeedPageType.ONLINE_BROWSER;
import static app.feed.FeedPageType.ONLINE_COMMENT;
import static app.feed.FeedPageType.ONLINE_LIKE;
import static app.feed.FeedPageType.SUBJECT;
import static app.feed.FeedPageType.USER_INFO;

/**
 * Routes group deep-link hosts and timeline item taps to the group, topic and comment screens.
 */
public class GroupSchemeHandler implements TimelineNavigator {

    private final String titleKey = "title";
    //配置全局的Scheme跳转
    private final ArrayMap<String, Boolean> schemes = new ArrayMap<>(16);

    /**
     * Every host that handleScheme dispatches on is registered here. A host handled there but
     * missing here still opens its page, but handleScheme reports false and isSchemeExist rejects
     * it.
     */
    public GroupSchemeHandler() {
        schemes.put(GroupPageNames.groupHomepage, true);
        schemes.put(GroupPageNames.comment, true);
        schemes.put(GroupPageNames.groupActivityDetail, true);
        schemes.put(GroupPageNames.createGroup, true);
        schemes.put(GroupPageNames.ipContributor, true);
        schemes.put(GroupPageNames.tagIntegrate, true);
        schemes.put(GroupPageNames.myGroupList, true);
        schemes.put(GroupPageNames.othersGroupList, true);
        schemes.put("grouplist", true);
        schemes.put(GroupPageNames.topicSquare, true);
        schemes.put(GroupPageNames.topicDetailPage, true);
        schemes.put("groupCenter", true);
        schemes.put("groupAllList", true);
        schemes.put("dynamicLotteryPartition", true);
    }

    /**
     * Maps the feed page to the FROM_TYPE_KEY code. A null page, or one not listed, gives 1. For
     * DYNAMIC_TAG, tabTypeId 0 gives 6 and any other value gives 7. The live-room caller passes
     * headPosition as tabTypeId.
     */
    private int getFromTypeCode(FeedPageType feedPageType, int tabTypeId) {
        int fromType = 1;
        if (feedPageType == null) {
            return fromType;
        }

        if (feedPageType == DYNAMIC) {
            fromType = 5;
        } else if (feedPageType == MINE || feedPageType == USER_INFO) {
            fromType = 8;
        } else if (feedPageType == DYNAMIC_TAG) {
            if (tabTypeId == 0) {
                fromType = 6;
            } else {
                fromType = 7;
            }
        } else if (feedPageType == SUBJECT) {
            fromType = 29;
        } else if (feedPageType == GROUP_DETAILS_DYNAMIC_HOT) {
            fromType = 30;
        } else if (feedPageType == GROUP_DETAILS_DYNAMIC_NEW) {
            fromType = 31;
        } else if (feedPageType == ONLINE_LIKE) {
            fromType = 33;
        } else if (feedPageType == ONLINE_BROWSER) {
            fromType = 32;
        } else if (feedPageType == ONLINE_COMMENT) {
            fromType = 34;
        }

        return fromType;
    }

    /**
     * This reads the shared GroupDetailState, not the feed type passed by the caller. It returns
     * 39 while the state page type is GROUP_DETAILS_DYNAMIC_NEW, and 38 otherwise, including for
     * the hot feed.
     */
    private int getGroupDetailsScene() {
        return GroupDetailState.defaultType == GROUP_DETAILS_DYNAMIC_NEW ? 39 : 38;
    }

    /**
     * Fills a bundle and opens the page for the item's type. Video is checked first, then type 1,
     * 23, image-text, audio, chat and 8. Any other type builds the bundle and opens nothing.
     * timelineItemResp must not be null.
     */
    @Override
    public void openTimelineWithView(Activity activity, TimelineItemResp timelineItemResp,
                                     long sourceSubType,
                                     FeedPageType feedPageType, int tabTypeId,
                                     int headPosition, int feedsType,
                                     boolean isCommentAreaClick, View view) {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("timeline_item_resp", timelineItemResp);
        mBundle.putBoolean("isCommentIconClick", isCommentAreaClick);
        // Holds the author uid only when an idol published the item; otherwise it is 0.
        mBundle.putLong("idouId",
                        timelineItemResp.getIsIdolPublish() ? timelineItemResp.getAuthorUid() : 0);
        mBundle.putLong("sourceSubtype", sourceSubType);
        DynamicModel dynamicModel = timelineItemResp.getDynamicModel();

        if (dynamicModel != null) {
            mBundle.putSerializable("groupInfo", dynamicModel.getGroupResp());
        }

        if (timelineItemResp.isItemTypeVideo()) {
            DataLogin videoUserInfo = timelineItemResp.getVideoResp().getUserResp();
            mBundle.putSerializable("regimentMsg", videoUserInfo);

            long bizeUserId = timelineItemResp.getAuthorUid();

            // If the author uid is not positive, the video user's uid is used instead, when that
            // user is present.
            if (bizeUserId <= 0 && videoUserInfo != null) {
                bizeUserId = videoUserInfo.getUid();
            }

            openVideoComment(activity, timelineItemResp, mBundle, bizeUserId, feedsType,
                             feedPageType, headPosition, tabTypeId);

        } else if (timelineItemResp.getItemType() == 1) {
            DataLiveRoomInfo liveRoomResp = timelineItemResp.getRoomResp();
            long rid = 0;
            if (liveRoomResp != null) {
                rid = liveRoomResp.getRoomId();
            }
            mBundle.putLong("extraId", rid);
            // headPosition, not tabTypeId, picks between codes 6 and 7 here.
            mBundle.putInt("FROM_TYPE_KEY",
                           getFromTypeCode(feedPageType, headPosition));

            // Without room data nothing opens. The extraId of 0 set above is discarded with the
            // bundle.
            if (liveRoomResp == null) {
                //直播间数据异常
                return;
            }

            if (liveRoomResp.getUserResp() != null) {
                mBundle.putSerializable("regimentMsg",
                                        liveRoomResp.getUserResp());
            }

            CommentActivity.launchCommentSimple(activity, 5, timelineItemResp.getAuthorUid(),
                                                liveRoomResp.getId(), timelineItemResp.getItemType(),
                                                timelineItemResp.getRealId(), timelineItemResp.getItemType(),
                                                1, activity.getString(R.string.star_detail),
                                                feedsType, mBundle);
        } else if (timelineItemResp.getItemType() == 23) {

            ChaptersBean chaptersBean = timelineItemResp.getChapterResp();
            if (null == chaptersBean) {
                return;
            }

            long eid = chaptersBean.getChapterId();
            // A chapter opens only when both the chapter and its user are present, because the
            // user's uid is the author argument.
            if (chaptersBean.getUserResp() == null) {
                //小说数据异常
                return;
            }

            mBundle.putLong("extraId", eid);
            mBundle.putSerializable("regimentMsg", chaptersBean.getUserResp());

            CommentActivity.launchCommentSimple(activity, 1, chaptersBean.getUserResp().getUid(),
                                                chaptersBean.getChapterId(), timelineItemResp.getItemType(),
                                                eid, timelineItemResp.getItemType(),
                                                1, activity.getString(R.string.tv_video_detail_title),
                                                feedsType, mBundle);
        } else if (timelineItemResp.isItemTypeImgtxt()) {
            DataImgTxtResp imgTxtResp = timelineItemResp.getImgTxtResp();
            if (imgTxtResp == null) {
                //图片文本数据异常
                return;
            }

            mBundle.putLong("extraId", imgTxtResp.getId());

            if (imgTxtResp.getUserResp() != null) {
                mBundle.putSerializable("regimentMsg", imgTxtResp.getUserResp());
            }

            // The view is passed on for the transition. It is null when called through
            // openTimelineItemDefault.
            CommentActivity.openCommentWithTransition(timelineItemResp,activity, 10,
                                                imgTxtResp.getUid(), imgTxtResp.getId(),
                                                timelineItemResp.getItemType(),
                                                imgTxtResp.getId(), timelineItemResp.getItemType(),
                                                1, activity.getString(R.string.tv_image_detail_title),
                                                feedsType, mBundle,view);
        } else if (timelineItemResp.isItemTypeAudio()) {
            // Audio items are handed whole to the audio module with the original arguments. The
            // bundle built above is not used.
            ServiceHub.getInstance().getAudioModuleService().openTimelineItem(activity, timelineItemResp, sourceSubType,
                    feedPageType, tabTypeId, headPosition, feedsType, isCommentAreaClick);
            return;
        } else if (timelineItemResp.isItemTypeChat()) {

            DataChatRoomResp chatRoomResp = timelineItemResp.getChatRoomResp();
            if (null == chatRoomResp) {
                return;
            }

            mBundle.putLong("extraId", chatRoomResp.getId());

            if (chatRoomResp.getUserResp() != null) {
                mBundle.putSerializable("regimentMsg", chatRoomResp.getUserResp());
            }

            CommentActivity.launchCommentSimple(activity, 11, chatRoomResp.getUid(),
                                                chatRoomResp.getId(), timelineItemResp.getItemType(),
                                                chatRoomResp.getId(), timelineItemResp.getItemType(),
                                                1, activity.getString(R.string.tv_image_detail_title),
                                                feedsType, mBundle);
        } else if (timelineItemResp.getItemType() == 8) {
            DataNovelDetailWithUserInfo novelResp = timelineItemResp.getNovelResp();
            if (novelResp == null) {
                //小说数据异常
                return;
            }

            long nid = novelResp.getNovelId();
            // A novel opens only with a user, because the user's uid is the author argument.
            if (novelResp.getUserResp() == null) {
                //无上游信息
                return;
            }

            mBundle.putLong("extraId", nid);
            mBundle.putSerializable("regimentMsg", novelResp.getUserResp());

            CommentActivity.launchCommentSimple(activity, 12, novelResp.getUserResp().getUid(),
                                                novelResp.getNovelId(), timelineItemResp.getItemType(),
                                                nid, timelineItemResp.getItemType(), 1,
                                                activity.getString(R.string.tv_video_detail_title),
                                                feedsType, mBundle);

        }

    }

    private boolean isGroupDetailsDynamic(FeedPageType feedPageType) {
        return feedPageType == GROUP_DETAILS_DYNAMIC_HOT ||
                feedPageType == GROUP_DETAILS_DYNAMIC_NEW;
    }

    /**
     * 打开视频评论
     *
     * @param timelineItemResp 数据实体
     * @param mBundle          参数Bundle
     * @param bizeUserId       上游用户id
     * @param feedsType        来源页面
     */
    private void openVideoComment(Activity context, TimelineItemResp timelineItemResp,
                                  Bundle mBundle, long bizeUserId,
                                  int feedsType, FeedPageType feedPageType,
                                  int headPosition, int tagId) {
        // The video path always sends 2 as FROM_TYPE_KEY, whatever the feed page is. The feed page
        // instead selects the scene below.
        mBundle.putInt("FROM_TYPE_KEY", 2);
        mBundle.putInt("BIZE_TYPE_KEY", timelineItemResp.getItemType());
        mBundle.putSerializable("VIDEO_INFO_KEY", timelineItemResp);

        // These scenes follow getFromTypeCode with two differences. Both group-details feeds use
        // getGroupDetailsScene (38 or 39) instead of 30 and 31. MINE and USER_INFO also record the
        // item user's id as blackAssociatedId. A null or unlisted page keeps scene 1 and id 0.
        int scene = 1;
        long blackAssociatedId = 0;
        if (feedPageType != null) {
            if (feedPageType == DYNAMIC) {
                scene = 5;
            } else if (feedPageType == MINE || feedPageType == USER_INFO) {
                scene = 8;
                DataLogin userResp = timelineItemResp.getUserRespFromChild();
                if (userResp != null) {
                    blackAssociatedId = userResp.getId();
                }
            } else if (feedPageType == DYNAMIC_TAG) {
                if (headPosition == 0) {
                    scene = 6;
                } else {
                    scene = 7;
                }
            } else if (feedPageType == SUBJECT) {
                scene = 29;
            } else if (feedPageType == GROUP_DETAILS_DYNAMIC_HOT) {
                scene = getGroupDetailsScene();
            } else if (feedPageType == GROUP_DETAILS_DYNAMIC_NEW) {
                scene = getGroupDetailsScene();
            } else if (feedPageType == ONLINE_LIKE) {
                scene = 33;
            } else if (feedPageType == ONLINE_BROWSER) {
                scene = 32;
            } else if (feedPageType == ONLINE_COMMENT) {
                scene = 34;
            }
        }

        // tagId holds the tabTypeId passed by openTimelineWithView, while headPosition picks scene
        // 6 or 7.
        DataLocalBlackScene.Builder areaBuild = DataLocalBlackScene.Builder.with()
                                                       .setBlackAssociatedId(blackAssociatedId)
                                                       .setPageNo(1)
                                                       .setScene(scene)
                                                       .setTagId(tagId);
        // Only group-details feeds carry the activity id from the shared GroupDetailState.
        if (isGroupDetailsDynamic(feedPageType)) {
            areaBuild.setActivityId(GroupDetailState.activityId);
        }

        mBundle.putSerializable("dataLocalBlackScene", areaBuild.build());

        // Transition info left by an earlier launch is reset, because this page opens with its own
        // explicit in and out animations.
        TransitionManager.getInstance().setTransitionInfo(null, 0);
        CommentActivity.launchCommentPlain(context, 3, bizeUserId, timelineItemResp.getRealId(),
                                           timelineItemResp.getItemType(), timelineItemResp.getRealId(),
                                           timelineItemResp.getItemType(), 1,
                                           context.getString(R.string.tv_video_detail_title), feedsType, mBundle,
                                           true, R.anim.anim_comment_activity_in_at_video_detail,
                                           R.anim.anim_comment_activity_out_at_video_detail);
    }

    @Override
    public void openTimelineItemDefault(Activity activity, TimelineItemResp timelineItemResp,
                                        long sourceSubtype, FeedPageType feedPageType,
                                        int tabTypeId, int headPosition, int feedsType,
                                        boolean isCommentAreaClick) {
        // Same as openTimelineWithView, with no view, so image-text opens without a source view
        // for its transition.
        openTimelineWithView(activity, timelineItemResp, sourceSubtype, feedPageType, tabTypeId,
                headPosition, feedsType, isCommentAreaClick, null);
    }

    @Override
    public void openTimelineDetail(Activity activity, TimelineItemResp timelineItemResp,
                                   long sourceSubType, int tabId, boolean isCommentAreaClick) {
        // A null feed page gives from-type and scene 1. headPosition and feedsType are both 0.
        openTimelineItemDefault(activity, timelineItemResp, sourceSubType, null, tabId, 0, 0,
                isCommentAreaClick);
    }

    @Override
    public void openTimelineEditor(Context context) {
        GroupMoreActivity.launch(context);
    }

    @Override
    public void openTimelineComments(Context context, long commentId, int postId) {
        GroupPartyDetailActivity.launch(context, commentId, postId);
    }

    @Override
    public void openTimelineProfile(Context context, long uid, boolean isSelfCenter) {
        MyGroupActivity.open(context, uid, 0, isSelfCenter);
    }

    @Override
    public void openTimelineTab(Context context, int groupId) {
        GroupDetailsActivity.startWithGroupId(context, groupId);
    }

    @Override
    public void openTimelineFilter(Context context, int tab_type, int sort_id, int group_id) {
        GroupDetailsActivity.startWithTabAndSort(context, tab_type, sort_id, group_id);
    }

    @Override
    public void openTimelineBundle(Context context, int group_id, Bundle bundle) {
        GroupDetailsActivity.startWithArgs(context, group_id, bundle);
    }

    @Override
    public void openTimelineSettings(Context context, int type) {
        LabelDetailActivity.launchWithType(context, type, 0);
    }

    @Override
    public void openTimelineHome(Context context) {
        TopicSquareActivity.Starter.start(context);
    }

    @Override
    public void openTimelineLikes(Context context, long topicId, int groupId) {
        TopicActivity.Companion.start(context, topicId, groupId);
    }

    @Override
    public void openTimelineShare(Context context, String groupName, Bitmap groupAvatar, int groupId, View view) {
        if (!TextUtils.isEmpty(groupName)) {
            GroupAnimHelper.getInstance().setGroupName(groupName);
        }
        if (groupAvatar != null) {
            GroupAnimHelper.getInstance().setGroupAvatar(groupAvatar);
        }

        GroupDetailsActivity.startWithTransition(context, groupId, view);
    }

    @Override
    public void openTimelineMenu(Context context, int groupId, View view) {
        GroupDetailsActivity.startWithTransition(context, groupId, view);
    }

    @Override
    public void openTimelineReply(Activity context, long commentId, long replyId, int bizType,
                                  int bizId) {
        CommentReplyActivity.startWithBizType(context, commentId, replyId, bizType, bizId);
    }

    /**
     * After this, isSchemeExist returns false for every host. handleScheme still opens pages but
     * returns false.
     */
    @Override
    public void release() {
        schemes.clear();
    }

    /**
     * True only for a registered host. An empty map, such as after release(), gives false.
     */
    @Override
    public boolean isSchemeExist(String key) {
        if (schemes != null && schemes.size() > 0) {

            if (!schemes.containsKey(key)) {
                return false;
            }

        } else {
            return false;
        }

        return true;
    }

    /**
     * 处理评论页的Scheme跳转
     */
    private void handleCommentScheme(Uri uri, Context context) throws UnsupportedEncodingException {

        String pageType = uri.getQueryParameter("pageType");
        String extraId = uri.getQueryParameter("extraId");
        String authorUid = uri.getQueryParameter("authorUid");
        String rootId = uri.getQueryParameter("rootId");
        String rootType = uri.getQueryParameter("rootType");
        String parentId = uri.getQueryParameter("parentId");
        String parentType = uri.getQueryParameter("parentType");
        String type = uri.getQueryParameter("type");
        String title = uri.getQueryParameter("title");
        String defaultTitle = context.getString(R.string.tv_video_detail_title);
        String finalTitle = title;
        if (!TextUtils.isEmpty(uri.getQueryParameter("title"))) {
            finalTitle = URLDecoder.decode(title, "UTF-8");
        } else {
            finalTitle = defaultTitle;
        }

        Bundle bundle = new Bundle();
        bundle.putLong("extraId", !TextUtils.isEmpty(extraId) ? Long.parseLong(extraId) : 0);
        try {
            CommentActivity.launchCommentSimple((Activity) context, Integer.parseInt(pageType), Long.parseLong(authorUid), Long.parseLong(rootId), Integer.parseInt(rootType), Long.parseLong(parentId), Integer.parseInt(parentType),
                    Integer.parseInt(type), finalTitle, 0, bundle);
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.common(GroupSchemeHandler.class.getSimpleName(), e.getMessage());
        }
    }

    /**
     * 群组分类列表页跳转
     */
    private void handleGroupListScheme(Context context, Uri uri) {
        String group_type = uri.getQueryParameter("group_type");
        String classification_name = uri.getQueryParameter("classification_name");
        String classification_id = uri.getQueryParameter("classification_id");
        String group_id = uri.getQueryParameter("group_id");
        long classificationId = 0;
        if (!TextUtils.isEmpty(classification_id)) {
            classificationId = Long.parseLong(classification_id);
        }
        int groupId = 0;
        if (!TextUtils.isEmpty(group_id)) {
            groupId = Integer.parseInt(group_id);
        }
        int groupType = 0;
        if (!TextUtils.isEmpty(group_type)) {
            groupType = Integer.parseInt(group_type);
        }
        GroupListActivity.start(context, groupType, classificationId, groupId, classification_name);
    }

    /**
     * 看IP的贡献者列表页跳转
     */
    private void handleContributorScheme(Uri uri, Context context) {
        String ipIdStr = uri.getQueryParameter("ip_id");
        int ipId = 0;
        if (!TextUtils.isEmpty(ipIdStr)) {
            ipId = Integer.parseInt(ipIdStr);
        }

        String contributorTypeStr = uri.getQueryParameter("contribution_type");
        int contributorType = 1;
        if (!TextUtils.isEmpty(contributorTypeStr)) {
            contributorType = Integer.parseInt(contributorTypeStr);
        }
        String ipName = uri.getQueryParameter("ip_name");
        ContributorListActvity.start(context, contributorType, ipId, ipName);
    }

    /**
     * The page is opened before the host is checked against the registered hosts. The return value
     * only says whether the host is registered, since isSuccess is never changed. Parse errors
     * throw NumberFormatException to the caller in every branch except comment and topic detail.
     */
    @Override
    public boolean handleScheme(Uri uri, String host, Context context, String scheme)
            throws UnsupportedEncodingException {
        boolean isSuccess = true;

        if (TextUtils.equals(host, GroupPageNames.groupHomepage)) {
            String groupId = uri.getQueryParameter("group_id");
            String tabId = uri.getQueryParameter("tab_id");
            if (!TextUtils.isEmpty(groupId)) {
                // Nothing opens without group_id. A missing tab_id opens tab 0.
                GroupDetailsActivity.startWithTabType(context, Integer.parseInt(groupId), TextUtils.isEmpty(tabId) ? 0 : Integer.parseInt(tabId));
            }

        } else if (TextUtils.equals(host, GroupPageNames.comment)) {
            handleCommentScheme(uri, context);
        } else if (TextUtils.equals(host, GroupPageNames.groupActivityDetail)) {
            String topicId = uri.getQueryParameter("activity_id");
            String groupId = uri.getQueryParameter("group_id");
            // Both activity_id and group_id are required. A missing one makes the parse throw.
            GroupPartyDetailActivity.launch(context, Long.parseLong(topicId), Integer.parseInt(groupId));
        } else if (TextUtils.equals(host, GroupPageNames.createGroup)) {
            CreateGroupActivity.launch(context);
        } else if (TextUtils.equals(host, GroupPageNames.ipContributor)) {
            handleContributorScheme(uri, context);
        } else if (TextUtils.equals(host, GroupPageNames.tagIntegrate)) {
            String tagId = uri.getQueryParameter("tag_id");
            // tag_id is used as the group id. It must be present, and only a positive value opens
            // the page.
            int groupId = Integer.parseInt(tagId);
            if (groupId > 0) {
                GroupDetailsActivity.startWithGroupId(context, groupId);
            }
        } else if (TextUtils.equals(host, GroupPageNames.myGroupList)) {
            String tabIndex = uri.getQueryParameter("tab_index");
            if (!TextUtils.isEmpty(tabIndex)) {
                int index = Integer.parseInt(tabIndex);
                // Without tab_index nothing opens. The list shown is the signed-in account's own.
                long uid = ServiceHub.getInstance().getAccountService().getAccountId();
                boolean isMine = true;
                MyGroupActivity.open(context, uid, index, isMine);
            }
        } else if (TextUtils.equals(host, GroupPageNames.othersGroupList)) {
            String uid = uri.getQueryParameter("uid");
            String tabIndex = uri.getQueryParameter("tab_index");
            // Both uid and tab_index must be present, or nothing opens.
            if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(tabIndex)) {
                MyGroupActivity.open(context, Long.parseLong(uid), Integer.parseInt(tabIndex), false);
            }
        } else if (TextUtils.equals(host, "grouplist")) {
            handleGroupListScheme(context, uri);
        } else if (TextUtils.equals(host, GroupPageNames.topicSquare)) {
            TopicSquareActivity.Starter.start(context);
        } else if (TextUtils.equals(host, GroupPageNames.topicDetailPage)) {
            String activityId = uri.getQueryParameter("activity_id");
            String groupIdStr = uri.getQueryParameter("group_id");
            int groupId = 0;
            long topicId = 0;
            // Both ids are parsed in one try. If activity_id is malformed, group_id is not parsed
            // either, and the page still opens with 0 for each unparsed id.
            try {
                if (!TextUtils.isEmpty(activityId)) {
                    topicId = Long.parseLong(activityId);
                }
                if (!TextUtils.isEmpty(groupIdStr)) {
                    groupId = Integer.parseInt(groupIdStr);
                }
            } catch (Exception e) {
                AppLogger.common(GroupPageNames.topicDetailPage, "scheme error " + e.getMessage() + ",activityIdStr:" + activityId + ",groupIdStr:" + groupIdStr);
            }
            TopicActivity.Companion.start(context, topicId, groupId);
        } else if (TextUtils.equals(host, "groupCenter")) {
            openTimelineEditor(context);
        } else if (TextUtils.equals(host, "groupAllList")) {
            String pageType = uri.getQueryParameter("pageType");
            if (!TextUtils.isEmpty(pageType)) {
                int index = Integer.parseInt(pageType);
            }
            TopicSquareActivity.Starter.start(context);
        } else if (TextUtils.equals(host, "dynamicLotteryPartition")) {
            String type = uri.getQueryParameter("type");
            // Without type the lottery zone does not open.
            if (!TextUtils.isEmpty(type)) {
                LotteryZoneActivity.launch(context, Integer.parseInt(type));
            }
        }

        // A null value means the host was never registered or release() has run; either way the
        // result is false.
        Boolean isStart = schemes.get(host);
        if (isStart == null || !isStart) {
            return false;
        }

        return isSuccess;
    }
}
