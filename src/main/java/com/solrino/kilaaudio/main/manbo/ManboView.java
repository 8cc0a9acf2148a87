/*
 * View interface adding nothing beyond BaseView.
 */
package com.solrino.kilaaudio.main.manbo;

import com.solrino.base.baseclass.BaseView;

public interface ManboView extends BaseView {
}
