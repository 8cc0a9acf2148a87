/*
 * Parses a nullable serialized thinking-process string into a list through AiFaqsDataHelper and
 * passes that list to the attached view.
 */
package com.solrino.ai.faqs.thinking.dialog;

import com.solrino.ai.faqs.helper.AiFaqsDataHelper;
import com.solrino.ai.faqs.network.data.DataAiFaqsThinkingProcessData;
import com.solrino.base.baseclass.mvp.BasePresenter2;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class ThinkingProcessPresenter extends BasePresenter2<AiFAQsThinkingProcessView> {
    public final void showThinkingProcessList(@Nullable String stringData) {
        // A null input returns before parsing, so the view is never touched.
        if (stringData == null) {
            return;
        }
        List<DataAiFaqsThinkingProcessData> list = AiFaqsDataHelper.INSTANCE.parseThinkingProcessList(stringData);
        // getUI() can yield null, and then the parsed list is discarded.
        AiFAQsThinkingProcessView ui = getUI();
        if (ui != null) {
            ui.renderThinkingProcessList(list);
        }
    }
}
