/*
 * Binds the ali_pay_layout views to typed fields with a RelativeLayout as the root. bind looks up
 * each required child by id in a fixed order and throws a NullPointerException naming the first id
 * it cannot find. inflate and inflateAttach build the view tree from the layout resource and then
 * pass it to bind, so every instance comes from bind and holds non-null references. The container
 * field and the root are the same RelativeLayout object.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

/**
 * A view binding class for the ali_pay_layout.xml layout file.
 */
public final class AliPayLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind fills it by casting rootView, so a root of any other class fails
     * with a ClassCastException at construction.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView chooseIcon;

    @NonNull
    public final ImageView payIcon;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final AppCompatTextView market;

    @NonNull
    public final TextView payText;

    private AliPayLayoutBinding(@NonNull RelativeLayout root, @NonNull ImageView chooseIcon,
                                @NonNull ImageView payIcon, @NonNull RelativeLayout container,
                                @NonNull AppCompatTextView market, @NonNull TextView payText) {
        this.root = root;
        this.chooseIcon = chooseIcon;
        this.payIcon = payIcon;
        this.container = container;
        this.market = market;
        this.payText = payText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static AliPayLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A labeled block. Each failed lookup breaks out while id still holds the id it just
        // tried, so the code after the block reports exactly the first missing view. Lookups after
        // that point are skipped.
        missingId:
        {
            id = R.id.iv_ali_choose;
            ImageView chooseIcon = ViewBindings.findChildViewById(rootView, id);
            if (chooseIcon == null) {
                break missingId;
            }

            id = R.id.iv_ali_pay_icon;
            ImageView payIcon = ViewBindings.findChildViewById(rootView, id);
            if (payIcon == null) {
                break missingId;
            }

            // Not a lookup: container is rootView itself, so it can never be missing and needs no
            // null check.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.tv_ali_market;
            AppCompatTextView market = ViewBindings.findChildViewById(rootView, id);
            if (market == null) {
                break missingId;
            }

            id = R.id.tv_ali_pay_text;
            TextView payText = ViewBindings.findChildViewById(rootView, id);
            if (payText == null) {
                break missingId;
            }

            return new AliPayLayoutBinding((RelativeLayout) rootView, chooseIcon, payIcon,
                    container, market, payText);
        }
        // getResourceName turns the numeric id into its resource name. For example, if the choose
        // icon is found but the pay icon is not, id equals R.id.iv_ali_pay_icon here and the
        // message ends in id/iv_ali_pay_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AliPayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static AliPayLayoutBinding inflateAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Passing parent with attachToRoot false lets the inflater give the root layout params
        // suited to parent without adding it. The view is added separately below, and only on
        // request.
        View root = inflater.inflate(R.layout.ali_pay_layout, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }

        return bind(root);
    }
}
