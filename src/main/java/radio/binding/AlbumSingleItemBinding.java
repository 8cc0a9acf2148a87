/*
 * Wraps a layout whose root view is itself a MusicAlbumSingleView, so the binding exposes that one
 * view both as its root and as singleView; inflate builds it from radio_item_album_single and bind
 * casts a view the caller already has.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.radio.R;
import com.solrino.radio.view.MusicAlbumSingleView;

public final class AlbumSingleItemBinding implements ViewBinding {
    @NonNull
    private final MusicAlbumSingleView rootView;

    @NonNull
    public final MusicAlbumSingleView singleView;

    /**
     * bind passes the same view for both parameters, so rootView and singleView always refer to
     * one object.
     */
    private AlbumSingleItemBinding(@NonNull MusicAlbumSingleView musicAlbumSingleView, @NonNull MusicAlbumSingleView musicAlbumSingleView2) {
        this.rootView = musicAlbumSingleView;
        this.singleView = musicAlbumSingleView2;
    }

    @NonNull
    public static AlbumSingleItemBinding bind(@NonNull View view) {
        if (view != null) {
            // No child lookup is needed here; the cast throws ClassCastException if the view is of
            // any other type.
            MusicAlbumSingleView musicAlbumSingleView = (MusicAlbumSingleView) view;
            return new AlbumSingleItemBinding(musicAlbumSingleView, musicAlbumSingleView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static AlbumSingleItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AlbumSingleItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false lets a given parent supply layout params without
        // attaching; when attachToParent is true, addView needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.radio_item_album_single, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public MusicAlbumSingleView getRoot() {
        return this.rootView;
    }
}
