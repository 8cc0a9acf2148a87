/*
 * Builds a CardAdapter from a context and layout id, and supplies a CommentFragmentFactory.
 */
package account;

import android.content.Context;

import app.feed.CardAdapter;
import app.feed.CommentFragmentFactory;

public interface ProviderFactory {
    CardAdapter createProvider(Context ctx, int layoutId);
    CommentFragmentFactory getProvider();
}
