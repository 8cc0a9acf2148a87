// Stand-in for the Alibaba Cloud real-person face/OCR SDK (com.dtf), not served by any registry: the upload (OSS) settings the host hands over.
package com.dtf.face.config;

public class OSSConfig {
}
