// Stand-in for the Alibaba Cloud real-person face/OCR SDK (com.dtf), not served by any registry: the SDK's message box callback.
package com.dtf.face.api;

public interface IDTUICallBack {

    interface MessageBoxCallBack {
        void onOK();

        void onCancel();
    }
}
