/*
 * Operations CompleteUserInfoPresenter needs from its screen: showing and dismissing the loading
 * dialog, error and invalid-info messages, caching upload credentials, supplying the upload type,
 * and signalling a successful save.
 */
package com.solrino.kilaaudio.user.login;

import com.solrino.base.baseclass.BaseView;
import com.solrino.common.oss.data.DataUploadInfo;

public interface CompleteUserInfoView extends BaseView {

    public void showLoadingDialog(String tip);

    public void showError(String tip);

    public void dismissLoadingDialog();

    public void showInvalidInfo();

    public DataUploadInfo getDataUploadInfo();

    public int getImageUploadType();

    public void setDataUploadInfo(DataUploadInfo dataUploadInfo);

    public void onSaveSuccess();
}
