/*
 * Binds the voice_fragment_discover layout: a ConstraintLayout root with a FrameLayout, a
 * SwipeToLoadLayout whose header, target list and footer are bound, and a ViewStub. inflate and
 * inflateAttached inflate detached, optionally add to a parent, then call bind. bind looks the
 * children up in a fixed order, hands the refresh header view to
 * VoiceNothingRefreshHeaderBinding.bind for a nested binding, and throws naming the first missing
 * id. The root is cast only once every child is found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.collect.R;

public final class VoiceFragmentDiscoverBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the stub as found at bind time; the stub must still be in the tree when bind runs, or
     * its lookup throws.
     */
    @NonNull
    public final ViewStub emptyStub;

    @NonNull
    public final FrameLayout skeletonContainer;

    @NonNull
    public final View loadMoreFooter;

    /**
     * A nested binding rather than a view, built from the view found under swipe_refresh_header.
     */
    @NonNull
    public final VoiceNothingRefreshHeaderBinding refreshHeader;

    @NonNull
    public final UxinRecyclerView swipeTarget;

    @NonNull
    public final SwipeToLoadLayout swipeToLoadLayout;

    private VoiceFragmentDiscoverBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout skeletonContainer, @NonNull View loadMoreFooter,
            @NonNull VoiceNothingRefreshHeaderBinding refreshHeader,
            @NonNull UxinRecyclerView swipeTarget, @NonNull SwipeToLoadLayout swipeToLoadLayout,
            @NonNull ViewStub emptyStub) {
        this.rootView = rootView;
        this.skeletonContainer = skeletonContainer;
        this.loadMoreFooter = loadMoreFooter;
        this.refreshHeader = refreshHeader;
        this.swipeTarget = swipeTarget;
        this.swipeToLoadLayout = swipeToLoadLayout;
        this.emptyStub = emptyStub;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VoiceFragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static VoiceFragmentDiscoverBinding inflateAttached(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false: the inflated root is returned and bound, and the parent only lends
        // layout parameters.
        View root = inflater.inflate(R.layout.voice_fragment_discover, parent, false);
        // A true flag with a null parent makes addView throw.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoiceFragmentDiscoverBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search so a break names the view that failed; for example, a
        // missing swipe_target reports swipe_target after the header has already been bound.
        missingId:
        {
            id = R.id.discover_skeleton;
            FrameLayout skeletonContainer = ViewBindings.findChildViewById(rootView, id);
            if (skeletonContainer == null) {
                break missingId;
            }

            id = R.id.swipe_load_more_footer;
            View loadMoreFooter = ViewBindings.findChildViewById(rootView, id);
            if (loadMoreFooter == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_header;
            // Found as a plain View because it is only passed on to the nested binding below.
            View refreshHeader = ViewBindings.findChildViewById(rootView, id);
            if (refreshHeader == null) {
                break missingId;
            }
            // Any exception from the nested bind propagates directly, skipping the remaining
            // lookups and the missing-id message below.
            VoiceNothingRefreshHeaderBinding refreshHeader1 = VoiceNothingRefreshHeaderBinding.bind(refreshHeader);

            id = R.id.swipe_target;
            UxinRecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
            if (swipeTarget == null) {
                break missingId;
            }

            id = R.id.swipe_to_load_layout;
            SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeToLoadLayout == null) {
                break missingId;
            }

            id = R.id.view_stub_empty;
            ViewStub emptyStub = ViewBindings.findChildViewById(rootView, id);
            if (emptyStub == null) {
                break missingId;
            }

            // The constructor receives the nested header binding, not the raw header view; the
            // root cast happens only here, after every lookup.
            return new VoiceFragmentDiscoverBinding((ConstraintLayout) rootView, skeletonContainer,
                    loadMoreFooter, refreshHeader1, swipeTarget, swipeToLoadLayout, emptyStub);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
