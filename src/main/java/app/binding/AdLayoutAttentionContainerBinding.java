/*
 * Wraps the ad_layout_attention_container layout, whose root view is itself an
 * AdAttentionUnlockView, so getRoot() and unlockView return one and the same object. Both inflate
 * overloads end in bind, which only null-checks and casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;
import com.solrino.collect.ad.view.AdAttentionUnlockView;

public final class AdLayoutAttentionContainerBinding implements ViewBinding {
    @NonNull
    private final AdAttentionUnlockView rootView;

    @NonNull
    public final AdAttentionUnlockView unlockView;

    private AdLayoutAttentionContainerBinding(@NonNull AdAttentionUnlockView rootView,
            @NonNull AdAttentionUnlockView unlockView) {
        this.rootView = rootView;
        this.unlockView = unlockView;
    }

    @Override
    @NonNull
    public AdAttentionUnlockView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdLayoutAttentionContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, layout attributes on the XML root are not resolved against any
        // container, and nothing gets attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdLayoutAttentionContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so it can still build the root's layout
        // params. Attaching is then done separately, below.
        View root = inflater.inflate(R.layout.ad_layout_attention_container, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdLayoutAttentionContainerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        AdAttentionUnlockView unlockView = (AdAttentionUnlockView) rootView;

        return new AdLayoutAttentionContainerBinding((AdAttentionUnlockView) rootView, unlockView);
    }
}
