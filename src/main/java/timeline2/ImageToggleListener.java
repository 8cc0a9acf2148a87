/*
 * Sets liked, collected or followed state on a given ImageView from a checked flag.
 */
package timeline2;

import android.widget.ImageView;

public interface ImageToggleListener {

    void setLiked(ImageView image, boolean checked);

    void setCollected(ImageView image, boolean checked);

    void setFollowed(ImageView image, boolean checked);

}
