/*
 * A single-method callback that signals when a view is ready for setup.
 */
package com.solrino.group.groupdetail;

/**
 * 接口：定义可用于视图设置的一些方法
 */

public interface PageLifecycle {
    void onViewReady();
}
