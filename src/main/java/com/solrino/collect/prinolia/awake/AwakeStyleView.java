/*
 * Callbacks the presenter uses to report a saved style or to close the dialog.
 */
package com.solrino.collect.prinolia.awake;

import com.solrino.base.baseclass.BaseView;

public interface AwakeStyleView extends BaseView {

    /**
     * 风格选择成功回调
     *
     * @param passInAwakeStyle 已经选择的风格
     */
    void onStyleSelected(int passInAwakeStyle);

    /**
     * 关闭弹窗
     */
    void closeDialog();

}
