/*
 * BaseView plus a callback fired after a remark request succeeds.
 */
package com.solrino.im.chat;

import com.solrino.base.baseclass.BaseView;

public interface SayHelloView extends BaseView {

    void onRequestSucceeded();
}
