/*
 * Wraps one inflated layout that holds an icon and two text views, so callers get typed references
 * instead of repeating id lookups. Both inflate overloads lead into bind, and callers can also
 * call bind directly on a view they already hold. bind looks up the three children and returns a
 * binding only when all of them exist. Otherwise it throws, naming the first id that was absent.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class LivingEntranceMoreBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot; bind fills it by casting the view it receives to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView livingMoreIcon;

    @NonNull
    public final TextView livingNumMore;

    @NonNull
    public final TextView livingSourceMore;

    private LivingEntranceMoreBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView livingMoreIcon, @NonNull TextView livingNumMore,
            @NonNull TextView livingSourceMore) {
        this.rootView = rootView;
        this.livingMoreIcon = livingMoreIcon;
        this.livingNumMore = livingNumMore;
        this.livingSourceMore = livingSourceMore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LivingEntranceMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent leaves the view detached, and the XML root's layout params are
        // not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LivingEntranceMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The flag passed to the inflater is always false, so the parent here only supplies layout
        // params and the addView below does any attaching. If attachToParent is true, parent must
        // not be null, because the addView call uses it directly.
        final View root = inflater.inflate(R.layout.radio_layout_living_entrance_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LivingEntranceMoreBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // The block ends in a return, so the code after it runs only through a break. That makes
        // the lines after the block a single exit for every missing view.
        missingId: {
            id = R.id.iv_care_about_living_more;
            ImageView livingMoreIcon = ViewBindings.findChildViewById(rootView, id);
            if (livingMoreIcon == null) {
                break missingId;
            }

            id = R.id.tv_care_about_living_num_more;
            TextView livingNumMore = ViewBindings.findChildViewById(rootView, id);
            if (livingNumMore == null) {
                break missingId;
            }

            id = R.id.tv_care_about_living_source_more;
            TextView livingSourceMore = ViewBindings.findChildViewById(rootView, id);
            if (livingSourceMore == null) {
                break missingId;
            }

            return new LivingEntranceMoreBinding((ConstraintLayout) rootView, livingMoreIcon,
                    livingNumMore, livingSourceMore);
        }
        // getResourceName turns the numeric id into its package:type/entry form; if the icon were
        // missing, the message would name iv_care_about_living_more.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
