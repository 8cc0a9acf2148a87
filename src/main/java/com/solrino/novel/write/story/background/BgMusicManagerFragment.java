/*
 * Lists background music with a confirm button at the bottom and returns the selected track to the
 * caller as an activity result under RESULT_DATA_KEY. Tapping a row calls the adapter's
 * selectItem, whose selection callback restyles the confirm button. Tapping a play icon drives one
 * lazily created MusicPlayer and keeps the adapter's playing icon in step through togglePlaying.
 * The playing flag and the adapter's playing index are reset on stop events, on pause and on
 * refresh. The title bar action asks for storage permission before opening the add-music page, a
 * long press offers to delete uploaded tracks, and a BackgroundMusicEvent reloads the list.
 */
package com.solrino.novel.write.story.background;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.store.PermissionCallback;
import com.solrino.base.utils.store.StorageManager;
import com.solrino.collect.player.MusicPlayer;
import com.solrino.collect.player.PlayStateListener;
import com.solrino.common.activity.ContainerActivity;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.common.DataMediaRes;
import com.solrino.novel.R;
import com.solrino.ui.view.CustomDialog;

import java.lang.ref.SoftReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.BackgroundMusicEvent;
import app.config7.SchemeUrls;

/**
 * 所有音乐列表界面
 */
public class BgMusicManagerFragment
        extends BaseListMVPFragment<BgMusicPresenter, BgMusicAdapter>
        implements BgMusicView, com.solrino.base.baseclass.mvp.OnItemClickListener, BgMusicAdapter.MusicActionListener, PlayStateListener {

    public static final String TAG = "Android_BgMusicManagerFragment";
    private TextView confirmButton;
    public static final String RESULT_DATA_KEY = "music_result_data";
    /**
     * Compared against the state passed to onStateChanged. Only STATE_STOPPED is acted on
     * there.
     */
    public static final int STATE_STOPPED = 1;
    public static final int STATE_PLAYING = 2;
    private MusicPlayer musicPlayer;
    /**
     * True while the player was last told to play. onPlayClick reads it together with the player
     * path to choose between stop and play.
     */
    private boolean playing;

    private void initConfirmButton() {
        confirmButton = new TextView(getContext());
        confirmButton.setTextColor(Color.WHITE);
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        confirmButton.setGravity(Gravity.CENTER);
        confirmButton.setBackgroundResource(R.drawable.login_gray_btn_bg);
        confirmButton.setText(R.string.sure_to_use);

        // The button starts gray and marked not clickable, the same no-selection state that
        // onSelectionChanged restores for -1.
        confirmButton.setClickable(false);
        // Full width and 44dp high, with a 12dp margin on every side.
        final FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtils.dip2px(getContext(), 44));
        final int padding = DensityUtils.dip2px(getContext(), 12);
        params.setMargins(padding, padding, padding, padding);
        addBottomView(confirmButton, params);
    }

    /**
     * Opens this fragment inside ContainerActivity with no arguments. The caller receives the
     * chosen DataMediaRes under RESULT_DATA_KEY in its activity result.
     */
    public static void start(Activity activity, int requestCode) {
        ContainerActivity.startForResult(activity, BgMusicManagerFragment.class,
                null, requestCode);
    }

    private void addMusic() {
        // The presenter decides whether another track may be added; if not, a toast says no more
        // can be added.
        if (getPresenter().canAddMusic()) {
            RouteUtils.open(getContext(), SchemeUrls.backgroundMusicAddUrl(1, true, true));
        } else {
            showToast(R.string.cannot_add_more_music);
        }

    }

    private void initListeners() {
        titleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add page opens only from the granted callback.
                StorageManager.getInstance().requestPermission(new SoftReference<Activity>(getActivity()),
                        true, new PermissionCallback() {
                            @Override
                            public void granted() {
                                addMusic();
                            }

                        });
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing while no track is selected. Otherwise the track is put in a Bundle
                // as a Serializable and the hosting activity finishes with RESULT_OK.
                final DataMediaRes music = getAdapter().getSelectedMusic();
                if (music != null) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        final Intent intent = new Intent();
                        final Bundle bundle = new Bundle();
                        bundle.putSerializable(RESULT_DATA_KEY, music);
                        intent.putExtras(bundle);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }
                }
            }
        });

        // Row taps and long presses come back through onItemClick and onItemLongClick. Play taps
        // and selection changes come back through the MusicActionListener methods.
        getAdapter().setOnItemClickListener2(this);
        getAdapter().setActionListener(this);
    }

    private void confirmDelete(DataMediaRes res) {
        final CustomDialog dialog = new CustomDialog(getActivity());
        dialog.hideTitleAndTopLine()
                .showMessage(getString(R.string.dialog_del_music_des))
                .showOkButton(getContext().getResources().getString(R.string.ensure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The presenter performs the deletion, and the dialog is dismissed right
                        // after the request is handed over.
                        getPresenter().deleteMusic(res);
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    @Override
    public void showMusicList(List<DataMediaRes> list) {
        getAdapter().setItems(list);
    }

    @Override
    protected BgMusicAdapter createAdapter() {
        return new BgMusicAdapter();
    }

    /**
     * Must stay true, or onEventMainThread never receives BackgroundMusicEvent.
     */
    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected BgMusicPresenter createPresenter() {
        return new BgMusicPresenter();
    }

    @Override
    protected ListPageView createView() {
        return this;
    }

    @Override
    public void onSelectionChanged(int position) {
        // Any index of 0 or more means a track is selected, so the button turns pink and
        // clickable. A -1 from a cleared or toggled-off selection turns it back to gray.
        if (position >= 0) {
            confirmButton.setBackgroundResource(R.drawable.selector_drawable_pressed_pink_btn);
            confirmButton.setClickable(true);
        } else {
            confirmButton.setBackgroundResource(R.drawable.login_gray_btn_bg);
            confirmButton.setClickable(false);
        }
    }

    @Override
    public void onPlayClick(DataMediaRes res, int position) {
        // One player serves the whole list. It is created on the first play tap and reports its
        // state changes to onStateChanged.
        if (musicPlayer == null) {
            musicPlayer = new MusicPlayer(false);
            musicPlayer.setStateListener(this);
        }
        // Tapping the row whose url is already playing stops it. Any other url, or a paused one,
        // replaces what is loaded.
        if (playing && res.getUrl().equals(musicPlayer.getPath())) {
            musicPlayer.stop();
            playing = false;
        } else {
            musicPlayer.play(res.getUrl());
            playing = true;
        }
        // Called after either branch so the adapter moves or clears the pause icon. Tapping the
        // playing row clears it, and tapping another row moves it there.
        getAdapter().togglePlaying(position);
    }

    @Override
    public void onStateChanged(int state) {
        // Other states are ignored. A stop clears both the flag and the adapter's playing row, so
        // every icon shows play again.
        if (state == STATE_STOPPED) {
            playing = false;
            getAdapter().stopPlaying();
        }
    }

    @Override
    public void onMusicRemoved(DataMediaRes music) {
        // Stops the player only when the removed track's url is the one currently loaded.
        if (musicPlayer != null &&
                music.getUrl().equals(musicPlayer.getPath())) {
            musicPlayer.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BackgroundMusicEvent event) {
        // The subscription runs on the main thread and reloads the list through the presenter.
        getPresenter().refresh();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Selection is handled entirely in the adapter, which calls back onSelectionChanged.
        getAdapter().selectItem(position);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        final DataMediaRes media = getAdapter().getItem(position);
        // Resource ids above 0 exclude the empty row (0) and title rows (-1). Only tracks flagged
        // as user uploads are offered for deletion.
        if (null != media
                && media.getResourceId() > 0
                && media.isUserUploadMusic()) {
            confirmDelete(media);
        }
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadMusic();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses playback and clears the playing icon. Because playing is false
        // afterwards, the next tap on any row plays it again.
        if (musicPlayer != null) {
            musicPlayer.pause();
            playing = false;
            getAdapter().stopPlaying();
        }
    }

    @Override
    public void onRefresh() {
        // Selection and playing index are cleared before the reload, so no stale index points into
        // the new items. clearSelection also turns the confirm button gray through
        // onSelectionChanged.
        getAdapter().clearSelection();
        getAdapter().clearPlayingPosition();
        getPresenter().refresh();
        if (musicPlayer != null) {
            musicPlayer.stop();
        }
    }

    @Override
    protected void onPostCreateView(ViewGroup rootView, Bundle savedInstanceState) {
        super.onPostCreateView(rootView, savedInstanceState);
        titleBar.setTiteTextView(getString(R.string.music_library));
        titleBar.setRightTextView(getString(R.string.add_music_des));
        titleBar.setShowRight(View.VISIBLE);
        // The confirm button must exist before initListeners attaches its click handler.
        initConfirmButton();
        initListeners();
    }

    @Override
    protected void onPreCreateView(ViewGroup rootView, Bundle savedInstanceState) {
        super.onPreCreateView(rootView, savedInstanceState);
    }
}
