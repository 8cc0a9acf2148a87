/*
 * Maps a numeric feed content type to the detail or comment fragment that shows it, and builds the
 * argument bundle those fragments read. One shared factory is obtained through getInstance.
 * Callers build a Bundle with createBundle and pass it, with a content type, to createFragment.
 * Most types map to fragments in this module, while type 9 is delegated to the audio module
 * service found through ServiceHub.
 */
package com.solrino.group.comment;

import android.os.Bundle;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.group.dynamic.detail.ChatDetailFragment;
import com.solrino.group.dynamic.detail.LivingRoomFeedDetailsFragment;
import com.solrino.group.dynamic.detail.NovelChapterFeedDetailsFragment;
import com.solrino.group.dynamic.image.ImageDetailFragment;
import com.solrino.group.dynamic.video.VideoDetailFragment;

import app.feed.CommentFragmentFactory;

import account.ServiceHub;

public class FeedDetailFragmentFactory implements CommentFragmentFactory {

    private static FeedDetailFragmentFactory instance;

    /**
     * Creates the shared factory lazily, checking for null a second time under the class lock so
     * that two threads passing the first check do not both construct one.
     */
    public static FeedDetailFragmentFactory getInstance() {
        if (instance == null) {
            synchronized (FeedDetailFragmentFactory.class) {
                if (instance == null) {
                    instance = new FeedDetailFragmentFactory();
                    return instance;
                }
            }
        }
        return instance;
    }

    private FeedDetailFragmentFactory() {

    }

    /**
     * Any type not listed, such as 4 or 6, leaves fragment null and returns it, so callers must
     * handle a missing fragment. Types 3, 7 and 8 all get the video fragment.
     */
    @Override
    public BaseFragment createFragment(int feedContentType, Bundle data) {
        BaseFragment fragment = null;
        switch (feedContentType) {
            case 1:
                // The novel chapter root type comes from the bundle's rootType and falls back to
                // 23 when the key is absent. Type 12 builds the same fragment with the root type
                // fixed at 8.
                fragment = NovelChapterFeedDetailsFragment.newNovelChapterInstance(
                        data,
                        data.getInt("rootType", 23));
                break;
            case 2:
                fragment = ChapterDialogCommentFragment
                        .newInstance(data);
                break;
            case 3:
            case 7:
            case 8:
                fragment = VideoDetailFragment.newInstance(data);
                break;
            case 5:
                fragment = LivingRoomFeedDetailsFragment.newLivingRoomInstance(data);
                break;
            case 9:
                fragment = ServiceHub.getInstance()
                        .getAudioModuleService()
                        .createDetailFragment(data);
                break;
            case 10:
                fragment = ImageDetailFragment.newImageInstance(data);
                break;
            case 11:
                fragment = ChatDetailFragment.newChatInstance(data);
                break;
            case 12:
                fragment = NovelChapterFeedDetailsFragment.newNovelChapterInstance(
                        data,
                        8);
                break;
        }
        return fragment;
    }

    /**
     * Packs the comment target into a new Bundle. The author id is stored under the key authorUid,
     * and rootType is the value createFragment reads for type 1.
     */
    @Override
    public Bundle createBundle(long authorId,
                                long rootId,
                                int rootType,
                                long parentId,
                                int parentType,
                                int type,
                                String title) {
        Bundle bundle = new Bundle();

        bundle.putLong("authorUid", authorId);

        bundle.putLong("rootId", rootId);

        bundle.putInt("rootType", rootType);

        bundle.putLong("parentId", parentId);

        bundle.putInt("parentType", parentType);

        bundle.putInt("type", type);

        bundle.putString("title", title);
        return bundle;
    }
}
