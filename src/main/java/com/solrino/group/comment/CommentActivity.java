/*
 * Hosts a comment screen whose content is a fragment built by a comment fragment factory, looked
 * up from the account manager's module provider. Callers use the static start methods. Each asks
 * the factory for an argument bundle, adds the page type, an extra bundle and the caller's page
 * id, launches for a result and then records the requested transition in static fields. onCreate
 * reads the same page type and those static fields to build the fragment and place it in the
 * container. The fragment reports counts back through setResultData, and it gets the first chance
 * to handle the back key.
 */
package com.solrino.group.comment;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.solrino.analytics.provider.PageIdProvider;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.R;
import com.solrino.data.comment.DataComment;
import com.solrino.data.group.DataGroup;
import com.solrino.base.log.Logger;
import com.solrino.base.manager.AccountManager;

import java.util.ArrayList;

public class CommentActivity extends BaseActivity {

    private static final String TAG = CommentActivity.class.getSimpleName();
    public static final String KEY_FROM_TYPE = "FROM_TYPE_KEY";
    /**
     * Shared by the start methods and onCreate, and reloaded on every loadFragmentFactory call
     * rather than reused from an earlier one.
     */
    private static CommentFragmentFactory fragmentFactory;

    /**
     * Last values reported by the fragment; returnResult copies them into the result intent.
     */
    private int commentCount;
    private int likedCount;
    private boolean isLiked;
    private ArrayList<DataComment> commentList;

    private BaseMVPCommentFragment commentFragment;

    public static final String COMMENT_COUNT_KEY = "comment_count";
    public static final String LIKED_COUNT_KEY = "liked_count";
    public static final String IS_LIKED_KEY = "isliked";
    public static final String COMMENT_LIST_KEY = "comment_list";
    public static final int FROM_TYPE_COMMENT = 9;

    // Fragment transition animations requested by the last launch
    private static boolean useCustomAnim;
    /**
     * Read only when useCustomAnim is true, so values left from an earlier animated launch are
     * ignored after a plain startWithPage.
     */
    private static int enterAnim;
    private static int exitAnim;


    public static void startWithGroup(Activity activity, DataGroup dataGroupTopic,
                                      int pageType, long commentId, long commentUid, int objectType,
                                      long objectId, int replyCount, int isLike, String objectJump,
                                      int requestCode, Bundle extraBundle) {
        // Delegates with customAnim false, so the zero animation ids are never stored and the
        // fragment is added without a custom transition.
        startWithGroupAnim(activity, dataGroupTopic, pageType, commentId, commentUid, objectType,
                objectId, replyCount, isLike, objectJump, requestCode, extraBundle, false, 0, 0);
    }

    public static void startWithGroupAnim(Activity activity, DataGroup dataGroupTopic,
                                          int pageType, long commentId, long commentUid,
                                          int objectType, long objectId, int replyCount,
                                          int isLike, String objectJump, int requestCode,
                                          Bundle extraBundle, boolean customAnim,
                                          int anEnterAnim, int anExitAnim) {
        if (!loadFragmentFactory()) {
            return;
        }
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra("pageType", pageType);
        Bundle bundle = fragmentFactory.createArguments(commentId, commentUid, objectType, objectId,
                replyCount, isLike, objectJump);
        // extraBundle is written to here, so passing null throws. The page type is copied into it
        // as well as onto the intent, so it also travels inside the extraData bundle.
        extraBundle.putInt(KEY_FROM_TYPE, FROM_TYPE_COMMENT);
        extraBundle.putInt("pageType", pageType);
        bundle.putBundle("extraData", extraBundle);
        // Only this launcher attaches the group, under groupInfo; startWithPage and
        // startWithPageAnim leave it out.
        bundle.putSerializable("groupInfo", dataGroupTopic);
        if (activity instanceof PageIdProvider) {
            PageIdProvider pageIdProvider = (PageIdProvider) activity;
            bundle.putString("key_source_page", pageIdProvider.getUxaPageId());
            intent.putExtra("key_source_data", pageIdProvider.getUxaPageData());
        }
        intent.putExtras(bundle);
        // The animation fields are set after the launch call, but the new activity's onCreate runs
        // later on the main thread, so it still sees these values.
        activity.startActivityForResult(intent, requestCode);
        useCustomAnim = customAnim;
        if (customAnim) {
            enterAnim = anEnterAnim;
            exitAnim = anExitAnim;
        }
    }

    public static void startWithPage(Activity activity,
                                     int pageType, long commentId, long commentUid, int objectType,
                                     long objectId, int replyCount, int isLike, String objectJump,
                                     int requestCode, Bundle extraBundle) {
        if (!loadFragmentFactory()) {
            return;
        }
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra("pageType", pageType);
        Bundle bundle = fragmentFactory.createArguments(commentId, commentUid, objectType, objectId,
                replyCount, isLike, objectJump);
        extraBundle.putInt(KEY_FROM_TYPE, FROM_TYPE_COMMENT);
        extraBundle.putInt("pageType", pageType);
        bundle.putBundle("extraData", extraBundle);
        if (activity instanceof PageIdProvider) {
            PageIdProvider pageIdProvider = (PageIdProvider) activity;
            bundle.putString("key_source_page", pageIdProvider.getUxaPageId());
            intent.putExtra("key_source_data", pageIdProvider.getUxaPageData());
        }
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
        // Clears any animation flag left by an earlier animated launch, since the static fields
        // outlive that launch.
        useCustomAnim = false;
    }

    public static void startWithPageAnim(Activity activity,
                                         int pageType, long commentId, long commentUid,
                                         int objectType, long objectId, int replyCount,
                                         int isLike, String objectJump, int requestCode,
                                         Bundle extraBundle, boolean customAnim,
                                         int anEnterAnim, int anExitAnim) {
        if (!loadFragmentFactory()) {
            return;
        }
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra("pageType", pageType);
        Bundle bundle = fragmentFactory.createArguments(commentId, commentUid, objectType, objectId,
                replyCount, isLike, objectJump);
        // Unlike the other launchers, this one neither stamps KEY_FROM_TYPE nor copies the page
        // type into extraBundle, so a null extraBundle is stored as is.
        bundle.putBundle("extraData", extraBundle);
        if (activity instanceof PageIdProvider) {
            PageIdProvider pageIdProvider = (PageIdProvider) activity;
            bundle.putString("key_source_page", pageIdProvider.getUxaPageId());
            intent.putExtra("key_source_data", pageIdProvider.getUxaPageData());
        }
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
        useCustomAnim = customAnim;
        if (customAnim) {
            enterAnim = anEnterAnim;
            exitAnim = anExitAnim;
        }
    }


    /**
     * Returns false and logs when the module provider has no factory. Every caller then stops, so
     * no activity is launched and onCreate leaves the container empty.
     */
    private static boolean loadFragmentFactory() {
        fragmentFactory = AccountManager.getInstance().getModuleProvider().getCommentFragmentFactory();
        if (fragmentFactory == null) {
            Logger.error(TAG, "commentFragmentFactory is null!");
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The value is -1 when the extra is missing. Every page type except 2 gets a translucent
        // status bar on API 21 and above (KITKAT_WATCH is 20) and a hidden action bar. For
        // example, pageType 0 or -1 takes this branch, while 2 keeps the default window.
        int pageType = intent.getIntExtra("pageType", -1);
        if (pageType != 2) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            ActionBar actionBar = getActionBar();
            // getActionBar returns null when the theme provides no framework action bar.
            if (actionBar != null) {
                actionBar.hide();
            }
        }
        if (!loadFragmentFactory()) {
            return;
        }
        // The intent extras are handed to the factory unchanged: the factory's arguments plus
        // extraData, and key_source_page and groupInfo when present. A null fragment leaves the
        // screen blank.
        commentFragment = fragmentFactory.createFragment(pageType,
                bundle);
        if (commentFragment != null) {
            // The last two zero ids mean no animation when the transaction is popped.
            // commitAllowingStateLoss avoids the exception commit throws after state has been
            // saved.
            if (useCustomAnim) {
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(enterAnim, exitAnim, 0, 0)
                        .replace(R.id.rl, commentFragment).commitAllowingStateLoss();
            } else {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.rl, commentFragment).commitAllowingStateLoss();
            }

        }
    }

    public void setResultCounts(int comment_count, int liked_count, boolean isliked) {
        // Passes a null list, which returnResult stores as a null serializable under
        // COMMENT_LIST_KEY.
        setResultData(comment_count, liked_count, isliked, null);
    }

    public void setResultData(int comment_count, int liked_count, boolean isliked, ArrayList<DataComment> comment_list) {
        this.commentCount = comment_count;
        this.likedCount = liked_count;
        this.isLiked = isliked;
        this.commentList = comment_list;
        returnResult();
    }

    private void returnResult() {
        // setResult only records the result; the caller receives it when this activity finishes.
        // Each call replaces the one before, so only the latest counts are delivered.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt(COMMENT_COUNT_KEY, commentCount);
        bundle.putInt(LIKED_COUNT_KEY, likedCount);
        bundle.putBoolean(IS_LIKED_KEY, isLiked);
        bundle.putSerializable(COMMENT_LIST_KEY, commentList);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment gets the back press first; the default back handling runs only when the
        // fragment returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (commentFragment != null && commentFragment.onBackKeyPressed()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


}
