// Stand-in for the image cropper's crop-specs interface (outside library, not served): the limits a
// host screen sets for a crop. ImageCropSpecsDefaults holds the default bodies.
package imagecropper;

public interface ImageCropSpecs {

    boolean isValidCropGifFrame(String cropFilePath, String oldFilePath);

    boolean isValidCropFilePx(String cropFilePath, String oldFilePath, boolean isGif);

    long getMaxGifDataSize();

    boolean isValidCropGifWidthHeight(String cropFilePath, String oldFilePath);

    int getGifMinHeight();

    int getCropMaxWidth();

    int getGifMinWidth();

    int getCropMaxHeight();

    long getMaxImageDataSize();

    boolean isValidCrop();

    int checkCropFile(String cropFilePath, String oldFilePath, boolean isGif);

    int getMaxGifFrames();

    boolean isValidCropWidthHeight(String cropFilePath, String oldFilePath);

    long getCropMaxPx();
}
