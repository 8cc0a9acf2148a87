// Stand-in for QQ Connect (com.tencent.tauth / com.tencent.connect), not served by any registry: the answer to a QQ request.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
