/*
 * Binds the views of a dialog body (a check box, its container, two text views and a plain view)
 * inflated directly into a caller's container. inflate attaches the layout to parent and binds on
 * parent, so parent serves as the root and the five views are found beneath it by id. bind can
 * also be called on any existing view that contains them. Lookup stops at the first absent id and
 * throws with its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class YouthProtocolDialogBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final CheckBox cbProtocol;

    @NonNull
    public final LinearLayout llCheckBox;

    @NonNull
    public final TextView tvDialogMessage;

    @NonNull
    public final TextView tvProtocolHint;

    @NonNull
    public final View vCbProtocol;

    private YouthProtocolDialogBinding(@NonNull View rootView, @NonNull CheckBox cbProtocol,
            @NonNull LinearLayout llCheckBox, @NonNull TextView tvDialogMessage, @NonNull TextView tvProtocolHint,
            @NonNull View vCbProtocol) {
        this.rootView = rootView;
        this.cbProtocol = cbProtocol;
        this.llCheckBox = llCheckBox;
        this.tvDialogMessage = tvDialogMessage;
        this.tvProtocolHint = tvProtocolHint;
        this.vCbProtocol = vCbProtocol;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static YouthProtocolDialogBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // parent is mandatory because it is both the inflation target and the root given to bind.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This call attaches the inflated views to parent. Its return value is not needed, since
        // bind uses parent.
        inflater.inflate(R.layout.youth_item_protocol_dialog, parent);
        return bind(parent);
    }

    @NonNull
    public static YouthProtocolDialogBinding bind(@NonNull View rootView) {
        // id is set before each lookup so a missing view can be reported by its resource name.
        int id;
        // A null result breaks out past the return to the throw, with id left at the failing
        // lookup. For example, if cb_protocol is missing, it is reported and the other four ids
        // are not checked.
        missingId: {
            id = R.id.cb_protocol;
            CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
            if (cbProtocol == null) {
                break missingId;
            }

            id = R.id.ll_check_box;
            LinearLayout llCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (llCheckBox == null) {
                break missingId;
            }

            id = R.id.tv_dialog_message;
            TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogMessage == null) {
                break missingId;
            }

            id = R.id.tv_protocol_hint;
            TextView tvProtocolHint = ViewBindings.findChildViewById(rootView, id);
            if (tvProtocolHint == null) {
                break missingId;
            }

            id = R.id.v_cb_protocol;
            View vCbProtocol = ViewBindings.findChildViewById(rootView, id);
            if (vCbProtocol == null) {
                break missingId;
            }

            // rootView is stored as it is, with no cast, so any View type is accepted as the root.
            return new YouthProtocolDialogBinding(rootView, cbProtocol, llCheckBox, tvDialogMessage,
                    tvProtocolHint, vCbProtocol);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
