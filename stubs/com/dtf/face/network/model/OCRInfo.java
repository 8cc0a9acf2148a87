// Stand-in for the Alibaba Cloud real-person face/OCR SDK (com.dtf), not served by any registry: the text read from an ID card side.
package com.dtf.face.network.model;

public class OCRInfo {
    public boolean isFront;
    public String name;
    public String num;
}
