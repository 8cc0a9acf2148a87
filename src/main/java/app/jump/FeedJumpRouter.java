/*
 * Answers TimelineNavigator requests for feed screens with empty methods, so each call returns at
 * once without starting an activity or reading its arguments. Scheme handling and release are
 * inherited from BaseJumpRouter.
 */
package app.jump;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import app.feed.FeedPageType;
import chat.TimelineNavigator;

import com.solrino.unitydata.TimelineItemResp;

import org.jetbrains.annotations.Nullable;

public final class FeedJumpRouter extends BaseJumpRouter implements TimelineNavigator {

    @Override
    public void openTimelineItemDefault(@Nullable Activity activity, @Nullable TimelineItemResp resp, long source, @Nullable FeedPageType fromType, int action, int requestCode, int isHoverTag, boolean isVideoComponent) {
    }

    /**
     * Same parameters as openTimelineItemDefault plus a shared-element View; the view is not held,
     * so no reference to it is kept here.
     */
    @Override
    public void openTimelineWithView(@Nullable Activity activity, @Nullable TimelineItemResp resp, long source, @Nullable FeedPageType fromType, int action, int requestCode, int isHoverTag, boolean isVideoComponent, @Nullable View sharedElement) {
    }

    @Override
    public void openTimelineDetail(@Nullable Activity activity, @Nullable TimelineItemResp timelineItemResp, long source, int action, boolean fromNotify) {
    }

    @Override
    public void openTimelineHome(@Nullable Context context) {
    }

    @Override
    public void openTimelineTab(@Nullable Context context, int tabId) {
    }

    @Override
    public void openTimelineEditor(@Nullable Context context) {
    }

    @Override
    public void openTimelineProfile(@Nullable Context context, long uid, boolean isPublic) {
    }

    @Override
    public void openTimelineLikes(@Nullable Context context, long uid, int tabId) {
    }

    /**
     * The Bitmap and the anchor View are neither stored nor recycled, so the caller keeps
     * ownership of both.
     */
    @Override
    public void openTimelineShare(@Nullable Context context, @Nullable String desc, @Nullable Bitmap dataBitmap, int type, @Nullable View anchorView) {
    }

    /**
     * requestCode is ignored, so no activity result follows from this call.
     */
    @Override
    public void openTimelineReply(@Nullable Activity activity, long commentId, long userId, int cursor, int requestCode) {
    }

    @Override
    public void openTimelineMenu(@Nullable Context context, int itemId, @Nullable View anchorView) {
    }

    @Override
    public void openTimelineComments(@Nullable Context context, long uid, int tabId) {
    }

    @Override
    public void openTimelineFilter(@Nullable Context context, int tag, int feedType, int view) {
    }

    /**
     * The Bundle is neither read nor modified, so the caller may reuse it after the call.
     */
    @Override
    public void openTimelineBundle(@Nullable Context context, int cursor, @Nullable Bundle bundleParams) {
    }

    @Override
    public void openTimelineSettings(@Nullable Context context, int requestCode) {
    }
}
