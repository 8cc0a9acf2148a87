package com.solrino.base.baseclass.mvp;

public abstract class BaseMVPActivity<P extends BasePresenter2> extends com.solrino.base.baseclass.BaseActivity {
}
