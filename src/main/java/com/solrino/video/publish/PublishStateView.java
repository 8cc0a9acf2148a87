/*
 * View contract whose only addition to BaseView is closing the screen.
 */
package com.solrino.video.publish;

import com.solrino.base.baseclass.BaseView;

public interface PublishStateView extends BaseView {

    void finish();
}
