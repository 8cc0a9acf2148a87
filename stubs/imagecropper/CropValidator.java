// Stand-in for the image cropper's validator interface (outside library, not served): the checks a
// host screen runs on a cropped file. CropValidatorDefaults holds the default bodies.
package imagecropper;

public interface CropValidator {

    boolean checkWidthHeight(String inputPath, String outputPath);

    int getLimitWidth();

    int getLimitHeight();

    long getMaxPixels();

    boolean checkFrameCount(String inputPath, String outputPath);

    int getGifLimitWidth();

    int getGifLimitHeight();

    boolean checkPixels(String inputPath, String outputPath, boolean isGif);

    boolean checkGifWidthHeight(String inputPath, String outputPath);

    int getMaxFrameCount();

    long getMaxGifFileSize();

    long getMaxFileSize();

    long getFileSize(String inputPath);

    boolean isValidCrop();

    /** 0: within the size limit; 1: the origin can't be read, keep the cropped file; -1: over the limit. */
    int checkFileSize(String inputPath, String outputPath, boolean isGif);
}
