/*
 * Landscape top bar that inflates fixed FrameLayout containers and moves views supplied by a
 * RoomLayoutHolder into them. bindTopArea places the host info, host rank, guard rank, title and
 * gift-loading views, then the extra tag and crown views, and then looks up the attention button
 * inside the host info view. Each view is detached from its current parent before it is added, so
 * the same holder views can move between this layout and others. clearContainers empties every
 * container again.
 */
package com.solrino.room.core.view.landscape;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.log.AppLogger;
import app.room.layout.RoomLayoutHolder;
import com.solrino.room.R;

public class RoomLandScapeTopAreaLayout extends ConstraintLayout {
    private static final String TAG = "RoomLandScapeTopAreaLayout";
    private FrameLayout noticeContainer;
    private FrameLayout hostInfoContainer;
    private FrameLayout guardRankContainer;
    private FrameLayout rankViewContainer;
    private ImageView backButton;
    private FrameLayout downloadLoadingContainer;
    /**
     * Set only by bindTopArea when the holder's host info view is non-null; otherwise it keeps its
     * previous value, which may be null.
     */
    private View btnAttention;
    private FrameLayout tagContainer;
    private FrameLayout crownContainer;

    public RoomLandScapeTopAreaLayout(@NonNull Context context) {
        this(context, null);
    }

    public RoomLandScapeTopAreaLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomLandScapeTopAreaLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RoomLandScapeTopAreaLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    private void initViews(Context context) {
        // Attaching to this view makes the layout's contents children of this view, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_room_landscape_top_area, this, true);

        backButton = findViewById(R.id.iv_back_land);
        hostInfoContainer = findViewById(R.id.fl_host_info_land);
        guardRankContainer = findViewById(R.id.fl_room_guard_rank_land);
        rankViewContainer = findViewById(R.id.fl_rank_view_land);
        noticeContainer = findViewById(R.id.room_notice_land);
        downloadLoadingContainer = findViewById(R.id.room_download_loading_land);
        tagContainer = findViewById(R.id.fl_tag_land);
        crownContainer = findViewById(R.id.fl_crown_land);
    }

    /**
     * Skips null views with a log entry. A view that still has a parent after removal is also
     * skipped, because addView throws for a view that already has a parent. Null params use the
     * container's defaults. The LayoutParams here resolve to ConstraintLayout.LayoutParams, which
     * FrameLayout converts to its own type when adding.
     */
    private void addChildView(View childView, ViewGroup container, LayoutParams layoutParams) {
        if (childView == null) {
            AppLogger.common(TAG, "child view is null");
            return;
        }
        if (childView.getParent() instanceof ViewGroup) {
            ((ViewGroup) childView.getParent()).removeView(childView);
        }
        if (childView.getParent() != null) {
            AppLogger.common(TAG, "child view remove parent failed.");
            return;
        }
        if (layoutParams == null) {
            container.addView(childView);
        } else {
            container.addView(childView, layoutParams);
        }
    }

    public View getBtnAttention() {
        return btnAttention;
    }

    /**
     * 顶部区域的 view 布局绑定
     */
    public void bindTopArea(RoomLayoutHolder holder) {
        if (null == holder) {
            return;
        }
        addChildView(holder.getHostInfoView(),
                hostInfoContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // resetLayout is called only after the host info view has been moved into its container.
        if (null != holder.getHostInfoView()) {
            holder.getHostInfoView().resetLayout();
        }

        addChildView(holder.getHostRankView(), rankViewContainer,
                new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        addChildView(holder.getGuardRankView(), guardRankContainer, null);

        addChildView(holder.getTitleView(), noticeContainer, null);

        addChildView(holder.getGiftLoadingView(), downloadLoadingContainer, null);

        // Extra views are bound after the main ones. The method is also public, so it can rebind
        // only the tag and crown views.
        bindExtraViews(holder);

        if (holder.getHostInfoView() != null) {
            // Searches only the host info view's subtree, so the button must live inside that
            // view.
            btnAttention = holder.getHostInfoView().findViewById(R.id.root_btn_attention);
        }
    }

    /**
     * 额外的 view
     */
    public void bindExtraViews(RoomLayoutHolder holder) {
        if (null == holder) {
            return;
        }

        View firstView = holder.getFirstView();
        if (firstView != null) {
            addChildView(firstView, tagContainer,
                    new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        View secondView = holder.getSecondView();
        if (secondView != null) {
            addChildView(secondView, crownContainer,
                    new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * No null check: the back button must exist in the inflated layout.
     */
    public void setBackClickListener(OnClickListener backClickListener) {
        backButton.setOnClickListener(backClickListener);
    }

    /**
     * Detaches every holder view so it can be added elsewhere. btnAttention is not cleared and
     * still points into the removed host info view.
     */
    public void clearContainers() {
        hostInfoContainer.removeAllViews();
        rankViewContainer.removeAllViews();
        guardRankContainer.removeAllViews();
        noticeContainer.removeAllViews();
        downloadLoadingContainer.removeAllViews();
        tagContainer.removeAllViews();
        crownContainer.removeAllViews();
    }

}
