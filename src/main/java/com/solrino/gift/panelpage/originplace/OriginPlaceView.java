/*
 * Declares the view contract for the origin place home page; it receives home data that may be
 * null.
 */
package com.solrino.gift.panelpage.originplace;

import com.solrino.base.baseclass.BaseView;
import com.solrino.gift.panelpage.network.data.DataOriginPlaceHome;

import org.jetbrains.annotations.Nullable;

/**
 * 原产地插件主页面
 */
public interface OriginPlaceView extends BaseView {

    void showOriginPlaceHome(@Nullable DataOriginPlaceHome data);
}
