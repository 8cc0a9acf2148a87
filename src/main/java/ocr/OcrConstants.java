/*
 * Collects string keys for OCR validation results and front/back completion, a result code, the
 * image source names, and the ordered OCR verification steps.
 */
package ocr;

public class OcrConstants {
    public static final String OCR_INFO_VALID = "ocr_info_valid";
    public static final String OCR_CERT_NAME_INVALID = "ocr_cert_name_invalid";
    public static final String OCR_CERT_NAME_EMPTY = "ocr_cert_name_empty";
    public static final String OCR_CERT_NO_INVALID = "ocr_cert_no_invalid";
    public static final String OCR_CERT_NO_INVALID_EMPTY = "ocr_cert_no_invalid_empty";
    public static final String FRONT_NOT_COMPLETED = "front_not_completed";
    public static final String BACK_NOT_COMPLETED = "back_not_completed";

    public static final String CODE_1000 = "1000";
    public static final String PHOTO = "photo";
    public static final String CAMERA = "camera";

    /**
     * Each step carries a string equal to its constant name, and toString returns that string.
     * Concatenating DTFOCRVerifyBack therefore yields "DTFOCRVerifyBack", matching name().
     */
    public enum OcrStep {
        DTFOCRVerifyFront("DTFOCRVerifyFront"),
        DTFOCRVerifyBack("DTFOCRVerifyBack"),
        DTFOCRVerifyTransition("DTFOCRVerifyTransition");

        public final String value;

        OcrStep(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

}
