/*
 * Decides whether to show a pet guide popup from server data and, if so, shows it at the bottom
 * center of the popup host view. tryShow checks the host views and canShow, and it reposts itself
 * every 16 ms until both views are laid out. show then builds the content view and controller,
 * reports the show, records it in PetGuideShowTimesCache and schedules an auto-dismiss. Both
 * delayed tasks run on one LeakSafeHandler. dismiss cancels the pending layout retry and the
 * auto-dismiss, then closes the controller.
 */
package com.solrino.gift.panel;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import account.ServiceHub;
import account.UserSession;
import app.log.AppLogger;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.gift.bean.data.DataGoodsListNew;
import com.solrino.gift.bean.data.DataPetPopupLayerResp;
import com.solrino.gift.view.GiftPetPopupLayerContentView;
import com.solrino.sharebox.pet.guide.controller.PetGuideController;
import com.solrino.sharebox.pet.guide.controller.PetGuideShowTimesCache;
import com.solrino.sharebox.pet.guide.model.DataPetGuideShowTimesModel;
import pet.guide.factory.PetGuideDialogFactory;
import popup.AnimationType;
import popup.ArrowStyle;

/**
 * Shows the pet guide popup inside the gift panel's popup host view.
 */
class GiftPetPopupLayer {
	private static final String TAG = "GiftPetPopupLayer";

	/**
	 * Removed from the introduction in hasContent before checking whether any real text remains.
	 */
	private static final String ICON_PLACEHOLDER = "{icon}";
	private static final int DEFAULT_DISAPPEAR_SECONDS = 6;
	/**
	 * Roughly one frame at 60 fps between checks for a finished layout.
	 */
	private static final long LAYOUT_RETRY_DELAY_MS = 16L;

	@NonNull
	private RelativeLayout hostView;
	@NonNull
	private FrameLayout popupHostView;
	@NonNull
	private LandscapeChecker landscapeChecker;
	@NonNull
	private PopupShowReporter reporter;

	/**
	 * Set only after a successful show; dismissController nulls it before closing, so a second
	 * dismiss does nothing.
	 */
	@Nullable
	private PetGuideController controller;
	@NonNull
	private LeakSafeHandler handler = new LeakSafeHandler();
	/**
	 * Both tasks are kept so they can be removed from the handler, and each one clears its own
	 * field when it runs.
	 */
	@Nullable
	private Runnable autoDismissTask;
	@Nullable
	private Runnable layoutRetryTask;

	/**
	 * Set to true by show; canShow refuses while it is true.
	 */
	private boolean showing;

	/**
	 * While false, canShow refuses popups; setEnabled(false) also removes one already up.
	 */
	private boolean enabled = true;

	GiftPetPopupLayer(@NonNull RelativeLayout hostView,
	                  @NonNull FrameLayout popupHostView,
	                  @NonNull LandscapeChecker landscapeChecker,
	                  @NonNull PopupShowReporter reporter) {
		this.hostView = hostView;
		this.popupHostView = popupHostView;
		this.landscapeChecker = landscapeChecker;
		this.reporter = reporter;
	}

	void showFromGoods(@Nullable DataGoodsListNew dataGoods) {
		if (dataGoods == null) {
			return;
		}
		tryShow(dataGoods.getPetPopupLayerResp());
	}

	/**
	 * Each retry calls tryShow again with the same resp, so canShow is checked afresh each frame,
	 * and setEnabled(false) or dismiss stops the loop by removing the task.
	 */
	void tryShow(@Nullable DataPetPopupLayerResp resp) {
		if (hostView == null || popupHostView == null || landscapeChecker == null) {
			AppLogger.common(TAG, "tryShow abort: host dependency invalid, hostView=" + hostView
					+ " popupHostView=" + popupHostView + " landscapeChecker=" + landscapeChecker);
			dismiss(true);
			return;
		}
		if (!canShow(resp)) {
			return;
		}

		// Views not measured yet: retry on the next frame
		if (!hostView.isLaidOut() || hostView.getHeight() <= 0 || !popupHostView.isLaidOut()
				|| popupHostView.getWidth() <= 0) {
			// Only one retry may be pending at a time.
			cancelLayoutRetry();
			layoutRetryTask = new Runnable() {
				@Override
				public void run() {
					// The field is cleared first because this task has already run, and the
					// tryShow call below may store a new one.
					layoutRetryTask = null;
					tryShow(resp);
				}
			};
			handler.postDelayed(layoutRetryTask, LAYOUT_RETRY_DELAY_MS);
			return;
		}

		show(resp);
	}

	/**
	 * Only the phone-landscape refusal also closes a popup already up; tablets in landscape pass.
	 * The cheap state checks come before shouldShow reads the show-count cache.
	 */
	private boolean canShow(@Nullable DataPetPopupLayerResp resp) {
		if (resp == null) {
			return false;
		}
		if (hostView == null || popupHostView == null || landscapeChecker == null) {
			AppLogger.common(TAG, "canShow false: host dependency invalid, hostView=" + hostView
					+ " popupHostView=" + popupHostView + " landscapeChecker=" + landscapeChecker);
			return false;
		}

		Context context = hostView.getContext();
		if (context == null) {
			AppLogger.common(TAG, "canShow false: host context is null");
			return false;
		}
		if (landscapeChecker.isLandscape() && !DeviceUtils.isTabletDevice2(context)) {
			AppLogger.common(TAG, "canShow false: phone landscape mode");
			dismiss(true);
			return false;
		}
		if (!enabled) {
			AppLogger.common(TAG, "canShow false: disabled");
			return false;
		}
		if (showing || !hasContent(resp) || !shouldShow(resp)) {
			return false;
		}
		return true;
	}

	private void show(@NonNull DataPetPopupLayerResp resp) {
		if (hostView == null || popupHostView == null) {
			AppLogger.common(TAG, "show abort: host view invalid, hostView=" + hostView
					+ " popupHostView=" + popupHostView);
			dismiss(true);
			return;
		}

		Context context = hostView.getContext();
		if (context == null) {
			AppLogger.common(TAG, "show abort: host context is null");
			dismiss(true);
			return;
		}

		// Closes any previous popup with its animation and cancels pending tasks before the new
		// one is built.
		dismiss(false);

		GiftPetPopupLayerContentView contentView = new GiftPetPopupLayerContentView(context);
		contentView.bind(resp);

		PetGuideController guideController = new PetGuideDialogFactory()
				.createGuideDialogAnimated(popupHostView, ArrowStyle.BLUE_BG_NO_ARROW, contentView, false);
		// Aborting here leaves showing and controller unchanged, so nothing counts as shown.
		if (guideController == null) {
			AppLogger.common(TAG, "show abort: create controller return null");
			return;
		}

		guideController.setRightImageUrl(resp.getPetIcon());

		View shellView = guideController.getShellView();
		if (shellView == null) {
			AppLogger.common(TAG, "show abort: controller shellView is null");
			return;
		}

		// Consume clicks so they do not reach the views below
		shellView.setClickable(true);
		shellView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		shellView.setLayoutParams(createLayoutParams());

		// The controller is stored only after show is called. Reporting, counting and the timer
		// follow in that order, so a reporter exception cannot skip the count.
		guideController.show(AnimationType.OFFSET_Y_SHOW);
		controller = guideController;
		showing = true;

		reportShow(resp);
		recordShowTimes();
		scheduleAutoDismiss(resp.getAutoDisappearTime());
	}

	/**
	 * Enabling shows nothing by itself; a later tryShow is needed.
	 */
	void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (!enabled) {
			dismiss(true);
		}
	}

	/**
	 * silently picks dismissSilently; false plays the NORMAL_DISMISS animation.
	 */
	void dismiss(boolean silently) {
		cancelLayoutRetry();
		dismissController(silently);
	}

	private FrameLayout.LayoutParams createLayoutParams() {
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		return layoutParams;
	}

	/**
	 * Example: introduction "{icon}" with no race icon leaves "", so the result falls to the pet
	 * icon; "{icon} hi" leaves "hi" and returns true. A non-empty introduction plus a race icon is
	 * enough.
	 */
	private boolean hasContent(@NonNull DataPetPopupLayerResp resp) {
		String introduction = resp.getIntroduction();
		if (!TextUtils.isEmpty(introduction)) {
			if (!TextUtils.isEmpty(resp.getRaceIcon())) {
				return true;
			}
			String remainText = introduction.replace(ICON_PLACEHOLDER, "").trim();
			if (!TextUtils.isEmpty(remainText)) {
				return true;
			}
		}
		return !TextUtils.isEmpty(resp.getPetIcon());
	}

	/**
	 * A cap of 0 or null means no limit. Example: maxCount 3 with totalCount 3 refuses;
	 * everyDayCount 2 with thatDayCount 1 allows. It reads the current user's record under key 9,
	 * the same key recordShowTimes writes.
	 */
	private boolean shouldShow(@Nullable DataPetPopupLayerResp resp) {
		if (resp == null) {
			return false;
		}

		DataPetGuideShowTimesModel showRecord = PetGuideShowTimesCache.findRecord(getCurrentUserId(), 9);
		int totalCount = showRecord == null ? 0 : showRecord.getTotalCount();
		int thatDayCount = showRecord == null ? 0 : showRecord.getThatDayCount();
		int maxCount = unboxOrZero(resp.getMaxCount());
		int everyDayCount = unboxOrZero(resp.getEveryDayCount());
		AppLogger.common(TAG, "shouldShowPetPopupLayer: , totalCount=" + totalCount
				+ ", thatDayCount=" + thatDayCount
				+ ", maxCount=" + maxCount
				+ ", everyDayCount=" + everyDayCount);
		if (maxCount > 0 && totalCount >= maxCount) {
			return false;
		}
		if (everyDayCount > 0 && thatDayCount >= everyDayCount) {
			return false;
		}

		return true;
	}

	/**
	 * Any Throwable from the reporter is logged, so show still records the count and schedules the
	 * dismiss.
	 */
	private void reportShow(@NonNull DataPetPopupLayerResp resp) {
		try {
			reporter.report(resp);
		} catch (Throwable throwable) {
			AppLogger.common(TAG, "notifyShowReporter exception: " + throwable.getMessage());
		}
	}

	private void recordShowTimes() {
		PetGuideShowTimesCache.recordShow(getCurrentUserId(), 9);
	}

	/**
	 * A new timer replaces any pending one. When it fires it closes with animation through
	 * dismissController, which does not touch the layout retry. Example: autoDisappearTime 4 gives
	 * 4000 ms.
	 */
	private void scheduleAutoDismiss(@Nullable Integer autoDisappearTime) {
		cancelAutoDismissTask();
		autoDismissTask = new Runnable() {
			@Override
			public void run() {
				autoDismissTask = null;
				dismissController(false);
			}
		};
		handler.postDelayed(autoDismissTask, getAutoDisappearMillis(autoDisappearTime));
	}

	private void cancelAutoDismissTask() {
		if (autoDismissTask != null) {
			handler.removeCallbacks(autoDismissTask);
		}
		autoDismissTask = null;
	}

	private void cancelLayoutRetry() {
		if (layoutRetryTask != null) {
			handler.removeCallbacks(layoutRetryTask);
		}
		layoutRetryTask = null;
	}

	/**
	 * The controller is read into a local and the field is nulled before dismissing, so any
	 * dismiss that runs again finds nothing to close.
	 */
	private void dismissController(boolean silently) {
		cancelAutoDismissTask();
		PetGuideController target = controller;
		if (target == null) {
			return;
		}
		controller = null;
		if (silently) {
			target.dismissSilently();
		} else {
			target.dismiss(AnimationType.NORMAL_DISMISS);
		}
	}

	/**
	 * Null or values of 0 or less fall back to 6 seconds, that is 6000 ms; multiplying by 1000L
	 * keeps the result in long arithmetic.
	 */
	private long getAutoDisappearMillis(@Nullable Integer autoDisappearTime) {
		int seconds = autoDisappearTime == null || autoDisappearTime <= 0
				? DEFAULT_DISAPPEAR_SECONDS
				: autoDisappearTime;
		return seconds * 1000L;
	}

	private int unboxOrZero(@Nullable Integer value) {
		return value == null ? 0 : value;
	}

	/**
	 * A missing service hub, missing session or any Throwable yields -1, so in those cases show
	 * counts are read and written under -1.
	 */
	private Long getCurrentUserId() {
		try {
			ServiceHub serviceFactory = ServiceHub.getInstance();
			if (serviceFactory == null) {
				AppLogger.common(TAG, "getCurrentUserId: serviceFactory is null");
				return -1L;
			}
			UserSession accountService = serviceFactory.getAccountService();
			if (accountService == null) {
				AppLogger.common(TAG, "getCurrentUserId: accountService is null");
				return -1L;
			}
			return accountService.getAccountId();
		} catch (Throwable e) {
			AppLogger.common(TAG, "getCurrentUserId exception: " + e.getMessage());
			return -1L;
		}
	}

	/**
	 * Supplied by the host; a true result on a non-tablet device blocks and closes the popup.
	 */
	interface LandscapeChecker {
		boolean isLandscape();
	}

	/**
	 * Called once per shown popup; whatever it throws is caught in reportShow.
	 */
	interface PopupShowReporter {
		void report(@NonNull DataPetPopupLayerResp resp);
	}
}
