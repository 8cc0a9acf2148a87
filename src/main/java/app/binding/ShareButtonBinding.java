/*
 * Binds the es_view_btn_share layout, a LinearLayout root holding an image and a text view.
 * inflate creates the layout and passes its root to bind. bind finds both children by ID and
 * builds the binding, or throws if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

/**
 * View binding for es_view_btn_share.
 */
public final class ShareButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final TextView shareText;

    private ShareButtonBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView shareIcon,
            @NonNull TextView shareText) {
        this.rootView = rootView;
        this.shareIcon = shareIcon;
        this.shareText = shareText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * id is set before each lookup, so a break leaves it pointing at the missing view. For
     * example, with view_btn_share_iv present and view_btn_share_tv absent, the exception message
     * names view_btn_share_tv.
     */
    @NonNull
    public static ShareButtonBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.view_btn_share_iv;
            ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
            if (shareIcon == null) {
                break missingId;
            }

            id = R.id.view_btn_share_tv;
            TextView shareText = ViewBindings.findChildViewById(rootView, id);
            if (shareText == null) {
                break missingId;
            }

            return new ShareButtonBinding((LinearLayout) rootView, shareIcon, shareText);
        }
        // Converts the integer ID into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ShareButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent false the caller adds the root itself. With true, parent must not be
     * null, since addView is called on it.
     */
    @NonNull
    public static ShareButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.es_view_btn_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
