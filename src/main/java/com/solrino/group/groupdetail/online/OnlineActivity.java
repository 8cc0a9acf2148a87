/*
 * Hosts one of four group "online" screens as a full-screen page that slides up from the bottom.
 * The static start methods all go through launch, which stores the starting screen, group id, join
 * flag, fan-group flag and idou id in one nested bundle and adds the caller's page id. onCreate
 * reads the start value from that bundle, builds the matching fragment from the whole bundle and
 * adds it once. Later screens are pushed through replaceFragment and popped by handleBack; finish
 * plays the slide-down exit.
 */
package com.solrino.group.groupdetail.online;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.analytics.page.UxaPageIdProvider;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.data.group.DataGroup;
import com.solrino.dynamic.DynamicContainer;
import com.solrino.dynamic.GroupIdProvider;
import com.solrino.group.R;
import com.solrino.group.contract.PageIdProvider;
import com.solrino.group.groupdetail.GroupDetailsActivity;
import com.solrino.group.groupdetail.online.chat.OnlineChatFragment;
import com.solrino.group.groupdetail.online.main.OnlineFragment;
import com.solrino.group.groupdetail.online.member.OnlineMemberFragment;
import com.solrino.group.groupdetail.online.operation.OnlineLiveFragment;

/**
 * Besides hosting the fragments, it answers group id and page id queries for the fragments inside
 * it.
 */
public class OnlineActivity extends BaseActivity
        implements UxaPageIdProvider, DynamicContainer, PageIdProvider, GroupIdProvider {

    /**
     * Key of the nested bundle that carries every other key below; fragments receive this whole
     * bundle.
     */
    public static final String EXTRA_BUNDLE = "bundle_extra";
    public static final String EXTRA_GROUP_ID = "group_id";
    public static final String EXTRA_IS_JOIN = "is_join";
    public static final String EXTRA_IS_FANS_GROUP = "is_fans_group";
    public static final String EXTRA_IDOU_ID = "idou_id";

    /**
     * The four start values pick the first fragment in onCreate; they travel under
     * EXTRA_START_FRAGMENT.
     */
    private static final int FRAGMENT_FEED = 1;
    private static final int FRAGMENT_CHAT = 2;
    private static final int FRAGMENT_LIVE = 3;
    private static final int FRAGMENT_MEMBER = 4;

    private static final String EXTRA_START_FRAGMENT = "start_fragment";

    private FragmentManager fragmentManager;

    /**
     * Leaves join, fan group and idou id at their defaults (false, false, 0).
     */
    private static void startWithFragment(Activity context, int groupId, int from) {
        launch(context, groupId, false, from, false, 0);
    }

    private static void startWithFragmentAndJoin(
            Activity context, int groupId, boolean isJoin, int from) {
        launch(context, groupId, isJoin, from, false, 0);
    }

    /**
     * For example, startChat(ctx, 42, true) stores start fragment 2, group 42, join true, fan
     * group false and idou id 0, so onCreate shows OnlineChatFragment. The bottom-in transition
     * must follow startActivity to apply to this launch.
     */
    private static void launch(
            Activity context,
            int groupId,
            boolean isJoin,
            int from,
            boolean isFansGroup,
            long idouId) {
        Intent intent = new Intent(context, OnlineActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_START_FRAGMENT, from);
        bundle.putInt(EXTRA_GROUP_ID, groupId);
        bundle.putBoolean(EXTRA_IS_JOIN, isJoin);
        bundle.putBoolean(EXTRA_IS_FANS_GROUP, isFansGroup);
        bundle.putLong(EXTRA_IDOU_ID, idouId);

        // The source page is only attached when the caller exposes one.
        if (context instanceof UxaPageIdProvider) {
            intent.putExtra("key_source_page", ((UxaPageIdProvider) context).getUxaPageId());
        }
        intent.putExtra(EXTRA_BUNDLE, bundle);
        context.startActivity(intent);
        // 从下入场
        context.overridePendingTransition(
                R.anim.group_online_bottom_in, R.anim.group_online_bottom_silent);
    }

    /**
     * Opens the member screen without the join flag.
     */
    public static void startFromGroupDetails(GroupDetailsActivity activity, int groupId) {
        startWithFragment(activity, groupId, FRAGMENT_MEMBER);
    }

    public static void startFeed(
            Activity context, int groupId, boolean isJoin, boolean isFansGroup, long idouId) {
        launch(context, groupId, isJoin, FRAGMENT_FEED, isFansGroup, idouId);
    }

    public static void startChat(Activity context, int groupId, boolean isJoin) {
        startWithFragmentAndJoin(context, groupId, isJoin, FRAGMENT_CHAT);
    }

    public static void startLive(
            Activity context, int groupId, boolean isJoin, boolean isFansGroup, long idouId) {
        launch(context, groupId, isJoin, FRAGMENT_LIVE, isFansGroup, idouId);
    }

    /**
     * The layout is stretched to fill the window in both directions so the sheet covers the
     * screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_activity_online);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(-1, -1);
        }

        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra(EXTRA_BUNDLE);

        int startFragment = bundle.getInt(EXTRA_START_FRAGMENT);
        BaseFragment fragment = null;
        switch (startFragment) {
            case FRAGMENT_FEED:
                fragment = OnlineFragment.newInstance(bundle);
                break;
            case FRAGMENT_CHAT:
                fragment = OnlineChatFragment.newInstance(bundle);
                break;
            case FRAGMENT_LIVE:
                fragment = OnlineLiveFragment.newInstance(bundle);
                break;
            case FRAGMENT_MEMBER:
                fragment = OnlineMemberFragment.newInstance(bundle);
                break;
            default:
                break;
        }

        fragmentManager = getSupportFragmentManager();
        // Fragments are only added on a fresh start; after recreation the fragment manager
        // restores the existing one, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.container, fragment);
            fragmentTransaction.commit();
        }
        // Tapping the top strip above the sheet closes the activity.
        findViewById(R.id.view_top)
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                closeActivity();
                            }
                        });
    }

    /**
     * The back-stack entry lets handleBack return to the previous screen instead of closing.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.addToBackStack((String) null);
        fragmentTransaction.commit();
    }

    /**
     * Pops one screen if any were pushed by replaceFragment; with an empty back stack the whole
     * activity closes.
     */
    public void handleBack() {
        if (fragmentManager.getBackStackEntryCount() == 0) {
            closeActivity();
        } else {
            fragmentManager.popBackStack();
        }
    }

    public void closeActivity() {
        finish();
    }

    /**
     * The slide-down exit plays on every close path, since closeActivity and handleBack both end
     * here.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(
                R.anim.group_online_bottom_silent, R.anim.group_online_bottom_out);
    }

    /**
     * Reads the group id from the nested bundle and returns 0 if the intent or bundle is missing.
     */
    @Override
    public int getGroupId() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra(OnlineActivity.EXTRA_BUNDLE);
            if (bundle != null) {
                return bundle.getInt(OnlineActivity.EXTRA_GROUP_ID, 0);
            }
        }
        return 0;
    }

    /**
     * PageIdProvider callers, such as the novel list's click tracking when its context is this
     * activity, read the source page here.
     */
    @Override
    public String getSourcePage() {
        return getSourcePageId();
    }

    /**
     * Returns no group data; callers must handle null.
     */
    @Override
    public DataGroup getGroupInfo() {
        return null;
    }

    @Override
    public String getCurrentPageId() {
        return "group_online_list";
    }
}
