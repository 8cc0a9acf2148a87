/*
 * Callbacks a follow widget implements so FollowRequester can report relation results, follow
 * outcomes and dialog dismissal, and read the widget's context, request page and destroyed state.
 */
package com.solrino.sharedbox.attention;

import android.content.Context;

public interface FollowView {

    /**
     * 关注状态
     */
    void onFollowStatus(boolean followed);

    /**
     * 获取关注状态失败回调
     */
    void onUnfollowResult();

    /**
     * 关注|取消关注动画
     */
    void onFollowAnimate(boolean followed);

    /**
     * 请求失败回调
     */
    void onRequestFailed();

    /**
     * 关注弹窗关闭
     */
    void onDialogDismissed();

    /**
     * 获取页面标识
     */
    String getRequestPage();

    void showToast(int stringId);

    Context getContext();

    boolean isDestoryed();
}
