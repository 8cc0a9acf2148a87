/*
 * Gives typed access to a layout whose LinearLayout root holds an ImageView and a TextView, and
 * exposes the root both as getRoot() and as rootLayout. The inflate overloads build the tree and
 * hand it to bind, which checks empty_icon and then empty_tv and throws on the first one it cannot
 * find.
 */
package video.binding;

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

import com.solrino.video.R;

/**
 * Use the static factory methods to create instances.
 */
public final class LotteryEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView emptyIcon;
    /**
     * Must be a TextView or subclass under empty_tv, or bind fails with ClassCastException.
     */
    @NonNull
    public final TextView emptyTv;
    @NonNull
    public final LinearLayout rootLayout;

    private LotteryEmptyBinding(@NonNull LinearLayout root, @NonNull ImageView emptyIcon,
            @NonNull TextView emptyTv, @NonNull LinearLayout rootLayout) {
        this.root = root;
        this.emptyIcon = emptyIcon;
        this.emptyTv = emptyTv;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LotteryEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LotteryEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and attached by hand below; attachToParent true with a null parent
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.video_item_detail_lottery_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LotteryEmptyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.empty_icon;
            ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyIcon == null) {
                break missingId;
            }

            id = R.id.empty_tv;
            TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
            if (emptyTv == null) {
                break missingId;
            }

            // The root cast comes after both child lookups, so a missing ID is reported before any
            // ClassCastException from a root that is not a LinearLayout.
            LinearLayout rootLayout = (LinearLayout) rootView;

            // rootView is passed twice, as root and as rootLayout, so both fields reference one
            // object.
            return new LotteryEmptyBinding((LinearLayout) rootView, emptyIcon, emptyTv,
                    rootLayout);
        }
        // Example: if empty_icon is missing, the loop never reaches empty_tv and the message ends
        // in "<package>:id/empty_icon".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
