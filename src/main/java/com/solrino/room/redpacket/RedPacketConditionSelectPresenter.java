package com.solrino.room.redpacket;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BasePresenter2;

/**
 * Presenter of RedPacketConditionSelectDialogFragment. The dialog picks the condition from the
 * options it is given, so the presenter holds only the view.
 */
public final class RedPacketConditionSelectPresenter extends BasePresenter2<BaseView> {
}
