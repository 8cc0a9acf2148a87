/*
 * Binds the item_tag_living_room layout: a LinearLayout root and the single TextView with id
 * tv_tag_name. Callers inflate through either overload or bind a view inflated elsewhere. bind
 * looks up the TextView and throws NullPointerException naming tv_tag_name when it is absent.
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

import com.solrino.collect.R;

public final class TagLivingRoomItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tagName;

    private TagLivingRoomItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tagName) {
        this.rootView = rootView;
        this.tagName = tagName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TagLivingRoomItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TagLivingRoomItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout parameters; attaching goes
        // through addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_tag_living_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TagLivingRoomItemBinding bind(@NonNull View rootView) {
        // Even with one lookup, id is kept outside the labeled block so the failure path can read
        // it after the break and resolve its resource name.
        int id;
        missingId: {
            id = R.id.tv_tag_name;
            TextView tagName = ViewBindings.findChildViewById(rootView, id);
            if (tagName == null) {
                break missingId;
            }
            // A root that is not a LinearLayout fails this cast with ClassCastException, after the
            // TextView has been found.
            return new TagLivingRoomItemBinding((LinearLayout) rootView, tagName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
