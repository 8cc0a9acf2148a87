/*
 * Submits without any request or check: the screen finishes with its text immediately.
 */
package com.solrino.collect.input;

public class DefaultCommonInputPresenter extends CommonInputPresenter {
    @Override
    protected void submitInput(String content) {
        getUI().finishWithResult();
    }
}
