package com.solrino.radio.multibuy.send;

import com.solrino.base.baseclass.BaseView;

import org.jetbrains.annotations.Nullable;

/**
 * Callback that shows a send message, which may be null.
 */
public interface SendView extends BaseView {

    void showSendMessage(@Nullable String message);

}
