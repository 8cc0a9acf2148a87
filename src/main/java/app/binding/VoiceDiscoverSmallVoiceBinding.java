/*
 * Binds a small voice card that is inflated into a required parent, with cover and mark images,
 * more and play icons, and info, plays, singer and title texts. inflate merges the layout into
 * parent and binds against parent, making parent the root. bind looks up eight children beneath it
 * in a fixed order and throws naming the first ID that is missing. No type is checked for the
 * root, so any View can be bound as long as the children exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;

public final class VoiceDiscoverSmallVoiceBinding implements ViewBinding {
    /**
     * Holds the parent from inflate, or whatever view was passed to bind directly.
     */
    @NonNull
    private final View root;

    @NonNull
    public final ShapeableImageView coverImage;

    @NonNull
    public final ShapeableImageView markImage;

    @NonNull
    public final ImageView moreImage;

    @NonNull
    public final ImageView playImage;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView playsText;

    @NonNull
    public final TextView singerText;

    @NonNull
    public final TextView titleText;

    private VoiceDiscoverSmallVoiceBinding(@NonNull View root,
            @NonNull ShapeableImageView coverImage, @NonNull ShapeableImageView markImage,
            @NonNull ImageView moreImage, @NonNull ImageView playImage,
            @NonNull TextView infoText, @NonNull TextView playsText, @NonNull TextView singerText,
            @NonNull TextView titleText) {
        this.root = root;
        this.coverImage = coverImage;
        this.markImage = markImage;
        this.moreImage = moreImage;
        this.playImage = playImage;
        this.infoText = infoText;
        this.playsText = playsText;
        this.singerText = singerText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static VoiceDiscoverSmallVoiceBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent this overload adds the inflated content to it and returns parent,
        // so the return value is ignored and parent is bound instead.
        inflater.inflate(R.layout.voice_view_discover_small_voice, parent);
        return bind(parent);
    }

    @NonNull
    public static VoiceDiscoverSmallVoiceBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing child view.
        int id;
        missingId: {
            // Stored unchanged as the root; no cast is applied because the root is kept as a plain
            // View.
            View viewParent = rootView;

            id = R.id.iv_cover;
            ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.iv_mark;
            ShapeableImageView markImage = ViewBindings.findChildViewById(rootView, id);
            if (markImage == null) {
                break missingId;
            }

            // If the first two images were found but iv_more is absent, the error names iv_more
            // and the play, info, plays, singer and title lookups are skipped.
            id = R.id.iv_more;
            ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
            if (moreImage == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView playImage = ViewBindings.findChildViewById(rootView, id);
            if (playImage == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.tv_plays;
            TextView playsText = ViewBindings.findChildViewById(rootView, id);
            if (playsText == null) {
                break missingId;
            }

            id = R.id.tv_singer;
            TextView singerText = ViewBindings.findChildViewById(rootView, id);
            if (singerText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new VoiceDiscoverSmallVoiceBinding(viewParent, coverImage, markImage, moreImage, playImage, infoText, playsText, singerText, titleText);
        }
        // id holds the failing ID at this point because each lookup sets it first; getResourceName
        // converts it to a "package:type/entry" string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
