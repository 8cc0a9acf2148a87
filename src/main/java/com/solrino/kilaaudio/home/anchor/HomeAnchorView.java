/*
 * View contract implemented by HomeAnchorRankActivity; it declares nothing beyond BaseView.
 */
package com.solrino.kilaaudio.home.anchor;

import com.solrino.base.baseclass.BaseView;

public interface HomeAnchorView extends BaseView{

}
