/*
 * Holds a typed reference to the single text view of a PK detail tab layout, which uses the
 * platform id text1 rather than an app-defined one. The inflate overloads create the layout and
 * pass its root to bind, which returns the holder when the text view is found or throws a
 * NullPointerException naming the id otherwise.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * A view binding class for the layout "live_pk_detail_info_tab".
 */
public final class PkDetailInfoTabBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvText;

    /**
     * Private; bind is the only caller and has already checked tvText for null.
     */
    private PkDetailInfoTabBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PkDetailInfoTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PkDetailInfoTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A true attachToParent adds the root to parent, which must then be non-null.
        View root = inflater.inflate(R.layout.live_pk_detail_info_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PkDetailInfoTabBinding bind(@NonNull View rootView) {
        // id holds the looked-up view, so the error can name it if missing.
        int id;
        missingId: {
            // The id comes from the platform's android.R, not the app's R, so the layout must
            // declare the element with the android id namespace for this lookup to match.
            id = android.R.id.text1;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or the cast throws ClassCastException.
            return new PkDetailInfoTabBinding((RelativeLayout) rootView, tvText);
        }
        // For this platform id, getResourceName yields a name in the android package, and that
        // name is what the message shows.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
