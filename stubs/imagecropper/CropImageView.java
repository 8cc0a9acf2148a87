// Stand-in for the image cropper's view class (outside library, not served): only its result type
// b_2 is used by the code.
package imagecropper;

import android.net.Uri;

public class CropImageView {

    /** The crop screen's result. */
    public static class b_2 {

        private final Uri originalUri;
        private final Uri uri;
        private final Exception error;

        b_2(Uri originalUri, Uri uri, Exception error) {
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
