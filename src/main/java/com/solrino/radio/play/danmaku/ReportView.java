package com.solrino.radio.play.danmaku;

import com.solrino.base.baseclass.BaseView;

/**
 * The danmaku report dialog as DanmakuReportPresenter2 drives it: only its page ids and page name
 * are read.
 */
public interface ReportView extends BaseView {
}
