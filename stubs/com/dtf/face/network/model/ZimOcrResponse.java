// Stand-in for the Alibaba Cloud real-person face/OCR SDK (com.dtf), not served by any registry: the OCR server answer (retCode "4000" = read).
package com.dtf.face.network.model;

public class ZimOcrResponse {
    public String retCode;
    public String retCodeSub;
    public String retMessageSub;
    public String ocrInfo;

    /** Fills a missing sub-code from the main code. */
    public void fixParams() {
        if (retCodeSub == null) {
            retCodeSub = retCode;
        }
    }
}
