// Stand-in for the Alibaba Cloud real-person face/OCR SDK (com.dtf), not served by any registry: one analysed face frame.
package com.dtf.toyger.base.face;

public class ToygerFaceAttr {
    public boolean hasFace;
    public float quality;
}
