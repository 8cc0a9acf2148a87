/*
 * Binds a layout whose only required child is a recycler view, and it can only inflate into an
 * existing parent. inflate adds the layout's views to that parent and then binds the parent
 * itself, so getRoot() returns the caller's own container.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * LayoutPersonBottomMenuContainerBinding
 */
public final class LayoutPersonBottomMenuContainerBinding implements ViewBinding {

    /**
     * The parent given to inflate, or the view given to bind, rather than a view created by this
     * layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final UxinRecyclerView rv;

    private LayoutPersonBottomMenuContainerBinding(
        @NonNull View rootView,
        @NonNull UxinRecyclerView rv
    ) {
        this.rootView = rootView;
        this.rv = rv;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPersonBottomMenuContainerBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at runtime, so this check fails early with a
        // clear message.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, the inflater adds the inflated views to parent
        // immediately.
        inflater.inflate(R.layout.layout_person_bottom_menu_container, parent);
        // Binds the parent, so rv is searched among the parent's children and their descendants.
        return bind(parent);
    }

    @NonNull
    public static LayoutPersonBottomMenuContainerBinding bind(@NonNull View rootView) {
        int id = R.id.rv;
        UxinRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
        if (rv == null) {
            // Only one view is required, so the missing id is always rv.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new LayoutPersonBottomMenuContainerBinding(rootView, rv);
    }
}
