/*
 * A bottom panel that lists downloadable episode sets in a three-column grid and keeps a badge
 * count of sets being downloaded. A tapped item sends a small dot along a curve to the finish
 * area, and the download starts when the dot lands. Taps on the select-all and look-down controls
 * switch between look mode and batch-select mode: each switch sets the adapter's mode and swaps
 * the two labels. The click handlers, the animation end listener and the public setters all share
 * downloadingSetIds, flyingSetIds and selectMode, and updateSignCount reads them to redraw the
 * badge. setAdapter and setSwitchMode must run before any click or count update, because those
 * paths call the adapter and read the theme's colors.
 */
package com.solrino.radio.down.layer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.basemodule.download.RadioDownloadHelper;
import com.solrino.collect.dbdownload.DownloadItem;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.radio.DataRadioDownBean;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.R;

import app.config7.SchemeUrls;
import app.log.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownLayerView extends FrameLayout {

    /**
     * 设置成这个mode的时候，是下载的状态
     */
    public static final int MODE_DOWNLOAD = -1;
    /**
     * 设置成这个mode的时候，是看下载集状态
     */
    public static final int MODE_LOOK = -2;
    /**
     * 重置selectIds
     */
    public static final int MODE_RESET = -3;
    public static final String TAG = "DownLayerView";
    /**
     * Column count of the grid; the item decoration also uses it to find the first row and each
     * cell's column, and its three-way branch assumes exactly three columns.
     */
    private static final int GRID_SPAN_COUNT = 3;

    private Context context;

    private DownLayerAdapter adapter;

    private DownLayerCallback callback;

    private TextView waitToDeleteView;

    private TextView selectAllView;

    private RecyclerView recyclerView;

    private TextView signView;

    private View finishView;

    private ViewGroup rootView;

    private FrameLayout lookDownLayout;

    /**
     * Ids counted on the badge. They are filled by setCurrDownCount (skipping status 200),
     * selectAll and finished flights, removed one by one in removeDownload, and cleared only at
     * the start of setCurrDownCount.
     */
    private List<Long> downloadingSetIds = new ArrayList<>();

    /**
     * Ids whose dot is still in the air; animateToDownload checks it so a second tap cannot start
     * another flight for the same set before the end listener moves the id into downloadingSetIds.
     */
    private List<Long> flyingSetIds = new ArrayList<>();

    /**
     * True while batch selection is active; animateToDownload does nothing then, and the badge
     * adds the adapter's downloadable count.
     */
    private boolean selectMode;

    //是否已经全选了
    private boolean allSelected;

    /**
     * Theme that supplies every color here; stays null until setSwitchMode stores it.
     */
    private DownLayerTheme switchTheme;

    /**
     * Beans whose flight has landed, keyed by set id; removeDownload drops the matching entry.
     */
    private Map<Long, DataRadioDownBean> selectedBeans = new HashMap<>();

    /**
     * Window coordinates from getLocationInWindow; subtracting rootLocation turns them into
     * positions inside rootView, where the dot is added.
     */
    int[] rootLocation = new int[2];
    int[] finishLocation = new int[2];
    int[] startLocation = new int[2];

    /**
     * Most recently started flight; animateToDownload checks isRunning to decide whether a fresh
     * dot is needed.
     */
    ObjectAnimator flyAnimator;
    /**
     * One 20 by 20 pixel layout params object, shared by every dot.
     */
    private FrameLayout.LayoutParams flyLayoutParams;
    /**
     * Current dot. It is replaced while a flight runs, so overlapping flights each move their own
     * view.
     */
    private ImageView flyImageView;

    public DownLayerView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public DownLayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DownLayerView(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The badge shows the number of downloading sets, plus the adapter's downloadable count in
     * select mode. For example, 2 downloading and 4 downloadable in select mode gives "6". With
     * nothing downloading it is hidden, even in select mode.
     */
    private void updateSignCount() {
        if (downloadingSetIds.size() > 0) {
            signView.setVisibility(View.VISIBLE);
            int downloadCount = downloadingSetIds.size();
            if (selectMode) {
                int canDownloadCount = adapter.getDownloadableIds().size();
                downloadCount = downloadingSetIds.size() + canDownloadCount;
            }
            signView.setText(String.valueOf(downloadCount));
        } else {
            signView.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the two bottom controls. In select mode the look-down area leaves select mode, but
     * only if the callback allows it; outside select mode it opens the my-downloads page and
     * notifies the callback.
     */
    private void setupListeners() {
        lookDownLayout.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectMode) {
                            if (callback != null && callback.canEnterSelectMode()) {
                                // selectMode is true on this branch, so the toggle always turns it
                                // off.
                                selectMode = !selectMode;
                                adapter.setMode(MODE_LOOK);
                                waitToDeleteView.setText(
                                        context.getString(R.string.radio_down_select_look_default));
                                selectAllView.setText(
                                        context.getString(R.string.radio_down_all_txt));
                                updateSignCount();
                            }
                        } else {
                            RouteUtils.navigate(getContext(), SchemeUrls.myDownloadUrl());
                            if (callback != null) {
                                callback.onConfirmDownload();
                            }
                        }
                    }
                });

        // Does nothing but log when the adapter reports no downloadable ids. Also does nothing
        // once allSelected is set. Otherwise each tap flips select mode and sets the adapter mode,
        // badge and both labels to match.
        selectAllView.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int selectSize = adapter.collectDownloadableIds(callback).size();
                        if (selectSize > 0) {
                            if (!allSelected) {
                                // 选择下载
                                selectMode = !selectMode;
                                if (selectMode) {
                                    // The badge is shown directly here even when nothing is
                                    // downloading, which updateSignCount would hide. For example,
                                    // 0 downloading and 3 selectable shows "3".
                                    signView.setVisibility(View.VISIBLE);
                                    signView.setText(
                                            String.valueOf(downloadingSetIds.size() + selectSize));
                                    selectMode = true;
                                } else {
                                    updateSignCount();
                                }
                                adapter.setMode(
                                        selectMode ? DownLayerView.MODE_DOWNLOAD : MODE_LOOK);
                                waitToDeleteView.setText(
                                        selectMode
                                                ? context
                                                        .getString(
                                                                R.string
                                                                        .radio_down_select_confirm_down)
                                                : context
                                                        .getString(
                                                                R.string
                                                                        .radio_down_select_look_default));
                                selectAllView.setText(
                                        selectMode
                                                ? context.getString(R.string.radio_cancel_down)
                                                : context
                                                        .getString(R.string.radio_down_all_txt));
                            }
                            return;
                        }
                        AppLogger.common(TAG, "selectSize = 0");
                    }
                });
    }

    /**
     * Inflates the layout into this view and caches the child views. It turns off pull-to-refresh
     * and load-more, gives the grid its spacing, and then attaches the click handlers. The context
     * is kept for string lookups.
     */
    private void initViews(Context context) {
        this.context = context;

        // This local shadows the field until it is copied there a few lines below.
        ViewGroup rootView =
                (ViewGroup)
                        LayoutInflater.from(context)
                                .inflate(R.layout.radio_layout_down_layer_view, this, true);

        selectAllView = rootView.findViewById(R.id.tv_select_all);
        recyclerView = rootView.findViewById(R.id.swipe_target);
        finishView = rootView.findViewById(R.id.fl_finish_view);
        signView = rootView.findViewById(R.id.icon_sign);
        waitToDeleteView = rootView.findViewById(R.id.tv_wait_to_deletes);
        lookDownLayout = rootView.findViewById(R.id.fl_look_down);
        this.rootView = rootView;
        SwipeToLoadLayout swipeToLoadLayout = rootView.findViewById(R.id.swipe_to_load_layout);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setRefreshEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), GRID_SPAN_COUNT));
        recyclerView.addItemDecoration(
                new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(
                            @NonNull Rect outRect,
                            @NonNull View view,
                            @NonNull RecyclerView parent,
                            @NonNull RecyclerView.State state) {
                        // Only the first row, positions 0 to 2, gets the 10dp top gap.
                        int position = parent.getChildAdapterPosition(view);
                        if (position < GRID_SPAN_COUNT) {
                            // 第一行顶部留白
                            outRect.top =
                                    DensityUtils.dpToPx(DownLayerView.this.getContext(), 10f);
                        }
                        // The remainder picks the column. Column 0 pads right by 5dp, column 1
                        // pads both sides and column 2 pads left, so each gap between neighbours
                        // totals 10dp. For example, position 7 gives 1, the middle column.
                        int mode = position % GRID_SPAN_COUNT;
                        if (mode == 0) {
                            // 在1位
                            outRect.right =
                                    DensityUtils.dpToPx(DownLayerView.this.getContext(), 5f);
                        } else if (mode == 1) {
                            // 在2位
                            outRect.left =
                                    DensityUtils.dpToPx(DownLayerView.this.getContext(), 5f);
                            outRect.right =
                                    DensityUtils.dpToPx(DownLayerView.this.getContext(), 5f);
                        } else {
                            // 在3位
                            outRect.left =
                                    DensityUtils.dpToPx(DownLayerView.this.getContext(), 5f);
                        }
                        // Every cell gets a 10dp bottom gap.
                        outRect.bottom =
                                DensityUtils.dpToPx(DownLayerView.this.getContext(), 10f);
                    }
                });

        setupListeners();
    }

    /**
     * Converts both ends from window coordinates into rootView coordinates. It places the control
     * point at the end's x and the start's y, so the dot leaves sideways and bends toward the
     * target. For example, start (100,500) and end (300,900) give control (300,500). The update
     * listener moves the view, and the given listener handles the landing.
     */
    private void startBezierAnimation(
            final ImageView view, int[] start, int[] end, SimpleAnimatorListener listener) {
        PointF startP = new PointF();
        PointF endP = new PointF();
        PointF controlP = new PointF();
        startP.x = start[0] - rootLocation[0];
        startP.y = start[1] - rootLocation[1];
        endP.x = end[0] - rootLocation[0];
        endP.y = end[1] - rootLocation[1];

        controlP.x = endP.x;
        controlP.y = startP.y;
        flyAnimator =
                ObjectAnimator.ofObject(
                        view, "mPointF", new BezierEvaluator(controlP), startP, endP);
        // Each flight lasts 800 ms.
        flyAnimator.setDuration(800);

        flyAnimator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        PointF newPoint = (PointF) animation.getAnimatedValue();
                        view.setX(newPoint.x);
                        view.setY(newPoint.y);
                        view.invalidate();
                    }
                });
        flyAnimator.addListener(listener);
        flyAnimator.start();
    }

    /**
     * Evaluates a quadratic Bezier curve with one control point fixed at construction. With start
     * (100,500), control (300,500) and end (300,900), percent 0.5 gives (250,600).
     */
    private class BezierEvaluator implements TypeEvaluator<PointF> {

        private PointF controlPoint;

        public BezierEvaluator(PointF controlPoint){
            this.controlPoint = controlPoint;
        }

        /**
         * Weights are (1-t)², 2t(1-t) and t², which sum to 1, so t=0 returns start and t=1 returns
         * end.
         */
        public PointF interpolate(float percent, PointF start, PointF control, PointF end) {
            PointF point = new PointF();
            point.x = (1 - percent) * (1 - percent) * start.x
                    + 2 * percent * (1 - percent) * control.x
                    + percent * percent * end.x;
            point.y = (1 - percent) * (1 - percent) * start.y
                    + 2 * percent * (1 - percent) * control.y
                    + percent * percent * end.y;
            return point;
        }

        @Override
        public PointF evaluate(float percent, PointF start, PointF end) {
            return interpolate(percent, start, controlPoint, end);
        }
    }

    /**
     * canEnterSelectMode is checked before the look-down tap leaves select mode; onConfirmDownload
     * runs after navigating to the downloads page.
     */
    public interface DownLayerCallback {

        void onEnterSelectMode();

        boolean canEnterSelectMode();

        void onConfirmDownload();
    }

    /**
     * Adds every downloadable id to the downloading list, marks all selected, leaves select mode,
     * resets the adapter and mutes the select-all text. The color comes from the theme passed in,
     * not the stored one. addAll does not skip ids already in the list, so each copy counts on the
     * badge.
     */
    public void selectAll(DownLayerTheme switchTheme) {
        downloadingSetIds.addAll(adapter.getDownloadableIds());
        allSelected = true;
        selectMode = false;
        adapter.setMode(MODE_RESET);
        waitToDeleteView.setText(
                context.getString(R.string.radio_down_select_look_default));
        selectAllView.setText(
                context.getString(R.string.radio_down_all_txt));
        selectAllView.setTextColor(
                ResourceUtils.getColor(switchTheme.getMutedColor()));
        updateSignCount();
    }

    public void hideSelectAll() {
        selectAllView.setVisibility(View.GONE);
    }

    /**
     * recyclerView is found in every constructor, so the adapter is bound at once.
     */
    public void setAdapter(DownLayerAdapter adapter) {
        this.adapter = adapter;
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * A null or non-empty list gives the active color; only an empty list gives the muted color.
     */
    public void setAllStatus(List<Long> setIds) {
        if (setIds == null || setIds.size() != 0) {
            selectAllView.setTextColor(
                    ResourceUtils.getColor(
                            switchTheme.getBackgroundColor()));
        } else {
            selectAllView.setTextColor(
                    ResourceUtils.getColor(
                            switchTheme.getMutedColor()));
        }
    }

    /**
     * A null map returns and leaves all state as it was. Otherwise downloadingSetIds is rebuilt
     * from entries whose status is not 200. For example, {1:200, 2:100, 3:0} gives [2,3] and a
     * badge of "2". allSelected and the select-all color then follow whether the adapter still has
     * downloadable ids.
     */
    public void setCurrDownCount(Map<Long, DownloadItem> data) {
        if (data == null) {
            return;
        }

        downloadingSetIds.clear();

        if (data.size() > 0) {
            for (Map.Entry<Long, DownloadItem> entry : data.entrySet()) {
                // 下载完成的过滤掉
                if (entry.getValue().getStatus()
                        != 200 && !downloadingSetIds.contains(entry.getKey())) {
                    downloadingSetIds.add(entry.getKey());
                }
            }
        }

        if (adapter.getDownloadableIds().size() == 0) {
            allSelected = true;
        } else {
            allSelected = false;
        }

        if (adapter.getDownloadableIds().size() > 0) {
            selectAllView.setTextColor(
                    ResourceUtils.getColor(
                            switchTheme.getBackgroundColor()));
        } else {
            selectAllView.setTextColor(
                    ResourceUtils.getColor(
                            switchTheme.getMutedColor()));
        }
        updateSignCount();
    }

    public void setDownLayerCallBack(DownLayerCallback callback) {
        this.callback = callback;
    }

    /**
     * Stores the theme for later color lookups and repaints the panel background and the
     * select-all text and background.
     */
    public void setSwitchMode(DownLayerTheme switchTheme) {
        this.switchTheme = switchTheme;
        rootView.setBackgroundColor(
                ResourceUtils.getColor(
                        switchTheme.getDownloadingColor()));
        selectAllView.setTextColor(
                ResourceUtils.getColor(
                        switchTheme.getBackgroundColor()));
        selectAllView.setBackgroundResource(switchTheme.getPlainBackground());
    }

    public void removeDownload(long setId) {
        selectedBeans.remove(setId);
        // Boxing to Long makes List.remove(Object) run, removing by value; a bare long would call
        // remove(int) and remove by index.
        downloadingSetIds.remove((Long) setId);
        updateSignCount();
    }

    /**
     * Returns early when the bean has no drama set, in select mode, or when the set is already
     * downloading or in flight. Otherwise it records the flight, places a dot at the tapped icon's
     * center and flies it to the finish area.
     */
    public void animateToDownload(View icon, DataRadioDownBean bean) {
        DataRadioDramaSet radioDramaSet = bean.getDramaSet();
        if (radioDramaSet == null || selectMode) {
            return;
        }

        if (downloadingSetIds.contains(radioDramaSet.getSetId())
                || flyingSetIds.contains(radioDramaSet.getSetId())) {
            return;
        }
        flyingSetIds.add(radioDramaSet.getSetId());
        icon.getLocationInWindow(startLocation);
        // Moves the start point from the icon's top-left corner to its center.
        startLocation[0] += icon.getWidth() / 2;
        startLocation[1] += icon.getHeight() / 2;

        // While an earlier flight runs, a fresh dot is made so that flight keeps its own view.
        // Otherwise the previous dot is reused.
        if (flyAnimator != null && flyAnimator.isRunning()) {
            flyImageView = new ImageView(getContext());
            flyImageView.setImageResource(R.drawable.radio_round_size_8_purple);
            if(flyLayoutParams == null){
                flyLayoutParams = new FrameLayout.LayoutParams(20, 20);
            }
            flyImageView.setLayoutParams(flyLayoutParams);
        }

        if (flyImageView == null) {
            // Root and finish positions are measured only when no dot exists yet; later flights
            // reuse these positions.
            rootView.getLocationInWindow(rootLocation);
            finishView.getLocationInWindow(finishLocation);
            // 小球构建
            flyImageView = new ImageView(getContext());
            flyImageView.setImageResource(R.drawable.radio_round_size_8_purple);
            if(flyLayoutParams == null){
                flyLayoutParams = new FrameLayout.LayoutParams(20, 20);
            }
            flyImageView.setLayoutParams(flyLayoutParams);
        }

        // A reused dot was removed from rootView when its last flight ended, so it is added back.
        if (flyImageView.getParent() == null) {
            rootView.addView(flyImageView);
        }

        // Places the dot at the start before the animator's first update moves it.
        flyImageView.setX(startLocation[0] - rootLocation[0]);
        flyImageView.setY(startLocation[1] - rootLocation[1]);

        startBezierAnimation(flyImageView, startLocation, finishLocation, new BezierEndListener(radioDramaSet, bean));
    }

    /**
     * On landing, the set moves from flying to downloading and the bean is stored. The status is
     * reported, the download starts and the badge is refreshed.
     */
    class BezierEndListener extends SimpleAnimatorListener {
        final DataRadioDramaSet radioDramaSet;
        final DataRadioDownBean bean;
        BezierEndListener(DataRadioDramaSet radioDramaSet, DataRadioDownBean bean){
            this.radioDramaSet = radioDramaSet;
            this.bean = bean;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if(radioDramaSet != null) {
                flyingSetIds.remove((Long) radioDramaSet.getSetId());
                downloadingSetIds.add(radioDramaSet.getSetId());
                selectedBeans.put(radioDramaSet.getSetId(), bean);
                RadioDownloadHelper.getInstance()
                        .reportDownloadStatus(
                                String.valueOf(radioDramaSet.getSetId()),
                                5,
                                "");

                RadioDownloadHelper.getInstance().startDownload(bean, radioDramaSet);
                updateSignCount();

                // The target is the dot this flight moved, so each flight removes its own view
                // even after flyImageView points to a newer dot.
                ObjectAnimator animator = (ObjectAnimator) animation;
                View targetView = (View) animator.getTarget();
                AppLogger.radioInfo(TAG, "runBezier removeView");
                rootView.removeView(targetView);
            }
        }
    }

    /**
     * No-op defaults, so subclasses override only onAnimationEnd.
     */
    abstract class SimpleAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }
    }
}
