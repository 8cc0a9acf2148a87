/*
 * Binds the person_item_claw_radio layout, whose root view is itself a ClawRadioView, so no child
 * lookup is needed. bind casts the given view and stores it twice, as root and as radioView.
 * inflate creates the layout unattached, optionally adds it to a parent, and binds the result.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;
import com.solrino.person.claw.radio.ClawRadioView;

/**
 * ViewBinding for person_item_claw_radio.xml.
 */
public final class PersonItemClawRadioBinding implements ViewBinding {
    @NonNull
    private final ClawRadioView root;

    @NonNull
    public final ClawRadioView radioView;

    private PersonItemClawRadioBinding(@NonNull ClawRadioView root,
            @NonNull ClawRadioView radioView) {
        this.root = root;
        this.radioView = radioView;
    }

    @Override
    @NonNull
    public ClawRadioView getRoot() {
        return root;
    }

    @NonNull
    public static PersonItemClawRadioBinding bind(@NonNull View rootView) {
        // An explicit null check takes the place of the id lookups used elsewhere; it throws with
        // the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Same object as root; a view of any other class throws ClassCastException here.
        ClawRadioView radioView = (ClawRadioView) rootView;

        return new PersonItemClawRadioBinding((ClawRadioView) rootView, radioView);
    }

    @NonNull
    public static PersonItemClawRadioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonItemClawRadioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.person_item_claw_radio, parent, false);
        // A true flag needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
