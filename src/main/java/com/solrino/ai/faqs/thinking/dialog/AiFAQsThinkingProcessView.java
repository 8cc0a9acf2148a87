package com.solrino.ai.faqs.thinking.dialog;

import com.solrino.ai.faqs.network.data.DataAiFaqsThinkingProcessData;
import com.solrino.base.baseclass.BaseView;

import java.util.List;

/**
 * The thinking-process dialog as its presenter sees it: it shows the parsed steps of one answer.
 */
public interface AiFAQsThinkingProcessView extends BaseView {

    void renderThinkingProcessList(List<DataAiFaqsThinkingProcessData> list);
}
