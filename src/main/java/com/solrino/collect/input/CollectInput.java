/*
 * Travels to the input page as one Serializable object and comes back with the edited text in it.
 * Each of the three constructors fills a different set of fields, and the fields it skips keep
 * Java's defaults: 0, null or false. The presenter, title and length limit are fixed at
 * construction; the other fields may change later.
 */
package com.solrino.collect.input;

import java.io.Serializable;

/**
 * What CommonInputActivity edits: the presenter that submits it (by class name), the request code
 * for a result, title, hint, current text, length limit, notice, the confirm button's text and
 * input rules.
 */
public class CollectInput implements Serializable {

    /**
     * A class name rather than a presenter object, so the whole object stays serializable.
     */
    private final String presenterClassName;
    /**
     * Stays 0 when the first constructor is used.
     */
    private int requestCode;
    private final String title;
    private String hint;
    private String content;
    private final int maxLength;
    private String notice;
    /**
     * False unless the second constructor or setAllowEmpty sets it.
     */
    private boolean allowEmpty;
    private String rightText;
    private String filterRegex;
    private int inputType;

    /**
     * For a plain edit: no request code, notice or right-button text.
     */
    public CollectInput(String presenterClassName, String title, String hint, String content, int maxLength) {
        this.presenterClassName = presenterClassName;
        this.title = title;
        this.hint = hint;
        this.content = content;
        this.maxLength = maxLength;
    }

    /**
     * Carries a request code, notice and the empty-input rule, but no hint or right-button text.
     */
    public CollectInput(String presenterClassName, int requestCode, String title, String content, int maxLength,
            String notice, boolean allowEmpty) {
        this.presenterClassName = presenterClassName;
        this.requestCode = requestCode;
        this.title = title;
        this.content = content;
        this.maxLength = maxLength;
        this.notice = notice;
        this.allowEmpty = allowEmpty;
    }

    /**
     * Carries a hint and right-button text; empty input stays disallowed.
     */
    public CollectInput(String presenterClassName, int requestCode, String title, String hint, String content,
            int maxLength, String notice, String rightText) {
        this.presenterClassName = presenterClassName;
        this.requestCode = requestCode;
        this.title = title;
        this.hint = hint;
        this.content = content;
        this.maxLength = maxLength;
        this.notice = notice;
        this.rightText = rightText;
    }

    public String getPresenterClassName() {
        return presenterClassName;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getTitle() {
        return title;
    }

    public String getHint() {
        return hint;
    }

    public String getContent() {
        return content;
    }

    /**
     * The value after the user edited it on the input page.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setAllowEmpty(boolean allowEmpty) {
        this.allowEmpty = allowEmpty;
    }

    public boolean isAllowEmpty() {
        return allowEmpty;
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public String getFilterRegex() {
        return filterRegex;
    }

    public int getInputType() {
        return inputType;
    }
}
