/*
 * Contract for closing a panel and showing or hiding a waiting dialog.
 */
package app.feed;

/**
 * 对话框管理
 */
public interface DialogHost {

    void dismissPanel();

    void showWaitingDialog();

    void dismissWaitingDialogIfShowing();
}
