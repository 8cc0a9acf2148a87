/*
 * Holds typed references to the layout_check_phone views, whose root is a RelativeLayout,
 * including a nested binding for an included phone-input section. inflate creates the root
 * detached, optionally adds it to the parent, and passes it to bind. bind checks each required
 * view in a fixed order and throws as soon as one is missing. The included section is resolved
 * first and wrapped by LayoutInputPhoneBinding.bind, so its inner views are reached through
 * checkPhoneLayout rather than through fields here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.ui.pinentry.PinEntryEditText;

/**
 * LayoutCheckPhone
 */
public final class CheckPhoneBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final LayoutInputPhoneBinding checkPhoneLayout;
    @NonNull
    public final LinearLayout emsLayout;
    @NonNull
    public final PinEntryEditText phoneEntry;
    @NonNull
    public final TextView emsErrorText;
    @NonNull
    public final TextView nextText;
    @NonNull
    public final TextView titleText;

    private CheckPhoneBinding(@NonNull RelativeLayout rootView,
            @NonNull LayoutInputPhoneBinding checkPhoneLayout,
            @NonNull LinearLayout emsLayout,
            @NonNull PinEntryEditText phoneEntry,
            @NonNull TextView emsErrorText,
            @NonNull TextView nextText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.checkPhoneLayout = checkPhoneLayout;
        this.emsLayout = emsLayout;
        this.phoneEntry = phoneEntry;
        this.emsErrorText = emsErrorText;
        this.nextText = nextText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the root is attached at most once, by the addView below, and
        // only when attachToParent is true; that path needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_check_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckPhoneBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id holds the id of the lookup in progress, so a break reports the first absent view; if
        // ll_ems_layout is missing, the message names it and the pin entry and text views are
        // never looked up.
        missingId: {
            // Only the include's own view is null-checked here; what its inner views must contain
            // is left to LayoutInputPhoneBinding.bind.
            id = R.id.layout_check_phone;
            View layoutCheckPhone = ViewBindings.findChildViewById(rootView, id);
            if (layoutCheckPhone == null) {
                break missingId;
            }
            LayoutInputPhoneBinding checkPhoneLayout = LayoutInputPhoneBinding.bind(layoutCheckPhone);

            id = R.id.ll_ems_layout;
            LinearLayout emsLayout = ViewBindings.findChildViewById(rootView, id);
            if (emsLayout == null) {
                break missingId;
            }

            id = R.id.peet_check_phone;
            PinEntryEditText phoneEntry = ViewBindings.findChildViewById(rootView, id);
            if (phoneEntry == null) {
                break missingId;
            }

            id = R.id.tv_ems_input_error;
            TextView emsErrorText = ViewBindings.findChildViewById(rootView, id);
            if (emsErrorText == null) {
                break missingId;
            }

            id = R.id.tv_next_check_phone;
            TextView nextText = ViewBindings.findChildViewById(rootView, id);
            if (nextText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Passing a root that is not a RelativeLayout fails here with ClassCastException even
            // though every lookup succeeded.
            return new CheckPhoneBinding((RelativeLayout) rootView, checkPhoneLayout, emsLayout,
                    phoneEntry, emsErrorText, nextText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
