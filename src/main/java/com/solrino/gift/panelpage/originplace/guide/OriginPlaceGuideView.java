/*
 * Declares a view contract that displays one non-null guide text string.
 */
package com.solrino.gift.panelpage.originplace.guide;

import com.solrino.base.baseclass.BaseView;

import org.jetbrains.annotations.NotNull;

public interface OriginPlaceGuideView extends BaseView {

    void showGuideText(@NotNull String guide);
}
