/*
 * Binds the fragment_search_publish_history layout, whose root is a ConstraintLayout, to a
 * FoldFlowLayout, a constraint Group, an image view and a text view. The root is exposed both
 * through getRoot and through the public field root, which hold the same object. inflate creates a
 * new root and passes it to bind. bind checks four ids in order and throws a NullPointerException
 * naming the first one without a view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.collect.search.other.FoldFlowLayout;

public final class SearchPublishHistoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView, taken from the cast at the start of bind rather than
     * found by id.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FoldFlowLayout flHistorySearchTag;

    /**
     * The Group is looked up by id like any other child, so a layout without it fails bind the
     * same way a missing visible view would.
     */
    @NonNull
    public final Group groupHistoryView;

    @NonNull
    public final AppCompatImageView ivHistorySearchDelete;

    @NonNull
    public final AppCompatTextView tvHistorySearch;

    private SearchPublishHistoryBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout root,
            @NonNull FoldFlowLayout flHistorySearchTag,
            @NonNull Group groupHistoryView,
            @NonNull AppCompatImageView ivHistorySearchDelete,
            @NonNull AppCompatTextView tvHistorySearch) {
        this.rootView = rootView;
        this.root = root;
        this.flHistorySearchTag = flHistorySearchTag;
        this.groupHistoryView = groupHistoryView;
        this.ivHistorySearchDelete = ivHistorySearchDelete;
        this.tvHistorySearch = tvHistorySearch;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchPublishHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchPublishHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so attachToParent alone decides below whether parent gets
        // the root.
        Object root = inflater.inflate(R.layout.fragment_search_publish_history, parent, false);
        if (attachToParent) {
            parent.addView((View) root);
        }
        return bind((View) root);
    }

    @NonNull
    public static SearchPublishHistoryBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException before any id is checked.
        ConstraintLayout root = (ConstraintLayout) rootView;
        int id = R.id.fl_history_search_tag;
        missingId: {
            FoldFlowLayout flHistorySearchTag = ViewBindings.findChildViewById(rootView, id);
            if (flHistorySearchTag == null) {
                break missingId;
            }
            id = R.id.group_history_view;
            Group groupHistoryView = ViewBindings.findChildViewById(rootView, id);
            if (groupHistoryView == null) {
                break missingId;
            }
            id = R.id.iv_history_search_delete;
            AppCompatImageView ivHistorySearchDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivHistorySearchDelete == null) {
                break missingId;
            }
            id = R.id.tv_history_search;
            AppCompatTextView tvHistorySearch = ViewBindings.findChildViewById(rootView, id);
            if (tvHistorySearch == null) {
                break missingId;
            }
            // rootView is cast a second time here; it and root refer to the same ConstraintLayout.
            return new SearchPublishHistoryBinding((ConstraintLayout) rootView, root, flHistorySearchTag,
                    groupHistoryView, ivHistorySearchDelete, tvHistorySearch);
        }
        // For example, with fl_history_search_tag found but group_history_view absent, id is
        // R.id.group_history_view when its name is looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
