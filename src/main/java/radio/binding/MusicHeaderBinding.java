/*
 * Gives typed access to the radio_layout_music_header layout: a BannerView, a
 * MusicLiveHorizontalView and the ViewStub emptyViewStub. inflate creates the layout and forwards
 * the root to bind. bind finds the three children, casts the root to ConstraintLayout and then
 * builds the object.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;
import com.solrino.radio.view.MusicLiveHorizontalView;
import com.solrino.ui.banner.BannerView;

/**
 * View binding for {@code radio_layout_music_header.xml}.
 */
public final class MusicHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final BannerView bannerView;

    /**
     * Holds the stub itself. Once ViewStub.inflate runs, the stub removes itself from the
     * hierarchy, and this field still points to the detached stub, not to the view that replaced
     * it.
     */
    @NonNull
    public final ViewStub emptyViewStub;

    @NonNull
    public final MusicLiveHorizontalView musicLiveView;

    private MusicHeaderBinding(@NonNull ConstraintLayout root, @NonNull BannerView bannerView,
            @NonNull ViewStub emptyViewStub, @NonNull MusicLiveHorizontalView musicLiveView) {
        this.root = root;
        this.bannerView = bannerView;
        this.emptyViewStub = emptyViewStub;
        this.musicLiveView = musicLiveView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * A ViewStub leaves the hierarchy when inflated. Calling bind again on this root after the
     * stub was used therefore no longer finds a ViewStub under empty_view_stub, and bind fails.
     */
    @NonNull
    public static MusicHeaderBinding bind(@NonNull View rootView) {
        int id;
        // a missing required child view throws NullPointerException
        missingId:
        {
            id = R.id.banner_view;
            BannerView bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.empty_view_stub;
            ViewStub emptyViewStub = ViewBindings.findChildViewById(rootView, id);
            if (emptyViewStub == null) {
                break missingId;
            }

            id = R.id.music_live_view;
            MusicLiveHorizontalView musicLiveView = ViewBindings.findChildViewById(rootView, id);
            if (musicLiveView == null) {
                break missingId;
            }

            return new MusicHeaderBinding((ConstraintLayout) rootView, bannerView, emptyViewStub, musicLiveView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MusicHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Parent is used only for layout params during inflation. The root is added by addView when
     * attachToParent is true, which needs parent to be non-null.
     */
    @NonNull
    public static MusicHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.radio_layout_music_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
