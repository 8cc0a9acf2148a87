package imagecropper;

public class CropValidatorDefaults {
}
