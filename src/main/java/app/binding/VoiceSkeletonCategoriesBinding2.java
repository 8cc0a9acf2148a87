/*
 * Binds a layout whose only view is a SkeletonRecyclerView, with no child lookups. bind checks for
 * null and casts the root, and getRoot returns it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonRecyclerView;

public final class VoiceSkeletonCategoriesBinding2 implements ViewBinding {
    @NonNull
    private final SkeletonRecyclerView rootView;

    /**
     * Stores the root only, since this layout exposes no other views.
     */
    private VoiceSkeletonCategoriesBinding2(@NonNull SkeletonRecyclerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public SkeletonRecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static VoiceSkeletonCategoriesBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoiceSkeletonCategoriesBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the result as the layout's own root, which bind then casts.
        View root = inflater.inflate(R.layout.voice_skeleton_layout_categories, parent, false);
        if (attachToParent) {
            // parent must be non-null here because addView is called without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoiceSkeletonCategoriesBinding2 bind(@NonNull View rootView) {
        // Guards the cast below: a null root throws a NullPointerException with the message
        // rootView instead of being wrapped.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        
        // A root of any class other than SkeletonRecyclerView or a subclass throws a
        // ClassCastException here.
        return new VoiceSkeletonCategoriesBinding2((SkeletonRecyclerView) rootView);
    }
}
