/*
 * Callbacks for publish progress, success or error by state, and a bound count.
 */
package com.solrino.radio.detail.fox;

public interface PublishView {
    void updatePublishProgress(int state, float progress);
    void onPublishSuccess(int state);
    void onPublishError(int state);

    void setBindCount(int count);
}
