/*
 * Bottom-aligned dialog that loads one novel's chapter list through NovelChapterChoosePresenter
 * and lets the user pick a chapter. newInstance stores the novel id and preselected chapter id in
 * the data bundle, and onPreCreateView reads them back. A refresh callback starts the load, and
 * the result arrives through showChapters. Tapping a row records that chapter's id and rank and
 * passes the new id to the adapter. The confirm button reports both values to the listener and
 * closes the dialog, while cancel just closes it.
 */
package com.solrino.novel.write.story.edit;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.baselist.BaseListMVPDialogFragment;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.novel.R;

import java.util.List;

/**
 * 小说跳转章节选择列表
 */
public class NovelChapterChooseDialogFragment
        extends BaseListMVPDialogFragment<NovelChapterChoosePresenter, NovelChapterChooseAdapter>
        implements ChapterChooseView, View.OnClickListener {

    public static final String LOG_TAG = "NovelChapterChooseDialogFragment";
    public static final String STATISTICS_TAG = "Android_NovelChapterChooseDialogFragment";
    public static final String KEY_CHECKED_CHAPTER_ID = "chapter_checked_id";
    public static final String KEY_NOVEL_ID = "novel_id";
    /**
     * -1 means no selection; confirm does nothing while the id or the rank is -1.
     */
    private long checkedChapterId = -1;
    /**
     * Set only when the user taps a row, so a preselected chapter id on its own is not enough for
     * confirm to report anything.
     */
    private long checkedChapterRank = -1;
    /**
     * Stays -1 if no data bundle was set before the view is created.
     */
    private long novelId = -1;

    private OnChapterSelectedListener chapterSelectedListener;
    private TextView cancelView;
    private TextView confirmView;

    public static NovelChapterChooseDialogFragment newInstance(long novelId, long chapterId) {
        NovelChapterChooseDialogFragment chooseDialogFragment = new NovelChapterChooseDialogFragment();
        Bundle data = new Bundle();
        data.putLong(KEY_CHECKED_CHAPTER_ID, chapterId);
        data.putLong(KEY_NOVEL_ID, novelId);
        chooseDialogFragment.setData(data);
        return chooseDialogFragment;
    }

    @Override
    protected NovelChapterChooseAdapter createAdapter() {
        // The adapter receives whatever checkedChapterId holds at the moment the base class calls
        // this method.
        final NovelChapterChooseAdapter adapter = new NovelChapterChooseAdapter(getContext(), checkedChapterId);
        adapter.setOnItemClickListener2(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // If the adapter returns null for the tapped position, the previous selection is
                // kept.
                ChaptersBean chaptersBean = adapter.getItem(position);
                if (null != chaptersBean) {
                    checkedChapterId = chaptersBean.getChapterId();
                    checkedChapterRank = chaptersBean.getChapterRank();
                    adapter.setCheckedChapterId(checkedChapterId);
                }
            }

            @Override
            public void onItemLongClick(View itemView, int position) {

            }
        });
        return adapter;
    }

    @Override
    protected NovelChapterChoosePresenter createPresenter() {
        return new NovelChapterChoosePresenter();
    }

    @Override
    protected ListPageView createView() {
        return this;
    }

    @Override
    protected void onPostCreateView(ViewGroup rootView, @Nullable Bundle savedInstanceState) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Keeps the list 30dp clear of the bottom edge, where the cancel/confirm bar is overlaid.
        lp.setMargins(0, 0, 0, DensityUtils.dip2px(getContext(), 30F));
        mRecyclerView.setLayoutParams(lp);
        // Both views are inflated with a null parent; the bottom bar's layout params are supplied
        // explicitly when it is added below.
        View bottomView = LayoutInflater.from(getContext()).inflate(R.layout.layout_novel_chapter_dialog_list_bottom, null);
        View topView = LayoutInflater.from(getContext()).inflate(R.layout.layout_novel_chapter_dialog_list_top, null);

        FrameLayout.LayoutParams bottomLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pins the bar to the bottom of its container, 12dp above the edge.
        bottomLp.gravity = Gravity.BOTTOM;
        bottomLp.setMargins(0, 0, 0, DensityUtils.dip2px(getContext(), 12F));
        cancelView = bottomView.findViewById(R.id.tv_chapter_list_cancel);
        confirmView = bottomView.findViewById(R.id.tv_chapter_list_confirm);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);

        addTopView(topView);
        addCenterView(bottomView, 2, bottomLp);
        // All chapters arrive in one request, so paging is switched off and onLoadMore does
        // nothing.
        setLoadMoreEnable(false);
    }

    @Override
    protected void onPreCreateView(ViewGroup rootView, @Nullable Bundle savedInstanceState) {
        Bundle data = getData();
        if (null != data) {
            checkedChapterId = data.getLong(KEY_CHECKED_CHAPTER_ID);
            novelId = data.getLong(KEY_NOVEL_ID);
        }
    }

    @Override
    public void showChapters(List<ChaptersBean> chapterList) {
        BaseRecyclerAdapter chapterAdapter = getAdapter();
        if (null != chapterAdapter) {
            chapterAdapter.setItems(chapterList);
        }
        // Once a list has been shown, pull-to-refresh is disabled, so the user cannot pull to
        // fetch it again.
        setRefreshEnable(false);
    }

    public void setOnChapterSelectedListener(OnChapterSelectedListener listener) {
        this.chapterSelectedListener = listener;
    }

    interface OnChapterSelectedListener {
        void onChapterSelected(long chapterId, long rank);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (null != dialog) {
            Window window = dialog.getWindow();
            if (null != window) {
                window.setGravity(Gravity.BOTTOM);
                int screenHeight = DensityUtils.getScreenHeight(getContext());
                // The dialog is half the screen height, so a 1920 px tall screen gives a 960 px
                // dialog. It spans the full width, sits at the bottom and has a half-strength dim
                // behind it.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight / 2);
                window.setDimAmount(0.5F);
            }
        }
    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_chapter_list_cancel) {
            dismissAllowingStateLoss();
        } else if (id == R.id.tv_chapter_list_confirm) {
            // Confirm does nothing and the dialog stays open unless a listener is set and a tapped
            // row has filled both the id and the rank.
            if (null != chapterSelectedListener && checkedChapterId != -1 && checkedChapterRank != -1) {
                chapterSelectedListener.onChapterSelected(checkedChapterId, checkedChapterRank);
                dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void showWaitingDialog(int resId) {

    }

    @Override
    public void onRefresh() {
        // Loads with the novelId read in onPreCreateView, which is -1 when no bundle was given.
        getPresenter().loadChapters(novelId);
    }

    @Override
    public void onLoadMore() {

    }
}
