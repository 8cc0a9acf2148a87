/*
 * Drives the live-room background-music panel: a local playlist read from the music content
 * provider through a CursorLoader, a list of official tracks that can be downloaded, transport
 * buttons and a volume dialog. The fragment is the view side of LiveMusicPresenter. Clicks and
 * loader rows go to the presenter, which calls back through MusicListView methods such as
 * showMusicList, showMediaList, updateMusicProgress and clearList. Playback state lives in the
 * LiveMusicManager singleton, which the fragment reads to pick the play/pause icon and edits when
 * a file is removed. EventBus events on the main thread report play status, finished imports and
 * removed paths. onCreateViewExecute runs initView before setListeners and initData, since both
 * use the views and adapters it sets up.
 */
package com.solrino.room.sound;

import android.app.DownloadManager;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.widget.NestedScrollView;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics3.AnalyticsUtil;
import app.event2.CodeMessage;
import app.event2.IntRange;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.DialogSizeUtils;
import com.solrino.base.utils.ReceiverUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.base.utils.store.PermissionCallback;
import com.solrino.base.utils.store.StorageManager;
import com.solrino.room.sound.download.UXDownloadManagerReceiver;
import com.solrino.common.view.CommonDialog;
import com.solrino.data.common.DataMediaRes;
import com.solrino.room.R;
import com.solrino.room.core.bean.LiveMusicBean;
import com.solrino.room.manager.LiveMusicManager;
import com.solrino.room.music.db.MusicContract;
import com.solrino.room.music.db.MusicDao;

import java.lang.ref.SoftReference;
import java.util.List;

import liveroom.LiveMusicHolder;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveSoundMusicFragment extends BaseMVPFragment<LiveMusicPresenter> implements MusicListView, View.OnClickListener
        , androidx.loader.app.LoaderManager.LoaderCallbacks<Cursor>, MusicListAdapter.MusicItemListener, OnLoadMoreListener, OfficialMusicAdapter.OnMusicDownloadListener {
    public static final String TAG = "Android_LiveSoundMusicFragment";
    public static final String TAG_MUSIC_LIST = "LiveSoundMusicFragment";

    public static final String IN_AVROOM = "host_is_inavroom";
    public static final String ROOM_FUNC_TYPE = "room_func_type";
    public static final String IS_MUTE_MODE = "is_mute_mode_type";

    private LinearLayout topLayout;             // 顶部控制部分

    private ImageView playRuleView;             // 播放规则按钮

    private RecyclerView musicListView;          // 封装播放列表
    private MusicListAdapter musicAdapter;

    private ImageView previewButton;            // 切换上一首按钮
    private ImageView nextButton;               // 切换下一首按钮
    private ImageView playPauseButton;          // 播放暂停按钮
    /**
     * Lives inside the sound dialog, not the fragment layout, so this and voiceProgressBar stay
     * null until showSoundOprDialog first runs.
     */
    private SeekBar musicProgressBar;           // 音乐音量

    private SeekBar voiceProgressBar;           // 人声音量

    private View addMusicButton;                // 手机导入按钮

    private UXDownloadManagerReceiver downloadReceiver;    //音乐下载广播

    /**
     * Distance in pixels, converted from 467dp in setListeners, between the scroll position and
     * the bottom of the content; below it, scrolling calls onLoadMore.
     */
    private int scrollThreshold;                //滑动加载音乐时上滑距离阈值
    private RecyclerView officialMusicList;     // 封装播放列表, for 官方音乐
    private OfficialMusicAdapter officialMusicAdapter;

    private NestedScrollView musicContainer;    // 包含音效的列表

    private View musicStatusView;               // 音乐播放按钮的封装

    /**
     * The presenter sets this through setLoadMoreEnable; while it is false, scroll events near the
     * bottom request no page.
     */
    private boolean loadMoreEnabled = true;     //是否允许加载更多

    /**
     * Built on first use and then reused, so its seek bars and their values persist between
     * openings.
     */
    private CommonDialog soundOprDialog;

    private View soundOprButton;// 底部音效设置按钮

    private View officialMusicDesView; //热门音乐描述view

    private View emptyView;             //音乐列表为空时展示

    /**
     * Nested scrolling is turned off on both lists so the enclosing NestedScrollView does the
     * scrolling and reports it to the listener set in setListeners.
     */
    private void initView(View rootView) {
        topLayout = rootView.findViewById(R.id.live_music_top);
        playRuleView = rootView.findViewById(R.id.iv_play_rule);

        musicListView = rootView.findViewById(R.id.rv_music_list);
        musicListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        musicAdapter = new MusicListAdapter(getActivity());
        musicListView.setAdapter(musicAdapter);
        musicListView.setNestedScrollingEnabled(false);

        previewButton = rootView.findViewById(R.id.iv_music_play_preview);
        nextButton = rootView.findViewById(R.id.iv_music_play_next);
        playPauseButton = rootView.findViewById(R.id.live_music_play_pause);
        addMusicButton = rootView.findViewById(R.id.btn_add_music);
        soundOprButton = rootView.findViewById(R.id.iv_music_sound_opr);
        officialMusicDesView = rootView.findViewById(R.id.tv_offical_music_des);
        officialMusicList = rootView.findViewById(R.id.swipe_target);
        officialMusicList.setLayoutManager(new LinearLayoutManager(getActivity()));
        officialMusicAdapter = new OfficialMusicAdapter();
        officialMusicList.setAdapter(officialMusicAdapter);
        officialMusicList.setNestedScrollingEnabled(false);

        musicContainer = rootView.findViewById(R.id.nsv_music_container);
        musicStatusView = rootView.findViewById(R.id.rl_music_status_control);

        // The shared empty layout gets this screen's text and icon here; clearList shows it and
        // showContentView hides it again.
        emptyView = rootView.findViewById(R.id.empty_view);
        TextView emptyTv = emptyView.findViewById(R.id.empty_tv);
        ImageView emptyIv = emptyView.findViewById(R.id.empty_icon);
        emptyTv.setText(R.string.music_list_empty);
        emptyIv.setImageResource(R.drawable.icon_empty_music);
    }

    private void showContentView() {
        emptyView.setVisibility(View.GONE);
        topLayout.setVisibility(View.VISIBLE);
    }

    private void initData() {
        // Arguments reach the presenter before loader 0 starts; onDestroy destroys the same loader
        // id.
        getPresenter().readArguments(getArguments());
        // 初始化MusicList
        androidx.loader.app.LoaderManager.getInstance(this).initLoader(0, null, this);

        // 按当前音乐的播放状态设置播放按钮
        LiveMusicBean currentMusic = LiveMusicManager.getInstance().getCurrentMusic();
        // Play status 1 shows the pause icon; any other status, or no current track, shows the
        // play icon.
        if (currentMusic != null && currentMusic.getPlayStatus() == 1) {
            setRefreshing(true);
        } else {
            setRefreshing(false);
        }
    }

    /**
     * Gives the base class its skeleton placeholder settings, built around musicContainer and the
     * sound-music skeleton layout.
     */
    @Override
    protected com.ethanhua.skeleton.SkeletonParams initSkeletonParams() {
        return new com.ethanhua.skeleton.SkeletonParams.a_2()
                .j(musicContainer)
                .i(R.layout.live_skeleton_layout_sound_music)
                .d();
    }

    private void requestAddMusic() {
        // The activity is held only through a SoftReference; the add screen opens and the click is
        // logged only in granted, so a denial does nothing here.
        StorageManager.getInstance().requestStoragePermission(new SoftReference<>(getActivity()), true, new PermissionCallback() {
            @Override
            public void granted() {
                getPresenter().openAddFragment();
                AnalyticsUtil.logPageStart(getActivity(), "click_liveroom_music_addsong");
            }

        });
    }

    private void setListeners() {
        playRuleView.setOnClickListener(this);
        previewButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        musicAdapter.setListener(this);
        addMusicButton.setOnClickListener(this);
        soundOprButton.setOnClickListener(this);
        officialMusicAdapter.setListener(this);
        scrollThreshold = DensityUtils.dpToPx(getContext(), 467f);
        musicContainer.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Remaining distance from the current scroll position to the bottom of the
                // content: content 3000px tall scrolled to 1700px leaves 1300px, which with a
                // 1400px threshold calls onLoadMore. This runs on every scroll event inside that
                // zone, so loadMoreEnabled is what stops repeated page requests.
                int newScrollY = v.getChildAt(0).getMeasuredHeight() - scrollY;
                if (newScrollY < scrollThreshold) {
                    onLoadMore();
                }
            }
        });
    }

    private void showSoundOprDialog() {
        if (null == soundOprDialog) {
            soundOprDialog = new CommonDialog(getContext());
            View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_music_sound_opr_layout, null);
            musicProgressBar = root.findViewById(R.id.live_music_play_bar);
            musicProgressBar.setOnSeekBarChangeListener(getPresenter());
            // Both bars range from 0 to 1024 and start at the manager's current music and
            // recording volumes; the presenter, as their listener, receives every change.
            musicProgressBar.setMax(1024);
            musicProgressBar.setProgress(LiveMusicManager.getInstance().getMusicVolume());

            voiceProgressBar = root.findViewById(R.id.live_voice_play_bar);
            voiceProgressBar.setOnSeekBarChangeListener(getPresenter());
            voiceProgressBar.setMax(1024);
            voiceProgressBar.setProgress(LiveMusicManager.getInstance().getRecordingVolume());
            soundOprDialog.setCanceledOnTouchOutside(true);
            soundOprDialog.setCustomContent(root);
        }
        soundOprDialog.show();
        // The width is capped after show, on every opening, not only when the dialog is first
        // built.
        soundOprDialog.setWidth(DialogSizeUtils.getCappedWidth(getContext()));
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_live_music, container, false);
        initView(rootView);
        setListeners();
        initData();

        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        mIntentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // The null check keeps a rebuilt view from registering a second receiver for the same
        // notification-click and download-complete broadcasts.
        if (downloadReceiver == null) {
            downloadReceiver = new UXDownloadManagerReceiver();
            ReceiverUtils.registerReceiver(getContext(), downloadReceiver, mIntentFilter);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (downloadReceiver != null) {
            // Undoes the registration from onCreateViewExecute and destroys loader 0 created in
            // initData.
            getContext().unregisterReceiver(downloadReceiver);
        }
        androidx.loader.app.LoaderManager.getInstance(this).destroyLoader(0);
    }

    @Override
    public void onMusicDownloadFinished(String str) {
        // These three callbacks only relay a track string from the presenter to the matching
        // OfficialMusicAdapter notification and leave the local playlist untouched.
        officialMusicAdapter.notifyDownloadFinished(str);
    }

    @Override
    public void showErrorMessage(String str) {
        officialMusicAdapter.notifyDownloading(str);
    }

    @Override
    public void setPlayingName(String name) {
        officialMusicAdapter.notifyDownloadReset(name);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The previous, next and play/pause branches call the presenter, store
        // has_play_random_music as true and log an analytics event; the add, play-rule and sound
        // buttons store nothing.
        if (R.id.btn_add_music == id) {
            requestAddMusic();
        } else if (R.id.iv_play_rule == id) {
            getPresenter().applyCurrentPlayMode();
        } else if (R.id.iv_music_play_preview == id) {
            getPresenter().showVoiceProgress();
            SpUtils.putBoolean(getActivity(), "has_play_random_music", true);
            AnalyticsUtil.logPageStart(getActivity(), "click_liveroom_music_playprev");
        } else if (R.id.iv_music_play_next == id) {
            getPresenter().showMusicProgress();
            SpUtils.putBoolean(getActivity(), "has_play_random_music", true);
            AnalyticsUtil.logPageStart(getActivity(), "click_liveroom_music_playnext");
        } else if (R.id.live_music_play_pause == id) {
            getPresenter().playCurrentOrFirst();
            SpUtils.putBoolean(getActivity(), "has_play_random_music", true);
            AnalyticsUtil.logPageStart(getActivity(), "click_liveroom_music_play");
        } else if (R.id.iv_music_sound_opr == id) {
            // The volume dialog opens only when the presenter reports the host in the AV room;
            // otherwise only a toast is shown.
            if (null != getPresenter() && getPresenter().isHostInAvRoom()) {
                showSoundOprDialog();
            } else {
                showToast(R.string.need_start_live_can_play_music);
            }
        }
    }

    /**
     * 更新播放列表信息
     *
     * @param musics 数据
     */
    @Override
    public void showMusicList(List<LiveMusicBean> musics) {
        // A null or empty list hides only the list view; the empty state is switched on separately
        // by clearList.
        if (null != musics && musics.size() != 0) {
            if (null != musicAdapter) {
                musicListView.setVisibility(View.VISIBLE);
                musicAdapter.setMusics(musics);
                showContentView();
                // 按当前音乐的播放状态设置播放按钮
                LiveMusicBean playingMusic = LiveMusicManager.getInstance().getCurrentMusic();
                if (playingMusic != null && playingMusic.getPlayStatus() == 1) {
                    setRefreshing(true);
                } else {
                    setRefreshing(false);
                }
            }
        } else {
            musicListView.setVisibility(View.GONE);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        Uri baseUri = MusicContract.CONTENT_URI;
        // Queries every column and row of MusicContract.CONTENT_URI; CursorLoader loads off the
        // main thread and delivers again when the provider reports a change.
        return new CursorLoader(getActivity(), baseUri
                , null, null
                , null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A null cursor is ignored and the current list stays as it is.
        if (null != cursor) {
            getPresenter().loadFromCursor(cursor);
        }
    }


    public void updateRandomMode(boolean inAvRoom) {
        LiveMusicPresenter presenter = getPresenter();
        // The presenter may not exist yet, in which case the flag is dropped.
        if (null != presenter) {
            presenter.setHostInAvRoom(inAvRoom);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected LiveMusicPresenter createPresenter() {
        return new LiveMusicPresenter();
    }


    /**
     * 音乐播放状态监听
     *
     * @param intRange start为音乐index, end 播放状态码
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IntRange intRange) {
        // A non-negative index with any status other than -1 updates that row and the icon; a null
        // event, a negative index or status -1 only resets the icon to play.
        if (null != intRange && intRange.start >= 0 && intRange.end != -1) {
            updateMusicProgress(intRange.start, intRange.end);
        } else {
            setRefreshing(false);
        }
    }

    /**
     * 本地音乐导入完成消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LiveMusicHolder liveMusicHolder) {
        if (null != liveMusicHolder) {
            SparseArray<LiveMusicBean> items = liveMusicHolder.musicList;
            // Imported tracks are written through MusicDao and the toast reports items.size(), so
            // three imported entries give a count of 3.
            MusicDao.insertAll(items);
            showToast(String.format(getString(R.string.success_import_music), items.size()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CodeMessage localMusicEvent) {
        // The message carries a file path; if it matches the current track, the manager removes
        // that track by its current index, otherwise by path.
        if (localMusicEvent != null && !StringUtils.isBlank(localMusicEvent.message)) {
            LiveMusicBean currentPlayingMusic = LiveMusicManager.getInstance().getCurrentMusic();
            if (currentPlayingMusic != null && localMusicEvent.message.equals(currentPlayingMusic.getMusicPath())) {
                LiveMusicManager.getInstance().removeMusicAt(LiveMusicManager.getInstance().getCurrentIndex());
            } else {
                LiveMusicManager.getInstance().removeMusicByPath(localMusicEvent.message);
            }
        }
        // The official adapter is refreshed for every event, including a null or blank one.
        officialMusicAdapter.notifyDataSetChanged();
    }


    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    public void onLoadMore() {
        if (loadMoreEnabled) {
            getPresenter().loadMusicPage();
        }
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnabled = enable;
    }

    @Override
    public void overRefreshAndLoadMore() {
    }

    @Override
    public void onPlayClick(int position) {
        // A row tap plays that position, stores has_play_random_music as true and logs a
        // single-song event.
        getPresenter().playMusicAt(position);
        SpUtils.putBoolean(getActivity(), "has_play_random_music", true);
        AnalyticsUtil.logPageStart(getActivity(), "click_liveroom_music_onesong");
    }

    @Override
    public void onRemoveClick(int position) {
        // A delete tap hands the position to the presenter's setPlayPosition, then stores the flag
        // and logs a delete-song event.
        getPresenter().setPlayPosition(position);
        SpUtils.putBoolean(getActivity(), "has_play_random_music", true);
        AnalyticsUtil.logPageStart(getActivity(), "click_liveroom_music_deletesong");
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // true shows the suspend icon while music plays; false shows the play icon.
        if (refreshing) {
            playPauseButton.setImageResource(R.drawable.icon_background_music_suspend);
        } else {
            playPauseButton.setImageResource(R.drawable.icon_background_music_play);
        }
    }

    @Override
    public void hideLoading() {
        // Shows a one-button notice without a title; isAdded avoids building it while detached,
        // when getActivity would be null.
        if (isAdded()) {
            CommonUseDialog cg = new CommonUseDialog(getActivity());
            cg.hideTitleView().setMessge(R.string.first_play_music_need_wiredheaderset)
                    .justShowConfirmBtn().setConfirmBtnText(R.string.known).show();
        }
    }

    @Override
    public void updateMusicProgress(int playIndex, int playStatus) {
        if (null != musicAdapter) {
            // The adapter marks the row at playIndex with playStatus, and status 1 switches the
            // main button to pause.
            musicAdapter.updatePlayStatus(playIndex, playStatus);
            setRefreshing(playStatus == 1);
        }
    }

    @Override
    public void clearList() {
        // The icon always resets, but the empty view replaces the top controls only when the
        // presenter reports an empty list.
        setRefreshing(false);
        if (getPresenter().isListEmpty()) {
            topLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 设置播放规则图标
     *
     * @param status 图标资源
     */
    @Override
    public void setPlayStatus2(@DrawableRes int status) {
        playRuleView.setImageResource(status);
    }

    @Override
    public void onDownloadClick(DataMediaRes item) {
        getPresenter().downloadMusic(item);
    }

    @Override
    public void showMediaList(List<DataMediaRes> items) {
        officialMusicAdapter.setItems(items);
        // The hot-music description is visible only when official items exist; null or empty hides
        // it.
        if (items == null || items.size() == 0) {
            officialMusicDesView.setVisibility(View.GONE);
        } else {
            officialMusicDesView.setVisibility(View.VISIBLE);
        }
    }
}
