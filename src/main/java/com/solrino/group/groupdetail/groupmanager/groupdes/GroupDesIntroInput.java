/*
 * Input handler for the group introduction. A non-empty entry closes the input page with a result,
 * but only while the activity still exists; empty input is ignored.
 */
package com.solrino.group.groupdetail.groupmanager.groupdes;

import android.text.TextUtils;

import com.solrino.collect.input.CommonInputPresenter;

public class GroupDesIntroInput extends CommonInputPresenter {

    @Override
    protected void submitInput(String content) {
        if (!TextUtils.isEmpty(content)) {
            if (isActivityExist()) {
                getUI().finishWithResult();
            }
        }
    }
}
