package imagecropper;

public class CropImage {
}
