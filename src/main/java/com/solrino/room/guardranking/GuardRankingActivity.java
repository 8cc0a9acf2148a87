/*
 * Hosts guard ranking tabs in their own screen. start puts the tag, id list, tab index and anchor
 * flag into the intent, and the longer overload also passes the room uid and rest mode.
 * onCreateExecute reads them back, keeps only two ids in rest mode, styles the title bar and tab
 * area by tag, and places a GuardRankingContainerFragment in fl_container. The title bar's right
 * button opens a fans-group web page whose host depends on the test environment flag.
 */
package com.solrino.room.guardranking;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import uxa.UxaPageProvider;
import appinit.AppEnvironment;
import com.solrino.base.BasePresenter;
import com.solrino.base.MvpView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.utils.RouterUtils;
import com.solrino.library.view.SafeClickListener;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.room.R;
import com.solrino.skin.ColorUtils;

public class GuardRankingActivity extends BaseMVPActivity {

    public static final String ANALYTICS_TAG = "Android_GuardRankingActivity";

    /**
     * Intent extra keys written by start and read in onCreateExecute.
     */
    public static final String KEY_TAG = "guard_ranking_tag";
    public static final String KEY_ID_LIST = "id_list";
    public static final String KEY_IS_ANCHOR = "is_anchor";
    public static final String KEY_CURRENT_NAME = "current_name";
    public static final String KEY_CURR_ROOM_UID = "curr_room_uid";
    public static final String KEY_TAB_INDEX = "guard_ranking_tabindex";
    public static final String KEY_REST_MODE = "guard_ranking_rest_mode";
    public static final String KEY_TITLE_HEIGHT = "guard_ranking_title_height";

    public static final int MODE_DARK = 1;
    public static final int MODE_LIGHT = 2;
    public static final int MODE_DEFAULT = 0;

    private int rankingTag;
    private long[] idList;
    private boolean isAnchor;
    private long currRoomUid;
    private int tabIndex = 0;
    private boolean restMode;
    private GuardRankingContainerFragment containerFragment;

    protected TitleBar titleBar;

    protected View tabMask;

    protected ViewGroup tabRoot;

    /**
     * This overload sets neither room uid nor rest mode, so onCreateExecute falls back to 0L and
     * false.
     */
    public static void start(Context context, int tag, long[] idList, int index, boolean isAnchor) {
        Intent intent = new Intent(context, GuardRankingActivity.class);
        intent.putExtra(KEY_TAG, tag);
        intent.putExtra(KEY_ID_LIST, idList);
        intent.putExtra(KEY_TAB_INDEX, index);
        intent.putExtra(KEY_IS_ANCHOR, isAnchor);
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        context.startActivity(intent);
    }

    public static void start(Context context, int tag, long[] idList, int index, boolean isAnchor,
                             long currRoomUid, boolean restMode) {
        Intent intent = new Intent(context, GuardRankingActivity.class);
        intent.putExtra(KEY_TAG, tag);
        intent.putExtra(KEY_ID_LIST, idList);
        intent.putExtra(KEY_TAB_INDEX, index);
        intent.putExtra(KEY_IS_ANCHOR, isAnchor);
        intent.putExtra(KEY_CURR_ROOM_UID, currRoomUid);
        intent.putExtra(KEY_REST_MODE, restMode);
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // Each extra has a default, so a missing value gives tag 0, tab 0, room uid 0 and rest
        // mode off.
        if (getIntent() != null) {
            rankingTag = getIntent().getIntExtra(KEY_TAG, 0);
            idList = getIntent().getLongArrayExtra(KEY_ID_LIST);
            isAnchor = getIntent().getBooleanExtra(KEY_IS_ANCHOR, false);
            currRoomUid = getIntent().getLongExtra(KEY_CURR_ROOM_UID, 0L);
            tabIndex = getIntent().getIntExtra(KEY_TAB_INDEX, 0);
            restMode = getIntent().getBooleanExtra(KEY_REST_MODE, false);
            // Rest mode needs an id list with at least three entries and keeps the second and
            // third: {10, 20, 30} becomes {20, 30}.
            if (restMode) {
                // 休息模式只保留第二、三个id
                idList = new long[]{idList[1], idList[2]};
            }
        }
        setContentView(R.layout.activity_tablayout_container);
        initViews();
        // Tag 0 gets the themed background, and any other tag gets the translucent dark
        // background; the tab mask is hidden in both cases.
        if (rankingTag == 0) {
            tabMask.setVisibility(View.GONE);
            ColorUtils.setBackgroundColor(tabRoot, R.color.color_background);
        } else {
            tabMask.setVisibility(View.GONE);
            tabRoot.setBackgroundColor(getResources().getColor(R.color.color_6000000));
        }
        // The container fragment receives the possibly trimmed id list, so in rest mode tab
        // indexes refer to the two kept ids.
        GuardRankingContainerFragment fragment = GuardRankingContainerFragment.newInstance(this, rankingTag, idList, tabIndex,
                isAnchor, currRoomUid, "", restMode, titleBar.getHeight());
        // commitAllowingStateLoss lets the transaction run even after state was saved, at the risk
        // of losing it if the activity is restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, fragment).commitAllowingStateLoss();
    }

    private void initTitleBar() {
        // Tag 0 uses themed text colours; other tags use white text and a white back arrow with
        // bounds set to its own minimum size.
        titleBar.setShowLeft(0);
        titleBar.setShowRight(0);
        ColorUtils.setBackgroundColor(titleBar.bgLayout, R.color.color_background);
        titleBar.setTiteTextView(getString(R.string.title_fans_rank));
        titleBar.setRightTextView(getResources().getString(R.string.guard_ranking_right_title));
        if (rankingTag == 0) {
            ColorUtils.setTextColor(titleBar.rightTextView, R.color.color_text);
            ColorUtils.setTextColor(titleBar.centerTextView, R.color.color_text);
        } else {
            titleBar.rightTextView.setTextColor(getResources().getColor(R.color.white));
            titleBar.setTitleColor(R.color.white);

            Drawable drawableLeft = getResources().getDrawable(R.drawable.icon_return_left_white);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            titleBar.leftTextView.setCompoundDrawables(drawableLeft, null, null, null);
        }
        titleBar.setRightOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Chooses the test or production host from the environment flag before opening the
                // page through RouterUtils.
                String url = AppEnvironment.isTestEnvironment()
                        ? "http://test.host.example/forapp/group_fans"
                        : "https://host.example/forapp/group_fans";
                RouterUtils.openUrl(GuardRankingActivity.this, url);
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter() {

        };
    }

    @Override
    public String getCurrentPageId() {
        return "live_room_guard_rank";
    }

    private void initViews() {
        // The views must be found before onCreateExecute styles them, and initTitleBar runs last
        // because it uses titleBar.
        titleBar = (TitleBar) findViewById(R.id.tb_bar);
        tabMask = findViewById(R.id.tab_mask);
        tabRoot = (ViewGroup) findViewById(R.id.tab_root);
        initTitleBar();
    }

    @Override
    protected MvpView getUI() {
        return this;
    }
}
