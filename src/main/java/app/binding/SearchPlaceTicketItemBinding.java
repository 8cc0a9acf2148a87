/*
 * Binds the ticket item views that a merge layout adds directly into a caller-supplied container,
 * exposing the name, price, ticket type and ticket row layout as typed fields. inflate adds the
 * layout's children to the parent and then binds against the parent itself, so getRoot returns
 * that container rather than a view created by this layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class  SearchPlaceTicketItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatTextView name;

    @NonNull
    public final TextView price;

    @NonNull
    public final LinearLayout ticketLayout;

    @NonNull
    public final TextView ticketType;

    private SearchPlaceTicketItemBinding(@NonNull View rootView, @NonNull AppCompatTextView name,
            @NonNull TextView price, @NonNull LinearLayout ticketLayout,
            @NonNull TextView ticketType) {
        this.rootView = rootView;
        this.name = name;
        this.price = price;
        this.ticketLayout = ticketLayout;
        this.ticketType = ticketType;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout is a merge layout, so it is always inflated into the given parent. */
    @NonNull
    public static SearchPlaceTicketItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checks an argument annotated non-null explicitly, so a null parent fails with the
        // parameter name before any inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.search_layout_place_ticket_item, parent);
        // Binding the parent is needed because a merge layout has no root of its own; findViewById
        // returns the first match in the parent's tree, so ids already present in the parent can
        // shadow the new views.
        return bind(parent);
    }

    @NonNull
    public static SearchPlaceTicketItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.liner_ticket;
            LinearLayout linerTicket = ViewBindings.findChildViewById(rootView, id);
            if (linerTicket == null) {
                break missingId;
            }

            id = R.id.price_view;
            TextView priceView = ViewBindings.findChildViewById(rootView, id);
            if (priceView == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_ticket_type;
            TextView tvTicketType = ViewBindings.findChildViewById(rootView, id);
            if (tvTicketType == null) {
                break missingId;
            }

            // Constructor order differs from lookup order: tvName goes to name, priceView to
            // price, linerTicket to ticketLayout.
            return new SearchPlaceTicketItemBinding(rootView, tvName, priceView, linerTicket,
                    tvTicketType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
