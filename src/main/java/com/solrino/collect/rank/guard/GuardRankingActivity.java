/*
 * Shows ranking lists inside a tab container fragment. The two static launchers pack caller values
 * into Intent extras; onCreateExecute reads them back into fields, trims the id list in rest mode,
 * inflates the layout, styles the title bar and tab area by rank tag, then passes the values to
 * GuardRankingContainerFragment placed in fl_container. The extras must be read before initView
 * runs, because initTitleBar picks its colors from rankTag.
 */
package com.solrino.collect.rank.guard;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.solrino.base.baseclass.BasePresenter;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.R;
import com.solrino.common.utils.RouteUtils;
import app.appinit.AppConfig;
import skin.support.SkinCompat;
import uxa.UxaPageProvider;
import ui.click.DebouncedClickListener;

public class GuardRankingActivity extends BaseMVPActivity {
    public static final String LOG_TAG = "Android_GuardRankingActivity";
    public static final String EXTRA_RANK_TAG = "guard_ranking_tag";

    public static final String EXTRA_ID_LIST = "id_list";
    public static final String EXTRA_IS_ANCHOR = "is_anchor";
    public static final String EXTRA_CURRENT_NAME = "current_name";
    public static final String EXTRA_CURR_ROOM_UID = "curr_room_uid";
    //默认切到哪个tab
    public static final String EXTRA_TAB_INDEX = "guard_ranking_tabindex";
    // 是否仅休整期
    public static final String EXTRA_REST_MODE = "guard_ranking_rest_mode";
    public static final String EXTRA_TITLE_HEIGHT = "guard_ranking_title_height";

    /**
     * Zero (RANK_TYPE_DEFAULT) selects skin-managed colors; any other value selects white title
     * text and a fixed background color.
     */
    private int rankTag;
    private long[] idList;
    private boolean isAnchor;
    private int tabIndex = 0;
    private long currRoomUid;
    private boolean restMode;

    protected TitleBar titleBar;
    protected View tabMask;
    protected ViewGroup tabRoot;

    public static final int RANK_TYPE_FIRST = 1;
    public static final int RANK_TYPE_SECOND = 2;
    public static final int RANK_TYPE_DEFAULT = 0;

    /**
     * Must run after setContentView, since the lookups search the inflated layout.
     */
    private void initView() {
        titleBar = (TitleBar) findViewById(R.id.tb_bar);
        tabMask = findViewById(R.id.tab_mask);
        tabRoot = findViewById(R.id.tab_root);
        initTitleBar();
    }

    private void initTitleBar() {
        titleBar.setShowLeft(View.VISIBLE);
        titleBar.setShowRight(View.VISIBLE);
        SkinCompat.setBackgroundColor(titleBar.bgLayout, R.color.color_background);
        titleBar.setTiteTextView(getString(R.string.title_fans_rank));
        titleBar.setRightTextView(getResources().getString(R.string.guard_ranking_right_title));
        // A tag of 0 keeps skin-managed colors so theme switches still apply; otherwise colors are
        // set once directly and a white back icon replaces the left drawable.
        if (rankTag == 0) {
            SkinCompat.setTextColor(titleBar.rightTextView, R.color.color_text);
            SkinCompat.setTextColor(titleBar.centerTextView, R.color.color_text);
        } else {
            titleBar.rightTextView.setTextColor(getResources().getColor(R.color.white));
            titleBar.setTitleColor(R.color.white);
            Drawable left = getResources().getDrawable(R.drawable.icon_return_left_white);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; with empty bounds the icon would not show.
            left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
            titleBar.leftTextView.setCompoundDrawables(left, null, null, null);
        }
        titleBar.setRightOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                String path;
                // Debug builds open the test host and all other builds the production host of the
                // same group fans page.
                if (AppConfig.isDebug()) {
                    path = "http://test.fanclub.example/forapp/group_fans";
                } else {
                    path = "https://fanclub.example/forapp/group_fans";
                }
                RouteUtils.openUrl(GuardRankingActivity.this, path);
            }
        });
    }

    /**
     * Sends no room uid or rest mode, so onCreateExecute falls back to 0 and false for them. The
     * source page id is added only when the caller context implements UxaPageProvider.
     */
    public static void start(Context context, int tag, long[] idList, int dftIndex, boolean isAnchor) {
        Intent intent = new Intent(context, GuardRankingActivity.class);
        intent.putExtra(EXTRA_RANK_TAG, tag);
        intent.putExtra(EXTRA_ID_LIST, idList);
        intent.putExtra(EXTRA_TAB_INDEX, dftIndex);
        intent.putExtra(EXTRA_IS_ANCHOR, isAnchor);
        if (context instanceof UxaPageProvider){
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        context.startActivity(intent);
    }

    /**
     * Same as start plus the room uid and rest mode flag; when restMode is true, idList must hold
     * at least three entries.
     */
    public static void startWithRoomUid(Context context, int tag, long[] idList, int dftIndex, boolean isAnchor, long roomUid, boolean restMode) {
        Intent intent = new Intent(context, GuardRankingActivity.class);
        intent.putExtra(EXTRA_RANK_TAG, tag);
        intent.putExtra(EXTRA_ID_LIST, idList);
        intent.putExtra(EXTRA_TAB_INDEX, dftIndex);
        intent.putExtra(EXTRA_IS_ANCHOR, isAnchor);
        intent.putExtra(EXTRA_CURR_ROOM_UID, roomUid);
        intent.putExtra(EXTRA_REST_MODE, restMode);
        if (context instanceof UxaPageProvider){
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter2 createPresenter() {
        // Returns an empty anonymous presenter; this screen puts no logic in it.
        return new BasePresenter2() {
        };
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }
    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public String getCurrentPageId() {
        return "live_room_guard_rank";
    }
    @Override
    protected void onCreateExecute(Bundle saveInstanceState) {
        // Missing extras fall back to defaults: tag 0, no id list, not anchor, room uid 0, first
        // tab, no rest mode.
        if (getIntent() != null) {
            rankTag = getIntent().getIntExtra(EXTRA_RANK_TAG, 0);
            idList = getIntent().getLongArrayExtra(EXTRA_ID_LIST);
            isAnchor = getIntent().getBooleanExtra(EXTRA_IS_ANCHOR, false);
            currRoomUid = getIntent().getLongExtra(EXTRA_CURR_ROOM_UID, 0);
            tabIndex = getIntent().getIntExtra(EXTRA_TAB_INDEX, 0);
            restMode = getIntent().getBooleanExtra(EXTRA_REST_MODE, false);
            // Keeps only the second and third ids, e.g. {7, 8, 9} becomes {8, 9}.
            if (restMode) {
                //仅休整期就是只有两个榜
                idList = new long[]{idList[1], idList[2]};
            }
        }
        setContentView(R.layout.rank_activity_tablayout_container);
        initView();
        // Both branches hide tabMask; they differ only in how the tab root background is set.
        if (rankTag == RANK_TYPE_DEFAULT ) {
            tabMask.setVisibility(View.GONE);
            SkinCompat.setBackgroundColor(tabRoot, R.color.color_background);
        } else {
            tabMask.setVisibility(View.GONE);
            tabRoot.setBackgroundColor(getResources().getColor(R.color.color_6000000));
        }
        GuardRankingContainerFragment fragment = GuardRankingContainerFragment.newInstanceWithRoom(this,rankTag, idList, tabIndex, isAnchor, currRoomUid, "", restMode, titleBar.getHeight());
        // replace leaves a single fragment in fl_container; commitAllowingStateLoss lets the
        // commit go through even if the activity state was already saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commitAllowingStateLoss();
    }
}
