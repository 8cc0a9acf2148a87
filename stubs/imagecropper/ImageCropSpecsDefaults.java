// Stand-in for the image cropper's default crop-spec bodies (outside library, not served).
package imagecropper;

import java.io.File;

public final class ImageCropSpecsDefaults {

    private static final long MAX_IMAGE_DATA_SIZE = 10L * 1024 * 1024;
    private static final long MAX_GIF_DATA_SIZE = 5L * 1024 * 1024;

    private ImageCropSpecsDefaults() {
    }

    public static long getMaxImageDataSize(ImageCropSpecs specs) {
        return MAX_IMAGE_DATA_SIZE;
    }

    public static long getMaxGifDataSize(ImageCropSpecs specs) {
        return MAX_GIF_DATA_SIZE;
    }

    /**
     * Runs the specs' checks on the cropped file: 0 when all pass, else the bits of the failed ones
     * (1 GIF size, 0x10 GIF frames, 0x100 GIF data size, 0x1000 pixels, 0x10000 size, 0x100000 data size).
     */
    public static int checkCropFile(ImageCropSpecs specs, String cropFilePath, String oldFilePath, boolean isGif) {
        int result = 0;
        long dataSize = cropFilePath == null ? 0L : new File(cropFilePath).length();
        if (isGif) {
            if (!specs.isValidCropGifWidthHeight(cropFilePath, oldFilePath)) {
                result |= 1;
            }
            if (!specs.isValidCropGifFrame(cropFilePath, oldFilePath)) {
                result |= 0x10;
            }
            if (dataSize > specs.getMaxGifDataSize()) {
                result |= 0x100;
            }
        } else {
            if (!specs.isValidCropWidthHeight(cropFilePath, oldFilePath)) {
                result |= 0x10000;
            }
            if (dataSize > specs.getMaxImageDataSize()) {
                result |= 0x100000;
            }
        }
        if (!specs.isValidCropFilePx(cropFilePath, oldFilePath, isGif)) {
            result |= 0x1000;
        }
        return result;
    }
}
