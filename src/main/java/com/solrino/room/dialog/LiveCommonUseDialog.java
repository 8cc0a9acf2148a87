package com.solrino.room.dialog;

import android.content.Context;
import android.os.Bundle;

import com.solrino.base.baseclass.view.CommonUseDialog;

/**
 * The common confirm dialog as the live room opens it. A room dialog that names its own layout
 * (getHorizontalLayoutRes) shows that layout instead, and fills it through the hooks below once the
 * dialog is created, when its own fields are set: prepare, initView, initData, addListener,
 * initWindow.
 */
public class LiveCommonUseDialog extends CommonUseDialog {

    public LiveCommonUseDialog(Context context) {
        super(context);
    }

    public LiveCommonUseDialog(Context context, int themeResId) {
        super(context, 0, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutRes = isVerticalLayout() ? 0 : getHorizontalLayoutRes();
        if (layoutRes == 0) {
            return;
        }
        setContentView(layoutRes);
        setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        prepare();
        initView();
        initData();
        addListener();
        initWindow();
    }

    /**
     * The room dialog's own layout, or 0 for the common confirm layout.
     */
    protected int getHorizontalLayoutRes() {
        return 0;
    }

    /**
     * Room dialogs use their horizontal layout; none has a vertical one.
     */
    protected boolean isVerticalLayout() {
        return false;
    }

    /**
     * Runs each time the dialog is about to be shown, before the window appears.
     */
    public void onBeforeShow() {
    }

    @Override
    public void show() {
        onBeforeShow();
        super.show();
    }

    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    protected void prepare() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void addListener() {
    }

    /**
     * Window changes after the layout is set; the base size stays unless a dialog changes it.
     */
    protected void initWindow() {
    }
}
