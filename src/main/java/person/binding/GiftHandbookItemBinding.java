/*
 * Wraps the gift handbook item layout, whose root is itself the image view, so nothing is looked
 * up by id. inflate builds the view, and bind casts that root into both the root field and the
 * image field.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;

/**
 * ViewBinding for {@link R.layout#person_item_gift_handbook}
 */
public final class GiftHandbookItemBinding implements ViewBinding {
    @NonNull
    private final AppCompatImageView root;

    @NonNull
    public final AppCompatImageView image;

    private GiftHandbookItemBinding(@NonNull AppCompatImageView root,
            @NonNull AppCompatImageView image) {
        this.root = root;
        this.image = image;
    }

    @Override
    @NonNull
    public AppCompatImageView getRoot() {
        return root;
    }

    @NonNull
    public static GiftHandbookItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftHandbookItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.person_item_gift_handbook, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static GiftHandbookItemBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java and would leave both fields null, so a null root is
        // rejected here with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // image and root are the same object. A root of any other view type fails here with a
        // ClassCastException.
        AppCompatImageView image = (AppCompatImageView) rootView;

        return new GiftHandbookItemBinding((AppCompatImageView) rootView, image);
    }
}
