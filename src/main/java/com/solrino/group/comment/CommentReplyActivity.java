/*
 * Opens a screen that shows one comment and its replies. The static starters put the root,
 * comment, child comment, source, list type and business type values into Intent extras. onCreate
 * reads those extras back, using the same defaults, and passes them to
 * CommentReplyFragment.newInstance. It then places that fragment in the container layout. The KEY_
 * constants are also the fragment's argument keys, so both classes must use the same names.
 */
package com.solrino.group.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import uxa.UxaPageProvider;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.group.R;

public class CommentReplyActivity extends BaseActivity {
    public static final String KEY_ROOT_ID = "rootId";
    public static final String KEY_COMMENT_ID = "commentId";
    public static final String KEY_CHILD_COMMENT_ID = "childCommentId";
    public static final String KEY_FROM = "from";
    public static final String KEY_LIST_TYPE = "listType";
    public static final String KEY_BIZ_TYPE = "bizType";

    public static void startByListType(Activity from, long rootId, long commentId, long childCommentId, int fromType, int listType) {
        startFull(from, rootId, commentId, childCommentId, fromType, listType, 0);
    }

    public static void startForRoot(Activity from, long rootId, long commentId) {
        // Uses 0 for the child comment and source, list type 2 and business type 0. These are the
        // same values initFragment falls back to when an extra is missing.
        startByListType(from, rootId, commentId, 0L, 0, 2);
    }

    public static void startForRootWithBiz(Activity from, long rootId, long commentId, int bizType) {
        startFull(from, rootId, commentId, 0L, 0, 2, bizType);
    }

    public static void startFull(Activity from, long rootId, long commentId, long childCommentId, int fromType, int listType, int bizType) {
        Intent intent = new Intent(from, CommentReplyActivity.class);
        intent.putExtra(KEY_ROOT_ID, rootId);
        intent.putExtra(KEY_COMMENT_ID, commentId);
        intent.putExtra(KEY_CHILD_COMMENT_ID, childCommentId);
        intent.putExtra(KEY_FROM, fromType);
        intent.putExtra(KEY_LIST_TYPE, listType);
        intent.putExtra(KEY_BIZ_TYPE, bizType);
        // The source page id is added only when the launching activity implements UxaPageProvider.
        // Otherwise the extra is left out.
        if (from instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) from).getUxaPageId());
        }
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        initFragment();
    }

    private void initFragment() {
        if (getIntent() != null) {
            Intent intent = getIntent();

            // The fallbacks are 0 for every value except list type, which falls back to 2. An
            // Intent with no extras therefore opens in the same mode as startForRoot.
            CommentReplyFragment fragment = CommentReplyFragment.newInstance(intent.getLongExtra(KEY_ROOT_ID, 0),
                    intent.getLongExtra(KEY_COMMENT_ID, 0),
                    intent.getLongExtra(KEY_CHILD_COMMENT_ID, 0),
                    intent.getIntExtra(KEY_FROM, 0),
                    intent.getIntExtra(KEY_LIST_TYPE, 2),
                    intent.getIntExtra(KEY_BIZ_TYPE, 0));
            // replace swaps out whatever is in R.id.rl. commitAllowingStateLoss lets the commit go
            // through even when the activity's state has already been saved.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.rl, fragment)
                    .commitAllowingStateLoss();
        }
    }
}
