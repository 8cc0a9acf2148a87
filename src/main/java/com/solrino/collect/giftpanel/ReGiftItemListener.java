package com.solrino.collect.giftpanel;

import android.view.View;

/**
 * The selection callback gives an int id, while a target change gives a long id.
 */
public interface ReGiftItemListener {
    /**
     * 当前礼物选中了某个人
     *
     * @param itemView 礼物选中的view
     * @param id       被选中的人的id
     * @param isDoubleTap 是否双击
     */
    void onItemSelected(View itemView, int id, boolean isDoubleTap);

    /**
     * 选中接收礼物人id已改变
     *
     * @param targetId  接收礼物人id
     */
    void onTargetIdChanged(long targetId);
}
