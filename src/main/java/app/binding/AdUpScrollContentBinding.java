/*
 * Wraps the ad_layout_up_scroll_content layout, a LinearLayout root holding two AppCompatTextView
 * children, and gives typed access to them. Both inflate overloads end in bind, which looks up
 * each required child and either builds the binding or throws a NullPointerException naming the
 * first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class AdUpScrollContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView adContentText;

    @NonNull
    public final AppCompatTextView adTipText;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private AdUpScrollContentBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView adContentText, @NonNull AppCompatTextView adTipText) {
        this.rootView = rootView;
        this.adContentText = adContentText;
        this.adTipText = adTipText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdUpScrollContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdUpScrollContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater take layout params from parent
        // without adding the view. Adding is done separately below.
        View root = inflater.inflate(R.layout.ad_layout_up_scroll_content, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdUpScrollContentBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the first child that
        // was not found.
        int id;
        // 任一必需子视图缺失时跳出并报告其 ID
        missingId: {
            // 广告内容文案
            id = R.id.tv_ad_content;
            AppCompatTextView adContentText = ViewBindings.findChildViewById(rootView, id);
            if (adContentText == null) {
                break missingId;
            }

            // 广告提示
            id = R.id.tv_ad_tip;
            AppCompatTextView adTipText = ViewBindings.findChildViewById(rootView, id);
            if (adTipText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout.
            return new AdUpScrollContentBinding((LinearLayout) rootView, adContentText, adTipText);
        }
        // getResourceName turns the numeric ID back into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
