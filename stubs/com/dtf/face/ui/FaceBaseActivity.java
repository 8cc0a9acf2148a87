// Stand-in for the Alibaba Cloud real-person face/OCR SDK (com.dtf), not served by any registry: the SDK's face screens. Face verification is not
// rebuilt: the screen answers RESULT_CANCELED at once.
package com.dtf.face.ui;

import android.app.Activity;
import android.os.Bundle;

public class FaceBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
