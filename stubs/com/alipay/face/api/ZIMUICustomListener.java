// Stand-in for the Alipay ZIM face verification SDK (com.alipay.face.api), not served by any registry: the host's texts and choices for the SDK's screens.
package com.alipay.face.api;

import android.app.Activity;

import java.util.List;

public interface ZIMUICustomListener {
    String onAlertOKButton(String text);

    String onAlertCancelButton(String text);

    boolean onIsPageScanCloseImageLeft();

    int onPageScanCloseImage();

    String onAlertMessage(String text);

    String onAlertTitle(String text);

    boolean onPermissionRequest(Activity activity, List<String> permission, String message);
}
