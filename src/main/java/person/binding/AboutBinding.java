/*
 * Wraps the about-screen layout so callers get its seven child views as typed final fields instead
 * of repeated lookups. Both inflate paths create the view tree and hand it to bind. bind looks up
 * each required ID in a fixed order and builds the binding only when all of them are found;
 * otherwise it throws, naming the first missing ID. The binding holds only references and keeps no
 * other state.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

/**
 * Binding for {@code activity_about.xml}.
 */
public final class AboutBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, typed as LinearLayout because bind casts the
     * root to that class.
     */
    @NonNull
    private final LinearLayout rootView;

    /** {@code R.id.about_logon} */
    @NonNull
    public final ImageView logoImage;

    /** {@code R.id.about_title_bar} */
    @NonNull
    public final TitleBar titleBar;

    /** {@code R.id.app_no} */
    @NonNull
    public final TextView appNoText;

    /** {@code R.id.tv_feed_back} */
    @NonNull
    public final TextView feedbackText;

    /** {@code R.id.tv_main} */
    @NonNull
    public final TextView mainText;

    /** {@code R.id.tv_service_and_privacy_protocol} */
    @NonNull
    public final TextView protocolText;

    /** {@code R.id.version} */
    @NonNull
    public final TextView versionText;

    /**
     * Private, so every instance comes from bind, which has already checked that no argument is
     * null.
     */
    private AboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView logoImage,
            @NonNull TitleBar titleBar, @NonNull TextView appNoText,
            @NonNull TextView feedbackText, @NonNull TextView mainText,
            @NonNull TextView protocolText, @NonNull TextView versionText) {
        this.rootView = rootView;
        this.logoImage = logoImage;
        this.titleBar = titleBar;
        this.appNoText = appNoText;
        this.feedbackText = feedbackText;
        this.mainText = mainText;
        this.protocolText = protocolText;
        this.versionText = versionText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no parent layout params and is not attached; the caller
        // must place it.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static AboutBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed to the inflater only so the root gets layout params suited to it,
        // while attachToRoot stays false. Attaching is done by addView instead, so attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AboutBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path. id always
        // holds the ID last tried, which is the missing one when a break leaves the block.
        missingId: {
            id = R.id.about_logon;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.about_title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.app_no;
            TextView appNoText = ViewBindings.findChildViewById(rootView, id);
            if (appNoText == null) {
                break missingId;
            }

            id = R.id.tv_feed_back;
            TextView feedbackText = ViewBindings.findChildViewById(rootView, id);
            if (feedbackText == null) {
                break missingId;
            }

            id = R.id.tv_main;
            TextView mainText = ViewBindings.findChildViewById(rootView, id);
            if (mainText == null) {
                break missingId;
            }

            id = R.id.tv_service_and_privacy_protocol;
            TextView protocolText = ViewBindings.findChildViewById(rootView, id);
            if (protocolText == null) {
                break missingId;
            }

            id = R.id.version;
            TextView versionText = ViewBindings.findChildViewById(rootView, id);
            if (versionText == null) {
                break missingId;
            }

            // The root cast runs only after all seven lookups succeed, so a root that is not a
            // LinearLayout throws ClassCastException rather than the missing-ID error.
            return new AboutBinding((LinearLayout) rootView, logoImage, titleBar, appNoText,
                    feedbackText, mainText, protocolText, versionText);
        }
        // getResourceName turns the numeric ID into its package:type/entry name. For example, if
        // only the app_no view is absent, the message ends with ...:id/app_no.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
