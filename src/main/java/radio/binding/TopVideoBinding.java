/*
 * Binds the top video view layout's background image, image, video view and title. inflate pours
 * the layout's content into the supplied parent and binds against that parent, so the binding's
 * root is the caller's own view group. bind resolves the four ids in order and throws naming the
 * first one missing.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.yocamediaplayer.videocontroller.SimpleActiveVideoView;
import com.solrino.radio.R;

public final class TopVideoBinding implements ViewBinding {
    /**
     * Whatever view bind received; after inflate it is the caller's parent, not a view created
     * from the layout.
     */
    @NonNull
    private final View root;

    @NonNull
    public final ShapeableImageView bgTopView;

    @NonNull
    public final AppCompatImageView ivTopImg;

    @NonNull
    public final SimpleActiveVideoView ivTopVideo;

    @NonNull
    public final AppCompatTextView tvTopTitle;

    private TopVideoBinding(@NonNull View root, @NonNull ShapeableImageView bgTopView,
            @NonNull AppCompatImageView ivTopImg, @NonNull SimpleActiveVideoView ivTopVideo,
            @NonNull AppCompatTextView tvTopTitle) {
        this.root = root;
        this.bgTopView = bgTopView;
        this.ivTopImg = ivTopImg;
        this.ivTopVideo = ivTopVideo;
        this.tvTopTitle = tvTopTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static TopVideoBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Required because the inflated content is added into parent and parent becomes the root
        // passed to bind.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to a non-null parent, so the returned view is not
        // needed.
        inflater.inflate(R.layout.radio_view_top_video, parent);
        return bind(parent);
    }

    @NonNull
    public static TopVideoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Example: if bg_top_view and iv_top_img resolve but iv_top_video does not, id is
        // R.id.iv_top_video and tv_top_title is never searched.
        missingId: {
            id = R.id.bg_top_view;
            ShapeableImageView bgTopView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (bgTopView == null) {
                break missingId;
            }

            id = R.id.iv_top_img;
            AppCompatImageView ivTopImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTopImg == null) {
                break missingId;
            }

            id = R.id.iv_top_video;
            // The view under this id must be a SimpleActiveVideoView or the cast throws
            // ClassCastException.
            SimpleActiveVideoView ivTopVideo = (SimpleActiveVideoView) ViewBindings.findChildViewById(rootView, id);
            if (ivTopVideo == null) {
                break missingId;
            }

            id = R.id.tv_top_title;
            AppCompatTextView tvTopTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTopTitle == null) {
                break missingId;
            }

            // Unlike bindings that cast their root, rootView is stored as a plain View, so any
            // view type is accepted.
            return new TopVideoBinding(rootView, bgTopView, ivTopImg, ivTopVideo, tvTopTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
