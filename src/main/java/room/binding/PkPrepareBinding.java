/*
 * Binds the PK prepare layout directly into a caller-supplied parent, exposing its two
 * AppCompatTextViews. Only a parent-taking inflate exists: it adds the layout's views to the
 * parent and then binds against the parent itself.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class PkPrepareBinding implements ViewBinding {
    /**
     * Holds the parent passed to inflate, or whatever view was given to bind, not a view from the
     * layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatTextView tvPkPrepare;

    @NonNull
    public final AppCompatTextView tvSponsor;

    private PkPrepareBinding(@NonNull View rootView, @NonNull AppCompatTextView tvPkPrepare,
            @NonNull AppCompatTextView tvSponsor) {
        this.rootView = rootView;
        this.tvPkPrepare = tvPkPrepare;
        this.tvSponsor = tvSponsor;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PkPrepareBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // This check makes a null parent fail with a clear message before inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a parent and no attach flag, the inflater attaches the inflated views to parent, so
        // the lookups below search parent's descendants.
        inflater.inflate(R.layout.live_pk_prepare_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static PkPrepareBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_pk_prepare;
            AppCompatTextView tvPkPrepare = ViewBindings.findChildViewById(rootView, id);
            if (tvPkPrepare == null) {
                break missingId;
            }

            id = R.id.tv_sponsor;
            AppCompatTextView tvSponsor = ViewBindings.findChildViewById(rootView, id);
            if (tvSponsor == null) {
                break missingId;
            }

            return new PkPrepareBinding(rootView, tvPkPrepare, tvSponsor);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
