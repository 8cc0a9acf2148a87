/*
 * The only callback shows the refine instructions document text.
 */
package com.solrino.gift.refining;

import com.solrino.base.baseclass.BaseView;

public interface RefineInstructionView extends BaseView {
    void showRefineDocument(String document);
}
