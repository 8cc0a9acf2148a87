/*
 * PlaybackControl that answers pay-state callbacks with toasts. onPlay, onPause and onStop post
 * the radio_need_open_vip, radio_need_buy_content and radio_need_buy string resources, and
 * onRelease posts nothing.
 */
package com.solrino.radio.play;

import app.radio.callback.PlaybackControl;
import com.solrino.base.utils.toast.ToastUtils;

public class RadioPlayToastListener implements PlaybackControl {

    @Override
    public void onPlay() {
        ToastUtils.postResource(com.solrino.radio.R.string.radio_need_open_vip);
    }

    @Override
    public void onPause() {
        ToastUtils.postResource(com.solrino.radio.R.string.radio_need_buy_content);
    }

    @Override
    public void onStop() {
        ToastUtils.postResource(com.solrino.radio.R.string.radio_need_buy);
    }

    @Override
    public void onRelease() {

    }

}
