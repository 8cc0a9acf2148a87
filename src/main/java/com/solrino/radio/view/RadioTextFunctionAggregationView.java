/*
 * A horizontal row of feed, favourite, download and comment buttons that shows the drama's counts
 * and forwards taps to an OperationListener through one shared click listener that dispatches by
 * view id. setRadioTextAggregationViewData stores the drama id, business type, favourite flag and
 * favourite count used later. A favourite tap only asks the listener for a change; the flag, count
 * and icon change only when updateFavoriteState is called with the same drama id. The constructor
 * builds the click listener before inflating, because initView attaches it to each button.
 */
package com.solrino.radio.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.radio.R;
import ui.click.DebouncedClickListener;

public class RadioTextFunctionAggregationView extends LinearLayout {

    private TextView commentView;
    private TextView collectionView;
    private TextView feedView;
    private TextView downloadView;
    /**
     * Public and also set through setOnItemClickListener; while it is null, button taps do
     * nothing.
     */
    public OperationListener operationListener;
    private long radioDramaId;
    private int bizType;
    private boolean favorite;
    private long favoriteCount;

    public RadioTextFunctionAggregationView(Context context) {
        this(context, null);
    }

    public RadioTextFunctionAggregationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioTextFunctionAggregationView(Context context, @Nullable AttributeSet attrs,
                                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        // Must run before initView, or the buttons would get a null click listener.
        initClickListener();
        initView(context);
    }

    private void updateCollectionIcon() {
        // Draws the icon above the text, the top slot of the compound drawables.
        Drawable icon = favorite ? ResourceUtils.getDrawable(R.drawable.radio_kl_icon_radio_catalogue_collection_selected) :
                ResourceUtils.getDrawable(R.drawable.radio_kl_icon_radio_catalogue_collection_normal);
        collectionView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
    }

    /**
     * Already a favourite: a dialog is shown, and the removal request (0) is sent from its
     * cancel-click callback while the confirm-click callback sends nothing. Not a favourite: the
     * add request (1) is sent at once. Local state is not changed here.
     */
    private void toggleCollection() {
        if (operationListener == null) {
            return;
        }
        if (favorite) {
            CommonUseDialog.showCommonDialog(getContext(),
                    0,
                    R.string.radio_is_cancel_drama_favorite_hint,
                    R.string.radio_think,
                    R.string.radio_cancle_favorite,
                    0,
                    new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View view) {

                        }
                    }, new CommonUseDialog.OnCancelClickListener() {
                        @Override
                        public void onCancelClickListener(View view) {
                            operationListener.onFavoriteChange(radioDramaId, bizType, 0);
                        }
                    }, null)
                    .hideTitleView()
                    .show();
        } else {
            operationListener.onFavoriteChange(radioDramaId, bizType, 1);
        }
    }

    /**
     * 返回当前的剧集的喜欢状态
     *
     * @return true 喜欢 false 不喜欢
     */
    public boolean isFavorite() {
        return favorite;
    }

    /**
     * Flips the flag instead of setting it from a result, so each confirmed change needs exactly
     * one call; calls for another drama id are ignored. A count of 9 that was not a favourite
     * becomes 10 with the success toast, and 10 goes back to 9 on removal.
     */
    public void updateFavoriteState(long dramaId) {
        if (dramaId != radioDramaId) {
            return;
        }
        favorite = !favorite;
        if (favorite) {
            favoriteCount = favoriteCount + 1;
            ToastUtils.postResource(R.string.radio_drama_favorite_success);
        } else {
            favoriteCount = favoriteCount - 1;
            ToastUtils.postResource(R.string.radio_drama_favorite_cancel);
        }
        collectionView.setText(NumberFormatUtil.formatCount(favoriteCount));
        updateCollectionIcon();
    }

    public void setCommentCount(long commentCount) {
        commentView.setText(NumberFormatUtil.formatCount(commentCount));
    }

    public void setOnItemClickListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    private DebouncedClickListener viewClickListener;

    private void initClickListener() {
        viewClickListener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (operationListener == null) {
                    return;
                }
                // Taps on views with other ids are ignored.
                int viewId = v.getId();
                if (viewId == R.id.tv_feed) {
                    operationListener.onFeedClick();
                } else if (viewId == R.id.tv_collection) {
                    toggleCollection();
                } else if (viewId == R.id.tv_download) {
                    operationListener.onDownloadClick();
                } else if (viewId == R.id.tv_comment) {
                    operationListener.onCommentClick();
                }
            }
        };
    }

    private void initView(Context context) {
        // With attachToRoot true, the returned view is this layout itself, so the lookups search
        // the inflated children.
        View containerView = LayoutInflater.from(context).inflate(R.layout.radio_layout_detail_operation_view, this,
                true);
        feedView = containerView.findViewById(R.id.tv_feed);
        collectionView = containerView.findViewById(R.id.tv_collection);
        downloadView = containerView.findViewById(R.id.tv_download);
        commentView = containerView.findViewById(R.id.tv_comment);
        feedView.setOnClickListener(viewClickListener);
        collectionView.setOnClickListener(viewClickListener);
        downloadView.setOnClickListener(viewClickListener);
        commentView.setOnClickListener(viewClickListener);
    }

    public void setRadioTextAggregationViewData(DataRadioDrama radioDramaResp) {
        // Feeding is only dimmed to 0.4 alpha when not allowed; the button still forwards taps to
        // onFeedClick.
        feedView.setAlpha(radioDramaResp.isCanFeed() ? 1f : 0.4f);
        collectionView.setText(NumberFormatUtil.formatCount(radioDramaResp.getFavoriteCount()));
        commentView.setText(NumberFormatUtil.formatCount(radioDramaResp.getCommentCount()));
        radioDramaId = radioDramaResp.getRadioDramaId();
        bizType = radioDramaResp.getBizType();
        favorite = radioDramaResp.isFavorite();
        favoriteCount = radioDramaResp.getFavoriteCount();
        updateCollectionIcon();
    }

    public interface OperationListener {

        void onFeedClick();

        /**
         * isFavorite is 1 to add and 0 to remove.
         */
        void onFavoriteChange(long radioDramaId, int bizType, int isFavorite);

        void onDownloadClick();

        void onCommentClick();
    }
}
