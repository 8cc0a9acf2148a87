/*
 * Wraps a layout made of one AppCompatTextView, which serves both as the root and as textView.
 * inflate loads R.layout.voice_worklist_item_voice_tag, and bind null-checks and casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;

public final class VoiceWorklistItemLormeVioBinding implements ViewBinding {
    @NonNull
    private final AppCompatTextView rootView;

    @NonNull
    public final AppCompatTextView textView;

    private VoiceWorklistItemLormeVioBinding(@NonNull AppCompatTextView rootView,
            @NonNull AppCompatTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static VoiceWorklistItemLormeVioBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the view detached and its XML layout attributes unresolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoiceWorklistItemLormeVioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.voice_worklist_item_voice_tag, parent, false);
        // A true attachToParent needs a non-null parent, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoiceWorklistItemLormeVioBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not an AppCompatTextView fails here with ClassCastException.
        AppCompatTextView textView = (AppCompatTextView) rootView;

        return new VoiceWorklistItemLormeVioBinding((AppCompatTextView) rootView, textView);
    }
}
