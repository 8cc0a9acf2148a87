// Stand-in for the Alibaba Cloud real-person face/OCR SDK (com.dtf), not served by any registry: a face capture screen (not available; see FaceBaseActivity).
package com.dtf.face.ui;

public class ToygerPortActivity extends FaceBaseActivity {
}
