/*
 * Binds the personal_works_tab_text layout, a LinearLayout root with one required TextView found
 * under the framework id android.R.id.text1. Both inflate methods end in bind, which throws with
 * that id's resource name if the TextView is absent.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

/**
 * A view binding class for the layout file {@code layout/personal_works_tab_text}
 */
public final class PersonalWorksTabTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView text;

    private PersonalWorksTabTextBinding(@NonNull LinearLayout root, @NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PersonalWorksTabTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalWorksTabTextBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so bind gets the layout's own root; attaching afterwards
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.personal_works_tab_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonalWorksTabTextBinding bind(@NonNull View rootView) {
        // The first required child that is missing is reported by its resource name.
        int id;
        missingId: {
            // The id comes from the framework's resources, so a missing view is reported under the
            // android package rather than the app's.
            id = android.R.id.text1;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new PersonalWorksTabTextBinding((LinearLayout) rootView, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
