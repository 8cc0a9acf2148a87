/*
 * Screen callbacks for a finished refine result and for a refine error with an optional message.
 */
package com.solrino.gift.refining;

import com.solrino.base.baseclass.BaseView;
import com.solrino.gift.network.data.DataGiftRefineResult;

public interface RefineView extends BaseView {
    void showRefineResult(DataGiftRefineResult data);

    void showRefineError(String message);
}
