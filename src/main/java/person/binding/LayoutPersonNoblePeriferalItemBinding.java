/*
 * Binds a layout that is inflated straight into an existing parent instead of producing its own
 * root. inflateInto adds the layout's views to the given ViewGroup and then runs bind against that
 * parent. bind finds three required views in a fixed order and throws a NullPointerException
 * naming the first missing id. The root it stores is whatever view was passed in, with no cast.
 * This class offers no inflate or inflateAttach, so a parent is always required.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

/**
 * A view binding class for the layout_person_noble_periferal_item.xml layout file.
 */
public final class LayoutPersonNoblePeriferalItemBinding implements ViewBinding {
    /**
     * Typed as plain View because it is the caller's container, not a view created by this layout.
     */
    @NonNull
    private final View root;

    @NonNull
    public final ShapeableImageView symbol;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView title;

    private LayoutPersonNoblePeriferalItemBinding(@NonNull View root, @NonNull ShapeableImageView symbol,
                                                  @NonNull TextView price, @NonNull TextView title) {
        this.root = root;
        this.symbol = symbol;
        this.price = price;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static LayoutPersonNoblePeriferalItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The lookup order is symbol, price, then title. If tv_item_price is absent, id stays
            // R.id.tv_item_price at the break and the title is never searched.
            id = R.id.iv_symbol;
            ShapeableImageView symbol = ViewBindings.findChildViewById(rootView, id);
            if (symbol == null) {
                break missingId;
            }

            id = R.id.tv_item_price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.tv_item_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // rootView is stored unchanged, so bind accepts any view class that contains the three
            // ids.
            return new LayoutPersonNoblePeriferalItemBinding(rootView, symbol, price, title);
        }
        // Converts the numeric id of the first missing view into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutPersonNoblePeriferalItemBinding inflateInto(@NonNull LayoutInflater inflater,
                                                                    @NonNull ViewGroup parent) {
        // Throws with the message parent when it is null, before any inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's contents to parent, so they become
        // children of parent and the lookups in bind find them there.
        inflater.inflate(R.layout.layout_person_noble_periferal_item, parent);
        // Binding against parent means getRoot returns the caller's container.
        return bind(parent);
    }
}
