package guard;

import app.feed.DialogHost;

/**
 * 进入守护群的loading
 */
public interface GuardGroupLoadingView extends DialogHost {

    /**
     * 展示loading
     */
    void showLoading();

    /**
     * 隐藏loading
     */
    void hideLoading();
}
