/*
 * Binds a horizontal item layout whose ConstraintLayout root holds a DiscoverBigVoiceCardView and
 * a background image. inflate creates the tree and passes it to bind. bind looks up the card first
 * and the image second, and throws, naming the first id not found, if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;
import com.solrino.collect.voice.ui.discover.view.DiscoverBigVoiceCardView;

public final class DiscoverBigVoiceHorizontalSingleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DiscoverBigVoiceCardView bigVoiceCard;

    @NonNull
    public final ShapeableImageView bgImage;

    private DiscoverBigVoiceHorizontalSingleBinding(@NonNull ConstraintLayout rootView,
            @NonNull DiscoverBigVoiceCardView bigVoiceCard, @NonNull ShapeableImageView bgImage) {
        this.rootView = rootView;
        this.bigVoiceCard = bigVoiceCard;
        this.bgImage = bgImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DiscoverBigVoiceHorizontalSingleBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the view is neither attached nor given parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiscoverBigVoiceHorizontalSingleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false in the inflater call, and addView attaches only when asked. Passing
        // attachToParent as true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.voice_item_discover_big_voice_horizontal_single, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DiscoverBigVoiceHorizontalSingleBinding bind(@NonNull View rootView) {
        // id is set before each lookup so a missing view can be reported by its resource name.
        int id;
        // Breaking out of this block bypasses the return, leaving id set to the lookup that
        // failed. For example, id is item_view when the card is absent, even if iv_bg is missing
        // too.
        missingId: {
            id = R.id.item_view;
            DiscoverBigVoiceCardView bigVoiceCard = ViewBindings.findChildViewById(rootView, id);
            if (bigVoiceCard == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ShapeableImageView bgImage = ViewBindings.findChildViewById(rootView, id);
            if (bgImage == null) {
                break missingId;
            }

            // Casting to ConstraintLayout throws ClassCastException when the root is another view
            // type.
            return new DiscoverBigVoiceHorizontalSingleBinding((ConstraintLayout) rootView, bigVoiceCard, bgImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
