/*
 * Shows a dialog listing the sound tracks for one pia session, as the view side of
 * PiaMusicPresenter. The presenter reads the arguments, loads the track list and reports back
 * through showMusicList, showMessage, showEmptyView, updateItem and hideProgress, while clicks on
 * the five control buttons call back into it. Play-status events from the EventBus carry an index
 * that the presenter maps into the full list before the adapter row updates; row taps map the
 * other way, into the downloaded subset. The download receiver lives from onCreate to onDestroy,
 * and the EventBus registration from view creation to onDestroy.
 */
package com.solrino.room.sound;

import android.app.DownloadManager;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event2.IntPair;
import app.eventbus.EventBusHelper;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.utils.ReceiverUtils;
import com.solrino.room.sound.download.UXDownloadManagerReceiver;
import com.solrino.room.R;
import com.solrino.room.sound.data.DataPiaMusic;
import ui.click.DebouncedClickListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PiaSoundFragment extends BaseMVPDialogFragment<PiaMusicPresenter> implements PiaMusicView, PiaMusicAdapter.PiaMusicClickListener {
    public static final String TAG = "pia_sound_fragment_tag";
    public static final String EXTRA_PIA_NAME = "extra_pia_name";
    public static final String EXTRA_PIA_ID = "extra_pia_id";

    private TextView titleView;         // 标题
    private RecyclerView soundListView;
    private LinearLayout emptyLayout;           //封装空数据展示

    private ImageView soundOprButton;// 底部音效设置按钮;

    private ImageView playRuleButton; // 切换播放规则
    private ImageView previewButton; // 切换上一首
    private ImageView playPauseButton; // 播放/暂停
    private ImageView nextButton; // 切换下一首

    private PiaMusicAdapter soundAdapter;
    /**
     * Created on first use, then dismissed and cleared in onDestroy.
     */
    private MusicProgressDialog volumeDialog;

    /**
     * Registered in onCreate only when a context exists, and unregistered in onDestroy.
     */
    private UXDownloadManagerReceiver downloadReceiver;    //音乐下载广播

    private void initView(View view) {
        titleView = view.findViewById(R.id.tv_sound_title);
        soundListView = view.findViewById(R.id.rv_sound_list);
        soundOprButton = view.findViewById(R.id.iv_music_sound_opr);

        playRuleButton = view.findViewById(R.id.iv_play_rule);
        previewButton = view.findViewById(R.id.iv_music_play_preview);
        playPauseButton = view.findViewById(R.id.iv_music_play_pause);
        nextButton = view.findViewById(R.id.iv_music_play_next);
        emptyLayout = view.findViewById(R.id.ll_empty_view);

        soundListView.setLayoutManager(new LinearLayoutManager(getContext()));
        soundAdapter = new PiaMusicAdapter();
        soundAdapter.setListener(this);
        soundListView.setAdapter(soundAdapter);
    }

    private void initData() {
        getPresenter().initFromArguments(getArguments());
        getPresenter().loadPiaMusicList();
    }

    private void setListeners() {
        soundOprButton.setOnClickListener(clickListener);
        playRuleButton.setOnClickListener(clickListener);
        previewButton.setOnClickListener(clickListener);
        playPauseButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
    }

    private void syncPlayState() {
        setRefreshing(getPresenter().hasPlayingMusic());
    }

    /**
     * One listener shared by all five control buttons; it dispatches on the view id to a single
     * presenter call each.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            int vid = v.getId();
            if (R.id.iv_music_sound_opr == vid) {
                showVolumeDialog();
            } else if (R.id.iv_play_rule == vid) {
                getPresenter().applyCurrentPlayMode();
            } else if (R.id.iv_music_play_preview == vid) {
                getPresenter().updateNextProgress();
            } else if (R.id.iv_music_play_pause == vid) {
                getPresenter().resumePlayback();
            } else if (R.id.iv_music_play_next == vid) {
                getPresenter().updateCurrentProgress();
            }
        }
    };

    private void showVolumeDialog() {
        // Returns early when the activity is gone so the dialog is never built on a dead context.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        if (volumeDialog == null) {
            volumeDialog = new MusicProgressDialog(getContext(), R.layout.dialog_pia_volume_opr_layout, 0);
        }
        volumeDialog.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog style has to be set in onCreate, before the dialog itself is created.
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
        if (getContext() == null) {
            return;
        }
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        mIntentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        downloadReceiver = new UXDownloadManagerReceiver();
        ReceiverUtils.registerReceiver(getContext(), downloadReceiver, mIntentFilter);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView runs first because setListeners needs the buttons it finds and the presenter's
        // callbacks need the adapter.
        View view = inflater.inflate(R.layout.fragment_live_pia_sound, container);
        EventBusHelper.register(this);
        initView(view);
        initData();
        setListeners();
        return view;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed and dropped first; unregistering the receiver checks the context
        // because getContext is null once the fragment is detached.
        if (volumeDialog != null) {
            volumeDialog.dismiss();
            volumeDialog = null;
        }
        EventBusHelper.unregister(this);
        if (downloadReceiver != null && getContext() != null) {
            getContext().unregisterReceiver(downloadReceiver);
        }
    }

    // 音乐播放状态监听, first 下标 second播放状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IntPair intPair) {
        // first is an index in the presenter's list and second the play status; mapToAllIndex
        // turns first into the adapter position, while a negative index or status -1 only resets
        // the icon.
        if (null != intPair && intPair.first >= 0 && intPair.second != -1) {
            int index = getPresenter().mapToAllIndex(intPair.first);
            updateProgress(index, intPair.second);
        } else {
            setRefreshing(false);
        }
    }

    @Override
    protected PiaMusicPresenter createPresenter() {
        return new PiaMusicPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public void setPlayStatus(@DrawableRes int status) {
        playRuleButton.setImageResource(status);
    }

    @Override
    public void setRefreshing(boolean playing) {
        // true shows the suspend icon while a track plays, false the play icon.
        playPauseButton.setImageResource(playing ? R.drawable.icon_background_music_suspend : R.drawable.icon_background_music_play);
    }

    @Override
    public void showMessage(String text) {
        titleView.setText(getString(R.string.live_pia_sound_title, text));
    }

    @Override
    public void updateItem(int index, Object payload) {
        // A null payload rebinds the whole row; a non-null payload is passed on so the adapter can
        // do a partial bind.
        if (soundAdapter != null) {
            if (payload == null) {
                soundAdapter.notifyItemChanged(index);
            } else {
                soundAdapter.notifyItemChanged(index, payload);
            }
        }
    }

    @Override
    public void hideProgress() {
        // Items are refreshed and the stored play mode reapplied before the icon is synced from
        // the presenter's playing state.
        getPresenter().refreshMusicItems();
        getPresenter().applyStoredPlayMode();
        syncPlayState();
    }

    @Override
    public void showMusicList(List<DataPiaMusic> piaMusics) {
        // Guards against list data arriving before initView has built the adapter.
        if (soundAdapter == null) {
            return;
        }
        soundAdapter.setItems(piaMusics);
    }

    @Override
    public void updateProgress(int index, int playStatus) {
        if (soundAdapter == null) {
            return;
        }
        soundAdapter.updatePlayStatus(index, playStatus);
        setRefreshing(playStatus == 1);
    }

    @Override
    public void showEmptyView() {
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(int index) {
        // The adapter position is mapped into the presenter's downloaded list; -1 means the row
        // has no match there, so the tap is ignored.
        index = getPresenter().mapToDownloadedIndex(index);
        if (index == -1) {
            return;
        }
        getPresenter().playMusicAt(index);
    }

    @Override
    public void onMusicUrlClick(String url) {
        getPresenter().downloadMusic(url);
    }

}
