package com.solrino.gift.panelpage.atlastask.confirmdialog;

import com.solrino.base.baseclass.BaseView;

/**
 * The multi-gift send confirm dialog (MultiGiftSendConfirmDialogFragment) as its presenter,
 * MissionGiftReviewPresenter, sees it: a screen whose page id the review-window events report.
 */
public interface ConfirmDialogView extends BaseView {
}
