package com.solrino.radio.play.danmaku;

import com.solrino.base.baseclass.BaseView;

/**
 * The danmaku delete and block dialog, as DanmakuReportPresenter drives it: only its page name is
 * read.
 */
public interface RadioDanmakuDeleteView extends BaseView {
}
