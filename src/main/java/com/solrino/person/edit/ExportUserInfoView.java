/*
 * Screen callbacks for export success and for a server error message.
 */
package com.solrino.person.edit;

import com.solrino.base.baseclass.BaseView;

public interface ExportUserInfoView extends BaseView {


    void onExportSuccess();

    void showExportError(String errorMsg);
}
