/*
 * Binds a layout that is inflated directly into a parent supplied by the caller rather than into a
 * root of its own. inflate adds the layout's content to that parent. bind then treats the parent
 * as the root and finds nine views by id: two barriers, a group, a layer, an image, a line, a
 * recycler view, a title and a list container. There is no parent-less inflate overload, because
 * the parent is required. The first id not found ends the lookups in a NullPointerException.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.person.R;

/**
 * ViewBinding for {@link R.layout#layout_person_anchor_center_list}
 */
public final class PersonAnchorCenterListBinding implements ViewBinding {
    /**
     * Plain View because the root is the caller's parent, whose type this layout does not fix;
     * bind makes no cast on it.
     */
    @NonNull
    private final View root;

    @NonNull
    public final Barrier anchorBarrier;

    @NonNull
    public final Barrier bottomBarrier;

    @NonNull
    public final Group anchorGroup;

    @NonNull
    public final ImageFilterView anchorImage;

    @NonNull
    public final Layer anchorLayer;

    @NonNull
    public final View anchorLine;

    @NonNull
    public final UxinRecyclerView subRecyclerView;

    @NonNull
    public final AppCompatTextView anchorTitle;

    @NonNull
    public final View listContainer;

    private PersonAnchorCenterListBinding(@NonNull View root, @NonNull Barrier anchorBarrier,
            @NonNull Barrier bottomBarrier, @NonNull Group anchorGroup,
            @NonNull ImageFilterView anchorImage, @NonNull Layer anchorLayer,
            @NonNull View anchorLine, @NonNull UxinRecyclerView subRecyclerView,
            @NonNull AppCompatTextView anchorTitle, @NonNull View listContainer) {
        this.root = root;
        this.anchorBarrier = anchorBarrier;
        this.bottomBarrier = bottomBarrier;
        this.anchorGroup = anchorGroup;
        this.anchorImage = anchorImage;
        this.anchorLayer = anchorLayer;
        this.anchorLine = anchorLine;
        this.subRecyclerView = subRecyclerView;
        this.anchorTitle = anchorTitle;
        this.listContainer = listContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * The parent is required because the layout's views go directly into it; the same parent later
     * becomes the binding's root.
     */
    @NonNull
    public static PersonAnchorCenterListBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is only an annotation, so a null parent is checked explicitly and rejected with
        // the message "parent" before any inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, LayoutInflater.inflate adds the inflated
        // content to parent. Its return value is ignored because the binding is built from parent
        // itself.
        inflater.inflate(R.layout.layout_person_anchor_center_list, parent);
        // bind then searches under parent, so the ids must resolve among parent's descendants once
        // the inflate above has run.
        return bind(parent);
    }

    @NonNull
    public static PersonAnchorCenterListBinding bind(@NonNull View root) {
        // Each lookup stores its id so the missing view can be named in the exception.
        int id;
        // Lookups follow field order. Example: if barrier_bottom and line_anchor are both absent,
        // the block exits at barrier_bottom and only that id is named.
        missingId: {
            id = R.id.barrier_anchor_main;
            Barrier anchorBarrier = ViewBindings.findChildViewById(root, id);
            if (anchorBarrier == null) {
                break missingId;
            }

            id = R.id.barrier_bottom;
            Barrier bottomBarrier = ViewBindings.findChildViewById(root, id);
            if (bottomBarrier == null) {
                break missingId;
            }

            id = R.id.group_anchor_main;
            // Group, Barrier and Layer are ConstraintLayout helpers that are views themselves, so
            // they are found by id like the others.
            Group anchorGroup = ViewBindings.findChildViewById(root, id);
            if (anchorGroup == null) {
                break missingId;
            }

            id = R.id.iv_anchor_main;
            ImageFilterView anchorImage = ViewBindings.findChildViewById(root, id);
            if (anchorImage == null) {
                break missingId;
            }

            id = R.id.layer_anchor_main;
            Layer anchorLayer = ViewBindings.findChildViewById(root, id);
            if (anchorLayer == null) {
                break missingId;
            }

            id = R.id.line_anchor;
            View anchorLine = ViewBindings.findChildViewById(root, id);
            if (anchorLine == null) {
                break missingId;
            }

            id = R.id.sub_recyclerView;
            // The result is cast to the project's UxinRecyclerView at assignment, so the view
            // under sub_recyclerView must be of that class.
            UxinRecyclerView subRecyclerView = ViewBindings.findChildViewById(root, id);
            if (subRecyclerView == null) {
                break missingId;
            }

            id = R.id.tv_anchor_main;
            AppCompatTextView anchorTitle = ViewBindings.findChildViewById(root, id);
            if (anchorTitle == null) {
                break missingId;
            }

            id = R.id.view_list_anchor_container;
            View listContainer = ViewBindings.findChildViewById(root, id);
            if (listContainer == null) {
                break missingId;
            }

            // Unlike the other bindings, the root is passed without a cast, so any View accepted
            // by bind becomes the root.
            return new PersonAnchorCenterListBinding(root, anchorBarrier, bottomBarrier, anchorGroup,
                    anchorImage, anchorLayer, anchorLine, subRecyclerView, anchorTitle, listContainer);
        }
        // Reached only through break; getResourceName turns the failing id into its
        // package:type/entry name for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
