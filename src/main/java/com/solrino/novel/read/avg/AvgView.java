/*
 * Lists the operations a dialog-novel reading screen exposes. These cover showing, appending and
 * playing dialog beans, switching scenes, pausing and resuming playback, loading and payment
 * dialogs, live and thanks lists, and input and navigation state. It extends MediaPlayListener, so
 * an implementer must also provide that interface's methods.
 */
package com.solrino.novel.read.avg;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.solrino.data.chapter.DataChapterDetail;
import com.solrino.data.common.DataMediaRes;
import com.solrino.data.novel.SceneType;
import com.solrino.novel.network.data.DataNoticeThanksUsers;
import com.solrino.novel.network.data.DataNovelChapterPay;
import com.solrino.novel.network.data.DataNovelLiveInfo;
import com.solrino.novel.read.media.MediaPlayListener;

import java.util.ArrayList;
import java.util.List;

public interface AvgView extends MediaPlayListener {
    void setProgressVisible(boolean visible);

    void showDialogs(List<DataChapterDetail.DialogRespsBean> dialogList);

    void appendDialogs(int size, ArrayList<DataChapterDetail.DialogRespsBean> dialogList);

    void updateProgress(int timeMs, int percent);

    void clearPendingScene();

    void refreshStage();

    /**
     * Returns the concrete AvgNovelStage type that DialogItemDecoration checks for and that
     * AvgDialogAdapter.getFirstChildViewHolder casts its stage to.
     */
    AvgNovelStage getStage();

    void playDialog(DataChapterDetail.DialogRespsBean dialogRespsBean);

    void showEndView();

    long getViewCount();

    void setViewCount(long count);

    /**
     * Takes the same SceneType values the stage reports, such as the CHAT_MODE and AVG_MODE
     * constants used by the adapter and decoration.
     */
    void changeScene(SceneType currentScene);

    void showErrorMessage(String message);

    void clearStage();

    void resetPlayState();

    void showCoverPage();

    RelativeLayout getRootLayout();

    void pausePlayback();

    void resumePlayback();

    Bitmap captureScreenshot(Activity activity, boolean hideCover, boolean hideBottom);

    void showChapterPayDialog(DataNovelChapterPay data, long chapterId);

    FragmentManager getDialogFragmentManager();

    void setInputEnabled(boolean enable);

    LinearLayout getBottomBar();

    void refreshDialogList();

    void showThanksUsers(List<DataNoticeThanksUsers> users);

    boolean isMediaReady(DataMediaRes data);

    void setNavigationEnabled(boolean enable);

    void showLoading();

    void hideLoading();

    void updateTitleBar();

    void hideChapterMenu();

    void hideBackgroundImage();

    void setSubscribed(boolean subscribed);

    void hideAllOverlays();

    void setChapterTitle(String name);

    void setAutoPlay(boolean autoMode);

    boolean isAutoPlay();

    void showLiveInfo(List<DataNovelLiveInfo> liveInfo);

    void setLiveEnabled(boolean enable);

    SceneType getCurrentScene2();

    void setBackgroundVisible(boolean visible);

    boolean isStageReady();

    void setFavoriteState(boolean favorite);
}
