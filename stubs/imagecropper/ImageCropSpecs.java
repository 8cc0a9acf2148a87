package imagecropper;

public interface ImageCropSpecs {
}
