/*
 * Presenter bound to a BaseView; its refresh method has an empty body and does nothing.
 */
package com.solrino.sharedbox.person.giftatlas;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BasePresenter2;

/**
 * 礼物墙 Presenter。
 */
public final class GiftAtlasFragment2 extends BasePresenter2<BaseView> {


    public final void refresh() {
    }


}
