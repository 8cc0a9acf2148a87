// Stand-in for the Alibaba Cloud real-person face/OCR SDK (com.dtf), not served by any registry: the OCR camera preview. The camera is not opened here:
// b(...) starts nothing and a(flashOn) answers false (flash not switched).
// (getCameraInterface/setCameraCallback need the u1.CameraInterface/CameraCallback types, not in the build yet.)
package com.dtf.face.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class CameraSurfaceView extends SurfaceView {

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void b(Context context, boolean frontCamera, boolean landscape, Object config) {
    }

    public boolean a(boolean flashOn) {
        return false;
    }
}
