/*
 * Contract for the playback-end screen: refresh content, show an empty state, and update
 * recommendation cards, either from the start or not. DefaultImpls is a static helper that lets
 * callers leave out the start flag through a bit mask. A missing flag defaults to false.
 */
package com.solrino.radio.play.end;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.radio.DataRadioDrama;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface RadioEndView extends BaseView {

    /**
     * 刷新数据
     */
    void refreshContent();

    /**
     * 展示空界面
     */
    void showEmptyView();

    /**
     * 刷新推荐展示
     *
     * @param start 是否从头开始刷新数据
     */
    void updateRecommendCards(@NotNull List<? extends DataRadioDrama> recommendCardList, boolean start);

    final class DefaultImpls {
        public static /* synthetic */ void updateRecommendCards(RadioEndView radioEndView, List list, boolean start, int mask, Object marker) {
            // A non-null marker is rejected with UnsupportedOperationException before any
            // delegation.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateRecommendCards");
            }
            // Bit 2 of the mask marks start as omitted, so it becomes false.
            if ((mask & 2) != 0) {
                start = false;
            }
            radioEndView.updateRecommendCards(list, start);
        }
    }
}
