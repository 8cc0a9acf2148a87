/*
 * Shows a radio episode's danmaku in a 505dp-tall dialog, with per-row shield, report and delete
 * actions, and for the host a batch mode for selecting and deleting many rows at once. A caller
 * stores the list and ids through setDanmakuData before the view exists. onCreateViewExecute then
 * wires views, adapter and listeners and hands the data to DanmakuPresenter. List data reaches the
 * adapter through showDanmakuList, and onDataRefreshed recomputes edit mode, the bottom bar, the
 * batch button and the empty view. The bottom action bar clOpt slides with a single ValueAnimator
 * kept in batchAnimator, and each row action first passes the visitor login check before opening
 * its follow-up dialog through DialogStackManager under a string tag.
 */
package com.solrino.radio.play.danmaku;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.log.AppLogger;
import ui.click.DebouncedClickListener;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.login.visitor.VisitorLoginGuard;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.radio.RadioDanmakuData;
import com.solrino.radio.R;
import com.solrino.radio.helper.DanmakuManager;
import com.solrino.radio.play.DialogStackManager;
import com.solrino.sharedbox.utils.DisplayUtils;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the presenter's view interface and the adapter's item listener, so row actions and
 * selection changes from DanmakuListAdapter come back into this fragment.
 */
public class RadioDmListFragment extends BaseMVPDialogFragment<DanmakuPresenter>
        implements DanmakuView2, DanmakuListAdapter.DanmakuItemListener {

    private static final String TAG = "RadioDmListFragment";
    private ImageView ivBack;
    private TextView tvOpt;
    private RecyclerView rvContent;
    private DanmakuListAdapter adapter;
    private ConstraintLayout clOpt;
    private TextView tvSelectAll;
    private TextView tvDelete;
    /**
     * The empty view is inflated lazily from this stub, so emptyView stays null until the list is
     * first found empty.
     */
    private ViewStub vsEmpty;
    private View emptyView;
    /**
     * These four values are only held between setDanmakuData and initData; if the caller skips
     * setDanmakuData, the presenter receives null and zeros.
     */
    private List<BaseDanmaku> danmakuList;
    private long radioId;
    private long setId;
    private long dataId;
    /**
     * One shared handler for back, batch-toggle and select-all. Back notifies the DanmakuManager
     * listener, when one is registered, before dismissing.
     */
    private final View.OnClickListener clickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.iv_back) {
                        if (DanmakuManager.getInstance().getListener() != null) {
                            DanmakuManager.getInstance().getListener().onDataRefresh();
                        }
                        dismissAllowingStateLoss();
                    } else if (v.getId() == R.id.tv_opt) {
                        toggleBatchMode();
                    } else if (v.getId() == R.id.tv_select_all) {
                        toggleSelectAll();
                    }
                }
            };

    /**
     * Delete has its own debounced listener, separate from the plain one, so repeated taps pass
     * through DebouncedClickListener before deleteSelectedDanmaku opens a dialog.
     */
    private final DebouncedClickListener deleteClickListener =
            new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (v.getId() == R.id.tv_delete) {
                        deleteSelectedDanmaku();
                    }
                }
            };

    /**
     * A ViewStub can be inflated only once, because inflate removes the stub from its parent. The
     * null check on emptyView keeps every later call reusing the first inflated view.
     */
    private void ensureEmptyView() {
        if (emptyView != null) {
            return;
        }
        emptyView = vsEmpty.inflate();
        TextView emptyText = emptyView.findViewById(R.id.empty_tv);
        emptyText.setText(getResources().getString(R.string.radio_danmu_no_data));
    }

    private void bindListeners() {
        ivBack.setOnClickListener(clickListener);
        tvOpt.setOnClickListener(clickListener);
        tvSelectAll.setOnClickListener(clickListener);
        tvDelete.setOnClickListener(deleteClickListener);
        adapter.setListener(this);
    }

    /**
     * Batch state is owned by the adapter, not by this fragment; before initAdapter runs it reads
     * as false.
     */
    private boolean isBatchMode() {
        if (adapter == null) {
            return false;
        } else {
            return adapter.isEditMode();
        }
    }

    public static RadioDmListFragment newInstance() {
        return new RadioDmListFragment();
    }

    /**
     * ValueAnimator.cancel fires onAnimationEnd on a running animator, so cancelling a running
     * hide animation still runs animatorEndListener and sets the bar GONE. For that reason
     * animateBottomBar makes the bar VISIBLE only after this call.
     */
    private void cancelBottomAnimator() {
        if (batchAnimator != null) {
            batchAnimator.cancel();
            batchAnimator.removeAllUpdateListeners();
            batchAnimator.removeAllListeners();
            batchAnimator = null;
        }
    }

    private void trackListShow() {
        if (getPresenter() == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>(4);
        params.put("radioId", String.valueOf(getPresenter().getRadioId()));
        params.put("setId", String.valueOf(getPresenter().getSetId()));
        // is_creator is 1 when the presenter's host uid equals the logged-in user's uid, otherwise
        // 0.
        if (getPresenter().getHostUid() == LoginInfoManager.getInstance().getUid()) {
            params.put("is_creator", String.valueOf(1));
        } else {
            params.put("is_creator", String.valueOf(0));
        }
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(
                        getContext(),
                        "radio_play",
                        "bullet_screen_list_show")
                .setType("7")
                .setParams(params)
                .build();
    }

    private void selectAll() {
        if (adapter != null) {
            adapter.selectAll();
        }
    }

    /**
     * The button's own selected flag is flipped first and then decides whether the adapter selects
     * or clears all rows.
     */
    private void toggleSelectAll() {
        tvSelectAll.setSelected(!tvSelectAll.isSelected());
        if (tvSelectAll.isSelected()) {
            selectAll();
        } else {
            unselectAll();
        }
    }

    /**
     * Does nothing on an empty list, so batch mode can't be entered with nothing to select. On
     * leaving, the selection is cleared before switching back to normal mode, and the label then
     * changes between cancel and batch selection.
     */
    private void toggleBatchMode() {
        if (getPresenter().isEmpty()) {
            return;
        }
        if (!isBatchMode()) {
            // 4098: edit mode
            setEditMode(4098);
            animateBottomBar(true);
        } else {
            unselectAll();
            // 4097: normal mode
            setEditMode(4097);
            animateBottomBar(false);
        }
        refreshOptText();
    }

    private void unselectAll() {
        if (adapter != null) {
            adapter.clearSelection();
        }
    }

    /**
     * Mirrors the adapter's selection onto the bar. With 3 rows selected, delete is enabled and
     * shows the count-formatted text with 3; with 0 it is disabled and shows the plain delete
     * label.
     */
    private void refreshBottomBar() {
        if (adapter == null) {
            return;
        }
        tvSelectAll.setSelected(adapter.isAllSelected());
        int selectedCount = adapter.getSelectedCount();
        tvDelete.setEnabled(selectedCount > 0);
        String deleteText =
                selectedCount > 0
                        ? getResources().getString(R.string.radio_danmu_delete_count, selectedCount)
                        : getResources().getString(R.string.common_delete);
        tvDelete.setText(deleteText);
    }

    /**
     * Slides the bar away only when the list has become empty; otherwise its current state is left
     * as it is.
     */
    private void hideBottomOptIfNeeded() {
        if (getPresenter().isEmpty()) {
            animateBottomBar(false);
        }
    }

    private void refreshOptText() {
        if (getContext() == null) {
            return;
        }
        if (isBatchMode()) {
            tvOpt.setText(getContext().getResources().getString(R.string.cancel));
        } else {
            tvOpt.setText(
                    getContext()
                            .getResources()
                            .getString(R.string.radio_common_batch_selection));
        }
    }

    private void refreshEmptyState() {
        if (getPresenter().isEmpty()) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    /**
     * Forces normal mode once the list is empty, for example after every row was deleted; a
     * non-empty list keeps its current mode.
     */
    private void resetEditMode() {
        if (getPresenter().isEmpty()) {
            setEditMode(4097);
        }
    }

    private void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs last during view creation, after initAdapter, because showDanmakuList drops data while
     * adapter is still null.
     */
    private void initData() {
        getPresenter().setDanmakuData(danmakuList, radioId, setId, dataId);
    }

    private void initView(View rootView) {
        ivBack = rootView.findViewById(R.id.iv_back);
        tvOpt = rootView.findViewById(R.id.tv_opt);
        tvSelectAll = rootView.findViewById(R.id.tv_select_all);
        tvDelete = rootView.findViewById(R.id.tv_delete);
        rvContent = rootView.findViewById(R.id.rv_content);
        clOpt = rootView.findViewById(R.id.cl_opt);
        vsEmpty = rootView.findViewById(R.id.vs_empty);
    }

    private void showEmptyView() {
        ensureEmptyView();
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * A null or empty selection does nothing; otherwise the selection takes the same path as a
     * single-row delete through onDelete.
     */
    private void deleteSelectedDanmaku() {
        if (adapter == null) {
            return;
        }
        ArrayList<BaseDanmaku> selectedItems = adapter.getSelectedItems();
        if (selectedItems != null && selectedItems.size() > 0) {
            onDelete(selectedItems);
        }
    }

    private void setEditMode(int mode) {
        if (adapter != null) {
            adapter.setMode(mode);
        }
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContent.setLayoutManager(layoutManager);
        adapter = new DanmakuListAdapter();
        rvContent.setAdapter(adapter);
    }

    @Override
    public void onShield(BaseDanmaku data) {
        // A visitor is redirected to login and this list is closed. A null row or a failed
        // conversion only logs. Otherwise the filter-word dialog opens for the converted item
        // under its tag.
        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(getContext())) {
            AppLogger.radioInfo(
                    RadioDmListFragment.TAG, "RadioDmListFragment onItemShieldClick isVisitor");
            dismissAllowingStateLoss();
            return;
        }
        if (data == null) {
            AppLogger.radioInfo(
                    RadioDmListFragment.TAG, "RadioDmListFragment onItemShieldClick data is empty");
            return;
        }
        RadioDanmakuData danmakuData = DanmakuManager.getInstance().toRadioDanmakuData(data);
        if (danmakuData == null) {
            AppLogger.radioInfo(
                    RadioDmListFragment.TAG,
                    "RadioDmListFragment onItemShieldClick data is convertDmDataFormat exception");
            return;
        }
        FragmentManager fragmentManager =
                DialogStackManager.getInstance()
                        .dismissAndAddTag(
                                getActivity(),
                                "tag_danmu_filter_word");
        RadioDanmakuFilterWordFragment fragment =
                RadioDanmakuFilterWordFragment.newInstance(danmakuData);
        fragment.show(fragmentManager, "tag_danmu_filter_word");
    }

    @Override
    public void onDataRefreshed() {
        // resetEditMode runs first so that the batch button text and bottom bar computed
        // afterwards already reflect normal mode when the list has emptied.
        resetEditMode();
        hideBottomOptIfNeeded();
        refreshOptVisibility();
        refreshEmptyState();
        refreshBottomBar();
    }

    /**
     * Holds at most one running bar animation; cancelBottomAnimator clears it before each new one
     * and on destroy.
     */
    private ValueAnimator batchAnimator;
    /**
     * Copies the animator's Integer pixel value into clOpt's translationY. The null check covers
     * frames that arrive before the views are bound.
     */
    private final ValueAnimator.AnimatorUpdateListener translationListener =
            new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (clOpt == null) {
                        return;
                    }
                    clOpt.setTranslationY(((Integer) animation.getAnimatedValue()).intValue());
                }
            };
    /**
     * Attached only to hide animations, so the bar ends GONE instead of merely translated
     * off-screen; it also runs when such an animation is cancelled.
     */
    private final AnimatorListenerAdapter animatorEndListener =
            new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (clOpt == null) {
                        return;
                    }
                    clOpt.setVisibility(View.GONE);
                }
            };

    /**
     * Must be called before the fragment's view is created, since initData reads these fields
     * during onCreateViewExecute.
     */
    public void setDanmakuData(
            List<BaseDanmaku> danmakuList, long radioId, long setId, long dataId) {
        this.danmakuList = danmakuList;
        this.dataId = dataId;
        this.radioId = radioId;
        this.setId = setId;
    }

    /**
     * Both directions travel 62dp in 300ms. Show animates translationY from 62dp to 0 after making
     * the bar visible, and hide animates from 0 to 62dp and then sets it GONE. Translation is set
     * to the full height before any animator starts.
     */
    public void animateBottomBar(boolean show) {
        int height = DisplayUtils.dpToPxInt(62);
        clOpt.setTranslationY(height);
        cancelBottomAnimator();
        if (show) {
            batchAnimator = ValueAnimator.ofInt(height, 0);
            clOpt.setVisibility(View.VISIBLE);
        } else {
            batchAnimator = ValueAnimator.ofInt(0, height);
        }
        batchAnimator.setDuration(300);
        batchAnimator.addUpdateListener(translationListener);
        if (!show) {
            batchAnimator.addListener(animatorEndListener);
        }
        batchAnimator.start();
    }

    /**
     * The batch button exists only for the host. On an empty list it stays visible but is dimmed
     * to 0.6 alpha and disabled.
     */
    public void refreshOptVisibility() {
        boolean isHost = getPresenter().isHost();
        tvOpt.setVisibility(isHost ? View.VISIBLE : View.GONE);
        if (isHost) {
            boolean isEmpty = getPresenter().isEmpty();
            tvOpt.setAlpha(isEmpty ? 0.6f : 1f);
            tvOpt.setEnabled(!isEmpty);
        }
        refreshOptText();
    }

    @Override
    public void onReport(BaseDanmaku data) {
        // Same guard chain as onShield, but the set id is copied onto the converted item before
        // the report dialog opens. This list is dismissed even when no fragment manager was
        // returned and no report dialog was shown.
        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(getContext())) {
            dismissAllowingStateLoss();
            AppLogger.radioInfo(
                    RadioDmListFragment.TAG, "RadioDmListFragment onItemReportClick isVisitor");
            return;
        }
        if (data == null) {
            AppLogger.radioInfo(
                    RadioDmListFragment.TAG, "RadioDmListFragment onItemReportClick data is empty");
            return;
        }
        RadioDanmakuData danmakuData = DanmakuManager.getInstance().toRadioDanmakuData(data);
        if (danmakuData == null) {
            AppLogger.radioInfo(
                    RadioDmListFragment.TAG,
                    "RadioDmListFragment onItemReportClick data is convertDmDataFormat exception");
            return;
        }
        danmakuData.setRadioDramaSetId(getPresenter().getSetId());
        FragmentManager fragmentManager =
                DialogStackManager.getInstance()
                        .dismissAndAddTag(
                                getActivity(),
                                "tag_report_danmaku");
        if (fragmentManager != null) {
            ReportDanmakuDialogFragment fragment =
                    ReportDanmakuDialogFragment.newInstance(danmakuData);
            fragment.show(
                    fragmentManager, "tag_report_danmaku");
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onDelete(ArrayList<BaseDanmaku> danmakuList) {
        // Receives either the adapter's whole selection or a single row. The list is converted in
        // one call, and a null result aborts before the delete dialog is given the set id,
        // converted items and radio id.
        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(getContext())) {
            AppLogger.radioInfo(
                    RadioDmListFragment.TAG, "RadioDmListFragment onItemDeleteClick isVisitor");
            dismissAllowingStateLoss();
            return;
        }
        if (danmakuList == null) {
            AppLogger.radioInfo(
                    RadioDmListFragment.TAG, "RadioDmListFragment onItemDeleteClick data is empty");
            return;
        }
        ArrayList<RadioDanmakuData> danmakuDataList =
                DanmakuManager.getInstance().convertDanmakuList(danmakuList);
        if (danmakuDataList == null) {
            AppLogger.radioInfo(
                    RadioDmListFragment.TAG,
                    "RadioDmListFragment onItemDeleteClick data is convertDmDataListFormat exception");
            return;
        }
        FragmentManager fragmentManager =
                DialogStackManager.getInstance()
                        .dismissAndAddTag(
                                getActivity(), "tag_danmu_delete");
        RadioDanmakuDeleteFragment fragment = RadioDanmakuDeleteFragment.newInstance();
        fragment.setDanmakuData(getPresenter().getSetId(), danmakuDataList, getPresenter().getRadioId());
        fragment.show(fragmentManager, "tag_danmu_delete");
    }

    /**
     * The adapter receives the presenter's host uid together with each new item list.
     */
    @Override
    public void showDanmakuList(List<BaseDanmaku> dataList) {
        if (adapter == null) {
            return;
        }
        adapter.setItems(dataList, getPresenter().getHostUid());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Sizes the window to full width and 505dp high once the dialog exists; this is done here
        // rather than in onCreate because the dialog's window is only available later.
        Dialog dialog = getDialog();
        if (null != dialog && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPxInt(505));
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Override
    protected View onCreateViewExecute(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Order matters: views must be found before the adapter is attached, listeners need the
        // adapter, and initData needs the adapter for showDanmakuList.
        View rootView =
                inflater.inflate(R.layout.radio_fragment_danmaku_list, container, false);
        initView(rootView);
        initAdapter();
        bindListeners();
        initData();
        trackListShow();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops update callbacks from touching clOpt after the fragment is
        // destroyed.
        cancelBottomAnimator();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Clears this dialog's tag in DialogStackManager whichever way it was dismissed, including
        // by the back-button handler.
        super.onDismiss(dialog);
        DialogStackManager.getInstance()
                .removeTag("tag_danmu_list");
    }

    /**
     * Any selection change from the adapter resyncs the select-all state and the delete button
     * count.
     */
    @Override
    public void onSelectionChanged() {
        refreshBottomBar();
    }

    @Override
    protected DanmakuPresenter createPresenter() {
        return new DanmakuPresenter();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshDanmakuData(
            boolean unLogin, boolean clear, boolean scroll, boolean top) {
        // Ignored unless the dialog is showing. The presenter applies the filter flags, the
        // adapter is fully redrawn, the selection is dropped, and then the same refresh as
        // onDataRefreshed runs.
        if (getDialog() == null || !getDialog().isShowing()) {
            return;
        }
        getPresenter().applyFilter(unLogin, clear, scroll, top);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        unselectAll();
        onDataRefreshed();
    }

    /**
     * The MVP base receives this fragment as its view, so presenter callbacks land on the
     * DanmakuView2 methods above.
     */
    @Override
    protected BaseView getUI() {
        return this;
    }
}
