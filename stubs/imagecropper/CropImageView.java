package imagecropper;

public class CropImageView {
}
