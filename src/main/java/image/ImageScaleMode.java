package image;

import com.solrino.base.R;

/**
 * Placeholder drawables handed to ImageLoadOptions (setPlaceholderAndErrorDrawable / setPlaceholder /
 * placeHolderAndError, as the callers pass R.drawable ids there) while an image loads.
 */
public final class ImageScaleMode {

    /** Plain placeholder for covers and pictures. */
    public static final int DEFAULT = R.drawable.base_bg_placeholder_50_50;

    /** Placeholder for rectangular (wider than high) covers. */
    public static final int RECTANGLE = R.drawable.base_bg_placeholder_50_50;

    /** Placeholder for covers drawn at a width-to-height ratio. */
    public static final int W_TO_H = R.drawable.base_bg_placeholder_50_50;

    /** Placeholder for user avatars. */
    public static final int AVATAR = R.drawable.pic_me_avatar;

    public static final int defaultAvatar = AVATAR;

    /** Placeholder for avatars cropped into a shape. */
    public static final int MODE_CROP = AVATAR;

    private ImageScaleMode() {
    }
}
