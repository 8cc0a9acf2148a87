/*
 * Binds the radio_fragment_stream_home layout, whose root is a RadioRootView, to final typed
 * fields. Both inflate overloads build the tree and call bind. bind looks up ten children by id in
 * a fixed order and throws a NullPointerException naming the first absent one. The root itself
 * fills two slots, the private rootView returned by getRoot and the public rootContainer field, so
 * both refer to one object. After construction the binding holds references only and changes no
 * state.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;
import com.solrino.radio.play.CommentTopPlayerView;
import com.solrino.radio.play.NoScrollAndDisableLastViewPager;
import com.solrino.radio.play.RadioRootView;
import com.solrino.radio.play.liveentry.LiveEntryPlayerView;
import com.solrino.radio.view.AvatarRippleView;
import com.solrino.ui.tablayout.KilaTabLayout;

public final class StreamHomeBinding implements ViewBinding {
    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final AvatarRippleView liveEntryAvatarRipple;

    @NonNull
    public final LiveEntryPlayerView liveEntryView;

    @NonNull
    public final ProgressBar lottieDownloadLoadingLeft;

    @NonNull
    public final KilaTabLayout tabLayout;

    @NonNull
    public final RelativeLayout titleBarRadio;

    @NonNull
    public final CommentTopPlayerView topPlayerView;

    @NonNull
    public final NoScrollAndDisableLastViewPager viewPager;

    /**
     * Not a looked-up child. bind sets this to the root view, so it is the same object getRoot
     * returns.
     */
    @NonNull
    public final RadioRootView rootContainer;

    /**
     * The field keeps the stub itself. A ViewStub leaves the hierarchy once it is inflated, so the
     * inflated view must come from the stub's inflate call, not from this field.
     */
    @NonNull
    public final ViewStub vsLandscapeTopArea;

    /**
     * Layout root. bind casts the given view to RadioRootView, so any other root type fails with
     * ClassCastException.
     */
    @NonNull
    private final RadioRootView rootView;

    /**
     * Parameter order differs from the field declarations: rootContainer comes second to last,
     * just before vsLandscapeTopArea. Callers must follow this signature.
     */
    private StreamHomeBinding(@NonNull RadioRootView rootView, @NonNull ImageView ivClose,
            @NonNull ImageView ivShare, @NonNull AvatarRippleView liveEntryAvatarRipple,
            @NonNull LiveEntryPlayerView liveEntryView,
            @NonNull ProgressBar lottieDownloadLoadingLeft, @NonNull KilaTabLayout tabLayout,
            @NonNull RelativeLayout titleBarRadio, @NonNull CommentTopPlayerView topPlayerView,
            @NonNull NoScrollAndDisableLastViewPager viewPager,
            @NonNull RadioRootView rootContainer, @NonNull ViewStub vsLandscapeTopArea) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivShare = ivShare;
        this.liveEntryAvatarRipple = liveEntryAvatarRipple;
        this.liveEntryView = liveEntryView;
        this.lottieDownloadLoadingLeft = lottieDownloadLoadingLeft;
        this.tabLayout = tabLayout;
        this.titleBarRadio = titleBarRadio;
        this.topPlayerView = topPlayerView;
        this.viewPager = viewPager;
        this.rootContainer = rootContainer;
        this.vsLandscapeTopArea = vsLandscapeTopArea;
    }

    @Override
    @NonNull
    public RadioRootView getRoot() {
        return rootView;
    }

    @NonNull
    public static StreamHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StreamHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only to build layout params and does not attach the view.
        // addView attaches it only when attachToParent is true, which then requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.radio_fragment_stream_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StreamHomeBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so a missing child can be reported by resource name.
        int id;
        // Each break jumps past the return to the throw, with id still holding the lookup that
        // failed. For example, if tab_layout is absent, the five lookups before it resolve and the
        // message names tab_layout.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.live_entry_avatar_ripple;
            AvatarRippleView liveEntryAvatarRipple = ViewBindings.findChildViewById(rootView, id);
            if (liveEntryAvatarRipple == null) {
                break missingId;
            }

            id = R.id.live_entry_view;
            LiveEntryPlayerView liveEntryView = ViewBindings.findChildViewById(rootView, id);
            if (liveEntryView == null) {
                break missingId;
            }

            id = R.id.lottie_download_loading_left;
            ProgressBar lottieDownloadLoadingLeft = ViewBindings.findChildViewById(rootView, id);
            if (lottieDownloadLoadingLeft == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            KilaTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.title_bar_radio;
            RelativeLayout titleBarRadio = ViewBindings.findChildViewById(rootView, id);
            if (titleBarRadio == null) {
                break missingId;
            }

            id = R.id.top_player_view;
            CommentTopPlayerView topPlayerView = ViewBindings.findChildViewById(rootView, id);
            if (topPlayerView == null) {
                break missingId;
            }

            id = R.id.view_pager;
            NoScrollAndDisableLastViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Taken from the root by cast instead of a lookup, so it cannot be missing and leaves
            // id unchanged. A root that is not a RadioRootView fails here with ClassCastException
            // before vs_landscape_top_area is looked up.
            RadioRootView rootContainer = (RadioRootView) rootView;

            id = R.id.vs_landscape_top_area;
            ViewStub vsLandscapeTopArea = ViewBindings.findChildViewById(rootView, id);
            if (vsLandscapeTopArea == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeed, so every @NonNull field receives a real
            // view.
            return new StreamHomeBinding((RadioRootView) rootView, ivClose, ivShare,
                    liveEntryAvatarRipple, liveEntryView, lottieDownloadLoadingLeft, tabLayout,
                    titleBarRadio, topPlayerView, viewPager, rootContainer, vsLandscapeTopArea);
        }
        // Resources is consulted only after a failed lookup. The name comes back in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
