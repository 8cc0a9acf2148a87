/*
 * View contract for the caption panel. It covers showing a caption list or single text, the empty,
 * list and retry states, the bound set, text size, the on/off and bold settings, and control
 * visibility, plus a helper that fills default arguments for showEmptyView.
 */
package com.solrino.radio.play.captions;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.radio.DataRadioDramaSet;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CaptionView extends BaseView {

    void showCaptionList(@NotNull List<CaptionItem> list);

    void showCaptionText(@Nullable String captionText);
    void showEmptyView(boolean isShowEmpty, boolean isShowList, boolean isShowRetryView);
    void bindCaptionSet(@NotNull DataRadioDramaSet radioDramaSet);
    void setTextSize(int progress);

    void setCaptionEnabled(boolean switchState);

    void setCaptionBold(boolean boldState);

    void setControlsVisible(boolean isShow);

    final class CaptionViewDefaults {
        // Default arguments: isShowList = true, isShowRetryView = false
        public static void showEmptyViewWithDefaults(CaptionView view, boolean isShowEmpty, boolean isShowList,
                                                     boolean isShowRetryView, int mask, Object handler) {
            // A non-null handler always throws, so callers pass null.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showEmptyView");
            }
            // Bit 2 of mask replaces isShowList with true, and bit 4 replaces isShowRetryView with
            // false. For example, mask 6 with arguments (true, false, true) calls
            // showEmptyView(true, true, false).
            view.showEmptyView(isShowEmpty, (mask & 2) != 0 ? true : isShowList, (mask & 4) != 0 ? false : isShowRetryView);
        }
    }
}
