/*
 * Screen callbacks for melt failure, the chips produced with a synthesisLottie value, and the
 * synthesis document text.
 */
package com.solrino.gift.refining;

import com.solrino.base.baseclass.BaseView;
import com.solrino.gift.network.data.DataRefiningMeltedChip;

import java.util.List;

public interface MeltView extends BaseView {
    void showMeltFailure(String message);

    void showMeltedChips(List<DataRefiningMeltedChip> list, long synthesisLottie);

    void showSynthesisDocument(String document);
}
