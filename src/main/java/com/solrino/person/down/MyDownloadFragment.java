/*
 * Shows the user's downloads in a ListView inside a SwipeToLoadLayout, built from cursors that
 * MyDownloadPresenter returns for the current queryKey. onRefresh loads the rows, creates the
 * adapter once and swaps cursors after that. It rebuilds selectedBeans from every row and shows
 * the host activity's title only when rows exist. A normal click acts on the row's download
 * status: it plays a finished item, restarts a paused one, stops a running or pending one, or
 * clears and pauses a failed one. Once downloadListener is set, clicks toggle selection instead.
 * Row data comes from view tags set by DownloadListAdapter, and updateTabCount pushes counts to
 * MyDownloadActivity 500 ms later.
 */
package com.solrino.person.down;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import account.ServiceHub;
import app.log.AppLogger;
import chat.JumpServiceLocator;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.utils.store.PermissionCallback;
import com.solrino.base.utils.store.StorageManager;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.storage.StorageChecker;
import com.solrino.collect.dbdownload.DownloadDbManager;
import com.solrino.collect.dbdownload.DownloadItem;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.person.R;
import app.appinit.AppResources;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载
 * <p>
 * 界面由SwipeToLoadLayout+ListView组成
 */

public class MyDownloadFragment extends
        BaseMVPFragment<MyDownloadPresenter>
        implements
        DownloadView,
        SwipeRefreshListener, OnLoadMoreListener,
        DownloadListAdapter.OnEmptyStateListener,
        AdapterView.OnItemLongClickListener,
        AdapterView.OnItemClickListener {

    public static final String SOURCE_TAG = "Android_MyDownloadFragment";
    protected static final String LOG_TAG = "MyDownloadFragment";

    private SwipeToLoadLayout swipeLayout;
    private ListView listView;
    private View emptyView;
    private ImageView emptyIcon;
    private TextView emptyText;

    /**
     * Holds one DownloadItem for every row of the last refresh, not only the rows the user marked;
     * takeSelectedBeans returns a copy of it.
     */
    private List<DownloadItem> selectedBeans = new ArrayList<>();
    private DownloadListAdapter adapter;

    /**
     * Non-null means choice mode: item clicks toggle selection and long clicks do nothing.
     */
    private DownloadHelper downloadListener;
    private Handler handler;
    /**
     * Passed to every presenter query; a change from setQueryKey takes effect on the next refresh
     * or count.
     */
    private String queryKey = "";

    @Override
    protected MyDownloadPresenter createPresenter() {
        return new MyDownloadPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_download, null);
        initView(view);
        setupRefresh();
        return view;
    }

    /**
     * 初始化UI相关
     */
    private void initView(View view) {
        swipeLayout = view.findViewById(R.id.swipeToLoadLayout);
        listView = view.findViewById(R.id.swipe_target);
        //空列表时
        emptyView = view.findViewById(R.id.empty_view);
        emptyIcon = emptyView.findViewById(R.id.empty_icon);
        emptyIcon.setImageDrawable(getResources().getDrawable(R.drawable.base_icon_empty_dynamic));
        emptyText = emptyView.findViewById(R.id.empty_tv);
        // Tab counts are scheduled from here, so they arrive 500 ms after the view is built.
        updateTabCount();
    }

    /**
     * 设置是否允许下拉刷新和上拉加载
     */
    private void setupRefresh() {
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setRefreshEnabled(true);
        swipeLayout.setLoadMoreEnabled(false);
        // Posted so the spinner starts only once the layout is attached and running its message
        // queue.
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
            }
        });
    }

    /**
     * 根据列表是否为空切换空提示
     */
    @Override
    public void onEmptyStateChanged(boolean empty) {
        if (empty) {
            emptyView.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE, so the list keeps its layout space while hidden.
            listView.setVisibility(View.INVISIBLE);
        } else {
            emptyView.setVisibility(View.INVISIBLE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getCurrentPageId() {
        if (getActivity() != null && getActivity() instanceof BaseView) {
            return ((BaseView) getActivity()).getCurrentPageId();
        } else {
            return super.getCurrentPageId();
        }
    }

    @Override
    public Context getContext() {
        // When detached, falls back to the application context held by AppResources, so the cursor
        // queries and toasts still get a context.
        return getActivity() == null ? AppResources.getInstance().getContext() : getActivity();
    }

    /**
     * 获取当前tab的个数
     */
    public int getCurrentCount() {
        // Counts the rows of the display query; the cursor is closed in finally even if getCount
        // throws.
        Cursor cursor = getPresenter().queryDownloadsForDisplay(queryKey);
        if (null == cursor) {
            return 0;
        }
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    public int getDownloadCount() {
        // Same pattern as getCurrentCount, but over queryDownloadsById.
        Cursor cursor = getPresenter().queryDownloadsById(queryKey);
        if (null == cursor) {
            return 0;
        }
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    @Override
    public void onRefresh() {
        Cursor cursor = MyDownloadPresenter.queryDownloadsSortedByTime(queryKey, getContext());
        int count = cursor == null ? 0 : cursor.getCount();
        if (null == adapter) {
            // The adapter and list listeners are set up only on the first refresh. Later refreshes
            // only swap the cursor, and the adapter's empty listener then drives the empty view.
            adapter = new DownloadListAdapter(getContext(), cursor, this, true);
            adapter.setEmptyListener(this);
            listView.setAdapter(adapter);
            adapter.setShowFooter(isMiniShowing());
            listView.setOnItemLongClickListener(this);
            listView.setOnItemClickListener(this);
            onEmptyStateChanged(count == 0);
        } else {
            adapter.swapCursor(cursor);
        }
        // Pull-to-refresh is disabled after the first load, so later reloads come through
        // reloadAll.
        swipeLayout.setRefreshing(false);
        swipeLayout.setRefreshEnabled(false);

        // count > 0 implies a non-null cursor, so the later reads here cannot hit null.
        if (count > 0 && !cursor.isClosed() && cursor.moveToFirst()) {
            selectedBeans.clear();
            int index_EXTRA_DATA_ID = cursor.getColumnIndex("extra_data_id");
            int index_STATUS = cursor.getColumnIndex("status");
            int index_ROWID = cursor.getColumnIndex("_id");
            int index_EXTRA_DATA_TAG = cursor.getColumnIndex("extra_data_4");
            do {
                String dataId = cursor.getString(index_EXTRA_DATA_ID);
                // A blank id becomes contentId 0; a non-numeric id throws NumberFormatException.
                long contentId = TextUtils.isEmpty(dataId) ? 0 : Long.parseLong(dataId);
                int downloadStatus = cursor.getInt(index_STATUS);
                int rowId = cursor.getInt(index_ROWID);
                String selectDownloadType = cursor.getString(index_EXTRA_DATA_TAG);
                DownloadItem bean = new DownloadItem(downloadStatus, contentId, rowId, selectDownloadType);
                selectedBeans.add(bean);
            } while (cursor.moveToNext());
        } else {
            selectedBeans.clear();
        }
        MyDownloadActivity act = null;
        if (getActivity() instanceof MyDownloadActivity)
            act = (MyDownloadActivity) getActivity();
        // With no MyDownloadActivity host, the title step is skipped.
        if (act == null)
            return;
        if (selectedBeans == null || selectedBeans.size() == 0) {
            act.setTitleVisible(false);
        } else {
            act.setTitleVisible(true);
        }
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The footer is shown while the mini view is visible; it is the last list item, which both
        // click handlers ignore.
        if (adapter != null)
            adapter.setShowFooter(isMiniShowing());
    }

    /**
     * 更新tab的个数,延时500ms执行
     */
    public void updateTabCount() {
        // Created lazily on the calling thread and reused for every delayed count update.
        if (null == handler) {
            handler = new Handler();
        }
        // The callback runs even after the fragment detaches, but getActivity() is then null, the
        // instanceof check fails and nothing happens.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() instanceof MyDownloadActivity) {
                    ((MyDownloadActivity) getActivity()).updateTitle(getDownloadCount(), getCurrentCount(), -1);
                }
            }
        }, 500);
    }

    /**
     * 清空并重新加载数据
     */
    public void reloadAll() {
        selectedBeans.clear();
        onRefresh();
    }

    /**
     * 清除列表的选择状态
     */
    public void releaseAdapter() {
        if (null != adapter) {
            adapter.clearSelection();
        }
    }

    /**
     * Every call toggles the adapter's select-all state. It returns null unless isDelete is set,
     * and otherwise a copy of all rows so a later refresh cannot change the caller's list.
     */
    public List<DownloadItem> takeSelectedBeans(boolean isDelete) {
        if (adapter != null) {
            adapter.toggleSelectAll();
            adapter.notifyDataSetInvalidated();
        }
        if (!isDelete) {
            return null;
        }
        return new ArrayList<>(selectedBeans);
    }

    /**
     * 设置监听Act与Fragment相关连的回调
     */
    public void setDownloadListener(DownloadHelper listener) {
        // Each call toggles the adapter's choice mode, so two calls turn it back off. Without an
        // adapter, the listener is stored but the mode is not toggled.
        downloadListener = listener;
        if (null == adapter) {
            AppLogger.common("MyDownloadFragment", "mDownloadListAdapter isEmpty");
            return;
        }
        adapter.toggleChoiceMode();
        adapter.notifyDataSetInvalidated();
    }

    /**
     * 改变查询关键字,变成查询指定类型的下载
     */
    public void setQueryKey(String queryKey) {
        this.queryKey = queryKey;
    }

    /**
     * 打开回放
     */
    private void openLiveRoomPlayback(Context context, DataLiveRoomInfo liveRoomInfo) {
        if (context == null || liveRoomInfo == null) {
            return;
        }

        JumpServiceLocator.getInstance().getLiveJumpService().jumpToPlayBackActivity(context, SOURCE_TAG, liveRoomInfo);

        if (this.getPresenter() != null) {
            this.getPresenter().reportLiveWorkClick(liveRoomInfo);
        }
    }

    /**
     * 打开专辑
     */
    private void playRadioDrama(Context context, boolean isHiddenPath, DataRadioDramaSet radioDramaSet, long id) {
        if (context == null || radioDramaSet == null) {
            return;
        }

        // A remaining zip means extraction did not finish, so playback is never attempted while
        // one exists.
        boolean hasZipFile = DownPersonOptHelper.getInstance().hasZipFile(isHiddenPath, id);
        if (hasZipFile) {
            AppLogger.common(LOG_TAG, "压缩文件还存在，上次解压没完成 " + "id = " + id);
        }
        if (!hasZipFile && DownPersonOptHelper.getInstance().isDownloadComplete(isHiddenPath, id)) {
            JumpServiceLocator.getInstance().getRadioJumpService().jumpToRadioPlay(context, id, radioDramaSet.getRadioDramaId());
            this.getPresenter().reportRadioClick(radioDramaSet);
        } else {
            //需要去解压缩
            if (DownPersonOptHelper.getInstance().unzipDownloadedZip(isHiddenPath, id, radioDramaSet.isHiddenPath())) {
                ToastUtils.showToast(context, context.getString(R.string.waiting_unzip_download), 1);
            } else {
                //文件不存在
                ToastUtils.showToast(context, context.getString(R.string.be_delete_download), 1);

                if (this.getPresenter() != null) {
                    this.getPresenter().reportDownloadFileNotFound(radioDramaSet);
                }
            }
        }
    }

    private void unzipResIfNeeded(int resStatus, Context context, DataLiveRoomInfo roomInfo) {
        // Only resStatus 3 triggers a call to downloadResZipIfNeed; other values do nothing.
        if (resStatus == 3) {
            //down resources
            ServiceHub.getInstance().getLiveModuleService().downloadResZipIfNeed(context, roomInfo, SOURCE_TAG);
        }
    }


    /**
     * Reads status, type, content id and resource status from tags the adapter set on the row's
     * child views, then branches on choice mode and then on DownloadManager status.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, final View itemView, int position, final long id) {
        //isMiniShowing时最后一项点击不处理
        if (isMiniShowing() && position == adapter.getCount() - 1)
            return;

        // 下载状态
        final int downloadStatus = (int) itemView.findViewById(R.id.iv_work_cover).getTag();
        // 下载类型
        String downloadType = (String) itemView.findViewById(R.id.pwcv_cover_view).getTag();
        //contentId contentId唯一标识
        final long contentId = (long) itemView.findViewById(R.id.ll_down_left_msg).getTag();
        // 直播资源下载标识
        String resStatusStr = (String) itemView.findViewById(R.id.ll_progress_msg).getTag();

        //没有类型时按直播间处理
        if (TextUtils.isEmpty(downloadType)) {
            // A row without a type is treated as a live room, tag "0".
            downloadType = "0";
        }

        AppLogger.common(LOG_TAG, "DownloadStatus = " + downloadStatus + ", DownloadType = " + downloadType + ", resStatusStr = " + resStatusStr + ", contentId = " + contentId);

        //如果选择模式已经打开  点击直接进行选择标记
        if (downloadListener != null) {
            int downloadItemType = (int) itemView.findViewById(R.id.tv_room_title).getTag();

            DownloadItem bean = new DownloadItem(downloadStatus, contentId, downloadItemType, downloadType);
            // The listener receives the adapter row id, and the adapter then flips its own mark
            // for that id.
            downloadListener.onSelectChanged(id, bean);
            adapter.toggleSelected(id);
            adapter.notifyDataSetChanged();
        } else {
            if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL) {// STATUS_SUCCESSFUL 8
                //下载完成,播放
                Object liveOrRadioObject = itemView.findViewById(R.id.fl_desc).getTag();
                if ("0".equals(downloadType)) {
                    if (liveOrRadioObject instanceof DataLiveRoomInfo) {
                        final DataLiveRoomInfo dataRoomInfo = (DataLiveRoomInfo) liveOrRadioObject;
                        boolean outsideStorage = StorageChecker.isOutsideStorage(dataRoomInfo.getVideoLocalUrl());
                        AppLogger.common(LOG_TAG, "onItemClick : roomType path = " + dataRoomInfo.getVideoLocalUrl());
                        // Storage outside the default location needs permission first; playback
                        // runs in the granted callback, and the early return skips updateTabCount.
                        if (outsideStorage) {
                            StorageManager.getInstance().requestPermission(new SoftReference<>(getActivity()), true, new PermissionCallback() {
                                @Override
                                public void granted() {
                                    openLiveRoomPlayback(MyDownloadFragment.this.getContext(), dataRoomInfo);
                                }
                            });
                            return;
                        } else {
                            openLiveRoomPlayback(MyDownloadFragment.this.getContext(), dataRoomInfo);
                        }
                    } else {
                        AppLogger.common(LOG_TAG, "onItemClick : roomType dataRoomInfo is null");
                    }
                } else if ("1".equals(downloadType)
                        || "2".equals(downloadType)
                        || "3".equals(downloadType)) {
                    if (liveOrRadioObject instanceof DataRadioDramaSet) {
                        final DataRadioDramaSet radioDramaSet = (DataRadioDramaSet) liveOrRadioObject;
                        boolean outsideStorage = StorageChecker.isOutsideStorage(radioDramaSet.getSetAudioUrl());
                        AppLogger.common(LOG_TAG, "onItemClick : radioType path = " + radioDramaSet.getSetAudioUrl());
                        // The radio hidden-path flag follows the storage check: true after the
                        // permission grant, false otherwise.
                        if (outsideStorage) {
                            StorageManager.getInstance().requestPermissionForRadio(new SoftReference<>(getActivity()), true, new PermissionCallback() {
                                @Override
                                public void granted() {
                                    playRadioDrama(MyDownloadFragment.this.getContext(), true, radioDramaSet, contentId);
                                }
                            });
                            return;
                        } else {
                            playRadioDrama(MyDownloadFragment.this.getContext(), false, radioDramaSet, contentId);
                        }
                    } else {
                        AppLogger.common(LOG_TAG, "onItemClick : radioType radioDramaSet is null");
                    }
                }
            } else if (downloadStatus == DownloadManager.STATUS_PAUSED) { //STATUS_PAUSED  4
                //更改数据库的状态
                DownloadDbManager mDownloadDbManager = DownloadDbManager.getInstance(itemView.getContext());
                mDownloadDbManager.restartDownload(id);
                // A paused live room with a resource status may also re-request its resource zip;
                // Integer.parseInt throws on a non-numeric tag.
                if ("0".equals(downloadType) && !TextUtils.isEmpty(resStatusStr)) {
                    DataLiveRoomInfo roomInfo = (DataLiveRoomInfo) itemView.findViewById(R.id.fl_desc).getTag();
                    unzipResIfNeeded(Integer.parseInt(resStatusStr), itemView.getContext(), roomInfo);
                }
            } else if (downloadStatus == DownloadManager.STATUS_RUNNING || downloadStatus == DownloadManager.STATUS_PENDING) {
                //更改数据库的状态
                DownloadDbManager mDownloadDbManager = DownloadDbManager.getInstance(itemView.getContext());
                // Running or pending rows are stopped, so one tap toggles between running and
                // stopped.
                mDownloadDbManager.stopDownload(id);
            } else if (downloadStatus == DownloadManager.STATUS_FAILED) {//STATUS_FAILED   16
                //删除该下载的资源
                DownPersonOptHelper.getInstance().deleteResource(downloadType, contentId);

                //更改数据库的状态
                DownloadDbManager mDownloadDbManager = DownloadDbManager.getInstance(itemView.getContext());
                // Resources are deleted before the row is marked paused, so a later tap through
                // the paused branch restarts from scratch.
                mDownloadDbManager.pauseDownload(id);
                if ("0".equals(downloadType)) {
                    DataLiveRoomInfo roomInfo = (DataLiveRoomInfo) itemView.findViewById(R.id.fl_desc).getTag();
                    if (!TextUtils.isEmpty(resStatusStr)) {
                        unzipResIfNeeded(Integer.parseInt(resStatusStr), itemView.getContext(), roomInfo);
                    }
                }
            }

            // Runs after every status branch here; only the permission paths above return before
            // it.
            updateTabCount();
        }
    }

    /**
     * Always returns true, which consumes the long press so onItemClick does not also fire.
     * Pressing the footer or pressing in choice mode does nothing.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View itemView, int position, long id) {
        //isMiniShowing时最后一项点击不处理
        if (isMiniShowing() && position == adapter.getCount() - 1)
            return true;
        /* 没有选择回调时,长按直接删除该项*/
        if (downloadListener == null) {
            int downloadItemType = (int) itemView.findViewById(R.id.tv_room_title).getTag();
            long downloadContentId = (long) itemView.findViewById(R.id.ll_down_left_msg).getTag();
            String selectDownloadType = (String) itemView.findViewById(R.id.pwcv_cover_view).getTag();

            int downloadStatus = (int) itemView.findViewById(R.id.iv_work_cover).getTag();
            // The single item is handed to MyDownloadActivity.deleteSelectedTasks, whose second
            // argument here is false.
            DownloadItem bean = new DownloadItem(downloadStatus, downloadContentId, downloadItemType, selectDownloadType);
            if (getActivity() != null) {
                ArrayList<DownloadItem> deleteBeans = new ArrayList<>();
                deleteBeans.add(bean);
                ((MyDownloadActivity) getActivity()).deleteSelectedTasks(deleteBeans, false);
            }
        }
        return true;
    }

}
