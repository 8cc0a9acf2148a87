/*
 * Hosts the download list screen: a title bar with tabs and an edit switch, a MyDownloadFragment
 * holding the list, and a bottom bar for selecting and deleting items. Picking a tab maps its
 * business type to a fragment query key and a title description string, then installs a new title
 * callback and refreshes the fragment. Deletes run from the bottom bar through
 * deleteSelectedTasks, a confirm dialog, DeleteConfirmListener and DeleteFinishCallback, which
 * read downloadFragment, titleLayout and bottomBar directly. A local download-complete broadcast
 * refreshes the title counts for the selected tab.
 */
package com.solrino.person.down;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.collect.dbdownload.DownloadItem;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.home.tab.DataTabResp;
import com.solrino.person.R;
import com.solrino.person.view.NReferBottomBarView;
import com.solrino.person.view.NReferTitleLayout;

import analytics3.AnalyticsUtil;
import uxa.UxaPageProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyDownloadActivity extends BaseActivity {
    private static final String LOG_TAG = "MyDownloadActivity";
    /**
     * Read from the key_source_page extra in onCreate; when null, getSourcePageId falls back to
     * this page's own id.
     */
    private String sourcePageId;
    MyDownloadFragment downloadFragment;
    /**
     * Tab business type codes; descResForTab and onTabSelected also handle type 8, which
     * buildTabTypes does not include.
     */
    protected static final int TAB_ROOM = 1;
    protected static final int TAB_CAST = 5;
    protected static final int TAB_SONG = 7;
    NReferTitleLayout titleLayout;
    NReferBottomBarView bottomBar;
    private Handler handler;
    /**
     * Stays -1 until a tab is selected, and for -1 descResForTab gives -1, so the title uses the
     * generic strings.
     */
    private int selectedTabType = -1;
    /**
     * Switching on shows the bottom bar and makes it the fragment's download listener; switching
     * off hides and resets it, detaches it and calls releaseAdapter on the fragment.
     */
    private NReferTitleLayout.FilterListener filterSwitchListener = switchOpen -> {
        if (switchOpen) {
            MiniPlayerManager.getInstance().updateCurrentPlayerStatus(500);
            bottomBar.setVisibility(View.VISIBLE);
            downloadFragment.setDownloadListener(bottomBar);
        } else {
            MiniPlayerManager.getInstance().updatePlayerProgress(500);
            bottomBar.setVisibility(View.GONE);
            bottomBar.reset();
            downloadFragment.setDownloadListener(null);
            downloadFragment.releaseAdapter();
        }
    };

    /**
     * Sends one analytics event with tab_type only for a non-null tab, then a second event
     * carrying the current and source page ids.
     */
    private void trackListShow(String actionId, DataTabResp dataTab) {
        Map<String, String> param = new HashMap<>(2);
        if (null != dataTab) {
            param.put("tab_type", dataTab.getBizType());
        }
        AnalyticsManager.getInstance().createEventBuilder("default", actionId)
                .setType("7")
                .setCurrentPage(getCurrentPageId())
                .setSourcePage(getSourcePageId())
                .setParams(param)
                .send();
        HashMap<String, String> trackParam = new HashMap<>(2);
        trackParam.put("Um_Key_NowPage", getCurrentPageId());
        trackParam.put("Um_Key_SourcePage", getSourcePageId());
        AnalyticsUtil.logEventWithParams(this, "Um_Event_my_download_list_show", trackParam);
    }

    private BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The description is worked out from the last selected tab, so a broadcast keeps that
            // tab's wording.
            int currentCount = downloadFragment.getCurrentCount();
            updateTitle(downloadFragment.getDownloadCount(), currentCount,
                    descResForTab(selectedTabType, currentCount));
        }
    };

    /**
     * For example TAB_SONG with currentCount 0 gives down_title_desc_song_no_current; any other
     * type, including -1, gives -1.
     */
    private int descResForTab(int tabType, int currentCount) {
        if (tabType == TAB_CAST) {
            return currentCount > 0 ? R.string.down_title_desc_cast : R.string.down_title_desc_cast_no_current;
        } else if (tabType == TAB_SONG) {
            return currentCount > 0 ? R.string.down_title_desc_song : R.string.down_title_desc_song_no_current;
        } else if (tabType == TAB_ROOM) {
            return currentCount > 0 ? R.string.down_title_desc_room : R.string.down_title_desc_room_no_current;
        } else if (tabType == 8) {
            return currentCount > 0 ? R.string.down_title_desc : R.string.down_title_desc_no_current;
        }
        return -1;
    }

    public void setTitleVisible(boolean visible) {
        if (titleLayout != null) {
            if (visible) {
                titleLayout.setRightVisibility(View.VISIBLE);
            } else {
                titleLayout.setRightVisibility(View.GONE);
            }
        }
    }

    /**
     * Parallel to buildTabTypes: index i pairs a title with a type, so both arrays must keep the
     * same length and order.
     */
    private int[] buildTabTitleResIds() {
        return new int[]{
                R.string.radio_palyer,
                R.string.base_music,
                R.string.radio_room
        };
    }

    private int[] buildTabTypes() {
        return new int[]{
                TAB_CAST,
                TAB_SONG,
                TAB_ROOM
        };
    }

    protected void updateTitle(int count, int currentCount, @StringRes int descRes) {
        // Each call installs a fresh callback that captures count, currentCount and descRes, and
        // getCountDesc formats with those captured values.
        titleLayout.setIReferProtelBarCompat(new NReferTitleLayout.TitleCallback() {
            private final int[] tabTypes = buildTabTypes();
            private final int[] tabTitleResIds = buildTabTitleResIds();

            @Override
            public void onTabSelected(DataTabResp tab) {
                if (null != downloadFragment) {
                    int currentCount = downloadFragment.getCurrentCount();
                    // Stored so later broadcasts use the same description; cast, song and room map
                    // to query keys "1", "2" and "0", and type 8 to null.
                    selectedTabType = tab.getBusinessType();
                    int descRes = descResForTab(selectedTabType, currentCount);
                    if (tab.getBusinessType() == TAB_CAST) {
                        downloadFragment.setQueryKey("1");
                    } else if (tab.getBusinessType() == TAB_SONG) {
                        downloadFragment.setQueryKey("2");
                    } else if (tab.getBusinessType() == TAB_ROOM) {
                        downloadFragment.setQueryKey("0");
                    } else if (tab.getBusinessType() == 8) {
                        downloadFragment.setQueryKey(null);
                    }
                    // The title is rebuilt with the counts as they stand before onRefresh reloads
                    // the list.
                    updateTitle(downloadFragment.getDownloadCount(),
                            downloadFragment.getCurrentCount(), descRes);
                    downloadFragment.onRefresh();
                    trackListShow("my_download_list_show", tab);
                }
            }

            @Override
            public String getCountDesc() {
                // A missing description falls back to the generic strings, using the second count
                // only when currentCount is above 0.
                if (descRes == -1) {
                    return (currentCount > 0
                            ? String.format(getString(R.string.down_title_desc), count, currentCount)
                            : String.format(getString(R.string.down_title_desc_no_current),
                            count));
                }
                // With currentCount 0, a string such as "%1$d/%2$d" is cut one character before
                // "%2$d", leaving "%1$d", which formats with count 3 as "3"; a string without
                // "%2$d" is formatted with count alone.
                return (currentCount > 0
                        ? String.format(getString(descRes), count, currentCount)
                        : (getString(descRes).contains("%2$d") ? String.format(
                        getString(descRes).substring(0,
                                getString(descRes).indexOf("%2$d") - 1), count) :
                        String.format(getString(descRes), count)));
            }

            @Override
            public List<DataTabResp> getTabs() {
                // Tabs are rebuilt on each call, named from the title resources in type order.
                List<DataTabResp> tabs = new ArrayList<>();
                for (int i = 0; i < tabTypes.length; i++) {
                    DataTabResp tab = new DataTabResp();
                    tab.setName(getString(tabTitleResIds[i]));
                    tab.setBusinessType(tabTypes[i]);
                    tabs.add(tab);
                }
                return tabs;
            }
        });
    }

    private BaseFragment createFragment() {
        // The field is assigned here as a side effect, so downloadFragment is set as soon as
        // onCreate builds the transaction.
        downloadFragment = new MyDownloadFragment();
        return downloadFragment;
    }

    /*
     *启动本页
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyDownloadActivity.class);
        // The source page id is passed only when the starting context can supply one.
        if (context instanceof UxaPageProvider) {
            UxaPageProvider pageProvider = (UxaPageProvider) context;
            intent.putExtra("key_source_page", pageProvider.getUxaPageId());
        }
        context.startActivity(intent);
    }

    @Override
    public String getCurrentPageId() {
        return "my_download_list";
    }

    @Override
    public String getSourcePageId() {
        return null == sourcePageId ? getCurrentPageId() : sourcePageId;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_down);
        // Read first, so every later getSourcePageId call sees the caller's page.
        sourcePageId = getIntent().getStringExtra("key_source_page");
        titleLayout = findViewById(R.id.refer_title_layout);
        titleLayout.setShowFilterSwitch(true);
        titleLayout.setShowFilterButton(true);
        bottomBar = findViewById(R.id.ll_edit_group);
        titleLayout.setTitleBarContent(getString(R.string.me_my_download));
        titleLayout.setFilterListener(filterSwitchListener);
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // activity.
        registerDownloadReceiver();
        if (handler == null) {
            handler = new Handler();
        }
        bottomBar.setBottomSelectListener(new NReferBottomBarView.BottomSelectListener() {
            @Override
            public List<DownloadItem> getAllItems(boolean all) {
                // The bottom bar asks the fragment for its selected items, or all of them when the
                // flag is set; deleting goes through the confirm dialog with the title refresh
                // turned on.
                return downloadFragment.takeSelectedBeans(all);
            }

            @Override
            public void deleteItems(List<DownloadItem> list) {
                deleteSelectedTasks(list, true);
            }
        });
        getSupportFragmentManager().beginTransaction().add(R.id.fl_down_container, createFragment()).commit();
        // Temporary file cleanup runs on the thread pool, off the main thread.
        ThreadPoolManager.getInstance().postTask(new Runnable() {
            @Override
            public void run() {
                DownPersonOptHelper.getInstance().cleanTempFiles();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterDownloadReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume logs a list-show event with a blank tab.
        trackListShow("my_download_list_show", new DataTabResp());
    }

    private void registerDownloadReceiver() {
        IntentFilter intentFilter = new IntentFilter("com.solrino.kilaaudio.download.action.DOWNLOAD_COMPLETE");
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadCompleteReceiver, intentFilter);
    }

    private void unregisterDownloadReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadCompleteReceiver);
    }

    @Override
    public boolean canShowMini() {
        return true;
    }

    public void deleteSelectedTasks(List<DownloadItem> taskInfoList, boolean fromBottomBar) {
        // Nothing happens without a fragment or with a null or empty list; otherwise only the
        // dialog's confirm button starts the delete.
        if (null == downloadFragment) {
            return;
        }
        if (null == taskInfoList || taskInfoList.size() <= 0) {
            return;
        }
        new CommonUseDialog(this)
                .hideTitleView()
                .setMessge(R.string.del_download_task_des)
                .setConfirmBtnText(R.string.common_confirm)
                .setCancelBtnText(R.string.common_cancel)
                .setConfirmClickListener(new DeleteConfirmListener(this, taskInfoList, fromBottomBar))
                .show();
    }

}
