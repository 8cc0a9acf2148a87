package app.feed;

import android.os.Bundle;

import com.solrino.base.baseclass.BaseFragment;

/**
 * Builds the detail fragment of a comment's content type and the arguments it reads.
 */
public interface CommentFragmentFactory {

    BaseFragment createFragment(int feedContentType, Bundle data);

    Bundle createBundle(long authorId, long rootId, int rootType, long parentId, int parentType, int type, String title);
}
