/*
 * Implements ProviderFactory by returning the CommentFragmentFactory from
 * FeedDetailFragmentFactory.getInstance() and by building a GroupListAdapter as the CardAdapter.
 */
package app.fragment;

import android.content.Context;

import account.ProviderFactory;
import app.feed.CardAdapter;
import app.feed.CommentFragmentFactory;
import com.solrino.group.comment.FeedDetailFragmentFactory;
import com.solrino.group.more.fragment.GroupListAdapter;

public class CommentPageFactory implements ProviderFactory {
    @Override
    public CommentFragmentFactory getProvider() {
        return FeedDetailFragmentFactory.getInstance();
    }

    @Override
    public CardAdapter createProvider(Context mContext, int position) {
        // A new adapter is created on every call, bound to the caller's context and position.
        return new GroupListAdapter(mContext,position);
    }


}
