/*
 * Binds person_gifi_wall_tab_text, whose root is itself its only view, a TextView, so root and
 * text refer to the same object. inflate creates the view detached, optionally adds it to parent,
 * and then bind wraps it.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;

public final class GifiWallTabTextBinding implements ViewBinding {
    @NonNull
    private final TextView root;

    @NonNull
    public final TextView text;

    private GifiWallTabTextBinding(@NonNull TextView root, @NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static GifiWallTabTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GifiWallTabTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.person_gifi_wall_tab_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GifiWallTabTextBinding bind(@NonNull View rootView) {
        // No ids are looked up, so this null check is the only validation besides the cast. The
        // cast throws ClassCastException for any view that is not a TextView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView text = (TextView) rootView;

        return new GifiWallTabTextBinding((TextView) rootView, text);
    }
}
