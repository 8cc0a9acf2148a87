package imagecropper;

public class ImageCropSpecsDefaults {
}
