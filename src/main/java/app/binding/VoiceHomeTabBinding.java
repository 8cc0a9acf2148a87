package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

/**
 * Use the static factory methods to create new instances of this class.
 */
public final class VoiceHomeTabBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView text;

    /**
     * The only bound child is the text view, which is required.
     */
    private VoiceHomeTabBinding(@NonNull LinearLayout root, @NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates the layout without a parent.
     *
     * @param inflater The inflater used to inflate the layout.
     * @return The resulting view binding.
     */
    @NonNull
    public static VoiceHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and adds it to {@code parent} when {@code attachToParent} is true.
     *
     * @param inflater  The inflater used to inflate the layout.
     * @param parent    The optional parent to be used for the inflated view hierarchy.
     * @param attachToParent Whether the inflated hierarchy should be attached to the parent.
     */
    @NonNull
    public static VoiceHomeTabBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the inflated root is returned and bound. The parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.voice_layout_home_tab, parent, false);
        // A true attachToParent with a null parent throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Use {@link #inflate(LayoutInflater)} or {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @NonNull
    public static VoiceHomeTabBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This id is the framework's android.R.id.text1, not one from this module. A failed
            // lookup therefore reports a name in the android package.
            id = android.R.id.text1;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The layout root must be a LinearLayout, or the cast throws ClassCastException.
            return new VoiceHomeTabBinding((LinearLayout) rootView, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
