/*
 * Binds the icon and text of the base_gift_big_card_race_layout resource. inflateInto adds the
 * layout's views to the given parent and binds against that parent, which becomes the root. bind
 * looks the two children up in order and fails on the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class BaseGiftBigCardRaceLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView typeIcon;

    @NonNull
    public final TextView typeText;

    private BaseGiftBigCardRaceLayoutBinding(@NonNull View rootView,
            @NonNull ImageView typeIcon, @NonNull TextView typeText) {
        this.rootView = rootView;
        this.typeIcon = typeIcon;
        this.typeText = typeText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseGiftBigCardRaceLayoutBinding inflateInto(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // The two-argument inflate attaches to parent and returns parent, so bind then searches
        // the parent's children, including the views just added.
        inflater.inflate(R.layout.base_gift_big_card_race_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static BaseGiftBigCardRaceLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run iv_type then tv_type; a break leaves id at the failed one, so a present icon
        // with absent text reports the tv_type name.
        missingId:
        {
            id = R.id.iv_type;
            ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
            if (typeIcon == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView typeText = ViewBindings.findChildViewById(rootView, id);
            if (typeText == null) {
                break missingId;
            }

            return new BaseGiftBigCardRaceLayoutBinding(rootView, typeIcon, typeText);
        }
        // getResourceName turns the numeric id into its resource name for a readable message; the
        // failure is raised as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
