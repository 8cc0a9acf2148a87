package com.solrino.room.music.core;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BasePresenter2;

/**
 * MusicWifiManagerFragment's presenter: the dialog finds the Wi-Fi address, starts and stops the
 * upload service and hears the upload broadcasts itself, so it asks this one for nothing.
 */
public class MusicWifiPresenter extends BasePresenter2<BaseView> {
}
