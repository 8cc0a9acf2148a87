// Stand-in for the Alibaba Cloud real-person face/OCR SDK (com.dtf), not served by any registry: the host's UI customisation hook (no members are called).
package com.dtf.face.api;

public interface IDTUIListener {
}
