package com.solrino.gift.shell;

import com.solrino.base.baseclass.BaseView;

/**
 * The view of the shell mall panel dialog.
 */
public interface ShellMallView extends BaseView {
}
