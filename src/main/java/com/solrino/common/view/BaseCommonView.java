/*
 * Gives a reusable view component a fixed construction order tied to its host BaseActivity: each
 * constructor stores its inputs, then runs beforeCreateView, the subclass's createView and
 * afterCreateView, with an unbind listener registered between the last two. When the activity
 * unbinds, onDestroyView runs and the activity, view and data references are dropped, so
 * isActivityGone reports true from then on and setData does nothing. Data arrives through setData,
 * which tells the subclass through onDataSet. The report methods send analytics events stamped
 * with the activity's page ids.
 */
package com.solrino.common.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.mvp.MvpView;
import com.solrino.common.analytics.AnalyticsManager;

import java.util.HashMap;

public abstract class BaseCommonView<T> implements MvpView {

    protected BaseActivity activity;
    protected T data;
    protected View view;
    protected Bundle bundle;
    protected Object[] args;

    public BaseCommonView(BaseActivity activity) {
        this.activity = activity;
        init();
    }

    public BaseCommonView(BaseActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
        init();
    }

    /**
     * Varargs constructor. A call with only an activity binds to the single-argument constructor,
     * and a call with an activity and a Bundle binds to the Bundle one, not to this one.
     */
    public BaseCommonView(BaseActivity activity, Object... args) {
        this.activity = activity;
        this.args = args;
        init();
    }

    /**
     * Runs from the base constructor before any subclass field initializer has run, so
     * beforeCreateView, createView and afterCreateView can rely only on fields this base class has
     * already set.
     */
    private void init() {
        beforeCreateView();
        view = createView();
        activity.addOnUnbindListener(new BaseActivity.UnbindListener() {
            @Override
            public void onUnbind() {
                onDestroyView();
                // Nulling the activity makes isActivityGone return true from now on, so later
                // setData calls return early instead of touching a torn-down view.
                activity = null;
                view = null;
                data = null;
            }
        });
        afterCreateView();
    }

    public void reportEvent(String eventPage, String eventModule, String eventKey, HashMap<String, String> eventMap) {
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(activity, eventPage, eventModule)
                .setEventKey(eventKey)
                .setEventParams(eventMap)
                .setCurrentPageId(activity.getUxaPageId())
                .setSourcePageId(activity.getSourcePageId())
                .report();
    }

    /**
     * Unlike reportPageEvent, this sends no source page id.
     */
    public void reportSimpleEvent(String eventPage, String eventModule, String eventKey) {
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(activity, eventPage, eventModule)
                .setEventKey(eventKey)
                .setCurrentPageId(activity.getUxaPageId())
                .report();
    }

    /**
     * Differs from reportEvent only in passing the map as page params rather than event params.
     */
    public void reportEventWithParams(String eventPage, String eventModule, String eventKey, HashMap<String, String> eventMaps) {
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(activity, eventPage, eventModule)
                .setEventKey(eventKey)
                .setPageParams(eventMaps)
                .setCurrentPageId(activity.getUxaPageId())
                .setSourcePageId(activity.getSourcePageId())
                .report();
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // Both dimensions wrap the content, so a host that uses these params sizes the component
        // to its own view.
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public View getView() {
        return view;
    }

    protected void afterCreateView() {
    }

    protected void beforeCreateView() {
    }

    /**
     * 判断某个试图的Activity是否不存在
     */
    public boolean isActivityGone() {
        Activity current = activity;
        return current == null || current.isFinishing() || activity.isDestoryed() || activity.isDetached();
    }

    public void onStart() {
    }

    protected abstract void onDestroyView();

    public void onStop() {
    }

    /**
     * 数据设置完毕时调用
     */
    public void onDataSet() {
    }

    /**
     * 设置整体数据
     *
     * @param data
     */
    public void setData(T data) {
        if (isActivityGone()) {
            return;
        }
        // A null argument leaves the previous data in place and skips onDataSet.
        if (data != null) {
            this.data = data;
            onDataSet();
        }
    }

    public void onVisibilityChanged(boolean isVisibility) {

    }

    protected abstract View createView();

    public void reportPageEvent(String eventPage, String eventModule, String eventKey) {
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(activity, eventPage, eventModule)
                .setEventKey(eventKey)
                .setCurrentPageId(activity.getUxaPageId())
                .setSourcePageId(activity.getSourcePageId())
                .report();
    }


}
