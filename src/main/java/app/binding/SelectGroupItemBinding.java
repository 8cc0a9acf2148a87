/*
 * Binds the item_select_group_list layout, a LinearLayout root containing a ShapeableImageView and
 * a text view. Both inflate overloads inflate the layout and hand its root to bind. bind finds the
 * two children by ID and returns the binding, or throws naming the first ID not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;

/**
 * View binding for item_select_group_list.
 */
public final class SelectGroupItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView groupCover;

    @NonNull
    public final AppCompatTextView groupName;

    private SelectGroupItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull ShapeableImageView groupCover,
            @NonNull AppCompatTextView groupName) {
        this.rootView = rootView;
        this.groupCover = groupCover;
        this.groupName = groupName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up iv_group_cover before tv_group_name. If the cover is missing, the name lookup never
     * runs, so only the first missing ID is ever reported.
     */
    @NonNull
    public static SelectGroupItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_group_cover;
            ShapeableImageView groupCover = ViewBindings.findChildViewById(rootView, id);
            if (groupCover == null) {
                break missingId;
            }

            id = R.id.tv_group_name;
            AppCompatTextView groupName = ViewBindings.findChildViewById(rootView, id);
            if (groupName == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed in is not a LinearLayout.
            return new SelectGroupItemBinding((LinearLayout) rootView, groupCover, groupName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SelectGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only for layout params during inflation. The root joins the parent only
     * through addView when attachToParent is true, and that needs a non-null parent.
     */
    @NonNull
    public static SelectGroupItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_select_group_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
