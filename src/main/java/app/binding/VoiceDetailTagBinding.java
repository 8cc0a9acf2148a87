/*
 * Binds the item_voice_detail_tag layout, a ConstraintLayout root with one AppCompatTextView,
 * either as a standalone view or as a child added to a parent. inflate creates a new root and
 * passes it to bind. bind requires the tv_title view and otherwise throws a NullPointerException
 * with that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class VoiceDetailTagBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvTitle;

    private VoiceDetailTagBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VoiceDetailTagBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoiceDetailTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so attachToParent alone controls the addView below, which needs a
        // non-null parent.
        Object root = inflater.inflate(R.layout.item_voice_detail_tag, parent, false);
        if (attachToParent) {
            parent.addView((View) root);
        }
        return bind((View) root);
    }

    @NonNull
    public static VoiceDetailTagBinding bind(@NonNull View rootView) {
        int id = R.id.tv_title;
        missingId: {
            // Only one id is checked, so any failure here always names R.id.tv_title.
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root is not a ConstraintLayout, even when
            // the title view was found.
            return new VoiceDetailTagBinding((ConstraintLayout) rootView, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
