/*
 * Binds the item_protocol_dialog merge layout, whose views go directly into a caller-supplied
 * parent rather than under a root of their own. inflate adds the layout's children to the parent
 * and then calls bind on that parent, so the parent is the root returned by getRoot. bind looks up
 * a check box, a LinearLayout, two text views and a plain View by ID. It builds the binding only
 * if all five are found.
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

/**
 * View binding for item_protocol_dialog, a merge layout inflated into its parent.
 */
public final class ProtocolDialogBinding implements ViewBinding {
    /**
     * Typed as plain View with no cast in bind, because the root is whatever parent received the
     * merged children.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final CheckBox protocolCheckBox;

    @NonNull
    public final LinearLayout checkBoxLayout;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView protocolHintText;

    @NonNull
    public final View protocolCheckView;

    private ProtocolDialogBinding(
            @NonNull View rootView,
            @NonNull CheckBox protocolCheckBox,
            @NonNull LinearLayout checkBoxLayout,
            @NonNull TextView messageText,
            @NonNull TextView protocolHintText,
            @NonNull View protocolCheckView) {
        this.rootView = rootView;
        this.protocolCheckBox = protocolCheckBox;
        this.checkBoxLayout = checkBoxLayout;
        this.messageText = messageText;
        this.protocolHintText = protocolHintText;
        this.protocolCheckView = protocolCheckView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * No cast is applied to rootView, so any view containing the five IDs is accepted. The labeled
     * block exits at the first null lookup with id holding that ID. For example, if
     * tv_dialog_message is missing, the message names it and the last two lookups are skipped.
     */
    @NonNull
    public static ProtocolDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cb_protocol;
            CheckBox protocolCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (protocolCheckBox == null) {
                break missingId;
            }

            id = R.id.ll_check_box;
            LinearLayout checkBoxLayout = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxLayout == null) {
                break missingId;
            }

            id = R.id.tv_dialog_message;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.tv_protocol_hint;
            TextView protocolHintText = ViewBindings.findChildViewById(rootView, id);
            if (protocolHintText == null) {
                break missingId;
            }

            id = R.id.v_cb_protocol;
            View protocolCheckView = ViewBindings.findChildViewById(rootView, id);
            if (protocolCheckView == null) {
                break missingId;
            }

            return new ProtocolDialogBinding(rootView, protocolCheckBox, checkBoxLayout, messageText, protocolHintText, protocolCheckView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProtocolDialogBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaching in this call is required: the merged children are added to parent here, and
        // bind then searches parent for them.
        inflater.inflate(R.layout.item_protocol_dialog, parent);
        return ProtocolDialogBinding.bind(parent);
    }
}
