/*
 * Callbacks a page implements to react to being shown or hidden.
 */
package com.solrino.group.main;

/**
 * 页面生命周期统一接口
 */
public interface PageLifecycle {

    void onPageShow();

    void onPageHide();
}
