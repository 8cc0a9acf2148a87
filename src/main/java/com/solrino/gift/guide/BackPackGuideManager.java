/*
 * Coordinates a one-time backpack newbie guide in a live room through a single process-wide
 * instance. queryGuide first checks a per-account preference flag, then asks the server once and
 * caches the answer, combining it with many blocking flags that callers set. Showing happens in
 * stages: showGuide or markActive makes the manager active, showAnchoredGuide records the parent
 * and anchor views, and showGuideAtView needs both before it places the cat guide. reset, reached
 * from the skip dialog, completeGuide, restart or setStep(2), clears the cached answer, the
 * transient flags and the view references. The blocked and ignored flags, the room states and the
 * orientation survive a reset.
 */
package com.solrino.gift.guide;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import account.ServiceHub;
import app.log.AppLogger;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.SpUtils;
import com.solrino.data.base.ResponseNoData;
import com.solrino.gift.constant.GiftConstant;
import com.solrino.gift.guide.view.BackPackGuideView;
import com.solrino.gift.network.GiftApiModel;
import com.solrino.giftmodule.R;
import com.solrino.response.CheckNewbieGuideResp;
import com.solrino.room.utils.RoomPageManager;
import app.appinit.AppResources;

public class BackPackGuideManager {
    private static final String TAG = "BackPackGuideManager";
    public static final int PACK_GUIDE_CODE = 61651;

    public interface GuideCallback {
        void onResult(boolean isNeed);
    }

    /**
     * The last server answer on whether to show the guide. It is cleared by reset and by a failed
     * query.
     */
    private boolean shown;
    /**
     * Becomes true once a query succeeds, so later queryGuide calls reuse shown instead of calling
     * the server. A failed query leaves it false, so the next call retries.
     */
    private boolean queried;
    /**
     * Means the guide is under way. showGuide, markActive and setActive set it, and
     * showAnchoredGuide and showGuideAtView do nothing without it.
     */
    private boolean active;

    private int index = -1;
    /**
     * The step reported by the caller; it starts at 0, and reset sets it to -1.
     */
    private int step;
    
    /**
     * Read from preferences in queryGuide for the current account id; resetState never touches it.
     */
    private boolean hasShownBackpack;
    private boolean paused;
    private boolean suspended;
    /**
     * Unlike paused, suspended, hidden, finished, skipped and dismissed, the blocked and ignored
     * flags survive reset and keep their values until their setters change them.
     */
    private boolean blocked;
    private boolean hidden;
    private boolean finished;
    
    private boolean skipped;
    private boolean dismissed;
    private boolean ignored;
    // Room states set through the gift module service; each holds the guide back while it lasts.
    private boolean onRequestMic;
    private boolean onQA;
    private boolean onShare;
    private boolean onKeyboard;
    private boolean onGuardGuide;
    private boolean showGift;
    private boolean firstCharge;
    /**
     * Only landscape holds the guide back; any other value, undefined included, lets it through.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;
    private ViewGroup parentGroup;
    /**
     * Built lazily by showSkipDialogOn and then reused. showGuide and resetState drop the
     * reference, so the next skip request builds a new dialog.
     */
    private CommonUseDialog skipDialog;
    private BackPackGuideView guideView;
    /**
     * Set by showAnchoredGuide; showGuideAtView requires it, and clickAnchor clicks it.
     */
    private View anchorView;

    /**
     * Holder idiom: the JVM creates INSTANCE on the first getInstance call, under
     * class-initialization locking.
     */
    private static class SingletonHolder {
        private static final BackPackGuideManager INSTANCE = new BackPackGuideManager();

        static BackPackGuideManager get() {
            return INSTANCE;
        }
    }

    private BackPackGuideManager() {
    }

    public static BackPackGuideManager getInstance() {
        return SingletonHolder.get();
    }

    /**
     * Every condition must pass. A single set flag, the full-screen web view constant or landscape
     * orientation is enough to suppress the guide even when the server said to show it.
     */
    private boolean canShowGuide() {
        return !hasShownBackpack && !skipped && !blocked && !GiftConstant.SHOW_FULLSCREEN_WEBVIEW && !hidden && !paused && !dismissed && !suspended && !ignored && !finished
                && !onRequestMic && !onQA && !onShare && !onKeyboard && !onGuardGuide && !showGift && !firstCharge
                && orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Clears the transient flags and drops the view and dialog references without dismissing them;
     * reset does the dismissing before calling this.
     */
    private void resetState() {
        suspended = false;
        paused = false;
        finished = false;
        hidden = false;
        dismissed = false;
        skipped = false;
        skipDialog = null;
        anchorView = null;
        parentGroup = null;
        guideView = null;
    }

    public void setIgnored(boolean ignored) {
        this.ignored = ignored;
    }

    public void restart() {
        reset();
    }

    public void showSkipDialog(Context context) {
        showSkipDialogOn(context, null);
    }

    public void showSkipDialogOn(Context context, BackPackGuideView backPackGuideView) {
        // The dialog is created only once and reused on later calls until something drops the
        // reference.
        if (skipDialog == null) {
            skipDialog = CommonUseDialog.showCommonDialog(context,
                    R.string.gift_whether_skip_pack_guide,
                    R.string.gift_pack_guide_tip,
                    R.string.gift_wait_thinking,
                    R.string.gift_skip_guide,
                    View.GONE,
                    confirmView -> {
                        // The first action only closes the dialog, and the guide carries on. The
                        // second action runs reset, which ends the guide entirely and also
                        // dismisses this dialog.
                        if (skipDialog != null) {
                            skipDialog.dismiss();
                        }
                    },
                    view -> reset(), null).setTitleTextBold(true);
        }
        // The dialog is shown on every call, whether it was just built or reused.
        skipDialog.show();
    }

    public void showGuide(String roomId, ViewGroup parentGroup, BackPackGuideView guideView, View catLayout, View.OnClickListener showPack, View.OnClickListener onClick) {
        // Forgets any earlier dialog without dismissing it, so a skip request made after this
        // point builds a fresh one.
        skipDialog = null;
        active = true;
        this.guideView = guideView;
        guideView.setVisibility(View.VISIBLE);
        // guideView is stored but parentGroup is not; showAnchoredGuide supplies the parent and
        // the anchor later.
        guideView.showGiftGuide(parentGroup, catLayout, showPack, onClick);
        // Completion is reported as soon as the guide appears, not when the user finishes it, and
        // the result is only logged.
        reportComplete(roomId);
    }

    public void showAnchoredGuide(ViewGroup parentGroup, BackPackGuideView guideView, View catLayout, View.OnClickListener showPack, View.OnClickListener onClick, View anchorView) {
        // Passing the view already held, such as the one given to showGuide, returns at once, so
        // the backpack guide is not drawn again on the same view.
        if (!active || anchorView == null || parentGroup == null || this.guideView == guideView) {
            return;
        }
        this.parentGroup = parentGroup;
        this.anchorView = anchorView;
        this.guideView = guideView;
        guideView.setVisibility(View.VISIBLE);
        guideView.showBackpackGuide(parentGroup, catLayout, showPack, onClick);
    }

    public void showGuideAtView(View target, View.OnClickListener closePack, View.OnClickListener showPack, View.OnClickListener gotoBag) {
        // Needs showAnchoredGuide to have run first, since only that method sets anchorView and
        // parentGroup.
        if (!active || target == null || anchorView == null || guideView == null) {
            return;
        }
        // Skips when the guide view reports that it is attached, so repeated calls do not draw the
        // cat guide again.
        if (guideView.isAttached()) {
            return;
        }
        guideView.setVisibility(View.VISIBLE);
        guideView.showCatGuide(parentGroup, target, anchorView, closePack, showPack, gotoBag);
    }

    /**
     * Full teardown: it dismisses the skip dialog, resets the view, and forgets the server answer
     * so the next queryGuide asks again. It then returns step and index to -1 before clearing the
     * transient state.
     */
    public void reset() {
        if (skipDialog != null) {
            skipDialog.dismiss();
        }
        if (guideView != null) {
            guideView.reset();
        }
        shown = false;
        active = false;
        queried = false;
        step = -1;
        index = -1;
        resetState();
    }

    public int getStep() {
        return step;
    }

    public int getIndex() {
        return index;
    }

    public boolean isShown() {
        return shown;
    }

    public boolean isActive() {
        return active;
    }

    public void clickAnchor() {
        if (anchorView != null) {
            anchorView.performClick();
        }
    }

    /**
     * The callback gets true only when the server answer was show and canShowGuide passes at the
     * moment the answer is delivered.
     */
    public void queryGuide(String roomId, GuideCallback callback) {
        long uid = ServiceHub.getInstance().getAccountService().getAccountId();
        // The key is has_show_backpack followed by the uid, so each account on the device keeps
        // its own flag.
        hasShownBackpack = (boolean) SpUtils.get(AppResources.getInstance().getContext(), "has_show_backpack" + uid, false);
        AppLogger.common(TAG, "hasShowPack:" + hasShownBackpack + " uid:" + uid);
        // The guide was already seen locally: the method answers false without any network call
        // and leaves shown and queried as they were.
        if (hasShownBackpack) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        // The server is asked at most once per reset; later calls reuse the cached shown value.
        if (!queried) {
            GiftApiModel.getDefault().checkNewbieGuide(
                    roomId,
                    GiftConstant.NEWBIE_GUIDE_TYPE_BACKPACK,
                    RoomPageManager.INSTANCE.getLiveInterParamTag2(),
                    new ApiResponseCallback<CheckNewbieGuideResp>() {
                        @Override
                        public void onSuccess(CheckNewbieGuideResp response) {
                            queried = true;
                            // A null response or an unsuccessful result counts as not show.
                            shown = response != null && response.isSuccess() && response.getData().isShow();
                            AppLogger.common(TAG, "queryPackGuide completed response:" + shown);
                            // The blocking flags are checked when the answer arrives, not when the
                            // query started.
                            notifyCallback(callback);
                        }

                        @Override
                        public void onFailure2(Throwable throwable) {
                            // Left unqueried so that the next queryGuide call retries the request.
                            queried = false;
                            shown = false;
                            if (callback != null) {
                                callback.onResult(false);
                            }
                            AppLogger.common(TAG, "queryPackGuide failure throwable" + throwable.getMessage());
                        }
                    });
        } else {
            // Uses the cached answer. For example, if the server said show but setOrientation has
            // since set landscape, the callback gets false.
            notifyCallback(callback);
        }
    }

    private void notifyCallback(GuideCallback callback) {
        if (callback != null) {
            callback.onResult(shown && canShowGuide());
        }
    }

    private void reportComplete(String roomId) {
        // Fire-and-forget: neither outcome changes any state, and both are only logged.
        GiftApiModel.getDefault().reportCompleteGuide(
                roomId, GiftConstant.NEWBIE_GUIDE_TYPE_BACKPACK,
                new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData response) {
                        AppLogger.common(TAG, "reportCompleteGuide completed");
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        AppLogger.common(TAG, "reportCompleteGuide failure");
                    }
                });
    }

    public void markActive(String roomId) {
        // Makes the anchored guide stages possible without going through showGuide, which would
        // also report completion.
        active = true;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }

    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }

    public void setStep(int step) {
        this.step = step;
        // Step 2 while active ends the guide, and reset then sets step to -1, so setStep(2)
        // followed by getStep returns -1. When the guide is not active, the 2 is kept.
        if (step == 2 && active) {
            reset();
        }
    }

    public void setOnRequestMic(boolean onRequestMic) {
        this.onRequestMic = onRequestMic;
    }

    public void setOnQA(boolean onQA) {
        this.onQA = onQA;
    }

    public void setOnShare(boolean onShare) {
        this.onShare = onShare;
    }

    public void setOnKeyboard(boolean onKeyboard) {
        this.onKeyboard = onKeyboard;
    }

    public void setOnGuardGuide(boolean onGuardGuide) {
        this.onGuardGuide = onGuardGuide;
    }

    public void setShowGift(boolean showGift) {
        this.showGift = showGift;
    }

    public void setFirstCharge(boolean firstCharge) {
        this.firstCharge = firstCharge;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * The server asked for the guide (queryGuide); the room sets and clears its states only then.
     */
    public boolean isNeedPackGuide() {
        return shown;
    }

    public boolean isOnPackGuide() {
        return active;
    }

    /**
     * The room is closing: the guide ends with it.
     */
    public void completeGuide() {
        reset();
    }

    /**
     * The lucky cat was received and the panel opens next on the backpack: the panel shows the
     * anchored guide once the manager is active.
     */
    public void receiveLuckCatSuccess(String roomId) {
        markActive(roomId);
    }
}
