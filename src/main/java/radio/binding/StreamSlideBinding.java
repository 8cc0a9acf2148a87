/*
 * Builds or wraps the stream slide screen, a FrameLayout root holding two content frames and a
 * slide-details layout. inflate builds the tree from one layout and passes it to bind. bind
 * resolves the three children by id in order and throws naming the first one missing. The root is
 * exposed only through getRoot().
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;
import com.solrino.radio.view.slide.RadioSlideDetailsLayout;

public final class StreamSlideBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final FrameLayout contentFirst;

    @NonNull
    public final FrameLayout contentSecond;

    /**
     * Resolved from the sv_switch id, not from an id matching the field name, so renaming that
     * layout id means changing the lookup in bind.
     */
    @NonNull
    public final RadioSlideDetailsLayout slideDetails;

    private StreamSlideBinding(@NonNull FrameLayout root, @NonNull FrameLayout contentFirst,
            @NonNull FrameLayout contentSecond, @NonNull RadioSlideDetailsLayout slideDetails) {
        this.root = root;
        this.contentFirst = contentFirst;
        this.contentSecond = contentSecond;
        this.slideDetails = slideDetails;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static StreamSlideBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns an unattached root with no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StreamSlideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only informs layout params; attachment is left to the addView below.
        View root = inflater.inflate(R.layout.radio_fragment_stream_slide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StreamSlideBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id still set for the error message.
        int id;
        missingId: {
            id = R.id.fl_content_first;
            // Order only matters for the error: with both frames missing, fl_content_first is the
            // one reported.
            FrameLayout contentFirst = ViewBindings.findChildViewById(rootView, id);
            if (contentFirst == null) {
                break missingId;
            }

            id = R.id.fl_content_second;
            FrameLayout contentSecond = ViewBindings.findChildViewById(rootView, id);
            if (contentSecond == null) {
                break missingId;
            }

            id = R.id.sv_switch;
            // Searched under the root like the frames; findChildViewById does not match the root
            // itself, so this must be a descendant.
            RadioSlideDetailsLayout slideDetails = ViewBindings.findChildViewById(rootView, id);
            if (slideDetails == null) {
                break missingId;
            }

            // The root cast runs only after all three are found; a root that is not a FrameLayout
            // throws ClassCastException here.
            return new StreamSlideBinding((FrameLayout) rootView, contentFirst, contentSecond,
                    slideDetails);
        }
        // id holds the failing lookup, for example R.id.sv_switch when the slide layout is absent,
        // and is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
