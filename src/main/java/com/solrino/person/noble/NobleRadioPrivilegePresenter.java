/*
 * Asks the person API for the radio and privilege list and hands the result to a
 * NobleRadioPrivilegeView. Results reach the view only while isActivityExist holds. Failures,
 * unsuccessful responses, missing data and data whose isShow is false all end in
 * showRadioPrivilegeError, and only data meant to be shown goes to showRadioPrivilege.
 */
package com.solrino.person.noble;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.person.network.data.DataRadioAndPrivilegeList;
import com.solrino.person.network.response.ResponseRadioAndPrivilege;
import api.facade.PersonApiClient;

public class NobleRadioPrivilegePresenter extends BasePresenter2<NobleRadioPrivilegeView> {

    public void loadRadioAndPrivilege() {
        // The view's current page id is passed along with the fixed argument 3.
        PersonApiClient.getInstance().getRadioAndPrivilege(3, getUI().getCurrentPageId(),
                new ApiResponseCallback<ResponseRadioAndPrivilege>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isActivityExist()) {
                            getUI().showRadioPrivilegeError();
                        }
                    }

                    @Override
                    public void onSuccess(ResponseRadioAndPrivilege response) {
                        if (isActivityExist()) {
                            if (response == null || !response.isSuccess()) {
                                getUI().showRadioPrivilegeError();
                                return;
                            }
                            DataRadioAndPrivilegeList data;
                            // The data is assigned and tested in one condition, so a null payload
                            // never reaches isShow.
                            if ((data = response.getData()) != null && data.isShow()) {
                                getUI().showRadioPrivilege(data);
                            } else {
                                getUI().showRadioPrivilegeError();
                            }
                        }
                    }
                });
    }
}
