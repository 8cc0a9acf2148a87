package com.solrino.im.utils;

/**
 * Keeps the private chat's two header states, whether the partner is followed and whether the
 * partner has a shop link, and tells the listener both whenever one of them is updated.
 */
public class StatusHelper {

    public interface OnStatusChangeListener {
        void onStatusChanged(boolean followStatus, boolean shopStatus);
    }

    private boolean followStatus;
    private boolean shopStatus;
    private OnStatusChangeListener listener;

    public void setOnStatusChangeListener(OnStatusChangeListener listener) {
        this.listener = listener;
    }

    public void updateFollow(boolean followStatus) {
        this.followStatus = followStatus;
        notifyChanged();
    }

    public void updateShopLink(boolean shopStatus) {
        this.shopStatus = shopStatus;
        notifyChanged();
    }

    private void notifyChanged() {
        if (listener != null) {
            listener.onStatusChanged(followStatus, shopStatus);
        }
    }
}
