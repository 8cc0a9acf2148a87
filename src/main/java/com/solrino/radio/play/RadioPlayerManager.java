package com.solrino.radio.play;

import com.solrino.base.baseclass.mvp.BasePresenter2;

/**
 * Presenter of the radio play activity (RadioStreamActivity), which creates it for the MVP base
 * and calls nothing on it: playback is driven by RadioPlayServiceManager and the fragments'
 * presenters.
 */
public class RadioPlayerManager extends BasePresenter2<RadioStreamView> {
}
