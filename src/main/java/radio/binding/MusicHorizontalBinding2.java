/*
 * Builds or wraps a layout whose root is itself a MusicHorizontalView, exposing it both as
 * getRoot() and as musicView. No child lookups are made, so bind only checks for null and casts.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.radio.R;
import com.solrino.radio.view.MusicHorizontalView;

public final class MusicHorizontalBinding2 implements ViewBinding {
    @NonNull
    private final MusicHorizontalView root;

    /**
     * Same object as the root; bind fills both fields from one view.
     */
    @NonNull
    public final MusicHorizontalView musicView;

    private MusicHorizontalBinding2(@NonNull MusicHorizontalView root,
            @NonNull MusicHorizontalView musicView) {
        this.root = root;
        this.musicView = musicView;
    }

    @Override
    @NonNull
    public MusicHorizontalView getRoot() {
        return root;
    }

    @NonNull
    public static MusicHorizontalBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MusicHorizontalBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The flag controls attachment only through the addView below; the inflater itself never
        // attaches.
        View root = inflater.inflate(R.layout.radio_item_music_horizontal_area, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MusicHorizontalBinding2 bind(@NonNull View rootView) {
        // Despite the NonNull annotation, a null view is rejected here with a NullPointerException
        // whose message is just the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type fails here with ClassCastException; there is no missing-id
        // path.
        MusicHorizontalView musicView = (MusicHorizontalView) rootView;

        return new MusicHorizontalBinding2((MusicHorizontalView) rootView, musicView);
    }
}
