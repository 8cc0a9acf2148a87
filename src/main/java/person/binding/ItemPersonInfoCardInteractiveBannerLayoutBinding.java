/*
 * Binds a layout whose root is itself the only bound view, a TextView. bind performs no child
 * lookups and just casts rootView, so root and text are the same object. inflate and inflateAttach
 * inflate the resource and pass the result to bind.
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

/**
 * A view binding class for the item_person_info_card_interactive_banner_layout.xml layout file.
 */
public final class ItemPersonInfoCardInteractiveBannerLayoutBinding implements ViewBinding {
    @NonNull
    private final TextView root;

    /**
     * The same instance as root, exposed under a typed public name.
     */
    @NonNull
    public final TextView text;

    private ItemPersonInfoCardInteractiveBannerLayoutBinding(@NonNull TextView root, @NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static ItemPersonInfoCardInteractiveBannerLayoutBinding bind(@NonNull View rootView) {
        // The explicit check throws a NullPointerException with the message rootView, because no
        // id lookup runs here that would fail first.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any view that is not a TextView fails this cast with a ClassCastException. No id is
        // checked.
        TextView textView = (TextView) rootView;
        return new ItemPersonInfoCardInteractiveBannerLayoutBinding(textView, textView);
    }

    @NonNull
    public static ItemPersonInfoCardInteractiveBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static ItemPersonInfoCardInteractiveBannerLayoutBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflated detached with parent only for layout params, then added to parent if
        // attachToRoot is true.
        View root = inflater.inflate(R.layout.item_person_info_card_interactive_banner_layout, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }

        return bind(root);
    }
}
