/*
 * Shows a dialog anchored at the bottom of the screen that lists a novel's unpublished chapters
 * and lets the user pick several to publish together. On refresh the novel id is read from the
 * fragment arguments, and the presenter delivers loaded pages through showChapters into the
 * adapter. The adapter reports selection counts back here, which enables or disables the confirm
 * button. Confirming hands the novel id and a comma-separated list of chosen chapter ids to the
 * PublishListener. That listener is also told when the fragment is destroyed.
 */
package com.solrino.novel.write.story.chapter;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ui.click.DebouncedClickListener;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.baselist.BaseListMVPDialogFragment;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.novel.R;

import java.util.List;

public class AvgNovelBatchPublishFragment
        extends BaseListMVPDialogFragment<AvgNovelBatchPublishPresenter, AvgNovelBatchPublishAdapter>
        implements AvgNovelBatchPublishView, OnLoadMoreListener,
                AvgNovelBatchPublishAdapter.OnSelectionChangedListener {

    /**
     * Argument key for the novel id. onRefresh reads the value and casts it to long, so it must be
     * stored as a Long.
     */
    public static final String KEY_NOVEL_ID = "key_novel_id";
    /**
     * Returned by getPageName and sent with each chapter request.
     */
    public static final String PAGE_NAME = "Android_AvgNovelBatchPublishFragment";

    private TextView cancelView;
    private TextView confirmView;
    private DebouncedClickListener clickListener;
    private PublishListener publishListener;
    /**
     * Assigned only in onRefresh from the arguments and stays 0 until then. onLoadMore reuses it,
     * so a refresh has to run first.
     */
    private long novelId;

    @Override
    protected AvgNovelBatchPublishAdapter createAdapter() {
        return new AvgNovelBatchPublishAdapter();
    }

    @Override
    protected AvgNovelBatchPublishPresenter createPresenter() {
        return new AvgNovelBatchPublishPresenter();
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.tv_avg_batch_publish_empty;
    }

    @Override
    protected ListPageView createView() {
        return this;
    }

    /**
     * Implemented by the host. onPublish receives the novel id and the joined chapter ids, and
     * onViewDestroyed is called from onDestroy.
     */
    public interface PublishListener {
        void onPublish(long novelId, String methodIds);
        void onViewDestroyed();
    }

    public void setPublishListener(PublishListener publishListener) {
        this.publishListener = publishListener;
    }

    /**
     * initViews has to run before bindListeners, because binding attaches listeners to the cancel
     * and confirm views that initViews looks up.
     */
    @Override
    protected void onPostCreateView(ViewGroup container, Bundle savedViewState) {
        super.onPostCreateView(container, savedViewState);
        initViews();
        initData();
        bindListeners();
    }

    /**
     * Hides the base title bar and adds custom top and bottom layouts. Cancel and confirm are
     * found on the root view only after the bottom layout is added. Confirm starts disabled until
     * a chapter is selected.
     */
    private void initViews() {
        mTitleBar.setVisibility(View.GONE);

        View topView = LayoutInflater.from(getContext()).inflate(R.layout.layout_avg_batch_publish_top, null);
        addTopView(topView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        View bottomView = LayoutInflater.from(getContext()).inflate(R.layout.layout_avg_batch_publish_bottom, null);
        addBottomView(bottomView);

        cancelView = rootView.findViewById(R.id.tv_cancel);
        confirmView = rootView.findViewById(R.id.tv_confirm);
        confirmView.setEnabled(false);

        // Moves the empty view 55dp down and hides it until the presenter asks to show it.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) emptyView.getLayoutParams();
        lp.topMargin = DensityUtils.dp2px(getContext(), 55);
        emptyView.setLayoutParams(lp);
        emptyView.setVisibility(View.GONE);
    }

    private void initData() {

    }

    private void bindListeners() {
        createClickListener();
        cancelView.setOnClickListener(clickListener);
        confirmView.setOnClickListener(clickListener);
        getAdapter().setSelectionListener(this);
    }

    /**
     * Both buttons share one debounced listener and are told apart by view id. Cancel dismisses
     * with state loss allowed. Confirm passes the selection to the publish listener and does not
     * close the dialog itself.
     */
    private void createClickListener() {
        clickListener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                int id = v.getId();
                if (id == R.id.tv_cancel) {
                    dismissAllowingStateLoss();
                } else if (id == R.id.tv_confirm) {
                    if(publishListener != null){
                        publishListener.onPublish(novelId, getSelectedChapterIds());
                    }
                }
            }
        };
    }

    /**
     * A null or empty list is ignored, so the adapter keeps what it showed before. The presenter
     * passes its full accumulated list each time, so setItems replaces rather than appends.
     */
    @Override
    public void showChapters(List<ChaptersBean> chapters){
        if(chapters != null && chapters.size() > 0){
            getAdapter().setItems(chapters);
        }
    }

    /**
     * Joins the selected chapter ids with commas in ascending position order, since SparseArray
     * keeps its keys sorted. For example, positions 4 and 1 holding ids 70 and 55 give "55,70".
     * Returns an empty string when nothing is selected.
     */
    private String getSelectedChapterIds(){
        StringBuilder sb = new StringBuilder();
        SparseArray<ChaptersBean> chapters = getAdapter().getSelectedChapters();
        if(chapters != null && chapters.size() > 0){
            for(int i = 0; i < chapters.size(); i++){
                ChaptersBean chapter = chapters.get(chapters.keyAt(i));
                if(chapter != null) {
                    if (sb.length() != 0) {
                        sb.append(",");
                    }
                    sb.append(chapter.getId());
                }
            }
        }else {
            return "";
        }
        return sb.toString();
    }

    /**
     * Confirm is enabled only while at least one chapter is selected.
     */
    @Override
    public void onSelectionCountChanged(int count) {
        if(count > 0){
            confirmView.setEnabled(true);
        }else{
            confirmView.setEnabled(false);
        }
    }

    /**
     * Requests the next page for the novel id stored by the latest onRefresh.
     */
    @Override
    public void onLoadMore() {
        getPresenter().loadChapters(getPageName(), novelId);
    }

    @Override
    public void onRefresh() {
        // Without arguments nothing is loaded and novelId stays unchanged.
        if(getArguments() != null){
            novelId =  (long) getArguments().get(KEY_NOVEL_ID);
            getPresenter().refreshChapters(novelId);
        }
    }

    @Override
    public String getPageName() {
        return PAGE_NAME;
    }

    /**
     * Runs once the dialog exists so its window can be styled: fade animation, no dimming, gravity
     * at the bottom, full width and 358dp high.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if(window != null){
            window.setWindowAnimations(R.style.LibraryAnimFade);
            window.setDimAmount(0f);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 358));
        }
    }

    /**
     * Gives the root view a white background with 9dp rounded top corners. The radii array lists
     * top-left, top-right, bottom-right, bottom-left as x,y pairs, so only the first four values
     * round anything.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GradientDrawable drawable = new GradientDrawable();
        float conner = DensityUtils.dp2px(getContext(), 9);
        drawable.setCornerRadii(new float[]{conner, conner, conner, conner,
                0, 0, 0, 0});
        drawable.setColor(getContext().getResources().getColor(R.color.color_white));
        view.setBackgroundDrawable(drawable);
    }

    /**
     * The dialog style must be set in onCreate, before the dialog is built.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
    }

    /**
     * The listener is notified before the base class tears the fragment down.
     */
    @Override
    public void onDestroy() {
        if(publishListener != null){
            publishListener.onViewDestroyed();
        }
        super.onDestroy();
    }
}
