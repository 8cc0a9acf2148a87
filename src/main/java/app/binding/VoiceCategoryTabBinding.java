/*
 * Binds a layout made of a single LormeVioView. Both inflate overloads create it detached, attach
 * it only when asked, and pass it to bind. bind checks for null and casts the root without any
 * child lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;
import com.solrino.sharedbox.radio.LormeVioView;

/**
 * Classname: VoiceCategoryTabBinding
 */
public final class VoiceCategoryTabBinding implements ViewBinding {
    /**
     * The layout is a lone LormeVioView, so rootView and tagView are the same object.
     */
    @NonNull
    private final LormeVioView rootView;

    @NonNull
    public final LormeVioView tagView;

    private VoiceCategoryTabBinding(@NonNull LormeVioView rootView,
                                    @NonNull LormeVioView tagView) {
        this.rootView = rootView;
        this.tagView = tagView;
    }

    @Override
    @NonNull
    public LormeVioView getRoot() {
        return rootView;
    }

    @NonNull
    public static VoiceCategoryTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoiceCategoryTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only shapes the layout parameters, and the addView below does the attaching. That
        // call needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.voice_item_categories_tab_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoiceCategoryTabBinding bind(@NonNull View rootView) {
        // Kept explicit because casting null succeeds, so nothing else would reject a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException here.
        LormeVioView tagView = (LormeVioView) rootView;

        return new VoiceCategoryTabBinding(tagView, tagView);
    }
}
