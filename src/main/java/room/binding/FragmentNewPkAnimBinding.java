/*
 * Binds a layout rooted at a RelativeLayout with three required children, and exposes the root a
 * second time as rootLayout. inflate builds the tree and calls bind. bind looks up ll_star,
 * tv_name and tv_pk_level in that order and throws a NullPointerException naming the first one
 * absent.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class FragmentNewPkAnimBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llStar;

    /**
     * Filled from the root itself by a cast in bind, not by an ID lookup, so it is the same object
     * getRoot returns.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPkLevel;

    private FragmentNewPkAnimBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout llStar, @NonNull RelativeLayout rootLayout,
            @NonNull TextView tvName, @NonNull TextView tvPkLevel) {
        this.rootView = rootView;
        this.llStar = llStar;
        this.rootLayout = rootLayout;
        this.tvName = tvName;
        this.tvPkLevel = tvPkLevel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewPkAnimBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewPkAnimBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root. The add below runs only on
        // request and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_new_pk_anim, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewPkAnimBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up ID so a missing view can be named in the error.
        int id;
        missingId: {
            id = R.id.ll_star;
            LinearLayout llStar = ViewBindings.findChildViewById(rootView, id);
            if (llStar == null) {
                break missingId;
            }

            // Cast after ll_star is found, so a wrong root type surfaces as ClassCastException
            // only if that first child exists.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_pk_level;
            TextView tvPkLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvPkLevel == null) {
                break missingId;
            }

            return new FragmentNewPkAnimBinding((RelativeLayout) rootView, llStar, rootLayout,
                    tvName, tvPkLevel);
        }
        // id here names the view whose lookup failed, for example R.id.tv_name when only ll_star
        // was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
