/*
 * A plain mutable holder of six public strings and a message box callback, with no checks. The
 * one-argument constructor sets only flowId.
 */
package app.face;

import com.dtf.face.api.IDTUICallBack;

public class FaceParams {
    public String flowId;
    public String bizNo;
    public String sessionToken;
    public String timestamp;
    public String signature;
    public String language;

    public FaceParams(String flowId) {
        this.flowId = flowId;
    }

    public FaceParams() {
    }

    public IDTUICallBack.MessageBoxCallBack messageCallback;
}
