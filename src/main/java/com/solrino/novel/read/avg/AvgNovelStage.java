/*
 * Shows a novel's dialog lines in a RecyclerView stage with two scene layouts. CHAT_MODE is a
 * scrolling list where new lines go just before a trailing placeholder row. AVG_MODE is a fixed,
 * bottom-stacked view that keeps only the newest line, plus its options, at adapter index 0.
 * Incoming lines are routed through background and music handling first. When the listener reports
 * a background animation, the lines are held and only shown once a UxAnimation callback releases
 * them through handleNextStep1. Taps on the stage are filtered in dispatchTouchEvent, then
 * reported to OnClickStageListener, which drives playback, branch jumps and endings; initStage
 * must run before any other call, since it creates the adapter and layout manager.
 */
package com.solrino.novel.read.avg;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import app.log.AppLogger;
import com.solrino.avgrela.UxAnimation;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.chapter.DataChapterDetail;
import com.solrino.data.common.DataMediaRes;
import com.solrino.data.novel.DataNovelEnding;
import com.solrino.data.novel.DataPreviewImageInfo;
import com.solrino.data.novel.SceneType;
import com.solrino.novel.read.StageDialogListener;
import com.solrino.novel.read.page.ImagePreviewPagerActivity;
import com.solrino.novel.read.role.RoleDialogUtils;
import com.solrino.novel.read.role.RoleDialogUtils.AsideViewHolder;
import com.solrino.novel.read.role.DialogEmptyHolder;
import com.solrino.novel.read.role.IAvgNovelStage;
import com.solrino.novel.read.role.TextDialogViewHolder;
import com.solrino.novel.read.view.ScollLinearLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Description 小说显示舞台
 */
@Keep
public class AvgNovelStage extends RecyclerView implements IAvgNovelStage, StageDialogListener,
        com.solrino.novel.read.role.DialogActionListener, UxAnimation.onAnimationListener {
    public static final String TAG = "AvgNovelStage";
    private ScollLinearLayoutManager mLayoutManager;
    private AvgDialogAdapter mAdapter;
    private OnClickStageListener mOnClickStageListener;

    // 点击事件处理相关变量
    private boolean isRecycleViewScrolling = false;
    /**
     * While true, dispatchTouchEvent swallows every touch; set by onDialogContentClick and cleared
     * only by onDialogCommentDismiss.
     */
    private boolean isCommentFragmentShow;
    private long actionDownTime;
    private long actionUpTime;
    private float actionDownY;
    private float actionUpY;

    private DialogCommentsShowListener mOnDialogCommentsShowListener;
    /**
     * Dialog id of the options line currently awaiting a choice, or -1 when none; several checks
     * below use -1 to mean no pending options.
     */
    private long mLastLineOptionsId = -1;
    // 业务参数
    private long mViewCount;
    /**
     * Last background URL shown; a repeated URL is ignored so the background is not reloaded.
     */
    private String mCurrentBGI;
    private String mCurrentBGM;
    private SceneType mCurrentSceneType;

    /**
     * Lines held back while a background animation runs; at most one of this and
     * tempNextForLoadBGI is set, because each assignment clears the other.
     */
    private List<DataChapterDetail.DialogRespsBean> tempListForLoadBGI = null;
    private DataChapterDetail.DialogRespsBean tempNextForLoadBGI = null;
    /**
     * Hash of the last animation that already released held lines, so later callbacks from it do
     * not release twice.
     */
    private int lastAnimHash = 0;
    /**
     * True while an animation that has not yet released lines is in progress; taps do not advance
     * the story meanwhile.
     */
    private boolean runningImageAnim = false;

    public AvgNovelStage(Context context) {
        super(context, null);
    }

    public AvgNovelStage(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvgNovelStage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initStage() {
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        mLayoutManager = new ScollLinearLayoutManager(getContext());
        setLayoutManager(mLayoutManager);

        mAdapter = new AvgDialogAdapter(getContext());

        // 设置每条记录的间隔
        addItemDecoration(new DialogItemDecoration(getContext()));
        setAdapter(mAdapter);

        // Letting the animator reuse the same holder on updates keeps a changed row bound in place
        // instead of cross-fading a new copy.
        setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder) {
                return true;
            }
        });
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reaching idle releases the tap lock set in dispatchTouchEvent, so the next tap
                // can advance the story.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isRecycleViewScrolling = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        changeScene(SceneType.CHAT_MODE);
    }

    @Override
    public void changeScene(SceneType sceneType) {
        // A repeat call for the current scene is ignored; otherwise the stage is wiped and
        // rebuilt.
        if (mCurrentSceneType == sceneType) {
            return;
        }
        clearStage();
        mCurrentSceneType = sceneType;
        if (sceneType == SceneType.AVG_MODE) {
            mLayoutManager.setStackFromEnd(true);
            mLayoutManager.setVerticalScrollEnabled(false);
            // These offsets are static fields on RoleDialogUtils, so the values written here are
            // shared by every stage and by the row views that read them.
            RoleDialogUtils.BLANK_AVG_OFFSET = DensityUtils.dpToPx(getContext(), 173);
            RoleDialogUtils.BLANK_BASE_OFFSET = DensityUtils.dpToPx(getContext(), 250);
        } else {
            mLayoutManager.setStackFromEnd(false);
            mLayoutManager.setVerticalScrollEnabled(true);
            RoleDialogUtils.BLANK_AVG_OFFSET = DensityUtils.dpToPx(getContext(), 228);
            RoleDialogUtils.BLANK_BASE_OFFSET = DensityUtils.dpToPx(getContext(), 138);

        }

        // Placeholder row added to the freshly cleared list. New lines are inserted before it in
        // chat mode or at index 0 in AVG mode, so it stays the last item that
        // notifyEmptyViewHeight rebinds.
        DataChapterDetail.DialogRespsBean emptyDialog = new DataChapterDetail.DialogRespsBean(DataChapterDetail.DialogRespsBean.EMPTY_DIALOG);
        emptyDialog.setSceneType(mCurrentSceneType);
        mAdapter.addDialog(emptyDialog);
    }

    @Override
    public void addLines(List<DataChapterDetail.DialogRespsBean> dialogs) {
        if (dialogs == null || dialogs.size() < 1) {
            return;
        }
        // Only the batch's last line decides background and music. If the background change
        // animates, the whole batch waits in tempListForLoadBGI until an animation callback calls
        // handleNextStep1.
        DataChapterDetail.DialogRespsBean dialog = dialogs.get(dialogs.size() - 1);
        boolean hasBGIAnim = handleBGI(dialog);
        handleBGM(dialog);
        if (hasBGIAnim) {
            tempListForLoadBGI = dialogs;
            tempNextForLoadBGI = null;
        } else {
            handleNext(dialogs);
        }

    }

    /**
     * Shows a whole batch. In chat mode all lines are prepended to the adapter list at once. In
     * AVG mode only the last line is shown, through showNextLines with isFirst false, so its
     * background is not processed a second time.
     */
    private void handleNext(List<DataChapterDetail.DialogRespsBean> dialogs) {

        if (dialogs == null || dialogs.size() == 0) {
            AppLogger.common(TAG, "handleNext: dialogs empty");
            return;
        }
        DataChapterDetail.DialogRespsBean dialog = dialogs.get(dialogs.size() - 1);
        if (mCurrentSceneType == SceneType.CHAT_MODE) {

            // 对话模式下 先移除条件分支 再插入剩余剧情
            Iterator<DataChapterDetail.DialogRespsBean> it = dialogs.iterator();
            while (it.hasNext()) {
                DataChapterDetail.DialogRespsBean dialogToRemove = it.next();
                if (dialogToRemove.getContentType() == 5) { //条件分支
                    it.remove();
                    AppLogger.common(TAG, "remove a condition dialog, id = " + dialogToRemove.getDialogId());
                }
            }
            AppLogger.common(TAG, "chat mode add dialogs, count = " + dialogs.size());
            // Inserting at 0 puts the batch ahead of rows already present. On a fresh stage that
            // is only the placeholder, so the lines end up before it.
            mAdapter.getDialogs().addAll(0, dialogs);
            mAdapter.notifyDataSetChanged();
            mLayoutManager.setSmoothScrollEnabled(false);
            mLayoutManager.scrollToPosition(mAdapter.getItemCount() - 1);

            // 检查是否是选项
            DataChapterDetail.DialogRespsBean lastDialog = mAdapter.getLastRealDialog();
            if (lastDialog != null && lastDialog.getContentType() == 4) {
                mLastLineOptionsId = lastDialog.getDialogId();
            } else {
                mLastLineOptionsId = -1;
            }
            //释放锁
            isRecycleViewScrolling = false;
            DataChapterDetail.DialogRespsBean.DialogMaterialResp dialogMaterialRespBeen = dialog.getDialogMaterialResp();
            if (dialogMaterialRespBeen != null) {
                DataMediaRes voiceResource = dialogMaterialRespBeen.getVoiceResource();
                if (voiceResource != null) {
                    // The voice position is the last index of the filtered batch. For example, 3
                    // lines with one condition branch leave 2 lines, so index 1 is passed.
                    mOnClickStageListener.playVoice(voiceResource.getUrl(), dialogs.size() - 1, true);
                }
            }
        } else if (mCurrentSceneType == SceneType.AVG_MODE) {
            AppLogger.common(TAG, "avg load lines first, dialog = " + dialog);
            showNextLines(dialog, false);
            if (dialog.getContentType() == 4) {
                mLastLineOptionsId = dialog.getDialogId();
            }
        }

    }

    /**
     * Shows one line and then runs the per-line side effects: view count, ending check, voice, and
     * the options callback. The voice index is the row the line landed on, which is 0 in AVG mode
     * and size-2 in chat mode.
     */
    private void handleNext(DataChapterDetail.DialogRespsBean dialog) {
        AppLogger.common(TAG, "handleNext = " + dialog.toString());
        int index = mAdapter.getDialogs().size() - 2;
        if (mCurrentSceneType == SceneType.AVG_MODE) {
            // Before inserting, the AVG path calls playVoice with a null URL at the previous
            // index.
            mOnClickStageListener.playVoice(null, index, true);
            showAvgNextLines(dialog);
            index = 0;
        } else if (mCurrentSceneType == SceneType.CHAT_MODE) {
            showChatNextLines(dialog);
            // In chat mode the line was inserted just before the placeholder, so size-2 is its
            // row. For example, [A, placeholder] becomes [A, B, placeholder] and the index is 1.
            index = mAdapter.getDialogs().size() - 2;
        }
        mViewCount += 1;
        checkEnding(dialog);

        DataChapterDetail.DialogRespsBean.DialogMaterialResp dialogMaterialRespBeen = dialog.getDialogMaterialResp();
        if (dialogMaterialRespBeen != null) {
            DataMediaRes voiceResource = dialogMaterialRespBeen.getVoiceResource();
            if (voiceResource != null) {
                mOnClickStageListener.playVoice(voiceResource.getUrl(), index, true);
            }
        }
        // 显示选项
        if (dialog.getContentType() == 4 && mOnClickStageListener != null) {
            mOnClickStageListener.onOptionsShown();
        }
    }

    private void checkEnding(DataChapterDetail.DialogRespsBean dialog) {
        DataNovelEnding novelEnd = dialog.getNovelEndResp();
        // 有有效的结局数据时通知
        if (mOnClickStageListener != null && novelEnd != null && novelEnd.getId() != 0) {
            mOnClickStageListener.onNovelEnding(dialog.getNovelEndResp());
        }
    }

    /**
     * Drops the options row that is waiting for a choice before the next line is shown. In AVG
     * mode that row is at index 0; in chat mode it sits just above the placeholder at itemCount-2.
     * With at most one item, only the placeholder remains and nothing is removed.
     */
    private void removeLastOptions() {
        int index;
        if (mLastLineOptionsId == -1 || mAdapter.getItemCount() <= 1) {
            return;
        }
        // 上一句是选项
        index = mCurrentSceneType == SceneType.AVG_MODE ? 0 : mAdapter.getItemCount() - 2;
        // 如果倒数第二句是选项 则先删除选项，留下最后一句用来替换。
        if (mAdapter.getDialog(index).getContentType() == 4) {
            mAdapter.removeDialog(index);
        }
    }

    /**
     * Keeps AVG mode to one line plus its options. An incoming options line keeps the previous
     * line visible above it; any other line removes the old one. For example, [options, A,
     * placeholder] followed by line B becomes [B, placeholder], because removeLastOptions drops
     * the options and this method drops A.
     */
    private void removeAvgLastLines(DataChapterDetail.DialogRespsBean dialog) {
        if (dialog.getContentType() == 4) {
            mLastLineOptionsId = dialog.getDialogId();
        } else {
            if (mAdapter.getItemCount() > 1) {
                mAdapter.removeDialog(0);
            }
            mLastLineOptionsId = -1;
        }
    }

    private void showChatNextLines(DataChapterDetail.DialogRespsBean dialog) {
        if (dialog.getContentType() == 4) {
            mLastLineOptionsId = dialog.getDialogId();
        } else {
            mLastLineOptionsId = -1;
        }

        // size-1 is the placeholder's index, so the new line lands right before it.
        int nextDialogIndex = mAdapter.getDialogs().size() - 1;
        mAdapter.insertDialog(nextDialogIndex, dialog);

        // When rows remain below the viewport the scroll jumps; when the list is already at the
        // bottom it animates.
        if (canScrollVertically(1)) {
            mLayoutManager.setSmoothScrollEnabled(false);
        } else {
            mLayoutManager.setSmoothScrollEnabled(true);
        }

        smoothScrollToPosition(mAdapter.getDialogs().size());

    }

    /**
     * The empty-row height is chosen from the line being inserted: 268 dp for an aside, 173 dp
     * otherwise. The 100 dp branch is only taken for an options line when the adapter list is
     * empty.
     */
    private void showAvgNextLines(DataChapterDetail.DialogRespsBean dialog) {
        if (dialog.isAside()) {
            notifyEmptyViewHeight(268);
            mAdapter.insertDialog(0, dialog);
        } else {
            if (dialog.getContentType() == 4 && mAdapter.getDialogs().size() == 0) {
                notifyEmptyViewHeight(100);
                mAdapter.insertDialog(0, dialog);
            } else {
                notifyEmptyViewHeight(173);
                mAdapter.insertDialog(0, dialog);
            }
        }

        isRecycleViewScrolling = false;
        // 修复下 不然看不到
        postDelayed(new Runnable() {
            @Override
            public void run() {
                fixEmptyViewHeight();
            }
        }, 20);

    }

    /**
     * 修复AVG模式底部空余高度，防止选中后 下面留出空间
     */
    private void fixEmptyViewHeight() {
        // With options pending, the second attached child decides the height, since the options
        // row occupies the first one. getViewHolder works on child indexes, not adapter positions.
        if (mLastLineOptionsId != -1) {
            RecyclerView.ViewHolder secondHolder = getViewHolder(1);
            if (secondHolder instanceof AsideViewHolder) {
                notifyEmptyViewHeight(198);
            } else if (secondHolder instanceof DialogEmptyHolder) {
                notifyEmptyViewHeight(100);
            } else {
                notifyEmptyViewHeight(173);
            }
        } else {
            RecyclerView.ViewHolder holder = mAdapter.getFirstChildViewHolder();
            if (holder instanceof AsideViewHolder) {
                notifyEmptyViewHeight(268);
            } else {
                notifyEmptyViewHeight(173);
            }
        }
    }

    private void handleBGM(DataChapterDetail.DialogRespsBean dialog) {

        // Source type 1 calls playBgm with null and forgets the current track. A non-empty URL
        // different from mCurrentBGM starts it. An empty or repeated URL leaves the music
        // unchanged, so a track is not restarted on every line.
        if (dialog.getDialogMaterialResp() != null && dialog.getDialogMaterialResp().getBackMusicResource() != null) {
            DataMediaRes backMusic = dialog.getDialogMaterialResp().getBackMusicResource();
            int resourceType = backMusic.getSourceType();
            String musicUrl = backMusic.getUrl();
            if (resourceType == 1) {
                if (mOnClickStageListener != null) {
                    mOnClickStageListener.playBgm(null);
                }
                mCurrentBGM = null;
            } else if (!TextUtils.isEmpty(musicUrl) && !TextUtils.equals(mCurrentBGM, musicUrl)) {
                if (mOnClickStageListener != null) {
                    mOnClickStageListener.playBgm(musicUrl);
                }
                mCurrentBGM = musicUrl;
            }
        }
    }


    /**
     * Returns true only when the listener reports that the new background animates, which tells
     * the caller to hold lines. An unchanged or empty URL returns false without calling the
     * listener.
     */
    private boolean handleBGI(DataChapterDetail.DialogRespsBean dialog) {

        if (dialog.getDialogMaterialResp() != null && dialog.getDialogMaterialResp().getBackPicResource() != null) {
            DataMediaRes backPic = dialog.getDialogMaterialResp().getBackPicResource();
            int resourceType = backPic.getSourceType();
            String picUrl = backPic.getUrl();
            // Source type 1 clears the background and forgets the current url, so the next url
            // always shows.
            if (resourceType == 1) {
                mCurrentBGI = null;
                if (mOnClickStageListener != null) {
                    mOnClickStageListener.showBackground(null);
                    return false;
                }
            } else if (!TextUtils.isEmpty(picUrl) && !TextUtils.equals(mCurrentBGI, picUrl)) {
                mCurrentBGI = picUrl;
                if (mOnClickStageListener != null) {
                    boolean hasAnim = mOnClickStageListener.showBackground(backPic);
                    return hasAnim;
                }
                return false;
            }
        }
        return false;
    }


    /**
     * Hit-tests the event against the content view the adapter returns for each attached row; rows
     * without one are skipped.
     */
    private boolean isClickDialogContent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (mAdapter != null) {
            for (int i = 0, count = getChildCount(); i < count; i++) {
                View child = mLayoutManager.getChildAt(i);
                if (child != null) {
                    View contentView;
                    ViewHolder holder = getChildViewHolder(child);
                    contentView = mAdapter.getHolderContentView(holder);
                    if (contentView != null && DensityUtils.isPointInView(contentView, (int) x, (int) y)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Same hit test as isClickDialogContent, but against each row's action view, which is treated
     * here as the voice-play control.
     */
    private boolean isClickDialogCvPlay(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (mAdapter != null) {
            for (int i = 0, count = getChildCount(); i < count; i++) {
                View child = mLayoutManager.getChildAt(i);
                if (child != null) {
                    View contentView;
                    ViewHolder holder = getChildViewHolder(child);
                    contentView = mAdapter.getHolderActionView(holder);
                    if (contentView != null && DensityUtils.isPointInView(contentView, (int) x, (int) y)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void stopAvgTyping() {
        // In AVG mode the newest line is the first child; typing state is only read from a
        // TextDialogViewHolder.
        RecyclerView.ViewHolder holder = mAdapter.getFirstChildViewHolder();
        if (holder instanceof TextDialogViewHolder) {
            ((TextDialogViewHolder) holder).finishTyping();
        }

    }

    private boolean isAvgTyping() {
        RecyclerView.ViewHolder holder = mAdapter.getFirstChildViewHolder();
        if (holder instanceof TextDialogViewHolder) {
            return ((TextDialogViewHolder) holder).isTyping();
        }
        return false;
    }

    /**
     * The checks run in a fixed order. A pending tap lock, an open comment panel and autoplay
     * consume the touch. An empty list, touches on dialog content or on the voice control, and
     * unchosen options pass it to the rows without advancing. Only the remaining touches are
     * measured as taps in the switch below.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isRecycleViewScrolling) {
            AppLogger.novel(TAG, "RecycleView is scrolling, just return true");
            return true;
        }

        if (mAdapter.getDialogs().size() == 0) {
            isRecycleViewScrolling = false;
            AppLogger.novel(TAG, "currentShowDialogList size is 0, return super");
            return super.dispatchTouchEvent(ev);
        }

        if (isCommentFragmentShow) {
            AppLogger.novel(TAG, "comment fragment is showing, just return true");
            return true;
        } else if (isClickDialogContent(ev)) {
            isRecycleViewScrolling = false;
            AppLogger.novel(TAG, "isClickDialogContent, just return dispatchTouchEvent");
            return super.dispatchTouchEvent(ev);
        } else if (isClickDialogCvPlay(ev)) {
            isRecycleViewScrolling = false;
            if (mOnClickStageListener != null) {
                mOnClickStageListener.onCvPlayClick();
            }
            AppLogger.novel(TAG, "isClickDialogCvPlay, just return dispatchTouchEvent");
            return super.dispatchTouchEvent(ev);
        } else if (mLastLineOptionsId != -1 && mAdapter.getLastRealDialog() != null && !mAdapter.getLastRealDialog().isSelect()) {
            // 有未选的选项
            AppLogger.novel(TAG, "mLastLineIsOptions = true, just return super.dispatchTouchEvent(ev)");
            return super.dispatchTouchEvent(ev);
        } else if (mOnClickStageListener != null && mOnClickStageListener.isAutoPlay()) {
            // 自动播放模式中
            AppLogger.novel(TAG, "Novel isAutoPlay, just return true");
            return true;
        } else {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    actionDownTime = System.currentTimeMillis();
                    actionDownY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    actionUpTime = System.currentTimeMillis();
                    actionUpY = ev.getY();
                    // A tap is an up within 500 ms of the down and under 50 px of vertical travel,
                    // ignored while an image animation runs. For example, a down at y=300 and an
                    // up 200 ms later at y=320 counts.
                    if (!runningImageAnim && actionUpTime - actionDownTime < 500 && Math.abs(actionUpY - actionDownY) < 50) {
                        // While an AVG line is still typing, the first tap completes the text and
                        // a second tap advances.
                        if (mCurrentSceneType == SceneType.AVG_MODE && isAvgTyping()) {
                            stopAvgTyping();
                        } else {
                            // 点击事件 的上锁
                            isRecycleViewScrolling = true;
                            if (mOnClickStageListener != null) {
                                mOnClickStageListener.onScreenTap();
                            }
                        }

                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    isRecycleViewScrolling = false;
                    break;
            }
            return super.dispatchTouchEvent(ev);
        }
    }


    /**
     * Lets the owner release or set the tap lock from outside.
     */
    public void setRecycleViewScrolling(boolean recycleViewScrolling) {
        isRecycleViewScrolling = recycleViewScrolling;
    }

    @Override
    public void showNextLines(DataChapterDetail.DialogRespsBean nextDialog, boolean isFirst) {
        nextDialog.setSceneType(mCurrentSceneType);
        boolean hasBGIAnimation = isFirst && handleBGI(nextDialog);
        handleBGM(nextDialog);
        removeLastOptions();
        if (mCurrentSceneType == SceneType.AVG_MODE) {
            removeAvgLastLines(nextDialog);
        }
        if (hasBGIAnimation) {
            tempListForLoadBGI = null;
            tempNextForLoadBGI = nextDialog;
        } else {
            handleNext(nextDialog);
        }

    }

    @Override
    public void onDialogContentClick(DataChapterDetail.DialogRespsBean dialog, int position, boolean isRetry) {
        // Only lines with a positive id open comments, and never while options await a choice. A
        // blank row is inserted at the clicked position, and the listener is called 300 ms later.
        if (dialog.getDialogId() > 0 && mLastLineOptionsId == -1) {
            isCommentFragmentShow = true;
            // Any earlier blank row is removed first so at most one exists.
            mAdapter.removeBlankDialog();
            mAdapter.insertBlankDialog(position);
            if (mCurrentSceneType == SceneType.CHAT_MODE) {
                int topOffset = DensityUtils.dpToPx(getContext(), 137.0F);
                mLayoutManager.scrollToPositionWithOffset(mAdapter.getBlankIndex(), topOffset);
            }
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mOnDialogCommentsShowListener != null) {
                        mOnDialogCommentsShowListener.onCommentsShow(dialog, position, isRetry);
                    }
                }
            }, 300);

        }
    }

    /**
     * Must be called when the comment panel closes, or dispatchTouchEvent keeps swallowing every
     * touch.
     */
    public void onDialogCommentDismiss() {
        mAdapter.removeBlankDialog();
        isCommentFragmentShow = false;
    }

    public void onCommentCountChanged(int commentCount) {
        // Without a blank row there is no commented line to update.
        if (null == mAdapter || mAdapter.getBlankIndex() == -1) {
            return;
        }
        // The count goes to the row just above the blank row.
        mAdapter.updateCommentCount(commentCount, mAdapter.getBlankIndex() - 1);
    }

    @Override
    public void onDialogCVPlayClick(String cvPath, int position) {
        if (mOnClickStageListener != null) {
            mOnClickStageListener.playVoice(cvPath, position, false);
        }
    }

    @Override
    public void onBranchClick(DataChapterDetail.DialogRespsBean dialog, DataChapterDetail.BranchJumpBean jump) {
        if (mLastLineOptionsId != -1 && mLastLineOptionsId == dialog.getDialogId()) {
            if (mOnClickStageListener != null && mOnClickStageListener.isBranchBlocked()) {
                return;
            }
            if (jump.getNovelEnding() != null) {
                if (mOnClickStageListener != null) {
                    mOnClickStageListener.onNovelEnding(jump.getNovelEnding());
                }
            }
            switch (jump.getTargetType()) {
                case 1:
                case 3:
                    // In chat mode a target type 3 jump first echoes the chosen option as a line,
                    // except when the dialog is a condition branch (content type 5).
                    if (jump.getTargetType() == 3 && mCurrentSceneType == SceneType.CHAT_MODE && dialog.getContentType() != 5) { // 上个内容不是条件分支
                        mockDialog(dialog, jump);
                        if (mOnClickStageListener != null) {
                            mOnClickStageListener.onDialogAdvance(false, true);
                        }
                    }
                    // 跳转章节
                    if (mOnClickStageListener != null) {
                        mOnClickStageListener.onBranchJump(jump.getTargetChapterId(), 0, 0, jump.getOptionNum());
                    }
                    break;
                default:
                    if (mOnClickStageListener != null) {
                        // Other target types stay in the current chapter and pass chapter id 0.
                        // AVG mode then advances as if the screen were tapped, while chat mode
                        // echoes the choice first.
                        mOnClickStageListener.onBranchJump(0, 0, 0, jump.getOptionNum());
                    }
                    switch (mCurrentSceneType) {
                        case AVG_MODE:
                            if (mOnClickStageListener != null) {
                                mOnClickStageListener.onScreenTap();
                            }
                            if (mOnClickStageListener != null) {
                                mOnClickStageListener.onDialogAdvance(false, false);
                            }
                            break;
                        case CHAT_MODE:
                            mockDialog(dialog, jump);
                            if (mOnClickStageListener != null) {
                                mOnClickStageListener.onDialogAdvance(false, true);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Overwrites the options dialog's own content with the chosen option text, then shows a copy
     * as a new line. showNextLines first removes the pending options row.
     */
    private void mockDialog(DataChapterDetail.DialogRespsBean dialog, DataChapterDetail.BranchJumpBean jump) {
        dialog.setContent(jump.getContent());
        showNextLines(DataChapterDetail.DialogRespsBean.copy(dialog), false);
    }

    @Override
    public long getViewCount() {
        return mViewCount;
    }


    @Override
    public int getDialogCountInStage() {
        List<DataChapterDetail.DialogRespsBean> dialogsShowing = mAdapter.getDialogs();
        int count = dialogsShowing.size();
        if (count > 0 && dialogsShowing.get(count - 1).getRoleId() == DataChapterDetail.DialogRespsBean.EMPTY_DIALOG) {
            count = count - 1;
        }

        int commentIndex = mAdapter.getBlankIndex();
        if (commentIndex != -1) {
            count = count - 1;
        }
        return count;
    }

    @Override
    public SceneType getCurrentScene() {
        return mCurrentSceneType;
    }

    /**
     * position is an index among attached children, not an adapter position; null when fewer
     * children are attached.
     */
    public RecyclerView.ViewHolder getViewHolder(int position) {
        if (getChildCount() > position) {
            View view = getChildAt(position);
            return getChildViewHolder(view);
        }
        return null;
    }

    @Override
    public void clearStage() {
        mAdapter.clearDialogs();
        mViewCount = 0;
        mCurrentSceneType = null;
        mCurrentBGI = null;
        mCurrentBGM = null;
    }


    /**
     * 对话评论展示监听
     */
    public interface DialogCommentsShowListener {

        void onCommentsShow(DataChapterDetail.DialogRespsBean dialogRespsBean, int position, boolean isTextDialog);

    }


    public void setOnClickStageListener(OnClickStageListener onClickStageListener) {
        mOnClickStageListener = onClickStageListener;
    }

    /**
     * Goes straight to the adapter, so it must be called after initStage.
     */
    public void setOnDialogContentClickListener(com.solrino.novel.read.role.DialogActionListener onItemClickListener) {
        mAdapter.setActionListener(onItemClickListener);
    }

    public void setOnDialogCommentsShowListener(
            DialogCommentsShowListener onDialogCommentsShowListener) {
        mOnDialogCommentsShowListener = onDialogCommentsShowListener;
    }

    /**
     * Overrides the scroll setting chosen by changeScene until the next scene change.
     */
    public void setCanScroll(boolean canScroll) {
        mLayoutManager.setVerticalScrollEnabled(canScroll);
    }

    public void notifyItemVoiceState(int position, int state) {
        mAdapter.setAudioPlaying(position, state);
    }

    /**
     * 点击事件监听
     */
    public interface OnClickStageListener {
        void playBgm(String musicUrl);

        /**
         * @param bgResource
         * @return false 没有动画
         */
        boolean showBackground(DataMediaRes bgResource);

        void playVoice(String voiceUrl, int position, boolean switchDialog);

        void onScreenTap();

        void onBranchJump(long targetChapterId, long options, long optionIndex, Integer optionNum);

        void onDialogAdvance(boolean clickScreen, boolean fromBranch);

        boolean isAutoPlay();

        void onCvPlayClick();

        void onNovelEnding(DataNovelEnding dataNovelEnding);

        void onOptionsShown();

        boolean isBranchBlocked();
    }

    @Override
    public void onCheckOriginPicClick(DataChapterDetail.DialogRespsBean dialog, int position) {
        List<DataChapterDetail.DialogRespsBean> dialogRespsBeans = mAdapter.getDialogs();
        if (dialogRespsBeans != null) {
            ArrayList<DataPreviewImageInfo> dataPreviewImageInfos = new ArrayList<>();
            int defaultPosition = 0;
            for (int i = 0; i < dialogRespsBeans.size(); i++) {
                DataChapterDetail.DialogRespsBean dialogBean = dialogRespsBeans.get(i);
                if (dialogBean.getContentType() == 2 && !TextUtils.isEmpty(dialogBean.getImageUrl())) {
                    if (dialog.getDialogId() == dialogBean.getDialogId()) {
                        defaultPosition = dataPreviewImageInfos.size();
                    }
                    dataPreviewImageInfos.add(new DataPreviewImageInfo(dialogBean.getImageUrl(), dialogBean.getWidth(), dialogBean.getHeight()));
                }
            }
            ImagePreviewPagerActivity.start(getContext(), dataPreviewImageInfos, defaultPosition);
        }
    }

    @Override
    public void onError(UxAnimation animation, int errCode) {
        AppLogger.common(TAG, "switch dynamic effect  onError");
        handleNextStep1();
    }

    @Override
    public void onFinished(UxAnimation animation) {
        // Skipped when onProgress already released lines for this same animation.
        if (animation != null && animation.hashCode() != lastAnimHash) {
            lastAnimHash = animation.hashCode();
            AppLogger.common(TAG, "switch dynamic effect  onFinished, type = " + animation.type);
            handleNextStep1();
        }
    }

    @Override
    public void onProgress(UxAnimation animation, float progress) {
        // Past the halfway point the held lines are released early and the hash is recorded. For
        // example, progress 0.3 only marks the animation as running, 0.6 releases the lines, and a
        // later 0.8 takes the else branch and clears runningImageAnim.
        if (animation != null && animation.hashCode() != lastAnimHash) {
            runningImageAnim = true;
            if (progress > 0.5) {
                lastAnimHash = animation.hashCode();
                AppLogger.common(TAG, "switch dynamic effect  onProgress, type = " + animation.type);
                handleNextStep1();
            }
        } else {
            runningImageAnim = false;
        }
    }

    /**
     * Runs on a posted message rather than inside the animation callback. The held field is
     * cleared before handleNext is called, so a second release finds nothing to show.
     */
    private void handleNextStep1() {
        AvgNovelStage.this.post(new Runnable() {
            @Override
            public void run() {
                if (tempListForLoadBGI != null) {
                    List<DataChapterDetail.DialogRespsBean> heldList = tempListForLoadBGI;
                    tempListForLoadBGI = null;
                    handleNext(heldList);
                    runningImageAnim = false;
                } else if (tempNextForLoadBGI != null) {
                    DataChapterDetail.DialogRespsBean heldNext = tempNextForLoadBGI;
                    tempNextForLoadBGI = null;
                    handleNext(heldNext);
                    runningImageAnim = false;
                }
            }
        });

    }

    /**
     * Converts dp to pixels and only rebinds the last item, the placeholder, when the value
     * changes. For example, 173 dp is about 346 px at density 2, and asking for it again does
     * nothing.
     */
    private void notifyEmptyViewHeight(int height) {
        int heightPx = DensityUtils.dpToPx(getContext(), height);
        if (RoleDialogUtils.BLANK_AVG_OFFSET != heightPx) {
            RoleDialogUtils.BLANK_AVG_OFFSET = heightPx;
            mAdapter.notifyItemChanged(mAdapter.getItemCount() - 1);
        }
    }
}
