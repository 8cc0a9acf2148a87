/*
 * Declares what the create-live flow reports back: room state with id and result code, upload
 * progress and completion, errors and cancellation.
 */
package com.solrino.room.createlive;

import com.solrino.base.baseclass.BaseView;

public interface CreateLiveCallback extends BaseView {

    void onRoomStateChanged(long roomId, boolean success, int code);

    void onUploadProgress(int uploadProgress);

    void onUploadFinished();

    void onError(String msg);

    void onCreateCancelled();
}
