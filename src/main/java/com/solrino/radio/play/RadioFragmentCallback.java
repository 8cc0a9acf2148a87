/*
 * Callbacks a radio page receives when it is shown, hidden, refreshed, scrolled or selected.
 */
package com.solrino.radio.play;

/**
 * 广播剧播放显示接口
 */

public interface RadioFragmentCallback {

    void onPageShown();

    void onPageHidden();

    void onRefresh();

    void onTabSelected(int position);

    void onPageScrolled(int position);

    void onItemSelected(RadioFragment.ShareActionListener actionListener);

}
