/*
 * Callbacks through which the presenter reports measured sizes to the screen, one per cache
 * category plus the app's overall total, which is compared against total device storage.
 */
package com.solrino.basemodule.clean;

import com.solrino.base.baseclass.BaseView;

public interface CleanCacheView extends BaseView {

    void showCleanableTotalSize(double i);

    void showGiftResSize(double i);

    void showChatCacheSize(double i);

    void showGiftCacheSize(double i);

    void showRadioSize(double i);

    void showCacheSize(double i);

    void showImageCacheSize(double i);

    void showPlaybackSize(double i);

    void showLogSize(double i);

    void showDownloadSize(double i);

    void showAllStorageSize(double bytes);

}
