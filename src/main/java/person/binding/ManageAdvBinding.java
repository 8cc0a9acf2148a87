/*
 * Binds the ad-management screen: a title bar, a description text, a container layout and two
 * PersonalSettingItemView rows, all required. Either inflate path ends in bind. bind checks the
 * five IDs in declaration order and builds the holder only if all are present; otherwise it throws
 * with the first missing ID's resource name. The root must be a ConstraintLayout, which a cast
 * checks once every child is found.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;
import com.solrino.person.personal.view.PersonalSettingItemView;

/**
 * Binding for {@code person_fragment_manage_adv.xml}.
 */
public final class ManageAdvBinding implements ViewBinding {
    /**
     * Private to force access through getRoot, which returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /** {@code R.id.ll_container} */
    @NonNull
    public final LinearLayout containerLayout;

    /** {@code R.id.pstiv_info_adv} */
    @NonNull
    public final PersonalSettingItemView infoAdvItem;

    /** {@code R.id.pstiv_shark_adv} */
    @NonNull
    public final PersonalSettingItemView sharkAdvItem;

    /** {@code R.id.title_bar} */
    @NonNull
    public final TitleBar titleBar;

    /** {@code R.id.tv_desc} */
    @NonNull
    public final TextView descText;

    private ManageAdvBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout containerLayout, @NonNull PersonalSettingItemView infoAdvItem,
            @NonNull PersonalSettingItemView sharkAdvItem, @NonNull TitleBar titleBar,
            @NonNull TextView descText) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.infoAdvItem = infoAdvItem;
        this.sharkAdvItem = sharkAdvItem;
        this.titleBar = titleBar;
        this.descText = descText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ManageAdvBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root carries no parent layout params until the caller
        // attaches it.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ManageAdvBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build matching layout params
        // without attaching. addView then attaches, and it needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.person_fragment_manage_adv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ManageAdvBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id first, so a break leaves the ID that failed for the error message
        // below.
        missingId: {
            id = R.id.ll_container;
            LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.pstiv_info_adv;
            // Both setting rows share one class, so only their IDs tell them apart; each field
            // depends on its own lookup ID.
            PersonalSettingItemView infoAdvItem = ViewBindings.findChildViewById(rootView, id);
            if (infoAdvItem == null) {
                break missingId;
            }

            id = R.id.pstiv_shark_adv;
            PersonalSettingItemView sharkAdvItem = ViewBindings.findChildViewById(rootView, id);
            if (sharkAdvItem == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            // The cast comes last, so a wrong root type surfaces as ClassCastException only after
            // all five children are found.
            return new ManageAdvBinding((ConstraintLayout) rootView, containerLayout, infoAdvItem,
                    sharkAdvItem, titleBar, descText);
        }
        // Example: a layout lacking only tv_desc passes four checks and breaks with id set to
        // R.id.tv_desc. The message then ends with that ID's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
