// Stand-in for the image cropper's entry point (outside library, not served). d(uri) starts a
// builder for the crop screen (CropImageActivity), e(data) reads its result. The names are the ones
// the code calls.
package imagecropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;
    /** A GIF is not cropped here: the screen hands back the crop window (extras top/bottom/left/right, uri). */
    public static final int CROP_IMAGE_ACTIVITY_RESULT_GIF_CODE = 205;

    static final String EXTRA_SOURCE = "imagecropper.SOURCE";
    static final String EXTRA_OUTPUT = "imagecropper.OUTPUT";
    static final String EXTRA_ASPECT_X = "imagecropper.ASPECT_X";
    static final String EXTRA_ASPECT_Y = "imagecropper.ASPECT_Y";
    static final String EXTRA_WIDTH = "imagecropper.WIDTH";
    static final String EXTRA_HEIGHT = "imagecropper.HEIGHT";
    static final String EXTRA_PADDING = "imagecropper.PADDING";
    static final String EXTRA_FORMAT = "imagecropper.FORMAT";
    static final String EXTRA_RESULT_URI = "imagecropper.RESULT_URI";
    static final String EXTRA_ERROR = "imagecropper.ERROR";

    private CropImage() {
    }

    /** A builder for cropping source. */
    public static ActivityBuilder d(Uri source) {
        return new ActivityBuilder(source);
    }

    /** The crop screen's result, or null when data holds none. */
    public static CropImageView.CropResult e(Intent data) {
        if (data == null || !data.hasExtra(EXTRA_SOURCE)) {
            return null;
        }
        return new CropImageView.CropResult(data.getParcelableExtra(EXTRA_SOURCE),
                data.getParcelableExtra(EXTRA_RESULT_URI),
                (Exception) data.getSerializableExtra(EXTRA_ERROR));
    }

    /** Builder of the crop screen's intent. */
    public static final class ActivityBuilder {

        private final Intent options = new Intent();

        ActivityBuilder(Uri source) {
            options.putExtra(EXTRA_SOURCE, source);
        }

        /** Output file. */
        public ActivityBuilder K(Uri output) {
            options.putExtra(EXTRA_OUTPUT, output);
            return this;
        }

        /** Aspect ratio of the crop window. */
        public ActivityBuilder h(int aspectX, int aspectY) {
            options.putExtra(EXTRA_ASPECT_X, aspectX);
            options.putExtra(EXTRA_ASPECT_Y, aspectY);
            return this;
        }

        /** Size the result is scaled to. */
        public ActivityBuilder L(int width, int height) {
            options.putExtra(EXTRA_WIDTH, width);
            options.putExtra(EXTRA_HEIGHT, height);
            return this;
        }

        /** Share of each side left out of the first crop window. */
        public ActivityBuilder z(float paddingRatio) {
            options.putExtra(EXTRA_PADDING, paddingRatio);
            return this;
        }

        /** Format the result is written in. */
        public ActivityBuilder I(Bitmap.CompressFormat format) {
            options.putExtra(EXTRA_FORMAT, format.name());
            return this;
        }

        /** Rotation control: the plain crop screen has none. */
        public ActivityBuilder f(boolean enabled) {
            return this;
        }

        /** Flip control: the plain crop screen has none. */
        public ActivityBuilder g(boolean enabled) {
            return this;
        }

        /** Auto zoom: the plain crop screen has none. */
        public ActivityBuilder G(boolean enabled) {
            return this;
        }

        public Intent a(Context context) {
            return new Intent(options).setClass(context, CropImageActivity.class);
        }

        public void T(Activity activity) {
            activity.startActivityForResult(a(activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
