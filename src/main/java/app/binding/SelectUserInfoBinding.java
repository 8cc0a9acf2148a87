/*
 * Binds a layout that is a single TextView. The root itself is the text view, so there are no
 * children to find and no missing-id path. bind checks for null, casts the root, and stores it as
 * both rootView and text.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;

public final class SelectUserInfoBinding implements ViewBinding {

    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text;

    private SelectUserInfoBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.shell_item_select_user_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectUserInfoBinding bind(@NonNull View rootView) {
        // This explicit null check, with the message "rootView", stands in for the id lookups
        // other bindings use. It fires before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that isn't a TextView throws ClassCastException here; the same object then fills
        // both fields.
        TextView text = (TextView) rootView;
        return new SelectUserInfoBinding((TextView) rootView, text);
    }
}
