/*
 * Routes novel deep-link URIs to screens and implements the NovelNavigator entry points used from
 * other modules. handleScheme compares the route string against six NovelRoutes values and reads
 * that route's query parameters. It then either hands off to NovelReadLauncher for reading or
 * starts a writing or ranking activity, storing any groupActivityId in the PublishParams
 * singleton. schemeMap holds the six routes; both isSchemeExist and handleScheme's return value
 * answer from it, and release empties it.
 */
package com.solrino.novel.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import chat.NovelNavigator;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.collect.publish.PublishParams;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.novel.ranklist.NovelLeaderBoardActivity;
import com.solrino.novel.write.story.chapter.StoryChapterActivity;
import com.solrino.novel.write.story.create.StoryCreateActivity;
import com.solrino.novel.write.story.role.StoryRoleManagerActivity;

import app.config.links.NovelRoutes;

public class NovelSchemeHandler implements NovelNavigator {

    /**
     * Every key maps to true, so a lookup is just a membership test. After release() clears the
     * map, handleScheme returns false and isSchemeExist returns false for every route.
     */
    private final ArrayMap<String, Boolean> schemeMap = new ArrayMap<>(6);

    public NovelSchemeHandler() {
        schemeMap.put(NovelRoutes.NOVEL, true);
        schemeMap.put(NovelRoutes.RANK_LIST, true);
        schemeMap.put(NovelRoutes.DETAIL, true);
        schemeMap.put(NovelRoutes.CREATE, true);
        schemeMap.put(NovelRoutes.ROLE_CREATE, true);
        schemeMap.put(NovelRoutes.CHAPTER, true);
    }

    /**
     * Intentionally has no body: opening the shelf is a no-op in this implementation.
     */
    @Override
    public void openNovelShelf(Context context) {

    }

    /**
     * Goes through the server progress fetch with isSchemeOpen false, using the detail's own novel
     * type and id.
     */
    @Override
    public void openNovelDetail(Context context, String schemeFrom, DataNovelDetailWithUserInfo dataNovelDetailWithUserInfo) {
        NovelReadLauncher.openNovelFromProgress(context,
                dataNovelDetailWithUserInfo.getNovelType(), dataNovelDetailWithUserInfo.getNovelId(), schemeFrom, false);
    }

    /**
     * The return value reflects only whether scheme is one of the six keys, not whether anything
     * launched. A NOVEL URI without novel_id returns true yet opens nothing. Non-numeric id
     * parameters make Long.parseLong or Integer.parseInt throw NumberFormatException out of this
     * method.
     */
    @Override
    public boolean handleScheme(Uri schemeUri, String scheme, Context context, String schemeFrom) {
        if (TextUtils.equals(scheme, NovelRoutes.NOVEL)) {
            String novelType = schemeUri.getQueryParameter("novel_type");
            String novelId = schemeUri.getQueryParameter("novel_id");
            String chapterId = schemeUri.getQueryParameter("chapter_id");
            // Both novel_id and novel_type are required. Without chapter_id it resumes from server
            // progress with isSchemeOpen true. With chapter_id it calls startNovelChapterRead with
            // false, which for type 3 ignores the chapter and resumes from progress.
            if (!TextUtils.isEmpty(novelId) && !TextUtils.isEmpty(novelType)) {
                long novelIdLong = Long.parseLong(novelId);
                int novelTypeInt = Integer.parseInt(novelType);
                if(TextUtils.isEmpty(chapterId)) {
                    NovelReadLauncher.openNovelFromProgress(context, novelTypeInt, novelIdLong, schemeFrom, true);
                }else{
                    NovelReadLauncher.startNovelChapterRead(context, novelTypeInt, novelIdLong, Long.parseLong(chapterId), false);
                }
            }
        } else if (TextUtils.equals(scheme, NovelRoutes.RANK_LIST)) {
            String rankListType = schemeUri.getQueryParameter("ranklisttype");
            if (!TextUtils.isEmpty(rankListType)) {
                NovelLeaderBoardActivity.start(context, Integer.parseInt(rankListType));
            }
        } else if (TextUtils.equals(scheme, NovelRoutes.DETAIL)) {
            String url = schemeUri.getQueryParameter("url");
            if(!TextUtils.isEmpty(url)) {
                // Scans the URL path for a "novelId" segment and takes the following segment. For
                // example, "a/novelId/123/b" splits into [a, novelId, 123, b], giving 123. The
                // bound i + 1 < split.length keeps split[i + 1] in range. A later match overwrites
                // an earlier one. With no match the id stays 0 and openReadProgress returns
                // without doing anything.
                String[] split = url.split("/");
                long novelId = 0;
                for (int i = 0; i + 1 < split.length; i++) {
                    if("novelId".equals(split[i])){
                        novelId = Long.parseLong(split[i + 1]);
                    }
                }
                // Type -1 leaves the choice of reader to the type returned by the server.
                NovelReadLauncher.openNovelFromProgress(context, -1, novelId, schemeFrom, true);
            }
        } else if (TextUtils.equals(scheme, NovelRoutes.CREATE)) {
            String strGAId = schemeUri.getQueryParameter("groupActivityId");
            // A missing groupActivityId stores 0 as the source id. It is stored before the create
            // screen is launched.
            long groupActivityId = 0;
            if (!TextUtils.isEmpty(strGAId)) {
                groupActivityId = Long.parseLong(strGAId);
            }
            PublishParams.getInstance().setSourceId(groupActivityId);
            StoryCreateActivity.launch(context);
        } else if (TextUtils.equals(scheme, NovelRoutes.ROLE_CREATE)) {
            String strActTag = schemeUri.getQueryParameter("activityTagId");
            String strNT = schemeUri.getQueryParameter("novelType");
            // activityTagId defaults to -1. novelType has no default, so a missing novelType
            // parameter makes Integer.parseInt throw.
            long activityTagId = -1L;
            if (!TextUtils.isEmpty(strActTag)) {
                activityTagId = Long.parseLong(strActTag);
            }
            int novelType = Integer.parseInt(strNT);

            String strGAId = schemeUri.getQueryParameter("groupActivityId");
            long groupActivityId = 0;
            if (!TextUtils.isEmpty(strGAId)) {
                groupActivityId = Long.parseLong(strGAId);
            }
            PublishParams.getInstance().setSourceId(groupActivityId);

            // Casts context to Activity, so this route requires an Activity context.
            StoryRoleManagerActivity.launch((android.app.Activity) context, 1, -1L, activityTagId, novelType, true);
        } else if (TextUtils.equals(scheme, NovelRoutes.CHAPTER)) {
            String strNI = schemeUri.getQueryParameter("novel_id");
            // Both ids default to 0 when absent. Unlike the CREATE and ROLE_CREATE routes, the
            // source id here is stored after the chapter screen is started.
            long novelId = 0;
            if (!TextUtils.isEmpty(strNI)) {
                novelId = Long.parseLong(strNI);
            }

            String strGAId = schemeUri.getQueryParameter("groupActivityId");
            long groupActivityId = 0;
            if (!TextUtils.isEmpty(strGAId)) {
                groupActivityId = Long.parseLong(strGAId);
            }

            StoryChapterActivity.start(context, novelId);
            PublishParams.getInstance().setSourceId(groupActivityId);
        }

        Boolean enableDispatch = schemeMap.get(scheme);
        return enableDispatch != null && enableDispatch;
    }

    @Override
    public boolean isSchemeExist(String scheme) {
        // An empty map, for example after release(), answers false. For a non-empty map,
        // containsKey gives the answer.
        if(schemeMap != null && schemeMap.size()>0) {
            return schemeMap.containsKey(scheme);
        }
        return false;
    }

    /**
     * Opens StoryChapterActivity for the novel id rather than a reader screen, and does nothing
     * when the detail is null.
     */
    @Override
    public void openNovelReader(BaseActivity activity, String schemeFrom, DataNovelDetailWithUserInfo dataNovelDetailWithUserInfo) {
        if (null == dataNovelDetailWithUserInfo) {
            return;
        }
        long novelId = dataNovelDetailWithUserInfo.getNovelId();
        StoryChapterActivity.start(activity, novelId);
    }

    /**
     * Launches the story creation screen.
     */
    @Override
    public void openNovelCategory(Context context) {
        StoryCreateActivity.launch(context);
    }

    /**
     * Empties the route map; from then on the handler claims no schemes.
     */
    @Override
    public void release() {
        schemeMap.clear();
    }
}
