/*
 * Binds the screen inflated from activity_youth_set_password: a PinEntryEditText, a TitleBar and
 * two TextViews under a LinearLayout root. The inflate overloads build the root without attaching
 * it, add it to parent only when attachToParent is true, and pass it to bind. bind resolves the
 * four children in the order written and throws a NullPointerException naming the first missing
 * ID, so the constructor only ever receives found views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.R;
import com.solrino.ui.pinentry.PinEntryEditText;

public final class YouthSetPasswordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * password is bound from the ID set_password and typed as PinEntryEditText; a different widget
     * class at that ID fails the lookup's cast.
     */
    @NonNull
    public final PinEntryEditText password;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView emsInputError;

    @NonNull
    public final TextView passwordPrompt;

    private YouthSetPasswordBinding(@NonNull LinearLayout root, @NonNull PinEntryEditText password,
                                    @NonNull TitleBar titleBar, @NonNull TextView emsInputError,
                                    @NonNull TextView passwordPrompt) {
        this.root = root;
        this.password = password;
        this.titleBar = titleBar;
        this.emsInputError = emsInputError;
        this.passwordPrompt = passwordPrompt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static YouthSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload passes a null parent, so the root gets no parent-derived layout params and
        // is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static YouthSetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_youth_set_password, parent, false);
        // addView runs only after inflation, so the root is always created unattached first;
        // parent must be non-null on this path.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static YouthSetPasswordBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.set_password;
            PinEntryEditText password = ViewBindings.findChildViewById(rootView, id);
            if (password == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_ems_input_error;
            TextView emsInputError = ViewBindings.findChildViewById(rootView, id);
            if (emsInputError == null) {
                break missingId;
            }

            id = R.id.tv_password_prompt;
            TextView passwordPrompt = ViewBindings.findChildViewById(rootView, id);
            if (passwordPrompt == null) {
                break missingId;
            }

            // The cast expects the layout root to be a LinearLayout, matching the type getRoot
            // returns.
            return new YouthSetPasswordBinding((LinearLayout) rootView, password, titleBar, emsInputError,
                    passwordPrompt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins the fixed prefix with the resource name; if only the TitleBar lookup
        // fails, it ends with id/title_bar.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
