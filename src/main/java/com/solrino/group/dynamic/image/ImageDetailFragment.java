/*
 * Shows an image-and-text item on the dynamic detail page in landscape card mode, with parentType
 * 38 in both the factory and the presenter. Scrolling to the comments waits on two flags:
 * dataReady, set when bound content has image-text data, and layoutReady, set when the comments
 * load. tryRestoreScroll acts only once both are set and then clears them, so each
 * data-plus-comments pair triggers one attempt. Configuration changes resize the image view and
 * the card for the new large-screen state.
 */
package com.solrino.group.dynamic.image;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.collect.dynamic.ui.DynamicDetailFragment;
import com.solrino.collect.dynamic.ui.DynamicDetailPresenter;
import com.solrino.group.R;
import com.solrino.unitydata.TimelineItemResp;

public class ImageDetailFragment extends DynamicDetailFragment {

    private ImageTypeView imageTypeView;

    private TimelineItemResp latestResp;

    private boolean dataReady, layoutReady;

    /**
     * When a comment jump is pending and the update is silent, it scrolls to position headerCount,
     * the first non-header item, with scrollOffset; for example, one header and five items scroll
     * to position 1. With no items and no images it stops without touching the remind. Otherwise,
     * if no jump is pending, the comment remind is refreshed.
     */
    private void tryRestoreScroll(boolean isSilentUpdate) {
        if (layoutReady && dataReady) {
            dataReady = false;
            layoutReady = false;

            if (needLocateComment && isSilentUpdate && adapter != null && imageTypeView != null) {
                int headerCount = adapter.getHeaderCount();
                if (adapter.getItemCount() + imageTypeView.getImgCount() <= 0) {
                    return;
                }
                if (adapter.getItemCount() > headerCount) {
                    layoutManager.scrollToPositionWithOffset(headerCount, scrollOffset);
                    needLocateComment = false;
                    autoRemind = false;
                    showCommentRemind();
                    return;
                }
            }
            if (!needLocateComment) {
                updateCommentRemind();
            }
        }
    }

    public static ImageDetailFragment newImageInstance(Bundle bundle) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        bundle.putInt("parentType", 38);
        fragment.setData(bundle);
        return fragment;
    }

    @Override
    protected void onCommentsLoaded(boolean success, boolean isUpdate) {
        // Marks the comment side ready; the scroll only happens if bindDynamicContent has already
        // set dataReady.
        layoutReady = true;
        tryRestoreScroll(isUpdate);
        if (adapter != null && adapter.getTotalCount() > 0) {
            commentsRemindTv.setText(StringResUtil.getString(R.string.base_comment_total, NumberFormatUtil.formatCount(adapter.getTotalCount())));
        }
    }

    protected boolean hasTypeView() {
        return true;
    }

    @Override
    protected View createDifferentTypeView() {
        if (getContext() == null) {
            return null;
        }
        imageTypeView = new ImageTypeView(getContext());
        return imageTypeView;
    }

    @Override
    protected boolean needsCardInitialize() {
        return true;
    }

    @Override
    protected boolean isHelperEnabled() {
        return false;
    }

    @Override
    public boolean isLandscapeCardMode() {
        return true;
    }

    @Override
    protected DynamicDetailPresenter createPresenter() {
        return new DynamicDetailPresenter(38);
    }

    @Override
    protected void bindDynamicContent(TimelineItemResp mCurrentTimelineItem) {
        latestResp = mCurrentTimelineItem;
        timelineItem = mCurrentTimelineItem;
        if (mCurrentTimelineItem != null) {
            imageTypeView.setData(getRequestPage(), mCurrentTimelineItem);
            if (mCurrentTimelineItem.getImgTxtResp() != null) {
                // Only items with image-text data count as ready, and this call always passes true
                // as the silent flag.
                dataReady = true;
                tryRestoreScroll(true);
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Both views receive the large-screen flag of the new configuration, which ImageTypeView
        // uses to recompute its width.
        super.onConfigurationChanged(newConfig);
        if (imageTypeView != null) {
            imageTypeView.updateForOrientation(ScreenUtils.isLargeScreenConfig(newConfig));
        }
        if (dynamicCardView != null) {
            dynamicCardView.updateImageMode(ScreenUtils.isLargeScreenConfig(newConfig));
        }
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }
}
