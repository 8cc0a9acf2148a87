/*
 * Holds typed references to the three child views of the pet catalog screen layout: a title bar, a
 * recycler view for the content and a stub reserved for an empty state. The inflate overloads
 * create the layout and pass its root to bind. Bind looks up each child and builds the holder only
 * when all three exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.room.R;

/**
 * A view binding class for the layout "live_layout_pet_catalog".
 */
public final class PetCatalogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the ViewStub itself; inflating the stub replaces it in the hierarchy, so the inflated
     * empty-state view is reached through what the stub's inflate returns, not through this field.
     */
    @NonNull
    public final ViewStub emptyView;

    @NonNull
    public final UxinRecyclerView rvContent;

    @NonNull
    public final TitleBar titleBar;

    private PetCatalogBinding(@NonNull ConstraintLayout rootView, @NonNull ViewStub emptyView,
            @NonNull UxinRecyclerView rvContent, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.rvContent = rvContent;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root carries no layout parameters from the XML until a container
     * adds it.
     */
    @NonNull
    public static PetCatalogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PetCatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout parameters here; a true attachToParent then adds the
        // root and needs a non-null parent.
        View root = inflater.inflate(R.layout.live_layout_pet_catalog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PetCatalogBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view, so the error can name the missing one.
        int id;
        missingId: {
            // The stub is found only while it is still uninflated; once inflated it leaves the
            // hierarchy, so calling bind after that fails on this id.
            id = R.id.empty_view;
            ViewStub emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.rv_content;
            UxinRecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new PetCatalogBinding((ConstraintLayout) rootView, emptyView, rvContent, titleBar);
        }
        // id still holds whichever of the three lookups returned null, so the message names that
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
