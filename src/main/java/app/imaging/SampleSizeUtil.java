package app.imaging;

import android.graphics.BitmapFactory;

/**
 * The decode sample size for an image whose bounds are in options, so the decoded bitmap is not
 * much smaller than the requested size: the smaller of the two rounded side ratios, 1 when the
 * image already fits (the same rule as ImageUtil's private calculation).
 */
public final class SampleSizeUtil {

    private SampleSizeUtil() {
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int sampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0 && (height > reqHeight || width > reqWidth)) {
            final int heightRatio = Math.round((float) height / reqHeight);
            final int widthRatio = Math.round((float) width / reqWidth);
            sampleSize = Math.max(1, Math.min(heightRatio, widthRatio));
        }
        return sampleSize;
    }
}
