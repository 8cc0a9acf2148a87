/*
 * Lists local MP3 tracks from MediaStore in a pull-to-refresh list and lets the user pick one or
 * several, preview them, delete them, or import new ones. Arguments written by newInstance or
 * startWithOptions set the select mode, the title-bar button text, whether the pick goes to the
 * presenter for upload, and whether preview is allowed. A CursorLoader feeds
 * LocalMusicCursorAdapter, which is built on the first onLoadFinished and swapped afterwards, so
 * mAdapter is null until then. Imports, media scans and FileAddedEvent all end in a loader call so
 * the list reflects new files.
 */
package com.solrino.room.music.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.base.utils.MediaUtils;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.basemodule.utils.AssetCopier;
import com.solrino.collect.player.MusicPlayer;
import com.solrino.collect.player.MusicPlayerListener;
import com.solrino.common.activity.ContainerActivity;
import com.solrino.room.R;
import com.solrino.room.core.bean.LiveMusicBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event2.CodeMessage;
import events.FileAddedEvent;
import app.eventbus.EventBusHelper;
import liveroom.LiveMusicHolder;
import app.log.AppLogger;

public class BgMusicAddFragment
    extends BaseMVPFragment<BgMusicAddPresenter>
    implements MusicAddView, SwipeRefreshListener,
    LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener,
    LocalMusicCursorAdapter.MusicActionListener,
    MusicPlayerListener, AdapterView.OnItemLongClickListener {
    private final String TAG = "BgMusicAddFragment";
    /**
     * Bundle keys written by newInstance and startWithOptions and read back in initData; both
     * sides must use the same constant or the value silently falls back to its default.
     */
    private static final String ARG_SELECT_MODE = "select_mode";
    private static final String ARG_RIGHT_DES = "right_des";
    private static final String ARG_UPLOAD_TO_OSS = "upload_to_oss";
    private static final String HYZX_SUPPORT_PREVIEW_MUSIC = "preview_music";
    /**
     * Every initLoader and restartLoader call in this class passes this id, so they all address
     * the same single loader.
     */
    private static final int LOADER_MUSIC_ID = 0;

    private TitleBar mTitleBar;
    private SwipeToLoadLayout mSwipeLayout;
    private ListView mListView;
    private TextView mTVImportFromComputer, mTVImportFromDocument;
    private View mEmptyView;
    private LocalMusicCursorAdapter mAdapter;

    /**
     * 是否多选 1 单选 2多选
     */
    private int mSelectMode;

    /**
     * Shown as the title bar's right text only when it is not blank.
     */
    private String mRightDescription;
    /**
     * When true, the right button uploads the single checked track through the presenter instead
     * of returning the selection to the caller.
     */
    private boolean mUploadToOss;
    /**
     * When false, onAddClick shows a toast instead of playing a preview.
     */
    private boolean mPreviewMusic;
    /**
     * Created lazily on the first preview and released in onDestroy.
     */
    private MusicPlayer mMusicPlayer;
    /**
     * Filled once, on the first onCreateLoader, and reused after that; its size decides how many
     * LIKE placeholders the query gets.
     */
    private final List<String> mScanPaths = new ArrayList<>();

    @Override
    protected BgMusicAddPresenter createPresenter() {
        return new BgMusicAddPresenter();
    }

    @Override
    protected boolean isBindEventBus() {
        // This must stay true for the @Subscribe handler below to receive FileAddedEvent.
        return true;
    }

    /**
     * Without arguments every option keeps its field default: select mode 0, no upload and no
     * preview. The "data" URI is set only by newInstance and is imported at once, before any view
     * exists; that is possible because the import path touches only the presenter and the media
     * scanner.
     */
    private void initData() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            AppLogger.info(TAG, "initData arguments is null");
            return;
        }
        mSelectMode = arguments.getInt(ARG_SELECT_MODE);
        mRightDescription = arguments.getString(ARG_RIGHT_DES);
        mUploadToOss = arguments.getBoolean(ARG_UPLOAD_TO_OSS);
        mPreviewMusic = arguments.getBoolean(HYZX_SUPPORT_PREVIEW_MUSIC);
        Uri uri = arguments.getParcelable("data");
        if (uri != null) {
            handleImportedUri(uri);
        }
    }

    /**
     * The right button starts disabled and grey. onSelectionChanged enables it once the adapter
     * reports a checked row.
     */
    private void initView(View rootView) {
        mTitleBar = rootView.findViewById(R.id.tb_bar);
        if (!StringUtils.isBlank(mRightDescription)) {
            mTitleBar.setRightTextView(mRightDescription);
        }
        mTitleBar.setRightEnabled(false);
        mTitleBar.setRightTextColor(R.color.color_text_2nd);
        mSwipeLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        mListView = rootView.findViewById(R.id.swipe_target);

        mTVImportFromComputer = rootView.findViewById(R.id.tv_import_music_from_computer);

        mEmptyView = rootView.findViewById(R.id.empty_view_arrow_middle);

        TextView textView = mEmptyView.findViewById(R.id.empty_tv);

        ImageView ivEmpty = mEmptyView.findViewById(R.id.empty_icon);
        textView.setText(R.string.music_list_empty);
        ivEmpty.setImageResource(R.drawable.icon_empty_music);

        mTVImportFromDocument = rootView.findViewById(R.id.tv_import_music_from_document);
    }

    /**
     * Checks whether the music directory already holds uploadbtn.png and source/upload.js. If both
     * exist, nothing is done. If the directory exists but either file is missing, it is flagged
     * incomplete so the background task removes it before copying again. If the directory is
     * absent, the task only copies.
     */
    private void copyAssetsForWifiMusic() {
        final File wifiDir = new File(StoragePaths.getMusicDir());
        final boolean incomplete;
        if (wifiDir.exists() && wifiDir.isDirectory()) {
            File file = new File(wifiDir.getAbsoluteFile(), "uploadbtn.png");
            File js = new File(wifiDir.getAbsoluteFile() + File.separator + "source", "upload.js");
            // assets already complete, nothing to copy
            if (file.exists() && js.exists()) {
                return;
            }
            AppLogger.warn(TAG, "copyAssetsForWifiMusic wifi music incomplete");
            incomplete = true;
        } else {
            incomplete = false;
        }

        ThreadPoolManager.getInstance().postTaskWithPriority(new Runnable() {
            @Override
            public void run() {
                // The task runs later on a pool thread, and by then the fragment may have
                // detached, which leaves no context to copy with.
                Context context = getContext();
                if (context == null) {
                    return;
                }

                if (incomplete) {
                    AppLogger.warn(TAG, "delete wifi_music copy again");
                    // The old tree is first moved to a sibling "_temp" path and deleted there, so
                    // the original path is empty before copyWifiMusic fills it again.
                    File tempFile = new File(wifiDir.getPath() + "_temp");
                    FileUtils.moveFile(wifiDir, tempFile);
                    FileUtils.deleteFile(tempFile);
                }

                AssetCopier copier = new AssetCopier(context);
                copier.copyWifiMusic();
            }
        }, 100);
    }

    /**
     * Wires the title-bar button, pull-to-refresh, the two import entries and the list's tap and
     * long-press handlers. It relies on initView having already found every view.
     */
    private void bindListeners() {
        mTitleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdapter == null) {
                    return;
                }
                // With upload on, only single-select mode acts, using the adapter's checked row.
                // With upload off, the selection is returned to the caller in either mode.
                if (mUploadToOss) {
                    if (mSelectMode == 1) {
                        Cursor checkedCursor = mAdapter.getCheckedCursor();
                        if (checkedCursor != null) {
                            int dataIndex = checkedCursor.getColumnIndex(MediaStore.Audio.Media.DATA);
                            String data = "";
                            if (dataIndex != -1) {
                                data = checkedCursor.getString(dataIndex);
                            }

                            int durationIndex = checkedCursor.getColumnIndex(MediaStore.Audio.Media.DURATION);
                            long duration = 0;
                            if (durationIndex != -1) {
                                duration = checkedCursor.getLong(durationIndex);
                            }

                            // MediaStore durations are in milliseconds, and integer division turns
                            // them into whole seconds, e.g. 215900 ms becomes 215.
                            getPresenter().uploadMusic(data, duration / 1000);
                        }
                    }
                } else {
                    finishWithSelection();
                }
            }
        });

        // Only pull-to-refresh is used, because the loader delivers the whole result at once.
        // onRefresh is the callback.
        mSwipeLayout.setRefreshEnabled(true);
        mSwipeLayout.setLoadMoreEnabled(false);
        mSwipeLayout.setOnRefreshListener(this);
        mTVImportFromComputer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MusicWifiManagerFragment().showFragment(getActivity());
            }
        });
        mListView.setOnItemClickListener(this);
        mListView.setOnItemLongClickListener(this);

        // Opens the system content picker limited to openable audio.
        mTVImportFromDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                // 设置过滤条件，选择音频文件，比如mp3/wma/ogg..
                intent.setType("audio/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // The picker is started only when the host is ContainerActivity; under any other
                // host the tap does nothing.
                if (getActivity() instanceof ContainerActivity) {
                    ((ContainerActivity) getActivity()).startActivityForResult(intent, 0);
                }
            }
        });
    }

    /**
     * Builds a multi-select fragment with upload and preview off and the "add" label on the right
     * button. The passed URI is imported as soon as the view is created.
     */
    public static BgMusicAddFragment newInstance(Context context, Uri uri) {
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_SELECT_MODE, 2);
        arguments.putBoolean(ARG_UPLOAD_TO_OSS, false);
        arguments.putBoolean(HYZX_SUPPORT_PREVIEW_MUSIC, false);
        arguments.putString(ARG_RIGHT_DES, context.getString(R.string.add));
        arguments.putParcelable("data", uri);
        BgMusicAddFragment fragment = new BgMusicAddFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * In single mode it builds a one-entry SparseArray keyed by the checked row's media _ID. A
     * missing column falls back to -1, "" or 0. Here the duration is kept in milliseconds, unlike
     * the upload path. In multi mode it takes the adapter's selected set. The result is posted
     * sticky, so a subscriber that registers after this call still receives it, and then the host
     * activity closes.
     */
    private void finishWithSelection() {
        SparseArray<LiveMusicBean> musicList;
        if (mSelectMode == 1) {
            musicList = new SparseArray<>(1);
            Cursor checkedCursor = mAdapter.getCheckedCursor();
            // With no checked row, an empty array is still posted and the activity still finishes.
            if (checkedCursor != null) {
                int idIndex = checkedCursor.getColumnIndex(MediaStore.Audio.Media._ID);
                int id = -1;
                if (idIndex != -1) {
                    id = checkedCursor.getInt(idIndex);
                }

                int nameIndex = checkedCursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
                String name = "";
                if (nameIndex != -1) {
                    name = checkedCursor.getString(nameIndex);
                }

                int authorIndex = checkedCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
                String author = "";
                if (authorIndex != -1) {
                    author = checkedCursor.getString(authorIndex);
                }

                int dataIndex = checkedCursor.getColumnIndex(MediaStore.Audio.Media.DATA);
                String data = "";
                if (dataIndex != -1) {
                    data = checkedCursor.getString(dataIndex);
                }

                int durationIndex = checkedCursor.getColumnIndex(MediaStore.Audio.Media.DURATION);
                long duration = 0;
                if (durationIndex != -1) {
                    duration = checkedCursor.getLong(durationIndex);
                }

                LiveMusicBean liveMusicBean = new LiveMusicBean();
                liveMusicBean.setMusicName(name);
                liveMusicBean.setMusicAuthor(author);
                liveMusicBean.setMusicPath(data);
                liveMusicBean.setMusicLength(duration);
                liveMusicBean.setId(id);
                musicList.put(id, liveMusicBean);
            }
        } else {
            musicList = mAdapter.getSelectedMusics();
        }

        EventBusHelper.postSticky(new LiveMusicHolder(musicList));
        getActivity().finish();
    }

    /**
     * 导入外部音频文件，成功后重新扫描音乐目录
     *
     * @param uri 音频文件的URI
     */
    private void handleImportedUri(Uri uri) {
        // Only a successful import shows the toast and starts a scan that reloads the list when it
        // completes.
        boolean importResult = getPresenter().importMp3File(uri);
        if (importResult) {
            ToastUtils.show4(getString(R.string.live_add_success));
            scanMusicFiles(true);
        }
    }

    // 扫描音乐文件
    private void scanMusicFiles(boolean refreshFragment) {
        // Hands the public Music and Download directory paths to MediaScannerConnection. The
        // second argument is null, so no MIME types are given, and despite its name the array
        // holds directory paths. The listener fires once for each scanned path.
        File musicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        String musicDirPath = null;
        if (musicDir != null) {
            musicDirPath = musicDir.getAbsolutePath();
        }
        File documentDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        String downloadsDirPath = null;
        if (musicDir != null) {
            downloadsDirPath = documentDir.getAbsolutePath();
        }
        String[] mimeTypeStrings = new String[2];
        mimeTypeStrings[0] = musicDirPath;
        mimeTypeStrings[1] = downloadsDirPath;
        // With refreshFragment false, as on view creation, the scan only updates MediaStore. The
        // list itself is loaded from onResume.
        MediaScannerConnection.scanFile(getContext(), mimeTypeStrings, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                AppLogger.info(TAG, "scan music completed, path:" + path);
                // 扫描完成后重新加载列表
                if (refreshFragment && getActivity() != null) {
                    // The scanner's callback is not tied to the main thread, so the loader call is
                    // posted to the UI thread. The inner null check covers a fragment that
                    // detaches between the post and the run.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                getActivity().getSupportLoaderManager().initLoader(LOADER_MUSIC_ID, null, BgMusicAddFragment.this);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * On confirm, the file is deleted if it exists. Only a successful delete removes the row from
     * the adapter by id and position, refreshes the media album and posts a sticky CodeMessage
     * with the id and path. A failed delete logs and shows a toast. If the file is already gone,
     * the dialog just closes.
     */
    private void showDeleteDialog(final int id, final String path, final int position) {
        final CommonUseDialog dialog = new CommonUseDialog(getContext());
        dialog.setTitle(getString(R.string.live_dialog_delete_music_title));
        dialog.setMessge(getString(R.string.live_dialog_delete_music_content));
        dialog.setConfirmBtnText(getString(R.string.live_cancel_confirm));
        dialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                dialog.dismiss();
                File picture = new File(path);
                if (picture.exists()) {
                    boolean delete = picture.delete();
                    if (delete) {
                        if (mAdapter != null) {
                            mAdapter.onPositionRemoved(id, position);
                        }
                        MediaUtils.refreshAlbum(getContext(), path);
                        EventBusHelper.postSticky(new CodeMessage(id, path));
                    } else {
                        AppLogger.warn(TAG, "showDeleteDialog: delete music file failed, path = " + path);
                        ToastUtils.show4(getString(R.string.live_delete_music_failed_des));
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * Default entry: single select, upload on, preview on, with the "sure" label on the right
     * button.
     */
    public static void start(Context context) {
        startWithOptions(context, false, true,
                true, context.getString(R.string.msg_sure));
    }

    /**
     * Maps multiSelect to select mode 2 and everything else to 1, then opens this fragment inside
     * ContainerActivity with the packed arguments.
     */
    public static void startWithOptions(Context context, boolean multiSelect,
                                        boolean uploadToOss, boolean supportPreviewMusic, String rightDes) {
        Bundle args = new Bundle();
        args.putInt(ARG_SELECT_MODE, multiSelect ? 2 : 1);
        args.putString(ARG_RIGHT_DES, rightDes);
        args.putBoolean(ARG_UPLOAD_TO_OSS, uploadToOss);
        args.putBoolean(HYZX_SUPPORT_PREVIEW_MUSIC, supportPreviewMusic);
        ContainerActivity.start(context, BgMusicAddFragment.class, args);
    }

    @Override
    public void onMusicAdded() {
        // The null check lets a late callback arrive after the fragment has detached without
        // touching a missing activity.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onSelectionChanged(boolean hasSelection) {
        if (hasSelection) {
            mTitleBar.setRightEnabled(true);
            mTitleBar.setRightTextColor(R.color.color_FF8383);
        } else {
            mTitleBar.setRightEnabled(false);
            mTitleBar.setRightTextColor(R.color.color_text_2nd);
        }
    }

    /**
     * The preview player's track is ready: it plays at once.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }

    /**
     * A preview that fails or ends leaves no row marked as playing.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        if (mAdapter != null) {
            mAdapter.clearPlayingPosition();
        }
        // Returning true marks the error as handled by this listener.
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (mAdapter != null) {
            mAdapter.clearPlayingPosition();
        }
    }

    /**
     * Only the value 1 clears the playing marker; any other value is ignored.
     */
    public void onCancelAction(int position) {
        if (position == 1) {
            mAdapter.clearPlayingPosition();
        }
    }

    @Override
    public String getPageName() {
        return "Android_BgMusicAddFragment";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or one that returns no intent is ignored; otherwise the chosen URI
        // goes through the same import path as the launch URI.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // 获取选择的音频文件的URI
            Uri audioUri = data.getData();
            handleImportedUri(audioUri);
        }
    }

    /**
     * 音乐加载器
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        AppLogger.info(TAG, "onCreateLoader");

        if (mScanPaths.isEmpty()) {
            mScanPaths.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath());
            mScanPaths.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
            mScanPaths.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath());
            mScanPaths.add("/storage/emulated/0/Media");
            mScanPaths.add("/storage/emulated/0/media");
            mScanPaths.add("/storage/emulated/0/Sounds");
            mScanPaths.add("/storage/emulated/0/sounds");
            mScanPaths.add("/storage/emulated/0/mp3");
            mScanPaths.add("/storage/emulated/0/MP3");
            mScanPaths.add("/storage/emulated/0/Mp3");
        }

        List<String> projection = new ArrayList<>();
        projection.add(MediaStore.Audio.Media._ID);
        projection.add(MediaStore.Audio.Media.DATA);
        projection.add(MediaStore.Audio.Media.TITLE);
        projection.add(MediaStore.Audio.Media.ARTIST);
        projection.add(MediaStore.Audio.Media.DURATION);
        // The audio BUCKET_DISPLAY_NAME column exists only from Android Q, so older releases leave
        // it out of the projection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            projection.add(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME);
        }
        projection.add(MediaStore.Audio.Media.DATE_MODIFIED);
        String[] projectionArray = projection.toArray(new String[0]);
        StringBuilder selectionBuilder = new StringBuilder();
        // Two slots beyond the path count are reserved for the MIME type and the duration bound,
        // which are written after the loop.
        String[] selectionArgs = new String[mScanPaths.size() + 2];
        if (!mScanPaths.isEmpty()) {
            selectionBuilder.append("(");
        }
        for (int i = 0; i < mScanPaths.size(); i++) {
            if (i > 0) {
                selectionBuilder.append(" OR ");
            }
            selectionBuilder.append(MediaStore.Audio.Media.DATA)
                    .append(" LIKE ?");
            selectionArgs[i] = mScanPaths.get(i) + "/%";
        }
        // Closes the group opened above. If there were no paths, the selection would be only the
        // MIME and duration test.
        if (selectionBuilder.length() > 0) {
            selectionBuilder.append(") AND ");
        }
        selectionBuilder.append(MediaStore.Audio.Media.MIME_TYPE)
                .append(" = ?")
                .append(" AND ")
                .append(MediaStore.Audio.Media.DURATION)
                .append(" > ?");
        selectionArgs[mScanPaths.size()] = "audio/mpeg";
        selectionArgs[mScanPaths.size() + 1] = "30000";
        String sortOrder = MediaStore.Audio.Media.DATE_MODIFIED + " DESC";
        return new CursorLoader(
                getContext(),
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projectionArray,
                selectionBuilder.toString(),
                selectionArgs,
                sortOrder
        );
    }

    /**
     * initData must run before initView, because initView reads mRightDescription. bindListeners
     * must come after initView, because it needs the views.
     */
    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        copyAssetsForWifiMusic();
        View rootView = inflater.inflate(R.layout.fragment_bgmusic_add_layout, container, false);
        initData();
        initView(rootView);
        bindListeners();
        scanMusicFiles(false);
        return rootView;
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public void onDestroy() {
        // The preview player is released before the base class tears down, so no audio keeps
        // playing after the page is gone.
        if (mMusicPlayer != null) {
            mMusicPlayer.release();
        }
        super.onDestroy();
    }

    /**
     * Waits 1000 ms before reloading. restartLoader, unlike the initLoader calls elsewhere,
     * discards the old loader and runs the query again. isAdded is checked again after the delay
     * because the fragment may have been removed meanwhile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final FileAddedEvent event) {
        if (isAdded()) {
            mSwipeLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded() && getActivity() != null) {
                        getActivity().getSupportLoaderManager().restartLoader(LOADER_MUSIC_ID, null, BgMusicAddFragment.this);
                    }
                }
            }, 1000);
        }
    }

    /**
     * Check handling belongs to the adapter; taps before the first load finishes are ignored
     * because no adapter exists yet.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mAdapter != null) {
            mAdapter.onItemChecked(position);
        }
    }

    /**
     * The delete dialog is offered only when the row has both a non-empty path and an id.
     * Returning true consumes the long press; false leaves the gesture unhandled.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (mAdapter != null) {
            Cursor cursor = (Cursor) mAdapter.getItem(position);
            if (cursor != null) {
                int dataIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
                String data = "";
                if (dataIndex != -1) {
                    data = cursor.getString(dataIndex);
                }
                int idIndex = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
                int id1 = -1;
                if (idIndex != -1) {
                    id1 = cursor.getInt(idIndex);
                }
                if (!TextUtils.isEmpty(data) && id1 != -1) {
                    showDeleteDialog(id1, data, position);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The refresh spinner is turned off in onLoadFinished, not here.
     */
    @Override
    public void onRefresh() {
        if (getActivity() != null) {
            getActivity().getSupportLoaderManager().initLoader(LOADER_MUSIC_ID, null, BgMusicAddFragment.this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and always with the same id, so an existing loader is reattached
        // rather than duplicated.
        getActivity().getSupportLoaderManager().initLoader(LOADER_MUSIC_ID, null, BgMusicAddFragment.this);
    }

    /**
     * The empty view shows for a null cursor or zero rows. The adapter is created once from the
     * first cursor with the select mode from the arguments; later loads only swap the cursor in.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        if (data == null || data.isClosed()) {
            AppLogger.info(TAG, "data is null");
        } else {
            AppLogger.info(TAG, "data size is:" + data.getCount());
        }
        mSwipeLayout.setRefreshing(false);

        if (data == null || data.getCount() <= 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
        if (mAdapter == null) {
            mAdapter = new LocalMusicCursorAdapter(getContext(), data, false);
            mAdapter.setListener(this);
            mAdapter.setMode(mSelectMode);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.swapCursor(data);
        }
    }

    /**
     * Tapping the row that is already loaded toggles between pause and resume, while a different
     * row starts a new track. Either way the adapter then toggles that row's playing marker. Rows
     * without a path do nothing.
     */
    @Override
    public void onAddClick(int position) {
        if (!mPreviewMusic) {
            showToast(R.string.cannot_preview_music_now);
            return;
        }
        if (mAdapter != null) {
            Cursor entity = (Cursor) mAdapter.getItem(position);
            int dataIndex = entity.getColumnIndex(MediaStore.Audio.Media.DATA);
            String data = "";
            if (dataIndex != -1) {
                data = entity.getString(dataIndex);
            }
            if (TextUtils.isEmpty(data)) {
                return;
            }
            if (mMusicPlayer == null) {
                mMusicPlayer = new MusicPlayer(false);
                mMusicPlayer.setEventListener(this);
            }
            if (data.equals(mMusicPlayer.getPath())) {
                if (mMusicPlayer.isPlaying()) mMusicPlayer.pause(); else mMusicPlayer.resume();
            } else {
                mMusicPlayer.play(data);
            }
            mAdapter.togglePlayingPosition(position);
        }
    }
}
