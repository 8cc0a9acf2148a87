package com.solrino.video.dialog;

/**
 * Reports a chosen range as min and max, together with a current value.
 */
public interface OnRangeSelectListener {

    /**
     * 范围选择
     *
     * @param min 开始范围
     * @param max 结束范围
     */
    void onRangeSelected(long min, long max, long current);
}
