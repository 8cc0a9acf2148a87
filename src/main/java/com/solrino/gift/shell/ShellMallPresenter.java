package com.solrino.gift.shell;

import com.solrino.base.baseclass.mvp.BasePresenter2;

/**
 * The presenter of the shell mall panel dialog; the page asks it for nothing beyond what its base class does.
 */
public class ShellMallPresenter extends BasePresenter2<ShellMallView> {
}
