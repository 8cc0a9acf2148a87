/*
 * Binds a merge-style search card layout made of an episode background frame, a label image and an
 * episode text. inflate adds the layout's children to the caller's parent. bind then finds the
 * three views beneath that parent and throws if one is missing. The parent becomes the binding's
 * root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;

/**
 * Use the static factory methods to create new instances of this class.
 */
public final class PlayletSetCardBinding implements ViewBinding {
    /**
     * Holds whatever view bind received; when the binding is built through inflate, this is the
     * caller's parent group.
     */
    @NonNull
    private final View root;

    @NonNull
    public final FrameLayout episodeBg;

    @NonNull
    public final ShapeableImageView labelImage;

    @NonNull
    public final AppCompatTextView episodeText;

    private PlayletSetCardBinding(@NonNull View root, @NonNull FrameLayout episodeBg,
                                  @NonNull ShapeableImageView labelImage,
                                  @NonNull AppCompatTextView episodeText) {
        this.root = root;
        this.episodeBg = episodeBg;
        this.labelImage = labelImage;
        this.episodeText = episodeText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Inflates the merge layout into {@code parent} and binds its views.
     *
     * @param inflater The inflater used to inflate the layout.
     * @param parent The parent that the inflated views are added to
     * @return The resulting view binding.
     */
    @NonNull
    public static PlayletSetCardBinding inflate(@NonNull LayoutInflater inflater,
                                                @NonNull ViewGroup parent) {
        // The annotation is not enforced at run time, so this check throws before inflation and
        // nothing is ever added to a null target.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_search_playlet_set_card, parent);
        return bind(parent);
    }

    /**
     * Use {@link #inflate(LayoutInflater, ViewGroup)}
     */
    @NonNull
    public static PlayletSetCardBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order bg_episode, iv_label, tv_episode, and a break leaves id at the
        // first missing one. For example, with only tv_episode absent, the first two succeed and
        // the message names tv_episode.
        missingId: {
            id = R.id.bg_episode;
            FrameLayout episodeBg = ViewBindings.findChildViewById(rootView, id);
            if (episodeBg == null) {
                break missingId;
            }

            id = R.id.iv_label;
            ShapeableImageView labelImage = ViewBindings.findChildViewById(rootView, id);
            if (labelImage == null) {
                break missingId;
            }

            id = R.id.tv_episode;
            AppCompatTextView episodeText = ViewBindings.findChildViewById(rootView, id);
            if (episodeText == null) {
                break missingId;
            }

            // rootView is passed without a cast, so any View subtype is accepted as the root here.
            return new PlayletSetCardBinding(rootView, episodeBg, labelImage, episodeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
