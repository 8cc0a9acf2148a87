/*
 * Binds the radio_item_music_horizontal_single layout, whose root is itself a
 * MusicHorizontalSingleView, so bind performs no child lookups and stores the same object as both
 * rootView and musicView. Both inflate overloads end in bind.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.radio.R;
import com.solrino.radio.view.MusicHorizontalSingleView;

public final class MusicHorizontalSingleBinding implements ViewBinding {
    @NonNull
    private final MusicHorizontalSingleView rootView;

    @NonNull
    public final MusicHorizontalSingleView musicView;

    private MusicHorizontalSingleBinding(@NonNull MusicHorizontalSingleView rootView,
            @NonNull MusicHorizontalSingleView musicView) {
        this.rootView = rootView;
        this.musicView = musicView;
    }

    @Override
    @NonNull
    public MusicHorizontalSingleView getRoot() {
        return rootView;
    }

    @NonNull
    public static MusicHorizontalSingleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MusicHorizontalSingleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only; the inflated view is attached by hand when asked, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.radio_item_music_horizontal_single, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MusicHorizontalSingleBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Casting throws ClassCastException if the layout root is some other view type; the
        // explicit null check above throws NullPointerException first.
        MusicHorizontalSingleView rootView1 = (MusicHorizontalSingleView) rootView;
        return new MusicHorizontalSingleBinding((MusicHorizontalSingleView) rootView, rootView1);
    }
}
