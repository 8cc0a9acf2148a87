package com.solrino.base.baseclass;

import java.util.HashMap;

/**
 * The screen side of the MVP pair: what a presenter may ask of the activity, fragment or dialog
 * it drives. Activities, fragments and dialogs of com.solrino.base.baseclass implement it; the
 * defaults serve views that have no toast, waiting dialog or page data of their own.
 */
public interface BaseView {

    default void showToast(int resId) {
    }

    default void showToast(int resId, int duration) {
        showToast(resId);
    }

    default void showToast(String msg) {
    }

    default void showToast(String msg, int duration) {
        showToast(msg);
    }

    default void showWaitingDialog() {
    }

    default void showWaitingDialog(int messageResId) {
        showWaitingDialog();
    }

    default void dismissWaitingDialogIfShowing() {
    }

    default void hideSkeleton() {
    }

    /**
     * True once the screen is destroyed: a presenter checks it before it touches the view.
     */
    default boolean isDestoryed() {
        return false;
    }

    default boolean isDetached() {
        return isDestoryed();
    }

    default boolean isPaused() {
        return false;
    }

    default boolean isStopped() {
        return false;
    }

    default boolean isVisibleToUser() {
        return !isPaused();
    }

    default boolean isFragmentHidden() {
        return false;
    }

    default String getPageName() {
        return getClass().getSimpleName();
    }

    default String getCurrentPageId() {
        return null;
    }

    default HashMap<String, String> getCurrentPageData() {
        return null;
    }

    default String getSourcePageId() {
        return null;
    }

    default HashMap<String, String> getSourcePageData() {
        return null;
    }
}
