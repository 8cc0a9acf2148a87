/*
 * Wraps a rank tab item whose root is a LinearLayout holding one text view. bind finds that view
 * under the platform id android.R.id.text1 rather than an app-defined id. inflate creates the tree
 * from the layout resource and passes its root to bind. A missing text view ends in a
 * NullPointerException naming that id.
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

public final class RadioItemRankTabBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView text;

    private RadioItemRankTabBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RadioItemRankTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioItemRankTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.radio_item_rank_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadioItemRankTabBinding bind(@NonNull View rootView) {
        int id;
        // Uses the framework's text1 id, so the error message below names it with the android
        // package, as "android:id/text1".
        id = android.R.id.text1;
        TextView text = ViewBindings.findChildViewById(rootView, id);
        // With only one lookup there is no labeled block; the failure is handled in place.
        if (text == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // This cast throws a ClassCastException if the layout root is not a LinearLayout.
        return new RadioItemRankTabBinding((LinearLayout) rootView, text);
    }
}
