/*
 * Shows a comment page inside a fragment that a CommentFragmentFactory builds, and gets the
 * factory from ServiceHub. The static launchers build an Intent carrying pageType, the factory's
 * argument bundle, an extraData bundle, optional group info or a preloaded item, and the source
 * page data. They then start it for a result, or start a card transition through
 * PageTransitionManger. onCreate reads those extras, asks the factory for the fragment and places
 * it in R.id.rl. It uses custom animations if a launcher left them in the static fields. The
 * fragment reports counts back through setCommentResult or updateCommentState, which set the
 * activity result at once. Back presses go to the fragment first and then to the page transition.
 */
package com.solrino.collect.dynamic.comment;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.collect.R;
import com.solrino.collect.dynamic.flow.utils.ContainerHost;
import com.solrino.collect.dynamic.flow.utils.PageTransitionManger;
import com.solrino.collect.search.analytics.PageDataEnricher;
import com.solrino.data.comment.DataComment;
import com.solrino.data.group.DataGroup;
import com.solrino.unitydata.TimelineItemResp;

import app.feed.CommentFragmentFactory;
import app.log.AppLogger;
import account.ServiceHub;
import uxa.UxaPageProvider;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Description: 评论列表界面
 */
public class CommentActivity extends BaseActivity implements ContainerHost {

    private static final String TAG = "CommentActivity";

    public static final String COMMENT_COUNT_KEY = "comment_count";
    public static final String LIKED_COUNT_KEY = "liked_count";
    public static final String IS_LIKED_KEY = "isliked";
    public static final String COMMENT_LIST_KEY = "comment_list";

    /**
     * Static, so it is shared by every instance. Launchers write these fields and onCreate reads
     * them. Only launchCommentActivity and launchCommentPlain set customAnimEnabled, and onCreate
     * sets it back to false once it has read it.
     */
    private static boolean customAnimEnabled;
    /**
     * Read by onCreate only when customAnimEnabled was set; the pop animations stay 0.
     */
    private static int enterAnimRes;
    private static int exitAnimRes;
    /**
     * Refreshed by every ensureFactory call; onCreate and the launchers use it only after that
     * call has confirmed it is not null.
     */
    private static CommentFragmentFactory commentFragmentFactory;

    /**
     * Set only when the factory returns a BaseMVPCommentFragment; otherwise the back key goes
     * straight to the default handling.
     */
    private BaseMVPCommentFragment commentFragment;

    /**
     * These four values are what returnResult sends back to the launching page.
     */
    private int commentCount;
    private int likedCount;
    private boolean isLiked;
    /**
     * May be null, for example after updateCommentState, and is then put into the result as null.
     */
    private ArrayList<DataComment> commentList;

    public static final String FROM_TYPE_KEY = "FROM_TYPE_KEY";
    /**
     * Written into the extraData bundle by every launcher except launchCommentPlain.
     */
    public static final int FROM_TYPE_COMMENT = 9;
    /**
     * Filled only by openCommentWithTransition; launchCommentSimple passes null here.
     */
    public static final String EXTRA_PRE_LOAD_DATA = "extra_pre_load_data";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamic_activity_detail);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // -1 when the Intent carries no pageType.
        int pageType = intent.getIntExtra("pageType", -1);
        // The flag is copied and cleared at once, so a later start with no launcher setting it
        // uses the default transaction. The launchers set it right after startActivityForResult
        // returns, which relies on this onCreate running later.
        boolean useCustomAnim = customAnimEnabled;
        customAnimEnabled = false;
        setStatusBarIconIsLight(true);
        // Only page type 2 keeps the action bar.
        if (pageType != 2) {
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }

        // Without a factory the activity stays open with an empty layout.
        if (!ensureFactory()) {
            return;
        }

        // The factory picks the fragment from pageType and the full extras, including the
        // launcher's args.
        BaseFragment targetFragment = commentFragmentFactory.createFragment(pageType, bundle);
        if (targetFragment instanceof BaseMVPCommentFragment) {
            commentFragment = (BaseMVPCommentFragment) targetFragment;
            if (useCustomAnim) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(
                                enterAnimRes,
                                exitAnimRes,
                                0,
                                0)
                        .replace(com.solrino.collect.R.id.rl, targetFragment)
                        .commitAllowingStateLoss();
            } else {
                // commitAllowingStateLoss lets the transaction go through even if the state has
                // already been saved.
                getSupportFragmentManager().beginTransaction().replace(com.solrino.collect.R.id.rl, targetFragment).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public boolean isAutoAdaptEdge() {
        return false;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }


    /**
     * 用于评论页面向上一页面传递值
     */
    private void returnResult() {
        // Sets the result without finishing; the latest call wins, and the result is delivered
        // when the activity finishes.
        Intent data = new Intent();
        Bundle extras = new Bundle();
        extras.putInt(COMMENT_COUNT_KEY, commentCount);
        extras.putInt(LIKED_COUNT_KEY, likedCount);
        extras.putBoolean(IS_LIKED_KEY, isLiked);
        extras.putSerializable(COMMENT_LIST_KEY, commentList);
        data.putExtras(extras);
        setResult(RESULT_OK, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event is offered to the fragment, and a true return means the
        // fragment handled it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (commentFragment != null) {
                if (commentFragment.onBackKeyPressed()) {
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public static void launchComment(
            Activity activity,
            final DataGroup groupInfo,
            final int pageType,
            final long commentId,
            final long parentCommentId,
            final int fromType,
            final long replyId,
            final int replyRole,
            final int scrollToCommentPosition,
            final String scrollToCommentId,
            int requestCode,
            Bundle bundle) {
        // Same as launchCommentActivity with custom animations turned off.
        launchCommentActivity(
                activity,
                groupInfo,
                pageType,
                commentId,
                parentCommentId,
                fromType,
                replyId,
                replyRole,
                scrollToCommentPosition,
                scrollToCommentId,
                requestCode,
                bundle,
                false,
                0,
                0);
    }

    /**
     * 打开评论页
     *
     * @param isNeedCustomAnim   是否需要自定义进入/退出动画
     * @param customAnimEnterRes 自定义进入动画
     * @param customAnimOutRes   自定义退出动画
     */
    public static void launchCommentActivity(
            Activity activity,
            final DataGroup groupInfo,
            final int pageType,
            final long commentId,
            final long parentCommentId,
            final int fromType,
            final long replyId,
            final int replyRole,
            final int scrollToCommentPosition,
            final String scrollToCommentId,
            int requestCode,
            Bundle bundle,
            boolean isNeedCustomAnim,
            int customAnimEnterRes,
            int customAnimOutRes) {
        // Nothing is launched if no factory is available.
        if (!ensureFactory()) {
            return;
        }

        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra("pageType", pageType);
        Bundle args = commentFragmentFactory.createBundle(commentId, parentCommentId, fromType, replyId,
                replyRole, scrollToCommentPosition, scrollToCommentId);

        // The caller's bundle is changed in place before it is nested as extraData.
        bundle.putInt(FROM_TYPE_KEY, FROM_TYPE_COMMENT);
        bundle.putInt("pageType", pageType);
        args.putBundle("extraData", bundle);
        args.putSerializable("groupInfo", groupInfo);

        // Source page id and data are passed only when the launching activity provides them as a
        // UxaPageProvider.
        if (activity instanceof UxaPageProvider) {
            UxaPageProvider provider = (UxaPageProvider) activity;

            args.putString("key_source_page", provider.getUxaPageId());

            // add current page id and data into new fragment
            intent.putExtra("key_source_data", provider.getUxaPageData());
        }

        // Merging args into the intent extras lets onCreate's getExtras return them alongside
        // pageType.
        intent.putExtras(args);
        activity.startActivityForResult(intent, requestCode);

        // The flags are set after the start call; onCreate reads them and clears the flag.
        if (isNeedCustomAnim) {
            customAnimEnabled = true;
            enterAnimRes = customAnimEnterRes;
            exitAnimRes = customAnimOutRes;
        }
    }

    /**
     * 通过转场信息跳转到评论界面
     */
    public static void openCommentWithTransition(
            TimelineItemResp preloadItem,
            Activity activity,
            final int pageType,
            final long commentId,
            final long parentCommentId,
            final int fromType,
            final long replyId,
            final int replyRole,
            final int scrollToCommentPosition,
            final String scrollToCommentId,
            int requestCode,
            Bundle bundle,
            View v) {
        if (!ensureFactory()) {
            return;
        }

        // When a card transition is possible, the translucent activity class is used and the start
        // goes through PageTransitionManger, which is not given requestCode.
        boolean playTransition = PageTransitionManger.getInstance().canUseCardTransition(activity, v);
        Class<?> activityClass = playTransition ? CommentTranslucentActivity.class : CommentActivity.class;
        Intent intent = new Intent(activity, activityClass);
        intent.putExtra("pageType", pageType);
        Bundle args = commentFragmentFactory.createBundle(commentId, parentCommentId, fromType, replyId,
                replyRole, scrollToCommentPosition, scrollToCommentId);

        bundle.putInt(FROM_TYPE_KEY, FROM_TYPE_COMMENT);
        bundle.putInt("pageType", pageType);
        args.putBundle("extraData", bundle);
        args.putSerializable(EXTRA_PRE_LOAD_DATA, preloadItem);

        if (activity instanceof UxaPageProvider) {
            UxaPageProvider provider = (UxaPageProvider) activity;

            args.putString("key_source_page", provider.getUxaPageId());

            // add current page id and data into new fragment
            intent.putExtra("key_source_data", provider.getUxaPageData());
        }

        intent.putExtras(args);
        if (playTransition) {
            PageTransitionManger.getInstance().startCardTransition(activity, v, intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Looks up the provider again on each call and logs when none is available.
     */
    private static boolean ensureFactory() {
        commentFragmentFactory = ServiceHub.getInstance().getGroupModuleService().getProvider();
        if (commentFragmentFactory == null) {
            AppLogger.common(TAG, "commentFragmentFactory is null!");
            return false;
        }
        return true;
    }

    public static void launchCommentSimple(
            Activity activity,
            final int pageType,
            final long commentId,
            final long parentCommentId,
            final int fromType,
            final long replyId,
            final int replyRole,
            final int scrollToCommentPosition,
            final String scrollToCommentId,
            int requestCode,
            Bundle bundle) {
        // Delegates with no preloaded item and no source view.
        openCommentWithTransition(
                null,
                activity,
                pageType,
                commentId,
                parentCommentId,
                fromType,
                replyId,
                replyRole,
                scrollToCommentPosition,
                scrollToCommentId,
                requestCode,
                bundle,
                null);
    }

    /**
     * Unlike the other launchers, it does not write into the bundle and passes no group info.
     */
    public static void launchCommentPlain(
            Activity activity,
            final int pageType,
            final long commentId,
            final long parentCommentId,
            final int fromType,
            final long replyId,
            final int replyRole,
            final int scrollToCommentPosition,
            final String scrollToCommentId,
            int requestCode,
            Bundle bundle,
            boolean isNeedCustomAnim,
            int customAnimEnterRes,
            int customAnimOutRes) {
        if (!ensureFactory()) {
            return;
        }

        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra("pageType", pageType);
        Bundle args = commentFragmentFactory.createBundle(commentId, parentCommentId, fromType, replyId,
                replyRole, scrollToCommentPosition, scrollToCommentId);
        // The caller's bundle is nested without adding FROM_TYPE_KEY or pageType.
        args.putBundle("extraData", bundle);
        if (activity instanceof UxaPageProvider) {
            UxaPageProvider provider = (UxaPageProvider) activity;

            args.putString("key_source_page", provider.getUxaPageId());

            // add current page id and data into new fragment
            intent.putExtra("key_source_data", provider.getUxaPageData());
        }
        intent.putExtras(args);
        activity.startActivityForResult(intent, requestCode);
        // Same static handoff to onCreate as launchCommentActivity.
        if (isNeedCustomAnim) {
            customAnimEnabled = true;
            enterAnimRes = customAnimEnterRes;
            exitAnimRes = customAnimOutRes;
        }
    }

    public void updateCommentState(int commentCount, int likedCount, boolean isLiked) {
        // Sends the counts with a null comment list.
        setCommentResult(commentCount, likedCount, isLiked, null);
    }

    /**
     * Stores the values and writes the result immediately, so the launching page receives the
     * latest state whenever this activity finishes.
     */
    public void setCommentResult(int commentCount, int likedCount, boolean isLiked, @Nullable ArrayList<DataComment> commentList) {
        this.commentCount = commentCount;
        this.likedCount = likedCount;
        this.isLiked = isLiked;
        this.commentList = commentList;
        returnResult();
    }

    @Override
    public void refresh() {
        // When no enter transition is played, the page simply finishes.
        if (!PageTransitionManger.getInstance().playEnterTransition(this)) {
            finish();
        }
    }

    @Nullable
    @Override
    public ViewGroup getHeaderContainer() {
        // The header container is the detail root view.
        return (ViewGroup) findViewById(R.id.detail_root_view);
    }

    @Override
    public HashMap<String, String> getSourcePageData() {
        // The base source page data is passed through PageDataEnricher, keyed by the source page
        // id.
        return PageDataEnricher.INSTANCE.removeStaleKeys(getSourcePageId(), super.getSourcePageData());
    }

    @Override
    public HashMap<String, String> getUxaPageData() {
        // Combines the base page data with the already processed source page data from
        // getSourcePageData.
        return PageDataEnricher.INSTANCE.carryOverIds(getSourcePageId(), super.getUxaPageData(), getSourcePageData());
    }

    @Nullable
    @Override
    public ViewGroup getFooterContainer() {
        // The footer container is the same R.id.rl view that holds the comment fragment.
        return (ViewGroup) findViewById(R.id.rl);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs only when playEnterTransition returns false.
        if (!PageTransitionManger.getInstance().playEnterTransition(this)) {
            super.onBackPressed();
        }
    }
}
