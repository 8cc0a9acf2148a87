/*
 * View contract for a decoration home page: shows a room entry, a page state by type and subtype
 * and nullable page details, and may supply a live-room parameter tag.
 */
package com.solrino.collect.decor;

import com.solrino.base.baseclass.BaseView;
import com.solrino.collect.decor.network.data.DataDecorHomePageDetail;

import org.jetbrains.annotations.Nullable;

import app.tallalio.InterParamTag;

public interface DecorHomePageView extends BaseView {

    void showRoomEntry(long roomId, @Nullable String roomTitle);

    @Nullable InterParamTag getLiveInterParamTag();

    void showPageState(int pageType, int subType);

    void showHomePageDetail(@Nullable DataDecorHomePageDetail detail);

}
