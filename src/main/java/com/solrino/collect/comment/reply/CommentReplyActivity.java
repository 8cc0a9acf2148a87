/*
 * Opens a screen that lists the replies under one comment. The static start helpers put the IDs
 * and options into an Intent, and onCreate reads them back with the same defaults and hands them
 * to a CommentReplyFragment in the container layout. The shorter helpers fill in fixed values
 * (child comment 0, from 0, list type 2, and zeros for biz type, author and create time) and then
 * call start. The extra keys are also used as the fragment's argument keys, so both sides stay in
 * step.
 */
package com.solrino.collect.comment.reply;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solrino.base.baseclass.BaseActivity;

import uxa.UxaPageProvider;

public class CommentReplyActivity extends BaseActivity {

    /**
     * Each key names an Intent extra here and a Bundle argument in
     * CommentReplyFragment.newInstance, so renaming one changes both.
     */
    public static final String EXTRA_ROOT_ID = "rootId";
    public static final String EXTRA_COMMENT_ID = "commentId";
    public static final String EXTRA_CHILD_COMMENT_ID = "childCommentId";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_LIST_TYPE = "listType";
    public static final String EXTRA_BIZ_TYPE = "bizType";
    public static final String EXTRA_AUTHOR_UID = "author_uid";
    public static final String EXTRA_CREATE_TIME = "create_time";
    public static final String EXTRA_PAGE_SCENE = "page_scene";

    public static void start(Activity context, long rootId, long commentId, long childCommentId, int from, int listType, int bizType, long authorUid, Long createTime, int pageScene) {
        Intent intent = new Intent(context, CommentReplyActivity.class);
        intent.putExtra(EXTRA_ROOT_ID, rootId);
        intent.putExtra(EXTRA_COMMENT_ID, commentId);
        intent.putExtra(EXTRA_CHILD_COMMENT_ID, childCommentId);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_LIST_TYPE, listType);
        intent.putExtra(EXTRA_BIZ_TYPE, bizType);
        intent.putExtra(EXTRA_AUTHOR_UID, authorUid);
        // createTime is a boxed Long, so it is stored as an object; getLongExtra in onCreate gives
        // back the 0 default when it was null.
        intent.putExtra(EXTRA_CREATE_TIME, createTime);
        // The source page id is added only when the launching activity supplies one; otherwise the
        // extra is simply absent.
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        intent.putExtra(EXTRA_PAGE_SCENE, pageScene);
        context.startActivity(intent);
    }

    public static void startSimple(Activity context, long rootId, long commentId, int pageScene) {
        // Goes through startWithChildComment with child comment 0, from 0 and list type 2, which
        // then passes 0 for biz type, author uid and create time.
        startWithChildComment(context, rootId, commentId, 0L, 0, 2, pageScene);
    }

    public static void startWithBizType(Activity context, long rootId, long commentId, int bizType, int pageScene) {
        start(context, rootId, commentId, 0L, 0, 2, bizType, 0L, 0L, pageScene);
    }

    public static void startWithChildComment(Activity context, long rootId, long commentId, long childCommentId, int from, int listType, int pageScene) {
        start(context, rootId, commentId, childCommentId, from, listType, 0, 0L, 0L, pageScene);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.solrino.collect.R.layout.layout_activity_container);
        // These defaults match what the helpers pass, for example list type 2, so a missing extra
        // acts like a startSimple launch.
        if (getIntent() != null) {
            Intent intent = getIntent();
            CommentReplyFragment fragment = CommentReplyFragment.newInstance(
                    intent.getLongExtra(EXTRA_ROOT_ID, 0L),
                    intent.getLongExtra(EXTRA_COMMENT_ID, 0L),
                    intent.getLongExtra(EXTRA_CHILD_COMMENT_ID, 0L),
                    intent.getIntExtra(EXTRA_FROM, 0),
                    intent.getIntExtra(EXTRA_LIST_TYPE, 2),
                    intent.getIntExtra(EXTRA_BIZ_TYPE, 0),
                    intent.getLongExtra(EXTRA_AUTHOR_UID, 0L),
                    intent.getLongExtra(EXTRA_CREATE_TIME, 0L),
                    intent.getIntExtra(EXTRA_PAGE_SCENE, 0)
            );
            // commitAllowingStateLoss keeps the commit from throwing if the activity's state was
            // already saved.
            getSupportFragmentManager().beginTransaction().replace(com.solrino.collect.R.id.rl, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }
}
