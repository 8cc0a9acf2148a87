package com.solrino.room.melbenix;

import com.solrino.base.baseclass.BaseView;

/**
 * The view of MelbeNixPresenter (MelbeNixPanelDialog, MelbeNixFullScreenActivity).
 */
public interface MelbeNixView extends BaseView {
}
