package com.solrino.radio.play.dialog;

import com.solrino.base.baseclass.BaseView;

/**
 * 单剧集购买弹窗的视图: the view RadioMemberIconPresenter reports for; RadioBuySinglePaySetFragment
 * implements it.
 */
public interface RadioBuySinglePayView extends BaseView {
}
