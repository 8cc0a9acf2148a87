// Stand-in for the image cropper's crop screen (outside library, not served): it crops at once,
// to the largest centred window of the asked aspect ratio less the padding, scales to the asked
// size and writes the output; a GIF's window is handed back for the caller to crop.
package imagecropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    /**
     * Nothing is shown to the user, unlike the library's crop activity, which lets the user move
     * and resize the crop window and returns only once the user confirms or backs out.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent options = getIntent();
        Uri source = options.getParcelableExtra(CropImage.EXTRA_SOURCE);
        Intent result = new Intent().putExtra(CropImage.EXTRA_SOURCE, source);
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            decode(source, bounds);
            if (bounds.outWidth <= 0) {
                throw new IOException("not an image: " + source);
            }
            Rect window = window(bounds.outWidth, bounds.outHeight, options);
            if ("image/gif".equals(bounds.outMimeType)) {
                result.putExtra("uri", source).putExtra("left", window.left).putExtra("top", window.top)
                        .putExtra("right", window.right).putExtra("bottom", window.bottom);
                setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_GIF_CODE, result);
            } else {
                // The image is decoded with no EXIF rotation applied, unlike the library, which
                // turns the image by its EXIF orientation before cropping.
                Bitmap image = decode(source, null);
                Bitmap cropped = Bitmap.createBitmap(image, window.left, window.top, window.width(), window.height());
                int width = options.getIntExtra(CropImage.EXTRA_WIDTH, 0);
                int height = options.getIntExtra(CropImage.EXTRA_HEIGHT, 0);
                if (width > 0 && height > 0) {
                    cropped = Bitmap.createScaledBitmap(cropped, width, height, true);
                }
                Uri output = options.getParcelableExtra(CropImage.EXTRA_OUTPUT);
                String format = options.getStringExtra(CropImage.EXTRA_FORMAT);
                try (OutputStream out = getContentResolver().openOutputStream(output)) {
                    cropped.compress(Bitmap.CompressFormat.valueOf(format == null ? "JPEG" : format), 90, out);
                }
                setResult(RESULT_OK, result.putExtra(CropImage.EXTRA_RESULT_URI, output));
            }
        } catch (IOException | RuntimeException e) {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result.putExtra(CropImage.EXTRA_ERROR, e));
        }
        finish();
    }

    private Bitmap decode(Uri source, BitmapFactory.Options options) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(source)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    static Rect window(int imageWidth, int imageHeight, Intent options) {
        int aspectX = options.getIntExtra(CropImage.EXTRA_ASPECT_X, 0);
        int aspectY = options.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0);
        float padding = options.getFloatExtra(CropImage.EXTRA_PADDING, 0f);
        int width = Math.round(imageWidth * (1 - 2 * padding));
        int height = Math.round(imageHeight * (1 - 2 * padding));
        if (aspectX > 0 && aspectY > 0) {
            if ((long) width * aspectY > (long) height * aspectX) {
                width = (int) ((long) height * aspectX / aspectY);
            } else {
                height = (int) ((long) width * aspectY / aspectX);
            }
        }
        width = Math.max(1, width);
        height = Math.max(1, height);
        int left = (imageWidth - width) / 2;
        int top = (imageHeight - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }
}
