/*
 * Binds three MusicVerticalSingleView children of the radio_view_music_vertical_column layout.
 * This layout is inflated straight into a caller's parent, and the parent itself becomes the
 * binding's root. For that reason there is no overload without a parent and no attach flag.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;
import com.solrino.radio.view.MusicVerticalSingleView;

public final class MusicVerticalColumnBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final MusicVerticalSingleView musicView1;

    @NonNull
    public final MusicVerticalSingleView musicView2;

    @NonNull
    public final MusicVerticalSingleView musicView3;

    private MusicVerticalColumnBinding(@NonNull View rootView, @NonNull MusicVerticalSingleView musicView1,
            @NonNull MusicVerticalSingleView musicView2, @NonNull MusicVerticalSingleView musicView3) {
        this.rootView = rootView;
        this.musicView1 = musicView1;
        this.musicView2 = musicView2;
        this.musicView3 = musicView3;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MusicVerticalColumnBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The explicit check makes a null parent fail here with the message "parent", rather than
        // somewhere inside the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's views to parent. bind then runs on parent
        // and finds the three views among its children.
        inflater.inflate(R.layout.radio_view_music_vertical_column, parent);
        return bind(parent);
    }

    @NonNull
    public static MusicVerticalColumnBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each lookup stores its own ID first, so the exception names the first of the three
            // views that is missing; for example, a missing music_single_view2 stops before view3
            // is searched.
            id = R.id.music_single_view1;
            MusicVerticalSingleView musicView1 = ViewBindings.findChildViewById(rootView, id);
            if (musicView1 == null) {
                break missingId;
            }

            id = R.id.music_single_view2;
            MusicVerticalSingleView musicView2 = ViewBindings.findChildViewById(rootView, id);
            if (musicView2 == null) {
                break missingId;
            }

            id = R.id.music_single_view3;
            MusicVerticalSingleView musicView3 = ViewBindings.findChildViewById(rootView, id);
            if (musicView3 == null) {
                break missingId;
            }

            // rootView is kept as a plain View, so no cast is needed and any parent type is
            // accepted as the root.
            return new MusicVerticalColumnBinding(rootView, musicView1, musicView2, musicView3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
