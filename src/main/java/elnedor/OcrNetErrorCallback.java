/*
 * Handles the two buttons of the network-error message box during OCR. OK retries identification
 * with the same file through the owner's flow controller. Cancel records an event and fails the
 * owner's flow with an error code.
 */
package elnedor;

import com.dtf.face.api.IDTUICallBack;
import com.dtf.face.log.RecordService;

import ocrflow.OcrFlowController;

public class OcrNetErrorCallback implements IDTUICallBack.MessageBoxCallBack {
    public final ElneDorController owner;
    /**
     * Holds the filePath argument, which is passed back unchanged when OCR identification is
     * retried.
     */
    public final String fileName;
    public final String errorCode;

    public OcrNetErrorCallback(ElneDorController owner, String filePath, String errorCode) {
        this.owner = owner;
        this.fileName = filePath;
        this.errorCode = errorCode;
    }

    @Override
    public void onOK() {
        OcrFlowController controller = this.owner.flowController;
        // If the owner has no flow controller, OK has no effect.
        if (controller != null) {
            controller.startOCRIdentify(this.owner.context, this.fileName);
        }
    }

    @Override
    public void onCancel() {
        RecordService.getInstance().recordEvent(2, "ocrNetError", "status", "user cancel on net error");
        // Z1028 is passed through as is; any other code, including null, is reported as Z1042.
        this.owner.onOcrFailed(!"Z1028".equals(this.errorCode) ? "Z1042" : "Z1028");
    }
}
