// Stand-in for the image cropper's view class (outside library, not served): only its result type
// CropResult is used by the code.
package imagecropper;

import android.net.Uri;

public class CropImageView {

    /** The crop screen's result. */
    public static class CropResult {

        private final Uri originalUri;
        private final Uri uri;
        private final Exception error;

        CropResult(Uri originalUri, Uri uri, Exception error) {
            this.originalUri = originalUri;
            this.uri = uri;
            this.error = error;
        }

        /** The source image. */
        public Uri g() {
            return originalUri;
        }

        /** The cropped image. */
        public Uri k() {
            return uri;
        }

        /** Why the crop failed, or null. */
        public Exception d() {
            return error;
        }
    }
}
