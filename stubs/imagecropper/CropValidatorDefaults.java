// Stand-in for the image cropper's default validator bodies (outside library, not served). No limit
// is set by default; a host overrides the getters to set one. inputPath is the cropped file.
package imagecropper;

import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class CropValidatorDefaults {

    private CropValidatorDefaults() {
    }

    public static boolean checkWidthHeight(CropValidator v, String inputPath, String outputPath) {
        int[] size = imageSize(inputPath);
        return size == null || (size[0] <= v.getLimitWidth() && size[1] <= v.getLimitHeight());
    }

    public static int getLimitWidth(CropValidator v) {
        return Integer.MAX_VALUE;
    }

    public static int getLimitHeight(CropValidator v) {
        return Integer.MAX_VALUE;
    }

    public static long getMaxPixels(CropValidator v) {
        return Long.MAX_VALUE;
    }

    public static boolean checkFrameCount(CropValidator v, String inputPath, String outputPath) {
        return gifFrameCount(inputPath) <= v.getMaxFrameCount();
    }

    public static int getGifLimitWidth(CropValidator v) {
        return Integer.MAX_VALUE;
    }

    public static int getGifLimitHeight(CropValidator v) {
        return Integer.MAX_VALUE;
    }

    public static boolean checkPixels(CropValidator v, String inputPath, String outputPath, boolean isGif) {
        int[] size = imageSize(inputPath);
        return size == null || (long) size[0] * size[1] <= v.getMaxPixels();
    }

    public static boolean checkGifWidthHeight(CropValidator v, String inputPath, String outputPath) {
        int[] size = imageSize(inputPath);
        return size == null || (size[0] <= v.getGifLimitWidth() && size[1] <= v.getGifLimitHeight());
    }

    public static int getMaxFrameCount(CropValidator v) {
        return Integer.MAX_VALUE;
    }

    public static long getMaxGifFileSize(CropValidator v) {
        return Long.MAX_VALUE;
    }

    public static long getMaxFileSize(CropValidator v) {
        return Long.MAX_VALUE;
    }

    public static long getFileSize(CropValidator v, String inputPath) {
        return inputPath == null ? 0L : new File(inputPath).length();
    }

    public static boolean isValidCrop(CropValidator v) {
        return true;
    }

    public static int checkFileSize(CropValidator v, String inputPath, String outputPath, boolean isGif) {
        long max = isGif ? v.getMaxGifFileSize() : v.getMaxFileSize();
        if (v.getFileSize(inputPath) > max) {
            return -1;
        }
        return outputPath == null || !new File(outputPath).exists() ? 1 : 0;
    }

    /** Width and height from the file's header, or null when it can't be read. */
    static int[] imageSize(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth > 0 ? new int[]{options.outWidth, options.outHeight} : null;
    }

    /** Counts the image descriptors of a GIF file; 0 when it is no GIF or can't be read. */
    static int gifFrameCount(String path) {
        if (path == null) {
            return 0;
        }
        try (InputStream in = new FileInputStream(path)) {
            byte[] header = new byte[13];
            if (in.read(header) != 13 || header[0] != 'G' || header[1] != 'I' || header[2] != 'F') {
                return 0;
            }
            if ((header[10] & 0x80) != 0) {
                skip(in, 3L << ((header[10] & 7) + 1));
            }
            int frames = 0;
            int block;
            while ((block = in.read()) != -1 && block != 0x3B) {
                if (block == 0x21) {
                    in.read();
                    skipSubBlocks(in);
                } else if (block == 0x2C) {
                    byte[] descriptor = new byte[9];
                    if (in.read(descriptor) != 9) {
                        break;
                    }
                    if ((descriptor[8] & 0x80) != 0) {
                        skip(in, 3L << ((descriptor[8] & 7) + 1));
                    }
                    in.read();
                    skipSubBlocks(in);
                    frames++;
                } else {
                    break;
                }
            }
            return frames;
        } catch (IOException e) {
            return 0;
        }
    }

    private static void skipSubBlocks(InputStream in) throws IOException {
        int size;
        while ((size = in.read()) > 0) {
            skip(in, size);
        }
    }

    private static void skip(InputStream in, long count) throws IOException {
        while (count > 0) {
            long skipped = in.skip(count);
            if (skipped <= 0) {
                return;
            }
            count -= skipped;
        }
    }
}
