/*
 * Holds a layout whose root is a FrameLayout and exposes that same FrameLayout twice, through
 * getRoot and as the public content field. inflate builds the view without attaching, adds it to
 * the parent only on request, and passes it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;

public final class VoiceActivityVoiceListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final FrameLayout content;

    private VoiceActivityVoiceListBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout content) {
        this.root = rootView;
        this.content = content;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static VoiceActivityVoiceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoiceActivityVoiceListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.voice_activity_voice_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoiceActivityVoiceListBinding bind(@NonNull View rootView) {

        // No children are looked up, so a null root is the only failure checked, reported with the
        // message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // content is the root itself, not a child found by id, so content and getRoot() always
        // refer to one object.
        FrameLayout content = (FrameLayout) rootView;

        return new VoiceActivityVoiceListBinding((FrameLayout) rootView, content);
    }
}
