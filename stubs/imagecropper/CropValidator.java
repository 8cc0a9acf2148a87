package imagecropper;

public interface CropValidator {
}
