// Stand-in for the Alibaba Cloud real-person face/OCR SDK (com.dtf), not served by any registry: a network request's answer.
package com.dtf.face.network;

public interface APICallback<T> {
    void onSuccess(T data);

    void onError(String code, String message, String source);
}
