/*
 * Binds the radio_fragment_voices_collect layout, whose root is a SwipeToLoadLayout containing a
 * refresh header, a UxinRecyclerView target and a load-more footer. inflate builds the tree, bind
 * resolves the three children by id, and the root is stored twice, as private rootView and public
 * swipeToLoadLayout. Header and footer are typed only as View.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.radio.R;

public final class VoicesCollectBinding implements ViewBinding {
    @NonNull
    private final SwipeToLoadLayout rootView;

    @NonNull
    public final View swipeLoadMoreFooter;

    @NonNull
    public final View swipeRefreshHeader;

    @NonNull
    public final UxinRecyclerView swipeTarget;

    @NonNull
    public final SwipeToLoadLayout swipeToLoadLayout;

    private VoicesCollectBinding(@NonNull SwipeToLoadLayout rootView,
            @NonNull View swipeLoadMoreFooter, @NonNull View swipeRefreshHeader,
            @NonNull UxinRecyclerView swipeTarget,
            @NonNull SwipeToLoadLayout swipeToLoadLayout) {
        this.rootView = rootView;
        this.swipeLoadMoreFooter = swipeLoadMoreFooter;
        this.swipeRefreshHeader = swipeRefreshHeader;
        this.swipeTarget = swipeTarget;
        this.swipeToLoadLayout = swipeToLoadLayout;
    }

    @Override
    @NonNull
    public SwipeToLoadLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VoicesCollectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoicesCollectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent gives layout params only; attachToParent true adds the view by hand and requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.radio_fragment_voices_collect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoicesCollectBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it naming the first missing child,
        // checked in the order footer, header, target.
        missingId: {
            View swipeLoadMoreFooter = ViewBindings.findChildViewById(rootView, id = R.id.swipe_load_more_footer);
            if (swipeLoadMoreFooter == null) {
                break missingId;
            }

            View swipeRefreshHeader = ViewBindings.findChildViewById(rootView, id = R.id.swipe_refresh_header);
            if (swipeRefreshHeader == null) {
                break missingId;
            }

            UxinRecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id = R.id.swipe_target);
            if (swipeTarget == null) {
                break missingId;
            }

            // No lookup: the root itself is the layout, and a root of another type throws
            // ClassCastException.
            SwipeToLoadLayout swipeToLoadLayout = (SwipeToLoadLayout) rootView;

            // The same SwipeToLoadLayout fills both the first and last constructor arguments.
            return new VoicesCollectBinding((SwipeToLoadLayout) rootView, swipeLoadMoreFooter, swipeRefreshHeader, swipeTarget, swipeToLoadLayout);
        }
        // Reached only by a break; the message carries the resource name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
