/*
 * Routes in-app navigation to video, anime, dubbing, playlet, lottery and publishing screens, both
 * from URI schemes and from direct ContentNavigator calls. handleScheme compares the scheme string
 * against fixed route keys, reads query parameters in a per-route helper and launches the matching
 * activity or ContainerActivity fragment. Its boolean result comes only from the schemes map
 * filled in the constructor, which isSchemeExist also reads and release empties. Many feed
 * launches first clear the shared TransitionManager and build a DataLocalBlackScene, passing it
 * through prepareBlackScene before BlackFeedActivityForSingle starts.
 */
package com.solrino.video.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import app.log.AppLogger;
import app.route.RouteKeys;
import chat.ContentNavigator;
import noble.TimelineBuilder;

import com.solrino.collect.publish.PublishParams;
import com.solrino.collect.publish.search.PublishSearchActivity;
import com.solrino.collect.yocamediaplayer.transition.TransitionManager;
import com.solrino.common.activity.ContainerActivity;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.im.DataImgTxtResp;
import com.solrino.data.party.DataPartyInfo;
import com.solrino.data.teenager.DataTeenagerMode;
import com.solrino.data.video.DataAnimeInfo;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.video.DataLocalBlackScene;
import com.solrino.sharedbox.video.PlayLetBlackSceneHelper;
import com.solrino.unitydata.DynamicModel;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.video.BlackFeedActivityForSingle;
import com.solrino.video.R;
import com.solrino.video.TopicDetailActivity;
import com.solrino.video.anime.detail.AnimeDetailFragment;
import com.solrino.video.material.MaterialVideoActivity;
import com.solrino.video.material.dubbing.MixingActivity;
import com.solrino.video.pia.activity.DubbingVideoPlayActivity;
import com.solrino.video.pia.activity.MaterialActivity;
import com.solrino.video.pia.activity.PiaHomeActivity;
import com.solrino.video.playlet.home.PlayletCategoryActivity;
import com.solrino.video.playlet.home.PlayletHomeActivity;
import com.solrino.video.preview.PreviewVideoActivity;
import com.solrino.video.publish.PublishDynamicActivity;
import com.solrino.video.publish.PublishVideoFragment;
import com.solrino.video.publish.lottery.CreateLotteryActivity;
import com.solrino.video.publish.lottery.detail.DetailLotteryActivity;
import com.solrino.video.youthplayer.YouthBlackFeedActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class VideoJumpHandler implements ContentNavigator {

    public static final String LOG_TAG = "VideoJumpService";
    /**
     * Acts as a set of supported scheme keys; only the keys matter, since every value stored is
     * true.
     */
    private final ArrayMap<String, Boolean> schemes;

    /**
     * Registers the sixteen scheme keys that handleScheme dispatches on. A key missing here makes
     * handleScheme return false even when its branch ran, and the two playlet keys are plain
     * literals that must match the incoming scheme exactly.
     */
    public VideoJumpHandler() {
        this.schemes = new ArrayMap<>(14);
        schemes.put(RouteKeys.SMALL_VIDEO, true);
        schemes.put(RouteKeys.TOPIC_DETAIL, true);
        schemes.put(RouteKeys.ANIME_DETAIL, true);
        schemes.put(RouteKeys.MATERIAL_VIDEO, true);
        schemes.put(RouteKeys.UPLOAD_PIA, true);
        schemes.put(RouteKeys.PIA_MATERIAL_LIST, true);
        schemes.put(RouteKeys.CREATE_PIA, true);
        schemes.put(RouteKeys.TOPIC_VIDEO, true);
        schemes.put(RouteKeys.SELECT_IMAGE_TO_PUBLISH, true);
        schemes.put(RouteKeys.SELECT_MATERIAL, true);
        schemes.put(RouteKeys.PUBLISH_IMAGE, true);
        schemes.put(RouteKeys.CREATE_LOTTERY, true);
        schemes.put(RouteKeys.LOTTERY_DETAIL, true);
        schemes.put(RouteKeys.SEARCH_TOPIC, true);
        schemes.put("playletHome", true);
        schemes.put("playletCategory", true);
    }

    /**
     * Opens the local video publish fragment with an empty video path and a from_where value of 2
     * in the fragment bundle.
     */
    private void openPublishVideo(Context mContext) {
        Intent intent = new Intent();
        Bundle data = new Bundle();
        data.putSerializable("local_video_path", "");
        data.putInt("from_where", 2);
        intent.putExtra("fragment_data", data);
        ContainerActivity.start(mContext, PublishVideoFragment.class, data);
    }

    /**
     * Needs at least one positive id among video_id and dramaId. A non-numeric value throws
     * NumberFormatException out of handleScheme, unlike the helpers that use parseLongOrDefault.
     * Example: ?video_id=123 gives videoId 123, dramaId 0, scenario 20 and tag 0, which passes the
     * check below.
     */
    private void handleSmallVideoScheme(Uri data, Context mContext) {
        String videoid = data.getQueryParameter("video_id");
        String dramaIdStr = data.getQueryParameter("dramaId");
        long videoId = 0;
        long dramaId = 0;
        if (!TextUtils.isEmpty(videoid)) {
            videoId = Long.parseLong(videoid);
        }
        if (!TextUtils.isEmpty(dramaIdStr)) {
            dramaId = Long.parseLong(dramaIdStr);
        }

        if (dramaId <= 0 && videoId <= 0) {
            AppLogger.videoInfo(LOG_TAG, "handleSmallVideoScheme id is 0");
            return;
        }

        String scene = data.getQueryParameter("scenario");
        String tagId = data.getQueryParameter("tagId");
        String blackAssociatedId = data.getQueryParameter("blackAssociatedId");
        String subType = data.getQueryParameter("subType");
        String keyword = data.getQueryParameter("keyword");
        int scenario = 20;
        long tag = 0L;
        long blackAssociated = 0L;

        int type = 0;

        if (!TextUtils.isEmpty(scene)) {
            scenario = Integer.parseInt(scene);
        }
        if (!TextUtils.isEmpty(tagId)) {
            tag = Long.parseLong(tagId);
        }

        if (!TextUtils.isEmpty(blackAssociatedId)) {
            blackAssociated = Long.parseLong(blackAssociatedId);
        }
        if (!TextUtils.isEmpty(subType)) {
            type = Integer.parseInt(subType);
        }

        // Clears any video controller and transition info left in the shared TransitionManager
        // before the feed is launched with page 1 and the parsed filters.
        TransitionManager.getInstance().setVideoController(null);
        TransitionManager.getInstance().setTransitionInfo(null, 0);
        BlackFeedActivityForSingle.launchFromLocalScene(
                mContext,
                -100,
                DataLocalBlackScene
                        .Builder.with()
                        .setBlackAssociatedId(blackAssociated)
                        .setKeyword(keyword)
                        .setPageNo(1)
                        .setScene(scenario)
                        .setTagId(tag)
                        .setVideoId(videoId)
                        .setSubType(type)
                        .setDramaId(dramaId)
                        .build()
        );
    }

    /**
     * Chooses one target by priority: contentid first, then materialId with optional themeId and
     * mode 2, then videoid with mode 1. If none is present nothing is launched, although
     * handleScheme still returns true; unparsable ids become 0 through parseLongOrDefault.
     */
    private void handleDubbingScheme(Uri data, Context mContext) {
        String contentid = data.getQueryParameter("contentid");
        String videoid = data.getQueryParameter("videoid");
        String materialId = data.getQueryParameter("materialId");
        data.getQueryParameter("showComment");
        if (!TextUtils.isEmpty(contentid)) {
            long contentId = parseLongOrDefault(contentid, 0);
            DubbingVideoPlayActivity.STARTER.launch(mContext, contentId, null, 0L, 1);
        } else if (!TextUtils.isEmpty(materialId)) {
            long materialIdLong = parseLongOrDefault(materialId, 0);
            long themeId = parseLongOrDefault(data.getQueryParameter("themeId"), 0);
            DubbingVideoPlayActivity.STARTER.launch(mContext, materialIdLong, null, themeId, 2);
        } else if (!TextUtils.isEmpty(videoid)) {
            long videoId = parseLongOrDefault(videoid, 0);
            DubbingVideoPlayActivity.STARTER.launch(mContext, videoId, null, 0L, 1);
        }
    }

    /**
     * Writes the group activity id into the PublishParams singleton before opening
     * PiaHomeActivity. It stores 0 when the parameter is absent, so an earlier id is overwritten,
     * and a non-numeric value throws NumberFormatException.
     */
    private void handleGroupActivityScheme(Uri data, Context mContext) {
        String groupActivityId = data.getQueryParameter("groupActivityId");
        long activityId = 0;
        if (!TextUtils.isEmpty(groupActivityId)) {
            activityId = Long.valueOf(groupActivityId).longValue();
        }
        PublishParams.getInstance().setSourceId(activityId);
        PiaHomeActivity.Companion.start(mContext);
    }

    /**
     * Returns defaultValue for null, empty or non-numeric input (for example "12a" yields 0), so
     * callers never see a parse exception.
     */
    private long parseLongOrDefault(String value, long defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * anime_id and anime_title are both required. A missing id makes Long.parseLong throw
     * NumberFormatException, and a missing title fails inside URLDecoder.decode, whose declared
     * UnsupportedEncodingException is what handleScheme passes on.
     */
    private void handleAnimeScheme(Uri data, Context mContext) throws UnsupportedEncodingException {
        String scheme = data.getQueryParameter("anime_id");

        long id = Long.parseLong(scheme);

        String encode1 = data.getQueryParameter("anime_title");
        String title = URLDecoder.decode(encode1, "UTF-8");
        Bundle bundle = new Bundle();
        bundle.putLong("anime_id", id);
        bundle.putString("anime_name", title);
        ContainerActivity.start(mContext, AnimeDetailFragment.class, bundle);
    }

    /**
     * Public and static so it can be used without an instance. The navigator methods here that
     * build a scene around a timeline item run it before launching the feed, while methods that
     * receive a ready scene do not.
     */
    public static void prepareBlackScene(TimelineItemResp detail, DataLocalBlackScene scene) {
        PlayLetBlackSceneHelper.addPlayLetVideoBlackScene(detail, scene);
    }

    /**
     * Launches mixing only when both material_id and topic_id are non-empty; otherwise nothing
     * happens and PublishParams is left unchanged.
     */
    private void handleMixingScheme(Uri data, Context mContext) {
        String materialId = data.getQueryParameter("material_id");
        String topicId = data.getQueryParameter("topic_id");
        if (!TextUtils.isEmpty(materialId)
                && !TextUtils.isEmpty(topicId)) {
            long materialIdLong = Long.parseLong(materialId);
            long topicIdLong = Long.parseLong(topicId);

            String groupActivityId = data.getQueryParameter("groupActivityId");
            long activityId = 0;
            if (!TextUtils.isEmpty(groupActivityId)) {
                activityId = Long.valueOf(groupActivityId).longValue();
            }

            PublishParams.getInstance().setSourceId(activityId);
            MixingActivity.launch(mContext, materialIdLong, topicIdLong);
        }
    }

    /**
     * material_id is required and is parsed before the source id is stored, so a missing or
     * invalid value throws before PublishParams changes.
     */
    private void handleMaterialScheme(Uri data, Context mContext) {
        String materialId = data.getQueryParameter("material_id");
        String groupActivityId = data.getQueryParameter("groupActivityId");
        long activityId = 0;
        if (!TextUtils.isEmpty(groupActivityId)) {
            activityId = Long.valueOf(groupActivityId).longValue();
        }

        long materialIdLong = Long.parseLong(materialId);
        PublishParams.getInstance().setSourceId(activityId);
        MaterialVideoActivity.launch(mContext, materialIdLong);
    }

    /**
     * Without topic_id nothing is launched and PublishParams is left untouched.
     */
    private void handleTopicMaterialScheme(Uri data, Context mContext) {
        String topicId = data.getQueryParameter("topic_id");
        if (!TextUtils.isEmpty(topicId)) {
            long topicIdLong = Long.parseLong(topicId);
            String groupActivityId = data.getQueryParameter("groupActivityId");
            long activityId = 0;
            if (!TextUtils.isEmpty(groupActivityId)) {
                activityId = Long.valueOf(groupActivityId).longValue();
            }
            PublishParams.getInstance().setSourceId(activityId);
            MaterialActivity.STARTER.launch(mContext, topicIdLong, "");
        }
    }

    private void handlePlayletCategoryScheme(Uri data, Context mContext) {
        if (data == null) {
            return;
        }
        long typeIdLong = 0;
        long indexIdLong = 0;
        // Any parse failure is swallowed and leaves zeros. Because typeId is parsed first, a bad
        // typeId also skips indexId, so ?typeId=x&indexId=5 launches with 0 and 0.
        try {
            String typeId = data.getQueryParameter("typeId");
            if (!TextUtils.isEmpty(typeId)) {
                typeIdLong = Long.parseLong(typeId);
            }
            String indexId = data.getQueryParameter("indexId");
            if (!TextUtils.isEmpty(indexId)) {
                indexIdLong = Long.parseLong(indexId);
            }
        } catch (Exception e) {
        }
        PlayletCategoryActivity.launch(mContext, typeIdLong, indexIdLong);
    }

    private void handlePlayletHomeScheme(Uri data, Context mContext) {
        if (data == null) {
            return;
        }
        long typeIdLong = 0;
        // Same swallowing as the category handler: a missing or invalid typeId opens the playlet
        // home with 0.
        try {
            String typeId = data.getQueryParameter("typeId");
            if (!TextUtils.isEmpty(typeId)) {
                typeIdLong = Long.parseLong(typeId);
            }
        } catch (Exception e) {
        }
        PlayletHomeActivity.start(mContext, typeIdLong);
    }

    private void handlePublishDynamicScheme(Uri data, Context mContext) {
        String groupActivityId = data.getQueryParameter("groupActivityId");
        long activityId = 0;
        if (!TextUtils.isEmpty(groupActivityId)) {
            activityId = Long.parseLong(groupActivityId);
        }

        // Type 1 is the default. A positive group_id switches it to 2 and stores a DataTag with
        // that id, name and cover, plus the activity id, in PublishParams. Example: group_id=7
        // gives type 2, while group_id=0 keeps type 1 and stores no tag. A non-integer group_id
        // throws NumberFormatException.
        int type = 1;
        String id = data.getQueryParameter("group_id");
        if (!TextUtils.isEmpty(id)) {
            int groupId = Integer.parseInt(id);
            if (groupId > 0) {
                type = 2;
                String name = data.getQueryParameter("group_name");
                String group_pic = data.getQueryParameter("group_pic");
                DataTag tag = new DataTag();
                tag.setId(groupId);
                tag.setName(name);
                tag.setCoverPicUrl(group_pic);
                PublishParams.getInstance().setTagSourceAndTarget(tag, activityId, null);
            }
        }
        PublishDynamicActivity.startPublish(mContext, type, false);
    }

    /**
     * Lets SELECT_IMAGE_TO_PUBLISH and PUBLISH_IMAGE share one behaviour.
     */
    private void handleDynamicScheme(Uri data, Context mContext) {
        handlePublishDynamicScheme(data, mContext);
    }


    /**
     * Builds a page-0 scene for the given scene code and passes it through prepareBlackScene, then
     * opens the single-item feed with index -99.
     */
    @Override
    public void openContentAtPosition(Context context, TimelineItemResp item, int scene) {
        TransitionManager.getInstance().setVideoController(null);
        TransitionManager.getInstance().setTransitionInfo(null, 0);
        DataLocalBlackScene blackScene = DataLocalBlackScene.Builder.with().setPageNo(0).setScene(scene).build();
        prepareBlackScene(item, blackScene);
        BlackFeedActivityForSingle.launchWithVideo(context, item, -99, blackScene);
    }

    /**
     * Reuses the anime detail fragment and its anime_name and anime_id keys for a topic id,
     * exactly as openAnimeDetail does for DataAnimeInfo.
     */
    @Override
    public void openContentTopic(Context context, long topicId, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("anime_name", title);
        bundle.putLong("anime_id", topicId);
        ContainerActivity.start(context, AnimeDetailFragment.class, bundle);
    }

    /**
     * Uses the caller's scene as given, without prepareBlackScene, unlike the methods that build
     * their own scene.
     */
    @Override
    public void openContentScene(Context context, DataLocalBlackScene more) {
        TransitionManager.getInstance().setVideoController(null);
        TransitionManager.getInstance().setTransitionInfo(null, 0);

        BlackFeedActivityForSingle.launchFromLocalScene(context, -99, more);
    }

    /**
     * Launches with -99 and the caller's scene without touching TransitionManager, so any stored
     * transition state stays in place.
     */
    @Override
    public void playVideo(Context context, TimelineItemResp detail, DataLocalBlackScene scene) {
        BlackFeedActivityForSingle.launchWithVideo(context, detail, -99, scene);
    }

    @Override
    public void jumpToLottery(Context context, long id) {
        DetailLotteryActivity.LAUNCHER.launch(context, id);
    }

    /**
     * Unlike openContentAtPosition, the scene here gets no explicit page number, so the builder's
     * default applies.
     */
    @Override
    public void openContentStats(Context context, TimelineItemResp detail, int scene) {
        TransitionManager.getInstance().setVideoController(null);
        TransitionManager.getInstance().setTransitionInfo(null, 0);
        DataLocalBlackScene s = DataLocalBlackScene.Builder.with().setScene(scene).build();
        prepareBlackScene(detail, s);
        BlackFeedActivityForSingle.launchWithVideo(context, detail, -99, s);
    }

    @Override
    public void openTeenagerMode(Context context, DataTeenagerMode teenagerModeInfo) {
        YouthBlackFeedActivity.start(context, teenagerModeInfo);
    }

    /**
     * openContentHistory, openContentMore and openContentLive all start publishing and differ only
     * in their arguments: (1,false), (2,false) and (2,true).
     */
    @Override
    public void openContentHistory(Context context) {
        PublishDynamicActivity.startPublish(context, 1, false);
    }

    @Override
    public void openContentSearch(Context context, String keyword) {
        PreviewVideoActivity.launchWithOuterInfo(context, 5, keyword, null);
    }

    /**
     * Always uses scene 21 and page 0, whatever item is shared.
     */
    @Override
    public void openContentShare(Context context, TimelineItemResp comment) {
        TransitionManager.getInstance().setVideoController(null);
        TransitionManager.getInstance().setTransitionInfo(null, 0);
        DataLocalBlackScene s = DataLocalBlackScene.Builder.with().setPageNo(0).setScene(21).build();
        prepareBlackScene(comment, s);
        BlackFeedActivityForSingle.launchWithVideo(context, comment, -99, s);
    }

    /**
     * openContentComments, openContentDetail and openContentPlayer differ from playVideo only in
     * the index passed: -102, -98, and -98 or -99 depending on showUnity.
     */
    @Override
    public void openContentComments(Context context, TimelineItemResp detail, DataLocalBlackScene scene) {
        BlackFeedActivityForSingle.launchWithVideo(context, detail, -102, scene);
    }

    @Override
    public void openContentParty(Context context, long linkType, String source, boolean showCommentInput) {
        TopicDetailActivity.start(context, linkType, source, showCommentInput);
    }

    @Override
    public void openContentDetail(Context context, TimelineItemResp detail, DataLocalBlackScene scene) {
        BlackFeedActivityForSingle.launchWithVideo(context, detail, -98, scene);
    }


    @Override
    public void openAnimeDetail(Context context, DataAnimeInfo animeInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("anime_name", animeInfo.getTitle());
        bundle.putLong("anime_id", animeInfo.getId());
        ContainerActivity.start(context, AnimeDetailFragment.class, bundle);
    }

    /**
     * Only DataImgTxtResp models open the image editor; any other DynamicModel is ignored.
     */
    @Override
    public void openContentUnity(Context context, DynamicModel data) {
        if (data instanceof DataImgTxtResp) {
            PublishDynamicActivity.startEditImage(context, (DataImgTxtResp) data);
        }
    }


    /**
     * The scene code comes from builder.getCount(). The scene and index -99 are written into the
     * builder, which is then handed to launchWithTransition.
     */
    @Override
    public void openContentCallback(Context context, TimelineBuilder builder) {
        TransitionManager.getInstance().setVideoController(null);
        TransitionManager.getInstance().setTransitionInfo(null, 0);
        DataLocalBlackScene s = DataLocalBlackScene.Builder.with().setScene(builder.getCount()).build();
        prepareBlackScene(builder.getTimelineItem(), s);
        builder.setBlackScene(s);
        builder.setIndex(-99);
        BlackFeedActivityForSingle.launchWithTransition(context, builder);

    }

    /**
     * The comment id is carried as the scene's associated id, the same field
     * handleSmallVideoScheme fills from blackAssociatedId.
     */
    @Override
    public void openContentReply(Context context, TimelineItemResp detail, int scene, long commentId) {
        TransitionManager.getInstance().setVideoController(null);
        TransitionManager.getInstance().setTransitionInfo(null, 0);
        DataLocalBlackScene s = DataLocalBlackScene.Builder.
                with()
                .setBlackAssociatedId(commentId)
                .setPageNo(0).setScene(scene).build();
        prepareBlackScene(detail, s);
        BlackFeedActivityForSingle.launchWithVideo(context, detail, -99, s);
    }

    /**
     * Dispatches on exact string equality, and the return value comes from the schemes map rather
     * than from whether a launch happened. A known scheme whose required parameters are missing
     * still returns true, and after release every scheme returns false even though its branch
     * still runs. Parse errors in the branches propagate to the caller.
     */
    @Override
    public boolean handleScheme(Uri data, String scheme, Context context, String path) throws UnsupportedEncodingException {
        if (TextUtils.equals(scheme, RouteKeys.SMALL_VIDEO)) {
            handleSmallVideoScheme(data, context);
        } else if (TextUtils.equals(scheme, RouteKeys.TOPIC_DETAIL)) {
            // Without topicid nothing opens; a present topic opens with an empty source and
            // showCommentInput true.
            String id = data.getQueryParameter("topicid");
            if (!TextUtils.isEmpty(id)) {
                long topicId = Long.parseLong(id);
                TopicDetailActivity.start(context, topicId, "", true);
            }
        } else if (TextUtils.equals(scheme, RouteKeys.ANIME_DETAIL)) {
            handleAnimeScheme(data, context);
        } else if (TextUtils.equals(scheme, RouteKeys.MATERIAL_VIDEO)) {
            handleMaterialScheme(data, context);
        } else if (TextUtils.equals(scheme, RouteKeys.UPLOAD_PIA)) {
            handleGroupActivityScheme(data, context);
        } else if (TextUtils.equals(scheme, RouteKeys.PIA_MATERIAL_LIST)) {
            handleTopicMaterialScheme(data, context);
        } else if (TextUtils.equals(scheme, RouteKeys.CREATE_PIA)) {
            handleMixingScheme(data, context);
        } else if (TextUtils.equals(scheme, RouteKeys.TOPIC_VIDEO)) {
            handleDubbingScheme(data, context);
        } else if (TextUtils.equals(scheme, RouteKeys.SELECT_IMAGE_TO_PUBLISH)) {
            handleDynamicScheme(data, context);
        } else if (TextUtils.equals(scheme, RouteKeys.SELECT_MATERIAL)) {
            // 本地视频选择
            openPublishVideo(context);
        } else if (TextUtils.equals(scheme, RouteKeys.PUBLISH_IMAGE)) {
            handlePublishDynamicScheme(data, context);
        } else if (TextUtils.equals(scheme, RouteKeys.CREATE_LOTTERY)) {
            CreateLotteryActivity.LAUNCHER.launch(context);
        } else if (TextUtils.equals(scheme, RouteKeys.LOTTERY_DETAIL)) {
            // The lottery detail opens even when lotteryId is missing, using 0.
            String id = data.getQueryParameter("lotteryId");
            long lotteryId = 0;
            if (!TextUtils.isEmpty(id)) {
                lotteryId = Long.parseLong(id);
            }
            DetailLotteryActivity.LAUNCHER.launch(context, lotteryId);
        } else if (TextUtils.equals(scheme, RouteKeys.SEARCH_TOPIC)) {
            // groupId defaults to 0, and the localized topic search hint is passed along with the
            // values 2 and true.
            int groupId = 0;
            String idStr = data.getQueryParameter("groupId");
            if (!TextUtils.isEmpty(idStr)) {
                groupId = Integer.parseInt(idStr);
            }
            PublishSearchActivity.Companion.launchWithJumpFlag(context, groupId, 2, context.getString(R.string.publish_search_hint_topic), true);
        } else if (TextUtils.equals(scheme, "playletHome")) {
            handlePlayletHomeScheme(data, context);
        } else if (TextUtils.equals(scheme, "playletCategory")) {
            handlePlayletCategoryScheme(data, context);
        }
        // A scheme absent from the map yields null, which counts as false.
        Boolean isSchemeExist = schemes.get(scheme);
        return isSchemeExist != null && isSchemeExist;
    }

    @Override
    public boolean isSchemeExist(String scheme) {
        // schemes is final and set in the constructor, so the size test is what catches the map
        // emptied by release.
        if (schemes == null || schemes.size() <= 0) {
            return false;
        }
        return schemes.containsKey(scheme);
    }

    /**
     * openContentFilter and openContentList call the same publish entry and differ only in 4099
     * versus 4098.
     */
    @Override
    public void openContentFilter(Context context, long id, String name, String coverUrl, int action) {
        PublishDynamicActivity.startPublishRadio(context, id, name, coverUrl, 4099, action);
    }

    @Override
    public void openContentRecommend(Context context, long id, String coverUrl, String info, String latitude, String longitude) {
        PublishDynamicActivity.startPublishPoi(context, id, coverUrl, info, latitude, longitude);
    }

    /**
     * Empties the scheme set; afterwards isSchemeExist and handleScheme report false for every
     * scheme.
     */
    @Override
    public void release() {
        schemes.clear();
    }

    @Override
    public void openPartyDetail(Context context, DataPartyInfo info) {
        PublishDynamicActivity.startPublishTopic(context, info);

    }

    /**
     * showUnity chooses -98, the index openContentDetail uses, over -99, the index playVideo uses.
     */
    @Override
    public void openContentPlayer(Context context, TimelineItemResp detail, DataLocalBlackScene scene, boolean showUnity) {
        BlackFeedActivityForSingle.launchWithVideo(context, detail, showUnity ? -98 : -99, scene);

    }

    @Override
    public void openContentLive(Context context) {
        PublishDynamicActivity.startPublish(context, 2, true);
    }

    @Override
    public void openContentVideo(Context context, DataHomeVideoContent info) {
        PublishDynamicActivity.startEditVideo(context, info);
    }

    @Override
    public void openContentList(Context context, long id, String name, String coverUrl, int action) {
        PublishDynamicActivity.startPublishRadio(context, id, name, coverUrl, 4098, action);
    }

    @Override
    public void openContentMore(Context context){
        PublishDynamicActivity.startPublish(context, 2, false);
    }

}
