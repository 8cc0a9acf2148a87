/*
 * Builds or wraps the introduction item layout and keeps typed references to its avatar and three
 * text views for name, studio and introduction. inflate hands the new tree to bind. bind resolves
 * four ids in order and throws on the first missing one. No field duplicates the root; only
 * getRoot() exposes the LinearLayout.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class IntroduceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final AvatarImageView avatar;

    @NonNull
    public final TextView introduce;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView studio;

    private IntroduceBinding(@NonNull LinearLayout root, @NonNull AvatarImageView avatar,
            @NonNull TextView introduce, @NonNull TextView name, @NonNull TextView studio) {
        this.root = root;
        this.avatar = avatar;
        this.introduce = introduce;
        this.name = name;
        this.studio = studio;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static IntroduceBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload passes no parent, so the root is returned detached and without container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IntroduceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached, whatever the flag says, so the explicit addView below
        // is the only step that puts it into parent.
        View root = inflater.inflate(R.layout.radio_item_cv_introduce, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IntroduceBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id still set for the error message.
        int id;
        missingId: {
            id = R.id.av_header;
            // findChildViewById looks only below rootView, so an av_header id placed on the root
            // itself would count as missing.
            AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.tv_introduce;
            TextView introduce = ViewBindings.findChildViewById(rootView, id);
            if (introduce == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.tv_studio;
            TextView studio = ViewBindings.findChildViewById(rootView, id);
            if (studio == null) {
                break missingId;
            }

            // The root cast happens last, after every child is found; a root of another type
            // throws ClassCastException here.
            return new IntroduceBinding((LinearLayout) rootView, avatar, introduce, name, studio);
        }
        // If tv_name is absent, id was last set to R.id.tv_name, so the message names that
        // resource and not tv_studio, which was never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
